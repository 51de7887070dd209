/* Stand-in for the 2D engine's SoundFactory: makes a Sound for an asset that exists, written from the game's calls; no audio device is used. */
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public final class SoundFactory {
	private SoundFactory() {
	}

	/** IOException if the asset cannot be opened. pSoundManager is taken for the callers; it keeps nothing. */
	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Sound();
	}
}
