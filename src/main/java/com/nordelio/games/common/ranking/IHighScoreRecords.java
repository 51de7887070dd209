package com.nordelio.games.common.ranking;

import com.nordelio.games.common.activity.F2FGameActivity;

import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;

/** A ranking list shown in a window pPerPage lines of pDistance high at (pX, pY), scrolled by vertical drags. */
public interface IHighScoreRecords {
	void create(F2FGameActivity pContext, Scene pScene, int pLayer, int pPerPage, Font pFont, float pDistance, List<ScoreRecord> pRecords, float pX, float pY);

	void create(Scene pScene, int pLayer, int pPerPage, Font pFont, float pDistance, List<ScoreRecord> pRecords, float pX, float pY);

	void setScale(float pScale);

	/** Texts scaled by pScale and lines pLineScale × pDistance apart, so more or fewer fit the window. */
	void setScale(float pScale, float pLineScale);

	void setColor(float pRed, float pGreen, float pBlue);

	void setVisible(boolean pVisible);

	/** Shows pRecords (a local or a global table) in place of what was shown. */
	void reloadGlobalHighScore(List<ScoreRecord> pRecords);

	/** Scrolls by a drag of pOffset (negative upwards), no further than the ends of the list. */
	void checkMove(float pOffset);
}
