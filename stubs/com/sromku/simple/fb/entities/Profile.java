// Stand-in for Simple Facebook: the signed-in account's profile.
package com.sromku.simple.fb.entities;

/**
 * Only three fields, unlike Simple Facebook's fuller Profile.
 */
public class Profile {
	private final String mId;
	private final String mFirstName;
	private final String mPicture;

	public Profile(String id, String firstName, String picture) {
		mId = id;
		mFirstName = firstName;
		mPicture = picture;
	}

	public String getId() {
		return mId;
	}

	public String getFirstName() {
		return mFirstName;
	}

	public String getPicture() {
		return mPicture;
	}
}
