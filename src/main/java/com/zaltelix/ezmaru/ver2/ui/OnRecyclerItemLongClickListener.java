/*
 * Callback for a long press on a RecyclerView item, given its adapter and position, returning a
 * boolean.
 */
package com.zaltelix.ezmaru.ver2.ui;

import androidx.recyclerview.widget.RecyclerView;

public interface OnRecyclerItemLongClickListener {
    boolean onItemLongClick(RecyclerView.Adapter adapter, int position);
}
