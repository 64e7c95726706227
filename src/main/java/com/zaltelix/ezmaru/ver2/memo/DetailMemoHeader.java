/*
 * Header view shown above a memo's reply list. init inflates the header layout once and adds it as
 * this view's child. refreshHeader then fills it from a Memo: profile image, attached-image rows,
 * nickname, contents with emoticons and web links, registration date, a one-line summary and a
 * bookmark control that opens the rating dialog.
 */
package com.zaltelix.ezmaru.ver2.memo;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;

import com.zaltelix.ezmaru.ver2.beans.Memo;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.databinding.HeaderDetailMemoBinding;
import com.zaltelix.ezmaru.ver2.detail.NSBBaseDetailHeader;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.ui.AttachImageRow;
import com.zaltelix.ezmaru.ver2.ui.NSBBookmarkRatingDialogFragment;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

public class DetailMemoHeader extends NSBBaseDetailHeader {
    private HeaderDetailMemoBinding binding;
    private Memo memo;

    public DetailMemoHeader(Context context) {
        super(context);
        init();
    }

    @Override
    public void init() {
        // Inflated without a parent, then attached to this LinearLayout by the addView at the end
        // of init.
        binding = HeaderDetailMemoBinding.inflate((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        Linkify.addLinks(binding.contents, Linkify.WEB_URLS);
        memo = new Memo();

        // Contents are shown in full rather than truncated, and the new-item icon is kept hidden.
        binding.contents.setMaxLines(Integer.MAX_VALUE);
        binding.iconNew.setVisibility(View.GONE);
        addView(binding.getRoot());
    }


    @Override
    public void refreshHeader(Object object) {
        memo = (Memo) object;
        // Cleared on each refresh so repeated refreshHeader calls do not stack duplicate
        // attachment rows.
        binding.detailImageArea.removeAllViews();

        // 유저이미지
        RxImageView.profileImg(mContext, binding.userImage, memo.UID).call(memo.USER_PIC);

        // 첨부이미지
        if (memo.ATTACH_IMAGE.size() > 0) {
            binding.detailImagebox.setVisibility(View.VISIBLE);
            binding.detailImagebox.setVisibility(View.VISIBLE);
            binding.detailImageText.setText("첨부파일(" + memo.ATTACH_IMAGE.size() + "개)");
            for (int i = 0; i < memo.ATTACH_IMAGE.size(); i++) {
                AttachImageRow row = new AttachImageRow(mContext);
                row.setAttachImage(memo.ATTACH_IMAGE.get(i));
                row.setClickEvent(memo.ATTACH_IMAGE.get(i));
                binding.detailImageArea.addView(row);
            }
        } else {
            binding.detailImagebox.setVisibility(View.GONE);
        }

        // 닉네임
        binding.userName.setText(memo.NIC);
        // 메모내용
        binding.contents.setText(EmoticonUtils.replaceEmoticon(mContext, new SpannableString(memo.CONTENTS)));
        // Linkify marks URLs in the text currently set, so it runs again after setText replaces
        // the contents.
        Linkify.addLinks(binding.contents, Linkify.WEB_URLS);
        // 등록날짜
        binding.regdate.setText(NSBStringUtil.makeDetailRegdateString(mContext, memo.REGDATE));

        // 메모정보 (STRING 형태로 생성)
        StringBuffer buff = new StringBuffer();
        // 나만보기( or 공유하는 사람 수 )
        if (Integer.valueOf(memo.SHARE_COUNT).intValue() > 0) {
            buff.append("공유하는 사람 ").append(memo.SHARE_COUNT).append("명");
        } else {
            buff.append("나만보기");
        }

        // 관련메모갯수
        if (Integer.valueOf(memo.REPLY_COUNT).intValue() > 0) {
            buff.append(" · 관련글 ").append(memo.REPLY_COUNT).append("개");
        }

        // 첨부파일갯수
        if (Integer.valueOf(memo.ATTACH_IMAGE.size()).intValue() > 0) {
            buff.append(" · 파일 ").append(memo.ATTACH_IMAGE.size()).append("개");
        }

        // 댓글허용 / 댓글금지
        if (memo.REPLY_YN.equals("Y")) {
            // Only an exact "Y" counts as allowed; any other value shows 댓글 금지.
            buff.append(" · 댓글 허용");
        } else {
            buff.append(" · 댓글 금지");
        }

        // Parts are joined with " · ": SHARE_COUNT 3, REPLY_COUNT 2, one image and REPLY_YN "Y"
        // give "공유하는 사람 3명 · 관련글 2개 · 파일 1개 · 댓글 허용". A share count of zero gives "나만보기" instead,
        // and zero replies or images drop those parts.
        binding.memoInfo.setText(buff.toString());
        binding.bookMark.setBookmarkLevel(memo.BOOKMARK_LEVEL);
        // The listener reads the memo field at click time, so it uses the most recently refreshed
        // memo's code and level; DetailMemoActivity implements the dialog's listener by reloading.
        binding.bookMark.setOnClickListener(v-> {
            NSBBookmarkRatingDialogFragment bookmarkFragment = new NSBBookmarkRatingDialogFragment();
            Bundle args = new Bundle();
            args.putString("type", "memo");
            args.putString("code", memo.CODE);
            args.putString("level", memo.BOOKMARK_LEVEL);
            bookmarkFragment.setArguments(args);
            bookmarkFragment.show(app.GetFragmentManager(mContext), "bookmarkRatingDialogFragment");
        });
    }
}
