// Stand-in for the RevMob SDK: logs what it is asked; shows no ads.
package com.revmob;

import android.app.Activity;
import android.util.Log;

import com.revmob.ads.link.RevMobLink;

public class RevMob {
	private static final String TAG = "RevMob";

	public static RevMob start(Activity activity, String appId) {
		Log.d(TAG, "start " + activity + " appId " + appId);
		return new RevMob();
	}

	public RevMobLink createAdLink(Activity activity, RevMobAdsListener listener) {
		Log.d(TAG, "createAdLink " + activity);
		return new RevMobLink();
	}
}
