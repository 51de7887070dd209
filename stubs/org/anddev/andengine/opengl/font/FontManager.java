/* Stand-in for the 2D engine's FontManager, written from the game's calls: fonts here only measure text with Paint and no glyphs are made, so loading a font has nothing to do and nothing is kept. */
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFont(Font pFont) {
	}

	public void loadFonts(Font... pFonts) {
	}
}
