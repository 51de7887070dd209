/* Stand-in for the 2D engine's SequenceShapeModifier: runs its modifiers one after another (time left over passes on), then calls its listener; written from the game's calls. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class SequenceShapeModifier implements IShapeModifier {
	private final IShapeModifier[] mShapeModifiers;
	private final IShapeModifierListener mShapeModifierListener;
	private int mCurrentIndex;
	private boolean mFinished;

	public SequenceShapeModifier(IShapeModifier... pShapeModifiers) {
		this(null, pShapeModifiers);
	}

	public SequenceShapeModifier(IShapeModifierListener pShapeModifierListener, IShapeModifier... pShapeModifiers) {
		mShapeModifierListener = pShapeModifierListener;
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
		while(mCurrentIndex < mShapeModifiers.length) {
			IShapeModifier modifier = mShapeModifiers[mCurrentIndex];
			secondsUsed += modifier.onUpdate(pSecondsElapsed - secondsUsed, pShape);
			if(!modifier.isFinished()) {
				break;
			}
			mCurrentIndex++;
		}
		if(mCurrentIndex >= mShapeModifiers.length) {
			mFinished = true;
			if(mShapeModifierListener != null) {
				mShapeModifierListener.onModifierFinished(this, pShape);
			}
		}
		return secondsUsed;
	}

	@Override
	public void reset() {
		for(IShapeModifier modifier : mShapeModifiers) {
			modifier.reset();
		}
		mCurrentIndex = 0;
		mFinished = false;
	}
}
