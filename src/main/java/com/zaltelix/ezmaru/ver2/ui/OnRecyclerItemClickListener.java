/*
 * Callback for a tap on a RecyclerView item, given its adapter and position.
 */
package com.zaltelix.ezmaru.ver2.ui;

import androidx.recyclerview.widget.RecyclerView;

public interface OnRecyclerItemClickListener {
    void onItemClick(RecyclerView.Adapter adapter, int position);
}
