/*
 * Shows a scrolling ranking list as a pool of HighScoreRecord rows seen through a window that is
 * pPerPage rows high. create stores the layout and calls reloadGlobalHighScore. That method grows
 * the pool when needed, writes each record into its row and then calls checkMove(0). checkMove
 * clamps the scroll, places every row and decides which rows show. The scale and colour setters
 * store their values, so rows created later by a reload look the same as the earlier ones.
 */
package com.nordelio.games.common.ranking;

import com.nordelio.games.common.activity.F2FGameActivity;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;

/** A list of HighScoreRecord lines; only the lines wholly inside the window are visible. */
public class HighScoreRecords implements IHighScoreRecords {
	/**
	 * The pool only grows; rows past mCount are kept for reuse and hidden.
	 */
	private final List<HighScoreRecord> mLines = new ArrayList<HighScoreRecord>();
	private Scene mScene;
	private int mLayer;
	private Font mFont;
	private float mX;
	private float mY;
	/**
	 * For example, 5 rows per page at a distance of 40 give a window 200 high.
	 */
	private float mWindowHeight;
	private float mDistance;
	private float mLineDistance;
	private float mScale = 1;
	private float[] mColor = { 1, 1, 1 };
	private boolean mVisible = true;
	/**
	 * The number of records shown now, which can be less than mLines.size().
	 */
	private int mCount = 0;
	/**
	 * How far the list is scrolled, kept between 0 and the end computed in checkMove.
	 */
	private float mScroll = 0;

	/** The activity is not needed to build the lines. */
	@Override
	public void create(F2FGameActivity pContext, Scene pScene, int pLayer, int pPerPage, Font pFont, float pDistance, List<ScoreRecord> pRecords, float pX, float pY) {
		create(pScene, pLayer, pPerPage, pFont, pDistance, pRecords, pX, pY);
	}

	@Override
	public void create(Scene pScene, int pLayer, int pPerPage, Font pFont, float pDistance, List<ScoreRecord> pRecords, float pX, float pY) {
		mScene = pScene;
		mLayer = pLayer;
		mFont = pFont;
		mX = pX;
		mY = pY;
		mWindowHeight = pPerPage * pDistance;
		mDistance = pDistance;
		mLineDistance = pDistance;
		reloadGlobalHighScore(pRecords);
	}

	@Override
	public void reloadGlobalHighScore(List<ScoreRecord> pRecords) {
		mCount = pRecords.size();
		for (int i = 0; i < mCount; i++) {
			// A new row is made only when i reaches the pool size; otherwise an existing row is
			// reused.
			if (i == mLines.size()) {
				HighScoreRecord line = new HighScoreRecord();
				line.create(mScene, mLayer, "", mX, mY, mFont, pRecords.get(i));
				line.setScale(mScale);
				line.setColor(mColor[0], mColor[1], mColor[2]);
				mLines.add(line);
			}
			mLines.get(i).update(pRecords.get(i).getNo(), pRecords.get(i));
		}
		// Re-clamps the scroll, so a shorter list does not stay scrolled past its end.
		checkMove(0);
	}

	@Override
	public void checkMove(float pOffset) {
		// For example, 12 records 40 apart in a 200-high window give end = 480 - 200 = 280. With
		// less than a page of records, end is 0.
		float end = Math.max(0, mCount * mLineDistance - mWindowHeight);
		// The offset is subtracted, so an upward drag of -30 moves the scroll forward by 30.
		mScroll = Math.max(0, Math.min(end, mScroll - pOffset));
		for (int i = 0; i < mLines.size(); i++) {
			float y = mY + i * mLineDistance - mScroll;
			mLines.get(i).setPosition(mX, y);
			// A row shows only if both its top and its bottom lie in the window, with a half-unit
			// tolerance. For example, with mY 100, a window of 200, a distance of 40 and no
			// scroll, row 4 (y 260, bottom 300) shows and row 5 (y 300) does not.
			mLines.get(i).setVisible(mVisible && i < mCount && y > mY - 0.5f && y + mLineDistance < mY + mWindowHeight + 0.5f);
		}
	}

	@Override
	public void setScale(float pScale) {
		mScale = pScale;
		for (HighScoreRecord line : mLines) {
			line.setScale(pScale);
		}
	}

	@Override
	public void setScale(float pScale, float pLineScale) {
		setScale(pScale);
		// The spacing changes, so checkMove recomputes the end, the positions and the visibility.
		mLineDistance = mDistance * pLineScale;
		checkMove(0);
	}

	@Override
	public void setColor(float pRed, float pGreen, float pBlue) {
		mColor = new float[] { pRed, pGreen, pBlue };
		for (HighScoreRecord line : mLines) {
			line.setColor(pRed, pGreen, pBlue);
		}
	}

	@Override
	public void setVisible(boolean pVisible) {
		// Visibility goes through checkMove, so rows outside the window stay hidden even when the
		// list is shown.
		mVisible = pVisible;
		checkMove(0);
	}
}
