/*
 * Flips the saved sound setting and applies it at once. The button label is read again from
 * GameManager's setting on create and after each change.
 */
package com.brimeza.slidethepicture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.creator.creatorlib.structure.Refreshable;
import com.brimeza.slidethepicture.manager.GameManager;
import com.brimeza.slidethepicture.manager.SoundManager;

/**
 * Sound on and off: saved, applied at once to the sounds that play and to every sound after.
 */
public class OptionsActivity extends BaseActivity {

	Button mSound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_options);

		mSound = (Button) findViewById(R.id.sound);
		ShowSound();
	}

	void ShowSound() {
		mSound.setText(GameManager.getInstance().GetSoundOnOff() ? "Sound: On" : "Sound: Off");
	}

	public void OnSoundClick(View view) {
		// Order matters here. The setting is saved first, and sounds already playing are paused or
		// resumed by the new value. init then re-reads the setting, so the click sound that
		// follows already obeys it.
		boolean on = !GameManager.getInstance().GetSoundOnOff();
		GameManager.getInstance().SetSoundOnOff(on);
		SoundManager.getInstance().PAUSESOUND(on);
		SoundManager.getInstance().init();
		SoundManager.getInstance().STARTSOUND(this, SoundManager.SOUND.SOUND_BUTTONCLICK);
		ShowSound();
	}

	public void OnHomeClick(View view) {
		SoundManager.getInstance().STARTSOUND(this, SoundManager.SOUND.SOUND_BUTTONCLICK);
		Intent i = new Intent(OptionsActivity.this, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(i);
	}

	@Override
	public void onRefreshData(Refreshable refreshable, int requestCode) {
	}
}
