/* Stand-in for the 2D engine's ExpireModifier: a particle dies once its lifetime reaches a limit, written from the game's calls. */
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.Particle;

public class ExpireModifier implements IParticleModifier {
	private final float mLifeTime;

	public ExpireModifier(float pLifeTime) {
		mLifeTime = pLifeTime;
	}

	/** A lifetime of zero or less lets nothing live. */
	@Override
	public void onInitializeParticle(Particle pParticle) {
		pParticle.setDead(mLifeTime <= 0);
	}

	@Override
	public void onUpdateParticle(Particle pParticle) {
		if(pParticle.getLifeTime() >= mLifeTime) {
			pParticle.setDead(true);
		}
	}
}
