/*
 * Signs three players in through the guest profile screen and posts a total score for each, in an
 * order that is not their rank. It then checks the leaderboard rows, Ann's rank on the profile
 * screen, and that the same board is shown again after a restart. Each post waits on settle, so
 * the scores reach the board one after another.
 */
package com.brimeza.slidethepicture;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.brimeza.slidethepicture.manager.GameManager;
import com.facebook.Request;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest extends Player {

	/**
	 * Each row gives name, score and rank, with higher scores first, so Ann's 1500 puts her second
	 * between 3000 and 750.
	 */
	static final String BOARD = "[Bob, 3000, 1, Ann, 1500, 2, Cy, 750, 3]";

	/**
	 * The id and name go into system properties before the login click, and the caller gets the
	 * screen that the login starts.
	 */
	static Activity signIn(String id, String name) throws Exception {
		System.setProperty("fb.id", id);
		System.setProperty("fb.name", name);
		Activity guest = start(GuestProfileActivity.class);
		click(guest, "Log in with Facebook");
		return follow(guest);
	}

	/**
	 * settle waits until the post task and all tasks queued before it have run, so the next
	 * player's post starts after this one.
	 */
	static Activity postScore(String id, String name, int total) throws Exception {
		Activity main = signIn(id, name);
		GameManager.getInstance().SetTotalScore(total);
		GameManager.getInstance().PostScoreTask();
		settle();
		return main;
	}

	/**
	 * Flattens the shown texts of every row of the list into one string, in the same form as
	 * BOARD.
	 */
	static String rows(Activity board) {
		List<String> texts = new ArrayList<>();
		ViewGroup list = (ViewGroup) board.findViewById(R.id.list);
		for (int i = 0; i < list.getChildCount(); i++)
			texts(list.getChildAt(i), texts);
		return texts.toString();
	}

	@Test
	public void postedScoresInRankOrderAndSavedForNextTime() throws Exception {
		postScore("2002", "Bob", 3000);
		postScore("3003", "Cy", 750);
		Activity main = postScore("1001", "Ann", 1500);
		click(main, "Leaderboard");
		Activity board = follow(main);
		// The rows fill in from background tasks, so the check polls for up to about five seconds
		// before the assertion reports what is shown.
		waitFor(() -> rows(board).equals(BOARD));
		assertEquals(BOARD, rows(board));

		click(board, "Back");
		main = follow(board);
		click(main, "Profile");
		assertEquals("Rank: 2", text(follow(main), R.id.rank));

		// Singletons start fresh while saved data stays, so the board shown after signing in again
		// must come from what was kept.
		restart();
		main = signIn("1001", "Ann");
		click(main, "Leaderboard");
		synchronized (Request.class) {
			assertEquals(BOARD, rows(follow(main)));
		}
	}
}
