/* Stand-in for the 2D engine's Sound: a sound effect that keeps its state and counts its plays until
 * released, written from the game's calls. No audio device is used, so a sound has no length: a
 * looping one plays until it is paused or stopped, a one-shot ends as soon as it started. */
package org.anddev.andengine.audio.sound;

public class Sound {
	private boolean mReleased;
	private boolean mPlaying;
	private boolean mLooping;
	private int mPlayCount;

	/** Counted; ignored once released. */
	public void play() {
		if(!mReleased) {
			mPlayCount++;
			mPlaying = true;
		}
	}

	public void pause() {
		mPlaying = false;
	}

	public void stop() {
		mPlaying = false;
	}

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}

	public boolean isPlaying() {
		return mPlaying && mLooping;
	}

	/** How many times play() started the sound. */
	public int getPlayCount() {
		return mPlayCount;
	}

	/** For good: later plays are not counted. */
	public void release() {
		mReleased = true;
		mPlaying = false;
	}
}
