/*
 * Shows search results for a search word as a paged timeline list. reloadData(String) stores the
 * word and then either starts a fresh load from page 1 or, for an empty word, just clears the
 * list. loadData asks app.taskManager for one page, and the current handler parses the returned
 * LIST and appends it to mAdapter on the UI thread. Scrolling to the end requests the next page
 * while isLoading is false and isMore is true. Every reload replaces getTimelineListHandler, and
 * each callback first compares itself with that field, so responses to an earlier search or reload
 * are dropped.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.zaltelix.ezmaru.ver2.beans.AllItems;
import com.zaltelix.ezmaru.ver2.core.KeyboardHelper;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseTimelineFragment;
import com.zaltelix.ezmaru.ver2.databinding.FragmentSearchBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainSearchTimelineListFragment extends NSBBaseTimelineFragment {

    /**
     * The search word sent with every page request; only reloadData(String) sets it.
     */
    private String mSearchValue;
    private FragmentSearchBinding binding;

    public MainSearchTimelineListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(mContext);
        binding = FragmentSearchBinding.inflate(inflater, layout, true);

        binding.listview.setAdapter(mAdapter);
        binding.listview.setOnItemClickListener(onItemClickListener);
        binding.listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is visible, for example first 10 plus visible 10 equals
                // total 20. totalItemCount > 0 keeps an empty list from asking for page 2 before
                // page 1 arrives. isLoading blocks repeat requests while onScroll keeps firing.
                if ((firstVisibleItem + visibleItemCount == totalItemCount)
                        && totalItemCount > 0 && !isLoading && isMore) {
                    // The page number is advanced before the request; the error callback steps it
                    // back if the request fails.
                    PAGENO++;
                    loadData(PAGENO);
                }
            }
        });
        binding.listview.setDividerHeight(0);

        return layout;
    }

    @Override
    public void loadData(int pageNo) {
        // Set before the request so onScroll starts no other load; the handler clears it on
        // success or error.
        isLoading = true;

        app.taskManager.GetSearchTimelineListTask(mContext,
                pageNo, mSearchValue,
                getTimelineListHandler);
    }

    @Override
    public void reloadData() {
        PAGENO = 1;
        isMore = true;
        isLoading = false;

        mAdapter.clear();
        mAdapter.notifyDataSetChanged();

        // A new handler instance makes any response still addressed to the old handler fail the
        // identity check and be ignored.
        getTimelineListHandler = createTimelineListHandler();
        loadData(PAGENO);
    }

    @Override
    public void reloadDataNoClear() {
    }

    /**
     * searchWord must not be null, because length() would throw NullPointerException. An empty
     * word clears the list without sending a request.
     */
    public void reloadData(String searchWord) {
        mSearchValue = searchWord;

        if (mSearchValue.length() > 0) {
            reloadData();
        } else {
            // Swapping the handler here drops any pending response, so the emptied list is not
            // refilled by the previous search.
            getTimelineListHandler = createTimelineListHandler();
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This instance field is initialised at construction, so the callbacks have a current handler
     * to compare against before the first reload.
     */
    private NSBAsyncHttpResponseHandler getTimelineListHandler = createTimelineListHandler();

    private NSBAsyncHttpResponseHandler createTimelineListHandler() {
        return new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String message) {
            if (this != getTimelineListHandler) {
                return;
            }
            isLoading = false;
            // Undoes the increment made in onScroll so the next scroll asks for the same page
            // again; page 1 is never reduced to 0.
            if (PAGENO > 1) {
                PAGENO--;
            }
            RxToast.toastError(mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject receivedData) {
            if (this != getTimelineListHandler) {
                return;
            }
            final NSBAsyncHttpResponseHandler handler = this;
            synchronized (this) {
                try {
                    // LIST holds a JSON array as a string, so it is parsed again. If it is missing
                    // or malformed, the catch logs the error and the finally still clears
                    // isLoading.
                    final JSONArray array = new JSONArray(receivedData.getString("LIST"));

                    // 받아온 후로 Invitor 안보이기
                    binding.emptyview.noInvitor.setVisibility(View.GONE);

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the UI thread, because a reload can replace the
                            // handler between posting this runnable and running it.
                            if (handler != getTimelineListHandler) {
                                return;
                            }
                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    // A malformed item is logged and skipped, and the remaining
                                    // items are still added.
                                    mAdapter.add(new AllItems(array.getJSONObject(i)));
                                } catch (Exception e) {
                                    NSBLog.Exception(e);
                                }
                            }

                            // A short page ends paging: with a page size of 20, a page of 7 items
                            // sets isMore to false and onScroll stops loading.
                            if (array.length() < PAGESIZE) {
                                isMore = false;
                            }

                            mAdapter.notifyDataSetChanged();

                            KeyboardHelper.hide(mContext, binding.listview);
                        }
                    });
                } catch (Exception e) {
                    NSBLog.Exception(e);
                } finally {
                    // Cleared whether parsing succeeds or throws, so a bad response does not block
                    // later loads.
                    isLoading = false;
                }
            }
        }
    };
    }

}
