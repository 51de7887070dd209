/* Stand-in for the 2D engine's MusicFactory: makes a Music for an asset that exists, written from the game's calls; no audio device is used. */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public final class MusicFactory {
	private MusicFactory() {
	}

	/** IOException if the asset cannot be opened. pMusicManager is taken for the callers; it keeps nothing. */
	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Music();
	}
}
