/*
 * Sets stars, an unlocked level, the current level, coins, keys and hammers, then restarts the
 * singletons and launches the game again. It checks that the level grid and the store show the
 * saved values.
 */
package com.brimeza.slidethepicture;

import static com.brimeza.slidethepicture.LevelSelectTest.cell;
import static com.brimeza.slidethepicture.LevelSelectTest.look;
import static com.brimeza.slidethepicture.LevelSelectTest.stars;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brimeza.slidethepicture.manager.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest extends Player {

	@Test
	public void progressIsKeptAcrossRestarts() throws Exception {
		start(MainActivity.class);
		GameManager game = GameManager.getInstance();
		game.SetStarCount(3, 1);
		game.SetLevelUnlocked(2, true);
		game.SetCurrentLevel(2);
		game.SetCoins(110);
		game.SetKeyCount(1);
		game.SetHammerCount(0);

		// Everything after this reads back through new singletons, so each value has to survive as
		// saved data.
		restart();
		Activity menu = StartTest.launch();
		click(menu, "Play");
		Activity levels = follow(menu);
		idle(1000);
		assertEquals("***", stars(cell(levels, 1)));
		// Level 2 was made current before the restart, so it is the cell that shows the selected
		// look.
		assertEquals(R.drawable.levelbtnselected, look(cell(levels, 2)));
		// The menu activity is still live after opening the levels screen, so its Store button can
		// be clicked directly.
		click(menu, "Store");
		Activity store = follow(menu);
		assertEquals("Coins: 110", text(store, R.id.coins));
		assertEquals("Keys: 1", text(store, R.id.keys));
		assertEquals("Hammers: 0", text(store, R.id.hammers));
	}
}
