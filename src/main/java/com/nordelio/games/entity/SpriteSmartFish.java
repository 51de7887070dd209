/*
 * Fish that, each update, looks for the scene's net ahead of it within a scaled box and, on
 * finding it, turns and lunges at double speed with a finite attack animation. It stops bobbing
 * while tracing and returns to normal swimming 2000 ms later. mSpeedXBackup keeps the constructor
 * speed that fixes the lunge direction; mSpeedX is the current swim speed.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.res.Const;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class SpriteSmartFish extends WaveAnimatedSprite {
	public float mSpeedX;
	public float mSpeedXBackup;

	private boolean isTrace = false; // 跟踪
	private boolean isAdhere = false;
	public long mAnimatedTime = 0;

	public int mPathIndex = 0;
	private F2FGameActivity mContext;

	public SpriteSmartFish(float pX, float pY, float width, float height,
			float xSpeed, TiledTextureRegion pTextureRegion,
			F2FGameActivity context) {
		super(pX, pY, width, height, xSpeed, pTextureRegion);
		mSpeedX = xSpeed;
		mSpeedXBackup = xSpeed;
		mContext = context;
		setVelocityX(xSpeed);
		enable();
	}

	public void enable() {
		// Frames 0–1 face right; zero or negative velocity uses 4–5.
		if (getVelocityX() > 0) {
			animate(new long[] { 200, 200 }, 0, 1, true); // 动作为序号0和1的组合动作
		} else {
			animate(new long[] { 200, 200 }, 4, 5, true); // 动作为序号4和5的组合动作
		}
		resetY(getY());
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mContext.getmGameScene() != null
				&& mContext.getmGameScene().mSpriteNet != null) {
			// I find the net, then trace it
			if (Math.abs(mContext.getmGameScene().mSpriteNet.getY() - getY()) <= CommonConst.RALE_SAMALL_VALUE
					* Const.SMARTFISH_DETECT_DISTANCE_Y) {
				// The net counts only when it is ahead in the swim direction: moving right at
				// x=100, a net at x=150 qualifies if RALE_SAMALL_VALUE ×
				// SMARTFISH_DETECT_DISTANCE_X is at least 50.
				if (getVelocityX() > 0
						&& mContext.getmGameScene().mSpriteNet.getX() - getX() >= 0
						&& mContext.getmGameScene().mSpriteNet.getX() - getX() <= CommonConst.RALE_SAMALL_VALUE * Const.SMARTFISH_DETECT_DISTANCE_X) {
					isTrace = true;
				} else if (getVelocityX() < 0
						&& getX() - mContext.getmGameScene().mSpriteNet.getX() >= 0
						&& getX() - mContext.getmGameScene().mSpriteNet.getX() <= CommonConst.RALE_SAMALL_VALUE * Const.SMARTFISH_DETECT_DISTANCE_X) {
					isTrace = true;
				}
			}
			else
			{
				isTrace = false;
				isAdhere = false;
				// The looping swim animation counts as running, so speed and frames are restored
				// here only once the finite attack animation has ended or been stopped.
				if(!isAnimationRunning())
				{
					setVelocityX(mSpeedX);
					enable();
				}
			}
		}

		if (!isTrace) { // can' find net, then continue swimming
			isWave = true;
		} else { // find net, trace it
			isWave = false;

			if(!isAdhere){
				// 攻击状态
				mSpeedX = 0 - mSpeedXBackup; // 掉转身体与鱼网快速接触，速度提高一倍
				setVelocityX(mSpeedX*2);
				// 动作为序号2和3（或6和7）的组合动作
				int firstIndex = mSpeedX > 0 ? 2 : 6;
				int lastIndex = mSpeedX > 0 ? 3 : 7;
				animate(new long[] { 100, 100 }, firstIndex, lastIndex, 10);
				mAnimatedTime = System.currentTimeMillis();
				isAdhere = true;
			}
			else{
				// Timed by wall clock, not frames. With the backup of 2, mSpeedX stays -2 here, so
				// the fish keeps swimming in the reversed direction.
				if(System.currentTimeMillis() - mAnimatedTime >= 2000)
				{
					stopAnimation(); // 停止攻击动作
					// 恢复正常游动
					mSpeedX = mSpeedX > 0 ? Math.abs(mSpeedXBackup) : 0-Math.abs(mSpeedXBackup);
					setVelocityX(mSpeedX);
					enable(); // swim frames for the new direction
					isTrace = false;
					isAdhere = false;
				}
			}
		}

		super.onManagedUpdate(pSecondsElapsed);
	}
}
