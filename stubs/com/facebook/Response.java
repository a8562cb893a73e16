// Stand-in for the Facebook Android SDK: the answer to a graph request (null graph object on error).
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {
	private final GraphObject mGraphObject;

	Response(GraphObject graphObject) {
		mGraphObject = graphObject;
	}

	public GraphObject getGraphObject() {
		return mGraphObject;
	}
}
