/*
 * Checks the main menu as the game starts it: the labels shown, fish swimming both ways, bubbles,
 * the net diving and catching, the music toggle, and the paths from Play to the mode choice and
 * from back to the exit question. Each test starts the activity afresh through TestGame.start,
 * which also resets the shared static settings.
 */
package com.nordelio.games.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.nordelio.games.TestGame;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.LevelOptionScene;
import com.nordelio.games.common.scene.TextButton;
import com.nordelio.games.entity.WaveAnimatedSprite;
import com.nordelio.games.res.Resource;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void startShowsTheMenuWithFishCrossingBubblesAndTheNetCatching() {
		F2FGameActivity activity = TestGame.start();
		MainMenuScene menu = (MainMenuScene) activity.getEngine().getScene();
		List<String> texts = new ArrayList<String>();
		for (Text text : TestGame.find(menu, Text.class)) {
			texts.add(text.getText());
		}
		assertTrue(texts.contains("Play"));
		assertTrue(texts.contains("Cast the net!"));

		// Three seconds of engine time let fish spawn and the particle system emit.
		TestGame.step(3);
		List<WaveAnimatedSprite> fish = TestGame.find(menu, WaveAnimatedSprite.class);
		assertTrue(fish.size() >= 10);
		boolean toRight = false;
		boolean toLeft = false;
		for (WaveAnimatedSprite one : fish) {
			// Direction is read from the sign of getVelocityX, and both signs must occur.
			toRight |= one.getVelocityX() > 0;
			toLeft |= one.getVelocityX() < 0;
		}
		assertTrue(toRight && toLeft);
		// The first particle system found on the menu is taken to be the bubbles.
		assertTrue(TestGame.find(menu, ParticleSystem.class).get(0).getParticleCount() > 0);

		boolean dived = false;
		// Steps one frame at a time, for at most 90 frames (1.5 s), until the net starts diving.
		for (int frame = 0; frame < 90 && !dived; frame++) {
			TestGame.step(1 / 60.0);
			dived = menu.mSpriteNet.isDiving;
		}
		assertTrue(dived);

		Sound ding = activity.mResource.getSoundByKey(Resource.SOUNDTURE.SOUND_GET_FISH.mKey);
		int played = ding.getPlayCount();
		WaveAnimatedSprite caught = fish.get(0);
		// Moves the fish back onto the net every frame, for up to 30 frames, because it keeps
		// swimming between frames. The loop ends once the menu no longer shows the fish.
		for (int frame = 0; frame < 30 && TestGame.find(menu, WaveAnimatedSprite.class).contains(caught); frame++) {
			caught.setPosition(menu.mSpriteNet.getX(), menu.mSpriteNet.getY());
			TestGame.step(1 / 60.0);
		}
		assertFalse(TestGame.find(menu, WaveAnimatedSprite.class).contains(caught));
		// The play count is compared with the one read before the catch.
		assertTrue(ding.getPlayCount() > played);
	}

	@Test
	public void musicButtonTurnsTheMusicOffAndOn() {
		F2FGameActivity activity = TestGame.start();
		MainMenuScene menu = (MainMenuScene) activity.getEngine().getScene();
		Music music = activity.mResource.getMusicByKey(Resource.MUSICTURE.BACKGROUD_MUSIC.mKey);
		assertTrue(music.isPlaying());
		TextButton button = menu.getMainMenuButtons().mMusicButton;

		// A tap 5 px inside the sprite's top-left corner hits the button.
		TestGame.tap(activity, button.mSprite.getX() + 5, button.mSprite.getY() + 5);
		assertFalse(CommonConst.GAME_MUSIC_ON);
		assertFalse(music.isPlaying());
		// Tile 1 of the button's tiled sprite is the image shown while the music is off.
		assertEquals(1, button.mSprite.getCurrentTileIndex());

		TestGame.tap(activity, button.mSprite.getX() + 5, button.mSprite.getY() + 5);
		assertTrue(CommonConst.GAME_MUSIC_ON);
		assertTrue(music.isPlaying());
	}

	@Test
	public void playOpensTheModeChoiceAndBackAsksToExit() {
		F2FGameActivity activity = TestGame.start();
		// Taps every Text that reads Play, 2 px inside its top-left corner.
		for (Text text : TestGame.find(activity.getEngine().getScene(), Text.class)) {
			if (text.getText().equals("Play")) {
				TestGame.tap(activity, text.getX() + 2, text.getY() + 2);
			}
		}
		assertEquals(F2FGameActivity.Status.LEVEL_OPTION, activity.mState);
		assertTrue(activity.getEngine().getScene() instanceof LevelOptionScene);
		TestGame.key(activity, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.getEngine().getScene() instanceof MainMenuScene);

		// Back on the main menu asks before leaving, through a platform AlertDialog.
		TestGame.key(activity, KeyEvent.KEYCODE_BACK);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit", shadowOf(ask).getTitle().toString());
		assertEquals("Leave the game?", shadowOf(ask).getMessage().toString());
		// The negative button keeps the game running.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestGame.step(0.1);
		assertFalse(ask.isShowing());
		assertFalse(activity.isFinishing());

		TestGame.key(activity, KeyEvent.KEYCODE_BACK);
		// The positive button finishes the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestGame.step(0.1);
		assertTrue(activity.isFinishing());
	}
}
