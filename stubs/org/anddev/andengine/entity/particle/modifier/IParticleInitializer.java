/* Stand-in for the 2D engine's IParticleInitializer: sets up a newly spawned particle, written from the game's calls. */
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.Particle;

public interface IParticleInitializer {
	void onInitializeParticle(Particle pParticle);
}
