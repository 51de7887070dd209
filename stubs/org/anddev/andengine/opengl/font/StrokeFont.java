/* Stand-in for the 2D engine's StrokeFont: a font with an outline of a given width and colour, written from the game's calls; no glyphs are drawn. */
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class StrokeFont extends Font {
	protected final float mStrokeWidth;
	protected final int mStrokeColor;
	protected final boolean mStrokeOnly;

	public StrokeFont(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth, int pStrokeColor, boolean pStrokeOnly) {
		super(pTexture, pTypeface, pSize, pAntiAlias, pColor);
		mStrokeWidth = pStrokeWidth;
		mStrokeColor = pStrokeColor;
		mStrokeOnly = pStrokeOnly;
	}

	public float getStrokeWidth() {
		return mStrokeWidth;
	}

	public int getStrokeColor() {
		return mStrokeColor;
	}

	public boolean isStrokeOnly() {
		return mStrokeOnly;
	}
}
