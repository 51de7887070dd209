/* Stand-in for the 2D engine's particle ScaleModifier: scales a particle from one value to another between two points of its lifetime, written from the game's calls. */
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.Particle;

public class ScaleModifier implements IParticleModifier {
	private final float mFromScale;
	private final float mToScale;
	private final float mFromTime;
	private final float mToTime;

	public ScaleModifier(float pFromScale, float pToScale, float pFromTime, float pToTime) {
		mFromScale = pFromScale;
		mToScale = pToScale;
		mFromTime = pFromTime;
		mToTime = pToTime;
	}

	@Override
	public void onInitializeParticle(Particle pParticle) {
		pParticle.setScale(mFromScale);
	}

	@Override
	public void onUpdateParticle(Particle pParticle) {
		float lifeTime = pParticle.getLifeTime();
		float span = mToTime - mFromTime;
		float percentage = span <= 0 ? (lifeTime >= mToTime ? 1 : 0) : Math.max(0, Math.min(1, (lifeTime - mFromTime) / span));
		pParticle.setScale(mFromScale + (mToScale - mFromScale) * percentage);
	}
}
