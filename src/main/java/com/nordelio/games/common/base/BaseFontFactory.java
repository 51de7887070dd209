/*
 * Builds plain and outlined fonts from font files in the assets, putting a shared base path, set
 * through setAssetBasePath, before each path; sizes are in design units that the font classes
 * scale by pScale.
 */
package com.nordelio.games.common.base;

import android.graphics.Typeface;

import com.nordelio.games.common.activity.F2FGameActivity;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * Makes fonts from font files under the asset base path.
 */
public class BaseFontFactory {
	/**
	 * Empty by default, so paths are read from the assets root; a change affects only fonts made
	 * afterwards.
	 */
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static BaseFont createFromAsset(Texture pTexture, F2FGameActivity pContext, String pAssetPath, int pSize,
			boolean pAntiAlias, int pColor, float pScale) {
		return new BaseFont(pTexture, typeface(pContext, pAssetPath), pSize, pAntiAlias, pColor, pScale);
	}

	public static BaseStrokeFont createStrokeFromAsset(Texture pTexture, F2FGameActivity pContext, String pAssetPath,
			int pSize, boolean pAntiAlias, int pFillColor, int pStrokeWidth, int pStrokeColor, boolean pStrokeOnly,
			float pScale) {
		return new BaseStrokeFont(pTexture, typeface(pContext, pAssetPath), pSize, pAntiAlias, pFillColor,
				pStrokeWidth, pStrokeColor, pStrokeOnly, pScale);
	}

	private static Typeface typeface(F2FGameActivity pContext, String pAssetPath) {
		return Typeface.createFromAsset(pContext.getAssets(), sAssetBasePath + pAssetPath);
	}
}
