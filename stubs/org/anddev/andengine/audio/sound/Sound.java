/* Stand-in for the 2D engine's Sound: a sound effect as a player that keeps its state in fields and counts its plays, written from the game's calls; no audio device is used. */
package org.anddev.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;
	private final String mAssetPath;
	private boolean mPlaying;
	private boolean mLooping;
	private boolean mReleased;
	private int mPlayCount;

	public Sound(SoundManager pSoundManager, String pAssetPath) {
		mSoundManager = pSoundManager;
		mAssetPath = pAssetPath;
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	/** Plays (counted) until stopped or paused; ignored once released. */
	public void play() {
		if(!mReleased) {
			mPlaying = true;
			mPlayCount++;
		}
	}

	public void pause() {
		mPlaying = false;
	}

	public void resume() {
		if(!mReleased) {
			mPlaying = true;
		}
	}

	public void stop() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}

	public boolean isLooping() {
		return mLooping;
	}

	/** How many times play() started the sound. */
	public int getPlayCount() {
		return mPlayCount;
	}

	public boolean isReleased() {
		return mReleased;
	}

	/** Stops for good and leaves the manager. */
	public void release() {
		mPlaying = false;
		mReleased = true;
		mSoundManager.remove(this);
	}
}
