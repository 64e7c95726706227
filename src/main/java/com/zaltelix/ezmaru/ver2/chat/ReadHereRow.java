/*
 * Renders a chat list row with a single text view whose text is the Chat's CONTENTS, under its own
 * view type. getView inflates the layout only when no view is being reused, sets the text, and
 * keeps the text view weakly so recycle() can release it later.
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReadHereRow implements Row {


    private Context mContext;
    private Chat chat;
    /**
     * Weak references to the views of the latest bind, read by recycle().
     */
    private List<WeakReference<View>> mRecycleList = null;

    public ReadHereRow(Context context, Chat chat) {
        mContext = context;
        this.chat = chat;
        mRecycleList = new ArrayList<>();
    }

    @Override
    public void recycle() {

        for (WeakReference<View> image : mRecycleList) {
            RecycleUtils.recursiveRecycle(image.get());
        }

    }

    @Override
    public int getViewType() {
        // The ordinal gives this row its own view type among the chat row types.
        return ChatRowType.MESSAGE_READ_HERE_ROW.ordinal();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A reused convertView skips inflation, and the text below is set again on every bind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cell_chat_read_here, null);
        }

        TextView contentsView = ViewHolder.get(convertView, R.id.contents);
        contentsView.setText(chat.CONTENTS);


        // Each bind replaces the reference, so recycle() sees only the view of the last bind.
        mRecycleList.clear();
        mRecycleList.add(new WeakReference<>(contentsView));

        return convertView;
    }
}
