/*
 * Runs the game once under Robolectric as a scripted session. The score server is started at the
 * app's configured URL, and play feeds each script step to TestGame's touch, key and clock
 * helpers. It then lets the game run and prints the tree of the current scene. The server is
 * stopped in finally, so a failed run does not leave it running.
 */
package com.nordelio.games;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.f2fgames.games.fishfever.R;
import com.nordelio.games.common.activity.F2FGameActivity;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import scoreserver.ScoreServer;

/**
 * The start command (README): starts the stand-in score server, launches the game in
 * Robolectric, plays the script of system
 * property start.script, steps it for start.seconds and prints what the current scene shows.
 * Script steps, separated by ';': "wait S", "tap X Y", "drag X1 Y1 X2 Y2", "key back|menu".
 */
// Real text widths, as a device measures them.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void run() throws Exception {
		ScoreServer.start(RuntimeEnvironment.getApplication().getString(R.string.score_server_url));
		try {
			play(TestGame.start());
		} finally {
			ScoreServer.stop();
		}
	}

	private static void play(F2FGameActivity activity) {
		for (String step : System.getProperty("start.script", "").split(";")) {
			// Unknown step words, and blank steps such as the one between ";;", fall to the
			// default case and are skipped.
			String[] word = step.trim().split("\\s+");
			switch (word[0]) {
			case "wait":
				TestGame.step(Double.parseDouble(word[1]));
				break;
			case "tap":
				TestGame.tap(activity, Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				break;
			case "drag":
				// A drag is one down at the start point, a single move straight to the end point,
				// and an up there, with no moves in between.
				TestGame.touch(activity, MotionEvent.ACTION_DOWN, Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				TestGame.touch(activity, MotionEvent.ACTION_MOVE, Float.parseFloat(word[3]), Float.parseFloat(word[4]));
				TestGame.touch(activity, MotionEvent.ACTION_UP, Float.parseFloat(word[3]), Float.parseFloat(word[4]));
				break;
			case "key":
				// Any key word other than menu sends back.
				TestGame.key(activity, word[1].equals("menu") ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK);
				break;
			default:
				break;
			}
		}
		// After the script, the game runs start.seconds longer (5 when unset) before the dump.
		TestGame.step(Double.parseDouble(System.getProperty("start.seconds", "5")));
		System.out.println("state " + activity.mState);
		print(activity.getEngine().getScene(), "");
	}

	private static void print(Scene pScene, String pIndent) {
		System.out.println(pIndent + "scene " + name(pScene));
		for (int i = 0; i < pScene.getLayerCount(); i++) {
			Layer layer = pScene.getLayer(i);
			for (int j = 0; j < layer.getEntityCount(); j++) {
				IEntity entity = layer.getEntity(j);
				if (!entity.isVisible()) {
					continue;
				}
				// Scenes held as entities are printed recursively, indented two more spaces.
				if (entity instanceof Scene) {
					print((Scene) entity, pIndent + "  ");
				} else if (entity instanceof ParticleSystem) {
					System.out.println(pIndent + "  layer " + i + " particles " + ((ParticleSystem) entity).getParticleCount());
				} else if (entity instanceof Shape) {
					Shape shape = (Shape) entity;
					System.out.printf("%s  layer %d %s%s at (%.0f, %.0f) %.0fx%.0f%n", pIndent, i, name(shape),
							shape instanceof Text ? " \"" + ((Text) shape).getText() + "\"" : "", shape.getX(), shape.getY(),
							shape.getWidth(), shape.getHeight());
				}
			}
		}
		// The child scene is printed after all the layers, with its lines marked "child".
		if (pScene.getChildScene() != null) {
			print(pScene.getChildScene(), pIndent + "  child ");
		}
	}

	private static String name(Object pObject) {
		Class<?> type = pObject.getClass();
		// Anonymous subclasses have an empty simple name, so the nearest named superclass is used
		// instead; an anonymous Sprite subclass prints as Sprite.
		while (type.isAnonymousClass()) {
			type = type.getSuperclass();
		}
		return type.getSimpleName();
	}
}
