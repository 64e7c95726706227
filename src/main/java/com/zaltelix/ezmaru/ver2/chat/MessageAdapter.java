/*
 * Turns a list of Chat beans into display rows, one Row subclass per message kind, and serves each
 * list item's view from its row. Rows are rebuilt only in notifyDataSetChanged, so after editing
 * the data list callers must call it; before the first call getCount returns 0. A withdrawn flag
 * of "Y" is checked before NMC_CTYPE. The mine-or-yours choice compares the chat's UID with the
 * session user's ID read once in the constructor. Types with no matching branch get no row.
 */
package com.zaltelix.ezmaru.ver2.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.ui.Row;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<Chat> mDataList;

	/**
	 * Can be shorter than mDataList, since unknown types are skipped, so row positions need not
	 * match data indexes.
	 */
	private final List<Row> rows;
    private EZMaruApplication app;

	private String myId;

	public MessageAdapter(Context context, ArrayList<Chat> dataList) {
		mContext = context;
		// Keeps the caller's list object, so edits to it appear after the next
		// notifyDataSetChanged.
		mDataList = dataList;
		rows = new ArrayList<Row>();
		this.app = EZMaruApplication.getInstance();
		// Read once, so a session user change is not reflected by an existing adapter.
		this.myId = this.app.sessionManager.getUserUuid();
	}
    
    /* (non-Javadoc)
     * @see android.widget.BaseAdapter#getViewTypeCount()
     */
    @Override
    public int getViewTypeCount() {
    	// Each row's getViewType must fall in 0 to this count minus one for the list's view
    	// recycling.
    	return ChatRowType.values().length;
    }
    
    /* (non-Javadoc)
     * @see android.widget.BaseAdapter#getItemViewType(int)
     */
    @Override
    public int getItemViewType(int position) {
    	return rows.get(position).getViewType();
    }

	public void recycle() {
		for (final Row row : rows) {
			// Passes recycle to every row built by the last rebuild.
			row.recycle();
		}
	}

	public int getCount() {
		return this.rows.size();
	}

	public Object getItem(int index) {
		// Returns the position itself, not a Chat or Row.
		return index;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row builds its view or reuses convertView, which the list matches by
		// getItemViewType.
		return rows.get(position).getView(position, convertView, parent);
	}

	@Override
	public void notifyDataSetChanged() {
		// Rebuilds every row from the current data on each call, discarding the previous rows.
		this.rows.clear();
		
		for (Chat chat : this.mDataList) {
			if (chat.NMC_WITHDRAW_FLAG.equals("Y")){
				// 삭제된 채팅
				if (chat.UID.equals(this.myId))
					this.rows.add(new MessageMineDrawRow(this.mContext, chat));
				else
					this.rows.add(new MessageYoursDrawRow(this.mContext, chat));
			} else {
				if (chat.NMC_CTYPE.equals("M")) // 일반 채팅
				{
					if (chat.UID.equals(this.myId))
						this.rows.add(new MessageMineRow(this.mContext, chat));
					else
						this.rows.add(new MessageYoursRow(this.mContext, chat));

				} else if (chat.NMC_CTYPE.equals("F")) // 첨부 채팅
				{
					if (chat.UID.equals(this.myId))
						this.rows.add(new MessageMineAttachimageRow(this.mContext, chat));
					else
						this.rows.add(new MessageYoursAttachImageRow(this.mContext, chat));

				} else if (chat.NMC_CTYPE.equals("E")) // 나가기 채팅
				{
					this.rows.add(new ExitRow(this.mContext, chat));

				} else if (chat.NMC_CTYPE.equals("B")) // 강퇴하기 채팅
				{
					this.rows.add(new UserOutRow(this.mContext, chat));

				} else if (chat.NMC_CTYPE.equals("I") || chat.NMC_CTYPE.equals("A")) //  초대, 새로운 유져 초대에 대한 채팅
				{
					this.rows.add(new InviteRow(this.mContext, chat));

				} else if (chat.NMC_CTYPE.equals("T")) //  제목 수정
				{
					this.rows.add(new ChangeRoomRow(this.mContext, chat));

				} else if (chat.NMC_CTYPE.equals("D")) //  날짜 표시줄
				{
					this.rows.add(new DayDivideRow(this.mContext, chat));

				} else if (chat.NMC_CTYPE.equals("V")) //  음성채팅
				{
					this.rows.add(new VChatRow(this.mContext, chat));

				} else if (chat.NMC_CTYPE.equals("R")) //  여기까지 읽으셨습니다.
				{
					this.rows.add(new ReadHereRow(this.mContext, chat));
				}
			}				
		}

		// Called after the rebuild so the list reads the new row count and types.
		super.notifyDataSetChanged();
	}
}
