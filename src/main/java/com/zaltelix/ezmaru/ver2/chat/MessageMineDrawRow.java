/*
 * Renders the current user's drawn message as a chat row that shows a fixed localized label in the
 * draw colour instead of message content. It reuses the three own-message layouts selected by the
 * read-count type code. Because getViewType reports the plain MESSAGE_MINE_ROW ordinal, a view it
 * receives may have been bound by an ordinary message row. getView therefore hides every optional
 * child (filter tag, emoticon, extra content, reply box, reply image, reply emoticon and read
 * count) and records three views for recycle.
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
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.ui.Row;
import com.zaltelix.ezmaru.ver2.ui.ViewHolder;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MessageMineDrawRow implements Row{
	private Context mContext;

	private final Chat chat;

	
	/**
	 * Weak references to the last bound views, so this row does not keep them alive; rebuilt on
	 * every getView.
	 */
	private List<WeakReference<View>> mRecycleList;

	public MessageMineDrawRow(Context context, Chat chat) {
		this.mContext = context;
		this.chat = chat;

		mRecycleList = new ArrayList<WeakReference<View>>();
	}

	/**
	 * Passes each remembered view to RecycleUtils.recursiveRecycle; a view that has been collected
	 * yields null from get().
	 */
	@Override
	public void recycle() {
		for (WeakReference<View> weak_view : mRecycleList) {
			View view = weak_view.get();
			RecycleUtils.recursiveRecycle(view);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			if("L".equals(PermissionUtil.getChatReadCountType(mContext)))
				convertView = LayoutInflater.from(mContext).inflate(R.layout.view_chat_mymsg_line, null);
			else if("K".equals(PermissionUtil.getChatReadCountType(mContext)))
				convertView = LayoutInflater.from(mContext).inflate(R.layout.view_chat_mymsg_kakao, null);
			else
				convertView = LayoutInflater.from(mContext).inflate(R.layout.view_chat_mymsg, null);
		}

		TextView contentsView = (TextView)ViewHolder.get(convertView, R.id.my_contents);
		
		TextView readCountRight = (TextView)ViewHolder.get(convertView, R.id.readCountRight);

		TextView my_regdate  = (TextView)ViewHolder.get(convertView, R.id.my_regdate);

		TextView my_tvFilter  = (TextView)ViewHolder.get(convertView, R.id.my_tvFilter);
		my_tvFilter.setVisibility(View.GONE);

		ImageView emoticonView = (ImageView)ViewHolder.get(convertView, R.id.emoticonView);
		emoticonView.setVisibility(View.GONE);

		LinearLayout moreContent = (LinearLayout)ViewHolder.get(convertView, R.id.my_moreContent);
		moreContent.setVisibility(View.GONE);

		
		// Caps the bubble at 2.5/4 of the screen width; for example, a 1080 px wide screen gives
		// 675 px.
		contentsView.setMaxWidth((int)((double)mContext.getResources().getDisplayMetrics().widthPixels * 2.5 / 4));
		contentsView.setText(NSBStringUtil.getStringResource(mContext, R.string.string_drawrow_draw));
		contentsView.setTextColor(mContext.getResources().getColor(R.color.chat_draw));
		
		// A drawn message shows no read count, whatever the read-count type.
		readCountRight.setVisibility(View.GONE);
		
		my_regdate.setText(NSBStringUtil.makeChatRegdateString(chat.REGDATE));
		
		contentsView.bringToFront();


		LinearLayout msg_new_box = (LinearLayout) ViewHolder.get(convertView, R.id.msg_new_box);
		LinearLayout ori_reply_box = (LinearLayout) ViewHolder.get(convertView, R.id.ori_reply_box);
		ImageView ori_my_reply_file_image = (ImageView) ViewHolder.get(convertView, R.id.ori_my_reply_file_image);
		RelativeLayout emoticonReplyViewArea = (RelativeLayout) ViewHolder.get(convertView, R.id.emoticonReplyViewArea);

		msg_new_box.setVisibility(View.VISIBLE);
		ori_reply_box.setVisibility(View.GONE);
		ori_my_reply_file_image.setVisibility(View.GONE);
		emoticonReplyViewArea.setVisibility(View.GONE);

		contentsView.setVisibility(View.VISIBLE);
		
		// Cleared first, so repeated binds do not pile up references.
		mRecycleList.clear();
		mRecycleList.add( new WeakReference<View>( contentsView ));
		mRecycleList.add( new WeakReference<View>( readCountRight  ));
		mRecycleList.add( new WeakReference<View>( my_regdate ));
		
		return convertView;
	}



	@Override
	public int getViewType() {
		return ChatRowType.MESSAGE_MINE_ROW.ordinal();
	}

	
}
