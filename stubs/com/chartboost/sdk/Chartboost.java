// Stand-in for the Chartboost SDK: logs what it is asked; shows no ads.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	private static final String TAG = "Chartboost";
	private static Chartboost mInstance;

	public static Chartboost sharedChartboost() {
		if (mInstance == null)
			mInstance = new Chartboost();
		return mInstance;
	}

	/**
	 * From here on each method only logs, whereas the Chartboost SDK registers the app, caches ads
	 * and shows them.
	 */
	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		Log.d(TAG, "onCreate " + activity + " appId " + appId + " delegate " + delegate);
	}

	public void startSession() {
		Log.d(TAG, "startSession");
	}

	public void cacheInterstitial() {
		Log.d(TAG, "cacheInterstitial");
	}

	public void showInterstitial() {
		Log.d(TAG, "showInterstitial: no ad is shown");
	}

	public void onStart(Activity activity) {
		Log.d(TAG, "onStart " + activity);
	}

	public void onStop(Activity activity) {
		Log.d(TAG, "onStop " + activity);
	}

	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy " + activity);
	}
}
