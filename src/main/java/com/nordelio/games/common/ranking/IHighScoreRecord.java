package com.nordelio.games.common.ranking;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;

/** One ranking line drawn as texts: No, player, country and score, and the city when the line has a fifth cell. */
public interface IHighScoreRecord {
	/** A title line of the given texts. */
	void create(Scene pScene, int pLayer, float pX, float pY, Font pFont, String pIndex, String pName, String pCountry, String pScore);

	/** A line showing pRecord at place pNo. */
	void create(Scene pScene, int pLayer, String pNo, float pX, float pY, Font pFont, ScoreRecord pRecord);

	void update(String pNo, ScoreRecord pRecord);

	void setPosition(float pX, float pY);

	void setColor(float pRed, float pGreen, float pBlue);

	void setScale(float pScale);

	void setVisible(boolean pVisible);
}
