// Stand-in for the Facebook Android SDK: wraps the JSON of a graph answer.
package com.facebook.model;

import org.json.JSONObject;

public class GraphObject {
	private final JSONObject mJSONObject;

	public GraphObject(JSONObject jsonObject) {
		mJSONObject = jsonObject;
	}

	public JSONObject getInnerJSONObject() {
		return mJSONObject;
	}
}
