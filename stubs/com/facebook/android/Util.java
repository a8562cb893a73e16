// Stand-in for the Facebook Android SDK: answers the FQL page_fan query from the run's fans, no network.
package com.facebook.android;

import android.os.Bundle;

import com.facebook.Session;

import java.io.IOException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Util {
	private static final Pattern PAGE_FAN = Pattern.compile(
			"SELECT uid FROM page_fan WHERE page_id=(\\S+) and uid=(\\S+)", Pattern.CASE_INSENSITIVE);

	private Util() {}

	/**
	 * Only the fql.query method with a page_fan query and the active session's token is served.
	 * The answer lists the uid when it is in the comma-separated system property fb.fans.
	 */
	public static String openUrl(String url, String method, Bundle params) throws IOException {
		Session session = Session.getActiveSession();
		if (!url.endsWith("/method/fql.query") || !"GET".equals(method) || session == null
				|| !session.getAccessToken().equals(params.getString("access_token"))) {
			throw new IOException("No network: " + method + " " + url);
		}
		Matcher query = PAGE_FAN.matcher(String.valueOf(params.getString("query")));
		if (!query.matches()) {
			throw new IOException("Unknown query: " + params.getString("query"));
		}
		String uid = query.group(2);
		String fans = System.getProperty("fb.fans", "");
		if (Arrays.asList(fans.split("\\s*,\\s*")).contains(uid)) {
			return "<fql_query_response><page_fan><uid>" + uid + "</uid></page_fan></fql_query_response>";
		}
		return "<fql_query_response></fql_query_response>";
	}
}
