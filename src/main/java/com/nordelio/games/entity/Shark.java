/*
 * Shark sprite that swims with a looping two-frame animation facing its direction and bobs through
 * its wave parent. While isAttackNet is set, each update waits until no animation is running, then
 * restores mSpeedXBackup as velocity and the matching swim frames.
 */
package com.nordelio.games.entity;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Shark extends WaveAnimatedSprite{

	public float mSpeedXBackup;
	public float mSpeedX;
	public boolean isAttackNet = false;
	
	public long mStartTime;
	public Shark(float pX, float pY, float width, float height, float xSpeed, 
			TiledTextureRegion pTextureRegion) {
		super(pX, pY, width, height, xSpeed, pTextureRegion);
		mSpeedX = xSpeed;
		setVelocityX(xSpeed);
		
		enable();
	}
	
	public void enable(){
		setVisible(true);
		// Zero velocity counts as leftward and gets frames 2–3.
		if(getVelocityX() > 0)
		{
			animate(new long[] { 200, 200 }, 0, 1, true); //动作为序号0和1的组合动作
		}
		else 
		{
			animate(new long[] { 200, 200 }, 2, 3, true); //动作为序号2和3的组合动作
		}
		// Rebasing the wave on the current y keeps the sprite from jumping when bobbing resumes.
		resetY(getY());
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
				if(isAttackNet && !isAnimationRunning()){
					//恢复正常游动
					{
						setVelocityX(mSpeedXBackup);
						// Only this class reads mSpeedXBackup and never sets it, so outside code
						// must set it before raising isAttackNet or the shark resumes at speed 0.
						if(mSpeedXBackup > 0)
						{
							animate(new long[] { 200, 200 }, 0, 1, true); //动作为序号0和1的组合动作
						}
						else 
						{
							animate(new long[] { 200, 200 }, 2, 3, true); //动作为序号2和3的组合动作
						}
						isAttackNet = false;
					}
				}
		
		super.onManagedUpdate(pSecondsElapsed);
	}
}
