/* Stand-in for the 2D engine's ColorModifier: moves the red, green and blue from one colour to another over its duration, written from the game's calls. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class ColorModifier extends BaseShapeModifier {
	private final float mFromRed;
	private final float mToRed;
	private final float mFromGreen;
	private final float mToGreen;
	private final float mFromBlue;
	private final float mToBlue;

	public ColorModifier(float pDuration, float pFromRed, float pToRed, float pFromGreen, float pToGreen, float pFromBlue, float pToBlue) {
		super(pDuration);
		mFromRed = pFromRed;
		mToRed = pToRed;
		mFromGreen = pFromGreen;
		mToGreen = pToGreen;
		mFromBlue = pFromBlue;
		mToBlue = pToBlue;
	}

	@Override
	protected void onSetValue(IShape pShape, float pPercentageDone) {
		pShape.setColor(interpolate(mFromRed, mToRed, pPercentageDone), interpolate(mFromGreen, mToGreen, pPercentageDone),
				interpolate(mFromBlue, mToBlue, pPercentageDone));
	}
}
