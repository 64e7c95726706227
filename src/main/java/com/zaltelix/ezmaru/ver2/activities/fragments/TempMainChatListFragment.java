/*
 * Shows a paged, searchable list of chat sessions, filtered by three tab buttons. Each tab maps to
 * an NEL_STATUS value that is sent with the page number and search text in a Chat object to
 * GetChatSessionList. Tab clicks, the search key and deleting text in the search box call
 * reloadData. reloadData cancels the request held in mRequestHandle, empties ChatAdapter and asks
 * for page 1. getTimelineHandler turns each LIST element into a Chat, sets isMore from the page
 * size and toggles the empty view. Tapping a row opens ChatActivity for that session's SCODE.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.loopj.android.http.RequestHandle;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.adapter.ChatAdapter;
import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseTimelineFragment;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.databinding.FragmentChatlistBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.TextWatcherAdapter;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class TempMainChatListFragment extends NSBBaseTimelineFragment implements View.OnClickListener,
		NSBRecycleViewListener {

	/**
	 * Selected filter tab, one of the three TYPE constants below, starting on all; loadData maps
	 * it to NEL_STATUS and onResume to the lit tab.
	 */
	private int CURRENT_TYPE = TYPE_CHATALL;
	public static final int TYPE_CHATALL = 1;
	public static final int TYPE_CHAT = 2;
	public static final int TYPE_CHATGROUP = 3;

	private ChatAdapter mChatAdapter;
	private FragmentChatlistBinding binding;
	/**
	 * Handle of the latest session-list request, kept so the reload methods can cancel it before
	 * sending the next one.
	 */
	private RequestHandle mRequestHandle;

	public static Fragment newInstance() {
		return new TempMainChatListFragment();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(mContext);
		binding = FragmentChatlistBinding.inflate(inflater, layout, true);
		initView();
		// The first page is requested as soon as the views exist, so each call to onCreateView
		// starts a new load.
		reloadData();
		return layout;
	}

	private void initView() {

		// The adapter gets this fragment, which implements NSBRecycleViewListener and handles row
		// taps in onClick(View, int) below.
		mChatAdapter = new ChatAdapter(mContext, TempMainChatListFragment.this);
		binding.listview.setHasFixedSize(false);
		binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
		binding.listview.setAdapter(mChatAdapter);
		// The swipe listener comes from the base class; this fragment only attaches it.
		binding.swype.setOnRefreshListener(onSwipeRefreshListener);

		binding.etNameChat.addTextChangedListener(textWatcher);

		binding.btnChatAll.setOnClickListener(this);
		binding.btnChat.setOnClickListener(this);
		binding.btnChatGroup.setOnClickListener(this);

		binding.etNameChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					reloadData();
					return true;
				} else {
					return false;
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// All three tabs are switched off before the selected one is lit, so the highlight matches
		// CURRENT_TYPE each time the fragment resumes.
		binding.btnChatAll.setBackgroundResource(R.drawable.tab_off);
		binding.btnChat.setBackgroundResource(R.drawable.tab_off);
		binding.btnChatGroup.setBackgroundResource(R.drawable.tab_off);
		if (CURRENT_TYPE == TYPE_CHATALL) {
			binding.btnChatAll.setBackgroundResource(R.drawable.tab_on);
		} else if (CURRENT_TYPE == TYPE_CHAT) {
			binding.btnChat.setBackgroundResource(R.drawable.tab_on);
		} else if (CURRENT_TYPE == TYPE_CHATGROUP) {
			binding.btnChatGroup.setBackgroundResource(R.drawable.tab_on);
		}
	}

	@Override
	public void loadData(int pageNo) {
		Chat chat = new Chat();
		// A CURRENT_TYPE outside 1 to 3 leaves NEL_STATUS unset on the new Chat.
		if (CURRENT_TYPE == TYPE_CHATALL) {
			chat.NEL_STATUS = "ALL";
		} else if (CURRENT_TYPE == TYPE_CHAT) {
			chat.NEL_STATUS = "C";
		} else if (CURRENT_TYPE == TYPE_CHATGROUP) {
			chat.NEL_STATUS = "G";
		}
		chat.PAGENO = pageNo;
		// The search text is read at send time, so each page uses whatever the box holds then.
		chat.SEARCHVALUE = binding.etNameChat.getEditableText().toString();
		// The handle is stored so the next reload can cancel this request.
		mRequestHandle = app.taskManager.GetChatSessionList(mContext, chat, getTimelineHandler);
	}

	@Override
	public void reloadData() {
		// Starts again at page 1 with an empty adapter, so a new tab or search replaces the list
		// instead of adding to it. The request still in flight is cancelled, so its late response
		// is not added to the new list.
		binding.emptyView.noInvitor.setVisibility(View.GONE);
		PAGENO = 1;
		isMore = true;
		isLoading = false;
		if (mRequestHandle != null) mRequestHandle.cancel(true);
		mChatAdapter.clear();
		loadData(PAGENO);
	}

	@Override
	public void reloadDataNoClear() {
		// Same steps as reloadData, including the cancel and the clear.
		binding.emptyView.noInvitor.setVisibility(View.GONE);
		PAGENO = 1;
		isMore = true;
		isLoading = false;
		if (mRequestHandle != null) mRequestHandle.cancel(true);
		mChatAdapter.clear();
		loadData(PAGENO);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnChatAll) {
			if (CURRENT_TYPE != TYPE_CHATALL) {
				binding.btnChatAll.setBackgroundResource(R.drawable.tab_on);
				binding.btnChat.setBackgroundResource(R.drawable.tab_off);
				binding.btnChatGroup.setBackgroundResource(R.drawable.tab_off);
				CURRENT_TYPE = TYPE_CHATALL;
			}
		} else if (id == R.id.btnChat) {
			if (CURRENT_TYPE != TYPE_CHAT) {
				binding.btnChatAll.setBackgroundResource(R.drawable.tab_off);
				binding.btnChat.setBackgroundResource(R.drawable.tab_on);
				binding.btnChatGroup.setBackgroundResource(R.drawable.tab_off);
				CURRENT_TYPE = TYPE_CHAT;
			}
		} else if (id == R.id.btnChatGroup) {
			if (CURRENT_TYPE != TYPE_CHATGROUP) {
				binding.btnChatAll.setBackgroundResource(R.drawable.tab_off);
				binding.btnChat.setBackgroundResource(R.drawable.tab_off);
				binding.btnChatGroup.setBackgroundResource(R.drawable.tab_on);
				CURRENT_TYPE = TYPE_CHATGROUP;
			}
		}
		// The list is emptied and redrawn at once, before reloadData clears it again and fetches
		// the chosen tab; this happens on every click, even on the tab already selected.
		mChatAdapter.clear();
		mChatAdapter.notifyDataSetChanged();

		reloadData();
	}

	private TextWatcher textWatcher = new TextWatcherAdapter() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Only edits made while the box has focus count. count is zero when characters are
			// removed and none are inserted, so deleting letters reloads with the shorter search
			// text.
			if (binding.etNameChat.isFocused()) {
				if (count == 0) {
					reloadData();
				}
			}
		};
	};

	/**
	 * Used for every request that loadData sends.
	 */
	private NSBAsyncHttpResponseHandler getTimelineHandler = new NSBAsyncHttpResponseHandler() {
		@Override
		public void onServerErrorDetected(String msg) {
			// On error, the spinner, isLoading and the empty view are reset at once, with no
			// delay, and nothing is added to the list.
			RxToast.toastError(mContext).call();
			binding.swype.setRefreshing(false);
			isLoading = false;
			if (mChatAdapter.getItemCount() < 1) {
				binding.emptyView.noInvitor.setVisibility(View.VISIBLE);
			} else {
				binding.emptyView.noInvitor.setVisibility(View.GONE);
			}
		}

		@Override
		public void onDataReceiveSuccess(final JSONObject response) {

			// The parsing and adapter changes run later, as a message posted to the looper of the
			// thread that delivered the reply.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					try {
						JSONArray timelineArr = new JSONArray(response.getString("LIST"));
						for (int i = 0; i < timelineArr.length(); i++) {
							mChatAdapter.addItem(new Chat(timelineArr.getJSONObject(i)));
						}

						// A page shorter than 50 items marks the end: 50 items keeps isMore true,
						// while 12 sets it false.
						if (timelineArr.length() < 50) {
							isMore = false;
						} else {
							isMore = true;
						}
						mChatAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						NSBLog.Exception(e);
					} finally {
						// Runs even after a parse failure. Half a second later it stops the
						// spinner, clears isLoading and shows the empty view only when no chats
						// are held.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								binding.swype.setRefreshing(false);
								isLoading = false;
								if (mChatAdapter.getItemCount() < 1) {
									binding.emptyView.noInvitor.setVisibility(View.VISIBLE);
								} else {
									binding.emptyView.noInvitor.setVisibility(View.GONE);
								}
							}
						}, 500);
					}
				}
			});

		}
	};

	@Override
	public void onLastItemVisibled() {
	}

	@Override
	public void onClick(View v, int position) {
		// Opens ChatActivity for the tapped row, passing that row's SCODE as sCode together with
		// the TYPE_START_BY_SCODE mode string.
		Intent intent = new Intent(mContext, ChatActivity.class);
		intent.putExtra("type", "TYPE_START_BY_SCODE");
		intent.putExtra("sCode", mChatAdapter.getItem(position).SCODE);
		mContext.startActivity(intent);
	}

	@Override
	public void onLongClick(View v, int position) {

	}
}
