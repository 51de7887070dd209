/* Stand-in for the 2D engine's AnimatedSprite: a sprite stepping through the tiles of a tiled region by elapsed time, written from the game's calls; draws nothing. */
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	/** Loop count meaning "forever". */
	private static final int LOOP_CONTINUOUSLY = -1;

	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private long mAnimationDuration;
	private int mLoopCount;
	private double mAnimationProgress;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
	}

	/** Sized like one tile. */
	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	private TiledTextureRegion getTiledTextureRegion() {
		return (TiledTextureRegion) mTextureRegion;
	}

	/** The tile shown; kept in the region, so sprites sharing a region share it (hence the game's clone() calls). */
	public int getCurrentTileIndex() {
		return getTiledTextureRegion().getCurrentTileIndex();
	}

	public void setCurrentTileIndex(int pTileIndex) {
		getTiledTextureRegion().setCurrentTileIndex(pTileIndex);
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	/** Stops on the tile shown now; no listener is called. */
	public void stopAnimation() {
		mAnimationRunning = false;
	}

	/** Every tile, each shown for pFrameDuration ms; once, or forever if pLoop. */
	public void animate(long pFrameDuration, boolean pLoop) {
		animate(pFrameDuration, pLoop ? LOOP_CONTINUOUSLY : 0, null);
	}

	/** Every tile, each shown for pFrameDuration ms, played pLoopCount + 1 times, then the listener. */
	public void animate(long pFrameDuration, int pLoopCount, IAnimationListener pAnimationListener) {
		long[] durations = new long[getTiledTextureRegion().getTileCount()];
		Arrays.fill(durations, pFrameDuration);
		animate(durations, 0, durations.length - 1, pLoopCount, pAnimationListener);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? LOOP_CONTINUOUSLY : 0, null);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCount) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoopCount, null);
	}

	/**
	 * Shows tiles pFirstTileIndex..pLastTileIndex (one per frame duration), tile i for pFrameDurations[i - first] ms. The run plays
	 * pLoopCount + 1 times (0 = once; LOOP_CONTINUOUSLY = forever); then the animation stops on the last tile
	 * and the listener, if any, is called.
	 */
	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCount, IAnimationListener pAnimationListener) {
		long total = 0;
		for(long duration : pFrameDurations) {
			total += duration;
		}
		mFrameDurations = pFrameDurations.clone();
		mFirstTileIndex = pFirstTileIndex;
		mAnimationDuration = Math.max(1, total);
		mLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mAnimationProgress = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(!mAnimationRunning) {
			return;
		}
		mAnimationProgress += pSecondsElapsed * 1000.0;
		if(mLoopCount < 0) {
			mAnimationProgress %= mAnimationDuration;
		} else if(mAnimationProgress >= (double) mAnimationDuration * (mLoopCount + 1)) {
			mAnimationRunning = false;
			setCurrentTileIndex(mFirstTileIndex + mFrameDurations.length - 1);
			if(mAnimationListener != null) {
				/* The listener may start a new animation. */
				mAnimationListener.onAnimationEnd(this);
			}
			return;
		}
		double inRun = mAnimationProgress % mAnimationDuration;
		int frame = 0;
		while(frame < mFrameDurations.length - 1 && inRun >= mFrameDurations[frame]) {
			inRun -= mFrameDurations[frame];
			frame++;
		}
		setCurrentTileIndex(mFirstTileIndex + frame);
	}
}
