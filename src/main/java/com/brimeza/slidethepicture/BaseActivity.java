package com.brimeza.slidethepicture;

import android.app.Activity;
import android.os.Bundle;

import com.creator.creatorlib.structure.RefreshDataListener;
import com.brimeza.slidethepicture.manager.GameManager;

/**
 * Every screen extends this. The screen in front is GameManager's current activity, through which
 * all settings are read and written, and the one listener for its tasks' results.
 */
public abstract class BaseActivity extends Activity implements RefreshDataListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SetFront();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SetFront();
	}

	private void SetFront() {
		GameManager.getInstance().setCurrentActivity(this);
		GameManager.getInstance().setOnRefreshListener(this, true);
	}
}
