/*
 * Builds the mode-choice screen: a background, a centred title and three stacked buttons, each of
 * which calls chooseMode with its index. chooseMode either opens the pond's storage screen or sets
 * the level and row in GameInfo and switches the activity to the GAME status. The constructor
 * calls loadScene, so the scene is complete as soon as it is built.
 */
package com.nordelio.games.common.scene;

import com.f2fgames.games.fishfever.R;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The mode choice (Status.LEVEL_OPTION): challenge (level 0, lives), time (level 1, countdown) and
 * the pond (level CommonConst.GAME_STORAGE_MODE_LEVEL). A game starts at the first LEVEL_INFO row.
 */
public class LevelOptionScene extends F2FScene {

	public LevelOptionScene(F2FGameActivity pContext) {
		// Two layers: the background goes on 0, and the title and buttons on 1.
		super(2, pContext);
		loadScene();
	}

	@Override
	public void loadScene() {
		CommonResource res = mContext.commonResource;
		// The background comes from the game's own Resource, not from CommonResource.
		getLayer(0).addEntity(new Sprite(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT,
				mContext.mResource.getTextureRegionByKey(com.nordelio.games.res.Resource.TEXTURE.BG_NOMARL.mKey)));
		Font titleFont = res.getBaseFontByKey(CommonResource.FONT.DIALOG_TITLE.mKey);
		Font font = res.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey);
		Text title = new Text(0, 0, titleFont, mContext.getString(R.string.mode_title));
		// Centred across the camera, x = (CAMERA_WIDTH - title width) / 2; the top is 60 scaled by
		// RALE_SAMALL_VALUE.
		title.setPosition((CommonConst.CAMERA_WIDTH - title.getWidth()) / 2, 60 * CommonConst.RALE_SAMALL_VALUE);
		getLayer(1).addEntity(title);

		TiledTextureRegion button = res.getTiledTextureRegionByKey(CommonResource.TEXTURE.BUTTON.mKey);
		// The array order gives the mode index: 0 challenge, 1 time, 2 pond.
		int[] labels = { R.string.mode_challenge, R.string.mode_time, R.string.mode_pond };
		float y = 150 * CommonConst.RALE_SAMALL_VALUE;
		for (int i = 0; i < labels.length; i++) {
			// A final copy, so each button's listener keeps its own index.
			final int mode = i;
			// Each button is centred by its tile width.
			new TextButton(this, 1, (CommonConst.CAMERA_WIDTH - button.getTileWidth()) / 2, y,
					button, font, mContext.getString(labels[i]), new TextButton.OnClickListener() {
						@Override
						public void onClick(TextButton pButton) {
							chooseMode(mode);
						}
					});
			// The next button goes one tile height plus 30 scaled units lower.
			y += button.getTileHeight() + 30 * CommonConst.RALE_SAMALL_VALUE;
		}
	}

	/** 0 challenge, 1 time: a game from the first row; the pond keeps GameInfo's level as it is. */
	public void chooseMode(int pMode) {
		// The storage screen opens only when storage mode is on and the pressed index equals
		// GAME_STORAGE_MODE_LEVEL; otherwise the index is handled like the other modes below.
		if (CommonConst.GAME_STORAGE_MODE_ON && pMode == CommonConst.GAME_STORAGE_MODE_LEVEL) {
			mContext.showGameStorage();
			return;
		}
		// The level index is the mode and the row index is 0, the first row; both are set before
		// the status changes to GAME.
		mContext.getMGameInfo().setMLevelIndex(pMode);
		mContext.getMGameInfo().setMInsideIndex(0);
		mContext.setStatus(F2FGameActivity.Status.GAME);
	}
}
