/*
 * Lazily created singleton around the Chartboost shared instance, used to show interstitial ads.
 * Init must run before ShowAd, because only Init assigns mChartboost. Init binds the SDK to
 * whichever activity GameManager reports as current. The delegate allows every request and display
 * and only logs the SDK's event callbacks.
 */
package com.brimeza.slidethepicture.manager;

import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

public class ChartBoostManager {
	
	private static ChartBoostManager mInstance = null;
	Chartboost mChartboost;
	
	String appId = "YOUR_CHARTBOOST_APP_ID";
	String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";

	private ChartBoostManager() {}

	/**
	 * Creates the instance on first call and returns that same object afterwards.
	 */
	public static ChartBoostManager getInstance() {
		if (mInstance == null)
			mInstance = new ChartBoostManager();
		return mInstance;
	}

	
	/**
	 * Calling Init again rebinds the shared instance to the activity that is current at that
	 * moment.
	 */
	public void Init() {
		
		// Configure the Chartboost shared instance
	    mChartboost = Chartboost.sharedChartboost();
		mChartboost.onCreate(GameManager.getInstance().getCurrentActivity(), appId, appSignature, chartBoostDelegate);
	}
	
	/**
	 * Starts a session before asking for an interstitial. With the delegate below, the SDK is
	 * always allowed to request and display it.
	 */
	public void ShowAd() {
		mChartboost.startSession();
	    mChartboost.showInterstitial();
	}
	
	/**
	 * Every should callback returns true, so interstitials and the more-apps view may be requested
	 * and shown, including in the first session. The did callbacks have no effect beyond logging.
	 */
	private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {

		@Override
		public boolean shouldDisplayInterstitial(String location) {
			Log.i("delegate", "SHOULD DISPLAY INTERSTITIAL '" + location
					+ "'?");
			return true;
		}

		@Override
		public boolean shouldRequestInterstitial(String location) {
			Log.i("delegate", "SHOULD REQUEST INSTERSTITIAL '" + location
					+ "'?");
			return true;
		}

		@Override
		public void didCacheInterstitial(String location) {
			Log.i("delegate", "location");
		}

		@Override
		public void didFailToLoadInterstitial(String location) {
			Log.i("delegate", "failed to load");
		}

		@Override
		public void didDismissInterstitial(String location) {
			Log.i("delegate", "DISMISSED");
		}

		@Override
		public void didCloseInterstitial(String location) {
			Log.i("delegate", "INSTERSTITIAL CLOSED");
		}

		@Override
		public void didClickInterstitial(String location) {
			Log.i("delegate ", "DID CLICK INTERSTITIAL '" + location + "'");
		}

		@Override
		public void didShowInterstitial(String location) {
			Log.i("delegate", "INTERSTITIAL '" + location + "' SHOWN");
		}

		@Override
		public void didFailToLoadUrl(String url) {
			Log.i("delegate", "URL '" + url + "' REQUEST FAILED");
		}

		@Override
		public boolean shouldDisplayLoadingViewForMoreApps() {
			return true;
		}

		@Override
		public boolean shouldRequestMoreApps() {
			return true;
		}

		@Override
		public boolean shouldDisplayMoreApps() {
			Log.i("delegate", "SHOULD DISPLAY MORE APPS?");
			return true;
		}

		@Override
		public void didFailToLoadMoreApps() {
			Log.i("delegate", "MORE APPS REQUEST FAILED");
		}

		@Override
		public void didCacheMoreApps() {
			Log.i("delegate", "MORE APPS CACHED");
		}

		@Override
		public void didDismissMoreApps() {
			Log.i("delegate", "MORE APPS DISMISSED");
		}

		@Override
		public void didCloseMoreApps() {
			Log.i("delegate", "MORE APPS CLOSED");
		}

		@Override
		public void didClickMoreApps() {
			Log.i("delegate", "MORE APPS CLICKED");
		}

		@Override
		public void didShowMoreApps() {
			Log.i("delegate", "MORE APPS SHOWED");
		}

		@Override
		public boolean shouldRequestInterstitialsInFirstSession() {
			return true;
		}

	};

}
