/*
 * Shows the user's groups in a list that is filled from a task-manager request, and
 * swipe-to-refresh repeats that request. Each row's more button opens a popup menu; choosing
 * delete shows a confirmation, sends a delete request, and on success reloads the whole list.
 * Popup click subscriptions are gathered in one CompositeSubscription that is released in
 * onDestroy.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.jakewharton.rxbinding.widget.RxPopupMenu;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.MyGroup;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseAdapter;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.databinding.FragmentMygrouplistBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.ViewHolder;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class MyGroupFragment extends NSBBasicFragment {
    private MyGroupListAdapter mAdapter;
    private FragmentMygrouplistBinding binding;
    /**
     * Gets a new subscription each time any row's popup is opened, and these are only released in
     * onDestroy, so they pile up for the life of the fragment.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    public static Fragment newInstance() {
        return new MyGroupFragment();
    }

    /**
     * Keeps rows in a raw ArrayList; getView casts every item to MyGroup, so anything else put
     * into dataList would fail there.
     */
    private class MyGroupListAdapter extends NSBBaseAdapter {
        public MyGroupListAdapter(Context c) {
            super(c);
            dataList = new ArrayList();
        }

        public void add(MyGroup item) {
            ((ArrayList) dataList).add(item);
        }

        public void clear() {
            dataList.clear();
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            final MyGroup item = (MyGroup) getItem(pos);

            // A recycled row view is reused as it is; only a new one is inflated, with no parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.cell_mygroup, null);
            }

            TextView title = ViewHolder.get(convertView, R.id.title);
            BootstrapButton btnMore = ViewHolder.get(convertView, R.id.btnMore);

            title.setText(item.MYG_NAME);

            // The listener is set again on every bind, which replaces the old one, so a recycled
            // row's button acts on the item now shown in it.
            btnMore.setOnClickListener((v) -> {
                PopupMenu menu = new PopupMenu(mContext, v);
                menu.getMenuInflater().inflate(R.menu.menu_mygroup, menu.getMenu());
                menu.show();

                // Menu clicks are mapped to their item ids; the delete branch captures the row's
                // item, so the request targets the group that was tapped.
                subscription.add(RxPopupMenu.itemClicks(menu)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .flatMap(i -> Observable.just(i.getItemId()))
                        .subscribe(id -> {
                            if (id == R.id.btn_change) {

                            } else if (id == R.id.btn_delete) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setCancelable(true);
                                builder.setMessage(NSBStringUtil.getStringResource(mContext,R.string.string_mygroup_f_confirm_delete));
                                builder.setNegativeButton(R.string.string_cancel, null);
                                builder.setPositiveButton(R.string.string_ok, (dialog, which) -> {
                                    // The row is not removed locally; reloadHandler fetches the
                                    // list again once the server confirms the delete.
                                    app.taskManager.MyGroupRUIDActionTask(mContext, "DELETE", item, reloadHandler);
                                });
                                builder.show();
                            }
                        }));
            });

            return convertView;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment and outlives view recreation. The list handler
        // empties it before adding fetched rows.
        mAdapter = new MyGroupListAdapter(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mygrouplist, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter from onCreate is attached again after each view recreation, so earlier rows
        // show until the new fetch replaces them.
        binding.listview.setAdapter(mAdapter);
        binding.swype.setOnRefreshListener(onSwipeRefreshListener);
        initBinding();
        reloadData();
    }

    private void reloadData() {
        // The current rows stay visible until a successful response replaces them.
        app.taskManager.GetMyGroupListTask(mContext, getMyGroupHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends every popup click stream that is still subscribed, so no menu callback reaches the
        // destroyed fragment.
        subscription.unsubscribe();
    }

    private void initBinding() {

    }

    /**
     * Fills the adapter from the "LIST" field of the response and stops the refresh spinner on
     * both success and server error.
     */
    private NSBAsyncHttpResponseHandler getMyGroupHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String error) {
            RxToast.toastError(MyGroupFragment.this.mContext).call();
            binding.swype.setRefreshing(false);
        }

        @Override
        public void onDataReceiveSuccess(JSONObject result) {
            synchronized (this) {
                try {
                    // "LIST" is read as a string and parsed as a JSON array; an array of three
                    // objects produces three MyGroup rows. If parsing fails partway, the exception
                    // is logged, notifyDataSetChanged is skipped, and the finally block still
                    // stops the spinner.
                    JSONArray list = new JSONArray(result.getString("LIST"));
                    // The loop only appends, so the old rows are cleared first to avoid duplicates.
                    mAdapter.clear();
                    for (int i = 0; i < list.length(); i++) {
                        mAdapter.add(new MyGroup(list.getJSONObject(i)));
                    }
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    NSBLog.Exception(e);
                } finally {
                    binding.swype.setRefreshing(false);
                }
            }
        }
    };

    private SwipeRefreshLayout.OnRefreshListener onSwipeRefreshListener = () -> {
        reloadData();
    };

    private NSBAsyncHttpResponseHandler reloadHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String error) {
            RxToast.toastError(MyGroupFragment.this.mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject result) {
            synchronized (this) {
                // A successful delete triggers a full refetch through getMyGroupHandler rather
                // than editing the adapter in place.
                reloadData();
            }
        }
    };

}
