// Stand-in for the creatorlib helper library: shows a plain two-button alert dialog.
package com.creator.creatorlib.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class CreatorMessenger {
	private static CreatorMessenger mInstance;

	public static CreatorMessenger getInstance() {
		if (mInstance == null)
			mInstance = new CreatorMessenger();
		return mInstance;
	}

	public void showTwoButtonMessage(Activity activity, String title, String msg,
			DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title).setMessage(msg);
		builder.setPositiveButton("Ok", positiveListener);
		builder.setNegativeButton("Cancel", negativeListener);
		builder.show();
	}
}
