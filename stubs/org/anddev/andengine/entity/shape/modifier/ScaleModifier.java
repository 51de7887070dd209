/* Stand-in for the 2D engine's ScaleModifier: moves the scale from one value to another over its duration, written from the game's calls. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class ScaleModifier extends BaseShapeModifier {
	private final float mFromScale;
	private final float mToScale;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		super(pDuration);
		mFromScale = pFromScale;
		mToScale = pToScale;
	}

	@Override
	protected void onSetValue(IShape pShape, float pPercentageDone) {
		pShape.setScale(interpolate(mFromScale, mToScale, pPercentageDone));
	}
}
