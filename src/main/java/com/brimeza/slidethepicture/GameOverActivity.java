package com.brimeza.slidethepicture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.creator.creatorlib.structure.Refreshable;
import com.brimeza.slidethepicture.manager.GameManager;
import com.brimeza.slidethepicture.manager.SoundManager;

/**
 * Result of a solved puzzle, as IngameActivity.StartGameOver stored it. Opening it unlocks the
 * next level.
 */
public class GameOverActivity extends BaseActivity {

	int mCurLevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gameover);

		mCurLevel = GameManager.getInstance().GetCurrentLevel();

		((TextView) findViewById(R.id.status)).setText("" + GameManager.getInstance().GetStatus());
		((TextView) findViewById(R.id.time)).setText("Time: " + GameManager.getInstance().GetTotalTime());
		((TextView) findViewById(R.id.steps)).setText("Steps: " + GameManager.getInstance().GetSteps());
		((TextView) findViewById(R.id.score)).setText("Score: " + GameManager.getInstance().GetScore(mCurLevel));
		((TextView) findViewById(R.id.totalscore)).setText("Total score: " + GameManager.getInstance().GetTotalScore());

		int[] stars = { R.id.star1, R.id.star2, R.id.star3 };
		for (int i = 0; i < GameManager.getInstance().GetStarCount(mCurLevel); i++)
			findViewById(stars[i]).setVisibility(View.VISIBLE);

		// The level after the solved one is unlocked, and the key marks the level after the last
		// unlocked one, as UnlockActivity does.
		if (mCurLevel < GameManager.getInstance().GetTotalLevels()) {
			GameManager.getInstance().SetLevelUnlocked(mCurLevel + 1, true);
			if (mCurLevel + 1 > GameManager.getInstance().GetLastUnlockLevel())
				GameManager.getInstance().SetLastUnlockLevel(mCurLevel + 1);
			GameManager.getInstance().setkeynumber(GameManager.getInstance().GetLastUnlockLevel());
		}

		GameManager.getInstance().setshowChartboost(true);
	}

	/**
	 * Opens a level as LevelSelectActivity does: IngameActivity up to level 35, then
	 * IngameMediumActivity. The new game releases the finished game's loop when it starts its
	 * own.
	 */
	void OpenLevel(int level) {
		SoundManager.getInstance().STARTSOUND(this, SoundManager.SOUND.SOUND_BUTTONCLICK);
		GameManager.getInstance().SetCurrentLevel(level);
		Intent i = new Intent(this, level <= 35 ? IngameActivity.class : IngameMediumActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(i);
	}

	public void OnNextClick(View view) {
		if (mCurLevel < GameManager.getInstance().GetTotalLevels())
			OpenLevel(mCurLevel + 1);
		else
			OnLevelsClick(view);
	}

	public void OnReplayClick(View view) {
		OpenLevel(mCurLevel);
	}

	public void OnLevelsClick(View view) {
		SoundManager.getInstance().STARTSOUND(this, SoundManager.SOUND.SOUND_MENUBG);
		Intent i = new Intent(this, LevelSelectActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(i);
	}

	@Override
	public void onRefreshData(Refreshable refreshable, int requestCode) {
	}
}
