package com.zaltelix.ezmaru.ver2.core;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter. Subclasses set dataList (often to a list they share with their host) and
 * write getView; the rows come from dataList. Views added to mRecycleList are released by
 * recycle().
 */
public abstract class NSBBaseAdapter extends BaseAdapter {
	protected Context mContext;
	protected List<?> dataList;
	protected List<WeakReference<View>> mRecycleList;

	public NSBBaseAdapter(Context context) {
		mContext = context;
		dataList = new ArrayList<Object>();
		mRecycleList = new ArrayList<WeakReference<View>>();
	}

	/**
	 * Releases the drawables of every view still referenced in mRecycleList.
	 */
	public void recycle() {
		for (WeakReference<View> ref : mRecycleList) {
			RecycleUtils.recursiveRecycle(ref.get());
		}
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
