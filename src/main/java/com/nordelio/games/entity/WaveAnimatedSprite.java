/*
 * Animated sprite that bobs by adding cos(step)·zhenfu into an offset y each update while isWave
 * is set, placing itself at horizon + y when updatePostion allows. Only the unsized constructor
 * scales zhenfu and pinlv by RALE_SAMALL_VALUE.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class WaveAnimatedSprite extends AnimatedSprite {
	
	public boolean isWave = true; // 上下波动标志
	public boolean updatePostion = true; 
	private float zhenfu;
	private float pinlv;
	private float step;

	private float horizon;
	private float y;
	
	public WaveAnimatedSprite(float pX, float pY, float width, float height, float xSpeed,
			TiledTextureRegion pTextureRegion) {
		super(pX, pY, width, height, pTextureRegion);
		// zhenfu lies in [0.5, 0.8) and pinlv in [0.05, 0.08).
		this.zhenfu = (float) (Math.random()*3 + 5) / 10;
		this.pinlv = (float) (Math.random()*3 + 5) / 100;
		step = 0;
		horizon = pY;
		setVelocityX(xSpeed);
	}
	
		public WaveAnimatedSprite(float pX, float pY, float xSpeed,
				TiledTextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			this.zhenfu = (float) (Math.random()*3 + 5) / 10;
			this.pinlv = (float) (Math.random()*3 + 5) / 100;
			// 精度计算
			this.zhenfu *= CommonConst.RALE_SAMALL_VALUE;
			this.pinlv *= CommonConst.RALE_SAMALL_VALUE;
			step = 0;
			horizon = pY;
			setVelocityX(xSpeed);
		}

	/**
	 * Zeroes the offset but keeps step, so the bob phase carries on.
	 */
	public void resetY(float py) {
		horizon = py;
		y = 0;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if(isWave)
		{
			// Summing cos gives a swing of about ±zhenfu/pinlv: 0.6/0.06 moves about ±10 px, with
			// a period near 105 updates.
			step += pinlv;
			y = (float) (y + Math.cos(step) * zhenfu);
			if (updatePostion) {
				setPosition(getX(), y + horizon);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
