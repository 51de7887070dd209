/* Stand-in for the 2D engine's Texture: the atlas that regions are placed in, written from the game's calls. Nothing is uploaded, so its size and options are taken for the callers and not kept; regions take their size from the asset image. */
package org.anddev.andengine.opengl.texture;

public class Texture {
	public Texture(int pWidth, int pHeight, TextureOptions pTextureOptions) {
	}
}
