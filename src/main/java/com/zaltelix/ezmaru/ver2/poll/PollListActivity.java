/*
 * Lists polls in pages of 50 with search and pull-to-refresh, and opens PollDetailActivity for a
 * tapped row. reloadData resets paging, bumps loadGeneration and clears the adapter, then loadData
 * requests page 1. onLastItemVisibled asks for the next page while isMore is true and no request
 * is pending. PAGENO, isLoading and isMore are shared between the scroll callback and the response
 * handlers. Responses from an older generation are dropped, so rows from a previous query or
 * refresh never mix with the current ones.
 */
package com.zaltelix.ezmaru.ver2.poll;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.PollAdapter;
import com.zaltelix.ezmaru.ver2.beans.Poll;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.databinding.ActivityPollListBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecoration;
import com.zaltelix.ezmaru.ver2.ui.TextWatcherAdapter;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PollListActivity extends NSBBasicActivity implements NSBRecycleViewListener {
    /**
     * Set for one second after a search key press, so further IME search actions in that window
     * are ignored.
     */
    private boolean bSendEvent;
    /**
     * One-based page of the most recent request; reloadData resets it to 1 and onLastItemVisibled
     * increments it.
     */
    private int PAGENO = 1;
    private boolean isLoading = false;
    /**
     * Stays true while the last page came back full (50 rows), meaning another page may exist.
     */
    private boolean isMore = true;
    /** Incremented on every reload so responses from earlier requests can be ignored. */
    private volatile int loadGeneration = 0;
    ActivityPollListBinding binding;
    private PollAdapter mAdapter;

    protected SwipeRefreshLayout.OnRefreshListener onSwipeRefreshListener = () -> {
        reloadData();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_poll_list);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle("설문조사");

        mAdapter = new PollAdapter(this, this);

        // Clearing the text on focus loss fires the text watcher below, which reloads the
        // unfiltered list if there was text to remove.
        binding.etName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                binding.etName.setText("");

            }
        });

        binding.listview.setHasFixedSize(false);
        binding.listview.addItemDecoration(new DividerItemDecoration(mContext, 1));
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listview.setAdapter(mAdapter);
        binding.swype.setOnRefreshListener(onSwipeRefreshListener);

        binding.etName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning false during the debounce window lets the key event go to default
                // handling instead of starting another search.
                if (bSendEvent) {
                    return false;
                } else {
                    bSendEvent = true;
                    new Handler().postDelayed(() -> bSendEvent = false, 1000);
                }

                // A value rejected by checkSearchValueLength skips the reload, but the action is
                // still consumed by returning true.
                String str_search_value = v.getEditableText().toString().trim();
                if (NSBStringUtil.checkSearchValueLength(mContext, str_search_value))
                    reloadData();

                return true;
            }
            return false;
        });

        binding.etName.addTextChangedListener(new TextWatcherAdapter() {
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                // before > 0 means characters were removed or replaced, so combined with an empty
                // result this reloads only when the field is emptied, not on every keystroke.
                if (before > 0) {
                    if (charSequence.toString().length() == 0) {
                        reloadData();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is also where the first load happens, because onResume follows onCreate; returning
        // from a detail screen refetches the list as well.
        reloadData();
    }


    public void reloadData() {
        binding.noInvitor.setVisibility(View.GONE);
        PAGENO = 1;
        isMore = true;
        isLoading = false;
        // Bumping the generation before the clear makes any in-flight response from the old query
        // return without adding rows.
        loadGeneration++;
        mAdapter.clear();
        loadData(PAGENO);
    }

    //--### 설문
    private void loadData(int page) {
        // The generation is captured here so the handler can tell whether a reload happened after
        // this request was sent.
        final int generation = loadGeneration;
        isLoading = true;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mode", "ALL");
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", String.valueOf(50));
        // The search text is read at request time, so each later page uses whatever is in the
        // field when that page is asked for.
        map.put("searchValue", binding.etName.getEditableText().toString().trim());
        map.put("searchType", "");

        app.taskManager.GetPollListTask(mContext, map, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String message) {
                // Only a current-generation error clears isLoading, so a stale error cannot
                // unblock paging while a newer request is still in flight.
                if (generation == loadGeneration) {
                    isLoading = false;
                }
                RxToast.toastError(mContext).call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject data) {
                // Responses to requests made before the latest reload are dropped.
                if (generation != loadGeneration) {
                    return;
                }
                synchronized (this) {
                    try {
                        // On page 1 a header item with CELL_TYPE 0 goes ahead of the poll rows,
                        // which have CELL_TYPE 1. Its title includes LIST_COUNT and uses the
                        // search wording when the field holds more than one character.
                        if (PAGENO == 1) {
                            Poll pollSubject = new Poll();
                            pollSubject.CELL_TYPE = 0;
                            if (binding.etName.getEditableText().toString().length() > 1) {
                                pollSubject.TITLE = String.format(getResources().getString(R.string.string_note_f_header_search), data.getString("LIST_COUNT"));
                            } else {
                                pollSubject.TITLE = String.format("모든 설문 내역을 보여줍니다 (%s건)", data.getString("LIST_COUNT"));
                            }
                            mAdapter.addItem(pollSubject);
                        }

                        JSONArray array = new JSONArray(data.getString("LIST"));
                        for (int i = 0, size = array.length(); i < size; i++) {
                            Poll item = new Poll(array.getJSONObject(i));
                            item.CELL_TYPE = 1;
                            mAdapter.addItem(item);
                        }

                        // For example, a page of 50 rows keeps isMore true, so reaching the end
                        // requests the next page; a page of 37 rows sets it false and paging
                        // stops.
                        isMore = array.length() >= 50 ? true : false;
                        updateAdapter();

                    } catch (Exception e) {
                        NSBLog.Exception(e);
                    } finally {
                        // isLoading is cleared here even after a parse failure, so a later scroll
                        // can still request a page. Because page 1 adds the header row, the empty
                        // view appears only when nothing at all was added.
                        runOnUiThread(() -> {
                            binding.swype.setRefreshing(false);
                            isLoading = false;
                            if (mAdapter.getItemCount() < 1) {
                                binding.noInvitor.setVisibility(View.VISIBLE);
                            } else {
                                binding.noInvitor.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v, int position) {
        Intent intent = new Intent(mContext, PollDetailActivity.class);
        // position indexes the adapter directly, with the header row counted as position 0.
        intent.putExtra("code", mAdapter.getItem(position).NPS_SCODE);
        startActivity(intent);
    }

    @Override
    public void onLongClick(View v, int position) {

    }

    @Override
    public void onLastItemVisibled() {
        // Together the two checks allow only one page request at a time and stop paging once a
        // short page has arrived.
        if (isMore && isLoading == false) {
            PAGENO++;
            loadData(PAGENO);
        }
    }

    private void updateAdapter() {
        // runOnUiThread posts the work to the main thread when called from another thread, and
        // runs it immediately when already on the main thread.
        runOnUiThread(() -> {
            mAdapter.notifyDataSetChanged();
        });
    }
}
