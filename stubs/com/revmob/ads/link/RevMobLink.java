// Stand-in for the RevMob SDK: an ad link that logs when it is opened; opens nothing.
package com.revmob.ads.link;

import android.util.Log;

public class RevMobLink {
	public void open() {
		Log.d("RevMob", "link open: no ad is shown");
	}
}
