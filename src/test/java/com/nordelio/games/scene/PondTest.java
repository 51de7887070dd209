/*
 * Tests the pond, the GameStorageScene opened from the level choice. Fish rows saved in the Fish
 * provider swim there with their total score and per-row counters. Rows older than a day are
 * deleted, a tap steers the fish, and Back returns to the level choice. An empty pond shows a hint
 * dialog instead. Rows are inserted with Robolectric's clock, so their ages match the game's own
 * time.
 */
package com.nordelio.games.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.view.KeyEvent;

import com.nordelio.games.TestGame;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.LevelOptionScene;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.entity.SpriteSmartFish;
import com.nordelio.games.entity.WaveAnimatedSprite;
import com.nordelio.games.provider.Fish;
import com.nordelio.games.provider.FishProviderTest;

import java.util.HashSet;
import java.util.Set;

import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class PondTest {

	/**
	 * Goes through the level choice as a player would and asserts that the pond became the
	 * engine's current scene.
	 */
	private static GameStorageScene openPond(F2FGameActivity pActivity) {
		pActivity.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
		TestGame.tapText(pActivity, "Pond");
		assertTrue(pActivity.mGameStorageScene == pActivity.getEngine().getScene());
		return pActivity.mGameStorageScene;
	}

	@Test
	public void caughtFishSwimForADayWithTheirScoreAndCountersAndTurnToATouch() {
		F2FGameActivity activity = TestGame.start();
		ContentResolver resolver = activity.getContentResolver();
		// The game's clock is Robolectric's.
		long now = ShadowSystem.currentTimeMillis();
		// The second argument is the count that shows up below as "x 5", "x 2" and "x 1".
		FishProviderTest.insert(resolver, 3, 5, now);
		FishProviderTest.insert(resolver, 12, 2, now);
		FishProviderTest.insert(resolver, 13, 1, now);
		// Created two days before now, older than the one-day limit, so it is removed and never
		// swims.
		FishProviderTest.insert(resolver, 0, 2, now - 2 * 86400000L);

		GameStorageScene pond = openPond(activity);
		assertNull(pond.getChildScene());
		TestGame.step(1);
		// Counting by exact class separates plain fish from SpriteSmartFish; the day-old row adds
		// neither.
		int normal = 0;
		int smart = 0;
		for (WaveAnimatedSprite fish : TestGame.find(pond, WaveAnimatedSprite.class)) {
			normal += fish.getClass() == WaveAnimatedSprite.class ? 1 : 0;
			smart += fish instanceof SpriteSmartFish ? 1 : 0;
		}
		assertEquals(2, normal);
		assertEquals(2, smart);
		Set<String> texts = new HashSet<String>();
		// Collects every text seen over 30 one-second steps, so a text passes if it showed at any
		// step.
		for (int i = 0; i < 30; i++) {
			TestGame.step(1);
			for (Text text : TestGame.find(pond, Text.class)) {
				texts.add(text.getText());
			}
		}
		// 5 of type 3 at 3 points, two smart fish in one row 500 each, a pearl 1000; the day-old
		// row is gone.
		assertTrue(texts.contains("002015"));
		// The score text checked above sums 5 * 3 + 2 * 500 + 1000 = 2015, padded to six digits.
		assertTrue(texts.contains("x 5"));
		assertTrue(texts.contains("x 2"));
		assertTrue(texts.contains("x 1"));
		// Rows created before now minus 86400000 ms, one day, must all be gone.
		Cursor old = resolver.query(Fish.Fishes.CONTENT_URI, null, "created < ?",
				new String[] { String.valueOf(now - 86400000L) }, null);
		assertEquals(0, old.getCount());
		old.close();

		// A touch on a pond path turns the fish toward it, and the smart fish away from it,
		// facing the way they swim (smart fish frames 0-3 face right, 4-7 left).
		for (SpriteSmartFish fish : TestGame.find(pond, SpriteSmartFish.class)) {
			// Every smart fish starts swimming right, so turning away from a tap on the right
			// shows as a negative velocity.
			fish.setVelocityX(Math.abs(fish.getVelocityX()));
		}
		// Taps x = 600 (800 * 3 / 4). Plain fish at or left of 600 must head right toward it, and
		// the others must head left.
		TestGame.tap(activity, 800 * 3 / 4f, 184);
		for (WaveAnimatedSprite fish : TestGame.find(pond, WaveAnimatedSprite.class)) {
			if (fish.getClass() == WaveAnimatedSprite.class) {
				assertEquals(fish.getX() <= 600, fish.getVelocityX() > 0);
			} else {
				assertTrue(fish.getVelocityX() < 0 && fish.getCurrentTileIndex() >= 4);
			}
		}

		TestGame.key(activity, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.getEngine().getScene() instanceof LevelOptionScene);
		// Back also drops the pond reference, so the next Pond tap builds a new scene.
		assertNull(activity.mGameStorageScene);
	}

	@Test
	public void anEmptyPondShowsTheHint() {
		F2FGameActivity activity = TestGame.start();
		GameStorageScene pond = openPond(activity);
		// With no rows stored, the pond opens with a TextDialog hint that OK closes.
		assertTrue(pond.getChildScene() instanceof TextDialog);
		TestGame.tapText(activity, "OK");
		assertNull(pond.getChildScene());
	}
}
