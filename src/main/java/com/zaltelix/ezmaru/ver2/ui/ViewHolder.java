/*
 * Caches findViewById results per view in a SparseArray stored as the view's tag, keyed by child
 * id, so repeat lookups skip the tree search.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
    public static <T extends View> T get(View view, int id) {
        // Any other object already in the tag fails this cast.
        SparseArray<T> viewHolder = (SparseArray<T>) view.getTag();
        if (viewHolder == null) {
        	viewHolder = new SparseArray<T>();
            view.setTag(viewHolder);
        }

        T childView = viewHolder.get(id);
        if (childView == null) {
        	childView = (T) view.findViewById(id);
        	viewHolder.put(id, childView);
        }

        return childView;
    }
}
