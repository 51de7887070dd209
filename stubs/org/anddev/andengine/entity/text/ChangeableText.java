/* Stand-in for the 2D engine's ChangeableText: a text whose string can change, up to a maximum length, written from the game's calls; draws nothing. */
package org.anddev.andengine.entity.text;

import android.util.Log;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
	private final int mCharactersMaximum;

	public ChangeableText(float pX, float pY, Font pFont, String pText, int pCharactersMaximum) {
		super(pX, pY, pFont, clip(pText, pCharactersMaximum));
		mCharactersMaximum = pCharactersMaximum;
	}

	/** The maximum is the initial text's length. */
	public ChangeableText(float pX, float pY, Font pFont, String pText) {
		this(pX, pY, pFont, pText, pText.length());
	}

	/** Keeps at most the maximum number of characters (a longer text is cut, with a warning) and re-measures. */
	public void setText(String pText) {
		updateText(clip(pText, mCharactersMaximum));
	}

	private static String clip(String pText, int pCharactersMaximum) {
		if(pText.length() <= pCharactersMaximum) {
			return pText;
		}
		Log.w("ChangeableText", "Text '" + pText + "' is longer than the " + pCharactersMaximum + " characters allowed; it is cut.");
		return pText.substring(0, Math.max(0, pCharactersMaximum));
	}
}
