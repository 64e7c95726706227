/*
 * Callback asking for more items for the given RecyclerView adapter.
 */
package com.zaltelix.ezmaru.ver2.ui;

import androidx.recyclerview.widget.RecyclerView;

public interface OnRecyclerLoadMoreListener {
    void onLoadMore(RecyclerView.Adapter adapter);
}
