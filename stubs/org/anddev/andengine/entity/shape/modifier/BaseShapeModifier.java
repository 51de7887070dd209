/* Stand-in for the 2D engine's duration-based shape modifier base: runs for a fixed time and applies a value by progress; written from the game's calls. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public abstract class BaseShapeModifier implements IShapeModifier {
	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mFinished;

	protected BaseShapeModifier(float pDuration) {
		mDuration = pDuration;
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
		float secondsLeft = mDuration - mSecondsElapsed;
		float secondsUsed;
		if(pSecondsElapsed >= secondsLeft) {
			secondsUsed = Math.max(0, secondsLeft);
			mSecondsElapsed = mDuration;
		} else {
			secondsUsed = Math.max(0, pSecondsElapsed);
			mSecondsElapsed += secondsUsed;
		}
		onSetValue(pShape, mDuration <= 0 ? 1 : mSecondsElapsed / mDuration);
		if(mSecondsElapsed >= mDuration) {
			mFinished = true;
		}
		return secondsUsed;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mFinished = false;
	}

	/** Applies the value at pPercentageDone (0 to 1) of the duration. */
	protected abstract void onSetValue(IShape pShape, float pPercentageDone);

	protected static float interpolate(float pFrom, float pTo, float pPercentageDone) {
		return pFrom + (pTo - pFrom) * pPercentageDone;
	}
}
