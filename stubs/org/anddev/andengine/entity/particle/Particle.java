/* Stand-in for the 2D engine's Particle: a sprite with a lifetime and a dead flag, written from the game's calls; draws nothing. */
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Particle extends Sprite {
	private float mLifeTime;
	private boolean mDead;

	public Particle(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	/** Seconds since the particle was spawned. */
	public float getLifeTime() {
		return mLifeTime;
	}

	public boolean isDead() {
		return mDead;
	}

	public void setDead(boolean pDead) {
		mDead = pDead;
	}

	/** Ages and moves the particle while it is alive. */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if(!mDead) {
			mLifeTime += pSecondsElapsed;
			super.onManagedUpdate(pSecondsElapsed);
		}
	}
}
