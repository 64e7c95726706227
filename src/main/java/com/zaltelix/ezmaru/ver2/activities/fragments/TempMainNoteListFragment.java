/*
 * Shows a pull-to-refresh list of notes filtered by four tabs. onCreateView wires the list and the
 * tab buttons, then calls reloadData. reloadData resets the paging fields and the adapter, and
 * loadData requests a 50-note page through app.taskManager with the current tab's MODE code.
 * getNoteHandler posts the parsing to a Handler, appends each note as a note cell, and after a
 * short delay stops the refresh spinner and toggles the empty view. A row tap opens the note
 * directly, or first shows a password dialog when the note is flagged as secure.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.NoteAdapter;
import com.zaltelix.ezmaru.ver2.beans.Note;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseTimelineFragment;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.databinding.FragmentNotelistBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.NSBBookmarkRatingDialogFragment;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class TempMainNoteListFragment extends NSBBaseTimelineFragment implements View.OnClickListener, NSBBookmarkRatingDialogFragment.BookmarkRatingDialogListener, NSBRecycleViewListener {
    public static Fragment newInstance() {
        return new TempMainNoteListFragment();
    }
    private FragmentNotelistBinding binding;
    private NoteAdapter mNoteAdapter;

    /**
     * Tab selectors that loadData maps to the MODE codes "R", "S", "ALL" and "B"; the screen opens
     * on TYPE_ALL.
     */
    public static final int TYPE_RECEIVE = 1;
    public static final int TYPE_SEND = 2;
    public static final int TYPE_ALL = 3;
    public static final int TYPE_RESERVE = 4;
    private int CURRENT_TYPE = TYPE_ALL;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentNotelistBinding.inflate(inflater, container, false);
        mNoteAdapter = new NoteAdapter(mContext, this, "");
        binding.listview.setHasFixedSize(false);
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listview.setAdapter(mNoteAdapter);
        binding.swype.setOnRefreshListener(this.onSwipeRefreshListener);
        binding.btnNoteReceive.setOnClickListener(this);
        binding.btnNoteSend.setOnClickListener(this);
        binding.btnNoteAll.setOnClickListener(this);
        binding.btnNoteReserve.setOnClickListener(this);
        // Fetching here means that every time the view is recreated, page 1 is loaded again for
        // the current tab.
        reloadData();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the tab backgrounds and then highlights the one matching CURRENT_TYPE, so when
        // the fragment returns to the foreground the tabs show the filter that was kept.
        binding.btnNoteAll.setBackgroundResource(R.drawable.tab_off);
        binding.btnNoteReceive.setBackgroundResource(R.drawable.tab_off);
        binding.btnNoteSend.setBackgroundResource(R.drawable.tab_off);
        binding.btnNoteReceive.setBackgroundResource(R.drawable.tab_off);
        if (CURRENT_TYPE == TYPE_ALL) {
            binding.btnNoteAll.setBackgroundResource(R.drawable.tab_on);
        } else if (CURRENT_TYPE == TYPE_RECEIVE) {
            binding.btnNoteReceive.setBackgroundResource(R.drawable.tab_on);
        } else if (CURRENT_TYPE == TYPE_SEND) {
            binding.btnNoteSend.setBackgroundResource(R.drawable.tab_on);
        } else if (CURRENT_TYPE == TYPE_RESERVE) {
            binding.btnNoteReserve.setBackgroundResource(R.drawable.tab_on);
        }
    }

    @Override
    public void reloadData() {
        // Empties the adapter and restarts at page 1 with isMore and isLoading reset; the handler
        // appends rows, so this clearing has to come first.
        binding.emptyView.noInvitor.setVisibility(View.GONE);
        PAGENO = 1;
        isMore = true;
        isLoading = false;
        mNoteAdapter.clear();
        loadData(PAGENO);
    }

    /**
     * Performs the same reset and the same page-1 request as reloadData.
     */
    @Override
    public void reloadDataNoClear() {
        binding.emptyView.noInvitor.setVisibility(View.GONE);
        PAGENO = 1;
        isMore = true;
        isLoading = false;
        mNoteAdapter.clear();
        loadData(PAGENO);
    }

    @Override
    public void loadData(int pageno) {
        Note param = new Note();
        param.PAGENO = pageno;
        // The page size of 50 matches the handler's threshold: a batch shorter than 50 sets isMore
        // to false.
        param.PAGESIZE = 50;
        param.SEARCHVALUE = "";
        if (CURRENT_TYPE == TYPE_RECEIVE) {
            param.MODE = "R";
        } else if (CURRENT_TYPE == TYPE_SEND) {
            param.MODE = "S";
        } else if (CURRENT_TYPE == TYPE_ALL) {
            param.MODE = "ALL";
        } else if (CURRENT_TYPE == TYPE_RESERVE) {
            // A CURRENT_TYPE outside the four constants leaves MODE as the Note constructor set
            // it.
            param.MODE = "B";
        }
        app.taskManager.GetNoteTask(mContext, param, getNoteHandler);
    }

    private NSBAsyncHttpResponseHandler getNoteHandler = new NSBAsyncHttpResponseHandler() {

        // On failure only the error toast and the spinner are handled; isLoading and the empty
        // view are left as they were.
        @Override
        public void onServerErrorDetected(String url) {
            RxToast.toastError(mContext).call();
            binding.swype.setRefreshing(false);
        }

        @Override
        public void onDataReceiveSuccess(final JSONObject json) {
            // new Handler() binds to the Looper of the thread that runs this callback, so parsing
            // and the adapter updates run as a later message on that thread, not inside the
            // callback.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Parsed rows are appended after the existing ones, each tagged with
                        // NoteAdapter.CELL_TYPE_NOTE; a missing LIST key or bad JSON goes to the
                        // catch with isMore unchanged.
                        JSONArray response = new JSONArray(json.getString("LIST"));
                        for (int i = 0; i < response.length(); i++) {
                            Note item = new Note(response.getJSONObject(i));
                            item.CELL_TYPE = NoteAdapter.CELL_TYPE_NOTE;
                            mNoteAdapter.addItem(item);
                        }
                        // For example, 50 notes keep isMore true, while 7 notes set it to false.
                        if (response.length() < 50) {
                            isMore = false;
                        } else {
                            isMore = true;
                        }
                        mNoteAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        NSBLog.Exception(e);
                    } finally {
                        // This finishing step waits 500 ms, then stops the spinner, clears
                        // isLoading and picks between the empty view and the list; it runs whether
                        // parsing succeeded or threw.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.swype.setRefreshing(false);
                                isLoading = false;
                                if (mNoteAdapter.getItemCount() < 1) {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNoteReceive:
                if (CURRENT_TYPE != TYPE_RECEIVE) {
                    binding.btnNoteReceive.setBackgroundResource(R.drawable.tab_on);
                    binding.btnNoteSend.setBackgroundResource(R.drawable.tab_off);
                    binding.btnNoteAll.setBackgroundResource(R.drawable.tab_off);
                    binding.btnNoteReserve.setBackgroundResource(R.drawable.tab_off);
                    CURRENT_TYPE = TYPE_RECEIVE;
                }
                break;
            case R.id.btnNoteSend:
                if (CURRENT_TYPE != TYPE_SEND) {
                    binding.btnNoteReceive.setBackgroundResource(R.drawable.tab_off);
                    binding.btnNoteSend.setBackgroundResource(R.drawable.tab_on);
                    binding.btnNoteAll.setBackgroundResource(R.drawable.tab_off);
                    binding.btnNoteReserve.setBackgroundResource(R.drawable.tab_off);
                    CURRENT_TYPE = TYPE_SEND;
                }
                break;
            case R.id.btnNoteAll:
                if (CURRENT_TYPE != TYPE_ALL) {
                    binding.btnNoteReceive.setBackgroundResource(R.drawable.tab_off);
                    binding.btnNoteSend.setBackgroundResource(R.drawable.tab_off);
                    binding.btnNoteAll.setBackgroundResource(R.drawable.tab_on);
                    binding.btnNoteReserve.setBackgroundResource(R.drawable.tab_off);
                    CURRENT_TYPE = TYPE_ALL;
                }
                break;
            case R.id.btnNoteReserve:
                if (CURRENT_TYPE != TYPE_RESERVE) {
                    binding.btnNoteReceive.setBackgroundResource(R.drawable.tab_off);
                    binding.btnNoteSend.setBackgroundResource(R.drawable.tab_off);
                    binding.btnNoteAll.setBackgroundResource(R.drawable.tab_off);
                    binding.btnNoteReserve.setBackgroundResource(R.drawable.tab_on);
                    CURRENT_TYPE = TYPE_RESERVE;
                }
                break;
        }
        // Every click ends here, so even tapping the active tab refetches page 1; the CURRENT_TYPE
        // checks above only skip repainting the tab backgrounds.
        reloadData();
    }

    @Override
    public void onBookmarkRatingChanged() {
        // A bookmark-rating change reported through the dialog listener refetches page 1 for the
        // current tab.
        reloadData();
    }

    @Override
    public void onClick(View view, int position) {
        Note item = mNoteAdapter.getItem(position);
        // Only an exact "Y" in SECURITYYN takes the password route; a null or any other value
        // opens the note directly.
        if ("Y".equals(item.SECURITYYN)) {
            // The note's code is kept in the inherited field code while the password dialog is
            // shown, because the dialog receives only an action value of 1 and this fragment as
            // its target.
            code = item.CODE;
            PasswordConfirmDialogFragment pwDialog = new PasswordConfirmDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("action", 1);
            pwDialog.setArguments(bundle);
            pwDialog.setTargetFragment(this, 0);
            // getActivity() has to be non-null here, so this path works only while the fragment is
            // attached.
            pwDialog.show(getActivity().getSupportFragmentManager(), "PasswordConfirmDialogFragment");
        } else {
            app.goDetailNoteActivity(mContext, item.CODE, false);
        }
    }

    @Override
    public void onLongClick(View view, int position) {
    }

    @Override
    public void onLastItemVisibled() {

    }


}
