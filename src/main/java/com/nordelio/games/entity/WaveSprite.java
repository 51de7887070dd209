/*
 * Static sprite that bobs the same way as WaveAnimatedSprite but keeps its state public, so
 * subclasses and other code can read the offset py or stop bobbing. Here the sized constructor
 * scales zhenfu and pinlv by RALE_SAMALL_VALUE and the unsized one does not.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class WaveSprite extends Sprite {
	public float py; // 波动结果值
	public boolean isWave = true; // 上下波动标志
	public boolean updatePositon = true;
	public float zhenfu;
	public float pinlv;
	public float step;

	public float horizon;

	public long mStartTime = 0;
	public float mSpeedX;

	public WaveSprite(float pX, float pY, float width, float height,
			float xSpeed, TextureRegion pTextureRegion) {
		super(pX, pY, width, height, pTextureRegion);
		// Before scaling, zhenfu is in [0.3, 0.6) and pinlv in [0.03, 0.06); the swing is about
		// ±zhenfu/pinlv, e.g. ±10 px for 0.45/0.045.
		this.zhenfu = (float) (Math.random() * 3 + 3) / 10;
		this.pinlv = (float) (Math.random() * 3 + 3) / 100;
		// 精度计算
		this.zhenfu *= CommonConst.RALE_SAMALL_VALUE;
		this.pinlv *= CommonConst.RALE_SAMALL_VALUE;
		step = 0;
		horizon = pY;
		setVelocityX(xSpeed);
		mSpeedX = xSpeed;
		mStartTime = System.currentTimeMillis();
	}
	
	public WaveSprite(float pX, float pY, float xSpeed,
			TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.zhenfu = (float) (Math.random() * 3 + 3) / 10;
		this.pinlv = (float) (Math.random() * 3 + 3) / 100;
		step = 0;
		horizon = pY;
		setVelocityX(xSpeed);
		mSpeedX = xSpeed;
		mStartTime = System.currentTimeMillis();
	}

	public void setX(float pX) {
		this.mX = pX;
	}

	public void resetY(float pY) {
		this.horizon = pY;
	}

	/**
	 * setY and resetY move only the baseline and leave py alone; the sprite shifts at the next
	 * update only if isWave and updatePositon are both true.
	 */
	public void setY(float pY) {
		this.horizon = pY;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (isWave) {
			step += pinlv;
			py = (float) (py + Math.cos(step) * zhenfu);
			if (updatePositon) {
				setPosition(getX(), py + horizon);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
