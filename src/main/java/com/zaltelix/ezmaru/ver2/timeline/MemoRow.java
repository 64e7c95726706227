/*
 * Binds one memo of the timeline to a cell_memo row view. getView inflates the layout only when no
 * reusable view is passed in. It then fills the contents with emoticons, the author, the date and
 * a picture, plus an info line built from the share, reply, file and reply-permission values. It
 * also sets the bookmark dialog, a line about the latest edit or related post, and a choice
 * between the bookmark and the new icon by read state. Weak references to eight filled views are
 * kept for recycle(), which passes each to RecycleUtils.
 */
package com.zaltelix.ezmaru.ver2.timeline;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.AllItems;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.NSBBaseTimelineFragment;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.ui.BookmarkLevelView;
import com.zaltelix.ezmaru.ver2.ui.NSBBookmarkRatingDialogFragment;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;
import com.zaltelix.ezmaru.ver2.ui.Row;
import com.zaltelix.ezmaru.ver2.ui.ViewHolder;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MemoRow implements Row {
    private List<WeakReference<View>> mRecycleList;
    private final AllItems allItems;
    private Context mContext;
    private EZMaruApplication app;
    private NSBBaseTimelineFragment mTargetFragment;

    public MemoRow(NSBBaseTimelineFragment parent, Context context, AllItems item) {
        allItems = item;
        mContext = context;
        app = EZMaruApplication.getInstance();
        mTargetFragment = parent;
        mRecycleList = new ArrayList<WeakReference<View>>();
    }

    @Override
    public void recycle() {
        for (WeakReference<View> item : mRecycleList) {
            RecycleUtils.recursiveRecycle(item.get());
        }
    }

    @Override
    public int getViewType() {
        // The MEMO ordinal is this row's view type.
        return TimelineRowType.MEMO.ordinal();
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        View v = row;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.cell_memo, null);
        }

        // The user's picture.
        NSBUserImageView img = (NSBUserImageView) ViewHolder.get(v, R.id.userImage);
        // The contents of the text.
        TextView contents = (TextView) ViewHolder.get(v, R.id.contents);

        // The name of the user.
        TextView name = (TextView) ViewHolder.get(v, R.id.userName);

        // The date.
        TextView date = (TextView) ViewHolder.get(v, R.id.regdate);

        // The memo's info line.
        TextView memoInfo = (TextView) ViewHolder.get(v, R.id.memoInfo);


        BookmarkLevelView bookMark = (BookmarkLevelView) ViewHolder.get(v, R.id.bookMark);

        // new icon
        ImageView icon_new = (ImageView) ViewHolder.get(v, R.id.icon_new);

        TextView reply_info = (TextView) ViewHolder.get(v, R.id.reply_info);

        // Emoticon replacement runs over the raw CONTENTS before it is shown.
        SpannableString spannableString = new SpannableString(allItems.CONTENTS);
        spannableString = EmoticonUtils.replaceEmoticon(mContext, spannableString);
        contents.setText(spannableString);

        // The name of the user.
        name.setText(allItems.NIC);

        // The date.
        date.setText(NSBStringUtil.makeRegdateString(mContext, allItems.REGDATE));

        //이미지 설정
        img.setUserImage(mContext, allItems.UID, allItems.USER_PICTURE);

        // For example, SHARE_COUNT "3", REPLY_COUNT "0", two IMAGELIST entries and REPLY_WRITE_YN
        // "Y" give "공유하는 사람 3명 · 파일 2개 · 댓글 허용".
        StringBuffer sbMemoInfo = new StringBuffer();
        //--- 공유하는사람인원 ---//
        if (Integer.valueOf(allItems.SHARE_COUNT) > 0) {
            sbMemoInfo.append("공유하는 사람 ");
            sbMemoInfo.append(allItems.SHARE_COUNT);
            sbMemoInfo.append("명");
        } else {
            sbMemoInfo.append("나만보기");
        }
        //--- 관련글개수 ---//
        if (Integer.valueOf(allItems.REPLY_COUNT) > 0) {
            sbMemoInfo.append(" · 관련글 ");
            sbMemoInfo.append(allItems.REPLY_COUNT);
            sbMemoInfo.append("개");
        }
        //--- 파일개수 ---//
        if (Integer.valueOf(allItems.IMAGELIST.size()) > 0) {
            sbMemoInfo.append(" · 파일 ");
            sbMemoInfo.append(allItems.IMAGELIST.size());
            sbMemoInfo.append("개");
        }
        //--- 댓글작성가능여부 ---//
        if (allItems.REPLY_WRITE_YN.equals("Y")) {
            sbMemoInfo.append(" · 댓글 허용");
        } else if (allItems.REPLY_WRITE_YN.equals("N")) {
            sbMemoInfo.append(" · 댓글 금지");
        }

        memoInfo.setText(sbMemoInfo.toString());

        /////////////////////////////////////////////////////////////////////////////////////
        // 북마크 관련
        /////////////////////////////////////////////////////////////////////////////////////
        bookMark.setBookmarkLevel(allItems.BOOKMARK_LEVEL);

        // The listener is set on every bind, so the dialog uses this memo's LCODE and level with
        // type "memo". The dialog's target is the timeline fragment, with request code 0.
        bookMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NSBBookmarkRatingDialogFragment df = new NSBBookmarkRatingDialogFragment();
                df.setTargetFragment(mTargetFragment, 0);
                Bundle bundle = new Bundle();
                bundle.putString("type", "memo");
                bundle.putString("code", allItems.LCODE);
                bundle.putString("level", allItems.BOOKMARK_LEVEL);
                df.setArguments(bundle);

                df.show(app.GetFragmentManager(mContext), "bookmarkRatingDialogFragment");
            }
        });


        /////////////////////////////////////////////////////////////////////////////////////
        // 관련글 정보 설정
        /////////////////////////////////////////////////////////////////////////////////////
        StringBuffer sb = new StringBuffer();

        // E and R show who edited the memo or added a related post, with NOTI_REGDATE formatted by
        // makeRegdateString, and N hides the line. Any other flag leaves the visibility and text
        // as the reused view last had them.
        if (allItems.NOTI_FLAG.equals("E")) // 수정
        {
            reply_info.setVisibility(View.VISIBLE);
            sb.append(allItems.NOTI_NIC).append("님이 수정하였습니다  ").append(NSBStringUtil.makeRegdateString(mContext, allItems.NOTI_REGDATE));

            reply_info.setText(sb.toString());
        } else if (allItems.NOTI_FLAG.equals("R")) // 관련글
        {
            reply_info.setVisibility(View.VISIBLE);
            sb.append(allItems.NOTI_NIC).append("님이 관련글을 달았습니다  ").append(NSBStringUtil.makeRegdateString(mContext, allItems.NOTI_REGDATE));

            reply_info.setText(sb.toString());
        } else if (allItems.NOTI_FLAG.equals("N")) // 없음
        {
            reply_info.setVisibility(View.GONE);
        }

        // READ_YN must be non-null. Any value other than "Y" is treated as unread, which hides the
        // bookmark and shows the new icon.
        if (allItems.READ_YN.equals("Y")) {
            // 읽은 메모
            bookMark.setVisibility(View.VISIBLE);
            icon_new.setVisibility(View.GONE);
        } else {
            // 안읽은 메모
            bookMark.setVisibility(View.GONE);
            icon_new.setVisibility(View.VISIBLE);
        }

        // Every bind replaces the eight references, and recycle() walks all of them.
        mRecycleList.clear();
        mRecycleList.add(new WeakReference<View>(img));
        mRecycleList.add(new WeakReference<View>(contents));
        mRecycleList.add(new WeakReference<View>(name));
        mRecycleList.add(new WeakReference<View>(date));
        mRecycleList.add(new WeakReference<View>(bookMark));
        mRecycleList.add(new WeakReference<View>(icon_new));
        mRecycleList.add(new WeakReference<View>(reply_info));
        mRecycleList.add(new WeakReference<View>(memoInfo));

        return v;
    }
}
