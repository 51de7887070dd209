package com.nordelio.games.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordelio.games.res.Const;

/**
 * The chosen mode (level index: 0 challenge, 1 time), sub level and LEVEL_INFO row, and the best
 * score of each level, kept in the Const.GAMEINFO_PREFERENCES preferences.
 */
public class GameInfo {
	private static final String LEVEL = "level";
	private static final String SUB_LEVEL = "subLevel";
	private static final String INSIDE = "inside";
	private static final String BEST = "best_";

	private final SharedPreferences mPreferences;
	private int mLevelIndex;
	private int mSubLevelIndex;
	private int mInsideIndex;

	public GameInfo(Context pContext) {
		mPreferences = pContext.getSharedPreferences(Const.GAMEINFO_PREFERENCES, Context.MODE_PRIVATE);
		mLevelIndex = mPreferences.getInt(LEVEL, 0);
		mSubLevelIndex = mPreferences.getInt(SUB_LEVEL, 0);
		mInsideIndex = mPreferences.getInt(INSIDE, 0);
	}

	public void save() {
		mPreferences.edit().putInt(LEVEL, mLevelIndex).putInt(SUB_LEVEL, mSubLevelIndex)
				.putInt(INSIDE, mInsideIndex).apply();
	}

	public int getMLevelIndex() {
		return mLevelIndex;
	}

	public void setMLevelIndex(int pLevelIndex) {
		mLevelIndex = pLevelIndex;
	}

	public int getMSubLevelIndex() {
		return mSubLevelIndex;
	}

	public int getMInsideIndex() {
		return mInsideIndex;
	}

	public void setMInsideIndex(int pInsideIndex) {
		mInsideIndex = pInsideIndex;
	}

	/** The level's name as the game over dialog shows it: mode and row counted from 1, e.g. "1-3". */
	public static String getLevelName(int pLevel, int pInside) {
		return (pLevel + 1) + "-" + (pInside + 1);
	}

	/** Sub levels are not offered (PortConst.enableSubLevelOption), so the name keys the best score. */
	public int getMaxLevelScoreByIndex(int pLevel, int pSubLevel, int pInside) {
		return getMaxLevelScore(getLevelName(pLevel, pInside));
	}

	public int getMaxLevelScore(String pLevelName) {
		return mPreferences.getInt(BEST + pLevelName, 0);
	}

	/** Keeps pScore as the level's best when it beats the kept one; true when it did. */
	public boolean putLevelScore(String pLevelName, int pScore) {
		if (pScore <= getMaxLevelScore(pLevelName)) {
			return false;
		}
		mPreferences.edit().putInt(BEST + pLevelName, pScore).apply();
		return true;
	}

	/** Stars earned: how many of the ascending thresholds the score reaches; none without thresholds. */
	public int getStarClassification(int[] pStarLevel, int pScore) {
		int stars = 0;
		if (pStarLevel != null) {
			for (int threshold : pStarLevel) {
				if (pScore >= threshold) {
					stars++;
				}
			}
		}
		return stars;
	}
}
