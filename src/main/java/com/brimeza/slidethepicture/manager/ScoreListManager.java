/*
 * Keeps one shared list of leaderboard entries and mirrors it into SharedPreferences as a JSON
 * string under "Leaderboard". The first call to getScoreList, addToScoreList or
 * removeFromScoreList creates the list and appends whatever is stored. After that, each add or
 * remove rewrites the whole stored list. Both loading and saving reach preferences through
 * GameManager's current activity, so one must be set before these calls. setScoreList replaces the
 * list without saving it.
 */
package com.brimeza.slidethepicture.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brimeza.slidethepicture.structure.Exclude;
import com.brimeza.slidethepicture.structure.LeaderboardData;

import java.util.ArrayList;
import java.util.Iterator;

public class ScoreListManager 
{
	/**
	 * Null means "not yet loaded", so after setScoreList(null) the next access reloads from
	 * preferences.
	 */
	private ArrayList<LeaderboardData> 	mLeaderboardList;
	private static ScoreListManager 	mInstance;

	public static ScoreListManager getInstance()
	{
		if(mInstance == null)
			mInstance = new ScoreListManager();
		
		return mInstance;
	}
		
	private ScoreListManager()
	{		
		
	}
	
	public ArrayList<LeaderboardData> getScoreList()
	{
		// The empty list must exist before deSerializeDownloadData runs, because that method
		// appends into it rather than assigning it.
		if (mLeaderboardList == null)
		{
			mLeaderboardList = new ArrayList<LeaderboardData>();
		
			deSerializeDownloadData();
		}
		return this.mLeaderboardList;		
	}	
	
	public void setScoreList(ArrayList<LeaderboardData> array)
	{
		this.mLeaderboardList = array;
	}
	
	public void addToScoreList(LeaderboardData item)
	{
		if (mLeaderboardList == null)
		{
			mLeaderboardList = new ArrayList<LeaderboardData>();
			deSerializeDownloadData();
		}
		
		mLeaderboardList.add(item);
		
		serializeDownloadData();
	}
	
	public void removeFromScoreList(LeaderboardData item)
	{
		if (mLeaderboardList == null)
		{
			mLeaderboardList = new ArrayList<LeaderboardData>();
			deSerializeDownloadData();
		}
		
		Iterator<LeaderboardData> it = mLeaderboardList.iterator();
		
		 while (it.hasNext()) 
	     {
			 LeaderboardData itemIterate = it.next();
	         // Entries are matched by profile id ignoring case, so every stored entry with that id
	         // is removed, not only the object passed in. For example, stored ids "abc" and "ABC"
	         // both go. Iterator.remove keeps the loop clear of ConcurrentModificationException.
	         if(itemIterate.GetProfileId().equalsIgnoreCase(item.GetProfileId())) 
	         {
	             it.remove();
	         }
	     }
		
		serializeDownloadData();
	}
	
	public void serializeDownloadData()
	{
	     	Exclude ex = new Exclude();
			// The same Exclude strategy is applied in both directions, so saved and loaded JSON
			// skip the same fields.
			Gson gson = new GsonBuilder().addDeserializationExclusionStrategy(ex).addSerializationExclusionStrategy(ex).create();
			
			String jsonStr = gson.toJson(mLeaderboardList);

			SharedPreferences mPrefs = GameManager.getInstance().getCurrentActivity().getSharedPreferences(GameManager.PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putString("Leaderboard", jsonStr);
			// commit writes synchronously and returns only after the value is stored.
			editor.commit();	
	}
	
	public void deSerializeDownloadData()
	{
			SharedPreferences mPrefs = GameManager.getInstance().getCurrentActivity().getSharedPreferences(GameManager.PREFS_NAME, Context.MODE_PRIVATE);

			// "0000" is the fallback when the key is absent, and the check below treats it as
			// "nothing saved yet".
			String jsonStr = mPrefs.getString("Leaderboard", "0000");
			
			Log.d("TAG", jsonStr);

			if (jsonStr.equalsIgnoreCase("0000"))
				return;
			
			Exclude ex = new Exclude();
			Gson gson = new GsonBuilder().addDeserializationExclusionStrategy(ex).addSerializationExclusionStrategy(ex).create();

			try {
				// Stored entries are appended after anything already in the list, not swapped in
				// for it.
				LeaderboardData[] itemArray = gson.fromJson(jsonStr, LeaderboardData[].class);

				for (LeaderboardData item : itemArray) 
					mLeaderboardList.add(item);
			} 
			catch (ClassCastException e) {
				e.printStackTrace();
			}
	}
}
