/*
 * Shows the Facebook leaderboard in two passes. The list ScoreListManager saved is shown at once,
 * then a score-list task starts. Its result arrives in onRefreshData, replaces the rows, is saved
 * for the next opening and starts one picture task per player. Each picture result only redraws
 * the rows.
 */
package com.brimeza.slidethepicture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.creator.creatorlib.structure.Refreshable;
import com.creator.creatorlib.structure.RefreshableArray;
import com.brimeza.slidethepicture.manager.GameManager;
import com.brimeza.slidethepicture.manager.ScoreListManager;
import com.brimeza.slidethepicture.manager.SoundManager;
import com.brimeza.slidethepicture.structure.LeaderboardData;
import com.brimeza.slidethepicture.structure.RowItem;

import java.util.ArrayList;

/**
 * The Facebook leaderboard: the saved list at once, then the current one with each player's
 * picture.
 */
public class LeaderboardActivity extends BaseActivity {

	private ScoreAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_leaderboard);

		// A copy, because the adapter's clear and addAll change the list the adapter holds, and
		// the manager's saved list must not change with it.
		mAdapter = new ScoreAdapter(this, new ArrayList<LeaderboardData>(ScoreListManager.getInstance().getScoreList()));
		((ListView) findViewById(R.id.list)).setAdapter(mAdapter);

		GameManager.getInstance().GetScoreListTask();
	}

	@Override
	public void onRefreshData(Refreshable refreshable, int requestCode) {
		if (requestCode == GameManager.SCORE_DATA) {
			ArrayList<LeaderboardData> list = new ArrayList<LeaderboardData>();
			// Each item of the result is taken as LeaderboardData; any other type would throw
			// ClassCastException here.
			for (Refreshable item : ((RefreshableArray) refreshable).getArray())
				list.add((LeaderboardData) item);

			ScoreListManager.getInstance().setScoreList(list);
			// Saved before the pictures load, so the next opening shows this list at once.
			ScoreListManager.getInstance().serializeDownloadData();
			mAdapter.clear();
			mAdapter.addAll(list);

			for (LeaderboardData item : list)
				GameManager.getInstance().GetBitmapTask(item);
		} else if (requestCode == GameManager.BITMAP_DATA) {
			// A picture result changes no row count, so redrawing the rows is enough to show it.
			mAdapter.notifyDataSetChanged();
		}
	}

	public void OnHomeClick(View view) {
		SoundManager.getInstance().STARTSOUND(this, SoundManager.SOUND.SOUND_BUTTONCLICK);
		Intent i = new Intent(LeaderboardActivity.this, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(i);
	}

	/**
	 * One row a player, bound by RowItem.
	 */
	public class ScoreAdapter extends ArrayAdapter<LeaderboardData> {

		public ScoreAdapter(Context context, ArrayList<LeaderboardData> list) {
			super(context, R.layout.leaderboardrow, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = (LinearLayout) getLayoutInflater().inflate(R.layout.leaderboardrow, parent, false);
			// A new row is inflated for every position, and RowItem binds the player at that
			// position into it.
			RowItem item = new RowItem(position);
			item.mData = getItem(position);
			item.setupRow(row);
			return row;
		}
	}
}
