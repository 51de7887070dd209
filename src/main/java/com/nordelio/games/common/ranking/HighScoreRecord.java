/*
 * Draws one ranking row as a set of ChangeableText cells on a scene layer, one cell per entry of
 * mCellX. create builds the cells from either title texts or a ScoreRecord and then calls
 * setPosition to lay them out. update, setColor, setScale and setVisible then act on every cell.
 * Positions are cumulative: each cell sits at the previous cell's position plus its own offset,
 * converted by Utils.getWidth and Utils.getHeight. Offsets must be set before create, because
 * create takes the cell count from mCellX.
 */
package com.nordelio.games.common.ranking;

import com.nordelio.games.common.Utils;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/** A ranking line of ChangeableTexts placed by per-cell offsets in design units. */
public class HighScoreRecord implements IHighScoreRecord {
	/**
	 * Passed to each ChangeableText as the number of characters its text can hold.
	 */
	private static final int MAX_CHARACTERS = 24;

	/**
	 * With these defaults a row has four cells; the x offsets add up to 0, 70, 270 and 420 design
	 * units from pX.
	 */
	private int[] mCellX = { 0, 70, 200, 150 };
	private int[] mCellY = { 0, 0, 0, 0 };
	/**
	 * Stays null until create runs, so every method below except setWidthAndHeight needs create
	 * first.
	 */
	private ChangeableText[] mCells;

	/**
	 * Where the cells (No, player, country, score and, with a fifth pair, the city) go, each from the
	 * cell before it; call before create.
	 */
	public void setWidthAndHeight(int[] pCellX, int[] pCellY) {
		mCellX = pCellX;
		mCellY = pCellY;
	}

	@Override
	public void create(Scene pScene, int pLayer, float pX, float pY, Font pFont, String pIndex, String pName, String pCountry, String pScore) {
		create(pScene, pLayer, pX, pY, pFont, new String[] { pIndex, pName, pCountry, pScore, "" });
	}

	@Override
	public void create(Scene pScene, int pLayer, String pNo, float pX, float pY, Font pFont, ScoreRecord pRecord) {
		create(pScene, pLayer, pX, pY, pFont, texts(pNo, pRecord));
	}

	private void create(Scene pScene, int pLayer, float pX, float pY, Font pFont, String[] pTexts) {
		// pTexts must have at least as many entries as mCellX. Both text sources give five, so a
		// row can have at most five cells.
		mCells = new ChangeableText[mCellX.length];
		for (int i = 0; i < mCells.length; i++) {
			// Cells start at the origin; the setPosition call at the end places them.
			mCells[i] = new ChangeableText(0, 0, pFont, pTexts[i], MAX_CHARACTERS);
			pScene.getLayer(pLayer).addEntity(mCells[i]);
		}
		setPosition(pX, pY);
	}

	private static String[] texts(String pNo, ScoreRecord pRecord) {
		// A blank record empties every cell, including the place number, so the row is shown as an
		// empty line.
		if (pRecord.isBlank()) {
			return new String[] { "", "", "", "", "" };
		}
		return new String[] { pNo, pRecord.getPlayer(), pRecord.getCountry(), String.valueOf(pRecord.getScore()), pRecord.getCity() };
	}

	@Override
	public void update(String pNo, ScoreRecord pRecord) {
		String[] texts = texts(pNo, pRecord);
		for (int i = 0; i < mCells.length; i++) {
			mCells[i].setText(texts[i]);
		}
	}

	@Override
	public void setPosition(float pX, float pY) {
		for (int i = 0; i < mCells.length; i++) {
			// pX and pY are not reset between cells, so each cell is offset from the one before
			// it.
			pX += Utils.getWidth(mCellX[i]);
			pY += Utils.getHeight(mCellY[i]);
			mCells[i].setPosition(pX, pY);
		}
	}

	@Override
	public void setColor(float pRed, float pGreen, float pBlue) {
		for (ChangeableText cell : mCells) {
			cell.setColor(pRed, pGreen, pBlue);
		}
	}

	@Override
	public void setScale(float pScale) {
		for (ChangeableText cell : mCells) {
			cell.setScale(pScale);
		}
	}

	@Override
	public void setVisible(boolean pVisible) {
		for (ChangeableText cell : mCells) {
			cell.setVisible(pVisible);
		}
	}
}
