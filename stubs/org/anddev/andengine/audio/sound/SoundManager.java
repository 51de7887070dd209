/* Stand-in for the 2D engine's SoundManager: keeps the sounds made through it, written from the game's calls; no audio device is used. */
package org.anddev.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager {
	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	public void add(Sound pSound) {
		mSounds.add(pSound);
	}

	public boolean remove(Sound pSound) {
		return mSounds.remove(pSound);
	}

	public int getSoundCount() {
		return mSounds.size();
	}
}
