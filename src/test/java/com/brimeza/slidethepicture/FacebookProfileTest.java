/*
 * Checks the menu's name under Facebook login and logout. A guest name is saved, then a Facebook
 * login replaces it and loads the player's picture. The details screen lists the player's data.
 * Logging out brings back the guest name, and Profile opens the guest screen again.
 */
package com.brimeza.slidethepicture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookProfileTest extends Player {

	/**
	 * Opens Profile from the menu, saves the name, goes back and returns the new menu.
	 */
	static Activity saveGuestName(Activity main, String name) throws Exception {
		click(main, "Profile");
		Activity guest = follow(main);
		((EditText) guest.findViewById(R.id.guestname)).setText(name);
		click(guest, "Save");
		click(guest, "Back");
		return follow(guest);
	}

	static int pictureWidth(Activity main) {
		Drawable d = ((ImageView) main.findViewById(R.id.fbimage2)).getDrawable();
		// Zero until the menu's image holds a loaded bitmap, so the value can be polled.
		return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null ? ((BitmapDrawable) d).getBitmap().getWidth() : 0;
	}

	@Test
	public void facebookNameOnTheMenuUntilLogOut() throws Exception {
		File png = File.createTempFile("ann", ".png");
		png.deleteOnExit();
		// The picture's width of 7 is the value pictureWidth later waits for.
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
		System.setProperty("fb.id", "1001");
		System.setProperty("fb.name", "Ann");
		System.setProperty("fb.picture", png.toURI().toString());

		// The second save, of " ", trims to empty and is ignored, so the menu still shows Bob.
		Activity main = saveGuestName(saveGuestName(start(MainActivity.class), "Bob"), " ");
		assertEquals("Bob", text(main, R.id.fbtext));

		click(main, "Profile");
		Activity guest = follow(main);
		click(guest, "Log in with Facebook");
		main = follow(guest);
		assertEquals("Ann", text(main, R.id.fbtext));
		Activity menu = main;
		// The picture loads in the background, so the test polls for it before asserting.
		waitFor(() -> pictureWidth(menu) == 7);
		assertEquals(7, pictureWidth(main));

		click(main, "Profile");
		Activity details = follow(main);
		assertEquals("[Ann, Total score: 0, Rank: 0, Log out, Back]", texts(details).toString());
		click(details, "Log out");
		main = follow(details);
		assertEquals("Bob", text(main, R.id.fbtext));
		click(main, "Profile");
		assertEquals(GuestProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
