/* Stand-in for the 2D engine's IParticleModifier: sets up a new particle and changes it every step, written from the game's calls. */
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.Particle;

public interface IParticleModifier extends IParticleInitializer {
	void onUpdateParticle(Particle pParticle);
}
