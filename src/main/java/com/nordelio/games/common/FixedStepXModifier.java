package com.nordelio.games.common;

import java.util.WeakHashMap;

import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;

/**
 * Sways a particle sideways at a fixed speed: between pFromTime and pToTime of its life its x
 * walks back and forth across a band as wide as pToX - pFromX, centred on where it was spawned,
 * covering the band's width once a second.
 */
public class FixedStepXModifier implements IParticleModifier {
	private final float mBandWidth;
	private final float mFromTime;
	private final float mToTime;
	private final WeakHashMap<Particle, Float> mSpawnX = new WeakHashMap<Particle, Float>();

	public FixedStepXModifier(float pFromX, float pToX, float pFromTime, float pToTime) {
		mBandWidth = Math.abs(pToX - pFromX);
		mFromTime = pFromTime;
		mToTime = pToTime;
	}

	@Override
	public void onInitializeParticle(Particle pParticle) {
		mSpawnX.put(pParticle, pParticle.getX());
	}

	@Override
	public void onUpdateParticle(Particle pParticle) {
		Float spawnX = mSpawnX.get(pParticle);
		float time = pParticle.getLifeTime();
		if (spawnX == null || time < mFromTime || time > mToTime) {
			return;
		}
		// A triangle wave: one band width a second, starting at the centre.
		float walked = (time - mFromTime) * mBandWidth + mBandWidth / 2;
		float phase = walked % (2 * mBandWidth);
		float offset = (phase <= mBandWidth ? phase : 2 * mBandWidth - phase) - mBandWidth / 2;
		pParticle.setPosition(spawnX + offset, pParticle.getY());
	}
}
