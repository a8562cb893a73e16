// Stand-in for Google Mobile Ads (Play services): an ad request that logs its test devices; no ads are fetched.
package com.google.android.gms.ads;

import android.util.Log;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			Log.d("AdView", "addTestDevice " + deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
