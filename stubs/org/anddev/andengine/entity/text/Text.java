/* Stand-in for the 2D engine's Text: a shape holding a string, sized by its font's measurements, written from the game's calls; draws nothing. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Shape {
	private final Font mFont;
	private String mText;

	public Text(float pX, float pY, Font pFont, String pText) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		updateText(pText);
	}

	public String getText() {
		return mText;
	}

	/** Keeps the text and measures it: width of the widest line, height of one font line per line. */
	protected void updateText(String pText) {
		mText = pText;
		String[] lines = pText.split("\n", -1);
		float width = 0;
		for(String line : lines) {
			width = Math.max(width, mFont.getStringWidth(line));
		}
		mWidth = width;
		mHeight = lines.length * mFont.getLineHeight();
	}
}
