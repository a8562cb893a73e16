/*
 * Singleton that runs Facebook login, profile lookup, logout and invites through Simple Facebook.
 * FbLogin remembers the calling activity, installs the configuration and starts login; a
 * successful login requests the profile. Profile completion stores the login flag, id, picture URL
 * and first name in GameManager, then opens MainActivity from the remembered activity. A completed
 * invite adds 10 coins and tells the current activity to refresh. The public mSimpleFacebook is
 * not assigned in this class, so callers must set it before FbLogin, FbInvite or FbLogOut.
 */
package com.brimeza.slidethepicture.manager;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.SessionDefaultAudience;
import com.brimeza.slidethepicture.MainActivity;
import com.brimeza.slidethepicture.structure.LeaderboardData;
import com.sromku.simple.fb.Permissions;
import com.sromku.simple.fb.Properties;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebook.OnInviteListener;
import com.sromku.simple.fb.SimpleFacebook.OnLoginListener;
import com.sromku.simple.fb.SimpleFacebook.OnLogoutListener;
import com.sromku.simple.fb.SimpleFacebook.OnProfileRequestListener;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.utils.Attributes;
import com.sromku.simple.fb.utils.PictureAttributes;

import java.util.List;

public class FacebookManager{
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	private static final String APP_NAMESPACE ="Solve Me" ;
	
	/**
	 * Replaced by a new empty LeaderboardData each time a profile arrives; nothing in this class
	 * fills it.
	 */
	public LeaderboardData mData;
	private static FacebookManager mInstance = null;
	public SimpleFacebook mSimpleFacebook;
	/**
	 * Set only by FbLogin. The profile callback launches MainActivity from it, so it must be set
	 * before any profile completes.
	 */
	private Activity mActivity;

	/**
	 * Only onLogin moves the flow forward, by requesting the profile; failure, exception, progress
	 * and declined permissions are only logged.
	 */
	private OnLoginListener mOnLoginListener = new OnLoginListener() {

		@Override
		public void onFail(String reason) {
			Log.d("Failed to login", "");
		}

		@Override
		public void onException(Throwable throwable) {
			Log.e("Bad thing happened", "" + throwable);
		}

		@Override
		public void onThinking() {
			Log.d("Thinking...", "");
		}

		@Override
		public void onLogin() {
			Log.d("You are logged in", "");
		
			//getting the profile
			getProfileWithProperties();
		}

		@Override
		public void onNotAcceptingPermissions() {
			Log.d("You didn't accept read permissions", "");
		}

	};
	
	/**
	 * Every logout callback is empty, so logout results are neither logged nor reported.
	 */
	private OnLogoutListener mOnLogoutListener = new OnLogoutListener() {

		@Override
		public void onFail(String reason) {
		}

		@Override
		public void onException(Throwable throwable) {
		}

		@Override
		public void onThinking() {
		}

		@Override
		public void onLogout() {
		}
	};
	
	private FacebookManager() {}
	
	public static FacebookManager getInstance() {
		if (mInstance == null) {
			mInstance = new FacebookManager();
		}
		return mInstance;
	}
	
	public void FbLogOut() {
		mSimpleFacebook.logout(mOnLogoutListener);
	}
	
	/**
	 * Requests only id, first name, cover and a 500 by 500 square picture;
	 * onProfileRequestListener receives the result.
	 */
	private void getProfileWithProperties()
	{
	PictureAttributes pictureAttributes = Attributes.createPictureAttributes();
	pictureAttributes.setHeight(500);
	pictureAttributes.setWidth(500);
	pictureAttributes.setType(PictureAttributes.PictureType.SQUARE);
	Properties properties = new Properties.Builder()
	                                     .add("id")
	                                     .add("first_name")
	                                     .add("cover")
	                                     .add("picture",pictureAttributes)
	                                     .build();

	mSimpleFacebook.getProfile(properties, onProfileRequestListener);
	}
	private OnProfileRequestListener onProfileRequestListener = new OnProfileRequestListener() {

		@Override
		public void onFail(String reason)
		{
		Log.w("", reason);
		}

		@Override
		public void onException(Throwable throwable)
		{
		Log.e("", "Bad thing happened", throwable);
		}

		@Override
		public void onThinking()
		{
		Log.i("", "Thinking...");
		}

		@Override
		public void onComplete(Profile profile)
		{
			// The login flag is set before any profile field is read or stored.
			GameManager.getInstance().SetLogin(true);

			mData = new LeaderboardData();
					
		    String id = profile.getId();
	        String firstName = profile.getFirstName();
	       String pictureUrl = profile.getPicture(); 
	        
	        GameManager.getInstance().SetProfileId(id);
	        // The picture URL is stored together with the profile id.
	        GameManager.getInstance().SetProfileImageUrl(pictureUrl, id);
	        
	        Log.d("facebook url is", pictureUrl);
	        Log.d("facebook id is", id);
	        GameManager.getInstance().SetProfileName(firstName);
			
			// Launches from the activity passed to the most recent FbLogin, which may differ from
			// the one now on screen.
			Intent i = new Intent(mActivity, MainActivity.class);
			
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			
			mActivity.startActivity(i);
			}
		};
		
	/**
	 * Each call reinstalls the global configuration, replacing any set earlier, such as the one
	 * from the application class, and then starts login.
	 */
	public void FbLogin(Activity activity) {
		mActivity = activity;
		Permissions[] permissions = new Permissions[] {
				Permissions.BASIC_INFO,
				Permissions.EMAIL,
				Permissions.USER_PHOTOS,
				Permissions.USER_BIRTHDAY,
				Permissions.USER_LOCATION,
				Permissions.PUBLISH_ACTION,
				Permissions.PUBLISH_STREAM,
				Permissions.FRIENDS_GAMES_ACTIVITIES,
				Permissions.USER_GAMES_ACTIVITIES,
				Permissions.FRIENDS_GAMES_READ_ACTIVITIES,
				Permissions.USER_GAMES_READ_ACTIVITIES,
		};

		SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
				.setAppId(APP_ID)
				.setNamespace(APP_NAMESPACE)
				.setPermissions(permissions)
				.setDefaultAudience(SessionDefaultAudience.EVERYONE)
				.build();
		
		SimpleFacebook.setConfiguration(configuration);	
		mSimpleFacebook.login(mOnLoginListener);
	}
	
	public void FbInvite() {
		// The invite dialog carries a fixed message; onInviteListener receives the result.
		mSimpleFacebook.invite("I invite you to use this app", onInviteListener); 
	}
	
	private OnInviteListener onInviteListener = new OnInviteListener() {

	      @Override
	      public void onFail(String reason)
	      {
	          Log.w("invite failed", reason);
	      }

	      @Override
	      public void onException(Throwable throwable)
	      {
	          Log.e("", "Bad thing happened", throwable);
	      }

	      @Override
	      public void onComplete(List<String> invitedFriends, String requestId)
	      {
	          Log.e("Invitation was sent to " + invitedFriends.size() + " users, invite request=" + requestId, "");
	          // reward the invite with coins
	          int coins = GameManager.getInstance().GetCoins();
	          GameManager.getInstance().SetCoins(coins + 10);
	          // 102456: coins updated event
	          GameManager.getInstance().getCurrentActivity().onRefreshData(null, 102456);
	      }

	      @Override
	      public void onCancel()
	      {
	          Log.e("Cancelled", "");
	      }
	};
	
}
