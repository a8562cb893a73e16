/*
 * Checks the unlock screen. A key opens the level after the last unlocked one and updates the key
 * count, the current level and the last unlocked level. Without keys, the screen offers the store
 * in a dialog and changes nothing.
 */
package com.brimeza.slidethepicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brimeza.slidethepicture.LevelSelectTest.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brimeza.slidethepicture.manager.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest extends Player {

	@Test
	public void aKeyUnlocksTheNextLevel() throws Exception {
		// From a fresh state, tapping level 2 opens the unlock screen, which shows 2 keys. Using
		// one leaves 1 and makes 2 the last unlocked level.
		Activity levels = levels();
		tap(levels, 2);
		Activity unlock = follow(levels);
		assertEquals("2", text(unlock, R.id.keystore));
		click(unlock, "Use a key");
		GameManager game = GameManager.getInstance();
		assertEquals(1, game.GetKeyCount());
		assertEquals(2, game.GetLastUnlockLevel());
		// The unlock screen then reopens the grid with level 2 current and level 3 showing the key
		// look.
		levels = follow(unlock);
		idle(1000);
		assertEquals(R.drawable.levelbtnnormal, look(cell(levels, 1)));
		assertEquals(R.drawable.levelbtnselected, look(cell(levels, 2)));
		assertEquals(R.drawable.levelbtnkey, look(cell(levels, 3)));
	}

	@Test
	public void theKeyOpensTheLevelAfterTheLastUnlockedOneWhateverTheCurrentLevel() throws Exception {
		Activity unlock = start(UnlockActivity.class);
		GameManager game = GameManager.getInstance();
		game.SetLevelUnlocked(2, true);
		game.SetLevelUnlocked(3, true);
		game.SetLastUnlockLevel(3);
		click(unlock, "Use a key");
		assertTrue(game.GetLevelUnlocked(4));
		assertEquals(4, game.GetCurrentLevel());
		assertEquals(4, game.GetLastUnlockLevel());
		assertEquals(4, game.getkeynumber());
	}

	@Test
	public void noKeysOffersTheStore() throws Exception {
		Activity unlock = start(UnlockActivity.class);
		GameManager.getInstance().SetKeyCount(0);
		click(unlock, "Use a key");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No more keys!", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals(ShopActivity.class, follow(unlock).getClass());
		assertFalse(GameManager.getInstance().GetLevelUnlocked(2));
		assertEquals(0, GameManager.getInstance().GetKeyCount());
	}
}
