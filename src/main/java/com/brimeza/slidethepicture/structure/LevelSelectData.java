/*
 * Caches the views of one level-select cell: the level picture, its number text, and two sets of
 * three star ImageViews, one filled and one blank. The fields are public and also exposed through
 * getters and setters. Nothing here inflates, shows or hides views. The class only holds
 * references that a caller fills in and later reads back, so every getter returns null until its
 * setter has been called.
 */
package com.brimeza.slidethepicture.structure;

import android.widget.ImageView;
import android.widget.TextView;

public class LevelSelectData 
{
	public ImageView mLevelImage;
	public TextView  mLevelNum;
	public ImageView mStar1;
	public ImageView mStar2;
	public ImageView mStar3;
	
	public ImageView mBlankStar1;
	public ImageView mBlankStar2;
	public ImageView mBlankStar3;
	
	public LevelSelectData(){}
	
	public ImageView getLevelImageView(){return mLevelImage;}
	public TextView  getLevelNumView(){return mLevelNum;}
	public ImageView getStar1ImageView(){return mStar1;}
	public ImageView getStar2ImageView(){return mStar2;}
	public ImageView getStar3ImageView(){return mStar3;}
	
	public ImageView getBlankStar1ImageView(){return mBlankStar1;}
	public ImageView getBlankStar2ImageView(){return mBlankStar2;}
	public ImageView getBlankStar3ImageView(){return mBlankStar3;}
	
	public void setLevelImageView(ImageView image){mLevelImage = image;}
	public void setLevelNumView(TextView text){mLevelNum = text;}
	public void setStar1ImageView(ImageView image){mStar1 = image;}
	public void setStar2ImageView(ImageView image){mStar2 = image;}
	public void setStar3ImageView(ImageView image){mStar3 = image;}
	
	public void setBlankStar1ImageView(ImageView image){mBlankStar1 = image;}
	public void setBlankStar2ImageView(ImageView image){mBlankStar2 = image;}
	public void setBlankStar3ImageView(ImageView image){mBlankStar3 = image;}
}
