// Stand-in for Simple Facebook: signs in one local account given by the run (system properties fb.*), no network.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Session;
import com.sromku.simple.fb.entities.Profile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class SimpleFacebook {
	// Plain static fields: tests reset them by reflection.
	private static SimpleFacebook mInstance = null;
	private static SimpleFacebookConfiguration mConfiguration = null;
	private static Profile mAccount = null;
	private static List<String> mFriends = new ArrayList<String>();

	public interface OnLoginListener {
		void onFail(String reason);
		void onException(Throwable throwable);
		void onThinking();
		void onLogin();
		void onNotAcceptingPermissions();
	}

	public interface OnLogoutListener {
		void onFail(String reason);
		void onException(Throwable throwable);
		void onThinking();
		void onLogout();
	}

	public interface OnProfileRequestListener {
		void onFail(String reason);
		void onException(Throwable throwable);
		void onThinking();
		void onComplete(Profile profile);
	}

	public interface OnInviteListener {
		void onFail(String reason);
		void onException(Throwable throwable);
		void onComplete(List<String> invitedFriends, String requestId);
		void onCancel();
	}

	private SimpleFacebook() {}

	public static SimpleFacebook getInstance(Activity activity) {
		if (mInstance == null) {
			mInstance = new SimpleFacebook();
		}
		return mInstance;
	}

	public static void setConfiguration(SimpleFacebookConfiguration configuration) {
		mConfiguration = configuration;
	}

	/**
	 * Signs in the account of the system properties fb.id, fb.name (first name), fb.picture
	 * (picture URL) and fb.friends (comma-separated), read now. Without fb.id it fails.
	 */
	public void login(OnLoginListener listener) {
		String id = System.getProperty("fb.id", "").trim();
		if (mConfiguration == null) {
			listener.onFail("No configuration set");
			return;
		}
		if (id.isEmpty()) {
			listener.onFail("No account given (fb.id)");
			return;
		}
		String name = System.getProperty("fb.name", id);
		mAccount = new Profile(id, name, System.getProperty("fb.picture"));
		mFriends = new ArrayList<String>();
		for (String friend : Arrays.asList(System.getProperty("fb.friends", "").split(","))) {
			if (!friend.trim().isEmpty()) {
				mFriends.add(friend.trim());
			}
		}
		Session.setActiveSession(new Session(mConfiguration.getAppId(), id, name));
		listener.onLogin();
	}

	public void logout(OnLogoutListener listener) {
		Session.setActiveSession(null);
		mAccount = null;
		mFriends = new ArrayList<String>();
		listener.onLogout();
	}

	/**
	 * Gives the signed-in account's profile with only the asked fields (id, first_name, picture).
	 */
	public void getProfile(Properties properties, OnProfileRequestListener listener) {
		if (Session.getActiveSession() == null || mAccount == null) {
			listener.onFail("Not logged in");
			return;
		}
		listener.onComplete(new Profile(
				properties.has("id") ? mAccount.getId() : null,
				properties.has("first_name") ? mAccount.getFirstName() : null,
				properties.has("picture") ? mAccount.getPicture() : null));
	}

	/**
	 * Invites every friend of the account; with no friends the dialog is cancelled.
	 */
	public void invite(String message, OnInviteListener listener) {
		if (Session.getActiveSession() == null) {
			listener.onFail("Not logged in");
		} else if (mFriends.isEmpty()) {
			listener.onCancel();
		} else {
			listener.onComplete(new ArrayList<String>(mFriends), UUID.randomUUID().toString());
		}
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
