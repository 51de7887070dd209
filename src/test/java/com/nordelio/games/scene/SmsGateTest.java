/*
 * Tests the SMS unlock met on passing into level row 5. It covers the unlock AlertDialog, the
 * reply to each send, whether key "105" is stored as read back by loadSMSPreferences, and where
 * each button leads. The helper plays row 4 and catches a pearl. answer clicks a button on
 * Robolectric's latest alert dialog and steps the clock so the reply can run. The second test
 * swaps mSmsBilling for a lambda that reports paid at once.
 */
package com.nordelio.games.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.nordelio.games.TestGame;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.LevelOptionScene;
import com.nordelio.games.common.scene.dialog.TextDialog;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Level row 5 (key 105) is sold by SMS; the billing stand-in never answers paid. */
@RunWith(RobolectricTestRunner.class)
public class SmsGateTest {

	/** Plays row 4 and catches a pearl (1000 points), which passes into row 5. */
	private static GameScene passIntoTheGatedLevel(F2FGameActivity pActivity) {
		GameScene game = TestGame.play(pActivity, 0, 4);
		AnimatedSprite pearl = null;
		// Searches for a pearl for up to 60 half-second steps, 30 seconds; if none shows, null is
		// handed to catchOnNet.
		for (int i = 0; i < 60 && pearl == null; i++) {
			TestGame.step(0.5);
			// Pearls are the plain animated sprites besides the ship.
			for (AnimatedSprite sprite : TestGame.find(game, AnimatedSprite.class)) {
				if (sprite.getClass() == AnimatedSprite.class && sprite != game.mSpriteShip) {
					pearl = sprite;
				}
			}
		}
		TestGame.catchOnNet(game, pearl);
		// Three seconds let the pearl's points land, which passes row 4 and brings up the unlock
		// dialog.
		TestGame.step(3);
		return game;
	}

	/**
	 * Returns the dialog that was clicked, not any dialog the click opened. The 0.1-second step
	 * lets the game act on the click before the next check.
	 */
	private static AlertDialog answer(int pButton) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(pButton).performClick();
		TestGame.step(0.1);
		return dialog;
	}

	@Test
	public void sendingIsAnsweredUnpaidAndTheLevelStaysLockedThenCancelReturnsToTheModeChoice() {
		F2FGameActivity activity = TestGame.start();
		passIntoTheGatedLevel(activity);
		assertEquals("Unlock level", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("The message could not be sent.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		TestGame.step(1);
		// A failed send leaves key "105" unstored, and Send can be pressed again.
		assertFalse(activity.loadSMSPreferences("105"));

		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("The message could not be sent.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The negative button gives up and goes back to the mode choice with the level still
		// locked.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.getEngine().getScene() instanceof LevelOptionScene);
		assertFalse(activity.loadSMSPreferences("105"));
	}

	@Test
	public void aPaidAnswerKeepsTheKeyAndPlayMovesOnToTheLevel() {
		F2FGameActivity activity = TestGame.start();
		activity.mSmsBilling = (pContext, pCallback) -> pCallback.onResult(true);
		GameScene game = passIntoTheGatedLevel(activity);
		answer(DialogInterface.BUTTON_POSITIVE);
		// The paid reply stores key "105" before the confirmation message is shown.
		assertTrue(activity.loadSMSPreferences("105"));
		assertEquals("The level is unlocked.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Confirming continues into row 5 itself: its start hint names the target 1600.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.getChildScene() instanceof TextDialog);
		assertTrue(TestGame.find(game.getChildScene(), Text.class).stream().anyMatch(t -> t.getText().contains("1600")));
	}
}
