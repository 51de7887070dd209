package com.nordelio.games.common.scene.dialog;

import com.f2fgames.games.fishfever.R;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.opengl.font.Font;

/**
 * The end of a game: the level passed or failed, the score and the best score kept for the
 * level, with Menu, Replay and (pShowNext) Next. Stars are not shown (pShowStars is false). A score above the kept best becomes the new best,
 * and the score becomes the last game's score for the ranking screen.
 */
public class GameOverDialog extends DialogScene {
	public GameOverDialog(Camera pCamera, F2FGameActivity pContext, boolean pShowNext, boolean pSucceeded, String pLevelName,
			int pBestScore, int pScore, boolean pShowStars, int pStars, int pBestStars) {
		super(2, pCamera, pContext, 600, 320);
		CommonConst.LAST_ARENA_SCORE = pScore;
		pContext.getMGameInfo().putLevelScore(pLevelName, pScore);
		CommonResource res = pContext.commonResource;
		Font title = res.getBaseFontByKey(CommonResource.FONT.DIALOG_TITLE.mKey);
		Font content = res.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey);
		addLines(1, title, pContext.getString(pSucceeded ? Resource.string.str_dilaog_passlevel
				: Resource.string.str_dilaog_fail, pLevelName));
		mNextY += PADDING;
		addLines(1, content, pContext.getString(Resource.string.str_dilaog_score, pScore));
		addLines(1, content, pContext.getString(Resource.string.str_dilaog_highscore, Math.max(pBestScore, pScore)));
		addButton(1, null, pContext.getString(R.string.button_menu), new Runnable() {
			@Override
			public void run() {
				getOwner().onMenuBtn();
			}
		});
		addButton(1, null, pContext.getString(R.string.button_replay), new Runnable() {
			@Override
			public void run() {
				getOwner().onReplayBtn();
			}
		});
		if (pShowNext) {
			addButton(1, null, pContext.getString(R.string.button_next), new Runnable() {
				@Override
				public void run() {
					getOwner().onNextLevelBtn();
				}
			});
		}
	}
}
