/*
 * Binds one note item from AllItems into a reusable cell_note layout for the timeline list.
 * getView picks avatar and name from the sender for received notes ("R") or from the first
 * recipient for sent notes ("S"), then fills the date, the body or a security placeholder, and a
 * flag summary line. It also switches between the bookmark view and the "new" icon by read state,
 * and wires the bookmark view to open a rating dialog aimed at the target fragment. Each getView
 * records weak references to the bound child views so recycle() can pass them to
 * RecycleUtils.recursiveRecycle.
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

public class NoteRow implements Row {
	
    private Context mContext;
    private final AllItems allItems;
    private NSBBaseTimelineFragment mTargetFragment;
    /**
     * Weak references let the row point at its bound views without keeping them reachable after
     * the list drops the cell; only the views of the latest getView are kept.
     */
    private List<WeakReference<View>> mRecycleList;
	private EZMaruApplication app;

    public NoteRow(NSBBaseTimelineFragment targetFragment, final Context context, final AllItems item) {
        this.allItems = item;
        this.mContext = context;
        this.app = EZMaruApplication.getInstance();
        this.mTargetFragment = targetFragment;
        mRecycleList = new ArrayList<>();
    }

    @Override
    public void recycle() {
        // A collected view yields null from get(), and that null is passed on as is.
        for (WeakReference<View> weakView : mRecycleList) {
            View view = weakView.get();
            RecycleUtils.recursiveRecycle(view);
        }
    }

    @Override
    public int getViewType() {
        // The enum ordinal serves as the view type, so reordering TimelineRowType changes every
        // row's type id.
        return TimelineRowType.NOTE.ordinal();
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        if (contentView == null) {
            // A fresh cell is inflated only when the list has none to reuse; otherwise every field
            // below overwrites the previous note's values.
            contentView = LayoutInflater.from(mContext).inflate(R.layout.cell_note, null);
        }

        NSBUserImageView userImage = ViewHolder.get(contentView, R.id.userImageArea);
        TextView userName = ViewHolder.get(contentView, R.id.userName);
        TextView regdate = ViewHolder.get(contentView, R.id.regdate);
        TextView contents = ViewHolder.get(contentView, R.id.contents);
        BookmarkLevelView bookMarkLevel = ViewHolder.get(contentView, R.id.bookMark);
        TextView noteInfo = ViewHolder.get(contentView, R.id.note_info);
		ImageView iconNewImage = ViewHolder.get(contentView, R.id.icon_new);

        // 수신: 보낸 사람 정보, 발신: 받는 사람 정보 (받는사람1명 + 나머지 인원수)
        if(allItems.TYPE.equals("R")){
            if ("Y".equals(allItems.NOTIYN)) {
                userImage.setManagerUserImage(mContext);
            } else {
            	userImage.setUserImage(mContext, allItems.UID, allItems.USER_PICTURE);
            }

            userName.setText(allItems.NIC);
        }else if(allItems.TYPE.equals("S")){
            // For a sent note the first recipient supplies picture and nickname, and the rest are
            // shown as a count: with 3 recipients the name is the first nickname followed by the
            // count format filled with 2.
            final int user_count_cnt  = allItems.RECEIVE_USER.size();
            if(user_count_cnt < 1) {
                userName.setText(NSBStringUtil.getStringResource(mContext, com.zaltelix.ezmaru.ver2.R.string.string_note_ad_noreceiveuser));
                userImage.setOneDefaultUserImage(mContext);
            }else{
                userImage.setUserImage(mContext, allItems.RECEIVE_USER.get(0).NUR_UUID, allItems.RECEIVE_USER.get(0).NUR_THUMB_PIC);

                StringBuffer strs = new StringBuffer();
                strs.append(allItems.RECEIVE_USER.get(0).NUR_NIC);
                if (user_count_cnt > 1) {
                    strs.append(String.format(NSBStringUtil.getStringResource(mContext, com.zaltelix.ezmaru.ver2.R.string.string_note_ad_make_receiveusercount), user_count_cnt - 1));
                }
                userName.setText(strs.toString());
            }
        }

        regdate.setText(NSBStringUtil.makeRegdateString(mContext, allItems.REGDATE));
            
        // Before graying a security note, the cell's original text colors are stored once in a tag
        // keyed by R.id.contents, so the first colors seen remain the defaults.
        if (allItems.SECURITYYN.equals("Y")) { //보안 설정인경우
            contents.setText(NSBStringUtil.getStringResource(mContext, com.zaltelix.ezmaru.ver2.R.string.string_note_ad_securitynote));
            if (contents.getTag(R.id.contents) == null) {
                contents.setTag(R.id.contents, contents.getTextColors());
            }
            contents.setTextColor(Color.parseColor("#b4b4b4"));
        } else {
            //에모티콘 처리
            contents.setText(EmoticonUtils.replaceEmoticon(mContext, new SpannableString(allItems.CONTENTS)));
            // Reused cells may still carry the gray from an earlier security note, so the saved
            // colors are restored; a cell that never showed one has no tag and keeps its colors.
            Object defaultColors = contents.getTag(R.id.contents);
            if (defaultColors instanceof ColorStateList) {
                contents.setTextColor((ColorStateList) defaultColors);
            }
        }

        bookMarkLevel.setBookmarkLevel(allItems.BOOKMARK_LEVEL);
        //북마크 레벨을 변경
        bookMarkLevel.setOnClickListener(v -> {
            final NSBBookmarkRatingDialogFragment dialog = new NSBBookmarkRatingDialogFragment();
            dialog.setTargetFragment(mTargetFragment, 0);
            Bundle args = new Bundle();
            args.putString("type", "note");
            args.putString("code", allItems.CODE);
            args.putString("level", allItems.BOOKMARK_LEVEL);

            dialog.setArguments(args);

            dialog.show(app.GetFragmentManager(mContext), "bookmarkRatingDialogFragment");
        });

        // Flag summary: a notice gets the notice label plus the file count, a normal note gets the
        // sent or received label followed by file, receipt, reservation, rejection and security
        // parts in that fixed order, and any other NOTIYN value leaves it empty.
        StringBuffer ref = new StringBuffer();

        // 쪽지 부가정보: 공지/발신/수신, 첨부파일, 수신확인, 예약, 반려, 비밀쪽지
        if("Y".equals(allItems.NOTIYN)){
            ref.append(NSBStringUtil.getStringResource(mContext, com.zaltelix.ezmaru.ver2.R.string.string_note_notice));

            // FILECNT must be a numeric string; Integer.valueOf throws NumberFormatException
            // otherwise.
            if(Integer.valueOf(allItems.FILECNT) > 0){
                ref.append(String.format(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_make_info_file), allItems.FILECNT));
            }
        }else if("N".equals(allItems.NOTIYN)){
            if(allItems.TYPE.equals("S")){
                ref.append(NSBStringUtil.getStringResource(mContext, com.zaltelix.ezmaru.ver2.R.string.string_x_f_notelist_notesend));
            }else{
                ref.append(NSBStringUtil.getStringResource(mContext, com.zaltelix.ezmaru.ver2.R.string.string_x_f_notelist_notereceive));
            }

            if(Integer.valueOf(allItems.FILECNT) > 0){
                ref.append(String.format(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_make_info_file), allItems.FILECNT));
            }
            if(allItems.RECEIVEYN.equals("Y")){
                ref.append(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_make_info_receive));
            }
            if(allItems.RESERVEYN.equals("Y")){
                ref.append(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_make_info_reserve));
            }
            if(allItems.REJECTYN.equals("Y")){
                ref.append(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_make_info_reject));
            }
            if(allItems.SECURITYYN.equals("Y")){
                ref.append(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_make_info_security));
            }
        }

        noteInfo.setText(ref.toString());

		// Sent notes always show the bookmark, while received notes show it only once read and
		// show the "new" icon while unread.
		if(allItems.TYPE.equals("S")) {
			bookMarkLevel.setVisibility(View.VISIBLE);
			iconNewImage.setVisibility(View.GONE);
		} else if(allItems.TYPE.equals("R")){
			if (allItems.READ_YN.equals("Y")) { //읽음 ->북마크
				bookMarkLevel.setVisibility(View.VISIBLE);
				iconNewImage.setVisibility(View.GONE);
			} else { //읽지 않음
				bookMarkLevel.setVisibility(View.GONE);
				iconNewImage.setVisibility(View.VISIBLE);
			}
		}

        // Holds the seven entries of the last getView call; a new bind of the same cell replaces
        // them.
        mRecycleList.clear();
        mRecycleList.add(new WeakReference<View>(userImage));
        mRecycleList.add(new WeakReference<View>(userName));
        mRecycleList.add(new WeakReference<View>(regdate));
        mRecycleList.add(new WeakReference<View>(contents));
        mRecycleList.add(new WeakReference<View>(bookMarkLevel));
        mRecycleList.add(new WeakReference<View>(noteInfo));
		mRecycleList.add(new WeakReference<View>(iconNewImage));
        return contentView;
    }
    
}
