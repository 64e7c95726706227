/*
 * Builds the chat list row for a message from another user whose bubble shows a fixed draw string
 * in a draw color instead of the message text. getView picks one of three layouts from the chat
 * read-count type and hides the filter, emoticon, attachment, read count and reply-body parts. It
 * fills the name, grade, date and avatar from the Chat and wires the avatar to fetch the sender's
 * profile and open a bottom sheet. The bound views are kept as weak references so recycle() can
 * release them later.
 */
package com.zaltelix.ezmaru.ver2.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.BottomProfilePopupView;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;
import com.zaltelix.ezmaru.ver2.ui.Row;
import com.zaltelix.ezmaru.ver2.ui.UserNameView;
import com.zaltelix.ezmaru.ver2.ui.ViewHolder;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageYoursDrawRow implements Row {


    private final Chat chat;
    private Context mContext;
    private EZMaruApplication app;
    /**
     * Weak references to the views bound by the latest getView call, walked by recycle(); being
     * weak, they do not keep the list's views alive.
     */
    private List<WeakReference<View>> mRecycleList = null;

    public MessageYoursDrawRow(Context context, Chat chat) {
        mContext = context;
        this.chat = chat;
        app = EZMaruApplication.getInstance();
        mRecycleList = new ArrayList<>();
    }

    @Override
    public void recycle() {
        // image.get() returns null once the view has been collected, and that value is passed on
        // as it is.
        for (WeakReference<View> image : mRecycleList) {
            RecycleUtils.recursiveRecycle(image.get());
        }
    }

    @Override
    public int getViewType() {
        // The ordinal gives this row its own view type among the chat row types.
        return ChatRowType.MESSAGE_YOURS_ROW.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing view is inflated; a reused convertView keeps the layout it was built
        // with, so every part this row relies on is set again below on each bind.
        if (convertView == null) {
            // The read-count type setting picks the layout: "L" and "K" each have their own
            // layout, and any other value falls back to the default one.
            if ("L".equals(PermissionUtil.getChatReadCountType(mContext))) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.view_chat_yourmsg_line, null);
            } else if ("K".equals(PermissionUtil.getChatReadCountType(mContext))) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.view_chat_yourmsg_kakao, null);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.view_chat_yourmsg, null);
            }

        }
        final TextView contentsView = ViewHolder.get(convertView, R.id.your_contents);
        final TextView readCountView = ViewHolder.get(convertView, R.id.readCountLeft);
        final TextView regdateView = ViewHolder.get(convertView, R.id.your_regdate);
        final NSBUserImageView userImageView = ViewHolder.get(convertView, R.id.your_userImage);
        final UserNameView userNameView = ViewHolder.get(convertView, R.id.your_userNameShort);
        TextView tvFilter = ViewHolder.get(convertView, R.id.your_tvFilter);
        // This row never shows the filter, emoticon or attachment areas, so they are hidden on
        // each bind.
        tvFilter.setVisibility(View.GONE);
        ImageView emoticonView = ViewHolder.get(convertView, R.id.emoticonView_your);
        emoticonView.setVisibility(View.GONE);
        LinearLayout tmpFileArea = ViewHolder.get(convertView, R.id.your_moreContent);
        tmpFileArea.setVisibility(View.GONE);

        // Caps the bubble at half the screen width; on a 1080-pixel-wide display 1080 * 2.5 / 5.0
        // gives 540.
        contentsView.setMaxWidth((int) (mContext.getResources().getDisplayMetrics().widthPixels * 2.5 / 5.0));
        contentsView.setText(NSBStringUtil.getStringResource(mContext, R.string.string_drawrow_draw));
        contentsView.setTextColor(mContext.getResources().getColor(R.color.chat_draw));


        userNameView.mTvUserName.setText(chat.NIC);
        // GRADE must be non-null; an empty grade hides the grade label so the name stands alone.
        if (!chat.GRADE.isEmpty()) {
            userNameView.mTvUserGrade.setVisibility(View.VISIBLE);
            userNameView.mTvUserGrade.setText(chat.GRADE);
        } else {
            userNameView.mTvUserGrade.setVisibility(View.GONE);
        }

        // The read count is hidden on every bind of this row.
        readCountView.setVisibility(View.GONE);
        regdateView.setText(NSBStringUtil.makeChatRegdateString(chat.REGDATE));

        userImageView.setUserImage(mContext, chat.UID, chat.THUMB_PIC);

        LinearLayout replyTitleView = ViewHolder.get(convertView, R.id.msg_new_box_your);
        LinearLayout replyContentView = ViewHolder.get(convertView, R.id.ori_reply_box);
        ImageView replyImageView = ViewHolder.get(convertView, R.id.ori_your_reply_file_image);
        RelativeLayout emoticonAreaView = ViewHolder.get(convertView, R.id.emoticonReplyViewArea);
        // The reply header box stays visible while the quoted reply body, its image and the
        // emoticon reply area are hidden.
        replyTitleView.setVisibility(View.VISIBLE);
        replyContentView.setVisibility(View.GONE);
        replyImageView.setVisibility(View.GONE);
        emoticonAreaView.setVisibility(View.GONE);
        contentsView.setVisibility(View.VISIBLE);
        // A tap fetches the sender by UID: a server error shows an error toast, and on success the
        // LIST object becomes a UserInfo whose profile sheet opens unless its user id starts with
        // "@". Parse failures are only logged.
        userImageView.setOnClickListener(clicked -> app.taskManager.GetUserInfo(mContext, chat.UID, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String errCode) {
                RxToast.toastError(mContext).call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject jsonObject) {
                synchronized (this) {
                    try {
                        UserInfo info = new UserInfo(jsonObject.getJSONObject("LIST"));
                        if (!info.NUR_USERID.startsWith("@")) {
                             BottomProfilePopupView.newInstance(mContext).show(info);
                        }
                    } catch (Exception e) {
                        NSBLog.Exception(e);
                    }
                }
            }
        }));
        // Raises the contents bubble above its siblings in the parent's drawing order.
        contentsView.bringToFront();

        // Each getView call replaces the list with these five references, so it holds only the
        // views of the last bind when recycle() walks it.
        mRecycleList.clear();
        mRecycleList.add(new WeakReference<>(contentsView));
        mRecycleList.add(new WeakReference<>(userNameView));
        mRecycleList.add(new WeakReference<>(readCountView));
        mRecycleList.add(new WeakReference<>(regdateView));
        mRecycleList.add(new WeakReference<>(userImageView));
        return convertView;
    }
}
