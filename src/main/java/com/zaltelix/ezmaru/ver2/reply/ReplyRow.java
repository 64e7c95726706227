/*
 * Binds one Reply to the cell_reply layout: user picture, attached images, nickname,
 * emoticon-processed text, formatted date and an options button. The Context given at construction
 * inflates the views and the popup menu. The listener passed in by the adapter gets the reply's
 * CODE when the signed-in author picks delete. getView fills every field on each call, because
 * convertView may still hold another reply's content, and it records the bound views in
 * mRecycleList for recycle().
 */
package com.zaltelix.ezmaru.ver2.reply;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.Reply;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.ui.AttachImageRow;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;
import com.zaltelix.ezmaru.ver2.ui.Row;
import com.zaltelix.ezmaru.ver2.ui.ViewHolder;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReplyRow implements Row {
    private Context mContext;
    private final Reply reply;
    private List<WeakReference<View>> mRecycleList;
    private EZMaruApplication app;
    private ReplyRowActionListener listener;

    public ReplyRow(Context context, Reply reply, ReplyRowActionListener replyRowActionListener) {
        this.mContext = context;
        this.reply = reply;
        this.app = EZMaruApplication.getInstance();
        this.mRecycleList = new ArrayList<WeakReference<View>>();
        this.listener = replyRowActionListener;
    }

    @Override
    public void recycle() {
        for (WeakReference<View> view : mRecycleList)
            RecycleUtils.recursiveRecycle(view.get());
    }

    @Override
    public int getViewType() {
        return ReplyRowType.REPLYLIST_REPLY.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no view to reuse; otherwise the old cell is rebound below.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(this.mContext);
            convertView = layoutInflater.inflate(R.layout.cell_reply, null);
        }

        // Child views are fetched by id through ViewHolder.get from the cell being bound.
        NSBUserImageView userImageView = (NSBUserImageView) ViewHolder.get(convertView, R.id.userImage);
        TextView contentsView = (TextView) ViewHolder.get(convertView, R.id.contents);
        TextView userNameView = (TextView) ViewHolder.get(convertView, R.id.userName);
        TextView regdateView = (TextView) ViewHolder.get(convertView, R.id.regdate);
        LinearLayout imageLinearView = (LinearLayout) ViewHolder.get(convertView, R.id.imageLinear);
        Button btnMore = (Button) ViewHolder.get(convertView, R.id.btnMore);

        //#1. USER IMAGE
        userImageView.setUserImage(this.mContext, this.reply.UID, this.reply.USER_PIC);

        //#2. IMAGE
        imageLinearView.removeAllViews();
        // The container was emptied just above, so a reused cell keeps none of the previous
        // reply's images; one AttachImageRow is added per attachment, in list order.
        if (this.reply.ATTACH_IMAGE.size() > 0) {
            imageLinearView.setVisibility(View.VISIBLE);
            imageLinearView.removeAllViews();
            for (int i = 0; i < this.reply.ATTACH_IMAGE.size(); i++) {
                AttachImageRow attachImageRow = new AttachImageRow(this.mContext);
                attachImageRow.setAttachImage(this.reply.ATTACH_IMAGE.get(i));
                attachImageRow.setClickEvent(this.reply.ATTACH_IMAGE.get(i));
                imageLinearView.addView(attachImageRow);
            }
        } else {
            // Hidden when there are no attachments so the empty container takes no space.
            imageLinearView.setVisibility(View.GONE);
        }

        //#3. USER NAME
        userNameView.setText(this.reply.NIC);

        //#4. CONTENTS
        SpannableString baseString = new SpannableString(this.reply.CONTENTS);
        // EmoticonUtils.replaceEmoticon works on a SpannableString built from CONTENTS, and its
        // result is the text shown.
        contentsView.setText(EmoticonUtils.replaceEmoticon(this.mContext, baseString));

        //#5. 글 작성일
        regdateView.setText(NSBStringUtil.makeDetailRegdateString(this.mContext, this.reply.REGDATE));
        
        // The options button appears only when the reply's UID equals the session user's UUID,
        // that is, on the user's own replies.
        if(this.reply.UID.equals(app.sessionManager.getUserUuid())){
            btnMore.setVisibility(View.VISIBLE);
            // A new click listener is set on each bind so a reused button acts on this row's
            // reply.
            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(mContext, view);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.menu_reply, popup.getMenu());
                    popup.show();
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.delete) {
                                // Only the delete item is handled; it forwards this reply's CODE
                                // to the listener passed in from the adapter.
                                listener.onReplyDeleteAction(reply.CODE);
                            }
                            // Returning false reports the menu click as not consumed.
                            return false;
                        }
                    });

                }
            });
        } else {
            // Hidden for other users' replies; otherwise a reused cell could still show the button
            // from its previous reply.
            btnMore.setVisibility(View.GONE);
        }

        // Weak references let recycle() reach these views without keeping them alive. Each getView
        // call replaces the six entries.
        mRecycleList.clear();
        mRecycleList.add(new WeakReference<View>(userImageView));
        mRecycleList.add(new WeakReference<View>(contentsView));
        mRecycleList.add(new WeakReference<View>(userNameView));
        mRecycleList.add(new WeakReference<View>(regdateView));
        mRecycleList.add(new WeakReference<View>(imageLinearView));
        mRecycleList.add(new WeakReference<View>(btnMore));

        return convertView;
    }
}
