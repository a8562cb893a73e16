/*
 * Home screen that shows the player's profile, runs the ad services and sends each menu button to
 * its screen. onCreate starts RevMob and creates the ad link that OnMoreGamesClick opens. It then
 * fills the profile area from GameManager: a logged-in player gets the Facebook profile and a
 * background download of its picture, and anyone else gets the guest name. Finally it starts a
 * Chartboost session, caches an interstitial and adds a banner AdView. onStart and onResume show
 * the interstitial only while GameManager's showChartboost flag is set, and lifecycle events and
 * activity results are forwarded to Chartboost and SimpleFacebook.
 */
package com.brimeza.slidethepicture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.creator.creatorlib.structure.Refreshable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.brimeza.slidethepicture.manager.FacebookManager;
import com.brimeza.slidethepicture.manager.GameManager;
import com.brimeza.slidethepicture.manager.SoundManager;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.link.RevMobLink;
import com.sromku.simple.fb.SimpleFacebook;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.entity.BufferedHttpEntity;

public class MainActivity extends BaseActivity {
	
	private AdView adView;
	
	/**
	 * Created in onCreate from the RevMob session and opened by OnMoreGamesClick, so that handler
	 * relies on onCreate having run.
	 */
	private RevMobLink link;
	
	String REVMOB_APP_ID = "YOUR_REVMOB_APP_ID";
	RevMob revmob;

	ImageView mFbImage, mProfileImage;
	TextView mProfileName;
	
	/**
	 * Holds the drawable that BitmapTask.onPostExecute builds from the downloaded profile bitmap.
	 */
	Drawable d;
	
	Chartboost mChartboost;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		revmob = RevMob.start(this, REVMOB_APP_ID);
		link = revmob.createAdLink(this, revmobListener);
		
		mFbImage = (ImageView)findViewById(R.id.fbimage1);
		mProfileImage = (ImageView)findViewById(R.id.fbimage2);
		mProfileName = (TextView)findViewById(R.id.fbtext);
		
		// Gives FacebookManager the SimpleFacebook instance obtained with this activity; onResume
		// repeats this.
		FacebookManager.getInstance().mSimpleFacebook = SimpleFacebook.getInstance(this);
		
		if(GameManager.getInstance().GetLogin())
		{
			mFbImage.setImageResource(R.drawable.facebookprobg1);
			String name=GameManager.getInstance().GetProfileName();
			mProfileName.setText(name);
			mProfileName.setBackgroundResource(R.drawable.facebookprobg3);
			// Only the logged-in branch downloads a picture; the guest branch sets fixed images.
			RunBitmapTask();
		}
		else
		{
			mFbImage.setImageResource(R.drawable.profilenamebg1);
			String name=GameManager.getInstance().GetGuestProfileName();
			mProfileImage.setImageResource(R.drawable.profilenamebg2);
			mProfileName.setText(name);
			mProfileName.setBackgroundResource(R.drawable.profilenamebg3);
		
		}
		
			// Chartboost 
			mChartboost =  Chartboost.sharedChartboost();
			
			String appId = "YOUR_CHARTBOOST_APP_ID";
			String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
			mChartboost.onCreate(this, appId, appSignature, null);
			mChartboost.startSession();
			// Requests an interstitial into the cache ahead of the showInterstitial calls in
			// onStart and onResume.
			mChartboost.cacheInterstitial();
			
			adView = new AdView(this);
		    adView.setAdSize(AdSize.BANNER);
		    adView.setAdUnitId("YOUR_AD_UNIT_ID");

		    
		    
		    // Add the AdView to the view hierarchy. The view will have no size
		    // until the ad is loaded.
		    LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
		    layout.addView(adView);
		    
		    
		    // Builds a request that marks the emulator and one named device as test devices, then
		    // loads the banner into the AdView added above.
		    AdRequest adRequest =
		        new AdRequest.Builder()
		            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		            .addTestDevice("YOUR_TEST_DEVICE_ID")
		            .build();
		    adView.loadAd(adRequest);
	}
	
	public void RunBitmapTask() {
		BitmapTask task = new BitmapTask();
		task.execute();
	}

	/**
	 * Runs the network fetch off the main thread. doInBackground stores the bitmap in GameManager,
	 * and onPostExecute, on the main thread, reads it back from there into mProfileImage.
	 */
	class BitmapTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... param) {

			String response = "";
			// The URL is built from GameManager's stored profile id; a download that fails or
			// cannot be decoded leaves GameManager's bitmap untouched.
			String imageDataURL = GameManager.getInstance().GetProfileImageUrl(GameManager.getInstance().GetProfileId());

			Bitmap bitmap = getBitmapFromURL(imageDataURL);
			if(bitmap!=null)
				GameManager.getInstance().setBitmap(bitmap);
			
			// Always returns the empty string and never null, so the check in onPostExecute always
			// passes.
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			
			// Because result is never null, this runs even after a failed download and shows
			// whatever GameManager.getBitmap returns at that point.
			if(result!=null){
				d=new BitmapDrawable(getResources(),GameManager.getInstance().getBitmap());
				mProfileImage.setImageDrawable(d);
			}
		}
	}

	/**
	 * Opens the URL, decodes the stream with BitmapFactory and closes it. ClientProtocolException
	 * and MalformedURLException are both IOExceptions, so any such failure is printed and yields
	 * null, as does a stream BitmapFactory cannot decode.
	 */
	private Bitmap getBitmapFromURL(String link) {
		try {
			URL url = new URL(link);
			
			InputStream in = url.openConnection().getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			
			return bitmap;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Wraps the entity in a BufferedHttpEntity, which reads the whole body into memory, then
	 * decodes that content; a body that is not an image gives null.
	 */
	public Bitmap readBitmapFromResponse(HttpResponse response)
			throws IOException {

		HttpEntity entity = response.getEntity();
		BufferedHttpEntity b_entity = new BufferedHttpEntity(entity);
		InputStream inputStream = b_entity.getContent();

		return BitmapFactory.decodeStream(inputStream);
	}
	
	/**
	 * All callbacks are empty, so session, EULA and ad events from the RevMob link are ignored.
	 */
	RevMobAdsListener revmobListener = new RevMobAdsListener() {
		
		@Override
		public void onRevMobSessionNotStarted(String arg0) {
		}
		
		@Override
		public void onRevMobSessionIsStarted() {
		}
		
		@Override
		public void onRevMobEulaWasRejected() {
		}
		
		@Override
		public void onRevMobEulaWasAcceptedAndDismissed() {
		}
		
		@Override
		public void onRevMobEulaIsShown() {
		}
		
		@Override
		public void onRevMobAdReceived() {
		}
		
		@Override
		public void onRevMobAdNotReceived(String message) {
		}
		
		@Override
		public void onRevMobAdDisplayed() {
		}
		
		@Override
		public void onRevMobAdDismiss() {
		}
		
		@Override
		public void onRevMobAdClicked() {
		}
	};
	
	/**
	 * Logs each interstitial and more-apps event, and every should-method returns true, so each
	 * request or display it is asked about is approved.
	 */
	private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {
        @Override
        public boolean shouldDisplayInterstitial(String location) {
                Log.i("delegate", "SHOULD DISPLAY INTERSTITIAL '" + location + "'?");
                return true;
        }

        @Override
        public boolean shouldRequestInterstitial(String location) {
                Log.i("delegate", "SHOULD REQUEST INSTERSTITIAL '" + location + "'?");
                return true;
        }

        @Override
        public void didCacheInterstitial(String location) {
                Log.i("delegate", "location");
        }

        @Override
        public void didFailToLoadInterstitial(String location) {
                Log.i("delegate", "failed to load");
        }
        @Override
        public void didDismissInterstitial(String location) {
                Log.i("delegate", "DISMISSED");
        }        
        @Override
        public void didCloseInterstitial(String location) {
                Log.i("delegate", "INSTERSTITIAL CLOSED");
        }
        @Override
        public void didClickInterstitial(String location) {
                Log.i("delegate ", "DID CLICK INTERSTITIAL '" + location + "'");
        }        
        @Override
        public void didShowInterstitial(String location) {
                Log.i("delegate", "INTERSTITIAL '" + location + "' SHOWN");
        }
        
        @Override
        public void didFailToLoadUrl(String url) {
                Log.i("delegate", "URL '" + url + "' REQUEST FAILED");
        }
        @Override
        public boolean shouldDisplayLoadingViewForMoreApps() {
                return true;
        }
        @Override
        public boolean shouldRequestMoreApps() {
                return true;
        }
        
        @Override
        public boolean shouldDisplayMoreApps() {
                Log.i("delegate", "SHOULD DISPLAY MORE APPS?");
                return true;
        }
        
        @Override
        public void didFailToLoadMoreApps() {
                Log.i("delegate", "MORE APPS REQUEST FAILED");
        }
        @Override
        public void didCacheMoreApps() {
                Log.i("delegate", "MORE APPS CACHED");
        }
        @Override
        public void didDismissMoreApps() {
                Log.i("delegate", "MORE APPS DISMISSED");
        }
        @Override
        public void didCloseMoreApps() {
                Log.i("delegate", "MORE APPS CLOSED");
        }
        @Override
        public void didClickMoreApps() {
                Log.i("delegate", "MORE APPS CLICKED");
        }
        @Override
        public void didShowMoreApps() {
                Log.i("delegate", "MORE APPS SHOWED");  
        }
        @Override
        public boolean shouldRequestInterstitialsInFirstSession() {
                return true;
        }
		};
		
	/**
	 * Plays the click sound, then opens level selection with FLAG_ACTIVITY_NO_ANIMATION; the other
	 * menu handlers that start screens follow the same pattern.
	 */
	public void OnPlayClick(View view) {		
		SoundManager.getInstance().STARTSOUND(this,SoundManager.SOUND.SOUND_BUTTONCLICK);
		Intent i = new Intent(MainActivity.this, LevelSelectActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(i);
	}
	
	public void OnOptionsClick(View view) {
		SoundManager.getInstance().STARTSOUND(this,SoundManager.SOUND.SOUND_BUTTONCLICK);
		Intent i = new Intent(MainActivity.this, OptionsActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(i);
	}

	public void OnLeaderboardClick(View view) {
		SoundManager.getInstance().STARTSOUND(this,SoundManager.SOUND.SOUND_BUTTONCLICK);
		// The leaderboard needs both a login and a network connection; otherwise the guest profile
		// screen opens.
		if(GameManager.getInstance().GetLogin() && GameManager.getInstance().isInternetOn())
		{
		Intent i = new Intent(MainActivity.this, LeaderboardActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(i);
		}
		else
		{
			Intent i = new Intent(MainActivity.this, GuestProfileActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		}
	}
	
	public void OnProfileClick(View view) {
		SoundManager.getInstance().STARTSOUND(this,SoundManager.SOUND.SOUND_BUTTONCLICK);
		// Logged-in players get their profile details, and everyone else gets the guest profile
		// screen.
		if(GameManager.getInstance().GetLogin()){
			Intent i = new Intent(MainActivity.this, ProfileDetailsActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		}
		else
		{
			Intent i = new Intent(MainActivity.this, GuestProfileActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);	
		}
	}

	public void OnMoreGamesClick(View view) {
		SoundManager.getInstance().STARTSOUND(this,SoundManager.SOUND.SOUND_BUTTONCLICK);
		// Opens the RevMob ad link created in onCreate.
		link.open();
		
	}
	
	public void OnStoreClick(View view) {
		SoundManager.getInstance().STARTSOUND(this,SoundManager.SOUND.SOUND_BUTTONCLICK);
		Intent i = new Intent(MainActivity.this, ShopActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(i);
	}
	@Override
	protected void onStart() {

	    super.onStart();
	    // LevelSelectActivity.onCreate clears this flag; while it is set, each start begins a
	    // Chartboost session and shows an interstitial.
	    if (GameManager.getInstance().isshowChartboost()) {
            Log.d("chartboost", "chartboost called");
	    	mChartboost.onStart(this);
	    	mChartboost.startSession();
                mChartboost.showInterstitial();
        }
	    
	    }

	    @Override
	    protected void onStop() {

	    super.onStop();
	    // Runs on every stop, whether or not the interstitial block in onStart ran.
	    mChartboost.onStop(this);

	    }

	
	@Override
	protected void onResume() {
		super.onResume();
		
		FacebookManager.getInstance().mSimpleFacebook = SimpleFacebook.getInstance(this);
		// Same block as in onStart; Android calls onResume after every onStart, so a start with
		// the flag set reaches both blocks.
		if (GameManager.getInstance().isshowChartboost()) {
            Log.d("chartboost", "chartboost called");
	    	mChartboost.onStart(this);
	    	mChartboost.startSession();
                mChartboost.showInterstitial();
        }
	}

	@Override
	public void onDestroy(){
	super.onDestroy();
	// Forwards destruction to Chartboost, matching the onCreate call made with this activity.
	mChartboost.onDestroy(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
			// Forwards every result to SimpleFacebook before the default handling, so results of
			// its login flow come back through this screen.
			SimpleFacebook.getInstance(this).onActivityResult(this,
					requestCode, resultCode, data);
			super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onRefreshData(Refreshable refreshable, int requestCode) {		
		
	}
}
