/*
 * Renders another user's file-attachment message as a chat row: sender name and optional grade,
 * timestamp, avatar, the first attached file and a read count on the left side. getView inflates
 * one of three layouts keyed by the read-count type code, consumes the Chat bean's one-shot
 * selectedCode flag with a shake animation, and binds each field from the bean. Tapping the avatar
 * requests that user's details through the application's task manager and opens a bottom profile
 * popup from the response. The four bound views are kept as weak references for recycle.
 */
package com.zaltelix.ezmaru.ver2.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.function.ImageFilePredicate;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.BottomProfilePopupView;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;
import com.zaltelix.ezmaru.ver2.ui.Row;
import com.zaltelix.ezmaru.ver2.ui.UserNameView;
import com.zaltelix.ezmaru.ver2.ui.ViewHolder;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageYoursAttachImageRow implements Row{
	private Context mContext;
	private final Chat chat;
	private EZMaruApplication app;
	/**
	 * Re-read on each getView; the value "1" turns on the detailed timestamp for a selected
	 * message.
	 */
	private String verChatReply = "";

	private List<WeakReference<View>> mRecycleList;
	
	public MessageYoursAttachImageRow(Context context, Chat chat) {
		this.mContext = context;
		this.chat = chat;
		mRecycleList = new ArrayList<WeakReference<View>>();
		app = EZMaruApplication.getInstance();
	}

	@Override
	public void recycle() {
		for (WeakReference<View> weak_view : mRecycleList) {
			View view = weak_view.get();
			RecycleUtils.recursiveRecycle(view);
		}
	}

	/**
	 * The layout is picked only when convertView is null, so a reused view keeps the layout family
	 * it was first inflated with.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			if("L".equals(PermissionUtil.getChatReadCountType(mContext)))
				convertView = LayoutInflater.from(mContext).inflate(R.layout.view_chat_yourattachimage_line, null);
			else if("K".equals(PermissionUtil.getChatReadCountType(mContext)))
				convertView = LayoutInflater.from(mContext).inflate(R.layout.view_chat_yourattachimage_kakao, null);
			else
				convertView = LayoutInflater.from(mContext).inflate(R.layout.view_chat_yourattachimage, null);
		}
		verChatReply = PreferenceUtil.getPrefString(mContext, "VER_CHAT_REPLY", "");

		
		UserNameView userNameShort = (UserNameView)ViewHolder.get(convertView, R.id.userNameShort);
		
		TextView readCountLeft = (TextView)ViewHolder.get(convertView, R.id.readCountLeft);
		TextView readCountStrLeft = (TextView)ViewHolder.get(convertView, R.id.readCountStrLeft);
		TextView your_regdate  = (TextView)ViewHolder.get(convertView, R.id.your_regdate);
		NSBUserImageView your_userImage  = (NSBUserImageView)ViewHolder.get(convertView, R.id.your_userImage);

		ImageView image = (ImageView) ViewHolder.get(convertView, R.id.image);
		TextView filename = (TextView) ViewHolder.get(convertView, R.id.filename);
		TextView enddate = (TextView) ViewHolder.get(convertView, R.id.enddate);
		TextView filesize = (TextView) ViewHolder.get(convertView, R.id.filesize);
		
		RelativeLayout yours = (RelativeLayout) ViewHolder.get(convertView, R.id.yours);

		// Saved before the flag is cleared, so the timestamp branch below still knows the message
		// was selected; the animation plays on one bind only.
		boolean selected = chat.selectedCode;
		if(chat.selectedCode) {
			Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake_msg_box);
			yours.startAnimation(shake);
			chat.selectedCode = false;
		}
		
		
		
		userNameShort.mTvUserName.setText(chat.NIC);
		
		// 사용자 등급 표시
		if(!chat.GRADE.isEmpty()) {
			userNameShort.mTvUserGrade.setVisibility(View.VISIBLE);
			userNameShort.mTvUserGrade.setText(chat.GRADE);
		} else
			userNameShort.mTvUserGrade.setVisibility(View.GONE);

		if(verChatReply.equals("1")){
			if (selected) {
				your_regdate.setText(NSBStringUtil.makeDetailRegdateString(mContext, chat.REGDATE));
			} else {
				your_regdate.setText(NSBStringUtil.makeChatRegdateString(chat.REGDATE));
			}
		}else{
			your_regdate.setText(NSBStringUtil.makeChatRegdateString(chat.REGDATE));
		}
		
		your_userImage.setUserImage(mContext, chat.UID, chat.THUMB_PIC);
		
		// Each bind installs a fresh listener that captures this row's chat, replacing any
		// listener an earlier row set on the reused avatar.
		your_userImage.setOnClickListener((user_image) -> {
			// 사용자 정보 가져와서 보여주기
			app.taskManager.GetUserInfo(mContext, chat.UID, new NSBAsyncHttpResponseHandler() {
				@Override
				public void onServerErrorDetected(String result_message) {
					// A server-side error only shows a generic error toast, and no popup opens.
					RxToast.toastError(MessageYoursAttachImageRow.this.mContext).call();
				}

				@Override
				public void onDataReceiveSuccess(JSONObject json) {
					synchronized (this) {
						try {
							// The user record is read from the LIST object of the response, and
							// parse or popup failures are logged and otherwise ignored. Users
							// whose NUR_USERID starts with "@" get no popup.
							UserInfo user_info = new UserInfo(json.getJSONObject("LIST"));
							if (!user_info.NUR_USERID.startsWith("@"))
								BottomProfilePopupView.newInstance(MessageYoursAttachImageRow.this.mContext).show(user_info);
						} catch (Exception e) {
							NSBLog.Exception(e);
						}
					}
				}
			});
		});

		// Only the first file is shown; with an empty FILE_LIST, the image and file text views are
		// left as they were.
		if(chat.FILE_LIST.size() > 0 ) {
			// Image extensions load the server thumbnail; any other extension loads an icon chosen
			// by the extension.
			if(new ImageFilePredicate().test(chat.FILE_LIST.get(0).EXT)) {
				RxImageView.attachImg(mContext, image)
						   .call(chat.FILE_LIST.get(0).FILETHUMBURL);
			} else {
				RxImageView.iconImg(mContext, image)
						   .call(chat.FILE_LIST.get(0).EXT);
			}
			filename.setText(chat.FILE_LIST.get(0).ORI_NAME);
			// Fills the expiry format string with the rendered VALID_DATE and appends the expired
			// suffix when VALID_YN is "N".
			String strEndDate = String.format(mContext.getResources().getString(R.string.string_filerow_make_expiredate), NSBStringUtil.makeDetailRegdateString8(mContext, chat.FILE_LIST.get(0).VALID_DATE));
			
			if(chat.FILE_LIST.get(0).VALID_YN.equals("N")) strEndDate += NSBStringUtil.getStringResource(mContext, R.string.string_filerow_expire);
			
			enddate.setText(strEndDate);
			filesize.setText(chat.FILE_LIST.get(0).FILESIZE);


		}
		
		
		if("L".equals(PermissionUtil.getChatReadCountType(mContext))) {

			// mContext must be a ChatActivity here, or the cast throws out of getView. With 6
			// users userCount is 5: READ_COUNT "5" shows only the text label, "0" hides both
			// views, and "3" shows the label and the number.
			final int userCount = ((ChatActivity) mContext).getUserCount()-1;


			if (chat.READ_COUNT.equals(String.valueOf(userCount))) {
				readCountStrLeft.setVisibility(View.VISIBLE);

				readCountLeft.setVisibility(View.GONE);
				readCountLeft.setText(chat.READ_COUNT);
			} else if (chat.READ_COUNT.equals("0")) {
				readCountStrLeft.setVisibility(View.GONE);

				readCountLeft.setVisibility(View.GONE);
			} else {
				readCountStrLeft.setVisibility(View.VISIBLE);

				readCountLeft.setVisibility(View.VISIBLE);
				readCountLeft.setText(chat.READ_COUNT);
			}
		}else if("K".equals(PermissionUtil.getChatReadCountType(mContext))) {

			// In "K" and default modes the text label is hidden and only a non-zero count is
			// displayed.
			readCountStrLeft.setVisibility(View.GONE);

			if (chat.READ_COUNT.equals("0")) {
				readCountLeft.setVisibility(View.GONE);
			} else {
				readCountLeft.setVisibility(View.VISIBLE);
				readCountLeft.setText(chat.READ_COUNT);
			}
		}else{
			readCountStrLeft.setVisibility(View.GONE);

			if (chat.READ_COUNT.equals("0")) {
				readCountLeft.setVisibility(View.GONE);
			} else {
				readCountLeft.setVisibility(View.VISIBLE);
				readCountLeft.setText(chat.READ_COUNT);
			}
		}

		
		// Rebuilt on each bind, so recycle only reaches the views of the latest binding.
		mRecycleList.clear();
		mRecycleList.add( new WeakReference<View>( userNameShort ));
		mRecycleList.add( new WeakReference<View>( readCountLeft  ));
		mRecycleList.add( new WeakReference<View>( your_regdate ));
		mRecycleList.add( new WeakReference<View>( your_userImage ));
		
		return convertView;
	}



	@Override
	public int getViewType() {
		return ChatRowType.MESSAGE_YOURS_ATTACHIMAGE_ROW.ordinal();
	}

	
}
