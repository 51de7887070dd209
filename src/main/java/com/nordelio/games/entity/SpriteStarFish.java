/*
 * Starfish sprite that, after setAdhereByStarFish, centres itself on the scene's net, stops, and
 * raises the scene's isAdhereByStarFish flag for Const.STARFISH_ADHERE_TIME ms, then swims on at
 * its saved speed. After a release it ignores new requests until checkNextAdhereNeedDistance finds
 * it far enough from the net. Outside adhesion it bobs through WaveSprite.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.res.Const;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SpriteStarFish extends WaveSprite {

	/**
	 * These fields hide WaveSprite's mSpeedX and mStartTime; this class reads and writes its own
	 * copies.
	 */
	public float mSpeedX;

	private boolean isTrace = false; // 跟踪
	public boolean isAdhere = false;
	public boolean isDiving = false;
	public long mStartTime = 0;
		
	private F2FGameActivity mContext;
	private long updateStarTime = 0;
	private long adhereInterval = 0;

	private boolean enableAdhere = true; // 能粘附淘气鱼
	private final float mNextAdhereNeedDistance = 100; // 距离网多远才能下次粘附
	
	public SpriteStarFish(float pX, float pY, float width, float height,
			float xSpeed, TextureRegion pTextureRegion,
			F2FGameActivity context) {
		super(pX, pY, width, height, xSpeed, pTextureRegion);
		mSpeedX = xSpeed;
		mContext = context;
		setVelocityX(xSpeed);
		mStartTime = System.currentTimeMillis();
	}
	
	public SpriteStarFish(float pX, float pY,
			float xSpeed, TextureRegion pTextureRegion,
			F2FGameActivity context) {
		super(pX, pY, xSpeed, pTextureRegion);
		mSpeedX = xSpeed;
		mContext = context;
		setVelocityX(xSpeed);
		mStartTime = System.currentTimeMillis();
	}
	
	/**
	 * 开始粘附到网上
	 */
	public void setAdhereByStarFish(){
		// Saves the velocity at request time; the update loop then sets velocity to 0, and
		// removeAdhereByStarFish restores this saved value.
		mSpeedX = getVelocityX();
		isTrace = true;
	}
	/**
	 * 解除粘附并恢复游动
	 */
	public void removeAdhereByStarFish(){
		isAdhere = false;
		isTrace = false;
		setVelocityX(mSpeedX);
		adhereInterval = System.currentTimeMillis();
		enableAdhere = false;
	}
	
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		checkNextAdhereNeedDistance(); // 检测下次粘住扭曲鱼的网上智能鱼的距离
		
		if (!isTrace) { // can' find net, then continue swimming
			isWave = true;
		} else { // find net, trace it
			isWave = false;
			// Returning skips super.onManagedUpdate, so no wave or engine update runs in this
			// frame.
			if(mContext.getmGameScene() == null || mContext.getmGameScene().mSpriteNet == null)
			{
				return;
			}
			
			if(enableAdhere == true ){
				if(!isAdhere){
					// 播放音效
					mContext.getmGameScene().playStarFishMusic();
					
					setVelocityX(0);
					updateStarTime = System.currentTimeMillis();
					
					mContext.getmGameScene().isAdhereByStarFish = true; // 是否有海星仔
					// 居中对齐海星贴周围
					float net_centerX = mContext.getmGameScene().mSpriteNet.getX() + mContext.getmGameScene().mSpriteNet.getWidth() / 2;
					float net_centerY = mContext.getmGameScene().mSpriteNet.getY() + mContext.getmGameScene().mSpriteNet.getHeight() / 2;
					setPosition(net_centerX - getWidth()/2, net_centerY - getHeight()/2);
					
					isAdhere = true;
				}
				else if(isAdhere && System.currentTimeMillis() - updateStarTime >= Const.STARFISH_ADHERE_TIME){
					removeAdhereByStarFish();
					
					mContext.getmGameScene().isAdhereByStarFish = false;
				}
			}
			else{
				// While re-adhesion is blocked, a request is dropped rather than kept for later.
				isTrace = false;
			}
		}

		super.onManagedUpdate(pSecondsElapsed);
	}
	
	/**
	 * 检测下次粘住扭曲鱼的智能鱼网距离
	 */
	private void checkNextAdhereNeedDistance () {
		// Runs only while adhesion is blocked, and lifts the block once the centres differ by at
		// least RALE_SAMALL_VALUE × 100 on either axis, e.g. 150 px at a scale of 1.5.
		if(enableAdhere)
		{
			return;
		}
		if(mContext.getmGameScene().mSpriteNet == null)
		{
			return;
		}
		float center_net_x = mContext.getmGameScene().mSpriteNet.getX() + mContext.getmGameScene().mSpriteNet.getWidth() / 2;
		float center_net_y = mContext.getmGameScene().mSpriteNet.getY() + mContext.getmGameScene().mSpriteNet.getHeight() / 2;
		float center_starfish_x = getX() + getWidth() / 2;
		float center_starfish_y = getY() + getHeight() / 2;
		
		if(Math.abs(center_starfish_x - center_net_x) >= CommonConst.RALE_SAMALL_VALUE * mNextAdhereNeedDistance
				|| Math.abs(center_starfish_y - center_net_y) >= CommonConst.RALE_SAMALL_VALUE * mNextAdhereNeedDistance){
			enableAdhere = true;
		}
	}
}
