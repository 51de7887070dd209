/* Stand-in for the 2D engine's IParticleEmitter: where a new particle appears, written from the game's calls. */
package org.anddev.andengine.entity.particle.emitter;

public interface IParticleEmitter {
	/** Writes a spawn position into pOffset[0] (x) and pOffset[1] (y). */
	void getPositionOffset(float[] pOffset);
}
