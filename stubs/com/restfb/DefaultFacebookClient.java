// Stand-in for RestFB: "me" is the signed-in local account; a page's id comes from its name, no network.
package com.restfb;

import com.facebook.Session;
import com.restfb.types.Page;
import com.restfb.types.User;

import java.util.Locale;

public class DefaultFacebookClient implements FacebookClient {
	private final String mAccessToken;

	public DefaultFacebookClient(String accessToken) {
		mAccessToken = accessToken;
	}

	@Override
	public <T> T fetchObject(String object, Class<T> objectType) {
		Session session = Session.getActiveSession();
		if (session == null || !session.getAccessToken().equals(mAccessToken)) {
			throw new IllegalStateException("Invalid access token");
		}
		if (objectType == User.class) {
			return objectType.cast(new User("me".equals(object) ? session.getUserId() : object));
		}
		if (objectType == Page.class) {
			// The same id for any letter case of the page name.
			long id = object.toLowerCase(Locale.ROOT).hashCode() & 0xffffffffL;
			return objectType.cast(new Page(Long.toString(id)));
		}
		throw new IllegalArgumentException("Unknown object type " + objectType);
	}
}
