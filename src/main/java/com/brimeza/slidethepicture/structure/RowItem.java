/*
 * Binds one LeaderboardData to one row layout of the leaderboard list. setupRow links the data
 * back to this row and sets up the profile image. It then finds the name, score and rank TextViews
 * by id and fills them from the data.
 */
package com.brimeza.slidethepicture.structure;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimeza.slidethepicture.R;

public class RowItem
{
	public View mRow;
	
	public LeaderboardData 	mData;
	public TextView 		mNameText;
	public TextView 		mScoreText;
	public TextView 		mRankText;
	/**
	 * The position passed in at construction; nothing in this class reads it.
	 */
	public int				mPosition;
	
	public ImageButton mProfileImage;
	
	public RowItem(int pos)
	{
		mPosition = pos;
	}

	private void setupProfileImage(LinearLayout row)
	{
		mProfileImage = (ImageButton)row.findViewById(R.id.profileimage);
		
		if(mProfileImage != null)
		{
			Bitmap bitmap = mData.getBitmap();
			
			// With no bitmap yet, the button keeps whatever image the layout gave it.
			if(bitmap != null)
			{
				Drawable bit = new BitmapDrawable(row.getResources(), bitmap);
				bit.setBounds(0, 0, 60, 60);
				mProfileImage.setImageDrawable(bit);
			}
			
			// Tagging the button with this RowItem lets code that reads the view's tag reach the
			// row and its mData.
			mProfileImage.setTag(this);
		}
	}

	public void setupRow(LinearLayout row)
	{		
		// mData must be set before this call, or it fails here.
		mData.setRowItem(this);
		setupProfileImage(row);
		
		mNameText = (TextView)row.findViewById(R.id.name);
		mScoreText = (TextView)row.findViewById(R.id.score);
		mRankText = (TextView)row.findViewById(R.id.rank);
		
		mNameText.setText(mData.getProfileName());
		mScoreText.setText(mData.getScore());
		mRankText.setText(mData.getRank());
	} 
}
