// Stand-in for Google Mobile Ads (Play services): an empty banner view that logs what it is asked; shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private static final String TAG = "AdView";

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		Log.d(TAG, "setAdSize");
	}

	public void setAdUnitId(String adUnitId) {
		Log.d(TAG, "setAdUnitId " + adUnitId);
	}

	public void loadAd(AdRequest adRequest) {
		Log.d(TAG, "loadAd: no ad is shown");
	}
}
