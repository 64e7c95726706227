/*
 * Shows a paged list of notes filtered by a mode code given in the fragment arguments, with a
 * header row, a search field, pull-to-refresh and endless scrolling. reloadData resets paging and
 * clears the adapter, loadData asks the task manager for one page of 50, and getNoteHandler
 * appends a header on page one plus the note rows, then refreshes the adapter on the UI thread. A
 * local broadcast receiver, registered from onResume to onPause, reloads on a "W" alarm action or
 * removes the matching row on a "D" one. A tapped row either offers deletion, asks for a password
 * first (keeping the note code in a field until the check succeeds), or opens the note detail.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.NoteAdapter;
import com.zaltelix.ezmaru.ver2.beans.Note;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.databinding.FragmentNotelistBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecorationNew;
import com.zaltelix.ezmaru.ver2.ui.TextWatcherAdapter;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class NoteFragment extends NSBBasicFragment implements NSBRecycleViewListener, PasswordConfirmDialogFragment.PasswordConfirmDialogListener {	
	/**
	 * Mode codes passed to newInstance and sent to the server as MODE in loadData; TYPE_RESERVE
	 * also makes the detail screen open with the true flag.
	 */
	public static final String TYPE_ALL = "ALL";
	public static final String TYPE_RECEIVE = "R";
	public static final String TYPE_SEND = "S";
	public static final String TYPE_NOTREAD = "N";
	public static final String TYPE_BOOKMARK = "I";
	public static final String TYPE_RESERVE = "B";
	
	private NoteAdapter mAdapter;
	private CompositeSubscription subscriptions = new CompositeSubscription();
	private LocalBroadcastManager bManager;
	FragmentNotelistBinding binding;
	/**
	 * One-based page counter: reloadData resets it to 1, onLastItemVisibled advances it, and the
	 * response handler adds the header only while it is 1.
	 */
	private int PAGENO = 1;
	/**
	 * Each loadData takes the next number, and a response is handled only if no newer request has
	 * started. So a reload started while page 3 is pending drops page 3's result.
	 */
	private volatile int requestSeq = 0;
	/**
	 * isLoading blocks another page request while one is in flight; isMore turns false once a page
	 * returns fewer than 50 rows.
	 */
	private boolean isLoading = false;
	private boolean isMore = true;	
	
	private BroadcastReceiver mSocketMessageReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, final Intent intent) {
	    	try {
				JSONObject la = new JSONObject(intent.getStringExtra("ACTION_BROADCAST_SOCKET_DATA"));	    		
				Log.v("alarm-NoteFragment : ", la.toString());	    		
	    		// Only alarm messages with category EZ10 are handled; anything else is ignored.
	    		if("alarm".equals(la.getString("type")) && "EZ10".equals(la.getString("categoryCode"))){
	    			if("W".equals(la.getString("action"))){	    						    				
	    				reloadData();    				
		    		}else if("D".equals(la.getString("action"))){
						JSONObject dt = la.getJSONObject("detailInfo");
						// The loop stops right after removing a row, so the count taken before the
						// loop never runs past the shrunken list.
						int cnt = mAdapter.getItemCount();
						for(int i=0; i<cnt; i++){
							if(mAdapter.getItem(i).CODE.equals(dt.getString("NTE_CODE"))){
								mAdapter.removeAtIndex(i);
								updateAdapter();
								break;
							}
						}
	    				
	    			}
	    		}	
	    	} 
	    	catch(Exception e){
				// A missing key or malformed JSON is logged and the broadcast is dropped.
				NSBLog.Exception(e);
	    	}	    	
	    }
	};
	
	
	/**
	 * The type stored here is read back through getArguments in onCreate, loadData, onClick and
	 * the password handler, so the fragment must be created this way.
	 */
	public static NoteFragment newInstance(String type) {		
		NoteFragment f = new NoteFragment();
		Bundle b = new Bundle();
		b.putString("type", type);
		f.setArguments(b);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// The adapter is built here, before any view exists, so onViewCreated can attach it and
		// onResume can fill it.
		mAdapter = new NoteAdapter(mContext, this, getArguments().getString("type"));
	}
	
	@Override
	public void onResume() {
	    super.onResume();
		bManager = LocalBroadcastManager.getInstance(mContext);
	    // Registration is paired with unregistration in onPause. The reload that follows refreshes
	    // the list each time the fragment comes back to the foreground.
	    bManager.registerReceiver(mSocketMessageReceiver, new IntentFilter("ACTION_BROADCAST_SOCKET_DATA"));
		reloadData();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notelist, container, false);
		return binding.getRoot();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);		
		DividerItemDecorationNew didn;
		
		didn = new DividerItemDecorationNew(mContext);	
		didn.setDrawLineColor(1, Color.parseColor("#efefef"));
		didn.setOffsetItem(0, 0, 0, 0);
		
		binding.listview.addItemDecoration(didn);
		binding.listview.setHasFixedSize(false);
		binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
		binding.listview.setAdapter(mAdapter);
		// Pull-to-refresh goes through the same reset-and-reload path as searching.
		binding.swype.setOnRefreshListener(onSwipeRefreshListener);
		initBinding();
	}
	
	/**
	 * Set for one second after a search action so that repeated IME search presses within that
	 * window are ignored.
	 */
	private boolean bSendEvent;
	private void initBinding() {
		binding.etName.setOnEditorActionListener(new OnEditorActionListener() {			
			@Override
			public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (!bSendEvent) {
						// Ignore repeated search actions within one second
						bSendEvent = true;
						new Handler().postDelayed(new Runnable() {
							public void run() {
								bSendEvent = false;
							}
						}, 1000);
						// A reload happens only if the length check accepts the trimmed text;
						// loadData reads the field again itself. The action is consumed either
						// way.
						if(NSBStringUtil.checkSearchValueLength(mContext, v.getEditableText().toString().trim())){
							reloadData();
						}
						return true;
					}
				}
				// Other actions, and search presses during the one-second lockout, are not
				// consumed.
				return false;
			}
		});
		binding.etName.addTextChangedListener(new TextWatcherAdapter(){	
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				super.onTextChanged(s, start, before, count);
				// Only clearing the field reloads (the text went from non-empty to empty); typing
				// alone never starts a search.
				if(before > 0 && s.toString().length() == 0){
					reloadData();
				}
			}		
		});
		binding.etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					// Clearing the text on focus loss fires the watcher above, which reloads the
					// unfiltered list if the field had text.
					binding.etName.setText("");
				}
			}
		});
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    // bManager is assigned in onResume, so this relies on onResume having run first.
	    bManager.unregisterReceiver(mSocketMessageReceiver);
	}

	@Override
	public void onClick(View v, int position) {		
		Note item = mAdapter.getItem(position);		
		// View type 0 is the header row; the response handler builds it with CELL_TYPE 0, and taps
		// on it do nothing.
		if(mAdapter.getItemViewType(position) == 0){
			return;
		}
		
		// For a note marked DRAW_YN "Y", confirming only calls DeleteNoteTask; the empty success
		// handler leaves the list unchanged until a later reload or a "D" broadcast.
		if("Y".equals(item.DRAW_YN)){
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);			
			builder.setCancelable( true );
			builder.setMessage(NSBStringUtil.getStringResource(mContext,R.string.string_note_f_confirm_drawdelete));
			builder.setNegativeButton(R.string.string_cancel, null);
			builder.setPositiveButton( R.string.string_ok,
					(DialogInterface.OnClickListener) (dialogInterface, i) -> {
						app.taskManager.DeleteNoteTask(mContext, item.CODE, item.SCODE, new NSBAsyncHttpResponseHandler() {
							@Override
							public void onDataReceiveSuccess(final JSONObject response) {
							}
							@Override
							public void onServerErrorDetected(String message) {
								RxToast.toastError(mContext).call();
							}
						});
					});
			builder.show();
		}else{
			if("Y".equals(item.SECURITYYN)){
				// The code is kept in a field because the password result arrives later, in
				// securityNotePasswordCheckHandler.
				this.code = item.CODE;
				PasswordConfirmDialogFragment p = new PasswordConfirmDialogFragment();
				Bundle b = new Bundle();
				// Action 1 is the value onPasswordConfirmDialogOkBtnClicked checks before starting
				// the password request.
				b.putInt("action", 1);
				p.setArguments(b);
				p.setTargetFragment(NoteFragment.this, 0);
				p.show(getActivity().getSupportFragmentManager(), "PasswordConfirmDialogFragment");
				
			}else{
				// Reserve mode opens the detail with the true flag; every other mode passes false.
				if (getArguments().getString("type").equals(TYPE_RESERVE)) {
					app.goDetailNoteActivity(mContext, item.CODE, true);
				} else {
					app.goDetailNoteActivity(mContext, item.CODE, false);			
				}				
			}			
		}
	}
	
	@Override
	public void onLongClick(View v, int position) {		
	}
	
	@Override
	public void onLastItemVisibled() {		
		// Pre-increment asks for the next page, e.g. 2 right after page 1 loaded; the flags stop
		// both duplicate and useless requests.
		if (isMore && !isLoading) {
			loadData(++PAGENO);
		}
	}
	
	/**
	 * 처음
	 */
	public void reloadData() {
		binding.emptyView.noInvitor.setVisibility(View.GONE);
		PAGENO = 1;
		isMore = true;
		isLoading = false;
		// Clearing before the request leaves the adapter empty, so the PAGENO of 1 makes the
		// handler put the header at index 0.
		mAdapter.clear();
		
		loadData(PAGENO);
	}

	public void loadData(int pageNo) {
		isLoading = true;
		
		Note note = new Note();
		note.PAGENO = pageNo;
		// This page size is the threshold the handler uses to set isMore.
		note.PAGESIZE = 50;
		note.SEARCHVALUE = binding.etName.getEditableText().toString();
		note.MODE = getArguments().getString("type");
		note.REGDATE = "";
		
		// Page one always sends an empty REGDATE. Later pages send the REGDATE of the adapter's
		// first note row, after the header.
		if(pageNo > 1) {
			// Index 0 is the header, so a second item must exist before its REGDATE can be read.
			if(mAdapter.getItemCount() > 1){
				note.REGDATE = mAdapter.getItem(1).REGDATE;				
			}
		}		
		final int requestId = ++requestSeq;
		app.taskManager.GetNoteTask(mContext, note, new NSBAsyncHttpResponseHandler() {
			@Override
			public void onDataReceiveSuccess(JSONObject response) {
				if (requestId == requestSeq) getNoteHandler.onDataReceiveSuccess(response);
			}
			@Override
			public void onServerErrorDetected(String message) {
				if (requestId == requestSeq) getNoteHandler.onServerErrorDetected(message);
			}
		});
	}

	private NSBAsyncHttpResponseHandler getNoteHandler = new NSBAsyncHttpResponseHandler() {
		@Override
		public synchronized void onDataReceiveSuccess(JSONObject response) {
			try {
				JSONArray invites;
				int listSize;
				// The field is checked, not the request's pageNo; a stale response is already
				// filtered out by requestSeq.
				if(PAGENO == 1){
					Note headerItem = new Note();
					headerItem.CELL_TYPE = 0;
					// More than one character selects the search header, e.g. "ab" does and "a"
					// falls back to the total header; both show LIST_COUNT.
					if(binding.etName.getEditableText().toString().length() > 1){
						headerItem.TITLE = String.format(getResources().getString(R.string.string_note_f_header_search), response.getString("LIST_COUNT"));
					}else{
						headerItem.TITLE = String.format(getResources().getString(R.string.string_note_f_header_total), response.getString("LIST_COUNT"));
						
					}					
					mAdapter.addItem(headerItem);
					
				}
				invites = new JSONArray(response.getString("LIST"));			
				listSize = invites.length();			
				for(int i=0; i<listSize; i++){
					Note item = new Note(invites.getJSONObject(i));
					item.CELL_TYPE = 1;
					mAdapter.addItem(item);					
				}			
				// A full page of 50 means more may follow; e.g. 37 rows ends paging.
				isMore = invites.length() < 50 ? false : true;
				updateAdapter();
			} catch (Exception e) {
				NSBLog.Exception(e);
			} finally {	
				// When detached there is no activity to post to, so the spinner and empty-view
				// update are skipped.
				if (getActivity() == null) return;
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						binding.swype.setRefreshing(false);
						isLoading = false;						
						if (mAdapter.getItemCount() < 1){
							binding.emptyView.noInvitor.setVisibility(View.VISIBLE);
						}else{
							binding.emptyView.noInvitor.setVisibility(View.GONE);
						}
					}
				});
			}
		}

		@Override
		public void onServerErrorDetected(String message) {
			// After the error toast, the spinner stops and isLoading clears so scrolling can
			// request the page again.
			RxToast.toastError(mContext).call();
			if (getActivity() == null) return;
			getActivity().runOnUiThread(() -> {
				binding.swype.setRefreshing(false);
				isLoading = false;
			});
		}
	};
	
	
	@Override
	public void onPasswordConfirmDialogOkBtnClicked(int action, String password) {
		if(action == 1){	//보안 패스워드 체크
			app.taskManager.securityNotePasswordCheck(mContext, password, securityNotePasswordCheckHandler);
		}
	}
	
	/**
	 * Note code of the last secure note tapped, consumed when the password check succeeds.
	 */
	private String code;
	
	private NSBAsyncHttpResponseHandler securityNotePasswordCheckHandler = new NSBAsyncHttpResponseHandler() {
		@Override
		public synchronized void onDataReceiveSuccess(JSONObject response) {
			// Success opens the detail for the saved code, using the same reserve-mode flag rule
			// as a direct tap.
			if (getArguments().getString("type").equals(TYPE_RESERVE)) {
				app.goDetailNoteActivity(mContext, code, true);
			} else {
				app.goDetailNoteActivity(mContext, code, false);			
			}	
			
		}
		@Override
		public void onServerErrorDetected(String message) {
			// Any server error on the check is shown as a password mismatch.
			RxToast.toastResId(mContext).call(R.string.string_note_f_warning_security_fail);	//보안 비밀번호가 일치하지 않습니다
		}
	};
	
	/**
	 * notifyDataSetChanged is posted to the UI thread because it is also called from the network
	 * handler and the broadcast receiver.
	 */
	private void updateAdapter() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }
	
	protected SwipeRefreshLayout.OnRefreshListener onSwipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		public void onRefresh() {
			reloadData();
		}
	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases any Rx subscriptions collected in the composite when the fragment is destroyed.
		subscriptions.unsubscribe();		
	}
}
