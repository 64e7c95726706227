/*
 * Shows a paged list of users with a search box and a search-type spinner, filled from server
 * responses and kept current by local broadcasts. onResume resets the spinner and either clears
 * the search text, which fires the text-change subscription, or calls reloadData directly.
 * reloadData resets the paging flags and asks loadData for page 1. loadData builds a request and
 * hands it to the task manager with getSelectMemberHandler, which clears the adapter on a refresh,
 * appends rows and updates isMore. Scrolling to the end loads the next page through the adapter's
 * load-more listener. The same state drives all of these paths: PAGENO, isLoading, isMore,
 * isRefresh, mRequestHandle and the static lastCallTime.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.loopj.android.http.RequestHandle;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.MyGroupUserListActivity;
import com.zaltelix.ezmaru.ver2.adapter.SearchTypeSpinnerAdapter;
import com.zaltelix.ezmaru.ver2.adapter.UserListAdapter;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.KeyboardHelper;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.databinding.FragmentFriendslistBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.BottomProfilePopupView;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecorationNew;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class FriendsFragment extends NSBBasicFragment implements BottomProfilePopupView.FavoriteUserChangedListener {
    /**
     * Static, so one timestamp is shared by every instance of this fragment. Its starting value of
     * 0 lets the first reloadData call through, because the elapsed time is then the whole epoch
     * time.
     */
    private static long lastCallTime = 0; // Tracks the last time the method was called
    /**
     * reloadData drops any call that arrives less than this many milliseconds after the last call
     * it accepted.
     */
    private static final int CALL_INTERVAL = 1000; // Minimum interval in milliseconds (1 second)
    /**
     * Created once in onCreate and kept while the view is rebuilt. It holds header, profile,
     * search and group rows, told apart by CELL_TYPE.
     */
    private UserListAdapter mAdapter;
    /**
     * Set in onCreateView. Both response handlers read the search text through it when a response
     * arrives.
     */
    FragmentFriendslistBinding binding;
    /**
     * Spinner labels, indexed by the selected position when the search hint is built, so the order
     * must match the spinner adapter.
     */
    private String[] mSearchType;
    /**
     * Obtained in onResume. onPause uses it to unregister, so it relies on onResume having run
     * first.
     */
    private LocalBroadcastManager bManager;
    /**
     * Created in onCreate and unsubscribed in onDestroy. initBinding adds three subscriptions to
     * it each time the view is created.
     */
    private CompositeSubscription subscriptions;
    /**
     * Handle of the most recent request from loadData. reloadData cancels it before it starts page
     * 1 again.
     */
    private RequestHandle mRequestHandle;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public FriendsFragment() {
    }

    public static Fragment newInstance() {
        FriendsFragment fragment = new FriendsFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init adapter
        mAdapter =new UserListAdapter(mContext);

        // Must exist before onViewCreated calls initBinding, which adds to it.
        subscriptions = new CompositeSubscription();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_friendslist, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //구분선 설정
        DividerItemDecorationNew dividerItem = new DividerItemDecorationNew(mContext);
        // Draws 1.0f-wide divider lines with no extra item offsets.
        dividerItem.setDrawLineColor(1.0f, Color.parseColor("#efefef"));
        dividerItem.setOffsetItem(0,0,0,0);
        binding.listview.addItemDecoration(dividerItem);

        //검색창을 표시한다.
        binding.searchAreaFriend.setVisibility(View.VISIBLE);

        // init RecyclerView of friendlist
        binding.listview.setHasFixedSize(false);
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listview.setAdapter(mAdapter);

        // Hides the keyboard on any touch of the list. Returning false lets the RecyclerView still
        // scroll and handle clicks.
        binding.listview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardHelper.hide(mContext, binding.etName);
                return false;
            }
        });

        // Search Type Spinner
        binding.spnSearchtype.setVisibility(View.VISIBLE);
        // The order of this array defines both the spinner positions and the labels that loadData
        // maps to SearchType.
        mSearchType = getResources().getStringArray(R.array.user_search_type);
        SearchTypeSpinnerAdapter spinAdapter = new SearchTypeSpinnerAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, mSearchType);
        binding.spnSearchtype.setAdapter(spinAdapter);

        // set ItemClickListener for recycler item
        mAdapter.setOnRecyclerItemClickListener((adapter, pos) -> {
            UserInfo userInfo = mAdapter.getItem(pos);

            // Normal and search rows open the profile popup and register this fragment as its
            // listener, so favorite toggles come back through onFavoriteUserChanged. Group rows
            // open the group screen. Other types, such as headers, only hide the keyboard.
            if(userInfo.CELL_TYPE == UserInfo.CELL_TYPE_NORMAL || userInfo.CELL_TYPE == UserInfo.CELL_TYPE_SEARCH){
                // getActivity() must be non-null here, so the click must arrive while the fragment
                // is attached.
                getActivity().runOnUiThread(()->{
                    BottomProfilePopupView item = BottomProfilePopupView.newInstance(mContext);
                    item.mListener = this;
                    item.show(userInfo);
                });
            }
            else if(userInfo.CELL_TYPE == UserInfo.CELL_TYPE_MYGROUP){
                // The group code and name travel as the "code" and "title" extras.
                Intent i = new Intent(mContext, MyGroupUserListActivity.class);
                i.putExtra("code", userInfo.MYG_CODE);
                i.putExtra("title", userInfo.MYG_NAME);
                startActivity(i);
            }
            KeyboardHelper.hide(mContext, binding.etName);
        });


        // Loads the next page only when no request is running and the last page was full. PAGENO
        // is increased before the request, and the error callback decreases it again so the same
        // page is retried.
        mAdapter.setOnRecyclerLoadMoreListener(adapter -> {
            if ( !isLoading && isMore ) {
                PAGENO++;
                loadData(PAGENO);
            }
        });

        initBinding();
    }

    private void initBinding() {

        //search text entered
        subscriptions.add(RxTextView.editorActionEvents(binding.etName)
                .map(editorAction -> editorAction.actionId() == EditorInfo.IME_ACTION_SEARCH)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe((Boolean canSearch) -> {
                        // The trimmed text only gates the search through checkSearchValueLength.
                        // loadData reads the field again and sends the text untrimmed.
                        String sKeyword = binding.etName.getEditableText().toString().trim();
                    // The map step turns IME actions other than Search into false, so those
                    // actions never search.
                    if(canSearch && NSBStringUtil.checkSearchValueLength(mContext, sKeyword)){
                        reloadData();
                        KeyboardHelper.hide(mContext, binding.etName);
                    }
                }));

        //search text delete
        subscriptions.add(RxTextView.textChangeEvents(binding.etName)
                .map(event -> (event.before() > 0 && event.count() == 0 && event.start() == 0))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(shouldTrigger -> {
                    // True for a change that starts at index 0, removes characters and inserts
                    // none. For example, setText("") on "abc" gives start 0, before 3 and count 0,
                    // so the list reloads. A backspace that removes only the first character of
                    // "abc" also matches, even though "bc" remains.
                    if (shouldTrigger) {
                        reloadData();
                    }
                }));

        // Each spinner selection rewrites the search hint by putting the selected label into the
        // hint format string.
        subscriptions.add(RxAdapterView.itemSelections(binding.spnSearchtype)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        selectedPos -> RxTextView.hint(binding.etName).call(
                                String.format(getResources().getString(R.string.string_spinner_search_hint), mSearchType[selectedPos]))));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume and paired with the unregister in onPause, so broadcasts are
        // handled only while the fragment is resumed.
        bManager = LocalBroadcastManager.getInstance(mContext);
        // The same string serves as the action here and as the extra key read in onReceive.
        IntentFilter sIntentFilter = new IntentFilter("ACTION_BROADCAST_SOCKET_DATA");
        bManager.registerReceiver(mSocketAlarmReceiver, sIntentFilter);

        //load Data
        binding.spnSearchtype.setSelection(0);
        // If text is present, clearing it fires the text-change subscription, which calls
        // reloadData. Otherwise reloadData is called here. Either way there is one reload per
        // resume, subject to the one-second throttle.
        if(binding.etName.getEditableText().toString().length() > 0){
            binding.etName.setText("");
        } else {
            reloadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerReceiver in onResume.
        bManager.unregisterReceiver(mSocketAlarmReceiver);
    }

    /**
     * 친구 데이터를 조회한다.
     */
    public void reloadData() {
        // Throttle example: a call at 5000 ms is accepted, a call at 5600 ms is dropped because
        // 600 < 1000, and a call at 6100 ms is accepted. A dropped call is not retried later.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastCallTime < CALL_INTERVAL) {
            // Another call is already in progress, just return.
            System.out.println("Another call is already in progress. Please wait.");
            return;
        }
        // Only accepted calls move the timestamp forward, so a burst of dropped calls does not
        // extend the wait.
        lastCallTime = currentTime;

        // 데이터를 처음부터 새로 가져온다.
        // The request still in flight is cancelled, so its late response cannot take the refresh
        // flag: the new first page is the one that clears the list.
        if (mRequestHandle != null) mRequestHandle.cancel(true);
        // isRefresh makes the next successful response clear the adapter before adding rows.
        // isLoading is cleared here, and loadData sets it again at once.
        isMore = true;
        isLoading = false;
        isRefresh = true;
        PAGENO = 1;
        loadData(PAGENO);
    }

    /**
     * 검색어에 해당되는 친구 정보를 가져온다.
     * 검색어 변경시: reloadData 호출 -> (isRefresh=true, PAGENO=1) -> loadData 호출
     * isMore = true 상태에서 아래에까지 스크롤했을 때: PAGENO++ -> loadData 호출
     */
    public void loadData(int pageno) {
        // isLoading stays true until the response handler's finally block or error callback resets
        // it. This blocks load-more and favorite-triggered reloads meanwhile.
        isLoading = true;
        // The response handler reads PAGENO to decide whether to add page-1 headers, so it must
        // match the requested page.
        PAGENO = pageno;

        UserInfo userInfo = new UserInfo();
        userInfo.PAGENO = pageno;
        // 50 matches the isMore checks in the handlers. A page of 50 rows sets isMore true, and a
        // page of 37 sets it false.
        userInfo.PAGESIZE = 50;
        // Sent untrimmed. An empty string makes the handler build the friend list instead of
        // search results.
        userInfo.SearchValue = binding.etName.getEditableText().toString();

        // The selected label is compared with localized strings, and several labels map to the
        // same key. A label that matches none leaves SearchType at the UserInfo default.
        String type = (String) binding.spnSearchtype.getSelectedItem();
        if (type.equals(NSBStringUtil.getStringResource(mContext, R.string.string_nic))) {
            userInfo.SearchType = "nic";
        } else if (type.equals(NSBStringUtil.getStringResource(mContext, R.string.string_depart))) {
            userInfo.SearchType = "depart";
        } else if (type.equals(NSBStringUtil.getStringResource(mContext, R.string.string_account))) {
            userInfo.SearchType = "account";
        } else if (type.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone))
                || type.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_1))
                || type.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_2))
                || type.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_3))) {
            userInfo.SearchType = "officephone";
        } else if (type.equals(NSBStringUtil.getStringResource(mContext, R.string.string_mobilephone))
                || type.equals(NSBStringUtil.getStringResource(mContext, R.string.string_mobilephone_2))) {
            userInfo.SearchType = "phone";
        } else if (type.equals(NSBStringUtil.getStringResource(mContext, R.string.string_email))) {
            userInfo.SearchType = "email";
        } else if (type.equals(NSBStringUtil.getStringResource(mContext, R.string.string_grade))) {
            userInfo.SearchType = "grade";
        } else if (type.equals(NSBStringUtil.getStringResource(mContext, R.string.string_position))) {
            userInfo.SearchType = "position";
        } else if (type.equals(NSBStringUtil.getStringResource(mContext, R.string.string_grade_2))) {
            userInfo.SearchType = "grade";
        } else if (type.equals(NSBStringUtil.getStringResource(mContext, R.string.string_hashtag_list))) {
            userInfo.SearchType = "hashtag";
        }

        // The response goes to getSelectMemberHandler. The handle is kept so that a later
        // reloadData can cancel this request.
        mRequestHandle = app.taskManager.GetUserListTaskNew(mContext, userInfo, getSelectMemberHandler);
    }

    /**
     * 소켓 데이터 수신 Receiver - 프로필 변경 및 즐겨찾기 친구 변경 시 사용
     */
    private BroadcastReceiver mSocketAlarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Parse errors, missing keys and a missing extra all end in the catch below, which
            // logs the exception and leaves the list as it was.
            String strBroadcasteData = intent.getStringExtra("ACTION_BROADCAST_SOCKET_DATA");
            try {
                JSONObject jsonObject = new JSONObject(strBroadcasteData);
                String sType = "";
                // The lower-case "type" key wins over "TYPE". If neither is present, the empty
                // string matches no branch and nothing happens.
                if (jsonObject.has("type")) {
                    sType = jsonObject.getString("type");
                }
                else if (jsonObject.has("TYPE")) {
                    sType = jsonObject.getString("TYPE");
                }
                if (sType.equals("profile")) {
                    // getString throws when any of the five keys is missing, so a partial profile
                    // payload is logged and ignored.
                    JSONObject detailInfo = jsonObject.getJSONObject("detailInfo");
                    String sUID = detailInfo.getString("UID");
                    String sName = detailInfo.getString("NIC");
                    String sGrade = detailInfo.getString("GRADE");
                    String sStatus = detailInfo.getString("STATUS");
                    String sImgUrl = detailInfo.getString("PICTURE");
                    // Update current profile info in the list
                    int size = mAdapter.getItemCount();
                    // Linear scan over the rows. Only the first row with a matching UUID is
                    // updated, and notifyDataSetChanged is then posted to the UI thread.
                    for (int i = 0; i < size; i++) {
                        if (mAdapter.getItem(i).NUR_UUID.equals(sUID)) {
                            mAdapter.getItem(i).NUR_NIC = sName;
                            mAdapter.getItem(i).CGG_NAME = sGrade;
                            mAdapter.getItem(i).NUR_STATUS = sStatus;
                            mAdapter.getItem(i).NUR_THUMB_PIC = sImgUrl;
                            updateAdapter();
                            break;
                        }
                    }
                }
                //내가 즐겨찾기한 친구 변경 알람
                else if (sType.equals("favoriteUser")) {
                    //검색 중이 아니고 현재 리스트가 로딩중이지 않은 경우에만 reload한다.
                    if(binding.etName.getEditableText().toString().isEmpty()
                            && !isLoading){
                        // Still subject to the one-second throttle in reloadData.
                        reloadData();
                    }
                }

            } catch (Exception e) {
                NSBLog.Exception(e);
            }
        }
    };

    // 친구 목록 응답 핸들러
    private NSBAsyncHttpResponseHandler getSelectMemberHandler = new NSBAsyncHttpResponseHandler() {

        // Shows an error toast and rolls PAGENO back so the next load-more retries the failed
        // page. Page 1 is never decremented. isRefresh is not reset here, so the next successful
        // response still clears the list.
        @Override
        public void onServerErrorDetected(String ret) {
            RxToast.toastError(mContext).call();
            if (PAGENO > 1) PAGENO--;
            isLoading = false;
        }

        @Override
        public void onDataReceiveSuccess(JSONObject jo) {
            // Locks the handler object, so responses delivered to this handler are processed one
            // at a time.
            synchronized (this) {
                try {
                    // isRefresh is true only for the first successful response after reloadData.
                    // Later pages append to the existing rows.
                    if(isRefresh) {
                        mAdapter.clear();
                    }

                    UserInfo userInfo;

                    // The branch depends on the search text when the response arrives, not on the
                    // text used for the request.
                    if( binding.etName.getEditableText().toString().length() > 0 ) {  // 검색 결과
                        if(PAGENO == 1) {
                            // set search header
                            userInfo = new UserInfo();
                            userInfo.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            // The TOTAL_LIST_COUNT string is placed into the search header format.
                            userInfo.TITLE = String.format(getResources().getString(R.string.string_friends_f_header_search), jo.getString("TOTAL_LIST_COUNT"));
                            mAdapter.addItem(userInfo);
                        }

                        JSONArray TOTAL_LIST = jo.getJSONArray("TOTAL_LIST");
                        for (int i = 0, Size = TOTAL_LIST.length(); i < Size; i++) {
                            UserInfo data = new UserInfo(TOTAL_LIST.getJSONObject(i));
                            data.CELL_TYPE = UserInfo.CELL_TYPE_SEARCH;
                            mAdapter.addItem(data);
                        }
                        // Fewer than 50 results means the last page was reached, which stops
                        // further load-more calls.
                        isMore =  (TOTAL_LIST.length() < 50 ? false : true);
                    } else {                                                   // 친구 목록
                        // Page 1 of the friend list builds its sections in this order: profile
                        // header and own profile row, favorites header with count and the favorite
                        // rows, an optional group section, then the department header.
                        if(PAGENO == 1) {
                            // 내 프로필 설정
                            userInfo = new UserInfo();
                            userInfo.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            userInfo.TITLE = NSBStringUtil.getStringResource(mContext, R.string.string_myprofile);
                            mAdapter.addItem(userInfo);
                            mAdapter.addItem(new UserInfo(jo.getJSONObject("PROFILE")));

                            // 즐겨 찾기 리스트 설정
                            userInfo = new UserInfo();
                            userInfo.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            userInfo.TITLE = String.format(getResources().getString(R.string.string_friends_f_header_favorite), jo.getJSONArray("FAVOR_LIST").length());
                            mAdapter.addItem(userInfo);
                            JSONArray FAVOR_LIST = jo.getJSONArray("FAVOR_LIST");
                            for (int i = 0, Size = FAVOR_LIST.length(); i < Size; i++) {
                                mAdapter.addItem(new UserInfo(FAVOR_LIST.getJSONObject(i)));
                            }

                            // mygroup users
                            if(jo.has("MYGROUP_LIST")) {
                                JSONArray MYGROUP_LIST = jo.getJSONArray("MYGROUP_LIST");
                                if(MYGROUP_LIST.length() > 0) {
                                    userInfo = new UserInfo();
                                    userInfo.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                                    userInfo.TITLE = NSBStringUtil.getStringResource(mContext, R.string.string_friends_mygroup);
                                    mAdapter.addItem(userInfo);

                                    for (int i=0, Size = MYGROUP_LIST.length();i<Size; i++)
                                    {
                                        UserInfo data = new UserInfo(MYGROUP_LIST.getJSONObject(i));
                                        data.CELL_TYPE = UserInfo.CELL_TYPE_MYGROUP;
                                        mAdapter.addItem(data);
                                    }
                                }
                            }

                            // 당직자 목록 설정
                            String sCount = "";
                            if(jo.has("DEPART_USER_COUNT")){
                                sCount = "(" + jo.getString("DEPART_USER_COUNT") + ")";
                            }

                            userInfo = new UserInfo();
                            userInfo.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            if(jo.has("CLEANNJ_DEPART_NAME")){
                                if(jo.getString("CLEANNJ_DEPART_NAME").isEmpty()){
                                    userInfo.TITLE = NSBStringUtil.getStringResource(mContext, R.string.string_friends_departuser) + sCount;
                                } else{
                                    userInfo.TITLE = jo.getString("CLEANNJ_DEPART_NAME");
                                }
                            } else{
                                userInfo.TITLE = NSBStringUtil.getStringResource(mContext, R.string.string_friends_departuser) + sCount;
                            }
                            mAdapter.addItem(userInfo);
                        }
                        // 하단 친구 설정
                        JSONArray DEPART_LIST = jo.getJSONArray("DEPART_LIST");
                        for (int i = 0, Size = DEPART_LIST.length(); i < Size; i++) {
                            if(!(new UserInfo(DEPART_LIST.getJSONObject(i)).NUR_UUID.equals(app.sessionManager.getUserUuid())))
                                mAdapter.addItem(new UserInfo(DEPART_LIST.getJSONObject(i)));
                        }
                        // Uses the raw array length, including any skipped own entry. For example,
                        // 50 entries with one of them self show 49 rows but still set isMore to
                        // true.
                        isMore = (DEPART_LIST.length() < 50 ? false : true);
                    }

                    updateAdapter();
                } catch (Exception e) {
                    NSBLog.Exception(e);
                } finally {
                    // reset the loading and refresh flags
                    isLoading = false;
                    isRefresh = false;
                }
            }
        }
    };

    /**
     * getActivity() must be non-null, so this works only while the fragment is attached.
     */
    private void updateAdapter(){
        getActivity().runOnUiThread(() -> mAdapter.notifyDataSetChanged());
    }

    // 친구 목록 응답 핸들러
    private NSBAsyncHttpResponseHandler getSelectFriendHandler = new NSBAsyncHttpResponseHandler() {

        // Same error handling as getSelectMemberHandler: toast, PAGENO rollback from pages above
        // 1, and isLoading cleared.
        @Override
        public void onServerErrorDetected(String ret) {
            RxToast.toastError(mContext).call();
            if (PAGENO > 1) PAGENO--;
            isLoading = false;
        }

        @Override
        public void onDataReceiveSuccess(JSONObject jo) {
            // Builds rows exactly as getSelectMemberHandler does, except for the department header
            // title.
            synchronized (this) {
                try {
                    if(isRefresh) {
                        mAdapter.clear();
                    }

                    UserInfo userInfo;

                    if( binding.etName.getEditableText().toString().length() > 0 ) {  // 검색 결과
                        if(PAGENO == 1) {
                            // set search header
                            userInfo = new UserInfo();
                            userInfo.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            userInfo.TITLE = String.format(getResources().getString(R.string.string_friends_f_header_search), jo.getString("TOTAL_LIST_COUNT"));
                            mAdapter.addItem(userInfo);
                        }

                        JSONArray TOTAL_LIST = jo.getJSONArray("TOTAL_LIST");
                        for (int i = 0, Size = TOTAL_LIST.length(); i < Size; i++) {
                            UserInfo data = new UserInfo(TOTAL_LIST.getJSONObject(i));
                            data.CELL_TYPE = UserInfo.CELL_TYPE_SEARCH;
                            mAdapter.addItem(data);
                        }
                        isMore =  (TOTAL_LIST.length() < 50 ? false : true);
                    } else {                                                   // 친구 목록
                        if(PAGENO == 1) {
                            // 내 프로필 설정
                            userInfo = new UserInfo();
                            userInfo.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            userInfo.TITLE = NSBStringUtil.getStringResource(mContext, R.string.string_myprofile);
                            mAdapter.addItem(userInfo);
                            mAdapter.addItem(new UserInfo(jo.getJSONObject("PROFILE")));

                            // 즐겨 찾기 리스트 설정
                            userInfo = new UserInfo();
                            userInfo.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            userInfo.TITLE = String.format(getResources().getString(R.string.string_friends_f_header_favorite), jo.getJSONArray("FAVOR_LIST").length());
                            mAdapter.addItem(userInfo);
                            JSONArray FAVOR_LIST = jo.getJSONArray("FAVOR_LIST");
                            for (int i = 0, Size = FAVOR_LIST.length(); i < Size; i++) {
                                mAdapter.addItem(new UserInfo(FAVOR_LIST.getJSONObject(i)));
                            }

                            // mygroup users
                            if(jo.has("MYGROUP_LIST")) {
                                JSONArray MYGROUP_LIST = jo.getJSONArray("MYGROUP_LIST");
                                if(MYGROUP_LIST.length() > 0) {
                                    userInfo = new UserInfo();
                                    userInfo.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                                    userInfo.TITLE = NSBStringUtil.getStringResource(mContext, R.string.string_friends_mygroup);
                                    mAdapter.addItem(userInfo);

                                    for (int i=0, Size = MYGROUP_LIST.length();i<Size; i++)
                                    {
                                        UserInfo data = new UserInfo(MYGROUP_LIST.getJSONObject(i));
                                        data.CELL_TYPE = UserInfo.CELL_TYPE_MYGROUP;
                                        mAdapter.addItem(data);
                                    }
                                }
                            }

                            // 당직자 목록 설정
                            String sCount = "";
                            if(jo.has("DEPART_USER_COUNT")){
                                sCount = "(" + jo.getString("DEPART_USER_COUNT") + ")";
                            }

                            userInfo = new UserInfo();
                            userInfo.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            // Always uses the string_main_friend label plus the count and never
                            // reads CLEANNJ_DEPART_NAME.
                            userInfo.TITLE = NSBStringUtil.getStringResource(mContext, R.string.string_main_friend) + sCount;
                            mAdapter.addItem(userInfo);
                        }
                        // 하단 친구 설정
                        JSONArray DEPART_LIST = jo.getJSONArray("DEPART_LIST");
                        for (int i = 0, Size = DEPART_LIST.length(); i < Size; i++) {
                            if(!(new UserInfo(DEPART_LIST.getJSONObject(i)).NUR_UUID.equals(app.sessionManager.getUserUuid())))
                                mAdapter.addItem(new UserInfo(DEPART_LIST.getJSONObject(i)));
                        }
                        // Counts skipped own entries too, as in getSelectMemberHandler.
                        isMore = (DEPART_LIST.length() < 50 ? false : true);
                    }

                    updateAdapter();
                } catch (Exception e) {
                    NSBLog.Exception(e);
                } finally {
                    // reset the loading and refresh flags
                    isLoading = false;
                    isRefresh = false;
                }
            }
        }
    };

    @Override // when the favorite user is changed, refresh data
    public void onFavoriteUserChanged(UserInfo userInfo, boolean isFavorUser) {
        // Called by the profile popup when a favorite changes. It is ignored while a load is
        // running, and reloadData applies its own throttle.
        if( isLoading == false )
            reloadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends all three RxBinding subscriptions. An unsubscribed CompositeSubscription
        // immediately unsubscribes anything added to it later.
        subscriptions.unsubscribe();
    }

}
