/*
 * Renders the chat-list row for a room-change notice. When no view is recycled it inflates
 * cell_chat_changeroom, then fills the text from a format resource with the sender's nickname and
 * the first ":‡:"-separated part of CONTENTS, plus the formatted registration date. Weak
 * references to the two text views are kept so recycle() can hand them to RecycleUtils.
 */
package com.zaltelix.ezmaru.ver2.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.ui.Row;
import com.zaltelix.ezmaru.ver2.ui.ViewHolder;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChangeRoomRow implements Row {
    private final Chat chat;

    public ChangeRoomRow(Context context, Chat chat) {
        mContext = context;
        this.chat = chat;
        mRecycleList = new ArrayList<WeakReference<View>>();
        app = EZMaruApplication.getInstance();
    }

    /**
     * Passes whatever each reference still holds, which is null once the view has been
     * garbage-collected.
     */
    @Override public void recycle() {
        for(WeakReference<View> ref : mRecycleList) {
            RecycleUtils.recursiveRecycle(ref.get());
        }
    }

    @Override public int getViewType() {
        return ChatRowType.MESSAGE_CHANGEROOM_ROW.ordinal();
    }

    private Context mContext;
    private List<WeakReference<View>> mRecycleList;
    private EZMaruApplication app;

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated without a parent, so the row's root layout parameters come from the list
            // when it attaches the view.
            view = (View) LayoutInflater.from(mContext).inflate(R.layout.cell_chat_changeroom, null);
        }
        TextView content = (TextView) ViewHolder.get(view, R.id.contents);
        TextView regdate = (TextView) ViewHolder.get(view, R.id.regdate);


        String contentText = "";
        // When CONTENTS has no separator, arr[0] is the whole string. For "A:‡:B", arr[0] is "A"
        // and the rest is ignored here.
        String[] arr = this.chat.CONTENTS.split(":\u2021:");
        contentText = String.format(mContext.getResources().getString(R.string.string_changeroom_notice), chat.NIC, arr[0]);

        content.setText(contentText);
        regdate.setText(NSBStringUtil.makeChatRegdateString(chat.REGDATE));
        // The list is refilled on every bind, so it holds only the view of the last redraw.
        mRecycleList.clear();
        mRecycleList.add(
                new WeakReference<View>(content)
        );
        mRecycleList.add(
                new WeakReference<View>(regdate)
        );
        return view;
    }
}
