/* Stand-in for the 2D engine's TextureManager: keeps the set of loaded textures, written from the game's calls; nothing is uploaded. */
package org.anddev.andengine.opengl.texture;

import java.util.LinkedHashSet;

public class TextureManager {
	private final LinkedHashSet<Texture> mTexturesLoaded = new LinkedHashSet<Texture>();

	/** False if it was loaded already. */
	public boolean loadTexture(Texture pTexture) {
		return mTexturesLoaded.add(pTexture);
	}

	public void loadTextures(Texture... pTextures) {
		for(Texture texture : pTextures) {
			loadTexture(texture);
		}
	}

	/** False if it was not loaded. */
	public boolean unloadTexture(Texture pTexture) {
		return mTexturesLoaded.remove(pTexture);
	}

	public boolean isTextureLoaded(Texture pTexture) {
		return mTexturesLoaded.contains(pTexture);
	}
}
