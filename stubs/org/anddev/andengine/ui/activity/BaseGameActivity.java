/* Stand-in for the 2D engine's BaseGameActivity: builds the engine, loads resources and the scene, and steps the engine about 60 times a second on the main looper; written from the game's calls; draws nothing. */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * onCreate runs onLoadEngine, onLoadResources, onLoadScene and onLoadComplete in that order. From
 * onResume to onPause, a main-looper runnable steps the engine every 16 ms with the seconds
 * elapsed. Touches scale from display pixels to the camera, so x 540 of 1080 pixels on a 480-wide
 * camera starting at 0 gives 240.
 */
public abstract class BaseGameActivity extends Activity {
	private static final long STEP_MILLISECONDS = 16;

	private Engine mEngine;
	private final Handler mStepHandler = new Handler(Looper.getMainLooper());
	private boolean mStepping;
	private long mLastStepTime;
	private final Runnable mStep = new Runnable() {
		@Override
		public void run() {
			if(!mStepping) {
				return;
			}
			long now = SystemClock.uptimeMillis();
			float secondsElapsed = (now - mLastStepTime) / 1000f;
			mLastStepTime = now;
			mEngine.onUpdate(secondsElapsed);
			if(mStepping) {
				mStepHandler.postDelayed(this, STEP_MILLISECONDS);
			}
		}
	};

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	public Engine getEngine() {
		return mEngine;
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onLoadEngine();
		onLoadResources();
		mEngine.setScene(onLoadScene());
		onLoadComplete();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(!mStepping && mEngine != null) {
			mStepping = true;
			mLastStepTime = SystemClock.uptimeMillis();
			mStepHandler.postDelayed(mStep, STEP_MILLISECONDS);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mStepping = false;
		mStepHandler.removeCallbacks(mStep);
	}

	/** Converts the screen touch into camera coordinates and hands it to the engine. */
	@Override
	public boolean onTouchEvent(MotionEvent pMotionEvent) {
		if(mEngine == null) {
			return super.onTouchEvent(pMotionEvent);
		}
		Camera camera = mEngine.getCamera();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float x = camera.getMinX() + pMotionEvent.getX() * camera.getWidth() / Math.max(1, metrics.widthPixels);
		float y = camera.getMinY() + pMotionEvent.getY() * camera.getHeight() / Math.max(1, metrics.heightPixels);
		mEngine.onTouchEvent(TouchEvent.obtain(x, y, pMotionEvent.getActionMasked()));
		return true;
	}
}
