/*
 * Holds one leaderboard entry: profile id, name, score and rank as strings, plus an image URL and
 * a Bitmap. The same object serves as the parsed record, the persisted record, and the model
 * behind a RowItem, which links itself back through setRowItem.
 */
package com.brimeza.slidethepicture.structure;

import android.graphics.Bitmap;

import com.creator.creatorlib.structure.Refreshable;

public class LeaderboardData implements Refreshable 
{	
	private String mProfileName;
	private String mId;
	private String mUrl;
	private String mScore;
	/**
	 * A back-reference set by RowItem.setupRow; it stays null until the entry has been bound to a
	 * row.
	 */
	private RowItem mRowItem = null;
	private String mRank;
	private Bitmap 	mBitmap;
	
	public LeaderboardData()
	{		
		
	}
	
	public RowItem getRowItem()
	{
		return mRowItem;
	}
	
	public void setRowItem(RowItem item)
	{
		mRowItem = item;
	}
	
	public void setProfileName(String name)
	{
		mProfileName = name;
	}

	public String getProfileName()
	{
		return mProfileName;
	}
	
	/**
	 * The id is the key that ScoreListManager.removeFromScoreList and JSONDataParser compare,
	 * ignoring case.
	 */
	public void SetProfileId(String id)
	{
		mId = id;
	}
	
	public String GetProfileId()
	{
		return mId;
	}
	
	public void SetProfileImageUrl(String url)
	{
		mUrl = url;
	}
	
	public String GetProfileImageUrl()
	{
		return mUrl;
	}
		
	public String getScore() 
	{
		return mScore;
	}

	public void setScore(String mScore) 
	{
		this.mScore = mScore;
	}

	public String getRank() 
	{
		return mRank;
	}

	public void setRank(String mRank) 
	{
		this.mRank = mRank;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public void setBitmap(Bitmap mBitmap) {
		this.mBitmap = mBitmap;
	}
}
