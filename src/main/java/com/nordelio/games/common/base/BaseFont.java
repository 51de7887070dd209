package com.nordelio.games.common.base;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;

/**
 * A font whose size is given in design units and scaled to the camera by pScale.
 */
public class BaseFont extends Font {
	public BaseFont(Texture pTexture, Typeface pTypeface, int pSize, boolean pAntiAlias, int pColor, float pScale) {
		super(pTexture, pTypeface, pSize * pScale, pAntiAlias, pColor);
	}
}
