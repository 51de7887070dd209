package com.nordelio.games;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.SMSConst;
import com.nordelio.games.scene.GameScene;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.Text;

import org.robolectric.Robolectric;

/** Starts the game as the manifest does and drives it: time, touches and keys. */
public final class TestGame {
	private TestGame() {
	}

	/** The settings the process starts with; the game's statics outlive a test. */
	public static F2FGameActivity start() {
		CommonConst.GAME_MUSIC_ON = true;
		CommonConst.GAME_HELP_SHOW = true;
		CommonConst.IS_GAMEOVER = false;
		CommonConst.LAST_ARENA_SCORE = 0;
		CommonConst.enterPlayerName = "";
		CommonConst.enterPlayerNameOver = false;
		SMSConst.SMS_STATUS = SMSConst.SMS_IDLE;
		return Robolectric.buildActivity(F2FGameActivity.class).setup().get();
	}

	/** Starts a game in pMode at LEVEL_INFO row pRow, past the help and the start hint. */
	public static GameScene play(F2FGameActivity pActivity, int pMode, int pRow) {
		CommonConst.GAME_HELP_SHOW = false;
		pActivity.getMGameInfo().setMLevelIndex(pMode);
		pActivity.getMGameInfo().setMInsideIndex(pRow);
		pActivity.setStatus(F2FGameActivity.Status.GAME);
		tapText(pActivity, "OK");
		return pActivity.getmGameScene();
	}

	/** Holds pTarget on the net, frame by frame, until the scene has taken it away. */
	public static void catchOnNet(GameScene pGame, Shape pTarget) {
		for (int frame = 0; frame < 10 && pTarget.isVisible(); frame++) {
			pTarget.setPosition(pGame.mSpriteNet.getX(), pGame.mSpriteNet.getY());
			step(1 / 60.0);
		}
	}

	/** Lets the main looper, and so the engine at about 60 steps a second, run for pSeconds. */
	public static void step(double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	public static void touch(F2FGameActivity pActivity, int pAction, float pX, float pY) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX, pY, 0);
		pActivity.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void tap(F2FGameActivity pActivity, float pX, float pY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
	}

	public static void key(F2FGameActivity pActivity, int pKeyCode) {
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The visible entities of pType on the layers of pScene (not its child scene). */
	public static <T> List<T> find(Scene pScene, Class<T> pType) {
		List<T> found = new ArrayList<T>();
		for (int i = 0; i < pScene.getLayerCount(); i++) {
			for (int j = 0; j < pScene.getLayer(i).getEntityCount(); j++) {
				IEntity entity = pScene.getLayer(i).getEntity(j);
				if (entity.isVisible() && pType.isInstance(entity)) {
					found.add(pType.cast(entity));
				}
			}
		}
		return found;
	}

	/** Taps the middle of the visible text pLabel on the top child scene, or the ones below it. */
	public static void tapText(F2FGameActivity pActivity, String pLabel) {
		List<Scene> scenes = new ArrayList<Scene>();
		for (Scene scene = pActivity.getEngine().getScene(); scene != null; scene = scene.getChildScene()) {
			scenes.add(0, scene);
		}
		for (Scene scene : scenes) {
			for (Text text : find(scene, Text.class)) {
				if (text.getText().equals(pLabel)) {
					tap(pActivity, text.getX() + text.getWidth() / 2, text.getY() + text.getHeight() / 2);
					return;
				}
			}
		}
		throw new AssertionError("no text " + pLabel);
	}
}
