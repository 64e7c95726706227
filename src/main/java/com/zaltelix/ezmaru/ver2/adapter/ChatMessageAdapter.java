/*
 * Renders a chat conversation with two row kinds, the user's own messages and other users'
 * messages, chosen per item by Chat.CELL_TYPE through getItemViewType. The read-count style from
 * PermissionUtil.getChatReadCountType ("L", "K" or anything else) decides which of three layouts
 * each row kind inflates. The same style decides how the read count is shown at bind time. Binding
 * fills in emoticon-rendered, linkified contents, the read count or a sending label, and the time;
 * other users' rows also get nickname, grade and avatar. With style "L" the context must be a
 * ChatActivity, since binding casts it to read the member count.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;
import com.zaltelix.ezmaru.ver2.ui.UserNameView;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

import java.util.ArrayList;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ViewHolder> {
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public NSBUserImageView userImageView;
        public TextView nameView;
        public TextView gradeView;
        public TextView contentView;
        public TextView readCountStr;
        public TextView readCount;
        public TextView regDateView;

        /**
         * Views are picked by the root id of the inflated layout, so every own-message layout
         * needs the root id mine and the my_/Right child ids. In own rows, userImageView, nameView
         * and gradeView stay null.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            // Own rows (root "mine") have no name, grade or avatar, which only other users' rows use.
            boolean mine = itemView.getId() == R.id.mine;
            contentView = itemView.findViewById(mine ? R.id.my_contents : R.id.your_contents);
            readCountStr = itemView.findViewById(mine ? R.id.readCountStrRight : R.id.readCountStrLeft);
            readCount = itemView.findViewById(mine ? R.id.readCountRight : R.id.readCountLeft);
            regDateView = itemView.findViewById(mine ? R.id.my_regdate : R.id.your_regdate);
            userImageView = itemView.findViewById(R.id.your_userImage);
            UserNameView userName = itemView.findViewById(R.id.your_userNameShort);
            if(userName != null) {
                nameView = userName.mTvUserName;
                gradeView = userName.mTvUserGrade;
            }

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v, getPosition());
        }
    }

    private Context mContext;
    private ArrayList<Chat> mDataList;
    private NSBRecycleViewListener mListener;
    private EZMaruApplication app;

    public ChatMessageAdapter(Context c, NSBRecycleViewListener listener) {
        mContext = c;
        mDataList = new ArrayList<>();
        mListener = listener;
        app = EZMaruApplication.getInstance();
    }

    @Override
    public ChatMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // view type 0: own message, 1: message from another user
        if(viewType == Chat.CELL_TYPE_MINE_NORMAL) {
            // The style is read on every create call, so a changed setting applies only to rows
            // created afterwards. Holders already created keep the layout they were inflated with.
            if("L".equals(PermissionUtil.getChatReadCountType(mContext))) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_chat_mymsg_line, parent, false);
            }
            else if("K".equals(PermissionUtil.getChatReadCountType(mContext))) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_chat_mymsg_kakao, parent, false);
            }
            else{
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_chat_mymsg, parent, false);
            }
        }
        else if(viewType == Chat.CELL_TYPE_YOUR_NORMAL) {
            if("L".equals(PermissionUtil.getChatReadCountType(mContext))) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_chat_yourmsg_line, parent, false);
            }
            else if("K".equals(PermissionUtil.getChatReadCountType(mContext))) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_chat_yourmsg_kakao, parent, false);
            }
            else{
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_chat_yourmsg, parent, false);
            }
        }

        ViewHolder holder = new ViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(ChatMessageAdapter.ViewHolder holder, int position) {
        final Chat chatItem = mDataList.get(position);

        if(getItemViewType(position) == Chat.CELL_TYPE_MINE_NORMAL || getItemViewType(position) == Chat.CELL_TYPE_YOUR_NORMAL) {
            holder.contentView.setText(EmoticonUtils.replaceEmoticon(mContext, new SpannableString(chatItem.CONTENTS)));
            // Linkify.ALL turns web addresses, emails, phone numbers and map addresses in the
            // contents into clickable links. The long-click handler returns true, so a long press
            // on a link counts as handled.
            BetterLinkMovementMethod linkMovementMethod = BetterLinkMovementMethod.linkify(Linkify.ALL, holder.contentView);
            linkMovementMethod.setOnLinkLongClickListener((v, url) -> true);

            // While isSended is false, the number slot shows the sending label instead of a count.
            if(chatItem.isSended) {
                // With style L, userCount is the room size minus one. When READ_COUNT equals it as
                // text, only the label shows: with 5 members, "4" shows the label alone, "0" hides
                // both, and "2" shows the label and 2. Each branch sets both visibilities because
                // holders are reused.
                if("L".equals(PermissionUtil.getChatReadCountType(mContext))) {
                    int userCount = ((ChatActivity)mContext).getUserCount() - 1;
                    if(chatItem.READ_COUNT.equals(String.valueOf(userCount))){
                        holder.readCountStr.setVisibility(View.VISIBLE);
                        holder.readCount.setVisibility(View.GONE);
                        holder.readCount.setText(chatItem.READ_COUNT);
                    }
                    else {
                        if(chatItem.READ_COUNT.equals("0")) {
                            holder.readCountStr.setVisibility(View.GONE);
                            holder.readCount.setVisibility(View.GONE);
                        }
                        else {
                            holder.readCountStr.setVisibility(View.VISIBLE);
                            holder.readCount.setVisibility(View.VISIBLE);
                            holder.readCount.setText(chatItem.READ_COUNT);
                        }
                    }
                }
                else if ("K".equals(PermissionUtil.getChatReadCountType(mContext))) {
                    // Style K and the default style behave the same way: the label is always
                    // hidden, and the number shows only when READ_COUNT is not "0".
                    holder.readCountStr.setVisibility(View.GONE);
                    if(chatItem.READ_COUNT.equals("0")) {
                        holder.readCount.setVisibility(View.GONE);
                    }
                    else {
                        holder.readCount.setVisibility(View.VISIBLE);
                        holder.readCount.setText(chatItem.READ_COUNT);
                    }
                }
                else{
                    holder.readCountStr.setVisibility(View.GONE);
                    if(chatItem.READ_COUNT.equals("0")) {
                        holder.readCount.setVisibility(View.GONE);
                    }
                    else {
                        holder.readCount.setVisibility(View.VISIBLE);
                        holder.readCount.setText(chatItem.READ_COUNT);
                    }
                }
            }
            else {
                holder.readCountStr.setVisibility(View.GONE);
                holder.readCount.setVisibility(View.VISIBLE);
                holder.readCount.setText(NSBStringUtil.getStringResource(mContext, R.string.string_sending));
            }

            holder.regDateView.setText(NSBStringUtil.makeChatRegdateString(chatItem.REGDATE));

            // bringToFront moves the contents view to the end of its parent's child order, so it
            // draws above overlapping siblings.
            holder.contentView.bringToFront();

            // Only other users' rows have name, grade and avatar views, so these calls must stay
            // inside this type check.
            if(getItemViewType(position) == Chat.CELL_TYPE_YOUR_NORMAL) {
                holder.nameView.setText(chatItem.NIC);
                // An empty GRADE hides the grade view; otherwise it shows in brackets, e.g. GOLD
                // becomes [GOLD]. Both branches set visibility because holders are reused.
                if(!chatItem.GRADE.isEmpty()) {
                    holder.gradeView.setVisibility(View.VISIBLE);
                    holder.gradeView.setText('[' + chatItem.GRADE + ']');
                }
                else {
                    holder.gradeView.setVisibility(View.GONE);
                }

                holder.userImageView.setUserImage(mContext, chatItem.UID, chatItem.THUMB_PIC);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.mDataList.size();
    }

    public Chat getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * The add and clear methods change mDataList without notifying the RecyclerView, so callers
     * must notify after changing the list.
     */
    public void addItem(Chat item) {
        mDataList.add(item);
    }

    /**
     * Inserts before position and shifts later messages down; position 0 puts the message first.
     */
    public void addItem(int position, Chat item) {
        mDataList.add(position, item);
    }

    public void clear() {
        mDataList.clear();
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).CELL_TYPE;
    }
}
