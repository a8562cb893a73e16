// Stand-in for the creatorlib helper library: receives refreshed data with the request code that asked for it.
package com.creator.creatorlib.structure;

public interface RefreshDataListener {
	void onRefreshData(Refreshable refreshable, int requestCode);
}
