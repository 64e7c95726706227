/*
 * Lets the user search for and pick users from a paged list, with a header and the
 * already-selected users at the top and server results below in pages of 50. The "loadtype"
 * argument picks which task sends the request and which of three handlers parses the reply.
 * Selection lives in the adapter's mSelectedUserList and mSelectedUserHash, which the onCreate
 * setup, the click listener and loadData all edit. PAGENO, isLoading and isMore are shared by
 * loadData, the load-more listener and the handlers. reloadData cancels the last request, clears
 * the rows and starts again at page 1.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.loopj.android.http.RequestHandle;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.SearchTypeSpinnerAdapter;
import com.zaltelix.ezmaru.ver2.adapter.UserListAdapter;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.databinding.FragmentSelectUserBinding;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecorationNew;
import com.zaltelix.ezmaru.ver2.ui.TextWatcherAdapter;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectUserNewFragment extends NSBBasicFragment {
    /**
     * Set in onCreateView. onViewCreated, loadData and every handler read the search field through
     * it, so none of them may run before the view exists.
     */
    FragmentSelectUserBinding binding;
    /**
     * Created in onCreate, before any view exists, so the preselected users can be put into its
     * selection list and hash first.
     */
    private UserListAdapter mAdapter;
    /**
     * Filled from a string array resource in onViewCreated. The spinner position indexes it to
     * build the search hint.
     */
    private String[] mSearchType;
    /**
     * True for 1000 ms after an accepted search key press. Further presses in that window are
     * ignored.
     */
    private boolean bSendEvent;
    /**
     * Current page, 1-based. loadData sets it, load-more increments it and a server error undoes
     * that increment. Handlers read it to decide whether to add the page-one headers.
     */
    private int PAGENO = 1;
    /**
     * Set in loadData and cleared in each handler's finally block or error callback. While it is
     * true, load-more requests do nothing.
     */
    private boolean isLoading = false;
    /**
     * Handlers set it to false when a page brings fewer than 50 rows, and load-more then stops.
     * reloadData does not reset it; the next page-one response recomputes it.
     */
    private boolean isMore = true;
    /**
     * Handle of the most recent request, kept so reloadData can cancel it.
     */
    private RequestHandle mRequestHandle;
    /**
     * Values stored under "loadtype". loadData compares against them to choose the task and
     * handler; 0 is also the default when the key is missing.
     */
    public static final int LOADTYPE_NORMAL = 0;
    public static final int LOADTYPE_CHAT_INVITE = 1;
    public static final int LOADTYPE_FRIEND_ADD = 2;
    public static final int LOADTYPE_FRIEND = 3;
    public static final int LOADTYPE_FRIEND_INVITE = 4;

    /**
     * Stores only the load type. "extra" is then missing, so the invite tasks get null, and
     * onCreate finds no "userlist" and preselects nobody.
     */
    public static SelectUserNewFragment newInstance(int LOAD_TYPE){
        SelectUserNewFragment fragment = new SelectUserNewFragment();
        Bundle args = new Bundle();
        args.putInt("loadtype", LOAD_TYPE);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * grpuu goes under "extra". loadData passes it only to the chat-invite and friend-invite
     * tasks.
     */
    public static SelectUserNewFragment newInstance(int LOAD_TYPE, String grpuu){
        SelectUserNewFragment fragment = new SelectUserNewFragment();
        Bundle args = new Bundle();
        args.putInt("loadtype", LOAD_TYPE);
        args.putString("extra", grpuu);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list is stored as a Serializable and read back in onCreate to seed the selection.
     */
    public static SelectUserNewFragment newInstance(int LOAD_TYPE, String grpuu, ArrayList<UserInfo> selectedList){
        SelectUserNewFragment fragment = new SelectUserNewFragment();
        Bundle args = new Bundle();
        args.putInt("loadtype", LOAD_TYPE);
        args.putString("extra", grpuu);
        args.putSerializable("userlist", selectedList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mAdapter = new UserListAdapter(mContext);

        // The cast is unchecked. A null or empty list leaves the selection empty.
        ArrayList<UserInfo> list = (ArrayList<UserInfo>) getArguments().getSerializable("userlist");
        if( list != null && list.size() > 0 )
        {
            // Duplicates are dropped by UserInfo equality, and the rebuilt list takes the set's
            // iteration order rather than the order passed in.
            HashSet<UserInfo> hs =  new HashSet<UserInfo>(list);
            list = new ArrayList<UserInfo>(hs);

            for(int i = 0; i < list.size(); i++) {
                // The signed-in user and any UUID already in the hash are skipped, so each UUID is
                // selected once. Example: [A, me, A2], where A2 has A's UUID: A is added and me
                // and A2 are skipped.
                if(!list.get(i).NUR_UUID.equals(app.sessionManager.getUserUuid()) && !mAdapter.mSelectedUserHash.containsKey(list.get(i).NUR_UUID))
                {
                    // The "SELECT_USER" tag tells the click listener that this entry also has its
                    // own adapter row to remove.
                    list.get(i).TYPE = "SELECT_USER";
                    mAdapter.mSelectedUserList.add(list.get(i));
                    mAdapter.mSelectedUserHash.put(list.get(i).NUR_UUID,list.get(i).NUR_UUID);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_user, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DividerItemDecorationNew dkp = new DividerItemDecorationNew(mContext);
        dkp.setDrawLineColor(1, Color.parseColor("#efefef"));
        dkp.setOffsetItem(0, 0,0, 0);

        binding.listview.addItemDecoration(dkp);
        binding.listview.setHasFixedSize(true);
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext ));
        binding.listview.setAdapter(mAdapter);

        // Handles only the IME search action. Returning false for other actions leaves them to the
        // default handling.
        binding.etName.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if(bSendEvent)
                    return false;
                bSendEvent = true;
                // new Handler() binds to this thread's looper, the UI thread here, and clears the
                // flag after one second.
                new Handler().postDelayed (() -> bSendEvent = false, 1000);
                String searchKey = textView.getEditableText().toString().trim();

                // searchKey is used only for this length check. loadData reads the field again
                // itself, untrimmed.
                boolean bResult = NSBStringUtil.checkSearchValueLength(mContext, searchKey);

                if(bResult)
                    reloadData();
                return true;
            }
            return false;
        });

        binding.etName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Fires when text starting at position 0 is deleted and nothing is inserted, for
                // example clearing the field or deleting its first character. The empty-text
                // reload brings back the default list.
                if(before > 0 && count == 0 && start == 0)
                    reloadData();
            }
        });

        // loadData maps the chosen label back to a server search code by comparing it with string
        // resources, so these labels must match those resources.
        mSearchType = getResources().getStringArray(R.array.user_search_type);
        SearchTypeSpinnerAdapter spinnerAdapter = new SearchTypeSpinnerAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, mSearchType);
        binding.spnSearchtype.setAdapter(spinnerAdapter);
        binding.spnSearchtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The hint names the selected search type, for example the label at index i put
                // into the hint format.
                binding.etName.setHint(String.format(getResources().getString(R.string.string_spinner_search_hint), mSearchType[i]));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Selecting the first type and clearing the text before the reloadData at the end makes
        // the first load an unfiltered one.
        binding.spnSearchtype.setSelection(0);

        binding.etName.setText("");

        // Toggles selection of the clicked row. An already-selected user is removed in place; a
        // new one is added and the list is rebuilt.
        mAdapter.setOnRecyclerItemClickListener((recyclerAdapter, position) -> {
            UserInfo info = mAdapter.getItem(position);

            // The hash is the membership test. The list is then searched by UUID to remove the
            // matching entry.
            if(mAdapter.mSelectedUserHash.containsKey(info.NUR_UUID)) {
                mAdapter.mSelectedUserHash.remove(info.NUR_UUID);

                for(int col = 0; col < mAdapter.mSelectedUserList.size(); col++) {
                    if (mAdapter.mSelectedUserList.get(col).NUR_UUID.equals(info.NUR_UUID)) {
                        // Only entries tagged "SELECT_USER" own a row in the selected section, so
                        // only they lose an adapter row. Other entries leave their result row in
                        // place.
                        if ("SELECT_USER".equals(mAdapter.mSelectedUserList.get(col).TYPE)) {
                            mAdapter.mSelectedUserList.remove(col);

                            // The adapter is laid out as one header row followed by
                            // mSelectedUserList in order. That is why adapter row col+1 matches
                            // list index col.
                            mAdapter.removeItemAtIndex(col+1);
                        } else {
                            mAdapter.mSelectedUserList.remove(col);
                        }

                        // The header title is reset to show the size of the remaining selection
                        // after each removal.
                        mAdapter.changeTitle(String.format("선택된 사용자 (%1$s명)", mAdapter.mSelectedUserList.size()));
                    }
                }

                updateAdapter();

            } else {
                // Hash and list are both updated so they stay in step. reloadData then rebuilds
                // page 1 so the header count and the selected section include this user.
                mAdapter.mSelectedUserHash.put(info.NUR_UUID, info.NUR_UUID);
                mAdapter.mSelectedUserList.add(info);
                reloadData();
            }
        });

        // Runs when the list reaches its end. It is ignored while a load is running or after the
        // last page.
        mAdapter.setOnRecyclerLoadMoreListener(recyclerAdapter -> {
            if(!isMore)
                return;
            else if(isLoading) {
                // Do not do anything...
            } else {
                // If this page fails, onServerErrorDetected decrements PAGENO again, so the next
                // scroll asks for the same page.
                PAGENO++;
                loadData(PAGENO);
            }
        });

        reloadData();
    }

    private void loadData(int pageno) {
        // Set before the request so a load-more during the wait does nothing.
        isLoading = true;
        PAGENO = pageno;
        UserInfo selected = new UserInfo();
        selected.PAGENO = pageno;
        // The handlers treat fewer than 50 rows as the last page, so this size and their checks
        // must stay equal.
        selected.PAGESIZE = 50;
        // Read untrimmed at call time. The handlers check the same field again when the reply
        // arrives.
        selected.SearchValue = this.binding.etName.getEditableText().toString();
        // Several labels map to one code, such as the office phone variants or both grade labels.
        // A label matching none leaves SearchType as this method found it.
        String searchType = (String) binding.spnSearchtype.getSelectedItem();
        if(searchType.equals(NSBStringUtil.getStringResource(this.mContext, R.string.string_nic))){
            selected.SearchType = "nic";
        } else if (searchType.equals(NSBStringUtil.getStringResource(this.mContext, R.string.string_depart))){
            selected.SearchType = "depart";
        } else if (searchType.equals(NSBStringUtil.getStringResource(this.mContext, R.string.string_account))){
            selected.SearchType = "account";
        } else if (searchType.equals(NSBStringUtil.getStringResource(this.mContext, R.string.string_officephone))||
                    searchType.equals(NSBStringUtil.getStringResource(this.mContext, R.string.string_officephone_1))||
                    searchType.equals(NSBStringUtil.getStringResource(this.mContext, R.string.string_officephone_2))||
                    searchType.equals(NSBStringUtil.getStringResource(this.mContext, R.string.string_officephone_3))){
            selected.SearchType = "officephone";
        } else if (searchType.equals(NSBStringUtil.getStringResource(this.mContext, R.string.string_mobilephone))||
                    searchType.equals(NSBStringUtil.getStringResource(this.mContext, R.string.string_mobilephone_2))){
            selected.SearchType = "phone";
        } else if (searchType.equals(NSBStringUtil.getStringResource(this.mContext, R.string.string_email))){
            selected.SearchType = "email";
        } else if (searchType.equals(NSBStringUtil.getStringResource(this.mContext, R.string.string_grade))){
            selected.SearchType = "grade";
        } else if (searchType.equals(NSBStringUtil.getStringResource(this.mContext, R.string.string_position))){
            selected.SearchType = "position";
        } else if (searchType.equals(NSBStringUtil.getStringResource(this.mContext, R.string.string_grade_2))) {
            selected.SearchType = "grade";
        } else if (searchType.equals(NSBStringUtil.getStringResource(this.mContext, R.string.string_hashtag_list))) {
            selected.SearchType = "hashtag";
        }
        // Built on every call but added only for page 1.
        UserInfo info = new UserInfo();
        info.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
        // The header row and the selected users are added only for the first page. CELL_TYPE 0
        // marks header rows and 7 marks user rows throughout this class.
        if (mAdapter.mSelectedUserList.size() < 1) {
            info.TITLE = getResources().getString(R.string.no_users_selected);
        } else {
            info.TITLE = String.format(mContext.getString(R.string.selected_user), mAdapter.mSelectedUserList.size());
        }

        // Page 1 puts the header first, then every selected user, each retagged with the checkbox
        // cell type and "SELECT_USER". Example: with 2 selected users, rows 0 to 2 are header,
        // user, user, and response rows follow from 3.
        if (pageno == 1) {
            this.mAdapter.addItem(info);

            for(int i = 0; i < mAdapter.mSelectedUserList.size() ; i++){
                mAdapter.mSelectedUserList.get(i).CELL_TYPE = UserInfo.CELL_TYPE_SEARCH_HAS_CKB;
                mAdapter.mSelectedUserList.get(i).TYPE = "SELECT_USER";
                this.mAdapter.addItem(mAdapter.mSelectedUserList.get(i));
            }
        }

        // A value outside the five constants sends no request, so mRequestHandle keeps the
        // previous handle and isLoading stays true.
        int nLoadType = getArguments().getInt("loadtype", 0);
        if(nLoadType == LOADTYPE_NORMAL) {
            // Normal and friend-add use the same task but different handlers, so they parse the
            // reply differently.
            mRequestHandle = app.taskManager.GetUserListTaskNew(mContext, selected, getSelectMemberHandler);
        } else if(nLoadType == LOADTYPE_CHAT_INVITE) {
            mRequestHandle = app.taskManager.GetChatInviteUserListTask(mContext, selected, getArguments().getString("extra"), getSelectMemberHandler);
        } else if(nLoadType == LOADTYPE_FRIEND_ADD) {
            mRequestHandle = app.taskManager.GetUserListTaskNew(mContext, selected, getSelectAddFriendMemberHandler);
        } else if(nLoadType == LOADTYPE_FRIEND) {
            mRequestHandle = app.taskManager.GetFriendListTask(mContext, selected, getSelectFriendMemberHandler);
        } else if(nLoadType == LOADTYPE_FRIEND_INVITE) {
            mRequestHandle = app.taskManager.GetFriendListTaskInvite(mContext, selected, getArguments().getString("extra"), getSelectFriendMemberHandler);
        }
    }

    private void reloadData() {
        // The adapter is cleared and PAGENO set to 1 before loading, so the handlers add their
        // first-page headers again. The request still in flight is cancelled, so its late
        // response is not added to the new list.
        if (mRequestHandle != null) mRequestHandle.cancel(true);
        mAdapter.clear();
        // Notifying now shows the emptied list before the new response arrives.
        updateAdapter();

        PAGENO = 1;
        loadData(1);
    }

    /**
     * Parses user-list replies. With search text it appends TOTAL_LIST rows. Without text, page 1
     * adds a favorites section and a department header, and every page appends DEPART_LIST rows.
     */
    private NSBAsyncHttpResponseHandler getSelectMemberHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onDataReceiveSuccess(JSONObject json) {
            // Locks the handler object itself, so two replies to this handler are not parsed at
            // once.
            synchronized(this) {
                try {
                    JSONArray list;
                    int nCnt;
                    JSONObject item;
                    // The branch follows the field's text when the reply arrives, not when the
                    // request was sent.
                    if(binding.etName.getEditableText().toString().length() > 0) {
                        if(PAGENO == 1) {
                            UserInfo info = new UserInfo();
                            info.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            // TOTAL_LIST_COUNT is read as a string and put in the search header.
                            info.TITLE = String.format(getResources().getString(R.string.string_friends_f_header_search), json.getString("TOTAL_LIST_COUNT"));

                            mAdapter.addItem(info);
                        }

                        list = json.getJSONArray("TOTAL_LIST");
                        nCnt = list.length();
                        for (int i = 0; i < nCnt; i++) {
                            item = list.getJSONObject(i);
                            UserInfo info = new UserInfo(item);
                            info.CELL_TYPE = UserInfo.CELL_TYPE_SEARCH_HAS_CKB;
                            info.TYPE = "SEARCH_USER";
                            mAdapter.addItem(info);
                        }

                        // Exactly 50 rows keeps isMore true. Example: 100 matches give pages of 50
                        // and 50, then an empty third page sets it false.
                        if(list.length() < 50) {
                            isMore = false;
                        } else {
                            isMore = true;
                        }
                    } else {
                        // The favorites section and the department header are added only with page
                        // 1. Later pages append department rows only.
                        if(PAGENO == 1) {
                            UserInfo info = new UserInfo();
                            info.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            info.TITLE = String.format(getResources().getString(R.string.string_friends_f_header_favorite), json.getJSONArray("FAVOR_LIST").length());

                            mAdapter.addItem(info);

                            JSONArray list2 = json.getJSONArray("FAVOR_LIST");
                            int nCnt2 = list2.length();
                            for (int i2 = 0; i2 < nCnt2; i2++) {
                                JSONObject item2 = list2.getJSONObject(i2);
                                UserInfo info2 = new UserInfo(item2);
                                info2.CELL_TYPE = UserInfo.CELL_TYPE_SEARCH_HAS_CKB;
                                info2.TYPE = "FAVOR_USER";
                                mAdapter.addItem(info2);
                            }


                            String headerBottom = "";
                            // The count suffix, such as "(12)", is added only when the reply has
                            // that key.
                            if(json.has("DEPART_USER_COUNT"))
                                headerBottom = "(" + json.getString("DEPART_USER_COUNT") + ")";

                            info = new UserInfo();
                            info.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            info.TITLE = NSBStringUtil.getStringResource(mContext, R.string.string_friends_departuser) + headerBottom;
                            mAdapter.addItem(info);
                        }

                        list = json.getJSONArray("DEPART_LIST");
                        nCnt = list.length();
                        for (int i = 0; i < nCnt; i++) {
                            item = list.getJSONObject(i);
                            UserInfo info = new UserInfo(item);
                            info.CELL_TYPE = UserInfo.CELL_TYPE_SEARCH_HAS_CKB;
                            info.TYPE = "DEPART_USER";
                            // The signed-in user is left out of department rows. Favorite rows are
                            // not filtered this way.
                            if(!info.NUR_UUID.equals(app.sessionManager.getUserUuid()))
                                mAdapter.addItem(info);
                        }
                        // Counts the raw array, so a skipped self row still counts toward the 50.
                        if(list.length() < 50) {
                            isMore = false;
                        } else {
                            isMore = true;
                        }
                    }

                    // One notify after all rows are added, posted to the UI thread.
                    updateAdapter();
                } catch (Exception e) {
                    // Any parse error is logged. Rows added before it stay in the adapter.
                    NSBLog.Exception(e);
                } finally {
                    isLoading = false;
                }

            }
        }

        @Override
        public void onServerErrorDetected(String resultMessage ) { if(PAGENO > 1) PAGENO--; isLoading = false; }
    };

    /**
     * Reply handler for the friend-add load type. Only the search-text case adds rows. With an
     * empty field nothing is added and isMore is left as it was, but the adapter is still notified
     * and isLoading cleared.
     */
    private NSBAsyncHttpResponseHandler getSelectAddFriendMemberHandler = new  NSBAsyncHttpResponseHandler() {
        @Override
        public void onDataReceiveSuccess(JSONObject json) {
            synchronized(this) {
                try {
                    if(binding.etName.getEditableText().toString().length() > 0) {
                        if(PAGENO == 1) {
                            UserInfo info = new UserInfo();
                            info.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            // Same search header as the other handlers, built from
                            // TOTAL_LIST_COUNT.
                            info.TITLE = String.format(getResources().getString(R.string.string_friends_f_header_search), json.getString("TOTAL_LIST_COUNT"));

                            mAdapter.addItem(info);
                        }

                        JSONArray list = json.getJSONArray("TOTAL_LIST");
                        int nCnt = list.length();
                        for (int i = 0; i < nCnt; i++) {
                            JSONObject item = list.getJSONObject(i);
                            UserInfo info = new UserInfo(item);
                            info.CELL_TYPE = UserInfo.CELL_TYPE_SEARCH_HAS_CKB;
                            info.TYPE = "SEARCH_USER";
                            mAdapter.addItem(info);
                        }

                        // Same 50-row rule as loadData's PAGESIZE.
                        if(list.length() < 50) {
                            isMore = false;
                        } else {
                            isMore = true;
                        }
                    }

                    updateAdapter();
                } catch (Exception e) {
                    NSBLog.Exception(e);
                } finally {
                    isLoading = false;
                }
            }
        }

        @Override
        public void onServerErrorDetected(String resultMessage ) { if(PAGENO > 1) PAGENO--; isLoading = false; }
    };

    /**
     * Reply handler for both friend load types. Search text gives the same TOTAL_LIST rows as the
     * member handler; an empty field gives only a friend header and DEPART_LIST rows, with no
     * favorites section.
     */
    private NSBAsyncHttpResponseHandler getSelectFriendMemberHandler = new  NSBAsyncHttpResponseHandler() {
        @Override
        public void onDataReceiveSuccess(JSONObject json) {
            synchronized(this) {
                try {
                    JSONArray list;
                    int nCnt;
                    JSONObject item;
                    if(binding.etName.getEditableText().toString().length() > 0) {
                        if(PAGENO == 1) {
                            UserInfo hInfo = new UserInfo();
                            hInfo.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            hInfo.TITLE = String.format(getResources().getString(R.string.string_friends_f_header_search), json.getString("TOTAL_LIST_COUNT"));

                            mAdapter.addItem(hInfo);
                        }

                        list = json.getJSONArray("TOTAL_LIST");
                        nCnt = list.length();

                        for (int i = 0; i < nCnt; i++) {
                            item = list.getJSONObject(i);
                            UserInfo info = new UserInfo(item);
                            info.CELL_TYPE = UserInfo.CELL_TYPE_SEARCH_HAS_CKB;
                            info.TYPE = "SEARCH_USER";
                            mAdapter.addItem(info);
                        }

                        if(list.length() < 50) {
                            isMore = false;
                        } else {
                            isMore = true;
                        }
                    } else {
                        if(PAGENO == 1) {
                            String headerBottom = "";
                            if(json.has("DEPART_USER_COUNT"))
                                headerBottom = "(" + json.getString("DEPART_USER_COUNT") + ")";

                            UserInfo hInfo = new UserInfo();
                            hInfo.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            // The friend label takes the optional department count suffix, as in
                            // the member handler.
                            hInfo.TITLE = NSBStringUtil.getStringResource(mContext, R.string.string_main_friend) + headerBottom;

                            mAdapter.addItem(hInfo);
                        }

                        list = json.getJSONArray("DEPART_LIST");
                        nCnt = list.length();

                        for (int i = 0; i < nCnt; i++) {
                            item = list.getJSONObject(i);
                            UserInfo info = new UserInfo(item);
                            info.CELL_TYPE = UserInfo.CELL_TYPE_SEARCH_HAS_CKB;
                            info.TYPE = "DEPART_USER";
                            // The signed-in user is left out, as in the member handler.
                            if(!info.NUR_UUID.equals(app.sessionManager.getUserUuid()))
                                mAdapter.addItem(info);
                        }
                        // Fewer than 50 rows ends paging; the raw array length is used.
                        if(list.length() < 50) {
                            isMore = false;
                        } else {
                            isMore = true;
                        }
                    }

                    updateAdapter();
                } catch (Exception e) {
                    NSBLog.Exception(e);
                } finally {
                    // Cleared in finally so a parse error does not block load-more for good.
                    isLoading = false;
                }
            }
        }

        @Override
        public void onServerErrorDetected(String resultMessage ) { if(PAGENO > 1) PAGENO--; isLoading = false; }
    };

    /**
     * Called from listeners and from reply handlers. runOnUiThread runs the notify at once on the
     * UI thread or posts it there from another thread.
     */
    public void updateAdapter() {
        getActivity().runOnUiThread(() -> mAdapter.notifyDataSetChanged());
    }

    /**
     * Returns the live adapter, so callers see and can change its selection list and hash
     * directly.
     */
    public UserListAdapter getAdapter() {
        return mAdapter;
    }
}
