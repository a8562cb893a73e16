// Stand-in for the creatorlib helper library: a list of refreshed items sent as one Refreshable.
package com.creator.creatorlib.structure;

import java.util.ArrayList;

public class RefreshableArray implements Refreshable {
	private ArrayList<Refreshable> mArray;

	public RefreshableArray(ArrayList<Refreshable> array) {
		mArray = array;
	}

	public ArrayList<Refreshable> getArray() {
		return mArray;
	}
}
