/*
 * Lets a player without Facebook keep a guest name and start a Facebook login. The name box is
 * filled from GameManager on create and written back only on Save. The login goes through
 * FacebookManager, and its result comes back through onActivityResult, which hands it to
 * SimpleFacebook.
 */
package com.brimeza.slidethepicture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.creator.creatorlib.structure.Refreshable;
import com.brimeza.slidethepicture.manager.FacebookManager;
import com.brimeza.slidethepicture.manager.GameManager;
import com.brimeza.slidethepicture.manager.SoundManager;
import com.sromku.simple.fb.SimpleFacebook;

/**
 * The guest's name, and the way to sign in with Facebook.
 */
public class GuestProfileActivity extends BaseActivity {

	EditText mName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guestprofile);

		mName = (EditText) findViewById(R.id.guestname);
		mName.setText(GameManager.getInstance().GetGuestProfileName());
	}

	/**
	 * An empty name is not saved.
	 */
	public void OnSaveClick(View view) {
		SoundManager.getInstance().STARTSOUND(this, SoundManager.SOUND.SOUND_BUTTONCLICK);
		// Trimmed first, so a name of only spaces becomes empty and the saved name stays as it
		// was: saving " " after "Bob" keeps "Bob".
		String name = mName.getText().toString().trim();
		if (!name.isEmpty())
			GameManager.getInstance().SetGuestProfileName(name);
	}

	/**
	 * The profile callback signs the player in and opens the main menu.
	 */
	public void OnFbLoginClick(View view) {
		SoundManager.getInstance().STARTSOUND(this, SoundManager.SOUND.SOUND_BUTTONCLICK);
		FacebookManager.getInstance().FbLogin(this);
	}

	public void OnHomeClick(View view) {
		SoundManager.getInstance().STARTSOUND(this, SoundManager.SOUND.SOUND_BUTTONCLICK);
		Intent i = new Intent(GuestProfileActivity.this, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(i);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Points FacebookManager's shared SimpleFacebook at this screen each time it comes to the
		// front, so the login started here runs against the activity in front.
		FacebookManager.getInstance().mSimpleFacebook = SimpleFacebook.getInstance(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// SimpleFacebook needs this activity result to finish the login that FbLogin started, so
		// it is passed on before the default handling.
		SimpleFacebook.getInstance(this).onActivityResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRefreshData(Refreshable refreshable, int requestCode) {
	}
}
