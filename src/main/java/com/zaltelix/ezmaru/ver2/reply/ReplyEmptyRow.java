/*
 * Placeholder row for a list with no replies: it reports the REPLYLIST_EMPTY view type and
 * inflates R.layout.empty_reply; the Reply passed in is not kept.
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

public class ReplyEmptyRow implements Row {
    private Context mContext;
    private List<WeakReference<View>> mRecycleList;

    public ReplyEmptyRow(Context mContext, Reply reply) {
        this.mContext = mContext;
        this.mRecycleList = new ArrayList<WeakReference<View>>();
    }

    @Override
    public void recycle() {
        // Hands each weakly held view to RecycleUtils.recursiveRecycle; get() returns null once a
        // view has been collected.
        for (WeakReference<View> view : mRecycleList)
            RecycleUtils.recursiveRecycle(view.get());
    }

    @Override
    public int getViewType() {
        return ReplyRowType.REPLYLIST_EMPTY.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A supplied view is returned as is, because this layout has no per-reply content to bind.
        if (convertView != null) return convertView;
        return LayoutInflater.from(this.mContext).inflate(R.layout.empty_reply, null);
    }
}
