/*
 * Runs a 3x3 sliding-picture puzzle: ShowActualImage cuts the level picture into nine tiles held
 * in mSlideData, and ImageAdapter draws them in the GridView. Tapping the prompt calls
 * RandomiseSlides. SwapAnim first plans a scripted walk of the blank cell, then AnimationTask
 * plays it one step at a time and at its last step unlocks input and starts the clock. After that,
 * touches slide a tile into the blank (SwapSlides), the hammer swaps any two tiles, and the freeze
 * stops the clock for ten ticks. CheckGameOver runs after each move and hands a solved board to
 * StartGameOver, which scores by minutes and opens the result screen. The flags mClickActive,
 * mHammerActive, m_paused and m_CheckFreezeTimer gate which of these paths can run at a time.
 */
package com.brimeza.slidethepicture;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.creator.creatorlib.structure.Refreshable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.brimeza.slidethepicture.manager.FacebookManager;
import com.brimeza.slidethepicture.manager.GameManager;
import com.brimeza.slidethepicture.manager.SoundManager;
import com.brimeza.slidethepicture.structure.LeaderboardData;
import com.brimeza.slidethepicture.structure.SlideData;
import com.sromku.simple.fb.SimpleFacebook;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Listens to the zoom and fade view animations; its three callbacks near the end of the class only
 * log.
 */
public class IngameActivity extends BaseActivity implements Animation.AnimationListener {

	Button mTimer, mCoins, mHammer, mTimeFreez;
	GridView gridView;
	TextView Status, tapView, hammertapView, freezetimertapView;
	ImageView getmorehammer, getmoretimer;
	Drawable tempimage, tempblankimage, tempimage1;
	Bitmap []imgs;
	private AdView adView;
	/**
	 * mCountBlackImage records which hammer tap hit the blank: 1 for the first, 2 for the second,
	 * 0 for neither. The delayed hammer swap uses it to move m_BlackScreenIndex along with the
	 * tile.
	 */
	int tempvalue, tempblankvalue, but = -1, mCountBlackImage = 0,
			tempIndex = 0, timercount, hammercount, Index = 1,
			SwapIndexforArray;
	/**
	 * Holds the two grid positions chosen in hammer mode, filled by the first and second tap.
	 */
	int SwapHammerImgArr[];

	/**
	 * m_paused starts true, so the clock stays at 00:00 until the shuffle's last step clears it.
	 */
	boolean m_CheckAnimFinished = false, m_CheckFreezeTimer = false,
			m_paused = true;
	/**
	 * m_FreezeTimerCount is the number of one-second ticks a freeze lasts; the tick handler resets
	 * it to 10 when a freeze ends.
	 */
	float startX, startY, endX, endY, m_FreezeTimerCount = 10;

	int min = 0, max = 1;
	Random r;
	/**
	 * m_BlackScreenIndex is the grid position (row*NumColumns+col) that currently shows the blank
	 * tile.
	 */
	public int m_BlackScreenIndex, m_CountAnimPlay;
	public int m_SwapScreenIndex;
	SlideData[] mSlideData;
	private ImageAdapter mAdapter;
	Animation animZoomIn, animZoomOut, animFadeOut, animMoveRight,
			animMoveDown, animMoveLeft, animMoveUp;
	ImageView finalimage, clickedview;
	/**
	 * minutes is what StartGameOver uses for the rating; seconds wraps to 0 at 60 and increments
	 * minutes.
	 */
	public int seconds = 0, minutes = 0, score = 0;
	int steps = 0, totalscore = 200;
	/**
	 * TotalSwapIndex is the number of shuffle moves; onCreate replaces this default according to
	 * the level.
	 */
	int TotalSwapIndex = 7;

	/**
	 * mClickActive gates swipes, the hint, pause, hammer and freeze. It is false during the
	 * shuffle, while the full picture is shown, in hammer mode and after the puzzle is solved.
	 */
	public Boolean mClickActive = false;
	private Boolean mHammerActive = false;
	int mCountHammerActiveClick = 0;
	private LeaderboardData mData;
	Timer mytimer, myhammertimer, myfreezetimer;
	/**
	 * Each of these tables is a fixed sequence of move codes that getNextSwapIndex reads in order.
	 * The number drawn in RandomiseSlides chooses which table one shuffle reads.
	 */
	int[] ArraySwapingRandomise1 = { 2, 0, 0, 2, 1, 3, 3, 0, 2, 1, 2, 1, 3, 0,
			0, 2, 1, 3, 3, 1, 2, 0, 2, 1, 3 };
	int[] ArraySwapingRandomise2 = { 0, 0, 2, 1, 1, 2, 0, 3, 0, 2, 1, 1, 3, 3,
			0, 2, 0, 3, 1, 2, 1, 2, 0, 3, 0 };
	int[] ArraySwapingRandomise3 = { 2, 0, 2, 0, 3, 1, 1, 3, 0, 2, 1, 2, 0, 0,
			3, 1, 3, 1, 2, 0, 3, 1, 3, 0, 2 };
	int[] ArraySwapingRandomise4 = { 2, 0, 0, 3, 1, 2, 1, 2, 0, 3, 0, 2, 1, 3,
			1, 3, 0, 2, 2, 0, 3, 3, 1, 2, 1 };
	int[] ArraySwapingRandomise5 = { 2, 2, 0, 3, 1, 3, 1, 2, 1, 2, 0, 3, 3, 0,
			2, 3, 3, 2, 0, 3, 0, 2, 1, 1, 3 };
	/**
	 * One row per shuffle step, filled by SwapAnim and read by AnimationTask.onProgressUpdate.
	 */
	int[][] mShuffleSteps;
	/**
	 * Read cursor into the chosen move table. It starts at -1 because getNextSwapIndex increments
	 * before reading, so the first move uses entry 0.
	 */
	int mIndex = -1;
	TimerTask mytimertask, myhammertimertask, myfreezetimertask;
	/**
	 * ShowActualImage cuts the picture into thirds with fixed code, so changing these two values
	 * alone does not change how the picture is cut.
	 */
	int NumSlides = 9;
	int NumColumns = 3;
	Chartboost mChartboost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ingame);

		mTimer = (Button) findViewById(R.id.timer);
		mCoins = (Button) findViewById(R.id.coins);
		mHammer = (Button) findViewById(R.id.hammer);
		mTimeFreez = (Button) findViewById(R.id.freezetime);
		getmorehammer = (ImageView) findViewById(R.id.getmorehammer);
		getmoretimer = (ImageView) findViewById(R.id.getmoretimer);

		mData = new LeaderboardData();

		animZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		animZoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
		animFadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);

		animZoomIn.setAnimationListener(this);
		animZoomOut.setAnimationListener(this);
		animFadeOut.setAnimationListener(this);

		// The fade repeats without end, so once starthammertask or starttimertask starts it, the
		// "get more" icon keeps pulsing.
		animFadeOut.setRepeatCount(Animation.INFINITE);
		animFadeOut.setRepeatMode(Animation.RESTART);
		hammercount = GameManager.getInstance().GetHammerCount();
		timercount = GameManager.getInstance().GetTimerCount();

		// When the stored stock is already empty, the matching "get more" icon pulses from the
		// start.
		if (hammercount <= 0)
			starthammertask();

		if (timercount <= 0)
			starttimertask();

		SoundManager.getInstance().STARTSOUND(this,
				SoundManager.SOUND.SOUND_INGAMEBG);

		int mCurLevel = GameManager.getInstance().GetCurrentLevel();
		// Shuffle length grows with level: up to 5 gives 7 moves, 6-15 gives 10, 16-25 gives 12,
		// and higher gives 15. mShuffleSteps is sized to match.
		if (mCurLevel <= 5)
			TotalSwapIndex = 7;
		else if (mCurLevel > 5 && mCurLevel <= 15)
			TotalSwapIndex = 10;
		else if (mCurLevel > 15 && mCurLevel <= 25)
			TotalSwapIndex = 12;
		else
			TotalSwapIndex = 15;

		// Each row holds three ints: the blank before the step, the blank after it, and the axis.
		mShuffleSteps = new int[TotalSwapIndex][3];

		// The blank starts in the bottom-right cell, index 8 on the 3x3 board.
		m_BlackScreenIndex = NumSlides - 1;
		r = new Random();
		// With min 0 and max 1 this is nextInt(1) + 0, which is 0.
		m_CountAnimPlay = r.nextInt(max - min) + min;

		mSlideData = new SlideData[NumSlides];

		imgs = new Bitmap[NumSlides];
		SwapHammerImgArr = new int[2];

		// The Chartboost session is only created here; onStart and onResume start it and show an
		// interstitial when GameManager's flag allows it.
		mChartboost = Chartboost.sharedChartboost();
		String appId = "YOUR_CHARTBOOST_APP_ID";
		String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
		mChartboost.onCreate(this, appId, appSignature, null);

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_AD_UNIT_ID");

		LinearLayout layout = (LinearLayout) findViewById(R.id.layout);

		layout.addView(adView);

		// Requests from the emulator and from the listed device are served as test ads.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(
						AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("YOUR_TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);

		mTimer.setText("00:00");
		mHammer.setText("" + hammercount);
		mTimeFreez.setText("" + timercount);

		// finalimage shows the whole picture from "finalslide_level<N>" for the peek and the
		// solved board. The tiles come from the separate "finalslide1_level<N>" resource.
		int Level = GameManager.getInstance().GetCurrentLevel();
		int resID = getResources().getIdentifier(
				"finalslide_level" + String.valueOf(Level), "drawable",
				getPackageName());

		finalimage = (ImageView) findViewById(R.id.finalimage);
		finalimage.setImageResource(resID);
		finalimage.setVisibility(View.GONE);
		gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setHorizontalSpacing(0);
		gridView.setVerticalSpacing(0);

		// getCount and getView read mSlideData directly, so the array has to be filled before the
		// grid lays out; ShowActualImage does that a few lines below.
		mAdapter = new ImageAdapter(this, R.layout.slideimage);
		gridView.setAdapter(mAdapter);

		// Recycles any tile bitmaps still held; on a fresh activity every entry is null, so
		// nothing happens.
		Release();
		ShowActualImage();
		tapView = (TextView) findViewById(R.id.taptext);
		hammertapView = (TextView) findViewById(R.id.hammertiptext);
		freezetimertapView = (TextView) findViewById(R.id.freezetimertiptext);
		// The tap prompt starts the shuffle and hides itself, so the shuffle starts once per
		// showing of the prompt.
		tapView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tapView.setVisibility(View.GONE);
				RandomiseSlides();
			}
		});

		// The hammer tip overlay doubles as the trigger: dismissing it turns on hammer mode if the
		// game is interactive and stock remains.
		hammertapView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hammertapView.setVisibility(View.GONE);

				if (mClickActive && !mHammerActive) {
					if (hammercount > 0)
						EnableHammer();
				}
			}
		});

		// The freeze tip works the same way: dismissing it starts the freeze if play is active and
		// stock remains.
		freezetimertapView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				freezetimertapView.setVisibility(View.GONE);

				if (mClickActive && !m_CheckFreezeTimer) {
					if (timercount > 0)
						EnableFreezeTimer();
				}
			}
		});

		// Only the cell under the initial press matters; endX and endY are stored but do not
		// decide the move. A move fires on the first ACTION_MOVE. Later MOVE events of the same
		// gesture find that cell now holds the blank, so SwapSlides rejects them, though it still
		// runs CheckGameOver.
		gridView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean ret = false;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startX = event.getX();
					startY = event.getY();

					int position = gridView.pointToPosition((int) startX,
							(int) startY);

					// In hammer mode each press counts as a tap: the first marks a tile and the
					// second triggers the delayed swap.
					if (mHammerActive && position != GridView.INVALID_POSITION) {
						mCountHammerActiveClick++;
						SwapHammerSlides(position, mCountHammerActiveClick);
					}
					// Returning true for ACTION_DOWN is what makes the view keep delivering the
					// MOVE events of the gesture.
					ret = true;
					break;

				case MotionEvent.ACTION_MOVE:
					endX = event.getX();
					endY = event.getY();

					// the slide is picked by where the touch started
					int position1 = gridView.pointToPosition((int) startX,
							(int) startY);
					if (mClickActive && position1 != GridView.INVALID_POSITION) {

						SwapSlides(position1);
					}
					ret = true;
					break;

				case MotionEvent.ACTION_UP:

					break;
				}

				return ret;
			}
		});

		mCoins.setText(String.valueOf(GameManager.getInstance()
				.GetCoins()));

		// java.util.Timer fires on a background thread, so each tick posts its work to the UI
		// thread. The text is set before seconds is incremented, so the display trails the counter
		// by one second: on the first unpaused tick it shows 00:00 and seconds becomes 1. During a
		// freeze, ticks count m_FreezeTimerCount down instead, and after 10 ticks the clock
		// resumes.
		mytimer = new Timer();
		mytimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (m_CheckFreezeTimer) {
							m_FreezeTimerCount -= 1;
							if (m_FreezeTimerCount <= 0) {
								m_CheckFreezeTimer = false;
								m_FreezeTimerCount = 10;
							}
						}
						// Example: 3 min 7 s shows "03:07".
						if (!m_CheckFreezeTimer && !m_paused) {
							mTimer.setText(String.format("%02d:%02d", minutes, seconds));
							seconds++;
							if (seconds == 60) {
								seconds = 0;
								minutes++;
							}
						}
					}
				});
			}
		}, 0, 1000); // Every 1000ms

		// Requests the player's leaderboard score; the result arrives in onRefreshData with
		// MY_SCORE_DATA and is read again in StartGameOver.
		if (GameManager.getInstance().GetLogin()
				&& GameManager.getInstance().isInternetOn()) {
			GameManager.getInstance().GetScoreTask();
		}
	}

	/**
	 * Starts the endless fade on the "get more hammers" icon.
	 */
	public void starthammertask() {
		getmorehammer.startAnimation(animFadeOut);
	}

	/**
	 * Starts the endless fade on the "get more freezes" icon.
	 */
	public void starttimertask() {
		getmoretimer.startAnimation(animFadeOut);
	}

	@Override
	public void onBackPressed() {
		// Back does nothing unless the board is interactive. Otherwise the clock pauses while the
		// dialog is open: Ok goes to level select and Cancel resumes the clock.
		if (mClickActive) {
			DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					m_paused = false;
					SoundManager.getInstance().STARTSOUND(IngameActivity.this,
							SoundManager.SOUND.SOUND_MENUBG);
					Intent i = new Intent(IngameActivity.this,
							LevelSelectActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(i);
					dialog.dismiss();
				}
			};
			DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					m_paused = false;
					dialog.dismiss();
				}
			};
			m_paused = true;
			showTwoButtonMessage(this, "Game Paused!",
					"Do you want to quit?", positiveListener, negativeListener);
		}
	}

	@Override
	public void onRefreshData(Refreshable refreshable, int requestCode) {
		// Keeps the player's leaderboard entry for the comparison in StartGameOver and redraws the
		// grid.
		if (requestCode == GameManager.MY_SCORE_DATA) {
			this.mData = (LeaderboardData) refreshable;
			mAdapter.notifyDataSetChanged();
		}
	}

	public void OnPauseClick(View view) {
		// Same dialog as the back key, but it also plays the pause sound; Ok goes to level select
		// and Cancel resumes the clock.
		if (mClickActive) {

			m_paused = true;
			SoundManager.getInstance().STARTSOUND(IngameActivity.this,
					SoundManager.SOUND.SOUND_PAUSE);

			DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					m_paused = false;
					SoundManager.getInstance().STARTSOUND(IngameActivity.this,
							SoundManager.SOUND.SOUND_MENUBG);
					Intent i = new Intent(IngameActivity.this,
							LevelSelectActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(i);
					dialog.dismiss();
				}
			};
			DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					m_paused = false;
					dialog.dismiss();
				}
			};

			showTwoButtonMessage(this, "Game Paused!",
					"Do you want to quit?", positiveListener, negativeListener);
		}
	}

	public void OnShowClick(View view) {

		 // Shows the whole picture for a moment. Input is off at once, the zoom-out starts at 3000
		 // ms, and at 3900 ms the grid returns and input is re-enabled. m_paused is not touched,
		 // so the clock keeps running during the peek.
		 if (mClickActive) {
			SoundManager.getInstance().STARTSOUND(this,
					SoundManager.SOUND.SOUND_BUTTONCLICK);

			mClickActive = false;
			finalimage.startAnimation(animZoomIn);
			finalimage.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					finalimage.startAnimation(animZoomOut);
				}

			}, 3000);

			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					finalimage.setVisibility(View.GONE);
					gridView.setVisibility(View.VISIBLE);
					finalimage.startAnimation(animZoomIn);
					mClickActive = true;
				}

			}, 3900);
		}
	}

	/**
	 * tapCount 1 marks the first tile; any other count marks the second and schedules the swap 800
	 * ms later, so the hammer overlays stay visible until then. The counter is reset here so the
	 * next hammer use starts again at 1.
	 */
	public void SwapHammerSlides(int position, int tapCount) {
		if (tapCount == 1) {
			SoundManager.getInstance().STARTSOUND(this,
					SoundManager.SOUND.SOUND_HAMMER);
			if (position == m_BlackScreenIndex)
				mCountBlackImage = 1;
			SwapHammerImgArr[0] = position;
			mSlideData[SwapHammerImgArr[0]].getHammerImageView()
					.setVisibility(View.VISIBLE);
			findViewById(R.id.relativelayout).invalidate();
		} else {
			SoundManager.getInstance().STARTSOUND(this,
					SoundManager.SOUND.SOUND_HAMMER);
			if (position == m_BlackScreenIndex)
				mCountBlackImage = 2;

			SwapHammerImgArr[1] = position;
			mSlideData[SwapHammerImgArr[1]].getHammerImageView()
					.setVisibility(View.VISIBLE);
			findViewById(R.id.relativelayout).invalidate();

			mCountHammerActiveClick = 0;
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {

					// Swaps both the drawables and the current positions, the two things
					// CheckGameOver and later moves rely on.
					tempimage = mSlideData[SwapHammerImgArr[0]].getDrawable();
					tempimage1 = mSlideData[SwapHammerImgArr[1]].getDrawable();
					mSlideData[SwapHammerImgArr[1]].setDrawable(tempimage);
					mSlideData[SwapHammerImgArr[0]].setDrawable(tempimage1);
					tempvalue = mSlideData[SwapHammerImgArr[1]]
							.getCurrentPos();
					tempblankvalue = mSlideData[SwapHammerImgArr[0]]
							.getCurrentPos();

					mSlideData[SwapHammerImgArr[0]].setCurrentPos(tempvalue);
					mSlideData[SwapHammerImgArr[1]]
							.setCurrentPos(tempblankvalue);

					mAdapter.notifyDataSetChanged();
					mClickActive = true;
					mHammerActive = false;

					// If the blank was one of the tiles, the blank index follows it. Example:
					// blank at 8, taps on 8 then 2 gives mCountBlackImage 1, so the blank becomes
					// 2.
					if (mCountBlackImage == 1) {
						m_BlackScreenIndex = SwapHammerImgArr[1];
						mCountBlackImage = 0;
					} else if (mCountBlackImage == 2) {
						m_BlackScreenIndex = SwapHammerImgArr[0];
						mCountBlackImage = 0;
					}

					CheckGameOver();
				}

			}, 800);
		}
	}

	public void SwapSlides(int i) {

		// The board is a grid indexed row*NumColumns+col, so ±NumColumns is the cell directly above
		// or below the blank. Left and right moves are checked separately so a move cannot wrap
		// between rows.
		if (i == m_BlackScreenIndex + NumColumns || i == m_BlackScreenIndex - NumColumns) {
			// steps counts only accepted moves and is reported in StartGameOver.
			SoundManager.getInstance().STARTSOUND(this,
					SoundManager.SOUND.SOUND_SLIDE);
			steps++;
			tempimage = mSlideData[i].getDrawable();
			tempblankimage = mSlideData[m_BlackScreenIndex].getDrawable();
			mSlideData[m_BlackScreenIndex].setDrawable(tempimage);
			mSlideData[i].setDrawable(tempblankimage);
			// The blank index is updated last because the lines above still need the blank's old
			// position.
			tempvalue = mSlideData[m_BlackScreenIndex].getCurrentPos();
			tempblankvalue = mSlideData[i].getCurrentPos();

			mSlideData[i].setCurrentPos(tempvalue);
			mSlideData[m_BlackScreenIndex].setCurrentPos(tempblankvalue);
			mAdapter.notifyDataSetChanged();
			m_BlackScreenIndex = i;
		} else if (i == m_BlackScreenIndex + 1 && i % NumColumns != 0) {
			SoundManager.getInstance().STARTSOUND(this,
					SoundManager.SOUND.SOUND_SLIDE);
			steps++;
			tempimage = mSlideData[i].getDrawable();
			tempblankimage = mSlideData[m_BlackScreenIndex].getDrawable();
			mSlideData[m_BlackScreenIndex].setDrawable(tempimage);
			mSlideData[i].setDrawable(tempblankimage);
			tempvalue = mSlideData[m_BlackScreenIndex].getCurrentPos();
			tempblankvalue = mSlideData[i].getCurrentPos();

			mSlideData[i].setCurrentPos(tempvalue);
			mSlideData[m_BlackScreenIndex].setCurrentPos(tempblankvalue);
			mAdapter.notifyDataSetChanged();
			m_BlackScreenIndex = i;
		} else if (i == m_BlackScreenIndex - 1 && i % NumColumns != NumColumns - 1) {
			SoundManager.getInstance().STARTSOUND(this,
					SoundManager.SOUND.SOUND_SLIDE);
			steps++;
			tempimage = mSlideData[i].getDrawable();
			tempblankimage = mSlideData[m_BlackScreenIndex].getDrawable();
			mSlideData[m_BlackScreenIndex].setDrawable(tempimage);
			mSlideData[i].setDrawable(tempblankimage);
			tempvalue = mSlideData[m_BlackScreenIndex].getCurrentPos();
			tempblankvalue = mSlideData[i].getCurrentPos();

			mSlideData[i].setCurrentPos(tempvalue);
			mSlideData[m_BlackScreenIndex].setCurrentPos(tempblankvalue);
			mAdapter.notifyDataSetChanged();
			m_BlackScreenIndex = i;
		}

		// Runs after every attempt, including rejected ones; the board only counts as solved when
		// all slides are at home.
		CheckGameOver();
	}

	/**
	 * Cuts the picture with integer thirds. For a 300x300 image each tile is 100x100 at offsets 0,
	 * 100 and 200. For a width of 301 the offsets are 0, 100 and 200 with width 100, so the last
	 * column of pixels is left out.
	 */
	public void ShowActualImage() {
		gridView.setVisibility(View.GONE);
		int Level = GameManager.getInstance().GetCurrentLevel();
		int resID = getResources().getIdentifier(
				"finalslide1_level" + String.valueOf(Level), "drawable",
				getPackageName());

		Bitmap picture = BitmapFactory.decodeResource(getResources(), resID);

		imgs[0] = Bitmap.createBitmap(picture, 0, 0, picture.getWidth() / 3,
				picture.getHeight() / 3);
		imgs[1] = Bitmap.createBitmap(picture, picture.getWidth() / 3, 0,
				picture.getWidth() / 3, picture.getHeight() / 3);
		imgs[2] = Bitmap.createBitmap(picture,
				(picture.getWidth() * 2) / 3, 0, picture.getWidth() / 3,
				picture.getHeight() / 3);
		imgs[3] = Bitmap.createBitmap(picture, 0, picture.getHeight() / 3,
				picture.getWidth() / 3, picture.getHeight() / 3);
		imgs[4] = Bitmap.createBitmap(picture, picture.getWidth() / 3,
				picture.getHeight() / 3, picture.getWidth() / 3,
				picture.getHeight() / 3);
		imgs[5] = Bitmap.createBitmap(picture, (picture.getWidth() * 2) / 3,
				picture.getHeight() / 3, picture.getWidth() / 3,
				picture.getHeight() / 3);
		imgs[6] = Bitmap.createBitmap(picture, 0,
				(picture.getHeight() * 2) / 3, picture.getWidth() / 3,
				picture.getHeight() / 3);
		imgs[7] = Bitmap.createBitmap(picture, picture.getWidth() / 3,
				(picture.getHeight() * 2) / 3, picture.getWidth() / 3,
				picture.getHeight() / 3);
		imgs[8] = Bitmap.createBitmap(picture,
				(picture.getWidth() * 2) / 3,
				(picture.getHeight() * 2) / 3, picture.getWidth() / 3,
				picture.getHeight() / 3);
		
		// The source bitmap is recycled once the nine tiles have been created from it.
		picture.recycle();
		
		// Tile k is created with k for both index arguments, matching the unshuffled picture,
		// which is the state CheckGameOver treats as solved.
		mSlideData[0] = new SlideData(this, 0, 0, new BitmapDrawable(getResources(), imgs[0]));
		mSlideData[1] = new SlideData(this, 1, 1, new BitmapDrawable(getResources(), imgs[1]));
		mSlideData[2] = new SlideData(this, 2, 2, new BitmapDrawable(getResources(), imgs[2]));
		mSlideData[3] = new SlideData(this, 3, 3, new BitmapDrawable(getResources(), imgs[3]));
		mSlideData[4] = new SlideData(this, 4, 4, new BitmapDrawable(getResources(), imgs[4]));
		mSlideData[5] = new SlideData(this, 5, 5, new BitmapDrawable(getResources(), imgs[5]));
		mSlideData[6] = new SlideData(this, 6, 6, new BitmapDrawable(getResources(), imgs[6]));
		mSlideData[7] = new SlideData(this, 7, 7, new BitmapDrawable(getResources(), imgs[7]));
		mSlideData[8] = new SlideData(this, 8, 8, new BitmapDrawable(getResources(), imgs[8]));

		gridView.setVisibility(View.VISIBLE);
	}

	public void RandomiseSlides() {

		// nextInt(4) yields 0 to 3, which picks the move table. SwapAnim must fill mShuffleSteps
		// before the task starts reading it.
		SwapIndexforArray = r.nextInt(4);
		SwapAnim();
		RunAnimationTask();
	}

	/**
	 * Plans the whole shuffle before any animation runs. Each row holds {blank before, blank
	 * after, axis}, with axis 0 for vertical and 1 for horizontal. m_BlackScreenIndex moves to the
	 * final blank cell right away, and AnimateImages swaps each step's drawables and positions
	 * at once, before that step's animation runs.
	 */
	public void SwapAnim() {

		for (int i = 0; i < TotalSwapIndex; i++) {
			// Each step starts from the blank left by the previous one, so the rows form one
			// continuous walk of the blank.
			int[] val = getNextSwapIndex(m_BlackScreenIndex);

			mShuffleSteps[i][0] = m_BlackScreenIndex;
			mShuffleSteps[i][1] = val[0]; // remember black screen index
			mShuffleSteps[i][2] = val[1];
			m_BlackScreenIndex = val[0];

		}
	}
	
	private int[] getNextSwapIndex(int blackIndex) {
		int[] value = new int[2];
				
		// The cursor wraps to 0 only after it has reached TotalSwapIndex. A single shuffle of
		// TotalSwapIndex steps reads entries 0 to TotalSwapIndex-1 the first time it runs.
		if (mIndex < TotalSwapIndex)
			mIndex++;
		else
			mIndex = 0;
		
		switch (SwapIndexforArray) {
		case 0:
			Index = ArraySwapingRandomise1[mIndex];
			break;

		case 1:
			Index = ArraySwapingRandomise2[mIndex];
			break;

		case 2:
			Index = ArraySwapingRandomise3[mIndex];
			break;

		case 3:
			Index = ArraySwapingRandomise4[mIndex];
			break;

		case 4:
			Index = ArraySwapingRandomise5[mIndex];
			break;

		// For an unmatched selector Index keeps its previous value, which starts at 1.
		default:
			break;
		}
		
		
		// Move codes: 0 is left (-1), 1 is right (+1), 2 is up (-NumColumns), 3 is down
		// (+NumColumns). value[1] is
		// the translation axis used by translateAnimateView.
		switch (Index) {
		// Example: with the blank at 8, code 2 gives value {5, 0}, a vertical move to the cell
		// above.
		case 0:
			value[0] = blackIndex - 1;
			value[1] = 1;
			break;

		case 1:
			value[0] = blackIndex + 1;
			value[1] = 1;
			break;

		case 2:
			value[0] = blackIndex - NumColumns;
			value[1] = 0;
			break;

		case 3:
			value[0] = blackIndex + NumColumns;
			value[1] = 0;
			break;
		}
		
		return value;
	}

	/**
	 * img1 and img2 are the grid positions that hold the blank before and after the step. The
	 * views passed in are those the adapter last registered for those cells.
	 */
	public void AnimateImages(final int img1, final int img2,
			ImageView imgview1, ImageView imgview2, final int axis) {
		final Drawable tempimage1, tempimage2;
		tempimage1 = mSlideData[img1].getDrawable();
		tempimage2 = mSlideData[img2].getDrawable();
		final int curPos1 = mSlideData[img1].getCurrentPos();
		final int curPos2 = mSlideData[img2].getCurrentPos();
		// The board changes at once and the animation only shows the move, so a step that starts
		// before the previous one has finished still sees the board as it is.
		mSlideData[img1].setDrawable(tempimage2);
		mSlideData[img2].setDrawable(tempimage1);
		mSlideData[img1].setCurrentPos(curPos2);
		mSlideData[img2].setCurrentPos(curPos1);
		translateAnimateView(imgview1, imgview2, axis,
				new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(final Animator animation) {

					}

					@Override
					public void onAnimationRepeat(final Animator animation) {

					}

					@Override
					public void onAnimationEnd(final Animator animation) {
						// A redraw re-inflates every row, so the translated views are replaced by
						// fresh ones drawn from the swapped model rather than being moved back.
						mAdapter.notifyDataSetChanged();

					}

					@Override
					public void onAnimationCancel(final Animator animation) {

					}
				});

	}

	private void translateAnimateView(final View source, final View target,
			int axis, final Animator.AnimatorListener listener) {
		// Each view moves by the distance to the other's position. Example: source top 0 and
		// target top 100 move the source by +100 and the target by -100. Both play together over
		// 200 ms.
		final AnimatorSet animSet = new AnimatorSet();
		final ObjectAnimator[] anim = new ObjectAnimator[2];

		if (axis == 0) {
			anim[1] = ObjectAnimator.ofFloat(source, "translationY",
					0.0F, target.getTop() - source.getTop());
			// The same listener is added to both animators, so onAnimationEnd runs twice per step.
			anim[1].addListener(listener);
			anim[0] = ObjectAnimator.ofFloat(target, "translationY",
					0.0F, source.getTop() - target.getTop());
			anim[0].addListener(listener);
		} else if (axis == 1) {
			anim[1] = ObjectAnimator.ofFloat(source, "translationX",
					0.0F, target.getLeft() - source.getLeft());
			anim[1].addListener(listener);
			anim[0] = ObjectAnimator.ofFloat(target, "translationX",
					0.0F, source.getLeft() - target.getLeft());
			anim[0].addListener(listener);
		}

		animSet.play(anim[0]);
		animSet.play(anim[1]);
		animSet.setDuration(200);
		animSet.setInterpolator(new DecelerateInterpolator(1.0F));
		animSet.start();
	}

	public void StartGameOver() {
		int mCurLevel = GameManager.getInstance().GetCurrentLevel();
		int mCurScore = GameManager.getInstance().GetScore(mCurLevel);
		GameManager.STATUS mStatus;

		// The rating depends only on whole minutes. Example: 1:30 gives minutes 1, so Good, 750
		// points and two stars; 2:00 or more gives Average and 500.
		if (minutes < 1) {
			mStatus = GameManager.STATUS.Excellent;
			totalscore = 1000;
			GameManager.getInstance().SetStarCount(3, mCurLevel);
		} else if (minutes >= 1 && minutes <2) {
			mStatus = GameManager.STATUS.Good;
			totalscore = 750;
			GameManager.getInstance().SetStarCount(2, mCurLevel);
		} else {
			mStatus = GameManager.STATUS.Average;
			totalscore = 500;
			GameManager.getInstance().SetStarCount(1, mCurLevel);
		}

		GameManager.getInstance().SetStatus(mStatus);
		// The saved time is the displayed text, which trails the seconds counter by one tick.
		GameManager.getInstance().SetTotalTime(mTimer.getText().toString());
		GameManager.getInstance().SetSteps(steps);

		// A level's best score is replaced only when the new score is at least as high, and the
		// total grows by the difference. Example: best 750, new 1000 adds 250; equal scores add 0.
		if (mCurScore <= totalscore) {
			GameManager
					.getInstance()
					.SetScore(totalscore, GameManager.getInstance().GetCurrentLevel());
			int score = totalscore - mCurScore;
			GameManager.getInstance().SetTotalScore(
					GameManager.getInstance().GetTotalScore() + score);
		}

		if (GameManager.getInstance().GetLogin()
				&& GameManager.getInstance().isInternetOn()) {
			// mData is filled by onRefreshData (MY_SCORE_DATA). A known leaderboard score must
			// parse as a decimal integer, and the score is posted only when the local total is at
			// least that value.
			if (mData.getScore() != null) {
				int score = Integer.parseInt(mData.getScore());
				if (GameManager.getInstance().GetTotalScore() >= score)
					GameManager.getInstance().PostScoreTask();
			} else {
				// With no leaderboard score known, the score is always posted.
				GameManager.getInstance().PostScoreTask();
			}
		}
		Intent i = new Intent(this, GameOverActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(i);
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		Log.d("animation end", "");
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		Log.d("animation repeat", "");
	}

	@Override
	public void onAnimationStart(Animation animation) {
		Log.d("animation start", "");

	}

	/**
	 * AsyncTask paces the shuffle steps off the UI thread, and each step is applied on the UI
	 * thread.
	 */
	public void RunAnimationTask() {
		AnimationTask task = new AnimationTask();

		task.execute();

	}

	// =========================================================================
	public class ImageAdapter extends ArrayAdapter<View> {
		private Context mContext;
		int mResource;

		/**
		 * The adapter is built with no items; the count and the views come from the overrides
		 * below, not from ArrayAdapter's own list.
		 */
		public ImageAdapter(Context context, int resource) {
			super(context, resource);
			this.mContext = context;
			this.mResource = resource;
		}

		public int getCount() {

			// Always NumSlides, 9, once onCreate has sized mSlideData.
			return mSlideData.length;

		}

		public long getItemId(int position) {
			// Every item reports id 0.
			return 0;

		}

		/**
		 * Inflates a new row on every call, ignoring convertView. It records that row's tile and
		 * hammer views in the slide data, so hammer marks and shuffle animations act on the views
		 * now on screen.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = ((Activity) mContext)
					.getLayoutInflater();

			RelativeLayout row = (RelativeLayout) inflater.inflate(mResource, parent, false);

			ImageView m_view, m_hammer;
			m_view = (ImageView) row.findViewById(R.id.slideimage);
			m_hammer = (ImageView) row.findViewById(R.id.hammerimage);
			m_view.setImageDrawable(mSlideData[position].getDrawable());
			m_view.setScaleType(ImageView.ScaleType.FIT_XY);
			mSlideData[position].setImageView(m_view);
			mSlideData[position].setHammerImageView(m_hammer);

			return row;
		}
	}

	// /////////////////////////////////////////////////////////////////////////////////////////
	private class AnimationTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			// Sleeps 500 ms before each step, so a 7-step shuffle takes about 3.5 s and a 15-step
			// one about 7.5 s.
			for (int i = 0; i < TotalSwapIndex; i++) {
				try {
					Thread.sleep(500);
					publishProgress(i);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
			return null;

		}

		@Override
		protected void onPostExecute(String result) {
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			SoundManager.getInstance().STARTSOUND(IngameActivity.this,
					SoundManager.SOUND.SOUND_SLIDE);
			// Runs on the UI thread, so it can change mSlideData and start view animations.
			int i = values[0];
			AnimateImages(mShuffleSteps[i][0], mShuffleSteps[i][1],
					mSlideData[mShuffleSteps[i][0]].getImageView(),
					mSlideData[mShuffleSteps[i][1]].getImageView(),
					mShuffleSteps[i][2]);

			// Input and the clock start at the last step, while that step's 200 ms animation is
			// still playing.
			if (i == TotalSwapIndex - 1) {
				mClickActive = true;
				m_paused = false;
			}
		}
	}

	// /////////////////////////////////////////////////////////////////////////////////////////

	void EnableFreezeTimer() {
		// Clears the pause set by OnFreezeTimerClick. The tick handler then spends
		// m_FreezeTimerCount instead of advancing the clock.
		m_paused = false;
		m_CheckFreezeTimer = true;
		SoundManager.getInstance().STARTSOUND(this,
				SoundManager.SOUND.SOUND_TIMEFREEZE);

		// The stock is decremented locally and saved through GameManager; onResume reloads it from
		// there.
		timercount--;
		GameManager.getInstance().SetTimerCount(timercount);
		mTimeFreez.setText("" + timercount);

		if (timercount <= 0)
			starttimertask();
	}

	void EnableHammer() {
		// Switches touches from sliding to hammer taps; SwapHammerSlides restores mClickActive
		// after the swap.
		m_paused = false;

		mClickActive = false;
		mHammerActive = true;
		SoundManager.getInstance().STARTSOUND(this,
				SoundManager.SOUND.SOUND_HAMMER);

		hammercount--;
		GameManager.getInstance().SetHammerCount(hammercount);
		mHammer.setText("" + hammercount);

		if (hammercount <= 0)
			starthammertask();

	}

	public void OnHammerClick(View view) {

		// The clock pauses while the choice is made. On first use the tip overlay is shown
		// instead, and dismissing it calls EnableHammer, which resumes the clock.
		if (mClickActive && !mHammerActive) {

			m_paused = true;
			if (hammercount > 0) {

				if (GameManager.getInstance().GetShowHammerTip()) {
					GameManager.getInstance().SetShowHammerTip(false);
					hammertapView.setVisibility(View.VISIBLE);
				} else {
					EnableHammer();
				}
			} else {

				// Out of stock: Ok opens the shop and Cancel resumes the clock.
				DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						m_paused = false;
						SoundManager.getInstance().STARTSOUND(
								IngameActivity.this,
								SoundManager.SOUND.SOUND_MENUBG);
						Intent i = new Intent(IngameActivity.this,
								ShopActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(i);
						dialog.dismiss();
					}
				};
				DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						m_paused = false;
					}
				};
				showTwoButtonMessage(this, "No more hammer!",
						"Do you want to get more hammers from the store?",
						positiveListener, negativeListener);
			}
		}
	}

	public void OnFreezeTimerClick(View view) {

		// Ignored while a freeze is already running. The first use shows the tip, whose dismissal
		// starts the freeze; with no stock a dialog offers the shop.
		if (mClickActive && !m_CheckFreezeTimer) {
			m_paused = true;
			if (timercount > 0) {
				if (GameManager.getInstance().GetShowTimerTip()) {
					GameManager.getInstance().SetShowTimerTip(false);
					freezetimertapView.setVisibility(View.VISIBLE);
				} else {
					EnableFreezeTimer();
				}
			} else {
				DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						m_paused = false;
						SoundManager.getInstance().STARTSOUND(
								IngameActivity.this,
								SoundManager.SOUND.SOUND_MENUBG);
						Intent i = new Intent(IngameActivity.this,
								ShopActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(i);
						dialog.dismiss();
					}
				};
				DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						m_paused = false;
					}
				};
				showTwoButtonMessage(this, "No more time freeze!",
						"Do you want to get more time freeze from the store?",
						positiveListener, negativeListener);
			}

		}

	}

	public void Release() {

		// Recycles the tile bitmaps and nulls the slots so a later call skips them; System.gc only
		// asks the runtime to collect.
		for (int i = 0; i < NumSlides; i++) {
			if (imgs[i] != null) {
				imgs[i].recycle();
				imgs[i] = null;
			}
		}
		System.gc();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// GameManager's flag decides whether an interstitial is shown when the screen starts.
		if(GameManager.getInstance().isshowChartboost()){
			mChartboost.onStart(this);
	        mChartboost.startSession();
			mChartboost.showInterstitial();
		}
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		mChartboost.onStop(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Points the shared Facebook helper at this activity each time it comes to the front.
		FacebookManager.getInstance().mSimpleFacebook = SimpleFacebook.getInstance(this);
		// The store may have refilled the stock while this game was behind it.
		hammercount = GameManager.getInstance().GetHammerCount();
		timercount = GameManager.getInstance().GetTimerCount();
		mHammer.setText("" + hammercount);
		mTimeFreez.setText("" + timercount);
		
		// The same flag check as onStart, so the interstitial can also show on return from another
		// screen.
		if(GameManager.getInstance().isshowChartboost()){
			mChartboost.onStart(this);
	        mChartboost.startSession();
			mChartboost.showInterstitial();
		}
		
	}
	
	@Override
	public void onDestroy() {
		// Stop the timer
		mytimer.cancel();
		super.onDestroy();
	    mChartboost.onDestroy(this);
	    // Clearing the flag stops later screens from showing the interstitial through the onStart
	    // and onResume checks.
	    GameManager.getInstance().setshowChartboost(false);
	}

	public void CheckGameOver() {

		// Solved means every slide's current position equals its home position; a single mismatch
		// clears check.
		boolean check = true;
		int current, home;

		for (int k = 0; k < mSlideData.length; k++) {
			home = mSlideData[k].getPos();
			current = mSlideData[k].getCurrentPos();
			if (current != home) {
				check = false;
			}

		}

		if (check) {
			// Locks input and shows the whole picture, then after 1000 ms scores the game and
			// plays the game-over sound.
			mClickActive = false;
			finalimage.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					StartGameOver();
					SoundManager.getInstance().STARTSOUND(IngameActivity.this,
							SoundManager.SOUND.SOUND_GAMEOVER);
				}

			}, 1000);
		}
	}
	
	public void showTwoButtonMessage(Activity activity, String title, String msg,
            DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
         AlertDialog.Builder builder = new AlertDialog.Builder(activity);
         // The message goes through Html.fromHtml, so markup in msg is rendered rather than shown
         // as text.
         builder.setMessage(Html.fromHtml(msg)).setTitle(title);
         builder.setPositiveButton("Ok", positiveListener);
         builder.setNegativeButton("Cancel", negativeListener);
         AlertDialog dialog = builder.create();
         WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
         // A dim amount of 0 together with FLAG_DIM_BEHIND leaves the screen behind the dialog
         // undimmed.
         lp.dimAmount=0.0f;
         dialog.getWindow().setAttributes(lp);
         // Only a touch outside the dialog is blocked from closing it; the buttons call the given
         // listeners.
         dialog.setCanceledOnTouchOutside(false);
         dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
         // Errors from show are printed and the dialog is not shown.
         try {
        	 dialog.show();
         } catch (Exception ex) {
        	 ex.printStackTrace();
         }
 	 }
}
