/* Stand-in for the 2D engine's Font: a typeface, size and colour that measures text with android.graphics.Paint, written from the game's calls; no glyphs are drawn, so the texture is taken for the callers and not kept. */
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	private final float mSize;
	private final Paint mPaint;

	public Font(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		mSize = pSize;
		mPaint = new Paint();
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
	}

	/** Descent minus ascent of the paint's font metrics; the text size where the host reports no metrics. */
	public float getLineHeight() {
		Paint.FontMetrics metrics = mPaint.getFontMetrics();
		float lineHeight = metrics.descent - metrics.ascent;
		return lineHeight > 0 ? lineHeight : mSize;
	}

	/** Width of the string as the paint measures it. */
	public float getStringWidth(String pText) {
		return mPaint.measureText(pText);
	}
}
