/*
 * Turns a list of Reply beans into list rows. Callers change the replies with add, addAtPosition,
 * removeAtPosition or clear, then must call notifyDataSetChanged. That call sorts the replies and
 * rebuilds one Row per reply. getCount, getView and getItemViewType read only those rows, so
 * changes stay invisible until that call. Each row picks its own layout and view type from the
 * reply's flags.
 */
package com.zaltelix.ezmaru.ver2.reply;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaltelix.ezmaru.ver2.beans.Reply;
import com.zaltelix.ezmaru.ver2.ui.Row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NSBReplyAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<Reply> datalist;
	/**
	 * Rebuilt from datalist on every notifyDataSetChanged, so after that call row i belongs to
	 * datalist element i.
	 */
	private final List<Row> rows;
	private ReplyRowActionListener replyRowActionListener;

	public NSBReplyAdapter(Context context) {
		this.mContext = context;
		this.rows = new ArrayList<Row>();
		this.datalist = new ArrayList<Reply>();
	}

	public NSBReplyAdapter(Context context, ReplyRowActionListener replyRowActionListener) {
		this.mContext = context;
		this.rows = new ArrayList<Row>();
		this.datalist = new ArrayList<Reply>();
		this.replyRowActionListener = replyRowActionListener;
	}

	public void recycle() {
		for (Row row : rows) {
			row.recycle();
		}
	}

	public void add(Reply reply) {
		this.datalist.add(reply);
	}

	public void clear() {
		this.rows.clear();
		this.datalist.clear();
	}

	@Override
	public int getViewTypeCount() {
		// One view type per ReplyRowType constant; each row reports its constant's ordinal, which
		// is always below this count.
		return ReplyRowType.values().length;
	}

	@Override
	public int getItemViewType(final int position) {
		return this.rows.get(position).getViewType();
	}

	@Override
	public int getCount() {
		return this.rows.size();
	}

	@Override
	public Object getItem(int id) {
		// Returns the position itself, not a Reply; getReply gives the bean.
		return id;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	public Reply getReply(int i) {
		return datalist.get(i);
	}

	public void addAtPosition(int i, Reply reply) {
		datalist.add(i, reply);
	}

	public void removeAtPosition(int i) {
		datalist.remove(i);
	}

	@Override
	public View getView(final int position, View convertview, ViewGroup parent) {
		return this.rows.get(position).getView(position, convertview, parent);
	}

	@Override
	public void notifyDataSetChanged() {
		this.rows.clear(); // notify 될때마다 비워진다!!!
		// Sorts datalist in place, ascending by REGDATE's compareTo, so indexes later passed to
		// getReply, addAtPosition or removeAtPosition refer to this sorted order.
		Collections.sort(this.datalist, new NoAscCompare());

		for (Reply reply : this.datalist) {
			// EMPTYVIEW_YN "Y" is checked first and wins over HEADER_YN; then HEADER_YN "Y" gives
			// a header, "B" a notify row, and any other value a normal reply row.
			if (reply.EMPTYVIEW_YN.equals("Y"))
				this.rows.add(new ReplyEmptyRow(this.mContext, reply));
			else if (reply.HEADER_YN.equals("Y"))
				this.rows.add(new ReplyHeaderRow(this.mContext, reply));
			else if (reply.HEADER_YN.equals("B"))
				this.rows.add(new ReplyNotifyRow(this.mContext));
			else this.rows.add(new ReplyRow(this.mContext, reply, this.replyRowActionListener));
		}
		super.notifyDataSetChanged();
	}

	class NoAscCompare implements Comparator<Reply> {
		@Override
		public int compare(Reply item1, Reply item2) {
			return item1.REGDATE.compareTo(item2.REGDATE);
		}

	}
}
