// Stand-in for the Facebook Android SDK: who sees what the app posts.
package com.facebook;

public enum SessionDefaultAudience {
	EVERYONE
}
