/*
 * Callbacks a list-backed presenter offers for loading by position, loading more, reloading, and
 * item clicks and long clicks.
 */
package com.zaltelix.ezmaru.ver2.presenter;

public interface RecyclerPresenter {
    void loadData(int position);

    void loadNextData();

    void reloadData();

    void onItemClick(int index);
    void onItemLongClick(int index);
}
