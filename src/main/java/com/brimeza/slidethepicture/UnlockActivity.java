/*
 * Lets the player spend one key to unlock the level after the last unlocked one, or offers a trip
 * to the shop when no keys are left. Key count, level progress and unlock flags all live in the
 * GameManager singleton; this screen only reads and writes them. The screen also shows the current
 * key count on a button and adds a banner ad below its layout.
 */
package com.brimeza.slidethepicture;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.creator.creatorlib.manager.CreatorMessenger;
import com.creator.creatorlib.structure.Refreshable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.brimeza.slidethepicture.manager.GameManager;
import com.brimeza.slidethepicture.manager.SoundManager;

public class UnlockActivity extends BaseActivity{
	private AdView adView;
	Button key;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_unlock);
		
		key = (Button)findViewById(R.id.keystore);
		
		// The key count is written only here, so the label reflects the count at creation; a
		// successful unlock leaves this screen for level selection instead of updating it.
		key.setText(""+GameManager.getInstance().GetKeyCount());
		
		// The banner is built in code and appended to the view with id layout, so it appears after
		// whatever that layout already contains.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_AD_UNIT_ID");

		LinearLayout layout = (LinearLayout)findViewById(R.id.layout);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("YOUR_TEST_DEVICE_ID").build();

		adView.loadAd(adRequest);
	}

	/**
	 * Refresh events are ignored; nothing on this screen is redrawn in response to them.
	 */
	@Override
	public void onRefreshData(Refreshable screen, int eventType) {
		
			
	}
	
	
	/**
	 * Spends a key if one is available. Otherwise it asks whether to buy more.
	 */
	public void OnUseKeyClick(View view) {
		
		
		SoundManager.getInstance().STARTSOUND(this, SoundManager.SOUND.SOUND_BUTTONCLICK);
		
		int mKeyCount =GameManager.getInstance().GetKeyCount();
		
		// At least one key is required; a count of zero or less goes to the shop prompt instead.
		if(mKeyCount>=1){
		
		// The current level and last unlocked level are only logged here; the unlock is based on
		// the last unlocked level alone.
		int level = GameManager.getInstance().GetCurrentLevel();
		int mLastUnlockLevel = GameManager.getInstance().GetLastUnlockLevel();
		
		Log.d("level is", ""+level);
		Log.d("mLastUnlockLevel is", ""+mLastUnlockLevel);
	
		// Example: with 3 keys and last unlocked level 5, the count becomes 2. Level 6 is then
		// flagged unlocked, recorded as last unlocked and made current, and 6 is passed to
		// setkeynumber.
		GameManager.getInstance().SetKeyCount(mKeyCount-1);
		
			GameManager.getInstance().SetLevelUnlocked(mLastUnlockLevel+1, true);
			
			GameManager.getInstance().SetLastUnlockLevel(mLastUnlockLevel+1);
			
			GameManager.getInstance().SetCurrentLevel(mLastUnlockLevel+1);
			
			GameManager.getInstance().setkeynumber(mLastUnlockLevel+1);
			
		// This activity is not finished, so it stays on the back stack; the flag suppresses the
		// transition animation.
		Intent i = new Intent(this, LevelSelectActivity.class);
		
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		startActivity(i);
		}
		else
		{
			 // The positive button opens the shop and the negative one only closes the dialog;
			 // neither changes the key count.
			 DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                     Intent i = new Intent(UnlockActivity.this, ShopActivity.class);
             		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
             		startActivity(i);
                     dialog.dismiss();
                 }
             };
             DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                	 
                     dialog.dismiss();
                 }
             };
             CreatorMessenger.getInstance().showTwoButtonMessage(this, "No more keys!", "Do you want to get more keys ?", positiveListener, negativeListener);			 
			
		}
	}
	
	/**
	 * Returns to level selection without spending a key or touching any progress.
	 */
	public void OnHomeClick(View view) {
		
		
		SoundManager.getInstance().STARTSOUND(this, SoundManager.SOUND.SOUND_BUTTONCLICK);
		
		
		Intent i = new Intent(this, LevelSelectActivity.class);
		
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		startActivity(i);
	}
	

}
