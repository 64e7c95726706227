/*
 * Binds one chat-room entry of the timeline to a cell_chat row view. getView inflates the layout
 * only when no reusable view is passed in. It then fills the preview text, participant title,
 * date, bookmark level and alarm icon from the AllItems bean. Each bind keeps weak references to
 * the views it filled. recycle() hands those views to RecycleUtils and then closes the
 * ChatAlarmDatabase that the constructor opened.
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
import com.zaltelix.ezmaru.ver2.database.ChatAlarmDatabase;
import com.zaltelix.ezmaru.ver2.ui.BookmarkLevelView;
import com.zaltelix.ezmaru.ver2.ui.NSBBookmarkRatingDialogFragment;
import com.zaltelix.ezmaru.ver2.ui.NSBChatUserImage;
import com.zaltelix.ezmaru.ver2.ui.Row;
import com.zaltelix.ezmaru.ver2.ui.ViewHolder;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChatRow implements Row {
    private List<WeakReference<View>> mRecycleList;
    private final AllItems allItems;
    private Context mContext;
    private EZMaruApplication app;
    private ChatAlarmDatabase mChatAlarmDatabase;
    private NSBBaseTimelineFragment mTargetFragment;

    public ChatRow(NSBBaseTimelineFragment parent, Context context, AllItems item) {
        mContext = context;
        allItems = item;
        app = EZMaruApplication.getInstance();
        mTargetFragment = parent;
        mRecycleList = new ArrayList<WeakReference<View>>();
        mChatAlarmDatabase = new ChatAlarmDatabase(context);
    }

    @Override
    public void recycle() {
        for (WeakReference<View> item : mRecycleList) {
            RecycleUtils.recursiveRecycle(item.get());
        }
        mChatAlarmDatabase.close();
    }

    @Override
    public int getViewType() {
        // The CHAT ordinal is the view type this row reports, so reordering TimelineRowType
        // changes the number.
        return TimelineRowType.CHAT.ordinal();
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        View v = row;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.cell_chat, null);
        }
        TextView contents = (TextView) ViewHolder.get(v, R.id.contents);
        TextView userName = (TextView) ViewHolder.get(v, R.id.userName);
        TextView regdate = (TextView) ViewHolder.get(v, R.id.regdate);
        BookmarkLevelView bookMark = (BookmarkLevelView) ViewHolder.get(v, R.id.bookMark);
        final NSBChatUserImage userImage = (NSBChatUserImage) ViewHolder.get(v, R.id.userImageArea);
        ImageView alarmIcon = (ImageView) ViewHolder.get(v, R.id.alarmicon);

        // A reused view may still hold the image children of an earlier bind, so they are cleared
        // before the new picture is set.
        userImage.removeAllViews();
        userImage.setUserImage(allItems.CHAT_USER_PICTURE);

        // ":‡:" 구분자로 나뉜 내용 중 비어있지 않은 앞부분만 사용
        String[] purstr = allItems.CONTENTS.split(":‡:");
        // The chosen part is written back into allItems.CONTENTS, so later binds of the same item
        // see the trimmed text. For example, "hi:‡:x" gives "hi", and ":‡:hi" splits to ["", "hi"]
        // and gives "hi". A string made only of the separator splits to an empty array and becomes
        // "".
        if (purstr.length > 1) {
            if (purstr[0].length() < 1) {
                allItems.CONTENTS = purstr[1];
            } else {
                allItems.CONTENTS = purstr[0];
            }
        } else {
            allItems.CONTENTS = purstr.length > 0 ? purstr[0] : "";
        }

        contents.setVisibility(View.VISIBLE);
        // Types A and E show the bare text, F shows the nickname with a file label, and every
        // other type prefixes the nickname. NMC_CTYPE must be non-null.
        if (allItems.NMC_CTYPE.equals("A") || allItems.NMC_CTYPE.equals("E")) {
            contents.setText(allItems.CONTENTS);
        } else if (allItems.NMC_CTYPE.equals("F")) {
            contents.setText(allItems.NIC + " : (파일)");
        } else {
            contents.setText(allItems.NIC + " : " + allItems.CONTENTS);
        }
        // The text is read back from the view so that emoticon replacement also covers the
        // nickname prefix added above.
        String str = contents.getText().toString();
        SpannableString spannableString = new SpannableString(str);
        spannableString = EmoticonUtils.replaceEmoticon(mContext, spannableString);
        contents.setText(spannableString);

        if (allItems.CHAT_TITLE.length() < 1) {
            userName.setText(NSBStringUtil.getStringResource(mContext, R.string.string_chat_ad_nouser));
        } else {
            String[] tempchattitle = allItems.CHAT_TITLE.split(",");
            // Counts the names after the first. "a,b,c" splits into 3, so userCount is 2 and the
            // format gets "a" and 2, while "a" alone gives 0 and shows just the name. Trailing
            // commas add nothing because split drops trailing empty strings.
            int userCount = tempchattitle.length - 1;
            if (userCount == 0) {
                userName.setText(tempchattitle[0]);
            } else {
                userName.setText(String.format(NSBStringUtil.getStringResource(mContext, R.string.string_chat_ad_make_user), tempchattitle[0], userCount));
            }
        }

        regdate.setText(NSBStringUtil.makeRegdateString(mContext, allItems.REGDATE));
        bookMark.setBookmarkLevel(allItems.BOOKMARK_LEVEL);

        // The listener is set on every bind, so a reused view opens the dialog for the current
        // item. setTargetFragment routes the dialog to the timeline fragment with request code 0.
        bookMark.setOnClickListener(view -> {
            NSBBookmarkRatingDialogFragment df = new NSBBookmarkRatingDialogFragment();
            df.setTargetFragment(mTargetFragment, 0);
            Bundle bundle = new Bundle();
            bundle.putString("type", "chat");
            bundle.putString("code", allItems.LCODE);
            bundle.putString("level", allItems.BOOKMARK_LEVEL);
            df.setArguments(bundle);
            df.show(app.GetFragmentManager(mContext), "bookmarkRatingDialogFragment");
        });

        // The icon shows when the database reports that alarms are not received for this LCODE.
        if (mChatAlarmDatabase.isReceiveAlarm(allItems.LCODE)) {
            alarmIcon.setVisibility(View.GONE);
        } else {
            alarmIcon.setVisibility(View.VISIBLE);
        }

        // Every bind replaces the six references. Weak references let the views be collected, so
        // get() may return null by the time recycle() runs.
        mRecycleList.clear();
        mRecycleList.add(new WeakReference<View>(contents));
        mRecycleList.add(new WeakReference<View>(userName));
        mRecycleList.add(new WeakReference<View>(regdate));
        mRecycleList.add(new WeakReference<View>(bookMark));
        mRecycleList.add(new WeakReference<View>(userImage));
        mRecycleList.add(new WeakReference<View>(alarmIcon));

        return v;
    }
}
