/*
 * Turns Facebook SDK Graph responses into LeaderboardData objects. parseJSON reads every element
 * of the "data" array as a user's score and ranks entries by their position. It also records in
 * GameManager the rank of the entry whose id matches the current profile. parseScoreJSON reads
 * only the score of the first element. JSON errors are printed, and whatever was built up to that
 * point is returned.
 */
package com.brimeza.slidethepicture.structure;

import android.util.Log;

import com.creator.creatorlib.structure.Refreshable;
import com.facebook.Response;
import com.facebook.model.GraphObject;
import com.brimeza.slidethepicture.manager.GameManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONDataParser 
{
	private static JSONDataParser mInstance = null;
	
	private final String ID_TAG = "id";
	private final String USER_TAG = "user";
	private final String NAME_TAG = "name";
	private final String SCORE_TAG = "score";
	
	public static JSONDataParser getInstance()
	{
		if(mInstance == null) {
            mInstance  = new JSONDataParser();
		}
        
        return mInstance;
	}
	
	private JSONDataParser()
	{
		
	}
	
	/**
	 * Ranks follow array order starting at 1, so the response is taken as already sorted; the
	 * third element gets rank "3". If a JSONException occurs partway, the entries parsed before it
	 * are still returned.
	 */
	public ArrayList<Refreshable> parseJSON(Response response)
	{
		ArrayList<Refreshable> itemData = new ArrayList<Refreshable>();
		
		try
		{
			GraphObject facebookResponseGraphObject = response.getGraphObject();
			JSONArray json = facebookResponseGraphObject.getInnerJSONObject().getJSONArray("data");
	
			
			for(int i=0; i<json.length(); i++)
			{
				LeaderboardData item = new LeaderboardData();
				JSONObject obj = json.getJSONObject(i);
				
				JSONObject user = obj.getJSONObject(USER_TAG); 
				
				item.SetProfileId(user.getString(ID_TAG));
				item.setProfileName(user.getString(NAME_TAG));
				item.setScore(obj.getString(SCORE_TAG));
				
				item.setRank(""+ (i+1));
				
				// GameManager's current rank changes only when a matching id is found; otherwise
				// its previous value stays.
				if(item.GetProfileId().equalsIgnoreCase(GameManager.getInstance().GetProfileId()))
				{
					int rank = Integer.parseInt(item.getRank());
					GameManager.getInstance().setCurrentRank(rank);
				}
				itemData.add(item);
				
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		
		return itemData;
	}
	
	/**
	 * Returns null if "data" is missing, because the item is created after that lookup. If "data"
	 * is empty, getJSONObject(0) throws and an item with no score is returned.
	 */
	public Refreshable parseScoreJSON(Response response)
	{
		LeaderboardData item = null;
		
		try
		{
			GraphObject facebookResponseGraphObject = response.getGraphObject();
			JSONArray json = facebookResponseGraphObject.getInnerJSONObject().getJSONArray("data");		
			
				item = new LeaderboardData();
				JSONObject obj = json.getJSONObject(0);
					
				item.setScore(obj.getString(SCORE_TAG));
							
	        	Log.d("score is json", ""+ obj.getString(SCORE_TAG));
			
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		
		return item;
	}
}
