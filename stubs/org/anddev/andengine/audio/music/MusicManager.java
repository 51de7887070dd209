/* Stand-in for the 2D engine's MusicManager: keeps the music tracks made through it, written from the game's calls; no audio device is used. */
package org.anddev.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager {
	private final ArrayList<Music> mMusics = new ArrayList<Music>();

	public void add(Music pMusic) {
		mMusics.add(pMusic);
	}

	public boolean remove(Music pMusic) {
		return mMusics.remove(pMusic);
	}

	public int getMusicCount() {
		return mMusics.size();
	}
}
