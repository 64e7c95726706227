/*
 * Shows a paged, pull-to-refresh list of memos filtered by one of three tabs. onCreateView wires
 * the RecyclerView, the swipe layout and the tab buttons, then calls reloadData. reloadData resets
 * the paging fields inherited from NSBBaseTimelineFragment and calls loadData, which sends the
 * current tab's type and page number through app.taskManager. getTimelineHandler appends each
 * returned memo to mMemoAdapter, decides from the batch size whether more pages exist, and clears
 * the loading flag. onLastItemVisibled asks for the next page, and a row tap opens that memo's
 * detail screen.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.MemoAdapter;
import com.zaltelix.ezmaru.ver2.beans.Memo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseTimelineFragment;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.databinding.FragmentMemolistBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings(value = "unused")
public class TempMainMemoListFragment extends NSBBaseTimelineFragment implements View.OnClickListener, NSBRecycleViewListener {
    public static Fragment newInstance() {
        return new TempMainMemoListFragment();
    }

    private FragmentMemolistBinding binding;
    private MemoAdapter mMemoAdapter;
    /**
     * Tab selectors that loadData turns into the request TYPE strings "ALL", "ONLY" and
     * "TOGETHER"; CURRENT_TYPE starts on TYPE_ALL, so the first load asks for all memos.
     */
    public static final int TYPE_ALL = 1;
    public static final int TYPE_ONLY = 2;
    public static final int TYPE_TOGETHER = 3;
    private int CURRENT_TYPE = TYPE_ALL;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater Inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(Inflater, container, savedInstanceState);
        binding = FragmentMemolistBinding.inflate(Inflater, container, false);
        mMemoAdapter = new MemoAdapter(mContext, this);
        binding.listview.setHasFixedSize(false);
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listview.setAdapter(mMemoAdapter);
        binding.swype.setOnRefreshListener(this.onSwipeRefreshListener);
        binding.btnMemoAll.setOnClickListener(this);
        binding.btnMemoOnly.setOnClickListener(this);
        binding.btnMemoTogether.setOnClickListener(this);
        // Loading here means that every time the view is recreated, the list is emptied and page 1
        // is fetched again for the current tab.
        reloadData();
        return binding.getRoot();
    }

    @Override
    public void loadData(int pageno) {
        Memo param = new Memo();
        param.PAGENO = pageno;
        // A CURRENT_TYPE outside the three constants leaves param.TYPE as the Memo constructor set
        // it, and the search value sent from this screen is always empty.
        if (CURRENT_TYPE == TYPE_ALL) {
            param.TYPE = "ALL";
        } else if (CURRENT_TYPE == TYPE_ONLY) {
            param.TYPE = "ONLY";
        } else if (CURRENT_TYPE == TYPE_TOGETHER) {
            param.TYPE = "TOGETHER";
        }
        param.SEARCHVALUE = "";
        app.taskManager.GetMemoTimelineListTask(mContext, param, getTimelineHandler);
    }

    /**
     * One handler serves every page request, and both callbacks reset isLoading so
     * onLastItemVisibled can fire again.
     */
    private NSBAsyncHttpResponseHandler getTimelineHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String url) {
            RxToast.toastError(mContext).call();
            binding.swype.setRefreshing(false);
            isLoading = false;
            // After a failed request, rows already loaded stay on screen; the empty view appears
            // only if the adapter holds nothing.
            if (mMemoAdapter.getItemCount() < 1) {
                binding.emptyview.noInvitor.setVisibility(View.VISIBLE);
            } else {
                binding.emptyview.noInvitor.setVisibility(View.GONE);
            }
        }

        @Override
        public void onDataReceiveSuccess(JSONObject json) {
            try {
                // Rows are appended, not replaced, so a page-1 load depends on reloadData having
                // cleared the adapter first; a missing LIST key or bad JSON jumps to the catch and
                // leaves isMore unchanged.
                JSONArray response = new JSONArray(json.getString("LIST"));
                for (int i = 0; i < response.length(); i++) {
                    mMemoAdapter.addItem(new Memo(response.getJSONObject(i)));
                }
                // A batch of 50 counts as a full page: 50 rows keep isMore true so reaching the
                // bottom asks for the next page, while 12 rows mark the end of the list.
                if (response.length() < 50) {
                    isMore = false;
                } else {
                    isMore = true;
                }
                mMemoAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                NSBLog.Exception(e);
            } finally {
                binding.swype.setRefreshing(false);
                isLoading = false;
                if(mMemoAdapter.getItemCount() < 1){
                    binding.emptyview.noInvitor.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyview.noInvitor.setVisibility(View.GONE);
                }
            }
        }
    };

    public void reloadData() {
        binding.emptyview.noInvitor.setVisibility(View.GONE);
        // Paging restarts at page 1, and isMore and isLoading are reset so a later scroll to the
        // bottom can page again.
        PAGENO = 1;
        isMore = true;
        isLoading = false;
        mMemoAdapter.clear();
        loadData(PAGENO);
    }

    /**
     * Does the same reset as reloadData but also notifies the adapter right after clearing, so the
     * old rows disappear before the response arrives.
     */
    public void reloadDataNoClear() {
        binding.emptyview.noInvitor.setVisibility(View.GONE);
        PAGENO = 1;
        isMore = true;
        isLoading = false;
        mMemoAdapter.clear();
        mMemoAdapter.notifyDataSetChanged();
        loadData(PAGENO);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMemoAll:
                if (CURRENT_TYPE != TYPE_ALL) {
                    CURRENT_TYPE = TYPE_ALL;
                    binding.btnMemoAll.setBackgroundResource(R.drawable.tab_on);
                    binding.btnMemoTogether.setBackgroundResource(R.drawable.tab_off);
                    binding.btnMemoOnly.setBackgroundResource(R.drawable.tab_off);
                }
                break;
            case R.id.btnMemoOnly:
                if (CURRENT_TYPE != TYPE_ONLY) {
                    CURRENT_TYPE = TYPE_ONLY;
                    binding.btnMemoAll.setBackgroundResource(R.drawable.tab_off);
                    binding.btnMemoTogether.setBackgroundResource(R.drawable.tab_off);
                    binding.btnMemoOnly.setBackgroundResource(R.drawable.tab_on);
                }
                break;
            case R.id.btnMemoTogether:
                if (CURRENT_TYPE != TYPE_TOGETHER) {
                    CURRENT_TYPE = TYPE_TOGETHER;
                    binding.btnMemoAll.setBackgroundResource(R.drawable.tab_off);
                    binding.btnMemoTogether.setBackgroundResource(R.drawable.tab_on);
                    binding.btnMemoOnly.setBackgroundResource(R.drawable.tab_off);
                }
        }
        // Runs on every click, including a tap on the tab already selected, emptying the list and
        // fetching page 1 for CURRENT_TYPE; the type check above only skips repainting the tabs.
        mMemoAdapter.clear();
        mMemoAdapter.notifyDataSetChanged();
        reloadData();
    }

    @Override
    public void onClick(View view, int position) {
        // position indexes mMemoAdapter, so it has to fall within the rows currently loaded.
        app.goDetailMemoActivity(mContext, mMemoAdapter.getItem(position).CODE);
    }

    @Override
    public void onLongClick(View view, int position) {
    }

    @Override
    public void onLastItemVisibled() {
        // isLoading blocks duplicate requests while a page is in flight. For example, after page 1
        // returns 50 rows, PAGENO becomes 2 and only one request for page 2 is sent until its
        // handler clears isLoading.
        if (isMore && !isLoading) {
            isLoading = true;
            PAGENO++;
            loadData(PAGENO);
        }
    }
}
