/*
 * Callback contract for list items: click and long click receive the view and its position, plus a
 * signal when the last item becomes visible.
 */
package com.zaltelix.ezmaru.ver2.core;

import android.view.View;

public interface NSBRecycleViewListener
{
	void onClick(View view, int position);
	void onLongClick(View view, int position);
	void onLastItemVisibled();

}
