/*
 * Turns the sound off on the options screen and checks that the menu music's volume drops to zero.
 * After a restart and relaunch, the setting still reads Off and the music starts muted. Turning it
 * on again brings the volume back to 1.
 */
package com.brimeza.slidethepicture;

import static com.brimeza.slidethepicture.StartTest.launch;
import static com.brimeza.slidethepicture.StartTest.music;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest extends Player {

	@Test
	public void switchingTheSoundOffMutesTheMusicThatPlaysAndIsKeptAfterARestart() throws Exception {
		Activity menu = launch();
		click(menu, "Options");
		Activity options = follow(menu);
		assertEquals("Sound: On", text(options, R.id.sound));
		click(options, R.id.sound);
		assertEquals("Sound: Off", text(options, R.id.sound));
		// The shadow records the volume last set, so 0 here means the playing menu music was
		// muted, not stopped.
		assertEquals(0f, shadowOf(music()).getLeftVolume(), 0);

		// Only the singletons are reset, so the Off setting has to come from saved data.
		restart();
		menu = launch();
		assertEquals(0f, shadowOf(music()).getLeftVolume(), 0);
		click(menu, "Options");
		options = follow(menu);
		assertEquals("Sound: Off", text(options, R.id.sound));
		click(options, R.id.sound);
		assertEquals(1f, shadowOf(music()).getLeftVolume(), 0);
	}
}
