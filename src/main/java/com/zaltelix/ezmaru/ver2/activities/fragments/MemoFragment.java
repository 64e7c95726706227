/*
 * Lists memos of one type in a RecyclerView, one page at a time, with pull-to-refresh. reloadData
 * resets to page 1 and clears the adapter. onLastItemVisibled asks for the next page only while
 * more rows may exist and no request is in flight. getTimelineHandler appends each page, sets
 * isMore, and clears the loading flag.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.adapter.MemoAdapter;
import com.zaltelix.ezmaru.ver2.beans.Memo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.databinding.FragmentMemolistBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemoFragment extends NSBBasicFragment implements NSBRecycleViewListener {
	public static final String TYPE_ALL = "ALL";
	public static final String TYPE_BOOKMARK = "I";
	public static final String TYPE_TOGETHER = "TOGETHER";
	public static final String TYPE_ONLY = "ONLY";

	private MemoAdapter mAdapter;
	/**
	 * Rows requested per page. A full page of this size is also the test for whether more pages
	 * may exist.
	 */
	private int PAGESIZE = 10;
	private int PAGENO = 1;
	/**
	 * Set in loadData and cleared by both handler outcomes. While true, scrolling to the end
	 * starts no further request.
	 */
	private boolean isLoading = false;
	private boolean isMore = true;

	private FragmentMemolistBinding binding;

	protected SwipeRefreshLayout.OnRefreshListener onSwipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			reloadData();
		}
	};

	private NSBAsyncHttpResponseHandler getTimelineHandler = new NSBAsyncHttpResponseHandler() {
		@Override
		public void onServerErrorDetected(String errorCode) {
			// 오류가 발생 했습니다.
			RxToast.toastError(mContext).call();
			// Stopping the spinner and clearing isLoading allows a later scroll or refresh to send
			// a request again.
			binding.swype.setRefreshing(false);
			isLoading = false;
		}

		@Override
		public void onDataReceiveSuccess(JSONObject object) {
			synchronized(this) {
				try {
					// getString returns an array's JSON text, so "LIST" is parsed the same way
					// whether it arrives as an array or as a string.
					JSONArray array = new JSONArray(object.getString("LIST"));
					for (int i=0; i<array.length(); i++) {
						mAdapter.addItem(new Memo(array.getJSONObject(i)));
					}

					// With PAGESIZE 10, a reply of 10 rows keeps isMore true and a reply of 7 sets
					// it false. A last page of exactly 10 rows leads to one more request, which
					// returns 0 rows and then sets isMore false.
					isMore = (array.length() >= Integer.valueOf(PAGESIZE).intValue());
					mAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					NSBLog.Exception(e);
				} finally {
					binding.swype.setRefreshing(false);
					isLoading = false;
					int cnt = mAdapter.getItemCount();
				}
			}
		}
	};



	/**
	 * The type is kept in the arguments Bundle, which loadData reads on every request.
	 */
	public static MemoFragment newInstance(String type) {
		MemoFragment fragment = new MemoFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	public MemoFragment() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment is passed as the adapter's click listener.
		this.mAdapter = new MemoAdapter(mContext, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentMemolistBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		binding.listview.setHasFixedSize(false);
		binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
		binding.listview.setAdapter(mAdapter);

		binding.swype.setOnRefreshListener(onSwipeRefreshListener);
		// Loads page 1 every time the view is created.
		reloadData();
	}

	@Override
	public void onClick(View v, int position) {
		// 메모 상세 보기
		app.goDetailMemoActivity(mContext, mAdapter.getItem(position).CODE);
	}

	@Override
	public void onLongClick(View v, int position) {

	}

	public void onLastItemVisibled() {
		if(isMore && !isLoading){
			PAGENO++;
			loadData(PAGENO);
		}

	}

	public void reloadData() {
		PAGENO = 1;
		isMore = true;
		isLoading = false;
		// The list is cleared before page 1 is requested, so the reply replaces the old rows
		// instead of adding to them.
		mAdapter.clear();
		loadData(PAGENO);
	}


	public void loadData(int PAGENO) {
		Memo dto = new Memo();

		dto.PAGENO = PAGENO;
		dto.PAGESIZE = PAGESIZE;
		dto.TYPE = getArguments().getString("type");
		dto.SEARCHVALUE = "";
		dto.CREATE_DATE = "";
		// Pages after the first send the CREATE_DATE of the item at position 0. Page 1, or an
		// empty list, sends an empty string.
		if (PAGENO > 1 && mAdapter.getItemCount() > 0) {
			dto.CREATE_DATE = mAdapter.getItem(0).CREATE_DATE;
		}

		// Set before the request so that a scroll event arriving during the request cannot start a
		// second one.
		isLoading = true;
		app.taskManager.GetMemoTimelineListTask(mContext, dto, getTimelineHandler);
	}
}
