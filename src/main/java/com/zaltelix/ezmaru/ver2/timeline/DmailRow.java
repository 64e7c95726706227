/*
 * Binds one note of the timeline, either received (TYPE "R") or sent (TYPE "S"), to a cell_dmail
 * row view. getView inflates the layout only when no reusable view is passed in. It then sets the
 * picture and name by TYPE, the date, and either the contents or a secured-note placeholder. It
 * also sets the bookmark level, a status line built from the Y/N flags, and whether the bookmark
 * or the new icon shows. Weak references to the filled views are kept so that recycle() can pass
 * them to RecycleUtils.
 */
package com.zaltelix.ezmaru.ver2.timeline;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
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

public class DmailRow implements Row {
    private List<WeakReference<View>> mRecycleList;
    private final AllItems allItems;
    private Context mContext;
    private EZMaruApplication app;
    private NSBBaseTimelineFragment mTargetFragment;

    public DmailRow(NSBBaseTimelineFragment parent, Context context, AllItems item) {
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
        // The NOTE ordinal is this row's view type.
        return TimelineRowType.NOTE.ordinal();
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        View v = row;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.cell_dmail, null);
        }
        NSBUserImageView img = (NSBUserImageView) ViewHolder.get(v, R.id.userImageArea);
        TextView name = (TextView) ViewHolder.get(v, R.id.userName);
        TextView date = (TextView) ViewHolder.get(v, R.id.regdate);
        TextView contents = (TextView) ViewHolder.get(v, R.id.contents);

        BookmarkLevelView bookMark = (BookmarkLevelView) ViewHolder.get(v, R.id.bookMark);

        // The note's status info.
        TextView note_info = (TextView) ViewHolder.get(v, R.id.note_info);

        // new icon
        ImageView icon_new = (ImageView) ViewHolder.get(v, R.id.icon_new);

        // 이미지 설정
        if (allItems.TYPE.equals("R")) // 받은 쪽지
        {
            // A received note with NOTIYN "Y" shows the manager image instead of the sender's
            // picture. Because the comparison is written as "Y".equals, a null flag counts as not
            // "Y".
            if ("Y".equals(allItems.NOTIYN)) {
                img.setManagerUserImage(mContext);
            } else {
                img.setUserImage(mContext, allItems.UID, allItems.USER_PICTURE);
            }
            name.setText(allItems.NIC);
        } else if (allItems.TYPE.equals("S")) // 보낸 쪽지
        {
            // For a sent note the first recipient supplies the picture and the nickname. With 3
            // recipients the name becomes that nickname followed by the formatted count 2. A TYPE
            // other than R or S leaves the name and picture as the reused view last had them.
            int receiveUserCount = allItems.RECEIVE_USER.size();
            if (receiveUserCount < 1) {
                name.setText(NSBStringUtil.getStringResource(mContext, R.string.string_note_ad_noreceiveuser));
                img.setOneDefaultUserImage(mContext);
            } else {
                img.setUserImage(mContext, allItems.RECEIVE_USER.get(0).NUR_UUID, allItems.RECEIVE_USER.get(0).NUR_THUMB_PIC);
                StringBuffer sb = new StringBuffer();
                sb.append(allItems.RECEIVE_USER.get(0).NUR_NIC);
                if (receiveUserCount > 1) {
                    sb.append(String.format(NSBStringUtil.getStringResource(mContext, R.string.string_note_ad_make_receiveusercount), receiveUserCount - 1));
                }

                name.setText(sb.toString());
            }
        }

        date.setText(NSBStringUtil.makeRegdateString(mContext, allItems.REGDATE));

        // The contents of the text.
        if (allItems.SECURITYYN.equals("Y")) // 나만보기 일경우
        {
            contents.setText(NSBStringUtil.getStringResource(mContext, R.string.string_note_ad_securitynote));
            // The view's original text colors are stored in its own tag once, before the first
            // override to the fixed color. The else branch can then restore them when a reused
            // view later binds a visible note.
            if (contents.getTag(R.id.contents) == null) {
                contents.setTag(R.id.contents, contents.getTextColors());
            }
            contents.setTextColor(Color.parseColor("#b4b4b4"));
        } else {
            // Only visible notes go through emoticon replacement. Colors are restored only on
            // views whose tag shows they were overridden earlier.
            SpannableString spannableString = new SpannableString(allItems.CONTENTS);
            spannableString = EmoticonUtils.replaceEmoticon(mContext, spannableString);
            contents.setText(spannableString);
            if (contents.getTag(R.id.contents) != null) {
                contents.setTextColor((ColorStateList) contents.getTag(R.id.contents));
            }
        }

        bookMark.setBookmarkLevel(allItems.BOOKMARK_LEVEL);

        // The dialog is built on each click from the item bound at the time. It identifies this
        // note by CODE and type "note".
        bookMark.setOnClickListener(view -> {
            NSBBookmarkRatingDialogFragment df = new NSBBookmarkRatingDialogFragment();
            df.setTargetFragment(mTargetFragment, 0);
            Bundle bundle = new Bundle();
            bundle.putString("type", "note");
            bundle.putString("code", allItems.CODE);
            bundle.putString("level", allItems.BOOKMARK_LEVEL);
            df.setArguments(bundle);
            df.show(app.GetFragmentManager(mContext), "bookmarkRatingDialogFragment");
        });

        // 상태 텍스트
        StringBuffer sb = new StringBuffer();
        // With NOTIYN "Y" the line is the notice label plus an optional file part. With "N" it is
        // the sent or received label followed by the file, receive, reserve, reject and security
        // parts, in that order. Any other value leaves the line empty.
        if ("Y".equals(allItems.NOTIYN)) // 공지
        {
            sb.append(NSBStringUtil.getStringResource(mContext, R.string.string_note_notice));

            // FILECNT must be a decimal integer string, because Integer.valueOf throws
            // NumberFormatException otherwise. A count of 0 adds no file part.
            if (Integer.valueOf(allItems.FILECNT) > 0) {
                sb.append(String.format(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_make_info_file), allItems.FILECNT));
            }
        } else if ("N".equals(allItems.NOTIYN)) {
            // 쪽지
            if (allItems.TYPE.equals("S")) {
                sb.append(NSBStringUtil.getStringResource(mContext, R.string.string_x_f_notelist_dmailsend));
            } else {
                sb.append(NSBStringUtil.getStringResource(mContext, R.string.string_x_f_notelist_dmailreceive));
            }

            // 파일
            if (Integer.valueOf(allItems.FILECNT) > 0) {
                // The format receives FILECNT as the raw string, not the parsed number.
                sb.append(String.format(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_make_info_file), allItems.FILECNT));
            }

            // RECEIVEYN
            if (allItems.RECEIVEYN.equals("Y")) {
                sb.append(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_make_info_receive));
            }

            // RESERVEYN
            if (allItems.RESERVEYN.equals("Y")) {
                sb.append(NSBStringUtil.getStringResource(mContext, R.string.string_dmaildetail_a_make_info_reserve2));
            }

            // REJECTYN
            if (allItems.REJECTYN.equals("Y")) {
                sb.append(NSBStringUtil.getStringResource(mContext, R.string.string_dmaildetail_a_make_info_reject));
            }

            if (allItems.SECURITYYN.equals("Y")) // 나만보기 일경우
            {
                sb.append(NSBStringUtil.getStringResource(mContext, R.string.string_dmaildetail_a_make_info_security));
            }
        }

        note_info.setText(sb.toString());

        // Sent notes always show the bookmark. Received notes show it only once READ_YN is "Y",
        // and while unread the new icon takes its place. Any other TYPE leaves both visibilities
        // as the reused view had them.
        if (allItems.TYPE.equals("S")) {
            // 보낸 쪽지
            bookMark.setVisibility(View.VISIBLE);
            icon_new.setVisibility(View.GONE);
        } else if (allItems.TYPE.equals("R")) {
            // 받은 쪽지
            if (allItems.READ_YN.equals("Y")) {
                // 읽은 쪽지
                bookMark.setVisibility(View.VISIBLE);
                icon_new.setVisibility(View.GONE);
            } else {
                // 안읽은쪽지
                bookMark.setVisibility(View.GONE);
                icon_new.setVisibility(View.VISIBLE);
            }
        }

        // Every bind replaces the seven references, and recycle() walks all of them.
        mRecycleList.clear();
        mRecycleList.add(new WeakReference<View>(img));
        mRecycleList.add(new WeakReference<View>(name));
        mRecycleList.add(new WeakReference<View>(date));
        mRecycleList.add(new WeakReference<View>(contents));
        mRecycleList.add(new WeakReference<View>(bookMark));
        mRecycleList.add(new WeakReference<View>(note_info));
        mRecycleList.add(new WeakReference<View>(icon_new));

        return v;
    }
}
