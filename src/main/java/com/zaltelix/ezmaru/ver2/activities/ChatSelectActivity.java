/*
 * Shows a searchable, pull-to-refresh list of chat sessions with a count header. Every reload
 * resets paging, clears the adapter and requests page one with the search field's text. The shared
 * response handler adds a header row on page one, then one row per session, and updates the
 * more-pages flag. The keyboard is hidden when the field loses focus, when the list is touched and
 * when a search runs, and the adapter's click and last-item callbacks do nothing here.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.ChatAdapter;
import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.core.KeyboardHelper;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.databinding.ActivityChatSelectBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecorationNew;
import com.zaltelix.ezmaru.ver2.ui.TextWatcherAdapter;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatSelectActivity extends NSBBasicActivity implements NSBRecycleViewListener {
	private ActivityChatSelectBinding binding;
	private ChatAdapter mAdapter;
	/**
	 * Rows asked for per request; also the threshold that decides isMore.
	 */
	private int PAGESIZE = 15;
	private int PAGENO = 1;
	private boolean isLoading = false;
	/**
	 * Whether the last reply was a full page, so more rows may exist.
	 */
	private boolean isMore = true;
	/**
	 * Set while a search key press is being debounced.
	 */
	private boolean bSendEvent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_select);
		
		mAdapter = new ChatAdapter(mContext, this);
		binding.etNameChat.setHint(R.string.string_x_hint_chatlist);
		
		//키패드 보여짐/숨김에 대한 리스너
		binding.etNameChat.setOnFocusChangeListener((v, hasFocus) -> { if (!hasFocus) { KeyboardHelper.hide(mContext, binding.etNameChat); }});
		
		DividerItemDecorationNew divider2 = new DividerItemDecorationNew(mContext);
		divider2.setDrawLineColor(1.0F, Color.parseColor("#efefef"));
		divider2.setOffsetItem(0, 0, 0, 0);
		
		binding.listview.addItemDecoration(divider2);
		binding.listview.setHasFixedSize(false);
		binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
		binding.listview.setAdapter(mAdapter);
		binding.listview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				KeyboardHelper.hide(mContext, binding.etNameChat);
				// Returning false lets the list still scroll and handle the touch.
				return false;
			}
		});
		
		binding.swype.setOnRefreshListener(onSwipeRefreshListener);
		binding.etNameChat.setOnEditorActionListener((v, actionId, event) -> {
			if(actionId == EditorInfo.IME_ACTION_SEARCH) {
				// Ignores further search presses for 1000 ms after one is handled; the posted task
				// clears the flag.
				if(bSendEvent) return false;
				bSendEvent = true;
				new Handler().postDelayed(() -> bSendEvent = false, 1000);
				
				String searchValue = v.getEditableText().toString().trim();
				
				// Searches only when the length check passes; either way the key press is
				// consumed.
				if(NSBStringUtil.checkSearchValueLength(mContext, searchValue)) {
					KeyboardHelper.hide(mContext, binding.etNameChat);
					reloadData();
				}
				return true;
			}
			return false;
		});
		binding.etNameChat.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				super.onTextChanged(s, start, before, count);
				// Reloads when a deletion empties the field, e.g. erasing the last character, so
				// the full list returns; typing into an empty field has before 0 and does not
				// reload.
				if(before > 0 && s.toString().length() == 0){
					reloadData();
				}
			}
		});
		// Clearing an already empty field deletes no characters, so the watcher does not reload;
		// the explicit call below loads the first page.
		binding.etNameChat.setText("");
		
		reloadData();
	}
	
	public void reloadData() {
		binding.emptyView.noInvitor.setVisibility(View.GONE);
		// Paging is reset before the adapter is cleared, so the handler treats the reply as page
		// one and adds the header.
		PAGENO = 1;
		isMore = true;
		isLoading = false;
		mAdapter.clear();
		loadData(PAGENO);
	}
	
	public void loadData(int pageno) {
		Chat searchValue = new Chat();
		searchValue.NEL_STATUS = "ALL";
		searchValue.PAGENO = pageno;
		searchValue.PAGESIZE = PAGESIZE;
		searchValue.SEARCHVALUE = binding.etNameChat.getEditableText().toString();
		searchValue.CREATE_DATE = "";
		// For later pages the CREATE_DATE of the adapter's first item is sent along; page one
		// sends an empty date.
		if(pageno > 1 && mAdapter.getItemCount() > 0){
			Chat item = mAdapter.getItem(0);
			searchValue.CREATE_DATE = item.CREATE_DATE;
		}
		searchValue.SEARCHTYPE = "nic";
		
		app.taskManager.GetChatSessionList(mContext, searchValue, getTimelineHandler);
	}
	
	protected SwipeRefreshLayout.OnRefreshListener onSwipeRefreshListener = () -> reloadData();
	
	/**
	 * notifyDataSetChanged must run on the UI thread, while the handler may call back on another
	 * thread.
	 */
	private void updateAdapter() { runOnUiThread(() -> mAdapter.notifyDataSetChanged()); }
	
	private NSBAsyncHttpResponseHandler getTimelineHandler = new NSBAsyncHttpResponseHandler() {
		@Override
		public void onServerErrorDetected(String msgResult) {
			RxToast.toastError(mContext).call();
			runOnUiThread(()->{
				binding.swype.setRefreshing(false);
				isLoading = false;
				// Same cleanup as the success path's finally block.
				binding.emptyView.noInvitor.setVisibility(mAdapter.getItemCount() < 1 ? View.VISIBLE : View.GONE);
			});
		}
		
		@Override
		public void onDataReceiveSuccess(JSONObject jo) {
			// Locks on the handler object, so two replies are not merged into the adapter at once.
			synchronized (this) {
				try {
					// Checks the PAGENO field, not the requested page; reloadData sets it to 1.
					if (PAGENO == 1) {
						Chat item = new Chat();
						item.CELL_TYPE = 0;
						int count = jo.getInt("LIST_COUNT");
						// The search header is used once the field holds more than one character.
						// A negative LIST_COUNT keeps only the header text before the first
						// opening parenthesis; otherwise LIST_COUNT is formatted into it.
						if(binding.etNameChat.getEditableText().toString().length() > 1) {
							if(count < 0) item.TITLE = getResources().getString(R.string.string_chat_f_header_search).split("\\(")[0];
							else item.TITLE = String.format(getResources().getString(R.string.string_chat_f_header_search), jo.getString("LIST_COUNT"));
						} else {
							if(count < 0) item.TITLE = getResources().getString(R.string.string_chat_f_header_total).split("\\(")[0];
							else item.TITLE = String.format(NSBStringUtil.getStringResource(mContext, R.string.string_chat_f_header_total), jo.getString("LIST_COUNT"));
						}
						mAdapter.addItem(item);
					}
					// LIST is read as a string and parsed again into an array.
					JSONArray array = new JSONArray(jo.getString("LIST"));
					
					int size = array.length();
					for(int i = 0; i < size; i++){
						Chat item = new Chat(array.getJSONObject(i));
						item.CELL_TYPE = 1;
						mAdapter.addItem(item);
					}
					// E.g. with PAGESIZE 15, a reply of 15 rows sets isMore and a reply of 9 rows
					// clears it.
					isMore = (array.length() >= PAGESIZE ? true : false);
					updateAdapter();
				} catch (Exception e) {
					// A malformed reply is logged, and rows added before the failure stay in the
					// adapter.
					NSBLog.Exception(e);
				} finally {
					// Runs on success and failure alike, so the spinner stops and the empty view
					// matches the adapter.
					runOnUiThread(()->{
						binding.swype.setRefreshing(false);
						isLoading = false;
						if(mAdapter.getItemCount() < 1) {
							binding.emptyView.noInvitor.setVisibility(View.VISIBLE);
						} else {
							binding.emptyView.noInvitor.setVisibility(View.GONE);
						}
					});
				}
			}
		}
	};
	
	@Override public void onClick(View view, int position) { }
	
	@Override public void onLongClick(View view, int position) { }
	
	@Override public void onLastItemVisibled() { }
}
