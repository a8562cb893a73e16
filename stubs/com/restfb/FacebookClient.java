// Stand-in for RestFB: fetches one graph object, no network.
package com.restfb;

public interface FacebookClient {
	<T> T fetchObject(String object, Class<T> objectType);
}
