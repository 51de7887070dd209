package com.nordelio.games.common.ranking;

import android.content.Context;

import com.nordelio.games.common.CommonConst;

import java.util.List;

/** The local ranking of one game mode: the best SIZE scores made on this device. */
public class LocalHighScoreList {
	public static final int SIZE = 10;

	public final LocalHighScoreTable mHighScoreLocalTable;

	public LocalHighScoreList(Context pContext, int pMode) {
		mHighScoreLocalTable = new LocalHighScoreTable(pContext, "highscore_local_" + pMode);
	}

	/**
	 * Puts the score after the entries with the same or a higher score, drops the lowest of an
	 * overfull list and numbers the entries from 1. Returns the zero-based place, or -1 for a score of 0 or one that does not beat
	 * the lowest of a full list. The caller writes the table.
	 */
	public int add(String pPlayer, int pScore, String pCountry, String pCity) {
		List<ScoreRecord> list = mHighScoreLocalTable.localHighScore;
		int no = 0;
		while (no < list.size() && list.get(no).getScore() >= pScore) {
			no++;
		}
		if (pScore <= 0 || no >= SIZE) {
			return -1;
		}
		ScoreRecord record = new ScoreRecord();
		record.setHighScore(CommonConst.CUSTOMER_ID, "", pPlayer, pScore, pCountry,
				String.valueOf(System.currentTimeMillis()), pCity);
		list.add(no, record);
		if (list.size() > SIZE) {
			list.remove(SIZE);
		}
		for (int i = no; i < list.size(); i++) {
			list.get(i).setNo(String.valueOf(i + 1));
		}
		return no;
	}
}
