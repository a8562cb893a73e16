package com.brimeza.slidethepicture;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.creator.creatorlib.structure.Refreshable;

public class LicensingActivity extends BaseActivity{

	private static int SPLASH_TIME_OUT = 3000;
	private Handler mHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_licensing);
		
		// After SPLASH_TIME_OUT (3000 ms) this opens LoadingActivity and finishes, so Back cannot
		// return here. Leaving with Back first cancels it.
		mHandler.postDelayed(new Runnable() {
		/*			
			 * Showing splash screen with a timer.
			 */

			@Override
			public void run() {
				// This method will be executed once the timer is over
				// Start the loading screen
				Intent i = new Intent(LicensingActivity.this, LoadingActivity.class);
				startActivity(i);

				// close this activity
				finish();
			}
		}, SPLASH_TIME_OUT);
	}
	
	@Override
	protected void onDestroy() {
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onRefreshData(Refreshable refreshable, int requestCode) {		
	}
}
