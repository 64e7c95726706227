/*
 * Dialog that lists the users who picked one poll option. PollDetailActivity supplies "code" and
 * "title" as arguments. onCreate builds the adapter, and onCreateView inflates the layout with no
 * title bar and no closing on an outside touch. onViewCreated then sets the title, wires the list
 * and requests page 1 of up to 50 users for that code.
 */
package com.zaltelix.ezmaru.ver2.poll;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.UserListAdapter;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseDialogFragment;
import com.zaltelix.ezmaru.ver2.databinding.DialogPollSelectUserBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecoration;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PollSelectUserListDialogFragment extends NSBBaseDialogFragment {
    DialogPollSelectUserBinding binding;
    UserListAdapter adapter;

    public PollSelectUserListDialogFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built before the view exists, so onViewCreated can attach it straight
        // away.
        adapter = new UserListAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        // attachToRoot is false because the returned view is added to the dialog by the fragment
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_poll_select_user, container, false);
        View view = binding.getRoot();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments must be set before the dialog is shown, since both the title and the
        // request code come only from them.
        binding.tvTitle.setText(getArguments().getString("title"));
        binding.listview.setHasFixedSize(false);
        binding.listview.addItemDecoration(new DividerItemDecoration(mContext, 1));
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listview.setAdapter(adapter);

        loadData(1);
    }


    private void loadData(final int page) {
        String code = getArguments().getString("code");
        // With no code, no request is made and the list stays empty.
        if (code != null && !code.isEmpty()) {

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("npuCode", code);
            // Only page 1 is ever requested, so at most 50 users are listed.
            map.put("pageNo", String.valueOf(page));
            map.put("pageSize", String.valueOf(50));

            app.taskManager.PollSelectUserListTask(getActivity(), map, new NSBAsyncHttpResponseHandler() {
                @Override
                public void onServerErrorDetected(String message) {
                    RxToast.toastError(mContext).call();
                }

                @Override
                public void onDataReceiveSuccess(JSONObject data) {
                    try {
                        // Rows are appended to whatever the adapter already holds; if parsing
                        // fails part way, the earlier rows stay added but no change notification
                        // is sent.
                        JSONArray array = data.getJSONArray("LIST");
                        for (int i = 0, size = array.length(); i < size; i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            UserInfo item = new UserInfo(jsonObject);
                            adapter.addItem(item);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
