// Stand-in for the Facebook Android SDK: graph score requests answered from an in-memory store, no network.
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Request {
	// Stored scores by user id, each {"user":{"id":..,"name":..},"score":N}; kept for the run.
	// Plain static field, guarded by Request.class: tests reset it by reflection.
	private static Map<String, JSONObject> mScores = new HashMap<String, JSONObject>();

	private final Session mSession;
	private final String mGraphPath;
	private final Bundle mParameters;
	private final HttpMethod mHttpMethod;
	private Callback mCallback;

	public interface Callback {
		void onCompleted(Response response);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod) {
		mSession = session;
		mGraphPath = graphPath;
		mParameters = parameters;
		mHttpMethod = httpMethod;
	}

	public void setCallback(Callback callback) {
		mCallback = callback;
	}

	/**
	 * Answers the request on the calling thread and hands the Response to the callback. A request
	 * without the active session, or one the store does not know, gets a null graph object.
	 */
	public Response executeAndWait() {
		JSONObject answer = null;
		try {
			answer = answer();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Response response = new Response(answer == null ? null : new GraphObject(answer));
		if (mCallback != null) {
			mCallback.onCompleted(response);
		}
		return response;
	}

	private JSONObject answer() throws JSONException {
		if (mSession == null || mSession != Session.getActiveSession() || mGraphPath == null) {
			return null;
		}
		String[] parts = mGraphPath.split("/");
		if (parts.length != 2 || !parts[1].equals("scores")) {
			return null;
		}
		String id = parts[0];
		boolean app = id.equals(mSession.getApplicationId());
		synchronized (Request.class) {
			if (mHttpMethod == HttpMethod.POST && !app) {
				if (mParameters == null || !mParameters.containsKey("score")) {
					return null;
				}
				String name = id.equals(mSession.getUserId()) ? mSession.getUserName() : id;
				JSONObject user = new JSONObject().put("id", id).put("name", name);
				mScores.put(id, new JSONObject().put("user", user).put("score", mParameters.getInt("score")));
				return new JSONObject().put("success", true);
			}
			if (mHttpMethod == HttpMethod.GET) {
				List<JSONObject> entries = new ArrayList<JSONObject>();
				if (app) {
					entries.addAll(mScores.values());
					entries.sort((a, b) -> Integer.compare(b.optInt("score"), a.optInt("score")));
				} else if (mScores.containsKey(id)) {
					entries.add(mScores.get(id));
				}
				return new JSONObject().put("data", new JSONArray(entries));
			}
		}
		return null;
	}
}
