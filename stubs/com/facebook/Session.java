// Stand-in for the Facebook Android SDK: the signed-in local account's session, no network.
package com.facebook;

import java.util.UUID;

public class Session {
	// The signed-in session, or null. Plain static field: tests reset it by reflection.
	private static volatile Session mActiveSession = null;

	private final String mApplicationId;
	private final String mUserId;
	private final String mUserName;
	private final String mAccessToken;

	public Session(String applicationId, String userId, String userName) {
		mApplicationId = applicationId;
		mUserId = userId;
		mUserName = userName;
		mAccessToken = UUID.randomUUID().toString();
	}

	public static Session getActiveSession() {
		return mActiveSession;
	}

	public static void setActiveSession(Session session) {
		mActiveSession = session;
	}

	public String getApplicationId() {
		return mApplicationId;
	}

	public String getUserId() {
		return mUserId;
	}

	public String getUserName() {
		return mUserName;
	}

	public String getAccessToken() {
		return mAccessToken;
	}
}
