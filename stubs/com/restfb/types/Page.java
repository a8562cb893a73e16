// Stand-in for RestFB: a graph page, known by id.
package com.restfb.types;

public class Page {
	private final String mId;

	public Page(String id) {
		mId = id;
	}

	public String getId() {
		return mId;
	}
}
