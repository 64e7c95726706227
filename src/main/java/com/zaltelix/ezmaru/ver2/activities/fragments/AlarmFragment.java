/*
 * Shows a paged alarm list fetched through the task manager, ten items per page, with
 * pull-to-refresh and load-more when the last row becomes visible. reloadData resets paging and
 * clears the adapter, and loadData sets isLoading before each request. getAlarmListHandler appends
 * the results, updates isMore, and clears isLoading and the refresh spinner. Tapping an alarm
 * opens the memo or note it refers to, chosen by its type code.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.AlarmAdapter;
import com.zaltelix.ezmaru.ver2.beans.Alarm;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.databinding.FragmentAlarmlistBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecoration;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlarmFragment extends NSBBasicFragment implements NSBRecycleViewListener {

    public static AlarmFragment newInstance() {
        return new AlarmFragment();
    }
    FragmentAlarmlistBinding binding;
    /**
     * Page to request next; it starts at 1, and only onLastItemVisibled increments it.
     */
    private int PAGENO = 1;
    /**
     * Compared with the returned count to decide whether another page may exist.
     */
    private int PAGESIZE = 10;
    private boolean isLoading = false;
    private boolean isMore = true;

    private AlarmAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once here, so it outlives view recreation and is reattached in
        // onViewCreated.
        mAdapter = new AlarmAdapter(mContext, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches from page 1, discarding rows that were loaded earlier.
        reloadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alarmlist, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.listview.setHasFixedSize(false);
        // vertical divider orientation
        binding.listview.addItemDecoration(new DividerItemDecoration(mContext, 1));
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listview.setAdapter(mAdapter);
        binding.swype.setOnRefreshListener(onSwipeRefreshListener);
    }

    private SwipeRefreshLayout.OnRefreshListener onSwipeRefreshListener = ()-> reloadData();

    public void reloadData() {
        isMore = true;
        PAGENO = 1;
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        this.loadData(PAGENO);
    }

    private void loadData(int pageNo) {
        this.isLoading = true;
        app.taskManager.GetAlarmList(mContext, pageNo, getAlarmListHandler);
    }

    private NSBAsyncHttpResponseHandler getAlarmListHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String message) {
            RxToast.toastError(mContext).call();
            binding.swype.setRefreshing(false);
            isLoading = false;
        }

        @Override
        public void onDataReceiveSuccess(JSONObject response) {
            synchronized (this) {
                try {
                    JSONArray list = new JSONArray(response.getString("LIST"));
                    // The empty view appears only when this response is empty and nothing was
                    // loaded before, that is, on an empty first page.
                    binding.noInvitor.setVisibility(list.length() == 0 && mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                    int len = list.length();
                    for (int i = 0; i < len; i++) {
                        mAdapter.addItem(new Alarm(list.getJSONObject(i)));
                    }
                    // A short page ends paging: 7 items sets isMore to false, while exactly 10
                    // keeps it true and allows one more request, which may return nothing.
                    isMore = !(list.length() < PAGESIZE);

                    updateAdapter();
                } catch (Exception ex) {
                    NSBLog.Exception(ex);
                } finally {
                    // Runs even when parsing fails, so the spinner stops and later pages can still
                    // load.
                    binding.swype.setRefreshing(false);
                    isLoading = false;
                }
            }
        }
    };

    private void updateAdapter() {
        // The notify is posted to the UI thread regardless of which thread the handler ran on.
        getActivity().runOnUiThread(()-> mAdapter.notifyDataSetChanged());
    }

    @Override
    public void onClick(View v, int pos) {
        Alarm item = mAdapter.getItem(pos);
        String type = item.NTA_CCODE;
        // Alarm types other than these three do nothing on tap.
        if (type.equals("EZ04")
                || type.equals("EZ07")) { //새로운 게시글, 새로운 댓글
            app.goDetailMemoActivity(mContext, item.NTA_PCODE);
        } else if(type.equals("EZ10")) { // 새로운 공지글
            app.goDetailNoteActivity(mContext, item.NTA_PCODE, false);
        }
    }

    @Override
    public void onLongClick(View v, int pos) {

    }

    @Override
    public void onLastItemVisibled() {
        // Both flags must allow the load: a pending request or an exhausted list suppresses the
        // next page.
        if(this.isMore) {
            if(!this.isLoading) {
                this.loadData(++PAGENO);
            }
        }
    }
}
