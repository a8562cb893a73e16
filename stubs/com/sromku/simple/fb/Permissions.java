// Stand-in for Simple Facebook: the permissions a login asks for.
package com.sromku.simple.fb;

public enum Permissions {
	BASIC_INFO,
	EMAIL,
	USER_PHOTOS,
	USER_BIRTHDAY,
	USER_LOCATION,
	PUBLISH_ACTION,
	PUBLISH_STREAM,
	FRIENDS_GAMES_ACTIVITIES,
	USER_GAMES_ACTIVITIES,
	FRIENDS_GAMES_READ_ACTIVITIES,
	USER_GAMES_READ_ACTIVITIES
}
