package com.nordelio.games.common.ranking;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The scores of one mode's local ranking, best first, and the last record made in it; kept in a private file. */
public class LocalHighScoreTable {
	public final ScoreRecord mLastRecord = new ScoreRecord();
	public final List<ScoreRecord> localHighScore = new ArrayList<ScoreRecord>();
	private final Context mContext;
	private final String mFile;

	LocalHighScoreTable(Context pContext, String pFile) {
		mContext = pContext.getApplicationContext();
		mFile = pFile;
		ScoreRecord.read(mContext, mFile, mLastRecord, localHighScore);
	}

	/** Saves the table; a failure is only logged. */
	public void write() {
		try {
			ScoreRecord.write(mContext, mFile, mLastRecord, localHighScore);
		} catch (IOException e) {
			Log.e("LocalHighScoreTable", "write " + mFile, e);
		}
	}
}
