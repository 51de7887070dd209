package com.nordelio.games.common.ranking;

import android.content.Context;

import com.nordelio.games.common.activity.F2FGameActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The last table downloaded from the score server for one mode, best first, and this install's best
 * (its No is "?" until the server has ranked it); kept in a private file.
 */
public class GlobalHighScoreTable {
	public final ScoreRecord mMyBest = new ScoreRecord();
	public final List<ScoreRecord> globalHighScore = new ArrayList<ScoreRecord>();
	private final String mFile;

	GlobalHighScoreTable(Context pContext, String pFile) {
		mFile = pFile;
		ScoreRecord.read(pContext, mFile, mMyBest, globalHighScore);
	}

	public void write(F2FGameActivity pContext) throws IOException {
		ScoreRecord.write(pContext, mFile, mMyBest, globalHighScore);
	}
}
