/* Stand-in for the 2D engine's AlphaModifier: moves the alpha from one value to another over its duration, written from the game's calls. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class AlphaModifier extends BaseShapeModifier {
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		super(pDuration);
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}

	@Override
	protected void onSetValue(IShape pShape, float pPercentageDone) {
		pShape.setAlpha(interpolate(mFromAlpha, mToAlpha, pPercentageDone));
	}
}
