/*
 * Renders memo rows in a RecyclerView from a list the adapter owns, which callers fill through
 * addItem and empty with clear. onCreateViewHolder inflates one cell layout, and onBindViewHolder
 * copies a Memo's text, author, date and picture into the holder's views, along with a built
 * summary line, a notification line and the read state. Binding the second-to-last row asks the
 * listener for more data. Taps on a row go back to the same listener with the row position.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.Memo;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.ui.BookmarkLevelView;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.ArrayList;

public class MemoAdapter extends RecyclerView.Adapter<MemoAdapter.ViewHolder> {

    /**
     * Starts empty, and only addItem and clear change it. Neither of them notifies the
     * RecyclerView, so callers must call a notify method after changing the list.
     */
    private ArrayList<Memo> mDataList;
    private Context         mContext;
    private NSBRecycleViewListener mListener;

    public MemoAdapter(Context context, NSBRecycleViewListener listener) {
        mContext = context;
        mDataList = new ArrayList<>();
        mListener = listener;
    }

    @Override
    public MemoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View           view     = inflater.inflate(R.layout.cell_memo, parent, false);
        ViewHolder     vh       = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Fires each time the row second from the end is bound, e.g. at position 18 when there are
        // 20 items. A one-item list never triggers it, and rebinding that row can call the
        // listener again for the same list size.
        if (position == getItemCount() -2) {
            mListener.onLastItemVisibled();
        }

        Memo item = mDataList.get(position);

        holder.contentView.setText(EmoticonUtils.replaceEmoticon(mContext, new SpannableString(item.CONTENTS)));
        holder.nameView.setText(item.NIC);
        holder.regDateView.setText(NSBStringUtil.makeRegdateString(mContext, item.REGDATE));
        holder.userImage.setUserImage(mContext, item.UID, item.USER_PIC);

        // Builds the info line in a fixed order. It starts with either the share count or the
        // private-only label when the count is not above zero. Then come optional " ·"-separated
        // parts for related posts, attached files and a replies-disabled marker.
        StringBuffer buf = new StringBuffer();
        if (Integer.valueOf(item.SHARE_COUNT) >0) {
            buf.append("공유하는 사람 ").append(item.SHARE_COUNT).append("명");
        } else {
            buf.append("나만보기");
        }

        if (Integer.valueOf(item.REPLY_COUNT) > 0) {
            buf.append(" ·")
               .append(" 관련글 ").append(item.REPLY_COUNT).append("개");
        }

        if (Integer.valueOf(item.ATTACH_IMAGE.size())>0) {
            buf.append(" ·")
               .append(" 파일 ").append(item.ATTACH_IMAGE.size()).append("개");
        }

        // Because equals is called on REPLY_WRITE_YN, NOTI_FLAG and READ_YN, each must be non-null
        // or binding throws NullPointerException.
        if (item.REPLY_WRITE_YN.equals("N")) {
            buf.append(" ·")
               .append(" 댓글 금지");
        }
        holder.memoInfoView.setText(buf.toString());

        holder.bookmarkView.setBookmarkLevel(item.BOOKMARK_LEVEL);
        holder.bookmarkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        // The E and R cases append the notifier's nickname, a message and the formatted
        // notification date to one buffer. For a flag other than E, R or N, the reply line keeps
        // the visibility and text left by this recycled holder's previous bind.
        StringBuffer reply = new StringBuffer();
        if (item.NOTI_FLAG.equals("E")) {
            holder.replyInfoView.setVisibility(View.VISIBLE);
            StringBuffer edit =reply.append(item.NOTI_NIC)
                    .append("님이 수정하였습니다  ")
                    .append(NSBStringUtil.makeRegdateString(mContext, item.NOTI_REGDATE))
                    ;
            holder.replyInfoView.setText(edit.toString());
        }else if(item.NOTI_FLAG.equals("R")){
            holder.replyInfoView.setVisibility(View.VISIBLE);
            StringBuffer edit =reply.append(item.NOTI_NIC)
                    .append("님이 관련글을 달았습니다  ")
                    .append(NSBStringUtil.makeRegdateString(mContext, item.NOTI_REGDATE))
                    ;
            holder.replyInfoView.setText(edit.toString());
        }else if (item.NOTI_FLAG.equals("N")) {
            holder.replyInfoView.setVisibility(View.GONE);
        }
        // Read memos show the bookmark level control and unread ones show the new icon in its
        // place, so exactly one of the two is visible. Any READ_YN other than "Y" counts as
        // unread.
        if (item.READ_YN.equals("Y")) {
            holder.bookmarkView.setVisibility(View.VISIBLE);
            holder.iconNewView.setVisibility(View.GONE);
        } else {
            holder.bookmarkView.setVisibility(View.GONE);
            holder.iconNewView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public Memo getItem(int position) {
        return mDataList.get(position);
    }

    public void addItem(Memo item) {
        mDataList.add(item);
    }

    public void clear() {
        mDataList.clear();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(View itemView) {
            super(itemView);

            userImage     = (NSBUserImageView) itemView.findViewById(R.id.userImage);
            contentView   = (TextView)         itemView.findViewById(R.id.contents);
            nameView      = (TextView)         itemView.findViewById(R.id.userName);
            regDateView   = (TextView)         itemView.findViewById(R.id.regdate);
            memoInfoView  = (TextView)         itemView.findViewById(R.id.memoInfo);
            bookmarkView  = (BookmarkLevelView)itemView.findViewById(R.id.bookMark);
            iconNewView   = (ImageView)itemView.findViewById(R.id.icon_new);
            replyInfoView = (TextView)         itemView.findViewById(R.id.reply_info);
            // The whole cell is the click target, and onClick forwards the view and this holder's
            // position to the adapter's listener.
            itemView.setOnClickListener(this);
        }

        public NSBUserImageView userImage;
        public TextView contentView;
        public TextView nameView;
        public TextView regDateView;
        public TextView memoInfoView;
        public BookmarkLevelView bookmarkView;
        public ImageView iconNewView;
        public TextView replyInfoView;

        @Override
        public void onClick(View view) {
            mListener.onClick(view, getPosition());
        }
    }
}
