/* Stand-in for the 2D engine's StrokeFont: a font with an outline, written from the game's calls; it measures like its Font. No glyphs are drawn, so the stroke width, colour and stroke-only flag are taken for the callers and not kept. */
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class StrokeFont extends Font {
	public StrokeFont(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth, int pStrokeColor, boolean pStrokeOnly) {
		super(pTexture, pTypeface, pSize, pAntiAlias, pColor);
	}
}
