/*
 * Builds its views once in the private constructor; each show(UserInfo) then injects a presenter
 * through Dagger for that user, fills the texts and buttons, and opens the sheet. Every click goes
 * through the one onClick. Favorite and friend go to the presenter, which answers through
 * setFavIcon or onError. Chat first asks the server for talk permission, then chat and dmail each
 * start an activity and close the sheet. Button state is redrawn from the FAVORITE_YN and
 * FRIEND_YN fields of mUserInfo, so updateButtons shows whatever the presenter left in them.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.WriteDmailActivity;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.dagger.fragment.BottomProfilePopupViewModule;
import com.zaltelix.ezmaru.ver2.dagger.fragment.DaggerBottomProfilePopupViewComponent;
import com.zaltelix.ezmaru.ver2.presenter.fragment.BottomProfilePopupViewPresenter;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.FileViewHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Profile sheet shown from the bottom when a user row is tapped: picture, nickname, grade,
 * department and status, with favorite and friend toggles (through the presenter), chat and
 * dmail. The toggles, chat and dmail are hidden on the session user's own profile. A change of
 * favorite or friend state is reported to mListener.
 */
public class BottomProfilePopupView extends BottomSheetDialog implements BottomProfilePopupViewPresenter.View, View.OnClickListener {

    /**
     * Told after the favorite or friend state of the shown user changed.
     */
    public interface FavoriteUserChangedListener {
        /**
         * Receives the UserInfo and the flag exactly as setFavIcon got them from the presenter.
         */
        void onFavoriteUserChanged(UserInfo userInfo, boolean isFavorUser);
    }

    /** Set by Dagger in show(). */
    BottomProfilePopupViewPresenter presenter;
    /**
     * Optional: while it is null, setFavIcon only redraws the buttons and reports to no one.
     */
    public FavoriteUserChangedListener mListener;

    private Context mContext;
    private EZMaruApplication app;
    /**
     * The user shown last; onClick and updateButtons read it, so it is null until the first
     * show(UserInfo).
     */
    private UserInfo mUserInfo;

    private ImageView userImage;
    private TextView userName;
    private TextView userGrade;
    private TextView departName;
    private TextView myStatus;
    private ImageButton btnFavorite;
    private Button btnFriend;
    private Button btnChat;
    private Button btnDmail;

    /**
     * The only way to create the sheet, since the constructor is private.
     */
    public static BottomProfilePopupView newInstance(Context context) {
        return new BottomProfilePopupView(context);
    }

    private BottomProfilePopupView(Context context) {
        super(context);
        mContext = context;
        app = EZMaruApplication.getInstance();

        // The views exist only after setContentView, so every findViewById below must follow it.
        setContentView(R.layout.view_bottom_profile_popup);
        userImage = findViewById(R.id.userImage);
        userName = findViewById(R.id.userName);
        userGrade = findViewById(R.id.userGrade);
        departName = findViewById(R.id.departName);
        myStatus = findViewById(R.id.myStatus);
        btnFavorite = findViewById(R.id.btn_favorite);
        btnFriend = findViewById(R.id.btnFriend);
        btnChat = findViewById(R.id.btnChat);
        btnDmail = findViewById(R.id.btnDmail);

        // One listener serves all five views; onClick tells them apart by comparing the view's
        // identity.
        userImage.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);
        btnFriend.setOnClickListener(this);
        btnChat.setOnClickListener(this);
        btnDmail.setOnClickListener(this);
    }

    /**
     * Fills the sheet with userInfo and shows it. The presenter works on this same object, so
     * favorite and friend changes are written into it.
     */
    public void show(UserInfo userInfo) {
        // Stored first because updateButtons below reads mUserInfo, not the parameter.
        mUserInfo = userInfo;
        // A new component on each call, so the presenter is replaced by one bound to this
        // userInfo.
        DaggerBottomProfilePopupViewComponent.builder()
                .bottomProfilePopupViewModule(new BottomProfilePopupViewModule(mContext, this, userInfo))
                .build()
                .inject(this);

        RxImageView.profileImg(mContext, userImage, userInfo.NUR_UUID).call(userInfo.NUR_THUMB_PIC);
        userName.setText(userInfo.NUR_NIC);
        // The grade shows in brackets, e.g. CGG_NAME "Manager" gives "[Manager]"; an empty name
        // yields "", which setTextOrHide hides.
        setTextOrHide(userGrade, userInfo.CGG_NAME.isEmpty() ? "" : "[" + userInfo.CGG_NAME + "]");
        setTextOrHide(departName, userInfo.GROUP_FULL_NAME);
        setTextOrHide(myStatus, userInfo.NUR_STATUS);

        // On the session user's own profile the UUIDs match, so all four buttons become GONE; for
        // anyone else all four are VISIBLE.
        int buttons = userInfo.NUR_UUID.equals(app.sessionManager.getUserUuid()) ? View.GONE : View.VISIBLE;
        btnFavorite.setVisibility(buttons);
        btnFriend.setVisibility(buttons);
        btnChat.setVisibility(buttons);
        btnDmail.setVisibility(buttons);
        updateButtons();

        show();
    }

    /**
     * The text is set either way, but null or empty text hides the view so no blank row takes
     * space.
     */
    private void setTextOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void updateButtons() {
        // Only the exact string "Y" counts as set; null or any other value gives the gray star and
        // the "add friend" label.
        btnFavorite.setBackgroundResource("Y".equals(mUserInfo.FAVORITE_YN) ? R.drawable.fav_yellow_star : R.drawable.fav_gray_star);
        btnFriend.setText("Y".equals(mUserInfo.FRIEND_YN) ? "친구 삭제" : "친구 추가");
    }

    /**
     * Presenter callback after a favorite or friend change: the buttons are redrawn from
     * mUserInfo, not from isFavorite, which is only forwarded to the listener.
     */
    @Override
    public void setFavIcon(UserInfo userInfo, boolean isFavorite) {
        updateButtons();
        if (mListener != null) {
            mListener.onFavoriteUserChanged(userInfo, isFavorite);
        }
    }

    /**
     * Presenter callback for a failed request; it shows a generic error toast and leaves the
     * buttons as they are.
     */
    @Override
    public void onError() {
        RxToast.toastError(mContext).call();
    }

    @Override
    public void onClick(View v) {
        if (v == userImage) {
            FileViewHelper.openProfileView(mContext, mUserInfo);
        } else if (v == btnFavorite) {
            // presenter is assigned only in show(UserInfo), so these two buttons work once the
            // sheet has been shown.
            presenter.favoriteUserTask();
        } else if (v == btnFriend) {
            presenter.friendUserTask();
        } else if (v == btnChat) {
            // Same rule as the profile header: OTHER_DEPART_USER and FAIL only toast, any other
            // answer opens the 1:1 chat.
            app.taskManager.GetTalkPermission(mContext, mUserInfo.NUR_UUID, new NSBAsyncHttpResponseHandler() {
                @Override
                public void onServerErrorDetected(String errorCode) {
                    if ("OTHER_DEPART_USER".equals(errorCode)) {
                        RxToast.toast(mContext).call("다른부서 사용자와 대화를 할 수 없습니다");
                    } else if ("FAIL".equals(errorCode)) {
                        RxToast.toast(mContext).call("잠시 후 다시 시도하세요.");
                    } else {
                        startChat();
                    }
                }

                @Override
                public void onDataReceiveSuccess(JSONObject resp) {
                    startChat();
                }
            });
        } else if (v == btnDmail) {
            // The dmail screen takes a list of recipients; here the list holds just the shown user
            // and is sent as a Serializable, together with type "write".
            ArrayList<UserInfo> selectedUserList = new ArrayList<UserInfo>();
            selectedUserList.add(mUserInfo);

            Bundle sendBundle = new Bundle();
            sendBundle.putSerializable("selectUserList", selectedUserList);
            sendBundle.putString("type", "write");

            Intent intent = new Intent(mContext, WriteDmailActivity.class);
            intent.putExtras(sendBundle);
            mContext.startActivity(intent);
            // The sheet closes as soon as the dmail screen has been started.
            dismiss();
        }
    }

    /**
     * Opens a 1:1 chat from the recipient's UUID and nickname. dismiss comes after startActivity
     * inside the try, so if starting fails the exception is logged and the sheet stays open.
     */
    private void startChat() {
        try {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("type", "TYPE_START_BY_RUIDS");
            intent.putExtra("ruid", mUserInfo.NUR_UUID);
            intent.putExtra("rName", mUserInfo.NUR_NIC);
            mContext.startActivity(intent);
            dismiss();
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
    }
}
