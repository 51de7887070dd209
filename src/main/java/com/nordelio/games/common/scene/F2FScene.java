package com.nordelio.games.common.scene;

import com.nordelio.games.common.activity.F2FGameActivity;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A scene of the game. The activity, the dialogs and the context menu call the hooks below; a
 * scene overrides those it takes part in, and the others answer for a scene that has no such
 * part (no HUD, no sound of its own, no game to replay).
 */
public abstract class F2FScene extends Scene implements Scene.IOnSceneTouchListener {
	public F2FGameActivity mContext;
	// Set when the player refuses an SMS purchase; the game scene polls it.
	public boolean isSMSSendCanle = false;
	protected boolean mChildSceneClick = false;

	public F2FScene(int pLayerCount, F2FGameActivity pContext) {
		super(pLayerCount);
		mContext = pContext;
	}

	public abstract void loadScene();

	public void enableSceneTouch() {
		setOnSceneTouchListener(this);
		setTouchAreaBindingEnabled(true);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

	/** Back from this scene: by default to the mode choice. */
	public void backToUpMenu() {
		mContext.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
	}

	public ContextMenuScene getmContextMenuScene() {
		return null;
	}

	/** Opens the scene's context menu (the Menu key). */
	public void showContextMenu() {
	}

	public void clearContextMenu() {
		clearChildScene();
	}

	public void enableHud() {
	}

	public void disableHud() {
	}

	/** Dialog buttons: the dialog has closed itself before it calls these. */
	public void onTextDialogOKBtn() {
	}

	public void onTextDialogCancelBtn() {
	}

	public void onImageDialogCancelBtn() {
	}

	public void onMenuBtn() {
		backToUpMenu();
	}

	public void onReplayBtn() {
		rePlayGame();
	}

	public void onNextLevelBtn() {
	}

	public void setChildSceneClick(boolean pChildSceneClick) {
		mChildSceneClick = pChildSceneClick;
	}

	public void setSMSNextProcess() {
	}

	public void rePlayGame() {
	}

	public void setGameOver(int pGameOverType) {
	}

	public void loadGameOverTips() {
	}

	public void showHelpDialog() {
	}

	public void showScoreGame() {
	}

	public void showOKDialog() {
	}

	public void showGameOverDialog() {
	}

	/** Pauses (false) or resumes (true) the scene's own sounds when the activity pauses or resumes. */
	public void operSound(boolean pIsPlay) {
	}
}
