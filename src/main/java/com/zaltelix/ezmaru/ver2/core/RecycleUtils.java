package com.zaltelix.ezmaru.ver2.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Releases the drawables a view tree holds once the screen or row no longer needs them.
 */
public class RecycleUtils {

	/**
	 * Clears the background and image drawables of the view and of every view below it, and
	 * removes the children of each ViewGroup that is not an AdapterView. A null view is ignored,
	 * because callers pass references that may already be cleared.
	 */
	public static void recursiveRecycle(View root) {
		if (root == null) {
			return;
		}

		root.setBackground(null);

		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			int count = group.getChildCount();
			for (int i = 0; i < count; i++) {
				recursiveRecycle(group.getChildAt(i));
			}
			// AdapterView does not support removeAllViews.
			if (!(root instanceof AdapterView)) {
				group.removeAllViews();
			}
		}

		if (root instanceof ImageView) {
			((ImageView) root).setImageDrawable(null);
		}
	}
}
