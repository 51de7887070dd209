/*
 * Pairs a wave-bobbing animated sprite with a fish type and score, both read from the Const
 * NORMAL_FISH tables at the same pType index.
 */
package com.nordelio.games.entity;

import com.nordelio.games.res.Const;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class FishEntity {
	public WaveAnimatedSprite mWaveAS; // 普通鱼波浪的精灵
	public int mType = 0;
	public int mScore = 0;

	public int mPathIndex = 0; // 该鱼游走的路线

	public FishEntity(int pType, float pX, float pY, float width,
			float height, float xSpeed, TiledTextureRegion pTextureRegion) {
		// pType must be a valid index in both arrays, or construction throws
		// ArrayIndexOutOfBoundsException.
		mType = Const.Type.NORMAL_FISH[pType];
		mScore = Const.Score.NORMAL_FISH[pType];
		mWaveAS = new WaveAnimatedSprite(pX, pY, width, height, xSpeed,
				pTextureRegion);
	}

}
