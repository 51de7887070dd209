/* Stand-in for the 2D engine's RectangleParticleEmitter: random spawn points in a rectangle around a centre, written from the game's calls. */
package org.anddev.andengine.entity.particle.emitter;

import org.anddev.andengine.util.MathUtils;

public class RectangleParticleEmitter implements IParticleEmitter {
	private final float mCenterX;
	private final float mCenterY;
	private final float mWidth;
	private final float mHeight;

	public RectangleParticleEmitter(float pCenterX, float pCenterY, float pWidth, float pHeight) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public void getPositionOffset(float[] pOffset) {
		pOffset[0] = mCenterX + MathUtils.random(-mWidth / 2, mWidth / 2);
		pOffset[1] = mCenterY + MathUtils.random(-mHeight / 2, mHeight / 2);
	}
}
