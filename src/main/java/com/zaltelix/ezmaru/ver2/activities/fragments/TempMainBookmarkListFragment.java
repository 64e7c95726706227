/*
 * Shows a paged, searchable list of bookmarks, with three tab buttons that pick which kind is
 * fetched; each kind is sent as its own type string to the bookmark list task. Tab clicks, the
 * search key and deleting text in the search box all call reloadData. reloadData bumps
 * requestGeneration, resets paging and the adapter, then calls loadData for page 1. Each request
 * gets a handler from timelineHandlerFor that remembers the generation current when it was sent,
 * so only the newest request's success reaches getTimelineHandler. getTimelineHandler parses the
 * LIST array into the adapter and updates the paging and empty-view state.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.AllItems;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseTimelineFragment;
import com.zaltelix.ezmaru.ver2.databinding.FragmentBookmarklistBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.TextWatcherAdapter;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class TempMainBookmarkListFragment extends NSBBaseTimelineFragment implements View.OnClickListener {

	/**
	 * Selected tab, one of the three TYPE constants below, starting on chat; loadData maps it to
	 * the request type and onResume to the highlighted tab.
	 */
	private int CURRENT_TYPE = TYPE_CHAT;
	public static final int TYPE_CHAT = 1;
	public static final int TYPE_NOTE = 2;
	public static final int TYPE_MEMO = 3;

	private FragmentBookmarklistBinding binding;

	/**
	 * Counter raised on each reload; a success reply is applied only while it still equals the
	 * value captured when its request was sent.
	 */
	private int requestGeneration;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		FrameLayout layout = new FrameLayout(mContext);
		// Inflates into a fresh FrameLayout and attaches to it, so that wrapper, not the binding
		// root, is the view returned.
		binding = FragmentBookmarklistBinding.inflate(inflater, layout, true);
		binding.btnChat.setOnClickListener(this);
		binding.btnNote.setOnClickListener(this);
		binding.btnMemo.setOnClickListener(this);
		binding.etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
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
		binding.etName.addTextChangedListener(textWatcher);
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// All three tabs are switched off before the selected one is lit, so the highlight matches
		// CURRENT_TYPE each time the fragment resumes.
		binding.btnChat.setBackgroundResource(R.drawable.tab_off);
		binding.btnNote.setBackgroundResource(R.drawable.tab_off);
		binding.btnMemo.setBackgroundResource(R.drawable.tab_off);
		if (CURRENT_TYPE == TYPE_CHAT) {
			binding.btnChat.setBackgroundResource(R.drawable.tab_on);
		} else if (CURRENT_TYPE == TYPE_NOTE) {
			binding.btnNote.setBackgroundResource(R.drawable.tab_on);
		} else if (CURRENT_TYPE == TYPE_MEMO) {
			binding.btnMemo.setBackgroundResource(R.drawable.tab_on);
		}
	}

	@Override
	public void loadData(int pageNo) {
		// The search text is read when the request is sent, so later pages use whatever the box
		// holds at that moment.
		String searchValue = binding.etName.getEditableText().toString();
		// The handler captures the current generation; if a reload starts after this call, this
		// request's success reply is dropped.
		NSBAsyncHttpResponseHandler handler = timelineHandlerFor(requestGeneration);
		// A CURRENT_TYPE outside 1 to 3 sends no request.
		if (CURRENT_TYPE == TYPE_CHAT) {
			app.taskManager.GetBookmarkListTask(mContext, pageNo, "MESSAGE", searchValue,
					handler);
		} else if (CURRENT_TYPE == TYPE_NOTE) {
			app.taskManager.GetBookmarkListTask(mContext, pageNo, "NOTE", searchValue,
					handler);
		} else if (CURRENT_TYPE == TYPE_MEMO) {
			app.taskManager.GetBookmarkListTask(mContext, pageNo, "MEMO", searchValue,
					handler);
		}
	}

	@Override
	public void reloadData() {
		binding.emptyview.noInvitor.setVisibility(View.GONE);
		// Raised before loadData, so replies to every earlier request no longer match and are
		// ignored.
		requestGeneration++;
		PAGENO = 1;
		isMore = true;
		isLoading = false;
		mAdapter.clear();
		loadData(PAGENO);
	}

	@Override
	public void reloadDataNoClear() {
		requestGeneration++;
		PAGENO = 1;
		isMore = true;
		isLoading = false;
		mAdapter.clear();
		loadData(PAGENO);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnChat) {
			if (CURRENT_TYPE != TYPE_CHAT) {
				binding.btnChat.setBackgroundResource(R.drawable.tab_on);
				binding.btnNote.setBackgroundResource(R.drawable.tab_off);
				binding.btnMemo.setBackgroundResource(R.drawable.tab_off);
				CURRENT_TYPE = TYPE_CHAT;
			}
		} else if (id == R.id.btnNote) {
			if (CURRENT_TYPE != TYPE_NOTE) {
				binding.btnChat.setBackgroundResource(R.drawable.tab_off);
				binding.btnNote.setBackgroundResource(R.drawable.tab_on);
				binding.btnMemo.setBackgroundResource(R.drawable.tab_off);
				CURRENT_TYPE = TYPE_NOTE;
			}
		} else if (id == R.id.btnMemo) {
			if (CURRENT_TYPE != TYPE_MEMO) {
				binding.btnChat.setBackgroundResource(R.drawable.tab_off);
				binding.btnNote.setBackgroundResource(R.drawable.tab_off);
				binding.btnMemo.setBackgroundResource(R.drawable.tab_on);
				CURRENT_TYPE = TYPE_MEMO;
			}
		}

		// Runs even when the already selected tab is clicked, so a repeat click refreshes the same
		// list.
		reloadData();
	}

	private TextWatcher textWatcher = new TextWatcherAdapter() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Only edits made while the box has focus count. count is zero when characters are
			// removed and none are inserted, so deleting letters from the search reloads with the
			// shorter text.
			if (binding.etName.isFocused()) {
				if (count == 0) {
					reloadData();
				}
			}
		};
	};

	private NSBAsyncHttpResponseHandler timelineHandlerFor(final int generation) {
		return new NSBAsyncHttpResponseHandler() {
			@Override
			public void onServerErrorDetected(String msg) {
				// Errors are passed on whatever their generation.
				getTimelineHandler.onServerErrorDetected(msg);
			}

			@Override
			public void onDataReceiveSuccess(final JSONObject response) {
				// For example, a tab click sends request 1, and a second click raises the counter
				// to 2 and sends request 2; the late reply to request 1 still carries 1 and is
				// discarded.
				if (generation == requestGeneration) {
					getTimelineHandler.onDataReceiveSuccess(response);
				}
			}
		};
	}

	private NSBAsyncHttpResponseHandler getTimelineHandler = new NSBAsyncHttpResponseHandler() {
		@Override
		public void onServerErrorDetected(String msg) {
			RxToast.toastError(mContext).call();
			binding.swype.setRefreshing(false);
		}

		@Override
		public void onDataReceiveSuccess(final JSONObject response) {
			synchronized (this) {
				// The parsing and adapter changes run later, as a message posted to the looper of
				// the thread that delivered the reply.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						try {
							JSONArray timelineArr = new JSONArray(response.getString("LIST"));
							for (int i = 0; i < timelineArr.length(); i++) {
								AllItems item = new AllItems(timelineArr.getJSONObject(i));
								mAdapter.add(item);
							}
							// A page shorter than 50 items marks the end: 50 items keeps isMore
							// true for another page, while 37 sets it false.
							if (timelineArr.length() < 50) {
								isMore = false;
							} else {
								isMore = true;
							}
							mAdapter.notifyDataSetChanged();
						} catch (Exception e) {
							NSBLog.Exception(e);
						} finally {
							// Runs even after a parse failure. Half a second later it stops the
							// refresh spinner, clears isLoading and shows the empty view only when
							// the adapter holds no items.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									binding.swype.setRefreshing(false);
									isLoading = false;
									if (mAdapter.getCount() < 1) {
										binding.emptyview.noInvitor.setVisibility(View.VISIBLE);
									} else {
										binding.emptyview.noInvitor.setVisibility(View.GONE);
									}
								}
							}, 500);
						}
					}
				});
			}
		}
	};

}
