/* Stand-in for the 2D engine's ParticleSystem: spawns particles from an emitter at a random rate, moves, modifies and expires them; written from the game's calls; draws nothing. */
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.IParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class ParticleSystem extends Entity {
	private final IParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final TextureRegion mTextureRegion;
	private final ArrayList<IParticleInitializer> mParticleInitializers = new ArrayList<IParticleInitializer>();
	private final ArrayList<IParticleModifier> mParticleModifiers = new ArrayList<IParticleModifier>();
	private final ArrayList<Particle> mParticles = new ArrayList<Particle>();
	private final float[] mPosition = new float[2];
	private float mParticlesDueCount;

	/** pRateMinimum, pRateMaximum: particles per second; at most pParticlesMaximum alive at once. */
	public ParticleSystem(IParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum, int pParticlesMaximum, TextureRegion pTextureRegion) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
	}

	/** Nothing is drawn, so there is nothing to blend. */
	public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
	}

	public void addParticleInitializer(IParticleInitializer pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(IParticleModifier pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}

	/** Particles alive now. */
	public int getParticleCount() {
		return mParticles.size();
	}

	/** Moves and modifies the live particles, drops the dead, then spawns the ones due this step. */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		for(int i = mParticles.size() - 1; i >= 0; i--) {
			Particle particle = mParticles.get(i);
			particle.onUpdate(pSecondsElapsed);
			for(IParticleModifier modifier : mParticleModifiers) {
				modifier.onUpdateParticle(particle);
			}
			if(particle.isDead()) {
				mParticles.remove(i);
			}
		}
		mParticlesDueCount += MathUtils.random(mRateMinimum, mRateMaximum) * pSecondsElapsed;
		int due = (int) mParticlesDueCount;
		mParticlesDueCount -= due;
		for(int i = 0; i < due && mParticles.size() < mParticlesMaximum; i++) {
			spawnParticle();
		}
	}

	private void spawnParticle() {
		mParticleEmitter.getPositionOffset(mPosition);
		Particle particle = new Particle(mPosition[0], mPosition[1], mTextureRegion);
		for(IParticleInitializer initializer : mParticleInitializers) {
			initializer.onInitializeParticle(particle);
		}
		for(IParticleModifier modifier : mParticleModifiers) {
			modifier.onInitializeParticle(particle);
		}
		mParticles.add(particle);
	}
}
