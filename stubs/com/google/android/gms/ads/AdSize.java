// Stand-in for Google Mobile Ads (Play services): names a banner size; no ads are shown.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
