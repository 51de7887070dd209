package com.nordelio.games.common.ranking;

import android.content.Context;
import android.util.Log;

import com.f2fgames.games.fishfever.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The global ranking of one game mode, kept by the score server whose address R.string.score_server_url
 * gives. It speaks HTTP with ScoreRecord lines: POST scores/MODE with a record keeps it as its
 * install's best; GET rank/MODE?score=N answers the zero-based place a score of N takes; GET
 * scores/MODE answers the table, best first. The calls block: run them off the main thread.
 */
public class GlobalHighScoreList {
	private static final int TIMEOUT_MS = 5000;

	public final GlobalHighScoreTable mHighScoreGlobalTable;
	private final String mServer;
	private final int mMode;

	public GlobalHighScoreList(Context pContext, int pMode) {
		mHighScoreGlobalTable = new GlobalHighScoreTable(pContext, "highscore_global_" + pMode);
		mServer = pContext.getString(R.string.score_server_url);
		mMode = pMode;
	}

	/** Submits the record as this install's best; false when the server did not take it. */
	public boolean updateHighScores(ScoreRecord pRecord) {
		try {
			request("scores/" + mMode, pRecord.toLine());
			return true;
		} catch (IOException e) {
			Log.w("GlobalHighScoreList", "submit: " + e);
			return false;
		}
	}

	/** The zero-based place of pScore on the server, negative when the server cannot tell. */
	public int getNubmer(int pScore) {
		try {
			return Integer.parseInt(request("rank/" + mMode + "?score=" + pScore, null).trim());
		} catch (IOException | NumberFormatException e) {
			Log.w("GlobalHighScoreList", "rank: " + e);
			return -1;
		}
	}

	/** Downloads the table into mHighScoreGlobalTable; on failure it stays as it was and false is returned. */
	public boolean initializeHighScore() {
		try {
			List<ScoreRecord> table = new ArrayList<ScoreRecord>();
			ScoreRecord.readLines(new BufferedReader(new StringReader(request("scores/" + mMode, null))), table);
			mHighScoreGlobalTable.globalHighScore.clear();
			mHighScoreGlobalTable.globalHighScore.addAll(table);
			return true;
		} catch (IOException e) {
			Log.w("GlobalHighScoreList", "table: " + e);
			return false;
		}
	}

	/** POSTs pBody, or GETs when it is null; the answer's body, or IOException unless the answer is 200. */
	private String request(String pPath, String pBody) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(mServer + pPath).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			if (pBody != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(pBody.getBytes("UTF-8"));
				}
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + pPath);
			}
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[4096];
				for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
					answer.write(buffer, 0, n);
				}
			}
			return answer.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
