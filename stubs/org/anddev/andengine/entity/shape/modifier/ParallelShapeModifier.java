/* Stand-in for the 2D engine's ParallelShapeModifier: runs its modifiers side by side until all have finished; written from the game's calls. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class ParallelShapeModifier implements IShapeModifier {
	private final IShapeModifier[] mShapeModifiers;
	private boolean mFinished;

	public ParallelShapeModifier(IShapeModifier... pShapeModifiers) {
		mShapeModifiers = pShapeModifiers.clone();
	}


	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IShape pShape) {
		if(mFinished) {
			return 0;
		}
		float secondsUsed = 0;
		boolean allFinished = true;
		for(IShapeModifier modifier : mShapeModifiers) {
			if(!modifier.isFinished()) {
				secondsUsed = Math.max(secondsUsed, modifier.onUpdate(pSecondsElapsed, pShape));
			}
			allFinished &= modifier.isFinished();
		}
		if(allFinished) {
			mFinished = true;
		}
		return secondsUsed;
	}

	@Override
	public void reset() {
		for(IShapeModifier modifier : mShapeModifiers) {
			modifier.reset();
		}
		mFinished = false;
	}
}
