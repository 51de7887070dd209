/* Stand-in for the 2D engine's FontManager: keeps the set of loaded fonts, written from the game's calls; no glyphs are made. */
package org.anddev.andengine.opengl.font;

import java.util.LinkedHashSet;

public class FontManager {
	private final LinkedHashSet<Font> mFontsLoaded = new LinkedHashSet<Font>();

	public void loadFont(Font pFont) {
		mFontsLoaded.add(pFont);
	}

	public void loadFonts(Font... pFonts) {
		for(Font font : pFonts) {
			loadFont(font);
		}
	}

	public boolean isFontLoaded(Font pFont) {
		return mFontsLoaded.contains(pFont);
	}
}
