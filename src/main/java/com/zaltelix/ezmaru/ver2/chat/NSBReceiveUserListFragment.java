/*
 * Shows a list of users in a RecyclerView, filled either from one of several server queries (memo
 * receivers, chat room members, note or dmail receivers) or from a list passed in directly. Each
 * load method cancels the previous request and clears the adapter. The shared response handler
 * turns the LIST array into UserInfo items, tagged with a cell type chosen by isHiddenTimeText and
 * with the chatRoomUser flag, then appends them on the UI thread and hides the loading image. Load
 * methods need the adapter made in onCreate, and the refresh needs the binding made in
 * onCreateView.
 */
package com.zaltelix.ezmaru.ver2.chat;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.loopj.android.http.RequestHandle;
import com.zaltelix.ezmaru.ver2.adapter.UserListAdapter;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.databinding.FragmentReceiveUserlistBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.BottomProfilePopupView;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecorationNew;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NSBReceiveUserListFragment extends Fragment {

    FragmentReceiveUserlistBinding binding;

    private EZMaruApplication app;

    private UserListAdapter mAdapter;

    /**
     * Copied into each parsed UserInfo; only loadInRoomUser(String, String) changes it, so other
     * loads reuse whatever it last held.
     */
    private boolean chatRoomUser = false;

    /**
     * True gives parsed items the normal cell type and false the type with a time check; only the
     * note and dmail loads change it.
     */
    private boolean isHiddenTimeText;

    /**
     * The request in flight, cancelled at the start of the next load.
     */
    private RequestHandle mRequestHandle;

    /**
     * Results are appended to the adapter, so every load method clears it first and cancels the
     * request still in flight, whose late response would be appended too. Server errors are
     * ignored and the loading image stays visible.
     */
    private NSBAsyncHttpResponseHandler getUserListHandler = new NSBAsyncHttpResponseHandler() {


        @Override
        public void onServerErrorDetected(String errCode) {

        }

        @Override
        public void onDataReceiveSuccess(JSONObject jsonObject) {
            synchronized (this) {
                try {
                    // Items are parsed on the calling thread and handed to the adapter only on the
                    // UI thread; if the fragment is detached, they are dropped.
                    JSONArray list = jsonObject.getJSONArray("LIST");
                    ArrayList<UserInfo> items = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        UserInfo info = new UserInfo(list.getJSONObject(i));
                        // For example, a note load with closeAll false and resend false leaves
                        // this false, so every row gets CELL_TYPE_RECEIVE_HAS_TIMECHECK.
                        if (isHiddenTimeText) {
                            info.CELL_TYPE = UserInfo.CELL_TYPE_NORMAL;
                        } else {
                            info.CELL_TYPE = UserInfo.CELL_TYPE_RECEIVE_HAS_TIMECHECK;
                        }
                        info.chatRoomUser = chatRoomUser;
                        items.add(info);
                    }
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            for (UserInfo item : items) {
                                mAdapter.addItem(item);
                            }
                            updateAdapter();
                        });
                    }

                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = EZMaruApplication.getInstance();

        mAdapter = new UserListAdapter(getActivity());
        // Time text starts hidden, so memo and room loads get the normal cell type unless a note
        // or dmail load has changed the flag first.
        isHiddenTimeText = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentReceiveUserlistBinding.inflate(inflater, container, false);

        binding.listview.setHasFixedSize(false);

        DividerItemDecorationNew mDividerItemDecoration = new DividerItemDecorationNew(app.getApplicationContext());
        mDividerItemDecoration.setDrawLineColor(1.0f, Color.parseColor("#efefef"));
        mDividerItemDecoration.setOffsetItem(0, 0, 0, 0);
        binding.listview.addItemDecoration(mDividerItemDecoration);
        binding.listview.setHasFixedSize(false);
        binding.listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.listview.setAdapter(mAdapter);

        // Tapping a row opens that user's profile sheet, except for user ids starting with "@",
        // which get no sheet.
        mAdapter.setOnRecyclerItemClickListener((v, position) -> {
            UserInfo info = mAdapter.getItem(position);
            if (!info.NUR_USERID.startsWith("@")) {
                BottomProfilePopupView.newInstance(getActivity()).show(info);       // 이용자 Bottom Sheet
            }
        });

        mAdapter.setOnRecyclerItemLongClickListener((v, position) -> {
            mAdapter.getItem(position);

            RxToast.toast(app.getApplicationContext()).call("long click test");
            return false;
        });

        return binding.getRoot();
    }

    /**
     * type is passed unchanged to the memo receiver query.
     */
    public void loadReceiveUserMemo(String type) {
        if (mRequestHandle != null) mRequestHandle.cancel(true);
        mAdapter.clear();
        mRequestHandle = app.taskManager.GetMemoReceiveUserTask(getActivity(), type, getUserListHandler);

    }

    public void loadInRoomUser(String nudx, String mms_type) {
        if (mRequestHandle != null) mRequestHandle.cancel(true);
        mAdapter.clear();
        // Members are flagged as chat room users only when the VER_CHAT_GETOUT preference is "1"
        // and the room type is "G"; preference "1" with any other type gives false. mms_type must
        // be non-null.
        if (PreferenceUtil.getPrefString(getActivity(), "VER_CHAT_GETOUT", "").equals("1")) {
            if (mms_type.equals("G")) {
                chatRoomUser = true;
            } else {
                chatRoomUser = false;
            }
        } else {
            chatRoomUser = false;
        }

        mRequestHandle = app.taskManager.GetChatInRoomUser(getActivity(), nudx, getUserListHandler);
    }

    /**
     * Fills the list locally with no request, skipping the signed-in user by comparing each
     * NUR_UUID with the session's uuid. Items are added as given, so their cell type and
     * chatRoomUser are not reset.
     */
    public void loadInRoomUser(ArrayList<UserInfo> list, String mms_type) {
        if (mRequestHandle != null) mRequestHandle.cancel(true);
        mAdapter.clear();

        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).NUR_UUID.equals(app.sessionManager.getUserUuid())) {
                mAdapter.addItem(list.get(i));
            }
        }
        updateAdapter();
    }

    public void loadReceiveUserNote(String nui, boolean closeAll, boolean resend) {
        if (mRequestHandle != null) mRequestHandle.cancel(true);
        mAdapter.clear();
        // resend forces hidden time text; otherwise closeAll decides, so closeAll true or resend
        // true gives normal cells.
        isHiddenTimeText = closeAll;
        if (resend) {
            isHiddenTimeText = true;
        }
        mRequestHandle = app.taskManager.GetNoteReceveUserList(getActivity(), nui, getUserListHandler);
    }

    /**
     * Same flag rule as loadReceiveUserNote, with dmcode sent to the dmail receiver query.
     */
    public void loadReceiveUserDmail(String dmcode, boolean closeAll, boolean resend) {
        if (mRequestHandle != null) mRequestHandle.cancel(true);
        mAdapter.clear();
        isHiddenTimeText = closeAll;
        if (resend) {
            isHiddenTimeText = true;
        }
        mRequestHandle = app.taskManager.GetDmailReceveUserList(getActivity(), dmcode, getUserListHandler);
    }

    private void updateAdapter() {

        // Responses may arrive off the main thread, so UI work is posted to the UI thread. The
        // fragment must still be attached; nothing is done once it is detached.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // The loading image therefore stays up until the first successful response or local
            // load.
            binding.loadImage.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        });

    }
}
