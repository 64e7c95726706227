/*
 * Renders the chat-list row that separates messages by day. It reuses convertView or inflates
 * cell_chat_daydevider, and sets its one text view from the chat's CONTENTS formatted by
 * NSBStringUtil with the context. A weak reference to that text view is kept so recycle() can pass
 * it to RecycleUtils.
 */
package com.zaltelix.ezmaru.ver2.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.ui.Row;
import com.zaltelix.ezmaru.ver2.ui.ViewHolder;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DayDivideRow implements Row {
    private Chat chat;

    public DayDivideRow(Context context, Chat cht) {
        mContext = context;
        chat = cht;
        mRecycleList = new ArrayList<WeakReference<View>>();
    }

    /**
     * A reference whose view was already collected yields null, and that null is passed on as is.
     */
    @Override public void recycle() {
        for(WeakReference<View> ref : mRecycleList) {
            RecycleUtils.recursiveRecycle(ref.get());
        }
    }

    /**
     * Every DayDivideRow reports the same type, so the list can reuse any day-divider view for any
     * other.
     */
    @Override public int getViewType() {
        return ChatRowType.MESSAGE_DAY_DIVIDER_ROW.ordinal();
    }

    private Context mContext;
    private List<WeakReference<View>> mRecycleList;

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = (View) LayoutInflater.from(mContext).inflate(R.layout.cell_chat_daydevider, null);
        }
        TextView content = (TextView) ViewHolder.get(view, R.id.contents);
        // CONTENTS is the divider's date value, not a message body, and the context is passed
        // along so the helper can format it.
        content.setText(NSBStringUtil.makeChatDayDividerString(mContext, chat.CONTENTS));
        // Refilled on every bind, so the list holds only the view of the last redraw.
        mRecycleList.clear();
        mRecycleList.add(
                new WeakReference<View>(content)
        );
        return view;
    }
}
