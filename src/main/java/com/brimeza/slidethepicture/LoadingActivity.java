package com.brimeza.slidethepicture;

import android.content.Intent;
import android.os.Bundle;

import com.creator.creatorlib.structure.Refreshable;
import com.brimeza.slidethepicture.manager.ChartBoostManager;
import com.brimeza.slidethepicture.manager.SoundManager;

/**
 * Opened by the splash: sets up the sound from the saved setting, starts the menu music and a
 * Chartboost session, then opens the main menu.
 */
public class LoadingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SoundManager.getInstance().init();
		SoundManager.getInstance().STARTSOUND(this, SoundManager.SOUND.SOUND_MENUBG);

		ChartBoostManager.getInstance().Init();
		ChartBoostManager.getInstance().ShowAd();

		Intent i = new Intent(LoadingActivity.this, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(i);
		finish();
	}

	@Override
	public void onRefreshData(Refreshable refreshable, int requestCode) {
	}
}
