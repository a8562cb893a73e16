// Stand-in for the jess TwoWayGridView library: the adapter-view type that item clicks report.
package com.jess.ui;

import android.view.View;

public interface TwoWayAdapterView<T> {
	interface OnItemClickListener {
		void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id);
	}
}
