/*
 * Shows the signed-in player's Facebook name and picture, plus the total score and rank from
 * GameManager, and offers a logout. Logging out ends the Facebook session, clears the saved login
 * flag and returns to the main menu, which then shows the guest name again.
 */
package com.brimeza.slidethepicture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.creator.creatorlib.structure.Refreshable;
import com.brimeza.slidethepicture.manager.FacebookManager;
import com.brimeza.slidethepicture.manager.GameManager;
import com.brimeza.slidethepicture.manager.SoundManager;
import com.sromku.simple.fb.SimpleFacebook;

/**
 * The signed-in player: name, picture, total score and leaderboard rank; and the way to log out.
 */
public class ProfileDetailsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_profiledetails);

		((TextView) findViewById(R.id.name)).setText(GameManager.getInstance().GetProfileName());
		// The picture is set only when GameManager already holds one; otherwise the layout's own
		// image stays.
		if (GameManager.getInstance().getBitmap() != null)
			((ImageView) findViewById(R.id.picture)).setImageBitmap(GameManager.getInstance().getBitmap());
		((TextView) findViewById(R.id.totalscore)).setText("Total score: " + GameManager.getInstance().GetTotalScore());
		((TextView) findViewById(R.id.rank)).setText("Rank: " + GameManager.getInstance().getCurrentRank());
	}

	public void OnLogoutClick(View view) {
		FacebookManager.getInstance().FbLogOut();
		// Cleared after FbLogOut so that the menu opened next treats the player as a guest.
		GameManager.getInstance().SetLogin(false);
		OnHomeClick(view);
	}

	public void OnHomeClick(View view) {
		SoundManager.getInstance().STARTSOUND(this, SoundManager.SOUND.SOUND_BUTTONCLICK);
		Intent i = new Intent(ProfileDetailsActivity.this, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(i);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-points FacebookManager's shared SimpleFacebook at this screen on each return, so the
		// logout runs against the activity in front.
		FacebookManager.getInstance().mSimpleFacebook = SimpleFacebook.getInstance(this);
	}

	@Override
	public void onRefreshData(Refreshable refreshable, int requestCode) {
	}
}
