/*
 * Drives the level-select grid and checks how each cell looks, how many stars it shows, and which
 * screen a tap starts. The helpers open the grid from the main menu, scroll to a cell, and read
 * its background resource and star visibility. UnlockTest and ProgressTest reuse them. The game
 * state is set through GameManager after a first start of MainActivity and before the grid is
 * opened.
 */
package com.brimeza.slidethepicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brimeza.slidethepicture.manager.GameManager;
import com.jess.ui.TwoWayGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest extends Player {

	/**
	 * Opens the grid from the menu's Play button and gives it a second to lay out its cells.
	 */
	static Activity levels() throws Exception {
		Activity menu = start(MainActivity.class);
		click(menu, "Play");
		Activity levels = follow(menu);
		idle(1000);
		return levels;
	}

	/**
	 * The grid only keeps visible cells as children, so the child index is counted from the first
	 * visible position. For example, level 36 with position 30 first visible is child 5.
	 */
	static View cell(Activity levels, int level) {
		TwoWayGridView grid = levels.findViewById(R.id.grid_viewlevel);
		grid.setSelection(level - 1);
		idle(100);
		return grid.getChildAt(level - 1 - grid.getFirstVisiblePosition());
	}

	/**
	 * Reads, through the Robolectric shadow, the drawable resource the button's background was
	 * made from, so each state can be compared by id.
	 */
	static int look(View cell) {
		return shadowOf(cell.findViewById(R.id.levelbtn).getBackground()).getCreatedFromResId();
	}

	/**
	 * Gives one character per star, such as "**-" for a cell with the first two stars shown.
	 */
	static String stars(View cell) {
		String s = "";
		for (int id : new int[] { R.id.levelbtnstar1, R.id.levelbtnstar2, R.id.levelbtnstar3 })
			s += cell.findViewById(id).getVisibility() == View.VISIBLE ? "*" : "-";
		return s;
	}

	/**
	 * Fires the grid's item click for the cell at position level - 1, then lets the main looper
	 * run so that any screen start is recorded.
	 */
	static void tap(Activity levels, int level) {
		TwoWayGridView grid = levels.findViewById(R.id.grid_viewlevel);
		grid.performItemClick(cell(levels, level), level - 1, 0);
		idle(200);
	}

	@Test
	public void showsTheLevelsAndPlaysAnUnlockedOne() throws Exception {
		start(MainActivity.class);
		GameManager game = GameManager.getInstance();
		game.SetLevelUnlocked(2, true);
		game.SetLastUnlockLevel(2);
		game.setkeynumber(2);
		game.SetStarCount(3, 1);
		game.SetStarCount(2, 2);
		Activity levels = levels();
		assertEquals("EASY", text(levels, R.id.status));
		// The grid holds 70 levels in all.
		assertEquals(70, ((TwoWayGridView) levels.findViewById(R.id.grid_viewlevel)).getCount());
		// Level 1 is current, level 2 is unlocked, level 3 follows the last unlocked level and
		// shows the key look, and level 4 is locked.
		assertEquals(R.drawable.levelbtnselected, look(cell(levels, 1)));
		assertEquals(R.drawable.levelbtnnormal, look(cell(levels, 2)));
		assertEquals(R.drawable.levelbtnkey, look(cell(levels, 3)));
		assertEquals(R.drawable.levelbtnlocked, look(cell(levels, 4)));
		assertEquals("***", stars(cell(levels, 1)));
		assertEquals("**-", stars(cell(levels, 2)));
		assertEquals("---", stars(cell(levels, 3)));
		assertEquals("2", ((TextView) cell(levels, 2).findViewById(R.id.levelnum)).getText().toString());

		tap(levels, 2);
		assertEquals(2, game.GetCurrentLevel());
		assertEquals(IngameActivity.class, follow(levels).getClass());
	}

	/**
	 * Takes the next started intent off the queue, so a second call returns null unless another
	 * screen was started. The test at 201 relies on this.
	 */
	static String next(Activity screen) {
		Intent i = shadowOf(screen).getNextStartedActivity();
		return i == null ? null : i.getComponent().getShortClassName();
	}

	@Test
	public void hardHalfPlaysTheFourByFourBoard() throws Exception {
		start(MainActivity.class);
		GameManager.getInstance().SetLevelUnlocked(35, true);
		GameManager.getInstance().SetLevelUnlocked(36, true);
		GameManager.getInstance().SetCurrentLevel(36);
		Activity levels = levels();
		assertEquals("HARD", text(levels, R.id.status));
		tap(levels, 36);
		assertEquals(".IngameMediumActivity", next(levels));
	}

	@Test
	public void lockedLevelAfterAnUnlockedOneOffersOnlyTheUnlockScreen() throws Exception {
		Activity levels = levels();
		tap(levels, 2);
		assertEquals(".UnlockActivity", next(levels));
		assertNull(next(levels));
		assertEquals(1, GameManager.getInstance().GetCurrentLevel());
		returnTo(levels);
		tap(levels, 1);
		assertEquals(".IngameActivity", next(levels));
	}

	@Test
	public void levelOneIsAlwaysOpenAndALevelAfterALockedOneDoesNothing() throws Exception {
		start(MainActivity.class);
		GameManager.getInstance().SetLevelUnlocked(1, false);
		Activity levels = levels();
		assertEquals(R.drawable.levelbtnselected, look(cell(levels, 1)));
		tap(levels, 5);
		assertNull(next(levels));
		tap(levels, 1);
		assertEquals(".IngameActivity", next(levels));
	}
}
