/*
 * At process start, builds the Simple Facebook configuration from the app id, namespace, a fixed
 * permission list and the EVERYONE default audience, and installs it as the library's global
 * configuration.
 */
package com.brimeza.slidethepicture.fb;

import android.app.Application;

import com.facebook.SessionDefaultAudience;
import com.sromku.simple.fb.Permissions;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.utils.Logger;

public class SampleApplication extends Application {

	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	private static final String APP_NAMESPACE = "Solve Me";

	@Override
	public void onCreate() {
		super.onCreate();

		// Makes the library's debug logging include stack traces.
		Logger.DEBUG_WITH_STACKTRACE = true;

		// Same permission set that FacebookManager.FbLogin uses when it installs its own
		// configuration at login.
		Permissions[] permissions = new Permissions[] {Permissions.BASIC_INFO, Permissions.EMAIL, Permissions.USER_PHOTOS,
				Permissions.USER_BIRTHDAY, Permissions.USER_LOCATION, Permissions.PUBLISH_ACTION,
				Permissions.PUBLISH_STREAM, Permissions.FRIENDS_GAMES_ACTIVITIES, Permissions.USER_GAMES_ACTIVITIES,
				Permissions.FRIENDS_GAMES_READ_ACTIVITIES, Permissions.USER_GAMES_READ_ACTIVITIES, };

		SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
				.setAppId(APP_ID)
				.setNamespace(APP_NAMESPACE)
				.setPermissions(permissions)
				.setDefaultAudience(SessionDefaultAudience.EVERYONE)
				.build();

		SimpleFacebook.setConfiguration(configuration);
	}
}
