/*
 * Row that shows R.layout.cell_previous_reply under the REPLYLIST_NOTIFY view type; it needs no
 * Reply and holds no views, so recycle does nothing.
 */
package com.zaltelix.ezmaru.ver2.reply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.Row;

public class ReplyNotifyRow implements Row {
	private Context mContext;
	
	public ReplyNotifyRow(Context context) {
		this.mContext = context;
	}

	@Override
	public int getViewType() {
		return ReplyRowType.REPLYLIST_NOTIFY.ordinal();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses any supplied view unchanged, since the layout carries no bound data.
        if(convertView != null) return convertView; 

		LayoutInflater layoutInflater = LayoutInflater.from(this.mContext);
        return layoutInflater.inflate(R.layout.cell_previous_reply, null);
	}

	@Override
	public void recycle() {
	}
}
