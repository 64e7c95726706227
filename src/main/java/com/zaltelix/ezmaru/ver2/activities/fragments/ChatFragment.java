/*
 * Shows one filtered, paged list of chat rooms with a search box, and keeps that list current from
 * socket broadcasts. reloadData resets paging and clears the adapter. loadData asks the task
 * manager for one page, and getTimelineHandler appends the rows, sets the header count and decides
 * whether more pages exist; onLastItemVisibled drives the next page. While the fragment is
 * resumed, mSocketMessageReceiver edits, moves or removes rows in place, or falls back to
 * reloadData. Tapping a row opens the room, and long-pressing offers to leave it through a socket
 * exit packet.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.adapter.ChatAdapter;
import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.core.KeyboardHelper;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.databinding.FragmentChatlistBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecorationNew;
import com.zaltelix.ezmaru.ver2.ui.TextWatcherAdapter;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import java.util.ArrayList;

import org.bson.types.ObjectId;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the adapter's row listener, so clicks, long clicks and the end-of-list signal from
 * ChatAdapter arrive in onClick, onLongClick and onLastItemVisibled.
 */
public class ChatFragment extends NSBBasicFragment implements NSBRecycleViewListener {

    /**
     * The fragment never branches on these values; whichever one newInstance received is sent as
     * NEL_STATUS in every list request.
     */
    public static final String TYPE_CHATALL = "ALL";
    public static final String TYPE_CHAT = "C";
    public static final String TYPE_BOOKMARK = "I";
    public static final String TYPE_CHATGROUP = "G";
    public static final String TYPE_NOTREAD = "N";

    FragmentChatlistBinding binding;
    private ChatAdapter mAdapter; // 채팅 목록 리스트 어답터
    /**
     * Page size also decides paging: a reply with at least this many rows sets isMore, and fewer
     * ends paging.
     */
    private int PAGESIZE = 15; // 기본 페이지 크기 설정.
    /**
     * A 1-based page counter; reloadData resets it to 1, and onLastItemVisibled advances it before
     * calling loadData.
     */
    private int PAGENO = 1;
    /**
     * Set before a next-page request and cleared when the reply or error handler finishes, so
     * onLastItemVisibled cannot stack page requests.
     */
    private boolean isLoading = false; // 중복 처리 방지.
    private boolean isMore = true; // 목록 갯수 15 이상 처리 여부.
    /**
     * True for one second after a search action; further search key presses in that window return
     * false and do nothing.
     */
    private boolean bSendEvent;
    /**
     * Obtained in onResume and used in onPause to unregister, so onPause depends on onResume
     * having run first.
     */
    private LocalBroadcastManager bManager;

    // 따닥 처리 방지 처리
    private static long lastCallTime = 0;  // Stores the last execution time
    /**
     * lastCallTime is static, so the one-second window in reloadData is shared by every
     * ChatFragment instance: a reload in one instance blocks a reload in another started within
     * the same second.
     */
    private static final int CALL_INTERVAL = 1000; // 1 second (in milliseconds)

    // Chat Fragment 인스턴스 생성
    public static ChatFragment newInstance(String type) {
        // The arguments carry the list type; loadData reads it through getArguments, which is only
        // filled here.
        ChatFragment f = new ChatFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        f.setArguments(b);
        return f;
    }

    /**
     * 채팅방 리스트 초기화
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment, before the view, and is reattached whenever
        // the view is recreated; this fragment is its click listener.
        mAdapter = new ChatAdapter(mContext, this);
    }


    /**
     * Handles socket payloads relayed by local broadcast, with the JSON text in the extra named
     * like the action. Types chat, chatextra and alarm are handled and anything else is ignored; a
     * missing key or malformed JSON is only logged.
     */
    private BroadcastReceiver mSocketMessageReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String messageData = intent.getStringExtra("ACTION_BROADCAST_SOCKET_DATA");
            try {
                JSONObject result = new JSONObject(messageData);

                // Both upper- and lower-case TYPE keys are accepted; with neither present the type
                // stays empty and the payload falls to the ignore branch.
                String socketType = "";
                if(result.has("TYPE"))
                {
                    socketType = result.getString("TYPE");
                }else if(result.has("type"))
                {
                    socketType = result.getString("type");
                }


                if (socketType.equals("chat")) { // 처음 입장 및 리스트 업데이트 요청
                    // Scans for the row whose SCODE matches NMC_SCODE; every matching branch
                    // returns, so the count captured here is never used after a removal.
                    int count = mAdapter.getItemCount();
                    for (int i = 0; i < count; i++) {
                        if (mAdapter.getItem(i).SCODE.equals(result.getString("NMC_SCODE"))) {

                            // Exit type E only removes the row; no other field is updated.
                            if (result.getString("NMC_CTYPE").equals("E")) {
                                // 방 나가기
                                mAdapter.removeItemAtIndex(i);
                                updateAdapter();
                                return;
                            }
                            Chat chatItem = mAdapter.getItem(i);
                            // Type F leaves CONTENTS as it was, while every other type takes the
                            // encrypted content text; the type, offset and nickname are updated in
                            // both cases.
                            if (result.getString("NMC_CTYPE").equals("F")) {

                            } else { // 이미지 번역문 업데이트를 제외한 경우에는 대화내용 Enc 업데이트.
                                chatItem.CONTENTS = result.getString("NMC_CONTENT_ENC");
                            }

                            chatItem.NMC_CTYPE = result.getString("NMC_CTYPE");
                            chatItem.NMC_NO = result.getString("CHAT_IS_OFFSET"); // 읽지 않음 카운터 Label 정보 가능 여부
                            chatItem.NIC = Chat.getNicFromObject(result);

                            // Finds the current user in the member list and copies only that
                            // user's NMU_OFFSET; if the user is absent, the old offset stays.
                            JSONArray NMU_JOIN_USERS = result.getJSONArray("CHAT_USER_INFO");
                            for (int i2 = 0; i2 < NMU_JOIN_USERS.length(); i2++) {
                                JSONObject userObj = NMU_JOIN_USERS.getJSONObject(i2);
                                if (userObj.getString("NMU_UID").equals(app.sessionManager.getUserUuid())) {
                                    chatItem.NMU_OFFSET = userObj.getString("NMU_OFFSET");
                                    break;
                                }
                            }

                            // Moving the updated row to index 0 keeps the latest conversation
                            // first: a message for the row at position 4 moves it to the top and
                            // shifts positions 0 to 3 down by one.
                            mAdapter.removeItemAtIndex(i);
                            mAdapter.addItemAtIndex(chatItem, 0);
                            updateAdapter();
                            return;
                        }//if
                    }//for
                    // No row matched, as for a room not yet loaded, so the whole list is fetched
                    // again.
                    updateAdapter();
                    reloadData();
                } else if (socketType.equals("chatextra")) {
                    int count = mAdapter.getItemCount();
                    for (int i = 0; i < count; i++) {
                        // Only type B updates a row, and its text is replaced with a fixed string
                        // resource rather than the payload content; other types loop through
                        // without a match and nothing happens.
                        if (result.getString("NMC_CTYPE").equals("B") && mAdapter.getItem(i).SCODE.equals(result.getString("NMC_SCODE"))) {

                            Chat chatItem = mAdapter.getItem(i);
                            chatItem.CONTENTS = mContext.getString(R.string.string_drawrow_draw);
                            updateAdapter();
                            return;
                        } else {
                            continue;
                        }
                    }//for
                } else if (socketType.equals("alarm")) {
                    // Only a room-name change alarm triggers a reload; other alarms are ignored.
                    if (result.has("categoryCode") && "CHAT_NAME_CHANGE".equals(result.getString("categoryCode"))){
                        updateAdapter();
                        reloadData();
                    }

                } else {
                    return;
                }

            } catch (Exception e) {
                NSBLog.Exception(e);
            }
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chatlist, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //touch 이벤트 처리를 위해 필요함.
        binding.etNameChat.setOnFocusChangeListener((v, hasFous) -> {
            if (!hasFous) {
                KeyboardHelper.hide(mContext, binding.etNameChat);
            }
        });
        binding.etNameChat.setHint(R.string.string_x_hint_chatlist);
        DividerItemDecorationNew divider = new DividerItemDecorationNew(mContext);
        divider.setDrawLineColor(1, Color.parseColor("#efefef"));
        divider.setOffsetItem(0, 0, 0, 0);
        binding.listview.addItemDecoration(divider);
        binding.listview.setHasFixedSize(false);
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));

        binding.listview.setAdapter(mAdapter);
        binding.searchAreaChat.setVisibility(View.VISIBLE);

        // Returning false lets the RecyclerView still handle the touch for scrolling and clicks;
        // the listener only closes the keyboard.
        binding.listview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardHelper.hide(mContext, binding.etNameChat);
                return false;
            }
        });

        binding.swype.setOnRefreshListener(onSwipeRefreshListener);


        // A second search key press within one second is ignored, and the list reloads only when
        // checkSearchValueLength accepts the trimmed text; true is returned even when that check
        // fails, so the key is consumed.
        binding.etNameChat.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if(bSendEvent){ return false;}
                bSendEvent = true;
                // Clears the guard one second later on this thread's looper.
                new Handler().postDelayed(() -> bSendEvent = false, 1000L);

                if (NSBStringUtil.checkSearchValueLength(mContext, v.getEditableText().toString().trim())) {
                    KeyboardHelper.hide(mContext, binding.etNameChat);
                    reloadData();
                }

                return true;
            }
            return false;
        });

        /*
         * 검색어를 지울때 전체목록 다시 뿌려준다.
         * */
        binding.etNameChat.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                // before > 0 means existing characters were replaced or deleted, and when that
                // leaves the field empty the unfiltered list is reloaded; plain typing never
                // triggers a reload here.
                if (before > 0) {
                    if (s.toString().length() == 0) {
                        reloadData();
                    }
                }
            }
        });
    }

    /**
     * Pull-to-refresh restarts from page 1 through reloadData and is subject to the same
     * one-second guard.
     */
    protected SwipeRefreshLayout.OnRefreshListener onSwipeRefreshListener = () -> reloadData();

    @Override
    public void onResume() {
        super.onResume();
        bManager = LocalBroadcastManager.getInstance(mContext);
        // The receiver is only active between onResume and onPause, so socket updates that arrive
        // while paused are not applied; the reload below covers them.
        bManager.registerReceiver(mSocketMessageReceiver, new IntentFilter("ACTION_BROADCAST_SOCKET_DATA"));
        // Clearing non-empty search text fires the text watcher, which calls reloadData first; the
        // call below then falls inside the one-second window and returns early.
        binding.etNameChat.setText("");
        reloadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        bManager.unregisterReceiver(mSocketMessageReceiver);
    }

    /**
     * Restarts the list from page 1: clears the adapter and paging flags, then requests the first
     * page with the current search text.
     */
    public void reloadData() {
        long currentTime = System.currentTimeMillis();

        // Check if the time interval between calls is too short
        if (currentTime - lastCallTime < CALL_INTERVAL) {
            System.out.println("Another call is already in progress. Please wait.");
            binding.swype.setRefreshing(false); // Ensure refresh indicator is stopped
            return;
        }

        // Update the last call time and reload data
        lastCallTime = currentTime;
        binding.emptyView.noInvitor.setVisibility(View.GONE);
        PAGENO = 1;
        isMore = true;
        // Clearing isLoading lets a later scroll request page 2 even while an earlier page request
        // is still outstanding.
        isLoading = false;
        mAdapter.clear();
        loadData(PAGENO);

    }

    /**
     * 채팅방 목록 조회
     *
     * @param page
     */
    public void loadData(int page) {

        // Builds the request from the filter type, the page number and size, the raw search text
        // (not trimmed, unlike the length check) and the nickname search type.
        Chat bean = new Chat();
        bean.NEL_STATUS = getArguments().getString("type"); // C:개인채팅 / G:그룹채팅
        bean.PAGENO = page;
        bean.PAGESIZE = PAGESIZE;
        bean.SEARCHVALUE = binding.etNameChat.getEditableText().toString();
        bean.CREATE_DATE = "";
        // From page 2 on, the first row's CREATE_DATE is sent as an anchor; page 1 sends an empty
        // string.
        if (page > 1) {
            if (mAdapter.getItemCount() > 0) {
                bean.CREATE_DATE = mAdapter.getItem(0).CREATE_DATE;
            }
        }

        bean.SEARCHTYPE = "nic";
        // The reply goes to getTimelineHandler, which appends rows rather than replacing them.
        app.taskManager.GetChatSessionList(mContext, bean, getTimelineHandler);
    }

    /**
     * One reply handler serves every page request; it reads PAGENO to tell whether the reply is
     * for the first page, so it assumes the counter still matches the request being answered.
     */
    private NSBAsyncHttpResponseHandler getTimelineHandler = new NSBAsyncHttpResponseHandler() {

        @Override
        public void onServerErrorDetected(String message) {
            // The error toast is shown first; the UI reset then runs on the UI thread only while
            // the fragment is attached.
            RxToast.toastError(mContext).call();
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                binding.swype.setRefreshing(false);
                isLoading = false;
                // The empty view appears only if no rows were loaded before the error.
                binding.emptyView.noInvitor.setVisibility(mAdapter.getItemCount() < 1 ? View.VISIBLE : View.GONE);
            });
        }

        @Override
        public void onDataReceiveSuccess(JSONObject response) {
            // Locks on the handler object, so two replies cannot interleave their appends.
            synchronized (this) {
                try {
                    // Only the first page sets the header, and its count comes from LIST_COUNT.
                    if (PAGENO == 1) {
                        Integer totalcount = response.getInt("LIST_COUNT");
                        // More than one character of search text selects the search header,
                        // otherwise the total header. For a format such as "Chats (%s)", a
                        // negative count shows "Chats " and 12 shows "Chats (12)".
                        if (binding.etNameChat.getEditableText().toString().length() > 1) {
                            if (totalcount < 0) { // 건수가 음수이면 괄호 앞 문구만 표시
                                String s = getResources().getString(R.string.string_chat_f_header_search).split("\\(")[0];
                                binding.titleResultStr.setText(s);
                            } else {
                                binding.titleResultStr.setText(String.format(getResources().getString(R.string.string_chat_f_header_search),response.getString("LIST_COUNT")));
                            }
                        } else {
                            if (totalcount < 0) { // 건수가 음수이면 괄호 앞 문구만 표시
                                String s = getResources().getString(R.string.string_chat_f_header_total).split("\\(")[0];
                                binding.titleResultStr.setText(s);
                            } else {
                                binding.titleResultStr.setText(String.format(NSBStringUtil.getStringResource(mContext, R.string.string_chat_f_header_total), response.getString("LIST_COUNT")));
                            }
                        }
                    }

                    JSONArray userArray;
                    // LIST is read as a string and then parsed again into an array.
                    userArray = new JSONArray(response.getString("LIST"));

                    int len = userArray.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject info = userArray.getJSONObject(i);
                        Chat infoBean = new Chat(info);
                        // CELL_TYPE 1 marks loaded rooms, and onClick opens only rows with this
                        // value.
                        infoBean.CELL_TYPE = 1;
                        mAdapter.addItem(infoBean);
                    }

                    // A full page means more rows may exist. With PAGESIZE 15, a reply of 15 rows
                    // keeps isMore true and a reply of 9 rows ends paging.
                    if (userArray.length() >= PAGESIZE) {
                        isMore = true;
                    } else {
                        isMore = false;
                    }
                    updateAdapter();

                } catch (Exception e) {
                    NSBLog.Exception(e);
                } finally {
                    // Runs even after an exception, so the spinner stops and isLoading clears;
                    // when the fragment is detached, this return ends the handler without touching
                    // views.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.swype.setRefreshing(false);
                            isLoading = false;
                            if (mAdapter.getItemCount() < 1) {
                                binding.emptyView.noInvitor.setVisibility(View.VISIBLE);
                            } else {
                                binding.emptyView.noInvitor.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

        }
    };


    // 채팅방 목록 롱클릭 처리
    @Override
    public void onLongClick(View v, int pos) {
        // A stored value of Y disables the leave menu entirely; the default is N.
        if ("Y".equals(PreferenceUtil.getPrefString(mContext, "ChatDisableLeave", "N"))) {
            return;
        }
        KeyboardHelper.hide(mContext, binding.etNameChat);
        final Chat aItem = mAdapter.getItem(pos);

        // The menu has a single entry, so index 0 is the only choice, and it leads to leaveRoom.
        final String[] items = {NSBStringUtil.getStringResource(mContext, R.string.string_slidemenu_chat_leave)};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setItems(items, (dialog, item_id) -> {
            if (item_id == 0) {
                leaveRoom(aItem);
            }
        });
        builder.show();
    }

    /**
     * Asks for confirmation, then sends an exit packet over the socket. The row is not removed
     * here; rows are removed only by the receiver's E branch.
     */
    private void leaveRoom(Chat item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        builder.setMessage(R.string.string_chat_a_confirm_leave);
        builder.setNegativeButton(R.string.string_cancel, null);
        builder.setPositiveButton(R.string.string_ok, (dialog, which) -> {
            try {
                // One entry describing the current user (id, nickname, and t set to S) is
                // formatted into the leave message together with the nickname.
                ArrayList userIds = new ArrayList<>();
                JSONObject userId = new JSONObject();
                userId.put("i", app.sessionManager.getUserUuid());
                userId.put("n", app.sessionManager.getNic());
                userId.put("t", "S");
                userIds.add(userId);

                Chat cItem = new Chat();
                cItem.ACTION = "SEND";
                cItem.SCODE = item.SCODE;
                cItem.NMC_CTYPE = "E";
                cItem.NMS_TYPE = item.NMS_TYPE;
                cItem.NIC = app.sessionManager.getNic();
                cItem.UID = app.sessionManager.getUserUuid();
                // The recipients are the room's joined users, and CODE is a freshly generated
                // ObjectId string.
                cItem.RUIDS = item.NMS_JOIN_USERS;
                cItem.CODE = ObjectId.get().toString();
                cItem.CONTENTS = String.format(getResources().getString(R.string.string_chat_a_make_leavecontent), app.sessionManager.getNic(), userIds);
                app.sendSocketMessage(Chat.makeExitChatPacket(cItem));
            } catch (Exception e) {
                NSBLog.Exception(e);
            }
        });
        builder.show();
    }

    // 채팅방 목록 클릭 처리
    @Override
    public void onClick(View v, int pos) {
        KeyboardHelper.hide(mContext, binding.etNameChat);
        // The count check guards against a click arriving while the adapter is empty.
        if (mAdapter.getItemCount() > 0) {

            if (mAdapter.getItem(pos).CELL_TYPE == 1) {
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("type", "TYPE_START_BY_SCODE");
                intent.putExtra("sCode", mAdapter.getItem(pos).SCODE);
                mContext.startActivity(intent);
                // Copies the latest message number into the user's offset locally, without waiting
                // for the server; the receiver sets these same two fields from a socket message.
                mAdapter.getItem(pos).NMU_OFFSET = mAdapter.getItem(pos).NMC_NO;
                updateAdapter();
            }
        }
    }

    @Override
    public void onLastItemVisibled() {
        // Loads the next page only when the last reply was full and no page request is pending;
        // PAGENO is advanced first, for example from 1 to 2.
        if (isMore && !isLoading) {
            isLoading = true;
            PAGENO++;
            loadData(PAGENO);
        }
    }

    // 목록 갱신 처리
    private void updateAdapter() {

        // Skipped when the fragment is detached; otherwise the change notice is posted to the UI
        // thread, so callers such as the network handler can use this from any thread.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
