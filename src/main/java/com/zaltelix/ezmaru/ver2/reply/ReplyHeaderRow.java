/*
 * Header row for the reply list; it reports the REPLYLIST_HEADER view type and shows
 * R.layout.header_reply without binding anything from the Reply it is given.
 */
package com.zaltelix.ezmaru.ver2.reply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.Reply;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.ui.Row;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReplyHeaderRow implements Row {
	private Context mContext;
	private List<WeakReference<View>> mRecycleList;

	public ReplyHeaderRow(Context context, Reply reply) {
		this.mContext = context;
		this.mRecycleList = new ArrayList<WeakReference<View>>();
	}

	@Override
	public void recycle() {
		for (WeakReference<View> view : mRecycleList)
			RecycleUtils.recursiveRecycle(view.get());
	}

	@Override
	public int getViewType() {
		return ReplyRowType.REPLYLIST_HEADER.ordinal();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The list only hands back views of the same type, so a non-null convertView is already a
		// header layout.
		if (convertView != null) return convertView;

		return LayoutInflater.from(this.mContext).inflate(R.layout.header_reply, null);
	}
}
