package com.nordelio.games.common.scene;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The ranking screen of one game mode (0 challenge, 1 time): a RankingScene in its common mode, with
 * the lists on layer 0 and its frame and buttons over them on layer 1. Back returns to the main menu.
 */
public class RankingHostScene extends F2FScene {
	private final int mId;
	private RankingScene mRanking;

	public RankingHostScene(F2FGameActivity pContext, int pId) {
		super(2, pContext);
		mId = pId;
		loadScene();
	}

	@Override
	public void loadScene() {
		mRanking = new RankingScene(mContext, this, 0, 1, mId);
		// Records the last game's score; it is taken, so opening the screen again does not add it twice.
		mRanking.load();
		CommonConst.LAST_ARENA_SCORE = 0;
		// Shows the tab buttons and the share buttons, which load() leaves hidden.
		mRanking.setVisible(true);
		enableSceneTouch();
		registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				mRanking.update();
			}

			@Override
			public void reset() {
			}
		});
	}

	public RankingScene getRankingScene() {
		return mRanking;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return mRanking.onSceneTouchEvent(pSceneTouchEvent);
	}

	@Override
	public void backToUpMenu() {
		mContext.setStatus(F2FGameActivity.Status.MAIN_MENU);
	}
}
