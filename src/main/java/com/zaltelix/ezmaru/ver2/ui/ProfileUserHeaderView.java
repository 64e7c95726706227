/*
 * Profile header that inflates its layout through a generated binding, fills it from a UserInfo in
 * loadData, and routes every tap through one onClick. Taps lead to a favorite toggle whose server
 * reply returns through favoriteHandler, the profile image viewer, a talk-permission request that
 * then opens ChatActivity, or WriteDmailActivity. mUserInfo, set by loadData, is the state read by
 * onClick and the response handlers, so loadData is expected to run before the user can tap.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.WriteDmailActivity;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;
import com.zaltelix.ezmaru.ver2.databinding.HeaderProfileUserinfoBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.FileViewHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProfileUserHeaderView extends LinearLayout implements View.OnClickListener {
	private Context mContext;
	private EZMaruApplication app;
	
	public ImageView mUserImageView;
	private UserInfo mUserInfo; 
	
    private HeaderProfileUserinfoBinding binding;

    public ProfileUserHeaderView(Context context) {
        super(context);
        mContext = context;

        app = EZMaruApplication.getInstance();
				
		init();
    }

    /**
     * Inflates without a parent and adds the root as this LinearLayout's child; the favorite
     * button is not wired here but in loadData, and only for other users.
     */
    public void init() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = HeaderProfileUserinfoBinding.inflate(layoutInflater);

        (binding.btnChat).setOnClickListener(this);
        (binding.btnNote).setOnClickListener(this);
        (binding.btnDmail).setOnClickListener(this);
        (mUserImageView = binding.userImage).setOnClickListener(this);

        addView(binding.getRoot());
    }
		
	public void loadData(UserInfo userInfo) {
		mUserInfo = userInfo;
		
        RxImageView.profileImg(mContext, binding.userImage).call(mUserInfo.NUR_THUMB_PIC);

		binding.nickname.setText(mUserInfo.NUR_NIC);

		binding.userId.setText(mUserInfo.NUR_USERID);
		binding.userId.setVisibility(View.GONE);
		
		// Favorite and chat are shown, and note and dmail hidden, only when the profile belongs to
		// someone other than the signed-in user; on one's own profile the layout's default
		// visibility stays.
		if(!mUserInfo.NUR_UUID.equals(app.sessionManager.getUserUuid())) {
			binding.btnFavorite.setVisibility(View.VISIBLE);
			binding.btnFavorite.setOnClickListener(this);

			binding.btnNote.setVisibility(View.GONE);
			binding.btnChat.setVisibility(View.VISIBLE);
			binding.btnDmail.setVisibility(View.GONE);

			
			// Draws the star from the FAVORITE_YN already in the loaded data, before any tap.
			changeFavoriteBtnResource();
		}
		
		// Binding is finished at this point, so the image shown by showLodingProgress is hidden.
		hiddenLoadingProgress();
	}

	/**
	 * Shared by favorite and unfavorite requests; on success the server's FAVORITE_YN replaces the
	 * local value and the star is redrawn, so the icon follows the server reply, not the tap.
	 */
	private NSBAsyncHttpResponseHandler favoriteHandler = new NSBAsyncHttpResponseHandler() {
		@Override
		public void onServerErrorDetected(String errorCode) {
			// MAX_LIMIT gets its own message about the cap on favorite users; every other error
			// code shows the generic error toast.
			if(errorCode.equals("MAX_LIMIT")) {
				RxToast.toast(mContext).call("즐겨찾는 사용자는 50명까지 가능합니다");
				return;
			}
			
			RxToast.toastError(mContext).call();
		}
		@Override
		public void onDataReceiveSuccess(JSONObject resp) {
			synchronized (this) {
				try {
					mUserInfo.FAVORITE_YN = resp.getString("FAVORITE_YN");
					changeFavoriteBtnResource();
				}catch(Exception e) {
					NSBLog.Exception(e);
				}
			}
		}
	};

	/**
	 * Any value other than "Y", including "N", draws the gray star.
	 */
	private void changeFavoriteBtnResource() {
		if(mUserInfo.FAVORITE_YN.equals("Y")) {
			binding.btnFavorite.setBackgroundResource(R.drawable.fav_yellow_star);
		} else {
			binding.btnFavorite.setBackgroundResource(R.drawable.fav_gray_star);
		}
	}
	

	@Override
	public void onClick(View v) {
		// The request depends on the current flag: "Y" unfavorites, "N" favorites, and any other
		// value sends nothing.
		if(v.getId() == R.id.btn_favorite) {
			if(mUserInfo.FAVORITE_YN.equals("Y")) {
				app.taskManager.UnFavoriteUserTask(mContext, mUserInfo.NUR_UUID, favoriteHandler);
			} else if(mUserInfo.FAVORITE_YN.equals("N")) {
				app.taskManager.FavoriteUserTask(mContext, mUserInfo.NUR_UUID, favoriteHandler);
			}
			
			return;
		} else if(v.getId() == R.id.userImage) {			
			FileViewHelper.openProfileView(mContext, mUserInfo);
			
			return;
		}  else if(v.getId() == R.id.btnChat) {
			String sUserUuid = mUserInfo.NUR_UUID;
			// Chat opens only after the permission reply: OTHER_DEPART_USER and FAIL show a toast
			// and stop, while success or any other error code opens ChatActivity with the same
			// extras.
			new NSBTaskManager().GetTalkPermission(mContext, sUserUuid, new NSBAsyncHttpResponseHandler() {
				@Override
				public void onServerErrorDetected(String errorCode) {				
					synchronized (this) {
						try {						
							if("OTHER_DEPART_USER".equals(errorCode)){
								RxToast.toast(mContext).call("다른부서 사용자와 대화를 할 수 없습니다");
							} else if("FAIL".equals(errorCode)) {
								RxToast.toast(mContext).call("잠시 후 다시 시도하세요.");
							} else {
								Intent intent = new Intent(mContext, ChatActivity.class);
								intent.putExtra("type", "TYPE_START_BY_RUIDS");
								intent.putExtra("ruid", mUserInfo.NUR_UUID);
								intent.putExtra("rName", mUserInfo.NUR_NIC);
								mContext.startActivity(intent);
							}						
						}catch(Exception e) {
							NSBLog.Exception(e);					
						}				
					}
				}
	
				@Override
				public void onDataReceiveSuccess(JSONObject resp) {
					synchronized (this) {
						try {
							Intent intent = new Intent(mContext, ChatActivity.class);
							intent.putExtra("type", "TYPE_START_BY_RUIDS");
							intent.putExtra("ruid", mUserInfo.NUR_UUID);
							intent.putExtra("rName", mUserInfo.NUR_NIC);
							mContext.startActivity(intent);
						}catch(Exception e) {
							NSBLog.Exception(e);					
						}
					}
				}
			});			
		} else if(v.getId() == R.id.btnDmail) {
			// The composer receives a one-element list holding this user under selectUserList,
			// with type write.
			Bundle sendBundle = new Bundle();
			ArrayList<UserInfo> selectedUserList = new ArrayList<UserInfo>();
			selectedUserList.add(mUserInfo);
			
			Intent intent = new Intent(mContext, WriteDmailActivity.class);  
			sendBundle.putSerializable("selectUserList", selectedUserList);
			sendBundle.putString("type", "write");
			intent.putExtras(sendBundle);			
			mContext.startActivity(intent);	
		}

		// Ids matching no branch, such as the note button, end here without action.
		return;
	}
	
	
	public void showLodingProgress() {
		binding.loadImage.setVisibility(View.VISIBLE);
	}
	
	public void hiddenLoadingProgress() {
		binding.loadImage.setVisibility(View.GONE);
	}	
}
