/* Stand-in for the 2D engine's TextureManager, written from the game's calls: nothing is uploaded, so loading and unloading textures have nothing to do and nothing is kept. */
package org.anddev.andengine.opengl.texture;

public class TextureManager {
	public void loadTexture(Texture pTexture) {
	}

	public void loadTextures(Texture... pTextures) {
	}

	public void unloadTexture(Texture pTexture) {
	}
}
