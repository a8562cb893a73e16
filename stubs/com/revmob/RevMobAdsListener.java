// Stand-in for the RevMob SDK: the ad callbacks the game implements.
package com.revmob;

public interface RevMobAdsListener {
	void onRevMobSessionNotStarted(String message);

	void onRevMobSessionIsStarted();

	void onRevMobEulaWasRejected();

	void onRevMobEulaWasAcceptedAndDismissed();

	void onRevMobEulaIsShown();

	void onRevMobAdReceived();

	void onRevMobAdNotReceived(String message);

	void onRevMobAdDisplayed();

	void onRevMobAdDismiss();

	void onRevMobAdClicked();
}
