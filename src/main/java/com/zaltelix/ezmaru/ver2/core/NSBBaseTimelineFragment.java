/*
 * Abstract timeline list fragment. Its adapter keeps raw AllItems in dataList and rebuilds typed
 * Row views from it each time notifyDataSetChanged is called. Subclasses supply loadData,
 * reloadData and reloadDataNoClear. The scroll listener asks for the next page, swipe-to-refresh
 * triggers a reload, and a bookmark rating change reloads without clearing. Tapping a row opens a
 * chat, memo or note. A security note first goes through a password dialog and a server check, and
 * the note is then opened from the shared code field.
 */
package com.zaltelix.ezmaru.ver2.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.fragments.PasswordConfirmDialogFragment;
import com.zaltelix.ezmaru.ver2.beans.AllItems;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.timeline.ChatRow;
import com.zaltelix.ezmaru.ver2.timeline.MemoRow;
import com.zaltelix.ezmaru.ver2.timeline.NoteRow;
import com.zaltelix.ezmaru.ver2.timeline.TimelineRowType;
import com.zaltelix.ezmaru.ver2.ui.NSBBookmarkRatingDialogFragment;
import com.zaltelix.ezmaru.ver2.ui.Row;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class NSBBaseTimelineFragment extends NSBBasicFragment implements NSBBookmarkRatingDialogFragment.BookmarkRatingDialogListener, PasswordConfirmDialogFragment.PasswordConfirmDialogListener {
	
	public static final int TYPE_MEMO = 1;
	public static final int TYPE_CHAT = 2;
	public int CURRENT_TYPE = TYPE_CHAT;
	
	protected AllItemAdapter mAdapter;
	protected int PAGESIZE = 10;
	protected int PAGENO = 1;
	protected boolean isLoading = false;
	protected boolean isMore = true;
	public String code = "";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The adapter exists before super.onCreate runs, so onResume and onDestroy can use it.
		mAdapter = new AllItemAdapter();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Total item count at which the last page request fired; it keeps one bottom-of-list position
	 * from asking twice.
	 */
	protected int preLast = 0;
	protected AbsListView.OnScrollListener lastVisibleListener = new AbsListView.OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			
		}
		
		/**
		 * 스크롤이 이동되었을 경우 호출
		 * firstVisibleItem: 현재 보이는 항목들 중 첫번째 항목의 index
		 * visibleItemCount: 현재 보이는 항목의 개수
		 * totalItemCount: 현재 어댑터가 가진 항목의 총 개수 */
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			int lastVisibleItem = firstVisibleItem + visibleItemCount; 
			
			// Example: with 10 rows, firstVisibleItem 5 and visibleItemCount 5 give 10, which
			// equals the total. PAGENO becomes 2, loadData(2) runs and preLast becomes 10. Later
			// callbacks at 10 do nothing until more rows arrive. An empty list gives 0 == 0 but
			// matches the initial preLast, so no load fires.
			if (lastVisibleItem == totalItemCount) {
				if(preLast != lastVisibleItem){ //to avoid multiple calls for last item
					PAGENO += 1;
					loadData(PAGENO);
					preLast = lastVisibleItem;
				}
			}
			
		}
	};
	
	protected SwipeRefreshLayout.OnRefreshListener onSwipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
        	reloadData();
        }
    };
    
	protected AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ArrayList<AllItems> demoList = mAdapter.dataList;
			// id is the dataList index of the item shown in this row (see getItemId).
			AllItems current = demoList.get((int)id);
			// 읽음처리
			mAdapter.dataList.get((int)id).READ_YN = "Y";
			
			// EZ03 opens the chat by its LCODE, EZ10 opens a note and EZ04 opens a memo by LCODE.
			// Other codes only get marked read.
			String ccode = current.CCODE;
			if (ccode.equals("EZ03")) {
				Intent intent = new Intent(mContext, ChatActivity.class);
				intent.putExtra("type", "TYPE_START_BY_SCODE");
				
				intent.putExtra("sCode", current.LCODE);
				mContext.startActivity(intent);
			} else if (ccode.equals("EZ10")) {
				// 쪽지
				if ("Y".equals(current.SECURITYYN)){
					if (current.LCODE.isEmpty()) {
						code = current.CODE;
					} else {
						code = current.LCODE;
					}
					
					// 보안 쪽지는 비밀번호 확인 후 연다
					PasswordConfirmDialogFragment dialog = new PasswordConfirmDialogFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("action", 1);
					dialog.setArguments(bundle);
					// With the fragment as target, the dialog reports its OK press back to
					// onPasswordConfirmDialogOkBtnClicked with action 1.
					dialog.setTargetFragment(NSBBaseTimelineFragment.this, 0);
					dialog.show(getActivity().getSupportFragmentManager(), "PasswordConfirmDialogFragment");
				} else {
					if (current.LCODE.isEmpty()) {
						app.goDetailNoteActivity(mContext, current.CODE, false);
					} else {
						app.goDetailNoteActivity(mContext, current.LCODE, false);
					}
				}
				
			} else if (ccode.equals("EZ04")) {
				app.goDetailMemoActivity(mContext, current.LCODE);
			}
		}
	};
	
	
	protected AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
            ArrayList<AllItems> demoList = mAdapter.dataList;
			AllItems current = demoList.get((int)id);
			String ccode = current.CCODE;
			
			if (ccode.equals("EZ03")) {
			}
			// Returning true consumes the long press, so onItemClick does not also fire; no code
			// gets any other action.
			return true;
		}
	};
	
	public abstract void loadData(int page);
	
	public abstract void reloadData();
	
	public abstract void reloadDataNoClear();
	
	
	@Override
	public void onBookmarkRatingChanged() {
		reloadDataNoClear();
	}
	
	@Override
	public void onResume() {
		// Rebuilds rows from dataList before the view resumes, so changes such as READ_YN set on
		// click show up.
		mAdapter.notifyDataSetChanged();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		if (mAdapter != null) {
			mAdapter.recycle();
		}
		super.onDestroy();
	}


	@Override
	public void onPasswordConfirmDialogOkBtnClicked(int action, String pwText) {
		// Only action 1, the security-note dialog, is handled; other actions are ignored.
		switch (action) {
		case 1:
			app.taskManager.securityNotePasswordCheck(mContext, pwText, securityNotePasswordCheckHandler);
			break;
		}
	}
	
	
	private NSBAsyncHttpResponseHandler securityNotePasswordCheckHandler = new NSBAsyncHttpResponseHandler() {
		
		@Override
		public void onServerErrorDetected(String statusCode) {
			RxToast.toastResId(mContext).call(R.string.string_nsbbase_f_result_securitynote_fail);
		}
		
		@Override
		public void onDataReceiveSuccess(JSONObject getCertresult) {
			synchronized (this) {
				// Opens the note stored in code by the last security-note click.
				app.goDetailNoteActivity(mContext, code, false);
			}
		}
	};
	
	public class AllItemAdapter extends BaseAdapter {

		/**
		 * rows and rowIndexes are parallel: rowIndexes.get(k) is the dataList index of
		 * rows.get(k). getItemId returns that index, which the click listeners use.
		 */
		private final List<Row> rows = new ArrayList<Row>();
		private final List<Integer> rowIndexes = new ArrayList<Integer>();
		private ArrayList<AllItems> dataList = new ArrayList<AllItems>();

		public AllItemAdapter() {
		}

		/**
		 * add and clear change only dataList; the list shows the change once notifyDataSetChanged
		 * rebuilds rows.
		 */
		public void add(AllItems item) {
			dataList.add(item);
		}

		public void clear() {
			dataList.clear();
		}

		public void recycle() {
			for (Row row : rows) {
				row.recycle();
			}
		}

		@Override
		public int getViewTypeCount() {
			// Row.getViewType must return a value from 0 up to this count minus one for ListView
			// view recycling to work.
			return TimelineRowType.values().length;
		}

		@Override
		public int getItemViewType(int position) {
			return rows.get(position).getViewType();
		}

		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public long getItemId(int position) {
			return rowIndexes.get(position);
		}

		@Override
		public Object getItem(int position) {
			// Returns the row position, not the AllItems entry; callers use getItemId to reach the
			// data.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return rows.get(position).getView(position, convertView, parent);
		}

		@Override
		public void notifyDataSetChanged() {
			rows.clear();
			rowIndexes.clear();
			for (int i = 0; i < dataList.size(); i++) {
				AllItems item = dataList.get(i);
				// Every item records its current dataList position, whether or not it gets a row.
				item.index = i;
				if (item.CCODE.equals("EZ03")) { // 채팅
					rows.add(new ChatRow(NSBBaseTimelineFragment.this, mContext, item));
				} else if(item.CCODE.equals("EZ04")) { // 메모
					rows.add(new MemoRow(NSBBaseTimelineFragment.this, mContext, item));
				} else if(item.CCODE.equals("EZ10")) { // 쪽지
					rows.add(new NoteRow(NSBBaseTimelineFragment.this, mContext, item));
				}
				// Items with any other CCODE get no row, so an index is added only when a row was.
				// Example: codes [EZ03, EZ99, EZ04] give 2 rows and rowIndexes [0, 2].
				if (rows.size() > rowIndexes.size()) rowIndexes.add(i);
			}
			super.notifyDataSetChanged();
		}
	}
	
}
