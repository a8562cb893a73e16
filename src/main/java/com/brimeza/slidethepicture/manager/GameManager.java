package com.brimeza.slidethepicture.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.creator.creatorlib.structure.RefreshDataListener;
import com.creator.creatorlib.structure.Refreshable;
import com.creator.creatorlib.structure.RefreshableArray;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.android.Util;
import com.brimeza.slidethepicture.BaseActivity;
import com.brimeza.slidethepicture.structure.JSONDataParser;
import com.brimeza.slidethepicture.structure.LeaderboardData;
import com.brimeza.slidethepicture.structure.XMLDataParser;
import com.restfb.DefaultFacebookClient;
import com.restfb.FacebookClient;
import com.restfb.types.Page;
import com.restfb.types.User;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;

/**
 * GameManager Class implements Singleton pattern
 * Manages all the data used by the application Its just an Pipeline to Activity.
 * Application data are saved at this Place.
 * 
 */

public class GameManager {

	public static enum DIFFICULTY
	{
		DIFF_EASY,
		DIFF_MEDIUM,
		DIFF_HARD;
	}

	public static enum STATUS
	{
		Excellent,
		Good,
		Average;
	}
	private int msoundindex;
	private int mCurrentRank;
	private String mId;
	private String mName;
	private Bitmap mBitmap;
	private String mProfileId;
	private String mGuestName;
	private String mUrl;
	private int mScore[];
	private int mTotalLevels;
	private int mTotalScore;
	public int mTotalStars;
	private String mTime;
	private int mCoins;
	private int mLevel;
	private int mSteps;
	private boolean isFbLogin;
	private int mLastUnlockLevel;
	private int mKeyCount;
	private int mHammerCount;
	private int mTimerCount;
	private boolean mCheckSound;
	private boolean mUnlockedLevel[];
	private int m_StarCount[];
    private boolean mShowHammerTip;
    private boolean mShowTimerTip;
	private DIFFICULTY mDifficulty;
	private STATUS mStatus;
	private BaseActivity mCurrentActivity;
	public static final String PREFS_NAME = "SOUNDCLOUD_PREF" ;
	public static final String PREFS_SHOW_TAG = "DO_NOT_SHOW" ;
	private static GameManager mInstance = null;
	Session session = Session.getActiveSession();
	private int mkeynumber;
	
	public static final int SCORE_DATA = 0;
	public static final int BITMAP_DATA = 1;
	public static final int MY_SCORE_DATA = 2;
	public boolean mshowRevmob;
	public boolean mshowtap;
	private boolean mshowChartboost;

	public boolean isshowChartboost() {
		return mshowChartboost;
	}

	public void setshowChartboost(boolean mshowChartboost) {
		this.mshowChartboost = mshowChartboost;
	}

	private boolean mFacebookLike;
	
	/**
	 * GetInstance() is used to create the Singleton Object
	 * 
	 * @return GameManager
	 */
	public static GameManager getInstance() {
		// The first call creates the instance and later calls return the same object, so all state
		// here is shared app-wide.
		if(mInstance == null) {
			mInstance = new GameManager();
		}
		return mInstance;
	}

	/**
	 * Constructor for GameManager Class
	 * Initializes all game variables to their default values
	 */
	private GameManager()
	{
		mTotalLevels=70;
		mFacebookLike = false;
		mshowRevmob=false;
		mshowtap=false;
		mshowChartboost=false;
		// This is the default for getkeynumber until "KeyNumber" has been saved.
		mkeynumber=1;
		mCurrentRank=0;
		// All per-level arrays are sized from mTotalLevels, so it must be set before them. A
		// level's slot index is always level-1.
		m_StarCount = new int[mTotalLevels];
	    mUnlockedLevel = new boolean[mTotalLevels];
	    mShowHammerTip = true;
	    mShowTimerTip = true;
	    mBitmap = null;
	    isFbLogin = false;
	    mLevel = 1;
	    mLastUnlockLevel = 1;
		mScore = new int[mTotalLevels];
		mTotalScore = 0;
		mCoins = 0;
		mId = null;
		mName = null;
		mUrl = null;
		// The keys, hammers and timers each start at 2 until a count is saved. After that the
		// saved value is used.
		mKeyCount = 2;
		mHammerCount = 2;
		mTimerCount = 2;
		mCheckSound = true;
	}

	/**
	 * SetDifficultyLevel() is used to set the Game Difficulty level 
	 * 
	 * @param       difficulty DIFFICULTY enum value 
	 * 
	 */
	public void SetDifficultyLevel(DIFFICULTY difficulty)
	{
		mDifficulty = difficulty;
	}

	/**
	 * GetDifficultyLevel() is used to get the Game Difficulty level 
	 * DIFF_EASY
	 * DIFF_MEDIUM
	 * DIFF_HARD
	 * 
	 * @return       DIFFICULTY enum value - (DIFF_EASY, DIFF_MEDIUM,DIFF_HARD) 
	 * 
	 */
	public DIFFICULTY GetDifficultyLevel()
	{
		// This stays null until SetDifficultyLevel is called.
		return mDifficulty;
	}

	/**
	 * SetStatus() is used to set the Game level status 
	 * 
	 * @param       status STATUS enum value 
	 * 
	 */
	public void SetStatus(STATUS status)
	{
		mStatus = status;
	}
	
	/**
	 * GetStatus() is used to get the Game level status 
	 * 
	 * @return       STATUS enum value 
	 * 
	 */
	public STATUS GetStatus()
	{
	   // This stays null until SetStatus is called.
	   return mStatus;	
	}

	/**
	 * SetScore() is used to set the Score of a level 
	 * 
	 * @param       iScore as the integer Value 
	 * @param       curlevel the level number
	 * 
	 */
	public void SetScore(int iScore, int curlevel)
	{
		Log.d("level number is", ""+curlevel);
		// Levels are 1-based, and valid values are 1 to mTotalLevels (70). Level 0 or 71 throws
		// ArrayIndexOutOfBoundsException. Level 5 is stored at index 4 under the key "Score5".
		mScore[curlevel - 1] = iScore;
		// Every read and write of preferences goes through the current activity, so
		// setCurrentActivity must have been called first. Otherwise this throws
		// NullPointerException.
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
						PREFS_NAME, Context.MODE_PRIVATE); 
		SharedPreferences.Editor editor = settings.edit(); 
		editor.putInt("Score" + curlevel,mScore[curlevel - 1]);
		// commit writes synchronously on the calling thread before returning.
		editor.commit();
	}

	/**
	 * GetScore() is used to get the Score of a level 
	 * 
	 * @param curlevel        use level number to get theScore
	 * 
	 * @return       integer Value 
	 * 
	 */
	public int GetScore(int curlevel)
	{
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
			      PREFS_NAME, Context.MODE_PRIVATE);
		// Every getter backed by preferences works the same way: the stored value wins and
		// overwrites the field. The in-memory field is only the fallback until that key is first
		// saved.
		mScore[curlevel-1] = settings.getInt("Score"+curlevel, mScore[curlevel-1]);
		return mScore[curlevel - 1];
	}

	/**
	 * SetTotalScore() is used to set the TotalScore of the Game 
	 * 
	 * @param       iTotalScore as the integer Value 
	 * 
	 */
	public void SetTotalScore(int iTotalScore)
	{
		mTotalScore = iTotalScore;
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
						PREFS_NAME, Context.MODE_PRIVATE); 
		SharedPreferences.Editor editor = settings.edit(); 
		editor.putInt("TotalScore",mTotalScore);
		editor.commit();
	}

	/**
	 * GetTotalScore() is used to get the TotalScore of the game 
	 * 
	 * @return       integer Value 
	 * 
	 */
	public int GetTotalScore()
	{
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
			      PREFS_NAME, Context.MODE_PRIVATE); 
		mTotalScore = settings.getInt("TotalScore", mTotalScore);
		return mTotalScore;
	}

	/**
	 * SetCoins() is used to set the Coins of the Game 
	 * 
	 * @param       iCoins as the integer Value 
	 * 
	 */
	public void SetCoins(int iCoins)
	{
		mCoins = iCoins;
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				SharedPreferences.Editor editor = settings.edit(); 
				editor.putInt("Coins",mCoins);
				editor.commit();
	}

	/**
	 * GetCoins() is used to get the Coins of the game 
	 * 
	 * @return       integer Value 
	 * 
	 */
	public int GetCoins()
	{
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				mCoins = settings.getInt("Coins",mCoins );
				return mCoins;
	}

	/**
	 * SetSteps() is used to set the Steps taken by the user 
	 * 
	 * @param       iSteps as the integer Value 
	 * 
	 */
	public void SetSteps(int iSteps)
	{
		// Not persisted, unlike scores and coins, so it resets with the process.
		mSteps = iSteps;
	}

	/**
	 * GetSteps() is used to get the Total Steps taken by the user to solve
	 *  a level 
	 * 
	 * @return       integer Value 
	 * 
	 */
	public int GetSteps()
	{
		return mSteps;
	}

	/**
	 * SetTotalTime() is used to set the Total Time of the Game  
	 * 
	 * @param       strTotalTime as the string Value 
	 * 
	 */
	public void SetTotalTime(String strTotalTime)
	{
		mTime = strTotalTime;
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				SharedPreferences.Editor editor = settings.edit(); 
				editor.putString("Time",mTime);
				editor.commit();
				
	}

	/**
	 * GetTotalTime() is used to get the TotalTime of the Game 
	 * 
	 * @return       Time as the string Value 
	 * 
	 */
	public String GetTotalTime()
	{
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				mTime = settings.getString("Time", mTime );
				return mTime;
	}

	/**
	 * SetCurrentLevel() is used to set the CurrentLevel of the Game 
	 * 
	 * @param       level as the integer Value 
	 * 
	 */
	public void SetCurrentLevel(int level)
	{
		mLevel = level;
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				SharedPreferences.Editor editor = settings.edit(); 
				editor.putInt("CurLevel",mLevel);
				editor.commit();
	}

	/**
	 * GetCurrentLevel() is used to get the CurrentLevel of the Game 
	 * 
	 * @return       CurrentLevel as the Integer Value 
	 * 
	 */
	public int GetCurrentLevel()
	{
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				mLevel = settings.getInt("CurLevel", mLevel);
				return mLevel;
	}

	/**
	 * SetStarCount() is used to set the StarCount of a level 
	 * 
	 * @param       starCount as the Integer Value 
	 * @param       level the current level
	 * 
	 */
	public void SetStarCount(int starCount, int level)
	{
		m_StarCount[level - 1] = starCount;
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				SharedPreferences.Editor editor = settings.edit(); 
				editor.putInt("SaveStar" + level,m_StarCount[level - 1]);
				editor.commit();
	}

	/**
	 * GetStarCount() is used to get the StarCount of a level 
	 * 
	 * @param    level as the integer Value 
	 * 
	 * @return       m_StarCount as the Integer Value 
	 * 
	 */
	public int GetStarCount(int level)
	{
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
			      PREFS_NAME, Context.MODE_PRIVATE);
			m_StarCount[level-1] = settings.getInt("SaveStar"+level,m_StarCount[level-1]);
			return m_StarCount[level - 1];
	}

	/**
	 * SetLevelUnlocked() is used to set whether a level is unlocked 
	 * 
	 * @param       level    as the Integer Value 
	 * @param       boolflag as the boolean Value
	 * 
	 */
	public void SetLevelUnlocked(int level, boolean boolflag)
	{
		mUnlockedLevel[level - 1] = boolflag;
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				SharedPreferences.Editor editor = settings.edit(); 
				// The key index is zero-based while the array slot is level-1, so level 1 is
				// stored as "UnlockLevel0". GetLevelUnlocked reads with the same offset, so both
				// must change together.
				editor.putBoolean("UnlockLevel" + (level-1),mUnlockedLevel[level - 1]);
				editor.commit();
	}

	/**
	 * GetLevelUnlocked() is used to get whether a level is unlocked 
	 * 
	 * @param       level as the Integer Value 
	 * 
	 * @return       boolflag as the boolean Value
	 * 
	 */
	public boolean GetLevelUnlocked(int level)
	{
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
			      PREFS_NAME, Context.MODE_PRIVATE);
			mUnlockedLevel[level-1] = settings.getBoolean("UnlockLevel"+(level-1), mUnlockedLevel[level-1]);
			return mUnlockedLevel[level - 1];
	}

	/**
	 * SetProfileImageUrl() is used to set the profile image url of a profile 
	 * 
	 * @param       url the image url
	 * @param       id the profile id
	 * 
	 */
	public void SetProfileImageUrl(String url,String id)
	{
		mUrl = url;
		mProfileId = id;
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				SharedPreferences.Editor editor = settings.edit(); 
				editor.putString("Url"+id, mUrl);
				editor.commit();
	}

	/**
	 * GetProfileImageUrl() is used to get the profile image url of a profile 
	 * 
	 * @return       mUrl as the string Value
	 * 
	 */
	public String GetProfileImageUrl(String id)
	{
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				// URLs are saved per profile id, but if no URL was saved for this id, the last URL
				// held in memory is returned, whichever id it belonged to.
				mUrl = settings.getString("Url"+id, mUrl );
				return mUrl;
	}

	/**
	 * SetProfileId() is used to set the Profileid of the Game 
	 * 
	 * @param       profileid as the string Value 
	 * 
	 */
	public void SetProfileId(String profileid)
	{
		// Not persisted, so after a restart this is null until set again. Tasks created meanwhile
		// build "null/scores" paths.
		mId = profileid;
	}

	/**
	 * GetProfileId() is used to get the profileid of the Game 
	 * 
	 * @return       profileid as the string Value 
	 * 
	 */
	public String GetProfileId()
	{
		return mId;
	}

	/**
	 * SetProfileName() is used to set the ProfileName of the Game 
	 * 
	 * @param       profileName as the string Value
	 * 
	 */
	public void SetProfileName(String profileName)
	{
		mName = profileName;
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				SharedPreferences.Editor editor = settings.edit(); 
				editor.putString("ProfileName",mName);
				editor.commit();
	}

	/**
	 * GetProfileName() is used to get the ProfileName of the Game 
	 * 
	 * @return       profileName as the string Value 
	 * 
	 */
	public String GetProfileName()
	{
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				mName = settings.getString("ProfileName", mName );
				return mName;
	}


	public void SetGuestProfileName(String profileName)
	{
		mGuestName = profileName;
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				SharedPreferences.Editor editor = settings.edit(); 
				editor.putString("GuestProfileName",mGuestName);
				editor.commit();
	}
	
	public String GetGuestProfileName()
	{
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				mGuestName = settings.getString("GuestProfileName", mGuestName );
				return mGuestName;
	}
	/**
	 * getBitmap() returns the stored Bitmap. 
	 * @return       bitmap as the Bitmap Value 
	 */
	public Bitmap getBitmap() {
		return mBitmap;
	}

	/**
	 * setBitmap() stores the Bitmap. 
	 * @param       mBitmap as the Bitmap Value 
	 */
	public void setBitmap(Bitmap mBitmap) {
		this.mBitmap = mBitmap;
	}

   /** get the fb login value
	*/	
	public boolean GetLogin()
	{
		return isFbLogin;
	}

	public void SetLogin(boolean isLogin)
	{
		isFbLogin = isLogin;
	}
	
	public BaseActivity getCurrentActivity() {
		return mCurrentActivity;
	}

	public void setCurrentActivity(BaseActivity mCurrentActivity) {
		this.mCurrentActivity = mCurrentActivity;
	}
	
	public int GetLastUnlockLevel()
	{
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		mLastUnlockLevel = settings.getInt("LastUnlockLevel",  mLastUnlockLevel);
		return mLastUnlockLevel;
	}

	/**
	 * SetLastUnlockLevel()
	 */
	public void SetLastUnlockLevel(int iLastUnlockLevel)
	{
		mLastUnlockLevel = iLastUnlockLevel;
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				SharedPreferences.Editor editor = settings.edit(); 
				editor.putInt("LastUnlockLevel",mLastUnlockLevel);
				editor.commit();
	}
	
	
	public int GetKeyCount()
	{
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				mKeyCount = settings.getInt("KeyCount", mKeyCount );
				return mKeyCount;
	}

	public void SetKeyCount(int KeyCount)
	{
		mKeyCount = KeyCount;
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				SharedPreferences.Editor editor = settings.edit(); 
				editor.putInt("KeyCount",mKeyCount);
				editor.commit();
	}
	
	public int GetHammerCount()
	{
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				mHammerCount = settings.getInt("Hammer", mHammerCount );
				return mHammerCount;
	}

	public void SetHammerCount(int HammerCount)
	{
		mHammerCount = HammerCount;
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				SharedPreferences.Editor editor = settings.edit(); 
				editor.putInt("Hammer",mHammerCount);
				editor.commit();
	}
	
	public int GetTimerCount()
	{
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				mTimerCount = settings.getInt("Timer", mTimerCount );
				return mTimerCount;
	}

	public void SetTimerCount(int TimerCount)
	{
		mTimerCount = TimerCount;
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				SharedPreferences.Editor editor = settings.edit(); 
				editor.putInt("Timer",mTimerCount);
				editor.commit();
	}

	/**
	 * Returns total levels count
	 */
	public int GetTotalLevels()
	{
		// This is fixed at 70 by the constructor and bounds every per-level array.
		return mTotalLevels;
	}

	/**
	 * Set Game sound on off
	 */
	public void SetSoundOnOff(boolean checksound)
	{
		mCheckSound = checksound;
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				SharedPreferences.Editor editor = settings.edit(); 
				editor.putBoolean("CheckSound",mCheckSound);
				editor.commit();
	}
	
	public boolean GetSoundOnOff()
	{
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				mCheckSound = settings.getBoolean("CheckSound", mCheckSound );
				return mCheckSound;
	}

	public int getsoundindex() {
		return msoundindex;
	}

	public void setsoundindex(int msoundindex) {
		this.msoundindex = msoundindex;
	}
	
	
	// Facebook Methods //////////////////////////////////////////////////////////
	public void GetLikesTask(){
		GetLikesTask getTask = new GetLikesTask();
		getTask.execute();
	  }
	
	public void GetAlreadyLikedTask(){
		GetAlreadyLikedTask getTask = new GetAlreadyLikedTask();	
		getTask.execute();
	
	  }
	
	public void GetScoreTask(){
		GetScoreTask getTask = new GetScoreTask();
		getTask.execute();
	}
	public void PostScoreTask(){
		PostScoreTask getTask = new PostScoreTask();
		getTask.execute();
	}
	public void GetScoreListTask(){
		GetScoreListTask getTask = new GetScoreListTask();
		getTask.execute();
	}
	public void GetBitmapTask(LeaderboardData mLeadData){
		GetBitmapTask bitmapTask=new GetBitmapTask(mLeadData);
		bitmapTask.execute();
	}
	class  GetBitmapTask extends AsyncTask<Void, Void, String> {
		
		LeaderboardData mLeadData;
		HttpResponse response =null;
		public GetBitmapTask(LeaderboardData mLeadData) {
			this.mLeadData=mLeadData;
		}
        /**
         * This runs off the UI thread. The bitmap is attached to the LeaderboardData rather than
         * returned.
         */
        protected String doInBackground(Void... urls) {
	         try {
	        	String id=mLeadData.GetProfileId();
	        	URL url = new URL("http://graph.facebook.com/"+id+"/picture?type=large");
	 	   		HttpGet httpRequest = new HttpGet(url.toURI());
	 	   		org.apache.http.client.HttpClient httpclient = new DefaultHttpClient();
				response = httpclient.execute(httpRequest);
				Bitmap bitmap = readBitmapFromResponse(response);
				httpclient.getConnectionManager().shutdown();
				mLeadData.setBitmap(bitmap);
	         } catch (Exception ex) {   
	        	ex.printStackTrace();
	        	
	         } catch (OutOfMemoryError e) {
	        	 e.printStackTrace();
	         }
	         return null;
         }

         protected void onPostExecute(String response) {
        	 // Listeners are always notified, even when the download failed. They must check the
        	 // LeaderboardData bitmap for null.
        	 sendRefreshData(null, BITMAP_DATA); 
         }
   }
	public Bitmap readBitmapFromResponse(HttpResponse response) throws IOException {
	    
	    HttpEntity entity = response.getEntity();
	    // Buffering reads the whole body into memory so the stream handed to the decoder is
	    // complete and repeatable.
	    BufferedHttpEntity b_entity = new BufferedHttpEntity(entity);
	    
	    InputStream inputStream = b_entity.getContent();
	    // decodeStream returns null when the body is not a decodable image.
	    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
	    return bitmap;
	}
	class GetLikesTask extends AsyncTask<Void, Void, String> {
		String data;
		FacebookClient facebookClient;
		/**
		 * This is read when the task object is created, on the calling thread. A later
		 * SetProfileId does not affect a task already created.
		 */
		String id=GetProfileId();
		@Override
		protected String doInBackground(Void... arg0) {
		       try {
			   Session session = Session.getActiveSession();
			   facebookClient = new DefaultFacebookClient(session.getAccessToken());   
			   
			   User user = facebookClient.fetchObject("me", User.class);
			   Page page = facebookClient.fetchObject("slidethepicture", Page.class);
			   
			   Bundle b = new Bundle();
			   b.putString("access_token", session.getAccessToken());
			   b.putString("query", 
			                 "SELECT uid FROM page_fan WHERE page_id="+page.getId()+" and uid="+user.getId());
				   String myResult = Util.openUrl("https://api.facebook.com/method/fql.query", "GET", b);       
			       data =myResult;
			   } catch (MalformedURLException e) {
				   e.printStackTrace();
			   } catch (IOException e) {
				   e.printStackTrace();
			   } catch (RuntimeException e) {
				   // No active session, no network or an expired token.
				   e.printStackTrace();
			   }
			  // This stays null if any step threw, and onPostExecute then skips all parsing.
			  return data;

		}
		
		/**
		 * AsyncTask runs this on the UI thread, so writing preferences and notifying the activity
		 * happen there.
		 */
		protected void onPostExecute(String result) {

			if(result != null)
			{
				String element = "uid";
				String root= "fql_query_response";
				Document doc  = XMLDataParser.getInstance().getDomElement(result);
				XMLDataParser.getInstance().parseDom(doc,root,"page_fan");
				
				String uid =XMLDataParser.getInstance().parseDom(doc, root, element);
				// Coins are only awarded when the stored like flag is still false and the query
				// returned a uid, so 100 coins are granted once per stored flag, not once per
				// check.
				if( !isFacebookLike() && !uid.isEmpty() ){
				      // The like flag is persisted before the coins are added.
				      setFacebookLike(true);
				      int coins = GameManager.getInstance().GetCoins();
					  GameManager.getInstance().SetCoins(coins + 100);// update to coins
					  // This notifies the current activity directly rather than going through the
					  // registered refresh listeners.
					  GameManager.getInstance().getCurrentActivity().onRefreshData(null, 10247);// send refresh data 
					  GameManager.getInstance().setFacebookLike(true);// save the like state to shared prefs
			    }
			}
			
		}

	}
   
	class GetAlreadyLikedTask extends AsyncTask<Void, Void, String> {
		String data;
		FacebookClient facebookClient;
		String id=GetProfileId();
		@Override
		protected String doInBackground(Void... arg0) {
		       try {
			   Session session = Session.getActiveSession();
			   facebookClient = new DefaultFacebookClient(session.getAccessToken());   
			   
			   User user = facebookClient.fetchObject("me", User.class);
			   Page page = facebookClient.fetchObject("SlideThePicture", Page.class);
			   
			   Bundle b = new Bundle();
			   b.putString("access_token", session.getAccessToken());
			   b.putString("query", 
			                 "SELECT uid FROM page_fan WHERE page_id="+page.getId()+" and uid="+user.getId());
				   String myResult = Util.openUrl("https://api.facebook.com/method/fql.query", "GET", b);       
			       Log.i("MyResult", myResult);
			       data =myResult;
			   } catch (MalformedURLException e) {
				   e.printStackTrace();
			   } catch (IOException e) {
				   e.printStackTrace();
			   } catch (RuntimeException e) {
				   e.printStackTrace();
			   }
			  return data;

		}
		
		protected void onPostExecute(String result) {

			if(result != null)
			{
				Log.d("get like data", "Success "+result);
				Document doc  = XMLDataParser.getInstance().getDomElement(result);
				Log.d("document", ""+doc);
				String root= "fql_query_response";
				XMLDataParser.getInstance().parseDom(doc,root,"page_fan");
				
				String uid =XMLDataParser.getInstance().parseDom(doc, root, "uid");
				// This only records the like and never adds coins. If it runs before GetLikesTask,
				// that task finds the flag already set and awards nothing.
				if(!uid.isEmpty()){
					setFacebookLike(true);
				}
				
				
			}
			
		}

	}
	class GetScoreTask extends AsyncTask<Void, Void, Response> {
		Response data;
		String id=GetProfileId();
	    protected Response doInBackground(Void... urls) {
		   Session session = Session.getActiveSession();
		   Request request = new Request(session,id+"/scores", null, HttpMethod.GET );
		   request.setCallback(new Request.Callback() {
	          public void onCompleted(Response response) {
	        	  data = response;	     
			}
		   });		   
		   // This blocks the background thread until the request finishes. The result is whatever
		   // the callback stored, and it stays null if the callback never set it.
		   request.executeAndWait();
		   return data;

	    }

		protected void onPostExecute(Response result) {
			// A null result means no notification is sent at all, so listeners waiting for
			// MY_SCORE_DATA get nothing.
			if(result != null)
			{
				Refreshable itemData = JSONDataParser.getInstance().parseScoreJSON(result);		
				sendRefreshData(itemData, MY_SCORE_DATA);
			}
		}

	}
	
	class GetScoreListTask extends AsyncTask<Void, Void, Response> {
		Response data;
	    protected Response doInBackground(Void... urls) {
		   Session session = Session.getActiveSession();
		   Log.d("token is", ""+session);
		   Request request = new Request(session,"YOUR_FACEBOOK_APP_ID/scores", null, HttpMethod.GET );
		   request.setCallback(new Request.Callback() {
	          public void onCompleted(Response response) {
	        	  data = response;	    
			}
		   });		   
		   request.executeAndWait();
		   return data;

	    }

		protected void onPostExecute(Response result) {
			if(result != null)
			{
				ArrayList<Refreshable> itemData = JSONDataParser.getInstance().parseJSON(result);
				// The parsed list is kept as getData's contents before listeners are told, so a
				// listener reading getData sees the new list.
				setData(itemData);
				RefreshableArray refreshArray = new RefreshableArray(itemData);
				sendRefreshData(refreshArray, SCORE_DATA);
			}
		}

	}

	class PostScoreTask extends AsyncTask<Void, Void, String> {  
		String id=GetProfileId();
	    protected String doInBackground(Void... urls) {
		   Bundle param = new Bundle();
		   // The total score is read from preferences on the background thread at execution time,
		   // not when the task was created.
		   param.putInt("score",GetTotalScore());
		   Session session = Session.getActiveSession();
		   Request request = new Request(session,id+"/scores", param, HttpMethod.POST);
		   request.setCallback(new Request.Callback() {
	          public void onCompleted(Response response) {
	             
			}
		   });		  
		   request.executeAndWait();
		   // Only the request's text form is returned. The server response is neither checked nor
		   // reported.
		   return request.toString();

	    }

		protected void onPostExecute(String result) {
			
		}

	}
	/**
	 * With cleanEverything true, all earlier listeners are dropped. Duplicates are not filtered,
	 * so adding the same listener twice makes it fire twice.
	 */
	public void setOnRefreshListener(RefreshDataListener refreshListener, boolean cleanEverything) {
		if(cleanEverything)
		{
			refreshDataList.clear();
		}
		refreshDataList.add(refreshListener);
	}
	ArrayList<RefreshDataListener> refreshDataList = new ArrayList<RefreshDataListener>();
	/**
	 * This is called from onPostExecute, so listeners run on the UI thread. A listener that
	 * registers another listener during this loop makes the list change while it is iterated,
	 * which throws ConcurrentModificationException.
	 */
	private void sendRefreshData(Refreshable parsedData, int typeOfCall) {
		// notify every registered listener
		 for (RefreshDataListener refreshListener : refreshDataList)
		 {
		  refreshListener.onRefreshData(parsedData, typeOfCall);
		 }	
	}
	
	private ArrayList<Refreshable> mData = new ArrayList<Refreshable>();
	public ArrayList<Refreshable> getData() {
		return mData;
	}

	public void setData(ArrayList<Refreshable> mData) {
		// This stores the caller's list itself, so later changes to that list show through
		// getData.
		this.mData = mData;
	}
	
	/**
	 * Returns true if any network reports CONNECTED. It returns false when there is no
	 * connectivity service or no network info.
	 */
	public boolean isInternetOn() {
		// check connection manager network info to check is data on or not
		ConnectivityManager connec = (ConnectivityManager) getCurrentActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connec != null) {
			NetworkInfo[] netInfo = connec.getAllNetworkInfo();
			if (netInfo != null)
				for (int i = 0; i < netInfo.length; i++)
					if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
						return true; // Connection available
		}
		return false;// No Connection
	}

	
	public int getkeynumber() {
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
			// This assigns the stored value to the field and returns it in the same step.
			return  mkeynumber = settings.getInt("KeyNumber", mkeynumber );
	}

	public void setkeynumber(int mkeynumber) {
		this.mkeynumber = mkeynumber;
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				SharedPreferences.Editor editor = settings.edit(); 
				editor.putInt("KeyNumber",mkeynumber);
				editor.commit();
	}

	public int getCurrentRank() {
		return mCurrentRank;
	}
	public void setCurrentRank(int mCurrentRank) {
		this.mCurrentRank = mCurrentRank;
	}
   
	// stores whether the hammer tip should be shown
	public void SetShowHammerTip(boolean ShowHammerTip)
	{
		mShowHammerTip = ShowHammerTip;
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				SharedPreferences.Editor editor = settings.edit(); 
				editor.putBoolean("ShowHammerTip",mShowHammerTip);
				editor.commit();
	}

	public boolean GetShowHammerTip()
	{
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				// This defaults to true, so the tip shows until false is saved.
				mShowHammerTip = settings.getBoolean("ShowHammerTip", mShowHammerTip );
				return mShowHammerTip;
	}
	
	// stores whether the timer tip should be shown
	public void SetShowTimerTip(boolean showTimer)
	{
		mShowTimerTip = showTimer;
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				SharedPreferences.Editor editor = settings.edit(); 
				editor.putBoolean("ShowTimerTip",mShowTimerTip);
				editor.commit();
	}

	public boolean GetShowTimerTip()
	{
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				// This defaults to true, so the tip shows until false is saved.
				mShowTimerTip = settings.getBoolean("ShowTimerTip", mShowTimerTip );
				return mShowTimerTip;
		
	}

	public boolean isFacebookLike() {
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				// The key carries the field name, so the stored like flag and GetLikesTask's award
				// check both depend on "mFacebookLike" staying unchanged.
				mFacebookLike = settings.getBoolean("mFacebookLike", mFacebookLike );
				return mFacebookLike;
	}
	public void setFacebookLike(boolean mFacebookLike) {
		this.mFacebookLike = mFacebookLike;
		SharedPreferences settings = getCurrentActivity().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE); 
				SharedPreferences.Editor editor = settings.edit(); 
				editor.putBoolean("mFacebookLike",mFacebookLike);
				editor.commit();
	}
   
}
