/*
 * Loads the framework's fonts and images into the engine's managers and returns them by key. load
 * creates a separate texture for each font and each image, puts the result in one of three maps
 * and loads the texture. An image goes into the tiled map when its column count is above 0, and
 * into the plain map otherwise. The getters only read the maps, so they return null before load
 * and for a key looked up in the wrong map.
 */
package com.nordelio.games.common.res;

import android.graphics.Color;
import android.graphics.Typeface;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;

import java.util.HashMap;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The framework's own fonts and images (dialogs, menus, ranking), kept by the mKey of their enum.
 */
public class CommonResource {

	/**
	 * mKey is the key in mFonts, so two fonts with the same key would leave only the last one
	 * loaded. mSize is passed to BaseFont together with CommonConst.RALE_SAMALL_VALUE.
	 */
	public static enum FONT {
		DIALOG_TITLE(0, 35), DIALOG_CONTEXT(1, 25);

		public final int mKey;
		public final int mSize;

		private FONT(final int pKey, final int pSize) {
			this.mKey = pKey;
			this.mSize = pSize;
		}
	}

	/** mColumns is the tile count across for a tiled image (one row), 0 for a plain image. */
	public static enum TEXTURE {
		/**
		 * Each asset is placed at 0, 0 in a texture of the given width and height, so those sizes
		 * must hold the whole image.
		 */
		HIGH_SCORE_FRAME(0, "CommonResource/highscore/frame.png", 512, 256, 0),
		HIGH_SCORE_BUTTON(1, "CommonResource/highscore/button.png", 256, 64, 2),
		HIGH_SCORE_BG(2, "CommonResource/highscore/bg.png", 1024, 512, 0),
		HIGH_SCORE_CHANGENAME(3, "CommonResource/highscore/changename.png", 128, 64, 0),
		BUTTON_FACEBOOK(4, "CommonResource/buttons/facebook.png", 128, 64, 0),
		BUTTON_TWITTER(5, "CommonResource/buttons/twitter.png", 128, 64, 0),
		/**
		 * Four columns: the image is split into four tiles across one row.
		 */
		HIGH_SCORE_UPDATE(6, "CommonResource/highscore/update.png", 256, 64, 4),
		BUTTON(7, "CommonResource/buttons/button.png", 256, 64, 2),
		DIALOG_BG(8, "CommonResource/dialog/dialog_bg.png", 512, 256, 0),
		HELP(9, "CommonResource/dialog/help.png", 256, 256, 0),
		BUTTON_MUSIC(10, "CommonResource/buttons/music.png", 128, 64, 2),
		/**
		 * One column still counts as tiled, so this image is only in the tiled map, and
		 * getTextureRegionByKey returns null for it.
		 */
		BUTTON_RANKING(11, "CommonResource/buttons/ranking.png", 64, 64, 1);

		public final int mKey;
		public final String mValue;
		/**
		 * These fields are package-private and read only by load.
		 */
		final int mTextureWidth;
		final int mTextureHeight;
		final int mColumns;

		private TEXTURE(final int pKey, final String pValue, int pTextureWidth, int pTextureHeight, int pColumns) {
			this.mKey = pKey;
			this.mValue = pValue;
			this.mTextureWidth = pTextureWidth;
			this.mTextureHeight = pTextureHeight;
			this.mColumns = pColumns;
		}
	}

	private final Engine mEngine;
	private final F2FGameActivity mContext;
	/**
	 * Font keys and image keys both start at 0, which is why each kind has its own map.
	 */
	private final HashMap<Integer, BaseFont> mFonts = new HashMap<Integer, BaseFont>();
	private final HashMap<Integer, TextureRegion> mTextureRegions = new HashMap<Integer, TextureRegion>();
	private final HashMap<Integer, TiledTextureRegion> mTiledTextureRegions = new HashMap<Integer, TiledTextureRegion>();

	public CommonResource(Engine pEngine, F2FGameActivity pContext) {
		mEngine = pEngine;
		mContext = pContext;
	}

	public void load() {
		for (FONT font : FONT.values()) {
			// Each font gets its own 512×512 texture to draw its glyphs into.
			Texture texture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			BaseFont baseFont = new BaseFont(texture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), font.mSize,
					true, Color.WHITE, CommonConst.RALE_SAMALL_VALUE);
			mFonts.put(font.mKey, baseFont);
			// The font texture and the font are both handed to the engine; the same texture object
			// backs the BaseFont.
			mEngine.getTextureManager().loadTexture(texture);
			mEngine.getFontManager().loadFont(baseFont);
		}
		for (TEXTURE image : TEXTURE.values()) {
			Texture texture = new Texture(image.mTextureWidth, image.mTextureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// A column count above 0 selects the tiled map; a tiled region is split into mColumns
			// tiles in a single row.
			if (image.mColumns > 0) {
				mTiledTextureRegions.put(image.mKey, TextureRegionFactory.createTiledFromAsset(texture, mContext,
						image.mValue, 0, 0, image.mColumns, 1));
			} else {
				mTextureRegions.put(image.mKey, TextureRegionFactory.createFromAsset(texture, mContext, image.mValue, 0, 0));
			}
			// The texture is loaded after its region has been created from the asset.
			mEngine.getTextureManager().loadTexture(texture);
		}
	}

	/**
	 * Returns null if load has not run or if no font has this key.
	 */
	public BaseFont getBaseFontByKey(int pKey) {
		return mFonts.get(pKey);
	}

	public TextureRegion getTextureRegionByKey(int pKey) {
		return mTextureRegions.get(pKey);
	}

	public TiledTextureRegion getTiledTextureRegionByKey(int pKey) {
		return mTiledTextureRegions.get(pKey);
	}
}
