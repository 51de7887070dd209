package com.nordelio.games.common.ranking;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

/**
 * One ranking entry: whose it is (the install's CommonConst.CUSTOMER_ID), its place ("No", counted
 * from 1, "?" while unknown), player, score, SIM country, time in ms and city. In the app's files
 * and on the wire to the score server a record is one line of these seven fields, in this order,
 * separated by tabs.
 */
public class ScoreRecord {
	private String mId = "";
	private String mNo = "";
	private String mPlayer = "";
	private int mScore = 0;
	private String mCountry = "";
	private String mTime = "";
	private String mCity = "";

	public void setHighScore(String pId, String pNo, String pPlayer, int pScore, String pCountry, String pTime, String pCity) {
		mId = clean(pId);
		mNo = clean(pNo);
		mPlayer = clean(pPlayer);
		mScore = pScore;
		mCountry = clean(pCountry);
		mTime = clean(pTime);
		mCity = clean(pCity);
	}

	void set(ScoreRecord pRecord) {
		setHighScore(pRecord.mId, pRecord.mNo, pRecord.mPlayer, pRecord.mScore, pRecord.mCountry, pRecord.mTime, pRecord.mCity);
	}

	public String getId() {
		return mId;
	}

	public String getNo() {
		return mNo;
	}

	public void setNo(String pNo) {
		mNo = clean(pNo);
	}

	public String getPlayer() {
		return mPlayer;
	}

	public void setPlayer(String pPlayer) {
		mPlayer = clean(pPlayer);
	}

	public int getScore() {
		return mScore;
	}

	public String getCountry() {
		return mCountry;
	}

	public String getCity() {
		return mCity;
	}

	/** True until a score has been set: such a record is shown as an empty line. */
	public boolean isBlank() {
		return mPlayer.length() == 0 && mScore == 0;
	}

	public String toLine() {
		return mId + '\t' + mNo + '\t' + mPlayer + '\t' + mScore + '\t' + mCountry + '\t' + mTime + '\t' + mCity;
	}

	/** Keeps a field on its line: no tabs or line breaks, never null. */
	private static String clean(String pText) {
		return pText == null ? "" : pText.replaceAll("[\t\r\n]", " ");
	}

	/** Adds to pList the record of each line of pIn; lines that hold none are skipped. */
	static void readLines(BufferedReader pIn, List<ScoreRecord> pList) throws IOException {
		for (String line = pIn.readLine(); line != null; line = pIn.readLine()) {
			String[] field = line.split("\t", -1);
			try {
				ScoreRecord record = new ScoreRecord();
				record.setHighScore(field[0], field[1], field[2], Integer.parseInt(field[3]), field[4], field[5], field[6]);
				pList.add(record);
			} catch (RuntimeException e) {
				Log.w("ScoreRecord", "not a record: " + line);
			}
		}
	}

	/** Reads pFile of the app's private files, written by write: pHead, then pList. */
	static void read(Context pContext, String pFile, ScoreRecord pHead, List<ScoreRecord> pList) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(pContext.openFileInput(pFile), "UTF-8"))) {
			readLines(in, pList);
			if (!pList.isEmpty()) {
				pHead.set(pList.remove(0));
			}
		} catch (FileNotFoundException e) {
			// Nothing kept yet.
		} catch (IOException e) {
			Log.e("ScoreRecord", "read " + pFile, e);
		}
	}

	static void write(Context pContext, String pFile, ScoreRecord pHead, List<ScoreRecord> pList) throws IOException {
		try (Writer out = new OutputStreamWriter(pContext.openFileOutput(pFile, Context.MODE_PRIVATE), "UTF-8")) {
			out.write(pHead.toLine() + '\n');
			for (ScoreRecord record : pList) {
				out.write(record.toLine() + '\n');
			}
		}
	}
}
