// Stand-in for the Facebook Android SDK: the HTTP method of a graph request.
package com.facebook;

public enum HttpMethod {
	GET,
	POST
}
