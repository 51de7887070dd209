/* Stand-in for the 2D engine's Music: a streamed track as a player that keeps its state in fields, written from the game's calls; no audio device is used. */
package org.anddev.andengine.audio.music;

public class Music {
	private final MusicManager mMusicManager;
	private final String mAssetPath;
	private boolean mPlaying;
	private boolean mLooping;
	private boolean mReleased;
	private int mPosition;
	private int mPlayCount;

	public Music(MusicManager pMusicManager, String pAssetPath) {
		mMusicManager = pMusicManager;
		mAssetPath = pAssetPath;
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	/** Starts (or goes on) from the current position; ignored once released. */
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

	/** Stops and rewinds. */
	public void stop() {
		mPlaying = false;
		mPosition = 0;
	}

	public void seekTo(int pMilliseconds) {
		mPosition = pMilliseconds;
	}

	public int getPosition() {
		return mPosition;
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
		mMusicManager.remove(this);
	}
}
