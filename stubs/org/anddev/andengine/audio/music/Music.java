/* Stand-in for the 2D engine's Music: a streamed track that keeps whether it is playing, written from the game's calls; no audio device is used, so seeking and looping have nothing to act on. */
package org.anddev.andengine.audio.music;

public class Music {
	private boolean mPlaying;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void seekTo(int pMilliseconds) {
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(boolean pLooping) {
	}
}
