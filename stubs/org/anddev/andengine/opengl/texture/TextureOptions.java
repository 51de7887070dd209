/* Stand-in for the 2D engine's TextureOptions: the option set the game names for its textures, written from the game's calls. Nothing is filtered or uploaded, so it carries no values. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
