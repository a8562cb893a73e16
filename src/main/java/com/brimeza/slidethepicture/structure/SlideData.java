/*
 * Describes one tile of the sliding picture: the image piece it shows, its original position (from
 * ogPos) and its current position. It also holds references to the tile's ImageView and its hammer
 * overlay ImageView. The positions are plain ints with no range checks, so callers keep them
 * consistent.
 */
package com.brimeza.slidethepicture.structure;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class SlideData 
{
	private Drawable mDrawable;
	private int mPos;
	private int mCurrentPos;
	public ImageView mSlideImage;
	public ImageView mHammerImage;	
	
	/**
	 * The views are not set here. getImageView and getHammerImageView return null until
	 * setImageView and setHammerImageView are called.
	 */
	public SlideData(Context context, int ogPos, int curPos, Drawable resource)
	{
		mDrawable = resource;
		mPos = ogPos;
		mCurrentPos = curPos;
	}

	public Drawable getDrawable() {
		return mDrawable;
	}

	public void setDrawable(Drawable mDrawable) {
		this.mDrawable = mDrawable;
	}

	public int getPos() {
		return mPos;
	}

	public void setPos(int mPos) {
		this.mPos = mPos;
	}
	
	public int getCurrentPos() {
		return mCurrentPos;
	}

	public void setCurrentPos(int mCurPos) {
		this.mCurrentPos = mCurPos;
	}
	
	public ImageView getImageView() {
		return mSlideImage;
	}

	public void setImageView(ImageView mSlideImage) {
		this.mSlideImage = mSlideImage;
	}
	
	public ImageView getHammerImageView() {
		return this.mHammerImage;
	}

	public void setHammerImageView(ImageView mHammerImage) {
		this.mHammerImage = mHammerImage;
	}
	
}
