/*
 * Places the main menu's ranking and music buttons in the bottom right corner and keeps the music
 * button's tile in step with CommonConst.GAME_MUSIC_ON. createButtons must run before setMusicOn,
 * which uses mMusicButton. The ranking button switches the activity to the RANKING status.
 */
package com.nordelio.games.common;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.TextButton;
import com.nordelio.games.scene.MainMenuScene;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The main menu's buttons in the bottom right corner: music on/off and the ranking screen.
 */
public class MainMenuButtons {
	private final F2FGameActivity mContext;
	private final MainMenuScene mScene;
	private final int mLayer;
	public TextButton mMusicButton;
	public TextButton mRankingButton;

	public MainMenuButtons(F2FGameActivity pContext, MainMenuScene pScene, int pLayer) {
		mContext = pContext;
		mScene = pScene;
		mLayer = pLayer;
	}

	public void createButtons() {
		CommonResource res = mContext.commonResource;
		TiledTextureRegion music = res.getTiledTextureRegionByKey(CommonResource.TEXTURE.BUTTON_MUSIC.mKey);
		TiledTextureRegion ranking = res.getTiledTextureRegionByKey(CommonResource.TEXTURE.BUTTON_RANKING.mKey);
		float margin = 20 * CommonConst.RALE_SAMALL_VALUE;
		// Both buttons share this top edge, taken from the music tile's height: with a 60-high
		// tile, y = 480 - 20 - 60 = 400.
		float y = CommonConst.CAMERA_HEIGHT - margin - music.getTileHeight();
		float x = CommonConst.CAMERA_WIDTH - margin - ranking.getTileWidth();
		mRankingButton = new TextButton(mScene, mLayer, x, y, ranking, null, null, new TextButton.OnClickListener() {
			@Override
			public void onClick(TextButton pButton) {
				mContext.setStatus(F2FGameActivity.Status.RANKING);
			}
		});
		// Sits left of the ranking button with the same 20-unit gap; a click flips the current
		// setting.
		mMusicButton = new TextButton(mScene, mLayer, x - margin - music.getTileWidth(), y, music, null, null,
				new TextButton.OnClickListener() {
					@Override
					public void onClick(TextButton pButton) {
						setMusicOn(!CommonConst.GAME_MUSIC_ON);
					}
				});
		// Shows the setting held when the menu is built.
		mMusicButton.mSprite.setCurrentTileIndex(CommonConst.GAME_MUSIC_ON ? 0 : 1);
	}

	/** Turns the music on or off; the button shows tile 0 for on, 1 for off. */
	public void setMusicOn(boolean pOn) {
		mContext.setMusicOn(pOn);
		mMusicButton.mSprite.setCurrentTileIndex(pOn ? 0 : 1);
	}
}
