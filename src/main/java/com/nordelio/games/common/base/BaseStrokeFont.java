package com.nordelio.games.common.base;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.Texture;

/**
 * An outlined font whose size and stroke are given in design units and scaled by pScale.
 */
public class BaseStrokeFont extends StrokeFont {
	public BaseStrokeFont(Texture pTexture, Typeface pTypeface, int pSize, boolean pAntiAlias, int pFillColor,
			int pStrokeWidth, int pStrokeColor, boolean pStrokeOnly, float pScale) {
		super(pTexture, pTypeface, pSize * pScale, pAntiAlias, pFillColor, pStrokeWidth * pScale, pStrokeColor, pStrokeOnly);
	}
}
