/*
 * Checks the launch sequence: a three-second splash, a loading screen that starts the looping menu
 * music at full volume, then the main menu. It also checks a guest's menu: its name, images, ad
 * banner and the screen each button opens. The music and launch helpers are shared with
 * OptionsTest and ProgressTest.
 */
package com.brimeza.slidethepicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brimeza.slidethepicture.manager.GameManager;
import com.brimeza.slidethepicture.manager.SoundManager;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends Player {

	/**
	 * The menu music player is a private SoundManager field read by reflection. A restart replaces
	 * it, so the field is read again on each call.
	 */
	static MediaPlayer music() throws Exception {
		return music("mPlayerMENU");
	}

	static MediaPlayer music(String player) throws Exception {
		Field f = SoundManager.class.getDeclaredField(player);
		f.setAccessible(true);
		return (MediaPlayer) f.get(SoundManager.getInstance());
	}

	/**
	 * The splash needs its full 3000 ms before it starts the loading screen, which in turn starts
	 * the menu.
	 */
	static Activity launch() throws Exception {
		Activity splash = start(LicensingActivity.class);
		idle(3000);
		Activity loading = follow(splash);
		return follow(loading);
	}

	@Test
	public void splashThenLoadingWithMusicThenMenu() throws Exception {
		Activity splash = start(LicensingActivity.class);
		// At 2900 ms nothing has been started yet, and 100 ms later the splash has moved on and is
		// finishing.
		idle(2900);
		assertNull(shadowOf(splash).peekNextStartedActivity());
		idle(100);
		assertTrue(splash.isFinishing());
		Activity loading = follow(splash);
		assertTrue(music().isPlaying());
		assertTrue(music().isLooping());
		assertEquals(1f, shadowOf(music()).getLeftVolume(), 0);
		assertEquals(MainActivity.class, follow(loading).getClass());
	}

	static int image(Activity screen, int id) {
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Clicks the button and checks the class of the screen it started, which removes that intent
	 * from the queue.
	 */
	void opens(Activity menu, String button, Class<?> screen) throws Exception {
		click(menu, button);
		assertEquals(screen, follow(menu).getClass());
	}

	@Test
	public void guestMenu() throws Exception {
		// The first start creates GameManager so the guest name can be set. The second menu then
		// shows it.
		start(MainActivity.class);
		GameManager.getInstance().SetGuestProfileName("Ann");
		Activity menu = start(MainActivity.class);
		assertEquals("Ann", text(menu, R.id.fbtext));
		assertEquals(R.drawable.profilenamebg1, image(menu, R.id.fbimage1));
		assertEquals(R.drawable.profilenamebg2, image(menu, R.id.fbimage2));
		// The ad banner is expected as the first child of the layout.
		assertTrue(((LinearLayout) menu.findViewById(R.id.layout)).getChildAt(0) instanceof AdView);
		opens(menu, "Play", LevelSelectActivity.class);
		opens(menu, "Options", OptionsActivity.class);
		// Without a login, Leaderboard opens the guest profile screen just as Profile does.
		opens(menu, "Leaderboard", GuestProfileActivity.class);
		opens(menu, "Profile", GuestProfileActivity.class);
		opens(menu, "Store", ShopActivity.class);
		// More games starts no activity inside the app.
		click(menu, "More games");
		assertNull(shadowOf(menu).getNextStartedActivity());
	}
}
