/*
 * Plays level 36, which should open the medium in-game screen with a 4 by 4 grid whose
 * black-screen index is the last cell, 15. After the board is shuffled and solved, it waits a
 * second for the game-over screen, using the helpers imported from IngameActivityTest.
 */
package com.brimeza.slidethepicture;

import static com.brimeza.slidethepicture.IngameActivityTest.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IngameMediumActivityTest extends Player {

	@Test
	public void levelAbove35Has16TilesAndIsSolvedByMoves() throws Exception {
		IngameActivity game = play(36);
		assertTrue(game instanceof IngameMediumActivity);
		assertEquals(16, game.gridView.getCount());
		assertEquals(4, game.gridView.getNumColumns());
		assertEquals(15, game.m_BlackScreenIndex);
		shuffle(game);
		assertFalse(solved(game));
		solve(game);
		assertTrue(solved(game));
		idle(1000);
		assertEquals(".GameOverActivity", opened(game));
	}
}
