package com.brimeza.slidethepicture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the game at its splash, follows each screen that it opens until the main
 * menu is in front, prints the menu's texts and saves its picture to target/mainmenu.png.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends Player {

	@Test
	public void start() throws Exception {
		Activity screen = start(LicensingActivity.class);
		idle(3000);
		while (!(screen instanceof MainActivity)) {
			System.out.println("Screen: " + screen.getClass().getSimpleName());
			screen = follow(screen);
		}
		idle(1000);
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		for (String text : texts(screen))
			System.out.println("  " + text);

		View root = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/mainmenu.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/mainmenu.png");
	}
}
