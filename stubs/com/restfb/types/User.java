// Stand-in for RestFB: a graph user, known by id.
package com.restfb.types;

public class User {
	private final String mId;

	public User(String id) {
		mId = id;
	}

	public String getId() {
		return mId;
	}
}
