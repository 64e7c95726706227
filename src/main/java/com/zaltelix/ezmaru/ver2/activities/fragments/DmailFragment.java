/*
 * Shows one category of Dmail items, chosen by the "type" argument, as a list that pages from the
 * server, can be searched and refreshes on swipe. reloadData resets the paging state and calls
 * loadData, and getDmailHandler appends each page to DmailAdapter. onClick and onLongClick run
 * server actions on single items. Local broadcasts and the application-wide fields reloadFlag,
 * actionType and actionCode let this list patch itself in place instead of reloading. The receiver
 * is registered in onResume and removed in onPause, so socket updates only reach the list while it
 * is resumed.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.DmailDetailActivity;
import com.zaltelix.ezmaru.ver2.adapter.DmailAdapter;
import com.zaltelix.ezmaru.ver2.beans.Dmail;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.KeyboardHelper;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.databinding.FragmentDmaillistBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecorationNew;
import com.zaltelix.ezmaru.ver2.ui.TextWatcherAdapter;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

/**
 * Gets row taps and end-of-list events from DmailAdapter, and gets the password result back from
 * PasswordConfirmDialogFragment through the target-fragment link.
 */
public class DmailFragment extends NSBBasicFragment implements
        NSBRecycleViewListener, PasswordConfirmDialogFragment.PasswordConfirmDialogListener {

    /**
     * Values for the "type" argument; that argument goes to the server as MODE, and TYPE_RESERVE
     * also decides the reserve flag when a detail screen is opened.
     */
    public static final String TYPE_ALL = "ALL";
    public static final String TYPE_BOOKMARK = "I";
    public static final String TYPE_RESERVE = "B";
    public static final String TYPE_RECEIVE = "R";
    public static final String TYPE_SEND = "S";
    public static final String TYPE_NOTREAD = "N";

    /**
     * Set in onCreateView, so it must not be read before that, for example from onResume.
     */
    FragmentDmaillistBinding binding;
    private LocalBroadcastManager bManager;
    /**
     * True for CALL_INTERVAL ms after a keyboard search action, so repeated search key presses in
     * that window are ignored.
     */
    private boolean bSendEvent;
    private DmailAdapter mAdapter;
    /**
     * Filled in onViewCreated; updateSearchHint indexes it, so a position must lie within this
     * array.
     */
    private String[] mSearchType;

    /**
     * Formats the search-type label at this position into the hint string and sets it as the hint
     * of the search field.
     */
    private void updateSearchHint(Integer position) {
        RxTextView.hint(binding.etName).call(String.format(
                getResources().getString(R.string.string_spinner_search_hint), mSearchType[position]));
    }

    /**
     * Use this factory; onCreate, loadData, onClick and the password handler all call
     * getArguments().getString("type") and expect it to be set.
     */
    public static DmailFragment newInstance(String type) {
        DmailFragment fragment = new DmailFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Released in onDestroy.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment instance, so its rows outlive view recreation
        // and are shown again when onViewCreated reattaches it.
        mAdapter = new DmailAdapter(mContext, this, getArguments().getString("type"));

    }

    @Override
    public void onResume() {
        super.onResume();
        bManager = LocalBroadcastManager.getInstance(mContext);
        bManager.registerReceiver(mSocketMessageReceiver, new IntentFilter("ACTION_BROADCAST_SOCKET_DATA"));

        // reloadFlag is true unless onClick just opened a detail screen. When it is false, the
        // list is kept and only the single action the detail screen recorded is applied: "R" marks
        // that code read, "D" removes it.
        if(EZMaruApplication.reloadFlag){
            binding.etName.setText("");
            reloadData();
        }else {
            if("R".equals(EZMaruApplication.actionType))
                itemRead(EZMaruApplication.actionCode);
            else if("D".equals(EZMaruApplication.actionType))
                itemDelete(EZMaruApplication.actionCode);
        }
        // The flags are reset after each resume so that an action is applied only once, and the
        // next resume reloads unless another detail screen is opened.
        EZMaruApplication.actionCode = "";
        EZMaruApplication.actionType = "";
        EZMaruApplication.reloadFlag = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The binding is kept in a field because listeners and network callbacks reach the views
        // through it long after inflation.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dmaillist, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DividerItemDecorationNew dividerItemDecoration = new DividerItemDecorationNew(mContext);
        dividerItemDecoration.setDrawLineColor(1, Color.parseColor("#efefef"));
        dividerItemDecoration.setOffsetItem(0, 0, 0, 0);
        binding.listview.addItemDecoration(dividerItemDecoration);
        binding.listview.setHasFixedSize(false);
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listview.setAdapter(mAdapter);
        binding.searchAreaDmail.setVisibility(View.VISIBLE);

        //recycleView 터치 시 키보드 사라지도록
        binding.listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardHelper.hide(mContext, binding.etName);
                // Returning false lets the RecyclerView still scroll and handle taps after the
                // keyboard is hidden.
                return false;
            }
        });

        // The spinner is hidden, so the search type is fixed. loadData always sends SEARCHTYPE
        // "notcontents" whatever is in this array.
        mSearchType = getResources().getStringArray(R.array.search_type_dmail);
        binding.spnSearchtype.setVisibility(View.GONE);
        binding.swype.setOnRefreshListener(onSwipeRefreshListener);

        initBinding();

    }

    private void initBinding() {
        // Reacts only to the keyboard's search action. Other actions return false so that the
        // default handling still runs.
        binding.etName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (bSendEvent) {
                    return false;
                } else {
                    // The flag is cleared by a delayed post on the main thread. A second search
                    // within 1000 ms returns false and does not reach reloadData.
                    bSendEvent = true;
                    new Handler().postDelayed(() -> bSendEvent = false, CALL_INTERVAL);
                }

                // Reloads only when NSBStringUtil accepts the length of the trimmed text. The
                // search key press is consumed (true) either way.
                if (NSBStringUtil.checkSearchValueLength(mContext, v.getEditableText().toString().trim())) {
                    KeyboardHelper.hide(mContext, binding.etName);
                    reloadData();
                }
                return true;
            }
            return false;
        });

        binding.etName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // before > 0 with an empty result means text was just deleted down to nothing.
                // Clearing the field therefore brings the unfiltered list back without pressing
                // search. Typing into an empty field does not reload.
                if (before > 0 && s.toString().length() == 0) {
                    reloadData();
                }
            }
        });

        binding.etName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                KeyboardHelper.hide(mContext, binding.etName);
            }
        });

        binding.btnReadAll.setVisibility(View.GONE);
    }

    /**
     * On OK, asks the server to mark items read, then redraws and reloads. Server errors are
     * ignored.
     */
    private void showReadAllConfirm(View view) {
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setCancelable(true);
        alert.setMessage(R.string.dmail_read_all_confirm);
        alert.setNegativeButton(R.string.string_cancel, null);
        alert.setPositiveButton(R.string.string_ok, (dialog, which) -> {
            app.taskManager.noteReadUpdateForCount(mContext, new NSBAsyncHttpResponseHandler() {
                @Override
                public void onDataReceiveSuccess(JSONObject response) {
                    updateAdapter();
                    reloadData();
                }

                @Override
                public void onServerErrorDetected(String error) {

                }
            });
        });

        alert.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration in onResume, so broadcasts stop once the fragment is paused.
        bManager.unregisterReceiver(mSocketMessageReceiver);
    }

    /**
     * Removes only the first row whose CODE matches. The loop breaks right after removal because
     * the indexes after it have shifted. An unknown code changes nothing.
     */
    public void itemDelete(String CODE){
        for(int i = 0; i < mAdapter.getItemCount(); i++) {
            if(mAdapter.getItem(i).CODE.equals(CODE)){
                mAdapter.removeAtIndex(i);
                Log.v("delete : ", CODE);
                updateAdapter();
                break;
            }
        }
    }

    public void itemRead(String CODE){
        for(int i = 0; i < mAdapter.getItemCount(); i++) {
            if(mAdapter.getItem(i).CODE.equals(CODE)){
                // Changes the cached item in place, so the row shows as read without reloading
                // from the server.
                mAdapter.getItem(i).READ_YN = "Y";
                Log.v("read : ", CODE);
                updateAdapter();
                break;
            }
        }
    }

    @Override
    public void onLongClick(View view, final int position) {

        KeyboardHelper.hide(mContext, binding.etName);

        Dmail dmail = mAdapter.getItem(position);

        String[] items = {NSBStringUtil.getStringResource(mContext, R.string.dmail_confirm_str),
                NSBStringUtil.getStringResource(mContext, R.string.string_delete)};
        // When the preference is "Y", the menu has only the confirm entry, so which can only be 0
        // and the delete branch cannot be reached.
        if("Y".equals(PreferenceUtil.getPrefString(mContext, "NoteDisableDelete", "N")))
            items = new String[]{NSBStringUtil.getStringResource(mContext, R.string.dmail_confirm_str)};

        new AlertDialog.Builder(mContext).setItems(items, (dialog, which) -> {
            switch (which) {
                case 0:
                    // On success the row is marked read locally through itemRead. Exceptions from
                    // that update are only printed.
                    app.taskManager.ConfirmDmail(mContext, dmail.CODE, new NSBAsyncHttpResponseHandler() {
                        @Override
                        public void onDataReceiveSuccess(JSONObject response) {
                            try {

                                itemRead(dmail.CODE);

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onServerErrorDetected(String errorMessage) {

                        }
                    });
                    break;

                case 1:
                    AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                    alert.setCancelable(true);
                    alert.setMessage(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_confirm_delete));
                    alert.setNegativeButton(R.string.string_cancel, null);
                    // Deleting needs a second confirmation. The row is removed locally only after
                    // the server reports success.
                    alert.setPositiveButton(R.string.string_ok, (dlg, whic) -> {
                        app.taskManager.DeleteDmailTask(mContext, dmail.CODE, new NSBAsyncHttpResponseHandler() {
                            @Override
                            public void onDataReceiveSuccess(JSONObject response) {
                                try {
                                    itemDelete(dmail.CODE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onServerErrorDetected(String errorMessage) {

                            }
                        });
                    });

                    alert.show();
                    break;

            }
        }).show();
    }

    private int nowClicked = -1;

    @Override
    public void onClick(View view, int position) {
        KeyboardHelper.hide(mContext, binding.etName);

        Dmail dmail = mAdapter.getItem(position);
        nowClicked = position;
        // Rows of view type 0 are title cells and do not open anything. nowClicked is still
        // updated before this check.
        if(mAdapter.getItemViewType(position) == 0){
            //TitleCell
            return;
        }

        // A DRAW_YN item that was not written by the current user (UID differs from the session
        // uuid) is only offered for deletion. Nothing in the list is changed after the server
        // deletes it, so the row stays until the next reload.
        if("Y".equals(dmail.DRAW_YN) && !app.sessionManager.getUserUuid().equals(dmail.UID)) {
            AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
            alert.setCancelable(true);
            alert.setMessage(NSBStringUtil.getStringResource(mContext, R.string.string_note_f_confirm_drawdelete));
            alert.setNegativeButton(R.string.string_cancel, null);
            alert.setPositiveButton(R.string.string_ok, (dialog, which) -> {
                app.taskManager.DeleteDmailTask(mContext, dmail.CODE, new NSBAsyncHttpResponseHandler() {
                    @Override
                    public void onDataReceiveSuccess(JSONObject response) {

                    }

                    @Override
                    public void onServerErrorDetected(String errorMessage) {

                    }
                });
            });
            alert.show();

        }else if("Y".equals(dmail.SECURITYYN)) {
            // The code is saved in a field because the password check finishes later, in
            // securityDmailPasswordCheckHandler, which reads it back from here.
            code = dmail.CODE;
            PasswordConfirmDialogFragment dialogFragment = new PasswordConfirmDialogFragment();
            Bundle args = new Bundle();
            args.putInt("action", 1);
            dialogFragment.setArguments(args);
            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.show(getActivity().getSupportFragmentManager(), "PasswordConfirmDialogFragment");
        }else{
            Intent intent = new Intent(mContext, DmailDetailActivity.class);
            // The detail starts with NEW_TASK, so it opens on top of the activities of the
            // existing task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("code", dmail.CODE);
            if(getArguments().getString("type").equals(TYPE_RESERVE))
                bundle.putBoolean("isReserve", true);
            intent.putExtras(bundle);
            mContext.startActivity(intent);

            // This stops the next onResume from reloading, so the detail screen's
            // actionType/actionCode can be applied to the current rows.
            EZMaruApplication.reloadFlag = false;
        }
    }

    /**
     * Set by onClick or the security-mode branch of getDmailHandler before a password dialog is
     * shown. Read when the password check succeeds.
     */
    private String code;

    @Override
    public void onLastItemVisibled() {

        // isLoading stops a second request for the same page while one is in flight. isMore stops
        // paging once a short page has arrived.
        if (isMore && !isLoading) {
            PAGENO += 1;
            loadData(PAGENO);
        }

    }

    /**
     * The current page, starting at 1. reloadData resets it and onLastItemVisibled increments it.
     */
    private int PAGENO = 1;

    private static final int CALL_INTERVAL = 1000; // 호출 간격 (1초)
    /**
     * Static, so the 1000 ms throttle is shared by every DmailFragment instance. Example: a reload
     * at t=5000 passes; one at t=5600 (600 < 1000) only stops the spinner and returns; one at
     * t=6100 passes.
     */
    private static long lastCallTime = 0; // 마지막 호출 시간
    public void reloadData() {

        long currentTime = System.currentTimeMillis();
        if (currentTime - lastCallTime < CALL_INTERVAL) {
            // 호출 간격 내 재호출 시 경고 메시지 출력
            System.out.println("Another call is already in progress. Please wait.");
            binding.swype.setRefreshing(false);
            return;
        }

        // 마지막 호출 시간 갱신
        lastCallTime = currentTime;

        binding.emptyView.noInvitor.setVisibility(View.GONE);
        // Resetting the paging state and clearing the adapter before page 1 keeps the rows of an
        // older query from mixing with the new result.
        PAGENO = 1;
        isMore = true;
        isLoading = false;
        mAdapter.clear();
        loadData(PAGENO);
    }

    public void loadData(int currentpage) {

        isLoading = true;
        Dmail param = new Dmail();
        param.PAGENO = currentpage;
        param.PAGESIZE = 50;
        // The current field text is sent as is. Only the search-action path trims it before
        // checking its length.
        param.SEARCHVALUE = binding.etName.getEditableText().toString();
        param.MODE = getArguments().getString("type");
        param.REGDATE = "";

        // From page 2 on, the REGDATE of the first row is sent along so the server can anchor
        // later pages to the list already shown. Page 1 sends an empty string.
        if (currentpage > 1 && mAdapter.getItemCount() > 0) {
            param.REGDATE = mAdapter.getItem(0).REGDATE;
        }

        param.SEARCHTYPE = "notcontents";
        app.taskManager.GetDmailTask(mContext, param, getDmailHandler);

    }

    @Override
    public void onPasswordConfirmDialogOkBtnClicked(int action, String password) {
        if (action == 1) {
            // Only action 1 is handled, which is the only action value this fragment puts in the
            // dialog arguments.
            app.taskManager.securityDmailPasswordCheck(mContext, password, securityDmailPasswordCheckHandler);
        }
    }


    private NSBAsyncHttpResponseHandler getDmailHandler = new NSBAsyncHttpResponseHandler() {

        @Override
        public void onServerErrorDetected(String errorMsg) {
            RxToast.toastError(mContext).call();
            binding.swype.setRefreshing(false);
            isLoading = false;
        }

        @Override
        public void onDataReceiveSuccess(final JSONObject response) {

            // Locks on the handler object itself, so two responses delivered to this handler
            // cannot run their list updates at the same time.
            synchronized (this) {

                try {

                    // The header is set only for page 1. A count below 0 shows the header text up
                    // to its first "(", without the number.
                    if(PAGENO == 1){
                        int cnt = response.getInt("LIST_COUNT");
                        // Search text longer than one character selects the search header.
                        // Otherwise the total header is used.
                        if(binding.etName.getEditableText().toString().length() > 1) {
                            if(cnt < 0)
                                binding.titleResultStr.setText(getResources().getString(R.string.string_note_f_header_search).split("\\(")[0]);
                            else
                                binding.titleResultStr.setText(String.format(getResources().getString(R.string.string_note_f_header_search), response.getString("LIST_COUNT")));
                        }else{
                            if(cnt < 0)
                                binding.titleResultStr.setText(getResources().getString(R.string.string_dmail_f_header_total).split("\\(")[0]);
                            else
                                binding.titleResultStr.setText(String.format(getResources().getString(R.string.string_dmail_f_header_total), response.getString("LIST_COUNT")));
                        }
                    }

                    // LIST is read as a string and parsed again as a JSONArray. If it is missing
                    // or malformed, the exception skips the rest, and the finally block still
                    // resets the loading state.
                    JSONArray list = new JSONArray(response.getString("LIST"));
                    for (int i = 0, l = list.length(); i < l; i++) {
                        JSONObject obj = list.getJSONObject(i);
                        Dmail dmail = new Dmail(obj);
                        // Cell type 1 marks a normal item row. onClick treats view type 0 as a
                        // title cell.
                        dmail.CELL_TYPE = 1;

                        mAdapter.addItem(dmail);
                    }
                    // A full page of 50 means there may be more. Example: 50 rows sets isMore true
                    // and the next scroll loads page 2; 37 rows sets it false and paging stops.
                    isMore = list.length() >= Integer.valueOf(50);

                    updateAdapter();

                    // A pending security request stored on the application opens the password
                    // dialog after the list has loaded. The flags are cleared at once so the
                    // dialog appears only once.
                    if("Y".equals(EZMaruApplication.securityMode)) {
                        code = EZMaruApplication.securityCode;
                        PasswordConfirmDialogFragment dialogFragment = new PasswordConfirmDialogFragment();
                        Bundle args = new Bundle();
                        args.putInt("action", 1);
                        dialogFragment.setArguments(args);
                        dialogFragment.setTargetFragment(DmailFragment.this, 0);
                        dialogFragment.show(getActivity().getSupportFragmentManager(), "PasswordConfirmDialogFragment");
                        EZMaruApplication.securityMode = "N";
                        EZMaruApplication.securityCode = "";
                    }

                } catch (Exception e) {
                    NSBLog.Exception(e);
                } finally {

                    // Runs on success and on failure: it hides the spinner, allows the next page,
                    // and shows the empty view only when the adapter has no rows.
                    getActivity().runOnUiThread(() -> {
                        binding.swype.setRefreshing(false);
                        isLoading = false;
                        if (mAdapter.getItemCount() < 1) {
                            binding.emptyView.noInvitor.setVisibility(View.VISIBLE);
                        } else {
                            binding.emptyView.noInvitor.setVisibility(View.GONE);
                        }
                    });
                }

            }

        }

    };

    /**
     * Runs after the server accepts the password and opens the detail of the saved code, with the
     * reserve flag set only for TYPE_RESERVE lists. A failure only shows a warning toast.
     */
    private NSBAsyncHttpResponseHandler securityDmailPasswordCheckHandler = new NSBAsyncHttpResponseHandler(){

        @Override
        public void onServerErrorDetected(String errorMsg) {
            RxToast.toastResId(mContext).call(R.string.string_note_f_warning_security_fail);
        }

        @Override
        public void onDataReceiveSuccess(JSONObject response) {
            synchronized (this) {

                if(getArguments().getString("type").equals(TYPE_RESERVE))
                    app.goDetailDmailActivity(mContext, code, true);
                else
                    app.goDetailDmailActivity(mContext, code, false);
            }
        }

    };

    /**
     * isLoading is true from loadData until the response's finally block. isMore is set from the
     * size of the last page.
     */
    private boolean isLoading = false;
    private boolean isMore = true;

    /**
     * Pull-to-refresh goes through the same throttled reload, so a pull within 1000 ms of another
     * reload only stops the spinner.
     */
    protected SwipeRefreshLayout.OnRefreshListener onSwipeRefreshListener = () -> reloadData();

    // socket
    private BroadcastReceiver mSocketMessageReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent){
            try {
                // The payload is a JSON string carried in an extra named like the action. Any
                // parse or key error below is logged, and the list is left as it is.
                JSONObject socketData = new JSONObject(intent.getStringExtra("ACTION_BROADCAST_SOCKET_DATA"));

                Log.v("alarm-DmailFragment : ", socketData.toString());

                // The type key is accepted in lower or upper case. A payload without either key
                // stays "" and is ignored.
                String type = "";
                try {
                    if (socketData.has("type")) {
                        type = socketData.getString("type");
                    } else if (socketData.has("TYPE")) {
                        type = socketData.getString("TYPE");
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }

                // Only alarm messages with the category code "EZ12" change this list. A missing
                // categoryCode throws, and the exception is logged.
                if("alarm".equals(type) && "EZ12".equals(socketData.getString("categoryCode"))) {

                    // "W" reloads the whole list on the UI thread. The reload is subject to the
                    // 1000 ms throttle.
                    if("W".equals(socketData.getString("action"))) {

                        updateAdapter();
                        getActivity().runOnUiThread(() -> reloadData());

                    }else if("R".equals(socketData.getString("action"))) {

                        // "R" marks the matching row read. "D" removes it. "C" rewrites it. Each
                        // goes by the CODE in detailInfo and stops at the first match.
                        JSONObject detail = socketData.getJSONObject("detailInfo");
                        int cnt = mAdapter.getItemCount();
                        for(int i = 0; i < cnt; i++) {
                            if(mAdapter.getItem(i).CODE.equals(detail.getString("CODE"))){
                                mAdapter.getItem(i).READ_YN = "Y";
                                updateAdapter();
                                break;
                            }
                        }

                    }else if("D".equals(socketData.getString("action"))) {

                        JSONObject detail = socketData.getJSONObject("detailInfo");
                        int cnt = mAdapter.getItemCount();
                        for(int i = 0; i < cnt; i++) {
                            if(mAdapter.getItem(i).CODE.equals(detail.getString("CODE"))){
                                mAdapter.removeAtIndex(i);
                                Log.v("dmail-CODE : ", detail.getString("CODE"));
                                updateAdapter();
                                break;
                            }
                        }
                    }else if("C".equals(socketData.getString("action"))) {

                        // The item's CONTENTS takes the pushed TITLE, and DRAW_YN becomes "Y", so
                        // a later tap on this row takes the delete-confirm branch unless the
                        // current user wrote it.
                        JSONObject detail = socketData.getJSONObject("detailInfo");
                        for(int i = 0; i < mAdapter.getItemCount(); i++) {
                            if(mAdapter.getItem(i).CODE.equals(detail.getString("CODE"))){
                                mAdapter.getItem(i).DMAIL_MODE = detail.getString("DMAIL_MODE");
                                mAdapter.getItem(i).CONTENTS =detail.getString("TITLE");
                                mAdapter.getItem(i).REGDATE = detail.getString("REGDATE");
                                mAdapter.getItem(i).DRAW_YN = "Y";
                                updateAdapter();
                                break;
                            }
                        }
                    }
                }

            } catch (Exception e){
                NSBLog.Exception(e);
            }
        }
    };

    /**
     * Every list change goes through here so that notifyDataSetChanged runs on the main thread,
     * even when it is called from network or broadcast callbacks. It needs the fragment to still
     * be attached, because getActivity() is used.
     */
    private void updateAdapter() {
        getActivity().runOnUiThread(() -> {
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the subscriptions held in this CompositeSubscription.
        subscriptions.unsubscribe();
    }
}
