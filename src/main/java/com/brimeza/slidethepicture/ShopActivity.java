/*
 * Sells keys, hammers and time freezes for the coins held in GameManager, and earns coins through
 * Facebook likes and invites. Each purchase goes through Pay, which checks and deducts the coins,
 * then adds one to a single count. The labels are redrawn after every buy button. Like and invite
 * results come back later through onRefreshData, which redraws the counts for those two codes
 * only. The like and invite buttons act only for a player who is both signed in and online.
 */
package com.brimeza.slidethepicture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.creator.creatorlib.structure.Refreshable;
import com.brimeza.slidethepicture.manager.FacebookManager;
import com.brimeza.slidethepicture.manager.GameManager;
import com.brimeza.slidethepicture.manager.SoundManager;
import com.sromku.simple.fb.SimpleFacebook;

/**
 * Store: keys, hammers and time freezes for coins. Coins come from liking the page (100, once)
 * and inviting friends (10 each time), for a signed-in player.
 */
public class ShopActivity extends BaseActivity {

	/**
	 * Prices in coins. A player with exactly the price can buy, which leaves zero coins.
	 */
	public static final int KEY_PRICE = 100;
	public static final int HAMMER_PRICE = 50;
	public static final int TIMER_PRICE = 50;

	TextView mCoins, mKeys, mHammers, mTimers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shop);

		mCoins = (TextView) findViewById(R.id.coins);
		mKeys = (TextView) findViewById(R.id.keys);
		mHammers = (TextView) findViewById(R.id.hammers);
		mTimers = (TextView) findViewById(R.id.timers);
		ShowCounts();

		// A like made before coming here is recorded without coins.
		if (IsFacebookOn())
			GameManager.getInstance().GetAlreadyLikedTask();
	}

	boolean IsFacebookOn() {
		// Being signed in is not enough: without internet, the Facebook buttons show the log-in
		// toast instead.
		return GameManager.getInstance().GetLogin() && GameManager.getInstance().isInternetOn();
	}

	void ShowCounts() {
		mCoins.setText("Coins: " + GameManager.getInstance().GetCoins());
		mKeys.setText("Keys: " + GameManager.getInstance().GetKeyCount());
		mHammers.setText("Hammers: " + GameManager.getInstance().GetHammerCount());
		mTimers.setText("Time freezes: " + GameManager.getInstance().GetTimerCount());
	}

	/**
	 * Takes the price in coins; with too few coins it says so and changes nothing.
	 */
	boolean Pay(int price) {
		SoundManager.getInstance().STARTSOUND(this, SoundManager.SOUND.SOUND_BUTTONCLICK);
		// Example: with 120 coins, a key leaves 20. A hammer then finds 20 < 50, shows the toast
		// and returns false, so the caller adds nothing.
		int coins = GameManager.getInstance().GetCoins();
		if (coins < price) {
			Toast.makeText(this, "Not enough coins!", Toast.LENGTH_SHORT).show();
			return false;
		}
		GameManager.getInstance().SetCoins(coins - price);
		return true;
	}

	public void OnBuyKeyClick(View view) {
		if (Pay(KEY_PRICE))
			GameManager.getInstance().SetKeyCount(GameManager.getInstance().GetKeyCount() + 1);
		// Redrawn whether or not the purchase went through.
		ShowCounts();
	}

	public void OnBuyHammerClick(View view) {
		if (Pay(HAMMER_PRICE))
			GameManager.getInstance().SetHammerCount(GameManager.getInstance().GetHammerCount() + 1);
		ShowCounts();
	}

	public void OnBuyTimerClick(View view) {
		if (Pay(TIMER_PRICE))
			GameManager.getInstance().SetTimerCount(GameManager.getInstance().GetTimerCount() + 1);
		ShowCounts();
	}

	public void OnLikeClick(View view) {
		SoundManager.getInstance().STARTSOUND(this, SoundManager.SOUND.SOUND_BUTTONCLICK);
		// Starts the like check. Any coins earned arrive later as result 10247.
		if (IsFacebookOn())
			GameManager.getInstance().GetLikesTask();
		else
			Toast.makeText(this, "Log in with Facebook first!", Toast.LENGTH_SHORT).show();
	}

	public void OnInviteClick(View view) {
		SoundManager.getInstance().STARTSOUND(this, SoundManager.SOUND.SOUND_BUTTONCLICK);
		if (IsFacebookOn())
			FacebookManager.getInstance().FbInvite();
		else
			Toast.makeText(this, "Log in with Facebook first!", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Back to the screen that opened the store: the menu, the unlock screen or the game.
	 */
	public void OnHomeClick(View view) {
		SoundManager.getInstance().STARTSOUND(this, SoundManager.SOUND.SOUND_BUTTONCLICK);
		// Uses finish, not a new intent, so the screen below (the menu, the unlock screen or the
		// game) resumes as it was and shows the new counts itself.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-points FacebookManager's shared SimpleFacebook at this screen on each return, so the
		// like and invite calls run against it.
		FacebookManager.getInstance().mSimpleFacebook = SimpleFacebook.getInstance(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// SimpleFacebook needs the activity results of the Facebook screens opened from here.
		SimpleFacebook.getInstance(this).onActivityResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 10247: coins from a like; 102456: coins from an invite.
	 */
	@Override
	public void onRefreshData(Refreshable refreshable, int requestCode) {
		// Other results, such as the already-liked check started in onCreate, leave the labels as
		// they are.
		if (requestCode == 10247 || requestCode == 102456)
			ShowCounts();
	}
}
