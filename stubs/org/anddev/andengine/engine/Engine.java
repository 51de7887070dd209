/* Stand-in for the 2D engine's Engine: holds the camera, managers and current scene and steps them, written from the game's calls; draws nothing. */
package org.anddev.andengine.engine;

import android.content.Context;
import android.os.Vibrator;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private Scene mScene;
	private Vibrator mVibrator;

	public Engine(Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	/** One step of the game: the current scene (and its child scenes) advance by pSecondsElapsed. */
	public void onUpdate(float pSecondsElapsed) {
		Scene scene = mScene;
		if(scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
	}

	/** Hands a touch in camera coordinates to the current scene; true if something consumed it. */
	public boolean onTouchEvent(TouchEvent pTouchEvent) {
		Scene scene = mScene;
		return scene != null && scene.onSceneTouchEvent(pTouchEvent);
	}

	/** Keeps the context's vibrator; true if the device has one. */
	@SuppressWarnings("deprecation")
	public boolean enableVibrator(Context pContext) {
		mVibrator = (Vibrator) pContext.getSystemService(Context.VIBRATOR_SERVICE);
		return mVibrator != null;
	}

	@SuppressWarnings("deprecation")
	public void vibrate(long pMilliseconds) {
		if(mVibrator != null) {
			mVibrator.vibrate(pMilliseconds);
		}
	}
}
