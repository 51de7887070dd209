/*
 * Net sprite with three update modes: held by a starfish, where bobbing is counted but not
 * applied; idle, bobbing around its horizon; or diving after setSpeed, following a per-frame arc
 * that bounces off screen edges and ends once it climbs back near limitedY. In game state it also
 * moves the scene's ship with it. resetNet returns it to a start point and ends any dive.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.res.Const;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SpriteWaveNet extends WaveSprite {
	
	public float x; // 原始X
	public float y; // 原始Y
	
	public boolean isDiving = false;
	private float limitedY = 0;
	private float mLastX;
	private float mLastY;

	private float xSpeed;
	private float ySpeed;
	private float stepX;
	private float stepY;
	
	private F2FGameActivity mContext;
	
	public SpriteWaveNet(float pX, float pY, float width, float height, float limitedY,
			TextureRegion pTextureRegion, F2FGameActivity context) {
		super(pX, pY, width, height, 0, pTextureRegion);
		this.limitedY = limitedY;
		x = getX();
		y = getY();
		mContext = context;
	}
	
	public SpriteWaveNet(float pX, float pY, float limitedY,
			TextureRegion pTextureRegion, F2FGameActivity context) {
		super(pX, pY, 0, pTextureRegion);
		this.limitedY = limitedY;
		x = getX();
		y = getY();
		mContext = context;
	}

	public void resetNet(float px, float py) {
		x = px;
		y = py;
		setPosition(x, y); // 重新定位智能鱼网初始位置
		stepX = 0;
		stepY = 0;
		isDiving = false;
		// The vertical position ends at horizon rather than py unless the two are equal.
		mY = horizon;
		setRotation(0);
	}

	public void setSpeed(float xSpeed, float ySpeed) {
		this.xSpeed = xSpeed;
		this.ySpeed = ySpeed;
		isDiving = true;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if(mContext.mState == F2FGameActivity.Status.GAME && mContext.getmGameScene() != null
				&& mContext.getmGameScene().isAdhereByStarFish){ // 被海星仔粘附
			isWave = true;
			updatePositon = false; // 自己不上下波动
			
			// 更新飞船和智能鱼网位置
			if (mContext.getmGameScene().mSpriteShip != null) {
				// py is WaveSprite's accumulated bob offset, so the ship's y is that offset plus
				// the scaled NET_SHIP_DISTANCE.
				mContext.getmGameScene().mSpriteShip.setPosition(getX(), py
						+ Const.NET_SHIP_DISTANCE * CommonConst.RALE_SAMALL_VALUE);
			}
			
		}
		else if (isDiving == false) {
			isWave = true;
			updatePositon = true; // 自己能上下波动
			
			// 更新飞船和智能鱼网位置
			if(mContext.mState == F2FGameActivity.Status.GAME && mContext.getmGameScene() != null && 
					mContext.getmGameScene().mSpriteShip != null) {
				mContext.getmGameScene().mSpriteShip.setPosition(getX(), py
						+ Const.NET_SHIP_DISTANCE * CommonConst.RALE_SAMALL_VALUE);
			}
			
		} else if (isDiving) {
			isWave = false;
			updatePositon = true; // 自己能上下波动
			
			// The dive position is the origin x, y plus stepX, stepY; speeds are added once per
			// update, ignoring pSecondsElapsed.
			stepX += xSpeed;
			stepY += ySpeed;
			// Both branches lower ySpeed by 2×RALE_SAMALL_VALUE per update: at scale 1, a ySpeed
			// of 10 moves the net down 10, 8, 6… and then back up until it passes the limitedY
			// line.
			if(ySpeed > 3 * CommonConst.RALE_SAMALL_VALUE)
				ySpeed -= 2 * CommonConst.RALE_SAMALL_VALUE;
			else
				ySpeed += -2 * CommonConst.RALE_SAMALL_VALUE;

			// 碰撞到左右屏幕，反弹
			if(x + stepX >= CommonConst.CAMERA_WIDTH - getWidth()){
				xSpeed = -xSpeed;
				mX = CommonConst.CAMERA_WIDTH - getWidth();
				stepX -= CommonConst.RALE_SAMALL_VALUE * 4;
			}
			else if(x + stepX <= 0){
				xSpeed = -xSpeed;
				mX = 0;
				stepX += CommonConst.RALE_SAMALL_VALUE * 4;
			}
			else{
				mX = x + stepX;
			}
			
			// 碰撞到水平线，停止下来，或者是上下屏幕，都反弹
			if(y + stepY < limitedY + CommonConst.RALE_SAMALL_VALUE * 6){
				isDiving = false;
				mY = horizon;
			}else if(y + stepY >= CommonConst.CAMERA_HEIGHT - getHeight()){
				ySpeed = -ySpeed;
				mY = CommonConst.CAMERA_HEIGHT - getHeight();
				stepY -= CommonConst.RALE_SAMALL_VALUE * 4;
			}
			else{
				mY = y + stepY;
			}
			// atan2(dx, dy) in radians times 60, negated: a move straight down gives 0, and equal
			// dx and dy give about -47. mLastX and mLastY are 0 before the first dive.
			float rangle = (float) Math.atan2(mX - mLastX,
					mY - mLastY) * 60;
			if (isDiving)
				setRotation(-rangle);
			else
				setRotation(0);
			
			mLastX = mX;
			mLastY = mY;
			
			// 更新飞船和智能鱼网位置
			if(mContext.mState == F2FGameActivity.Status.GAME && mContext.getmGameScene() != null && 
					mContext.getmGameScene().mSpriteShip != null) {
				mContext.getmGameScene().mSpriteShip.setPosition(mX, mContext.getmGameScene().mSpriteShip.getY());
			}
		}

		super.onManagedUpdate(pSecondsElapsed);
	}
}
