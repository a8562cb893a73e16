/*
 * Plays the 3x3 puzzle through its screen. Helpers open a level from the level select, shuffle,
 * slide tiles by touch, undo the shuffle and answer dialogs. The tests cover the shuffle and the
 * clock, the Show button, the hammer and time freeze with their store prompts, and pausing. They
 * also cover the rule that only a tile beside the blank moves, touches outside every tile, and how
 * the solve time sets stars and score.
 */
package com.brimeza.slidethepicture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brimeza.slidethepicture.manager.GameManager;
import com.jess.ui.TwoWayGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class IngameActivityTest extends Player {

	/** Taps the level on the level select and opens the puzzle that it starts. */
	static IngameActivity play(int level) throws Exception {
		LevelSelectActivity levels = start(LevelSelectActivity.class);
		// The level before is unlocked too, with 1 as the floor for level 1. The grid is then
		// tapped at the zero-based position level - 1.
		GameManager.getInstance().SetLevelUnlocked(Math.max(level - 1, 1), true);
		GameManager.getInstance().SetLevelUnlocked(level, true);
		((TwoWayGridView) levels.findViewById(R.id.grid_viewlevel)).performItemClick(null, level - 1, 0);
		idle(200);
		return (IngameActivity) follow(levels);
	}

	/** Taps to shuffle and waits for its last step (a 4x4 shuffle takes 7.5 s, more than one waitFor). */
	static void shuffle(IngameActivity game) throws Exception {
		click(game, R.id.taptext);
		for (int i = 0; i < 3 && !game.mClickActive; i++)
			waitFor(() -> game.mClickActive);
		idle(300);
	}

	/** Touches the tile and drags. */
	static void swipe(IngameActivity game, int tile) {
		View cell = game.gridView.getChildAt(tile);
		// Drags from the tile's centre, in the grid's own coordinates.
		drag(game, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
	}

	/** Touches the board at this point and drags. */
	static void drag(IngameActivity game, float x, float y) {
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP })
			game.gridView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
		idle(20);
	}

	/** Shuffles level 1 and taps the tool: its tip shows the first time, and a tap on the tip uses one of the two. */
	static IngameActivity useForTheFirstTime(int tool, int tip) throws Exception {
		IngameActivity game = play(1);
		shuffle(game);
		click(game, tool);
		assertEquals(View.VISIBLE, game.findViewById(tip).getVisibility());
		click(game, tip);
		assertEquals("1", text(game, tool));
		return game;
	}

	/** Slides the tiles back along the shuffle's planned moves. */
	static void solve(IngameActivity game) {
		// The first entry of each shuffle step is the tile it moved. Sliding those tiles back in
		// reverse order, from TotalSwapIndex - 1 down to 0, restores the board.
		for (int i = game.TotalSwapIndex - 1; i >= 0; i--)
			swipe(game, game.mShuffleSteps[i][0]);
	}

	static boolean solved(IngameActivity game) {
		for (int i = 0; i < game.NumSlides; i++)
			if (game.mSlideData[i].getCurrentPos() != i)
				return false;
		return true;
	}

	static void answer(String title, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		// The latest dialog's title is checked first, so a wrong dialog fails the test instead of
		// being answered.
		dialog.getButton(button).performClick();
		idle(0);
	}

	static String opened(Activity screen) {
		return shadowOf(screen).getNextStartedActivity().getComponent().getShortClassName();
	}

	@Test
	public void tapShufflesThenSwipesSolveAgainstTheClock() throws Exception {
		IngameActivity game = play(1);
		assertTrue(solved(game));
		shuffle(game);
		assertEquals(View.GONE, game.tapView.getVisibility());
		assertFalse(solved(game));
		waitFor(() -> text(game, R.id.timer).equals("00:01"));
		assertEquals("00:01", text(game, R.id.timer));
		solve(game);
		// Each undo slide counts as one step, so the step count equals the number of shuffle
		// moves.
		assertEquals(game.TotalSwapIndex, game.steps);
		// Solving stops input and shows the whole picture; a second later the game-over screen
		// opens.
		assertFalse(game.mClickActive);
		assertEquals(View.VISIBLE, game.finalimage.getVisibility());
		idle(1000);
		assertEquals(".GameOverActivity", opened(game));
	}

	@Test
	public void shuffleKeepsTheBoardWhenTheScreenLags() throws Exception {
		IngameActivity game = play(1);
		click(game, R.id.taptext);
		// Blocking the main thread while the shuffle runs makes its steps arrive late. The board
		// must still be solvable by the planned moves.
		Thread.sleep(1400);
		waitFor(() -> game.mClickActive);
		idle(300);
		solve(game);
		assertTrue(solved(game));
	}

	@Test
	public void showDisplaysTheWholePictureForAMoment() throws Exception {
		IngameActivity game = play(1);
		shuffle(game);
		click(game, "Show");
		assertEquals(View.VISIBLE, game.finalimage.getVisibility());
		assertEquals(View.GONE, game.gridView.getVisibility());
		assertFalse(game.mClickActive);
		// Within 3.9 seconds the picture hides again and input returns.
		idle(3900);
		assertEquals(View.GONE, game.finalimage.getVisibility());
		assertEquals(View.VISIBLE, game.gridView.getVisibility());
		assertTrue(game.mClickActive);
	}

	@Test
	public void hammerSwapsAnyTwoTilesThenOffersTheStore() throws Exception {
		IngameActivity game = useForTheFirstTime(R.id.hammer, R.id.hammertiptext);
		// On a 3x3 board, a cell four on (mod 9) is never beside the blank: blank 8, for example,
		// gives 3, so only the hammer can swap the two.
		int blank = game.m_BlackScreenIndex, far = (blank + 4) % 9;
		Drawable tile = game.mSlideData[far].getDrawable();
		swipe(game, blank);
		swipe(game, far);
		// Once the swap's animation ends, the tile drawn at far sits in the blank's old cell and
		// the blank has moved to far.
		idle(800);
		assertSame(tile, game.mSlideData[blank].getDrawable());
		assertEquals(far, game.m_BlackScreenIndex);
		click(game, R.id.hammer);
		assertEquals("0", text(game, R.id.hammer));
		int other = (far + 4) % 9;
		swipe(game, other);
		swipe(game, far);
		idle(800);
		assertEquals(other, game.m_BlackScreenIndex);
		// The slide data at the blank's new cell carries position NumSlides - 1, the blank's own.
		assertEquals(game.NumSlides - 1, game.mSlideData[other].getCurrentPos());
		click(game, R.id.hammer);
		answer("No more hammer!", AlertDialog.BUTTON_POSITIVE);
		Activity shop = follow(game);
		// 50 coins is exactly the hammer's price.
		GameManager.getInstance().SetCoins(50);
		click(shop, "Buy hammer");
		click(shop, "Back");
		returnTo(game);
		assertEquals("1", text(game, R.id.hammer));
		click(game, R.id.hammer);
		assertEquals("0", text(game, R.id.hammer));
	}

	@Test
	public void timeFreezeStopsTheClockThenOffersTheStore() throws Exception {
		IngameActivity game = useForTheFirstTime(R.id.freezetime, R.id.freezetimertiptext);
		int seconds = game.seconds;
		// While the freeze lasts, its count falls from its start and the seconds hold still.
		waitFor(() -> game.m_FreezeTimerCount < 10);
		assertEquals(seconds, game.seconds);
		// on to the freeze's last second
		game.m_FreezeTimerCount = 1;
		waitFor(() -> game.seconds > seconds);
		click(game, R.id.freezetime);
		assertEquals("0", text(game, R.id.freezetime));
		assertTrue(game.m_CheckFreezeTimer);
		// The second freeze also ends once its count is run down to its last second.
		game.m_FreezeTimerCount = 1;
		waitFor(() -> !game.m_CheckFreezeTimer);
		click(game, R.id.freezetime);
		answer("No more time freeze!", AlertDialog.BUTTON_POSITIVE);
		assertEquals(".ShopActivity", opened(game));
		// The music player that is current once the store has opened. By the end it must have
		// ended, and another player must be playing.
		MediaPlayer menu = StartTest.music();
		returnTo(game);
		int later = game.seconds;
		waitFor(() -> game.seconds > later);
		// The clock runs again after the return, so the game was not left paused.
		assertFalse(game.m_paused);
		click(game, R.id.freezetime);
		answer("No more time freeze!", AlertDialog.BUTTON_POSITIVE);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(menu).getState());
		assertTrue(StartTest.music().isPlaying());
	}

	@Test
	public void pauseAndBackOfferToQuitToTheLevels() throws Exception {
		IngameActivity game = play(1);
		shuffle(game);
		click(game, "Pause");
		assertTrue(game.m_paused);
		answer("Game Paused!", AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.m_paused);
		game.onBackPressed();
		answer("Game Paused!", AlertDialog.BUTTON_POSITIVE);
		assertEquals(".LevelSelectActivity", opened(game));
	}

	@Test
	public void slideTakesOnlyATileBesideTheBlank() throws Exception {
		IngameActivity game = play(1);
		game.mClickActive = true;
		// Pairs of the tile swiped and the blank expected after, starting from the solved board
		// with the blank at 8. Tiles 7 and 6 slide in; 5 is not beside 6, so the blank stays. Tile
		// 3 slides in from above; 5 is not beside 3. Then 4 and 5 slide, and 6 is not beside 5.
		int[][] tileThenBlank = { { 7, 7 }, { 6, 6 }, { 5, 6 }, { 3, 3 }, { 5, 3 }, { 4, 4 }, { 5, 5 }, { 6, 5 } };
		for (int[] move : tileThenBlank) {
			swipe(game, move[0]);
			assertEquals(move[1], game.m_BlackScreenIndex);
		}
		// Only the five slides that moved count: 7, 6, 3, 4 and 5.
		assertEquals(5, game.steps);
	}

	@Test
	@Config(qualifiers = "420dpi")
	public void touchOnTheBoardsEdgeOutsideEveryTileMovesNothing() throws Exception {
		IngameActivity game = play(1);
		game.mClickActive = true;
		swipe(game, 5);
		swipe(game, 2);
		// The board's bottom-right corner pixel, both coordinates taken from the width, which lies
		// outside every tile at 420dpi.
		float edge = game.gridView.getWidth() - 1;
		drag(game, edge, edge);
		// After tiles 5 and 2 slide, the blank is at 2, and the edge drag changes neither the
		// blank nor the step count.
		assertEquals(2, game.m_BlackScreenIndex);
		assertEquals(2, game.steps);
		game.EnableHammer();
		// With the hammer on, the edge drag picks no tile either. Swiping 0 then 2 swaps those two
		// and moves the blank to 0, though 0 is not beside 2.
		drag(game, edge, edge);
		swipe(game, 0);
		swipe(game, 2);
		idle(800);
		assertEquals(0, game.m_BlackScreenIndex);
	}

	@Test
	public void solveTimeGivesStarsAndOnlyAnImprovementAddsToTheTotal() throws Exception {
		IngameActivity game = play(2);
		GameManager gm = GameManager.getInstance();
		// Rows of minutes, stars and score: 2 minutes gives 1 star and 500, 1 minute gives 2 stars
		// and 750, and 0 minutes gives 3 stars and 1000. The total follows each better score.
		int[][] minutesStarsScore = { { 2, 1, 500 }, { 1, 2, 750 }, { 0, 3, 1000 } };
		for (int[] run : minutesStarsScore) {
			game.minutes = run[0];
			game.StartGameOver();
			assertEquals(run[1], gm.GetStarCount(2));
			assertEquals(run[2], gm.GetScore(2));
			assertEquals(run[2], gm.GetTotalScore());
		}
		// A slower 3-minute run, then a repeat 1000, change neither the level score nor the total.
		game.minutes = 3;
		game.StartGameOver();
		game.minutes = 0;
		game.StartGameOver();
		assertEquals(1000, gm.GetScore(2));
		assertEquals(1000, gm.GetTotalScore());
	}

	@Test
	public void clockCountsSixtySecondsAMinuteAndShowsAnyTime() throws Exception {
		IngameActivity game = play(1);
		game.m_paused = false;
		game.seconds = 58;
		// The label is written before the count moves on, so once seconds leaves 58 the label
		// still reads 00:58 and minutes stays 0.
		waitFor(() -> game.seconds != 58);
		assertEquals("00:58", text(game, R.id.timer));
		assertEquals(0, game.minutes);
		game.minutes = 10;
		game.seconds = 20;
		waitFor(() -> game.seconds != 20);
		// Minutes above 9 show with two digits.
		assertEquals("10:20", text(game, R.id.timer));
	}
}
