package com.brimeza.slidethepicture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimeza.slidethepicture.manager.FacebookManager;
import com.brimeza.slidethepicture.manager.GameManager;
import com.brimeza.slidethepicture.manager.ImageManager;
import com.brimeza.slidethepicture.manager.ScoreListManager;
import com.brimeza.slidethepicture.manager.SoundManager;
import com.facebook.Request;
import com.facebook.Session;
import com.sromku.simple.fb.SimpleFacebook;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part, shared by the start and the tests: plays the game as a player does under
 * Robolectric, following each screen that the game starts.
 */
public abstract class Player {

	@Before
	public void newProcess() throws Exception {
		// Robolectric has no media: tell its MediaPlayer shadow that every sound lasts a second.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		restart();
		Session.setActiveSession(null);
		set(Request.class, "mScores", new HashMap<>());
		set(SimpleFacebook.class, "mAccount", null);
		for (String key : new String[] { "fb.id", "fb.name", "fb.picture", "fb.friends", "fb.fans" })
			System.clearProperty(key);
	}

	/** A new process: the game's singletons start again; saved settings stay. */
	static void restart() throws Exception {
		for (Class<?> c : new Class<?>[] { GameManager.class, SoundManager.class, FacebookManager.class,
				ScoreListManager.class, ImageManager.class, SimpleFacebook.class })
			set(c, "mInstance", null);
	}

	static void set(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Opens the screen that the given one started last. */
	@SuppressWarnings("unchecked")
	static Activity follow(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** Back on this screen once the screen that it opened has closed. */
	static void returnTo(Activity screen) throws Exception {
		Field f = ShadowActivity.class.getDeclaredField("controller");
		f.setAccessible(true);
		((ActivityController<?>) f.get(shadowOf(screen))).pause().stop().restart().resume();
		idle(0);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Lets the main looper and the tasks' background threads run until the condition holds. */
	static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			idle(10);
			Thread.sleep(10);
		}
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle(0);
	}

	/** Clicks the view that shows this word: the layouts give their buttons no id. */
	static void click(Activity screen, String word) {
		ArrayList<View> found = new ArrayList<>();
		screen.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		found.removeIf(v -> !((TextView) v).getText().toString().equals(word));
		found.get(0).performClick();
		idle(0);
	}

	/** Waits until the AsyncTasks started so far have run (they run one after another). */
	static void settle() throws Exception {
		boolean[] done = { false };
		new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... none) {
				return null;
			}

			protected void onPostExecute(Void none) {
				done[0] = true;
			}
		}.execute();
		waitFor(() -> done[0]);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The texts shown on a screen, in the order of its views. */
	static List<String> texts(View view, List<String> out) {
		if (view instanceof TextView && view.isShown())
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
		return out;
	}

	static List<String> texts(Activity screen) {
		return texts(screen.getWindow().getDecorView(), new ArrayList<String>());
	}
}
