/*
 * Checks the store's Facebook rewards and purchases. Liking without a login shows a toast. A like
 * earns 100 coins only once the player's id appears among the page fans, and only once. An invite
 * adds 10, and two purchases spend 100 of the 110 coins, leaving too few for a key. A page liked
 * before the first check earns nothing.
 */
package com.brimeza.slidethepicture;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest extends Player {

	/**
	 * Signs Ann in with two friends, using the given comma-separated fan ids, then opens the store
	 * and waits for its background tasks.
	 */
	Activity store(String fans) throws Exception {
		System.setProperty("fb.id", "1001");
		System.setProperty("fb.name", "Ann");
		System.setProperty("fb.friends", "2002,3003");
		System.setProperty("fb.fans", fans);
		Activity guest = start(GuestProfileActivity.class);
		click(guest, "Log in with Facebook");
		Activity main = follow(guest);
		click(main, "Store");
		Activity shop = follow(main);
		settle();
		return shop;
	}

	@Test
	public void likeAndInviteEarnCoinsOnceThatBuyHelpers() throws Exception {
		Activity main = start(MainActivity.class);
		click(main, "Store");
		click(follow(main), "Like our page");
		assertEquals("Log in with Facebook first!", ShadowToast.getTextOfLatestToast());

		// With no fans listed, the like earns nothing.
		Activity shop = store("");
		click(shop, "Like our page");
		settle();
		assertEquals("Coins: 0", text(shop, R.id.coins));
		// Ann's id is now among the fans, so the next like pays 100 coins once the background
		// check ends.
		System.setProperty("fb.fans", "1001");
		click(shop, "Like our page");
		waitFor(() -> text(shop, R.id.coins).equals("Coins: 100"));
		// A second like after the reward adds no coins, as the total after the invite shows.
		click(shop, "Like our page");
		settle();
		click(shop, "Invite friends");
		assertEquals("Coins: 110", text(shop, R.id.coins));

		// The two purchases together take 100 coins, leaving 10. The key purchase then fails and
		// the counts stay the same.
		click(shop, "Buy time freeze");
		click(shop, "Buy hammer");
		assertEquals("[Coins: 10, Keys: 2, Hammers: 3, Time freezes: 3]", texts(shop).subList(0, 4).toString());
		click(shop, "Buy key");
		assertEquals("Not enough coins!", ShadowToast.getTextOfLatestToast());
		assertEquals("[Coins: 10, Keys: 2, Hammers: 3, Time freezes: 3]", texts(shop).subList(0, 4).toString());
	}

	/**
	 * Ann is a fan when the store opens, so the like gives no reward.
	 */
	@Test
	public void pageLikedBeforeEarnsNothing() throws Exception {
		Activity shop = store("1001");
		click(shop, "Like our page");
		settle();
		assertEquals("Coins: 0", text(shop, R.id.coins));
	}
}
