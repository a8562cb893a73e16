/*
 * Shows every level as a numbered cell in a two-way grid and opens the game or unlock screen when
 * a cell is tapped. onCreate builds one LevelSelectData per level and forces level 1 unlocked.
 * LevelAdapter.getView then reads GameManager for each cell to choose its background and how many
 * stars to show. A tap checks the tapped level and the level before it, sets the current level,
 * and starts the next screen 200 ms later. The setlevelclick flag blocks further taps from then
 * until onResume clears it.
 */
package com.brimeza.slidethepicture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.creator.creatorlib.structure.Refreshable;
import com.google.android.gms.ads.AdView;
import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;
import com.brimeza.slidethepicture.manager.GameManager;
import com.brimeza.slidethepicture.manager.SoundManager;
import com.brimeza.slidethepicture.structure.LevelSelectData;

import java.util.ArrayList;

public class LevelSelectActivity extends BaseActivity {

	private LevelAdapter mAdapter;
	TwoWayGridView scrollview;
	ArrayList<View> buttons = new ArrayList<View>();
	ArrayList<View> stars = new ArrayList<View>();
	ArrayList<View> layout = new ArrayList<View>();
	int mCountClickButton = 0;
	/**
	 * Set when a delayed tap starts another screen; while it is true the click listener does
	 * nothing.
	 */
	boolean setlevelclick = false;
	TextView GameStatus;
	int mCurLevel;
	
	private AdView adView;

	/**
	 * Sized once from GetTotalLevels when the activity is constructed; index i holds the views of
	 * level i + 1, and getCount returns this length.
	 */
	private LevelSelectData[] mLevelData = new LevelSelectData[GameManager.getInstance().GetTotalLevels()];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_levelselect);

		scrollview = (TwoWayGridView) findViewById(R.id.grid_viewlevel);
		GameStatus = (TextView) findViewById(R.id.status);
		mAdapter = new LevelAdapter(this, R.layout.levelselect);
		scrollview.setAdapter(mAdapter);

		final int level= GameManager.getInstance().GetCurrentLevel();
		final int TotalLevels= GameManager.getInstance().GetTotalLevels();
		GameManager.getInstance().mshowtap = false;
		GameManager.getInstance().setshowChartboost(false);
				
		scrollview.smoothScrollToPosition(level-1);
		// Integer division splits the label at half the levels: with 70 levels, levels 1 to 35
		// read EASY and 36 upward read HARD.
		if(level<=TotalLevels/2)
		{
			GameStatus.setText("EASY");
		}
		else
		{
			GameStatus.setText("HARD");
		}
		
		for (int i = 0; i < GameManager.getInstance().GetTotalLevels(); i++) {
			mLevelData[i] = new LevelSelectData();

			// Each stored unlock state is written back unchanged, except level 1 (i == 0), which
			// is always written as unlocked.
			if (!GameManager.getInstance().GetLevelUnlocked(i + 1) && i != 0)
				GameManager.getInstance().SetLevelUnlocked(i + 1, false);
			else
				GameManager.getInstance().SetLevelUnlocked(i + 1, true);
		}

		scrollview.setSelector(new ColorDrawable(Color.TRANSPARENT));

		// Open the level screen when a level item has been clicked
		scrollview
				.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
					// These are fields of the listener, not locals, so the delayed runnable can
					// read them; when it runs it sees the values from the latest tap.
					boolean PreviousLevelUnlocked;
					boolean LevelUnlocked;
					@Override
					public void onItemClick(TwoWayAdapterView<?> parent,
							View view, final int position, long id) {
						
						// Taps are ignored once a launch has set setlevelclick, until this
						// screen comes back to the front.
						if (!setlevelclick) {
							
							SoundManager.getInstance().STARTSOUND(LevelSelectActivity.this,SoundManager.SOUND.SOUND_BUTTONCLICK);

							// The first level has no previous level and counts as unlocked.
							if (position != 0)
								PreviousLevelUnlocked = GameManager.getInstance()
										.GetLevelUnlocked(position);
							else
								PreviousLevelUnlocked = true;							
							
							// Positions are 0-based and levels 1-based: for position 4 this asks
							// about level 5, while the check above asks about level 4.
							LevelUnlocked = GameManager.getInstance().GetLevelUnlocked(position+1);
							
							// Only an unlocked level whose predecessor is also unlocked becomes
							// the current level; if the predecessor is locked, nothing opens below
							// either.
							if (LevelUnlocked && PreviousLevelUnlocked) {
								GameManager.getInstance().SetCurrentLevel(
										position + 1);
							}
							
							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									
									if (LevelUnlocked && PreviousLevelUnlocked) {
										
										Intent i;
										
										// Positions 0 to 34 (levels 1 to 35) open IngameActivity;
										// position 35 and above open IngameMediumActivity.
										if(position<35)
										{
											i = new Intent(
												LevelSelectActivity.this,
												IngameActivity.class);
											
											setlevelclick=true;
										}
										else
										{
											setlevelclick=true;
											i = new Intent(
													LevelSelectActivity.this,
													IngameMediumActivity.class);
										}
										
										i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
										startActivity(i);
									}

									// A tapped level that is still locked opens UnlockActivity
									// instead.
									if (!LevelUnlocked && PreviousLevelUnlocked) {
										Intent i = new Intent(
												LevelSelectActivity.this,
												UnlockActivity.class);
										i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
										startActivity(i);
										setlevelclick=true;
									}
								}
							}, 200);

							// Redraws the grid at once, so the selected background moves to the
							// new current level before the delayed start.
							mAdapter.notifyDataSetChanged();
						}
					}
				});

	}

	/**
	 * Has no backing list: getCount comes from mLevelData and each cell is built from GameManager
	 * state, so notifyDataSetChanged is enough to refresh it.
	 */
	public class LevelAdapter extends ArrayAdapter<View> {

		private Context mContext;
		int mResource;

		public LevelAdapter(Context context, int resource) {
			super(context, resource);

			mContext = context;
			mResource = resource;
		}

		@Override
		public int getCount() {
			return mLevelData.length;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
			
			// A new row is inflated on every call and convertView is not reused, so the views
			// stored into mLevelData below always belong to the newest row for that position.
			RelativeLayout row = (RelativeLayout) inflater.inflate(mResource, parent, false);
			
			ImageView mLevel = (ImageView) row.findViewById(R.id.levelbtn);
			TextView mLevelNum = (TextView) row.findViewById(R.id.levelnum);
			ImageView mStar1 = (ImageView) row.findViewById(R.id.levelbtnstar1);
			ImageView mStar2 = (ImageView) row.findViewById(R.id.levelbtnstar2);
			ImageView mStar3 = (ImageView) row.findViewById(R.id.levelbtnstar3);
			ImageView mStarBlank1 = (ImageView) row.findViewById(R.id.levelbtnstarblank1);
			ImageView mStarBlank2 = (ImageView) row.findViewById(R.id.levelbtnstarblank2);
			ImageView mStarBlank3 = (ImageView) row.findViewById(R.id.levelbtnstarblank3);
			
			mLevelData[position].setLevelImageView(mLevel);
			mLevelData[position].setLevelNumView(mLevelNum);
			mLevelData[position].setStar1ImageView(mStar1);
			mLevelData[position].setStar2ImageView(mStar2);
			mLevelData[position].setStar3ImageView(mStar3);
			mLevelData[position].setBlankStar1ImageView(mStarBlank1);
			mLevelData[position].setBlankStar2ImageView(mStarBlank2);
			mLevelData[position].setBlankStar3ImageView(mStarBlank3);

			mLevelData[position].getLevelNumView().setText("" + (position + 1));

			int curlevel = GameManager.getInstance().GetCurrentLevel();
			int keynum = GameManager.getInstance().getkeynumber();
			
			if (GameManager.getInstance().GetLevelUnlocked(position + 1)) {
				if (curlevel == position + 1)
					mLevelData[position].getLevelImageView()
							.setBackgroundResource(R.drawable.levelbtnselected);
				else
					mLevelData[position].getLevelImageView()
							.setBackgroundResource(R.drawable.levelbtnnormal);
			}
			else
			{
				
				// getkeynumber is compared with the 0-based position, so a key number of 5 gives
				// level 6 the key background instead of the locked one.
				if(keynum == position)
				{
					mLevelData[position].getLevelImageView()
					.setBackgroundResource(R.drawable.levelbtnkey);

				}
				else
					mLevelData[position].getLevelImageView()
						.setBackgroundResource(R.drawable.levelbtnlocked);
			}
			

			// Filled stars shown: 3 or more shows three, 2 shows two, 1 shows one, and 0 or less
			// leaves the layout's default visibility; the blank star views are stored but not
			// changed here.
			int mCountStar = GameManager.getInstance().GetStarCount(position+1);
			
			if(mCountStar > 2){
				mLevelData[position].getStar1ImageView().setVisibility(View.VISIBLE);
				mLevelData[position].getStar2ImageView().setVisibility(View.VISIBLE);
				mLevelData[position].getStar3ImageView().setVisibility(View.VISIBLE);		
		}
		else if(mCountStar > 1 && mCountStar < 3){
				mLevelData[position].getStar1ImageView().setVisibility(View.VISIBLE);
				mLevelData[position].getStar2ImageView().setVisibility(View.VISIBLE);
		}
		
		else if(mCountStar > 0 && mCountStar < 2){
			mLevelData[position].getStar1ImageView().setVisibility(View.VISIBLE);
		}
			

			return row;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables taps when a launched screen returns to this one.
		setlevelclick = false;
	}

	/**
	 * The View parameter matches the signature Android requires for a layout onClick handler; this
	 * plays the click sound and opens MainActivity without an animation.
	 */
	public void OnHomeClick(View view) {
		SoundManager.getInstance().STARTSOUND(this,SoundManager.SOUND.SOUND_BUTTONCLICK);
		Intent i = new Intent(LevelSelectActivity.this, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(i);
	}
	
	@Override
	public void onRefreshData(Refreshable refreshable, int requestCode) {	
	}

}
