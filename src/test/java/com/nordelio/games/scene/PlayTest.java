/*
 * Drives the fishing game end to end under Robolectric through the TestGame helpers, which start
 * the activity, tap texts, send keys and touches, and step the engine clock. Each test starts a
 * fresh activity and picks a mode and level. It then checks scene changes, the score text, lives,
 * dialogs, sounds and saved state. The private helpers read the game scene by position: layer 3
 * entity 0 is taken as the score, and layer 2 entities 1 and 2 as the progress bar. They therefore
 * depend on the order in which GameScene adds its entities.
 */
package com.nordelio.games.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.nordelio.games.TestGame;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.ContextMenuScene;
import com.nordelio.games.common.scene.LevelOptionScene;
import com.nordelio.games.common.scene.dialog.GameOverDialog;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.entity.Shark;
import com.nordelio.games.entity.SpriteSmartFish;
import com.nordelio.games.entity.WaveAnimatedSprite;
import com.nordelio.games.provider.Fish;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/**
	 * Returns null rather than throwing when the first entity of layer 3 is not a ChangeableText;
	 * otherwise the six-digit score such as "000000" that the tests parse.
	 */
	private static String score(GameScene pGame) {
		return pGame.getLayer(3).getEntity(0) instanceof ChangeableText
				? ((ChangeableText) pGame.getLayer(3).getEntity(0)).getText() : null;
	}

	/**
	 * Matches the exact class, so subclasses such as SpriteSmartFish are skipped. An
	 * AssertionError when no plain fish is on screen makes the test fail here instead of on a
	 * later null.
	 */
	private static WaveAnimatedSprite aFish(GameScene pGame) {
		for (WaveAnimatedSprite sprite : TestGame.find(pGame, WaveAnimatedSprite.class)) {
			if (sprite.getClass() == WaveAnimatedSprite.class) {
				return sprite;
			}
		}
		throw new AssertionError("no fish");
	}

	/**
	 * Needs an exact match, so "x 2" is not found inside "x 20".
	 */
	private static boolean hasText(org.anddev.andengine.entity.scene.Scene pScene, String pText) {
		for (Text text : TestGame.find(pScene, Text.class)) {
			if (text.getText().equals(pText)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The first Text under the current scene's child scene is taken as the dialog title; the call
	 * fails if the child scene holds no Text.
	 */
	private static String title(F2FGameActivity pActivity) {
		return TestGame.find(pActivity.getEngine().getScene().getChildScene(), Text.class).get(0).getText();
	}

	/**
	 * Challenge is level index 0 and Time attack is 1; Pond keeps whichever index was chosen
	 * before it.
	 */
	@Test
	public void modeChoiceStartsChallengeTimeOrThePond() {
		F2FGameActivity activity = TestGame.start();
		activity.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
		TestGame.tapText(activity, "Challenge");
		GameScene game = activity.getmGameScene();
		assertTrue(activity.getEngine().getScene() == game);
		assertEquals(0, activity.getMGameInfo().getMLevelIndex());
		assertEquals(0, activity.getMGameInfo().getMInsideIndex());
		// The first entry into Challenge opens the ImageDialog help before the start hint.
		assertTrue(game.getChildScene() instanceof ImageDialog);

		TestGame.key(activity, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.getEngine().getScene() instanceof LevelOptionScene);
		// Back drops the activity's game scene, so the next mode tap builds a new one.
		assertNull(activity.getmGameScene());
		TestGame.tapText(activity, "Time attack");
		assertEquals(1, activity.getMGameInfo().getMLevelIndex());
		// The help shows once; the start hint comes straight up.
		assertTrue(hasText(activity.getmGameScene().getChildScene(), "Catch fish worth 30 points within 60 seconds."));
		// The chosen level index is written to preferences under "level" at once; -1 would mean
		// the key was never written.
		assertEquals(1, activity.getSharedPreferences(Const.GAMEINFO_PREFERENCES, Context.MODE_PRIVATE).getInt("level", -1));

		TestGame.key(activity, KeyEvent.KEYCODE_BACK);
		TestGame.tapText(activity, "Pond");
		assertTrue(activity.getEngine().getScene() instanceof GameStorageScene);
		assertEquals(1, activity.getMGameInfo().getMLevelIndex());
	}

	@Test
	public void helpThenHintThenDraggingDrivesTheNetAndACatchScoresWhenItsTextLands() {
		F2FGameActivity activity = TestGame.start();
		activity.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
		TestGame.tapText(activity, "Challenge");
		GameScene game = activity.getmGameScene();
		// The first OK closes the help and opens the start hint; the second OK clears the child
		// scene so play runs.
		TestGame.tapText(activity, "OK");
		assertTrue(game.getChildScene() instanceof TextDialog);
		TestGame.tapText(activity, "OK");
		assertNull(game.getChildScene());

		TestGame.step(0.5);
		TestGame.touch(activity, MotionEvent.ACTION_DOWN, 400, 200);
		TestGame.touch(activity, MotionEvent.ACTION_MOVE, 500, 300);
		// Dragging from (400, 200) to (500, 300) is what sets the net diving.
		assertTrue(game.mSpriteNet.isDiving);
		TestGame.touch(activity, MotionEvent.ACTION_UP, 500, 300);

		TestGame.step(1);
		TestGame.catchOnNet(game, aFish(game));
		// The catch does not change the score at once; the points count only after the
		// three-second step below.
		assertEquals("000000", score(game));
		TestGame.step(3);
		assertTrue(Integer.parseInt(score(game)) > 0);

		// Leaving puts the catch into the pond.
		TestGame.key(activity, KeyEvent.KEYCODE_BACK);
		// Back stores the catch in the Fish provider; the query has no selection, so it counts
		// every row.
		android.database.Cursor pond = activity.getContentResolver().query(Fish.Fishes.CONTENT_URI, null, null, null, null);
		assertTrue(pond.getCount() > 0);
		pond.close();
	}

	@Test
	public void threeSharkBitesEndChallengeModeWithTheGameOverDialog() {
		F2FGameActivity activity = TestGame.start();
		// Level index 0 and inside index 1, shown one-based as "Level 1-2" in the title checked
		// below.
		GameScene game = TestGame.play(activity, 0, 1);
		// Lives count down 2, 1, 0. Each pass waits 3.1 seconds for a shark, then parks it on the
		// net frame by frame until the net hides, for at most 10 frames.
		for (int life = 2; life >= 0; life--) {
			TestGame.step(3.1);
			Shark shark = TestGame.find(game, Shark.class).get(0);
			for (int frame = 0; frame < 10 && game.mSpriteNet.isVisible(); frame++) {
				shark.setPosition(game.mSpriteNet.getX(), game.mSpriteNet.getY());
				TestGame.step(1 / 60.0);
			}
			assertTrue(hasText(game, "x " + life));
		}
		assertTrue(game.isGameOver);
		// The GameOverDialog only appears after a further second, not on the frame the last life
		// is lost.
		TestGame.step(1);
		assertTrue(game.getChildScene() instanceof GameOverDialog);
		assertEquals("Level 1-2 failed", title(activity));
	}

	@Test
	public void aSmartFishTurnsOnTheNetAheadAndAfterItsAttackSwimsOnFacingItsNewWay() {
		F2FGameActivity activity = TestGame.start();
		GameScene game = TestGame.play(activity, 0, 1);
		// Taken as it enters, before a wave near the net's band can start an attack on its own.
		TestGame.step(5);
		// Waits up to 150 frames, 2.5 seconds at 60 per second, for a smart fish to enter.
		for (int frame = 0; frame < 150 && TestGame.find(game, SpriteSmartFish.class).isEmpty(); frame++) {
			TestGame.step(1 / 60.0);
		}
		SpriteSmartFish fish = TestGame.find(game, SpriteSmartFish.class).get(0);
		float speed = fish.getVelocityX();
		float y = game.mSpriteNet.getY();
		// Places the fish 150 units behind the net in the way it swims, at the net's height. For
		// example, speed 2 gives x = netX - 150, so it swims into the net.
		fish.setPosition(game.mSpriteNet.getX() - Math.signum(speed) * 150, y);
		fish.resetY(y);
		TestGame.step(2.5);
		// Frames 0-1 swim right, 4-5 left.
		assertEquals(-speed, fish.getVelocityX(), 0.001);
		assertTrue(fish.isAnimationRunning());
		// Masking the low bit maps frames 0-1 to 0 and 4-5 to 4. A fish that swam left (speed < 0)
		// must now show the right-facing pair 0.
		assertEquals(speed < 0 ? 0 : 4, fish.getCurrentTileIndex() & ~1);
	}

	@Test
	public void theCountdownEndsTimeMode() {
		F2FGameActivity activity = TestGame.start();
		// Time mode, level index 1, inside index 0, shown as "Level 2-1".
		GameScene game = TestGame.play(activity, 1, 0);
		Sound warning = activity.mResource.getSoundByKey(Resource.SOUNDTURE.SOUND_LIMITED_TIME.mKey);
		TestGame.step(30.5);
		// After 30.5 of 60 seconds the countdown reads "030", and the warning has not started.
		assertTrue(hasText(game, "030"));
		assertFalse(warning.isPlaying());
		TestGame.step(20);
		// The warning loops from 10 seconds left until the game ends.
		assertTrue(hasText(game, "010"));
		assertTrue(warning.isPlaying());
		// At 61.5 seconds time has run out: the game-over dialog is up and the warning loop has
		// stopped.
		TestGame.step(11);
		assertTrue(game.getChildScene() instanceof GameOverDialog);
		assertEquals("Level 2-1 failed", title(activity));
		assertFalse(warning.isPlaying());
	}

	@Test
	public void aLevelPassesAtItsTargetAndTheNextNeedsTheDifference() {
		F2FGameActivity activity = TestGame.start();
		GameScene game = TestGame.play(activity, 0, 0);
		// Catches one fish every 0.3 seconds, for at most 60 tries, until a dialog opens. That
		// dialog is the level pass and names the next target, 80.
		for (int i = 0; i < 60 && game.getChildScene() == null; i++) {
			TestGame.step(0.3);
			TestGame.catchOnNet(game, aFish(game));
		}
		assertTrue(game.getChildScene() instanceof TextDialog);
		assertTrue(TestGame.find(game.getChildScene(), Text.class).stream().anyMatch(t -> t.getText().contains("80")));
		int passed = Integer.parseInt(score(game));
		assertTrue(passed >= 30);
		TestGame.tapText(activity, "OK");

		TestGame.step(0.5);
		TestGame.catchOnNet(game, aFish(game));
		TestGame.step(3);
		// Points earned after passing the first target of 30.
		int got = Integer.parseInt(score(game)) - passed;
		Rectangle blank = (Rectangle) game.getLayer(2).getEntity(1);
		Rectangle progress = (Rectangle) game.getLayer(2).getEntity(2);
		// The bar fills as points gained over the gap between targets. For example, a 200-wide
		// blank and 10 points give 200 * 10 / (80 - 30) = 40.
		assertEquals(blank.getWidth() * got / (80 - 30), progress.getWidth(), 0.01);
	}

	@Test
	public void theMenuKeyMenuResumesAndReplayRestoresTheLevelsStartingScore() {
		F2FGameActivity activity = TestGame.start();
		GameScene game = TestGame.play(activity, 0, 0);
		TestGame.step(1);
		TestGame.catchOnNet(game, aFish(game));
		TestGame.step(3);
		String scored = score(game);
		assertTrue(Integer.parseInt(scored) > 0);

		TestGame.key(activity, KeyEvent.KEYCODE_MENU);
		assertTrue(game.getChildScene() instanceof ContextMenuScene);
		// A second passes with the menu open; the score must be the same after Resume.
		TestGame.step(1);
		TestGame.tapText(activity, "Resume");
		assertNull(game.getChildScene());
		assertEquals(F2FGameActivity.Status.GAME, activity.mState);
		assertEquals(scored, score(game));

		TestGame.key(activity, KeyEvent.KEYCODE_MENU);
		// Replay shows the start hint again, and OK resets the score to this level's starting
		// score of zero.
		TestGame.tapText(activity, "Replay");
		assertTrue(game.getChildScene() instanceof TextDialog);
		TestGame.tapText(activity, "OK");
		assertEquals("000000", score(game));
	}
}
