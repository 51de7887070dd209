/* Stand-in for the 2D engine's LoopShapeModifier: repeats its modifier forever, resetting it each time it finishes; written from the game's calls. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class LoopShapeModifier implements IShapeModifier {
	private final IShapeModifier mShapeModifier;

	public LoopShapeModifier(IShapeModifier pShapeModifier) {
		mShapeModifier = pShapeModifier;
	}


	/** Never: a loop only stops when it is removed from its shape. */
	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IShape pShape) {
		float secondsUsed = 0;
		while(true) {
			float used = mShapeModifier.onUpdate(pSecondsElapsed - secondsUsed, pShape);
			secondsUsed += used;
			if(!mShapeModifier.isFinished()) {
				break;
			}
			mShapeModifier.reset();
			if(used <= 0 || secondsUsed >= pSecondsElapsed) {
				break;
			}
		}
		return pSecondsElapsed;
	}

	@Override
	public void reset() {
		mShapeModifier.reset();
	}
}
