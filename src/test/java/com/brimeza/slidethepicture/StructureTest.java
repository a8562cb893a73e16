/*
 * Checks two data helpers. The XML parser reads the uid out of a like-query answer and gives an
 * empty string for an empty answer, an error answer or text that is not XML. The score list saved
 * by ScoreListManager reads back after a restart with its ids, names, scores and ranks, but
 * without the picture or the row.
 */
package com.brimeza.slidethepicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.brimeza.slidethepicture.manager.ScoreListManager;
import com.brimeza.slidethepicture.structure.LeaderboardData;
import com.brimeza.slidethepicture.structure.RowItem;
import com.brimeza.slidethepicture.structure.XMLDataParser;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StructureTest extends Player {

	/**
	 * Parses the answer into a DOM and returns the uid text under fql_query_response.
	 */
	static String uid(String answer) {
		XMLDataParser parser = XMLDataParser.getInstance();
		return parser.parseDom(parser.getDomElement(answer), "fql_query_response", "uid");
	}

	@Test
	public void likeAnswerGivesTheUidOrNothing() {
		assertEquals("1001", uid("<fql_query_response list=\"true\"><page_fan><uid>1001</uid></page_fan></fql_query_response>"));
		assertEquals("", uid("<fql_query_response list=\"true\"></fql_query_response>"));
		assertEquals("", uid("<error_response><error_code>102</error_code></error_response>"));
		assertEquals("", uid("Service unavailable"));
	}

	@Test
	public void savedLeaderboardReadsBackWithoutPictureAndRow() throws Exception {
		// A screen is started before each use of the manager, both before and after the restart.
		start(OptionsActivity.class);
		ArrayList<LeaderboardData> list = new ArrayList<>();
		for (String name : new String[] { "Bob", "Ann" }) {
			LeaderboardData item = new LeaderboardData();
			item.SetProfileId(name.toLowerCase());
			item.setProfileName(name);
			// The values come from the list size, so Bob gets score 500 and rank 1, and Ann gets
			// score 1000 and rank 2.
			item.setScore("" + (list.size() + 1) * 500);
			item.setRank("" + (list.size() + 1));
			item.setBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
			RowItem row = new RowItem(list.size());
			row.mData = item;
			item.setRowItem(row);
			list.add(item);
		}
		ScoreListManager.getInstance().setScoreList(list);
		// Saves the list, which is then read back in a new process after the restart.
		ScoreListManager.getInstance().serializeDownloadData();

		restart();
		start(OptionsActivity.class);
		ArrayList<LeaderboardData> saved = ScoreListManager.getInstance().getScoreList();
		assertEquals(2, saved.size());
		LeaderboardData ann = saved.get(1);
		assertEquals("ann Ann 1000 2", ann.GetProfileId() + " " + ann.getProfileName() + " " + ann.getScore() + " " + ann.getRank());
		// The picture and the row item are not restored, so the reloaded entry has neither.
		assertNull(ann.getBitmap());
		assertNull(ann.getRowItem());
	}
}
