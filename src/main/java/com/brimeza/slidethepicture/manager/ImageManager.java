/*
 * Splits a picture into tiles for the slide puzzle: a 3x3 grid when the slide number is 9,
 * otherwise 4x4. Tiles are stored row by row, left to right, in a 16-slot array. Each GetDrawableN
 * method wraps tile N-1. SetSlideNum must be called before SetBitmap and Release, since both read
 * the slide number.
 */
package com.brimeza.slidethepicture.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ImageManager {

	private static ImageManager mInstance = null;
	/**
	 * Holds up to 16 tiles. A 3x3 cut fills only indices 0 to 8, and indices 9 to 15 keep whatever
	 * an earlier 4x4 cut left there.
	 */
	Bitmap imgs[] = new Bitmap[16];
	
	/**
	 * Defaults to 0, which selects the 4x4 cut in SetBitmap and makes Release do nothing.
	 */
	private int slidenum ;
	
	private ImageManager() {
		
	}

	public static ImageManager getInstance() {
		if (mInstance == null) {
			mInstance = new ImageManager();
		}

		return mInstance;
	}

	// Cuts the picture into a 3x3 grid of tiles for 9 slides, otherwise into a 4x4 grid
	public void SetBitmap(Bitmap picture)
	{
		int Width, Height;
		// Example: a 300x300 picture gives 100x100 tiles at x and y offsets of 0, 100 and 200.
		// With width 301, the offsets are the same and the last pixel column is left out.
		// Bitmap.createBitmap throws if the width or height is under 3, because the tile size
		// becomes 0.
		if(GetSlideNum() == 9) 
		{	
			imgs[0] = Bitmap.createBitmap(picture, 0, 0, picture.getWidth()/3, picture.getHeight()/3);
			imgs[1] = Bitmap.createBitmap(picture, picture.getWidth()/3, 0, picture.getWidth()/3, picture.getHeight()/3);
			imgs[2] = Bitmap.createBitmap(picture, picture.getWidth()*2/3, 0, picture.getWidth()/3, picture.getHeight()/3);
			imgs[3] = Bitmap.createBitmap(picture, 0, picture.getHeight()/3, picture.getWidth()/3, picture.getHeight()/3);
			imgs[4] = Bitmap.createBitmap(picture, picture.getWidth()/3, picture.getHeight()/3, picture.getWidth()/3, picture.getHeight()/3);
			imgs[5] = Bitmap.createBitmap(picture, picture.getWidth()*2/3, picture.getHeight()/3, picture.getWidth()/3, picture.getHeight()/3);
			imgs[6] = Bitmap.createBitmap(picture, 0, picture.getHeight()*2/3, picture.getWidth()/3, picture.getHeight()/3);
			imgs[7] = Bitmap.createBitmap(picture, picture.getWidth()/3, picture.getHeight()*2/3, picture.getWidth()/3, picture.getHeight()/3);
			imgs[8] = Bitmap.createBitmap(picture, picture.getWidth()*2/3, picture.getHeight()*2/3, picture.getWidth()/3, picture.getHeight()/3);
	
		}
		else 
		{
			// Offsets and sizes are each rounded down on their own. Width 400 gives 100-wide tiles
			// at 0, 100, 200 and 300, while width 402 gives 100-wide tiles at 0, 100, 201 and 301.
			// A width or height under 4 makes the tile size 0, and Bitmap.createBitmap throws.
			Width = picture.getWidth();
			Height = picture.getHeight();
			
			imgs[0] = Bitmap.createBitmap(picture, 0, 0, Width/4, Height/4);
			imgs[1] = Bitmap.createBitmap(picture, Width/4, 0, Width/4, Height/4);
			imgs[2] = Bitmap.createBitmap(picture, Width/2, 0, Width/4, Height/4);
			imgs[3] = Bitmap.createBitmap(picture, Width*3/4, 0, Width/4, Height/4);
			imgs[4] = Bitmap.createBitmap(picture, 0, Height/4, Width/4, Height/4);
			imgs[5] = Bitmap.createBitmap(picture, Width/4, Height/4, Width/4, Height/4);
			imgs[6] = Bitmap.createBitmap(picture, Width/2, Height/4, Width/4, Height/4);
			imgs[7] = Bitmap.createBitmap(picture, Width*3/4, Height/4, Width/4, Height/4);
			imgs[8] = Bitmap.createBitmap(picture, 0, Height*2/4, Width/4, Height/4);
			imgs[9] = Bitmap.createBitmap(picture, Width/4, Height*2/4, Width/4, Height/4);
			imgs[10] = Bitmap.createBitmap(picture, Width/2, Height*2/4, Width/4, Height/4);
			imgs[11] = Bitmap.createBitmap(picture, Width*3/4, Height*2/4, Width/4, Height/4);
			imgs[12] = Bitmap.createBitmap(picture, 0, Height*3/4, Width/4, Height/4);
			imgs[13] = Bitmap.createBitmap(picture, Width/4, Height*3/4, Width/4, Height/4);
			imgs[14] = Bitmap.createBitmap(picture, Width/2, Height*3/4, Width/4, Height/4);
			imgs[15] = Bitmap.createBitmap(picture, Width*3/4, Height*3/4, Width/4, Height/4);
		}
	}
	
	/**
	 * Recycles and clears the first GetSlideNum() slots, so the slide number must match the most
	 * recent cut and be at most 16. After recycling, drawables made earlier from these tiles can
	 * no longer be drawn. System.gc only asks the runtime to collect.
	 */
	public void Release() {
		for (int i = 0; i < GetSlideNum(); i++) {
			imgs[i].recycle();
			imgs[i] = null;
		}
		System.gc();
	}
	
	/**
	 * Each call returns a new drawable that shares the stored bitmap and uses the activity's
	 * resources for density scaling.
	 */
	public Drawable GetDrawable1(Activity mActivity) {
		return new BitmapDrawable(mActivity.getResources(), imgs[0]);
	}
	public Drawable GetDrawable2(Activity mActivity) {
		return new BitmapDrawable(mActivity.getResources(), imgs[1]);
	}
	public Drawable GetDrawable3(Activity mActivity) {
		return new BitmapDrawable(mActivity.getResources(), imgs[2]);
	}
	public Drawable GetDrawable4(Activity mActivity) {
		return new BitmapDrawable(mActivity.getResources(), imgs[3]);
	}
	public Drawable GetDrawable5(Activity mActivity) {
		return new BitmapDrawable(mActivity.getResources(), imgs[4]);
	}
	public Drawable GetDrawable6(Activity mActivity) {
		return new BitmapDrawable(mActivity.getResources(), imgs[5]);
	}
	public Drawable GetDrawable7(Activity mActivity) {
		return new BitmapDrawable(mActivity.getResources(), imgs[6]);
	}
	public Drawable GetDrawable8(Activity mActivity) {
		return new BitmapDrawable(mActivity.getResources(), imgs[7]);
	}
	public Drawable GetDrawable9(Activity mActivity) {
		return new BitmapDrawable(mActivity.getResources(), imgs[8]);
	}
	/**
	 * Tiles 10 to 16 are filled only by a 4x4 cut; after a 3x3 cut they return the tile left by an
	 * earlier 4x4 cut, or wrap null.
	 */
	public Drawable GetDrawable10(Activity mActivity) {
		return new BitmapDrawable(mActivity.getResources(), imgs[9]);
	}
	public Drawable GetDrawable11(Activity mActivity) {
		return new BitmapDrawable(mActivity.getResources(), imgs[10]);
	}
	public Drawable GetDrawable12(Activity mActivity) {
		return new BitmapDrawable(mActivity.getResources(), imgs[11]);
	}
	public Drawable GetDrawable13(Activity mActivity) {
		return new BitmapDrawable(mActivity.getResources(), imgs[12]);
	}
	public Drawable GetDrawable14(Activity mActivity) {
		return new BitmapDrawable(mActivity.getResources(), imgs[13]);
	}
	public Drawable GetDrawable15(Activity mActivity) {
		return new BitmapDrawable(mActivity.getResources(), imgs[14]);
	}
	public Drawable GetDrawable16(Activity mActivity) {
		return new BitmapDrawable(mActivity.getResources(), imgs[15]);
	}
	/**
	 * A value of 9 selects the 3x3 cut and any other value selects 4x4; Release uses the value as
	 * its tile count.
	 */
	public void SetSlideNum(int slidenum)
	{
		this.slidenum = slidenum;
	}
	
	public int GetSlideNum()
	{
		return slidenum;
	}

}
