/*
 * Renders the current user's own file-attachment message as a chat list row, reading everything
 * from one Chat bean. getView inflates one of three layouts keyed by the read-count type code from
 * PermissionUtil. It then fills either the delivered state (read count, thumbnail or extension
 * icon, file name, size and expiry text) or the still-sending state (progress bar and the local
 * file image). The bean's selectedCode flag acts as a one-shot signal: the row plays a shake
 * animation once and clears it.
 */
package com.zaltelix.ezmaru.ver2.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.function.ImageFilePredicate;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.ui.Row;
import com.zaltelix.ezmaru.ver2.ui.ViewHolder;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MessageMineAttachimageRow implements Row{
	private Context mContext;
	private final Chat chat;

	private EZMaruApplication app;
	/**
	 * Re-read from preferences on every getView; only the value "1" enables the detailed timestamp
	 * for a selected message.
	 */
	private String verChatReply = "";

	private List<WeakReference<View>> mRecycleList;

	public MessageMineAttachimageRow(Context context, Chat chat) {
		this.mContext = context;
		this.chat = chat;
		app = EZMaruApplication.getInstance();

		mRecycleList = new ArrayList<WeakReference<View>>();
	}

	@Override
	public void recycle() {
		for (WeakReference<View> weak_view : mRecycleList) {
			View view = weak_view.get();
			RecycleUtils.recursiveRecycle(view);
		}
	}

	/**
	 * The layout is chosen only when convertView is null, so a reused view keeps the layout it was
	 * first inflated with. Each branch below therefore sets the visibility of every toggled child,
	 * so state left by an earlier row is overwritten.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			if("L".equals(PermissionUtil.getChatReadCountType(mContext)))
				convertView = LayoutInflater.from(mContext).inflate(R.layout.view_chat_myattachimage_line, null);
			else if("K".equals(PermissionUtil.getChatReadCountType(mContext)))
				convertView = LayoutInflater.from(mContext).inflate(R.layout.view_chat_myattachimage_kakao, null);
			else
				convertView = LayoutInflater.from(mContext).inflate(R.layout.view_chat_myattachimage, null);
		}
		verChatReply = PreferenceUtil.getPrefString(mContext, "VER_CHAT_REPLY", "");

		try{
			//메시지 객체 보여 주기
			ImageView image = (ImageView) ViewHolder.get(convertView, R.id.image);
			TextView filename = (TextView) ViewHolder.get(convertView, R.id.filename);
			TextView file_size = (TextView) ViewHolder.get(convertView, R.id.filesize);
			TextView enddate = (TextView) ViewHolder.get(convertView, R.id.enddate);

			ProgressBar loading = (ProgressBar) ViewHolder.get(convertView, R.id.loading);
			
			TextView readCountRight = (TextView)ViewHolder.get(convertView, R.id.readCountRight);
			TextView readCountStrRight = (TextView)ViewHolder.get(convertView, R.id.readCountStrRight);

			TextView my_regdate  = (TextView)ViewHolder.get(convertView, R.id.my_regdate);

			LinearLayout mine = (LinearLayout) ViewHolder.get(convertView, R.id.mine);

			// Captured before the flag is cleared, so the timestamp choice further down still sees
			// the selection; the shake plays on one bind only.
			final boolean selected = chat.selectedCode;
			if(selected) {
				Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake_msg_box);
				mine.startAnimation(shake);
				chat.selectedCode = false;
			}

			if(chat.isSended){
				if("L".equals(PermissionUtil.getChatReadCountType(mContext))) {
					// mContext must be a ChatActivity here, or the cast throws and the outer catch
					// ends the binding early. With 5 users userCount is 4: a READ_COUNT of "4"
					// shows only the text label, "0" hides both views, and "2" shows the label
					// plus the number.
					final int userCount = ((ChatActivity) mContext).getUserCount()-1;

					if (chat.READ_COUNT.equals(String.valueOf(userCount))) {
						readCountStrRight.setVisibility(View.VISIBLE);

						readCountRight.setVisibility(View.GONE);
						readCountRight.setText(chat.READ_COUNT);
					} else if (chat.READ_COUNT.equals("0")) {
						readCountStrRight.setVisibility(View.GONE);

						readCountRight.setVisibility(View.GONE);
					} else {
						readCountStrRight.setVisibility(View.VISIBLE);

						readCountRight.setVisibility(View.VISIBLE);
						readCountRight.setText(chat.READ_COUNT);
					}
				}else if("K".equals(PermissionUtil.getChatReadCountType(mContext))) {

					// Outside "L" mode the text label stays hidden and only a non-zero count is
					// shown.
					readCountStrRight.setVisibility(View.GONE);

					if (chat.READ_COUNT.equals("0")) {
						readCountRight.setVisibility(View.GONE);
					} else {
						readCountRight.setVisibility(View.VISIBLE);
						readCountRight.setText(chat.READ_COUNT);
					}
				}else{
					readCountStrRight.setVisibility(View.GONE);

					if (chat.READ_COUNT.equals("0")) {
						readCountRight.setVisibility(View.GONE);
					} else {
						readCountRight.setVisibility(View.VISIBLE);
						readCountRight.setText(chat.READ_COUNT);
					}
				}

				loading.setVisibility(View.GONE);
				filename.setVisibility(View.VISIBLE);
				file_size.setVisibility(View.VISIBLE);
				enddate.setVisibility(View.VISIBLE);

				image.setAlpha(1.0f);

				// Image extensions load the server thumbnail URL; any other extension loads an
				// icon chosen by the extension. Only the first FILE_LIST entry is shown.
				if(new ImageFilePredicate().test(chat.FILE_LIST.get(0).EXT)) {
					RxImageView.attachImg(mContext, image)
							   .call(chat.FILE_LIST.get(0).FILETHUMBURL);
				} else {
					RxImageView.iconImg(mContext, image)
							   .call(chat.FILE_LIST.get(0).EXT);
				}

				filename.setText(chat.FILE_LIST.get(0).ORI_NAME );
				file_size.setText(chat.FILE_LIST.get(0).FILESIZE);
				
				// Fills the expiry format string with VALID_DATE rendered by
				// makeDetailRegdateString8; when VALID_YN is "N", the expired suffix is appended
				// to the same text.
				String strEndDate = String.format(mContext.getResources().getString(R.string.string_filerow_make_expiredate), NSBStringUtil.makeDetailRegdateString8(mContext, chat.FILE_LIST.get(0).VALID_DATE));
				
				if(chat.FILE_LIST.get(0).VALID_YN.equals("N")) strEndDate += NSBStringUtil.getStringResource(mContext, R.string.string_filerow_expire);
				
				enddate.setText(strEndDate);

			}else{
				// While unsent, the count view shows the sending string instead of a number. File
				// details become INVISIBLE rather than GONE, so they keep their space in the
				// layout while the progress bar runs.
				readCountStrRight.setVisibility(View.GONE);
				readCountRight.setVisibility(View.VISIBLE);
				readCountRight.setText(NSBStringUtil.getStringResource(mContext, R.string.string_sending));

				loading.setVisibility(View.VISIBLE);
				filename.setVisibility(View.INVISIBLE);
				file_size.setVisibility(View.INVISIBLE);
				enddate.setVisibility(View.INVISIBLE);

				// Reads chat.FILE_UPLOAD_LOCAL_URI through the application's image manager instead
				// of a server URL.
				app.imageManager.loadLocalRadiusFileImage(image, chat.FILE_UPLOAD_LOCAL_URI);
			}
			

			// A selected message gets the detailed date string only when verChatReply is "1";
			// otherwise the short chat date is used.
			if(verChatReply.equals("1")){
				if (selected) {
					my_regdate.setText(NSBStringUtil.makeDetailRegdateString(mContext, chat.REGDATE));
				} else {
					my_regdate.setText(NSBStringUtil.makeChatRegdateString(chat.REGDATE));
				}
			}else{
				my_regdate.setText(NSBStringUtil.makeChatRegdateString(chat.REGDATE));
			}

		}catch(Exception e){
		}
		
		return convertView;
	}



	@Override
	public int getViewType() {
		return ChatRowType.MESSAGE_MINE_ATTACHIMAGE_ROW.ordinal();
	}

	
}
