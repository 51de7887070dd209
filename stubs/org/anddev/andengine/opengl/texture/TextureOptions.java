/* Stand-in for the 2D engine's TextureOptions: how a texture is filtered and blended, written from the game's calls; nothing is uploaded. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	/** GL_LINEAR filtering, colours premultiplied by alpha. */
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(0x2601, true);

	public final int mFilter;
	public final boolean mPreMultiplyAlpha;

	public TextureOptions(int pFilter, boolean pPreMultiplyAlpha) {
		mFilter = pFilter;
		mPreMultiplyAlpha = pPreMultiplyAlpha;
	}
}
