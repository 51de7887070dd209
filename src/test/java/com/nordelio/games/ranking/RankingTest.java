/*
 * Drives the ranking screens through the running game. The main menu's ranking button opens them,
 * taps hit shapes on screen, and the assertions read both the shown texts and the local and global
 * score lists the activity holds. The global tests go through the score server started at the
 * app's URL, and the list classes are also built directly to check capacity and a failed server
 * call.
 */
package com.nordelio.games.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;

import com.f2fgames.games.fishfever.R;
import com.nordelio.games.TestGame;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.ranking.GlobalHighScoreList;
import com.nordelio.games.common.ranking.LocalHighScoreList;
import com.nordelio.games.common.ranking.ScoreRecord;
import com.nordelio.games.common.scene.RankingHostScene;
import com.nordelio.games.common.scene.RankingScene;
import com.nordelio.games.common.scene.TextButton;
import com.nordelio.games.scene.MainMenuScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

	/** Taps the main menu's ranking button. */
	private static RankingScene open(F2FGameActivity pActivity) {
		// Expects the engine's current scene to be the main menu, as it is right after
		// TestGame.start or after backing out of the ranking screen.
		TextButton button = ((MainMenuScene) pActivity.getEngine().getScene()).getMainMenuButtons().mRankingButton;
		tap(pActivity, button.mSprite);
		return ((RankingHostScene) pActivity.getEngine().getScene()).getRankingScene();
	}

	/** Taps pShape at its right end, clear of the share icons left of the tab buttons. */
	private static void tap(F2FGameActivity pActivity, Shape pShape) {
		TestGame.tap(pActivity, pShape.getX() + pShape.getWidth() - 5, pShape.getY() + pShape.getHeight() / 2);
		// One second of engine time lets the tap take effect before the caller reads the scene.
		TestGame.step(1);
	}

	private static List<String> shown(F2FGameActivity pActivity) {
		List<String> texts = new ArrayList<String>();
		for (Text text : TestGame.find(pActivity.getEngine().getScene(), Text.class)) {
			texts.add(text.getText());
		}
		return texts;
	}

	/** The change-name button, the name dialog and its OK. */
	private static void rename(F2FGameActivity pActivity, String pName) {
		TestGame.tap(pActivity, 215, 425);
		// The name dialog is a platform AlertDialog; Robolectric keeps the latest one, so its edit
		// field can be filled and OK clicked.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(android.R.id.edit)).setText(pName);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestGame.step(0.1);
	}

	@Test
	public void aFinishedGamesScoreIsRecordedOnceUnderTheDefaultNameThenTheChangedOne() {
		F2FGameActivity activity = TestGame.start();
		// Level index 1 selects the second local list, the one read below through
		// mHighScoreLocalLists.get(1).
		activity.getMGameInfo().setMLevelIndex(1);
		// What the game over dialog leaves when a time-mode game ends.
		CommonConst.LAST_ARENA_SCORE = 120;
		// Opening the ranking records LAST_ARENA_SCORE as one local entry under the default name
		// Player.
		open(activity);
		List<ScoreRecord> local = activity.mHighScoreLocalLists.get(1).mHighScoreLocalTable.localHighScore;
		assertEquals(1, local.size());
		assertTrue(shown(activity).containsAll(Arrays.asList("1", "Player", "120")));

		rename(activity, "Ann");
		assertEquals("Ann", local.get(0).getPlayer());
		assertTrue(shown(activity).contains("Ann"));
		assertFalse(shown(activity).contains("Player"));

		// Leaving and reopening must not record the same score again, and the new name must last:
		// a freshly built list for index 1 still reads Ann.
		TestGame.key(activity, KeyEvent.KEYCODE_BACK);
		open(activity);
		assertEquals(1, local.size());
		assertEquals("Ann", new LocalHighScoreList(activity, 1).mHighScoreLocalTable.localHighScore.get(0).getPlayer());
	}

	@Test
	public void updateSubmitsTheBestAndShowsTheRankedGlobalTable() throws Exception {
		F2FGameActivity activity = TestGame.start();
		ScoreServer.start(activity.getString(R.string.score_server_url));
		try {
			ScoreRecord other = new ScoreRecord();
			// A score from another install, submitted first so that the server holds an entry
			// above this player's 300.
			other.setHighScore("another-install", "?", "Bob", 500, "FR", "1", "");
			assertTrue(activity.mHighScoreGlobalLists.get(0).updateHighScores(other));
			CommonConst.LAST_ARENA_SCORE = 300;
			RankingScene ranking = open(activity);
			tap(activity, ranking.mGlobalButton.mButton);
			assertEquals(1, ranking.mStatus);

			tap(activity, ranking.mButtonUpdate.mButton);
			// Waits while isUpdating is set, for at most 500 rounds, each sleeping 10 ms of real
			// time for the server reply and advancing the engine by 0.02 s.
			for (int i = 0; i < 500 && ranking.isUpdating; i++) {
				Thread.sleep(10);
				TestGame.step(0.02);
			}
			List<ScoreRecord> table = activity.mHighScoreGlobalLists.get(0).mHighScoreGlobalTable.globalHighScore;
			assertEquals("Bob 500 Player 300", table.get(0).getPlayer() + " " + table.get(0).getScore() + " "
					+ table.get(1).getPlayer() + " " + table.get(1).getScore());
			// Rank "2" is the player's best, 300, placed below Bob's 500.
			assertEquals("2", activity.mHighScoreGlobalLists.get(0).mHighScoreGlobalTable.mMyBest.getNo());
			assertTrue(shown(activity).containsAll(Arrays.asList("Bob", "500", "300")));
			// A list built fresh for index 0 sees both rows, so the fetched table was stored.
			assertEquals(2, new GlobalHighScoreList(activity, 0).mHighScoreGlobalTable.globalHighScore.size());
		} finally {
			ScoreServer.stop();
		}
	}

	@Test
	public void aLowerScoreThanAFullListIsNotAddedAndAHigherOneDropsTheLowest() {
		LocalHighScoreList list = new LocalHighScoreList(RuntimeEnvironment.getApplication(), 0);
		// Even on an empty list, a score of 0 is refused with -1.
		assertEquals(-1, list.add("none", 0, "", ""));
		for (int i = 1; i <= LocalHighScoreList.SIZE; i++) {
			// Each score is higher than the one before, so it lands on top and add returns
			// position 0.
			assertEquals(0, list.add("P" + i, i * 10, "", ""));
		}
		// The full list now holds 10 up to SIZE*10, so a 10 only ties the lowest and is refused.
		assertEquals(-1, list.add("low", 10, "", ""));
		assertEquals(1, list.add("high", 95, "", ""));
		List<ScoreRecord> table = list.mHighScoreLocalTable.localHighScore;
		assertEquals(LocalHighScoreList.SIZE, table.size());
		assertEquals("high 2", table.get(1).getPlayer() + " " + table.get(1).getNo());
		// The lowest entry, 10, was pushed out, which leaves 20 at the bottom.
		assertEquals(20, table.get(LocalHighScoreList.SIZE - 1).getScore());
	}

	@Test
	public void anEmptyNameBecomesTheDefaultName() {
		F2FGameActivity activity = TestGame.start();
		CommonConst.LAST_ARENA_SCORE = 50;
		open(activity);
		rename(activity, "Ann");
		// A name of only spaces counts as empty and goes back to Player.
		rename(activity, "  ");
		assertEquals("Player", activity.mHighScoreLocalLists.get(0).mHighScoreLocalTable.localHighScore.get(0).getPlayer());
	}

	@Test
	public void aFailedServerCallLeavesTheTableAsItWas() {
		GlobalHighScoreList list = new GlobalHighScoreList(RuntimeEnvironment.getApplication(), 1);
		ScoreRecord kept = new ScoreRecord();
		kept.setHighScore("another-install", "1", "Bob", 500, "FR", "1", "");
		list.mHighScoreGlobalTable.globalHighScore.add(kept);
		// No server is started in this test, so the fetch fails and returns false.
		assertFalse(list.initializeHighScore());
		assertTrue(list.getNubmer(500) < 0);
		assertEquals(Arrays.asList(kept), list.mHighScoreGlobalTable.globalHighScore);
	}
}
