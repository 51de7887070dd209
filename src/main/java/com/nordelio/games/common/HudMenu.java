package com.nordelio.games.common;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.F2FScene;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;

/**
 * The head-up display over a game scene, at (pX, pY) on the scene's top layer. The game scenes
 * keep its items off and show their own score, lives and time; the level item shows the level's
 * name when it is on. The scenes hide the HUD while a dialog is shown.
 */
public class HudMenu {
	public boolean mEnableRemainTime = true;
	public boolean mEnableXLife = true;
	public boolean mEnableLife = true;
	public boolean mEnableLevel = true;
	public boolean mEnableScore = true;
	public HUD mHud;

	private final F2FGameActivity mContext;
	private final Font mFont;
	private final F2FScene mScene;
	private final float mX;
	private final float mY;

	public HudMenu(F2FGameActivity pContext, Font pFont, F2FScene pScene, int pX, int pY) {
		mContext = pContext;
		mFont = pFont;
		mScene = pScene;
		mX = pX;
		mY = pY;
	}

	public void createHud() {
		mHud = new HUD();
		if (mEnableLevel) {
			mHud.getLayer(0).addEntity(new Text(mX, mY, mFont, GameInfo.getLevelName(
					mContext.getMGameInfo().getMLevelIndex(), mContext.getMGameInfo().getMInsideIndex())));
		}
		mScene.getTopLayer().addEntity(mHud);
	}

	public void destory() {
		if (mHud != null) {
			mScene.getTopLayer().removeEntity(mHud);
			mHud = null;
		}
	}
}
