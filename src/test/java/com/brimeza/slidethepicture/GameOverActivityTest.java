/*
 * Drives the game-over screen. A real solve of level 3 while signed in must show three stars,
 * store the score, unlock level 4, post the score to the leaderboard and restart the in-game music
 * on Replay. The buttons must also open the right screens around the level 35 boundary and after
 * level 70.
 */
package com.brimeza.slidethepicture;

import static com.brimeza.slidethepicture.IngameActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import com.brimeza.slidethepicture.manager.GameManager;
import com.brimeza.slidethepicture.structure.LeaderboardData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameOverActivityTest extends Player {

	@Test
	public void solvedLevelShowsStarsUnlocksNextAndPostsTheScore() throws Exception {
		LeaderboardTest.signIn("1001", "Ann");
		IngameActivity game = play(3);
		shuffle(game);
		solve(game);
		// Waits out the second between the solve and the opening of the game-over screen.
		idle(1000);
		Activity over = follow(game);
		for (int star : new int[] { R.id.star1, R.id.star2, R.id.star3 })
			assertEquals(View.VISIBLE, over.findViewById(star).getVisibility());
		assertEquals("Excellent", text(over, R.id.status));
		assertEquals("Score: 1000", text(over, R.id.score));
		assertEquals("Total score: 1000", text(over, R.id.totalscore));
		GameManager gm = GameManager.getInstance();
		assertTrue(gm.GetLevelUnlocked(4));
		gm.GetScoreListTask();
		settle();
		LeaderboardData top = (LeaderboardData) gm.getData().get(0);
		assertEquals("1001", top.GetProfileId());
		assertEquals("1000", top.getScore());
		// The playing loop is taken before Replay, so the test can check that the new game ends it
		// and plays its own.
		MediaPlayer loop = StartTest.music("mPlayerINGAME");
		click(over, "Replay");
		follow(over);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(loop).getState());
		assertTrue(StartTest.music("mPlayerINGAME").isPlaying());
	}

	@Test
	public void nextReplayAndLevelsOpenTheirScreens() throws Exception {
		start(LevelSelectActivity.class);
		GameManager.getInstance().SetCurrentLevel(35);
		Activity over = start(GameOverActivity.class);
		// Next from level 35 opens 36, the first 4x4 level, and makes it current.
		click(over, "Next");
		assertEquals(".IngameMediumActivity", opened(over));
		assertEquals(36, GameManager.getInstance().GetCurrentLevel());
		// Replay still uses the screen's own level, 35, even though Next already set 36 as
		// current.
		click(over, "Replay");
		assertEquals(".IngameActivity", opened(over));
		assertEquals(35, GameManager.getInstance().GetCurrentLevel());
		click(over, "Levels");
		assertEquals(".LevelSelectActivity", opened(over));
		GameManager.getInstance().SetCurrentLevel(70);
		over = start(GameOverActivity.class);
		// Level 70 is not below the level count, so Next falls back to the level select.
		click(over, "Next");
		assertEquals(".LevelSelectActivity", opened(over));
	}
}
