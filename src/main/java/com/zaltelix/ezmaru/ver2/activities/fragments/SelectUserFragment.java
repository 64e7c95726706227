/*
 * Shows a paged, searchable list of users with checkboxes and keeps a set of selected users inside
 * the adapter. onCreate seeds the selection from the optional argument list. onViewCreated wires
 * the list, search field, search-type spinner, click toggling and load-more, then starts the first
 * load. loadData turns the field text, the spinner label and the page number into a UserInfo
 * request and sends it through one of two task manager calls, chosen by the load type. The shared
 * response handler appends header and user rows to the adapter. PAGENO, isLoading and isMore carry
 * paging state between the listeners, loadData and the handler.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.SearchTypeSpinnerAdapter;
import com.zaltelix.ezmaru.ver2.adapter.UserListAdapter;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.databinding.FragmentSelectUserBinding;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecoration;
import com.zaltelix.ezmaru.ver2.ui.TextWatcherAdapter;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectUserFragment extends NSBBasicFragment {

    /**
     * Both values are read back from the "loadtype" argument in loadData; any other value sends no
     * request at all.
     */
    public static final int LOADTYPE_NORMAL = 0;
    public static final int LOADTYPE_CHAT_INVITE = 1;

    FragmentSelectUserBinding binding;
    private String[] mSearchType;

    private UserListAdapter mAdapter;
    /**
     * Page being requested, starting at 1. reloadData resets it to 1, load-more advances it, and a
     * server error steps it back.
     */
    private int PAGENO = 1;
    /**
     * Set when a request goes out and cleared by either handler callback; load-more triggers are
     * ignored while it is set.
     */
    private boolean isLoading = false;
    /**
     * Set from each successful response: true only when the returned page held at least 50 rows,
     * the page size sent in loadData.
     */
    private boolean isMore = true;
    /**
     * True for one second after an accepted search key press, so repeated presses in that window
     * are ignored.
     */
    private boolean bSendEvent;

    public static SelectUserFragment newInstance(int loadType) {
        SelectUserFragment fragment = new SelectUserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("loadtype", loadType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The "extra" string is passed only to the chat-invite request in loadData.
     */
    public static SelectUserFragment newInstance(int loadType, String LIST_UUID) {
        SelectUserFragment fragment = new SelectUserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("loadtype", loadType);
        bundle.putString("extra", LIST_UUID);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The given users become preselected in onCreate.
     */
    public static SelectUserFragment newInstance(int loadType, String LIST_UUID, ArrayList<UserInfo> users) {
        SelectUserFragment fragment = new SelectUserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("loadtype", loadType);
        bundle.putString("extra", LIST_UUID);
        bundle.putSerializable("userlist", users);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new UserListAdapter(mContext);

        // Null when the fragment was built without a user list, which leaves the selection empty.
        ArrayList<UserInfo> users = (ArrayList<UserInfo>) getArguments().getSerializable("userlist");

        if(users != null) {
            if (users.size() > 0) {
                // The HashSet drops entries equal under UserInfo's equals and hashCode, so the
                // copy's order follows hash iteration rather than the input order.
                Set<UserInfo> myset = new HashSet<>(users);

                List<UserInfo> sublist = new ArrayList<>(myset);

                for (int i = 0; i < sublist.size(); i++) {
                    // The signed-in user is never preselected.
                    boolean isMe = sublist.get(i).NUR_UUID.equals(app.sessionManager.getUserUuid());
                    if (isMe)
                        continue;

                    // mSelectedUserHash, keyed by NUR_UUID, is the membership test, and
                    // mSelectedUserList holds the user objects; both are updated together. For
                    // input [A, me, A2], where A2 shares A's NUR_UUID, only one of A and A2 is
                    // added.
                    boolean contains = mAdapter.mSelectedUserHash.containsKey(sublist.get(i).NUR_UUID);
                    if(!contains) {
                        mAdapter.mSelectedUserList.add(sublist.get(i));
                        mAdapter.mSelectedUserHash.put(sublist.get(i).NUR_UUID, sublist.get(i).NUR_UUID);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_user, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.listview.setHasFixedSize(true);
        binding.listview.addItemDecoration(new DividerItemDecoration(mContext, 1));
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listview.setAdapter(mAdapter);

        binding.etName.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {

                if(bSendEvent)
                    return false;

                bSendEvent = true;
                // Clears the guard flag after 1000 ms on the main looper.
                Handler hander = new Handler();
                hander.postDelayed(() -> bSendEvent = false , 1000);

                String str = v.getEditableText().toString().trim();
                // When the length check rejects the trimmed text, nothing reloads, yet the action
                // is still reported as handled.
                if (NSBStringUtil.checkSearchValueLength(mContext, str)) {
                    reloadData();
                }
                return true;
            }
            return false;
        });

        binding.etName.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Fires when characters are removed from the start of the text and none are
                // inserted. Clearing "kim" gives start 0, before 3, count 0, so the unfiltered
                // lists reload; deleting only the first character matches too.
                if(before > 0 && count == 0 && start == 0){
                    reloadData();
                }
            }
        });

        // loadData maps the selected label back to a search code by comparing it with string
        // resources, so these labels must match those strings.
        mSearchType = getResources().getStringArray(R.array.user_search_type);
        SearchTypeSpinnerAdapter adapter = new SearchTypeSpinnerAdapter(mContext, android.R.layout.simple_spinner_dropdown_item,mSearchType);
        binding.spnSearchtype.setAdapter(adapter);
        binding.spnSearchtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                binding.etName.setHint(String.format(getResources().getString(R.string.string_spinner_search_hint), mSearchType[position]));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Starts on the first search type with an empty field, so the first response takes the
        // favorites and department branch of the handler.
        binding.spnSearchtype.setSelection(0);
        binding.etName.setText("");

        // Clicking a row toggles its NUR_UUID: it is removed from both the hash and the list when
        // present and added to both otherwise. The whole list is then redrawn so the checkboxes
        // follow.
        mAdapter.setOnRecyclerItemClickListener((recyclerAdapter, position) -> {
            UserInfo mUser = mAdapter.getItem(position);

            boolean contains = mAdapter.mSelectedUserHash.containsKey(mUser.NUR_UUID);
            if(contains) {
                mAdapter.mSelectedUserHash.remove(mUser.NUR_UUID);
                for(int i = 0; i< mAdapter.mSelectedUserList.size(); i++) {
                    if(mAdapter.mSelectedUserList.get(i).NUR_UUID.equals(mUser.NUR_UUID))
                        mAdapter.mSelectedUserList.remove(i);
                }
            }
            else
            {
                mAdapter.mSelectedUserHash.put(mUser.NUR_UUID, mUser.NUR_UUID);
                mAdapter.mSelectedUserList.add(mUser);
            }

            updateAdapter();
        });

        mAdapter.setOnRecyclerLoadMoreListener(recyclerAdapter -> {
            if (!isMore || isLoading) return;
            // Pre-increment, so loadData receives the next page number and stores it back into
            // PAGENO.
            loadData(++PAGENO);
        });

        reloadData();
    }

    private void loadData(int pageNo){
        isLoading = true;
        PAGENO = pageNo;

        UserInfo info = new UserInfo();
        info.PAGENO     = pageNo;
        info.PAGESIZE   = 50;
        // Sent untrimmed, unlike the text checked in the search action.
        info.SearchValue = binding.etName.getEditableText().toString();

        // Several labels share one code: the four office-phone labels give "officephone", the two
        // mobile labels give "phone", and both grade labels give "grade". An unmatched label
        // leaves SearchType as UserInfo initialises it.
        String stype = (String) binding.spnSearchtype.getSelectedItem();
        if (stype.equals(NSBStringUtil.getStringResource(mContext, R.string.string_nic)))
            info.SearchType = "nic";
        else if (stype.equals(NSBStringUtil.getStringResource(mContext, R.string.string_depart)))
            info.SearchType = "depart";
        else if (stype.equals(NSBStringUtil.getStringResource(mContext, R.string.string_account)))
            info.SearchType = "account";
        else if (stype.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone)) ||
                 stype.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_1)) ||
                 stype.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_2)) ||
                 stype.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_3)) )
            info.SearchType = "officephone";
        else if (stype.equals(NSBStringUtil.getStringResource(mContext, R.string.string_mobilephone)) ||
                 stype.equals(NSBStringUtil.getStringResource(mContext, R.string.string_mobilephone_2)) )
            info.SearchType = "phone";
        else if (stype.equals(NSBStringUtil.getStringResource(mContext, R.string.string_email)))
            info.SearchType = "email";
        else if (stype.equals(NSBStringUtil.getStringResource(mContext, R.string.string_grade)))
            info.SearchType = "grade";
        else if (stype.equals(NSBStringUtil.getStringResource(mContext, R.string.string_position)))
            info.SearchType = "position";
        else if (stype.equals(NSBStringUtil.getStringResource(mContext, R.string.string_grade_2)))
            info.SearchType = "grade";

        // A missing argument defaults to 0, the normal user list.
        int loadtype = getArguments().getInt("loadtype", 0);
        if(loadtype == LOADTYPE_NORMAL)
            app.taskManager.GetUserListTaskNew(mContext, info, getSelectMemberHandler);
        else if(loadtype == LOADTYPE_CHAT_INVITE)
            app.taskManager.GetChatInviteUserListTask(mContext, info, getArguments().getString("extra"),getSelectMemberHandler);
    }

    /**
     * Empties the list and redraws it before requesting page 1, so rows from the previous query
     * never mix with the new ones.
     */
    private void reloadData(){
        mAdapter.clear();
        updateAdapter();
        PAGENO = 1;
        loadData(PAGENO);
    }

    private void updateAdapter() {
        // Posted to the UI thread because it is also called from the response handler.
        getActivity().runOnUiThread(() -> mAdapter.notifyDataSetChanged());
    }

    public UserListAdapter getAdapter(){ return mAdapter; }

    /**
     * One handler serves both request kinds; it reads PAGENO to decide whether to add section
     * headers.
     */
    private NSBAsyncHttpResponseHandler getSelectMemberHandler = new NSBAsyncHttpResponseHandler() {

        @Override
        public void onServerErrorDetected(String msg) {
            synchronized (this) {
                // The failed page is requested again on the next load-more.
                if (PAGENO > 1) PAGENO--;
                isLoading = false;
            }
        }

        @Override
        public void onDataReceiveSuccess(JSONObject responseObject) {
            synchronized (this) {
                try {
                    // The branch follows the field text when the response arrives, not the text
                    // that was sent with the request.
                    if (binding.etName.getEditableText().toString().length() > 0) {
                        if (PAGENO == 1) {
                            UserInfo header = new UserInfo();
                            header.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            // Header text is formatted with the server's TOTAL_LIST_COUNT.
                            header.TITLE =  String.format(getResources().getString(R.string.string_friends_f_header_search), responseObject.getString("TOTAL_LIST_COUNT"));

                            mAdapter.addItem(header);
                        }

                        JSONArray total_list = responseObject.getJSONArray("TOTAL_LIST"); // 검색 리스트

                        for (int i = 0; i < total_list.length(); i++) {
                            UserInfo userinfo = new UserInfo(total_list.getJSONObject(i));
                            userinfo.CELL_TYPE = UserInfo.CELL_TYPE_SEARCH_HAS_CKB;

                            mAdapter.addItem(userinfo);
                        }

                        // A full page of 50 or more rows means another page may follow; a shorter
                        // page stops load-more.
                        isMore = total_list.length() >= 50;

                    } else {
                        // On page 1 the list gets a favorites header with the favorites count, the
                        // favorites, then a department header. That header has the
                        // DEPART_USER_COUNT appended in parentheses when present, e.g. "(12)".
                        // Later pages append only department rows.
                        if (PAGENO == 1) {
                            UserInfo header = new UserInfo();
                            header.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            header.TITLE = String.format(getResources().getString(R.string.string_friends_f_header_favorite), responseObject.getJSONArray("FAVOR_LIST").length());

                            mAdapter.addItem(header);

                            JSONArray favor_list = responseObject.getJSONArray("FAVOR_LIST"); // 즐겨찾기 리스트

                            for (int i = 0; i < favor_list.length(); i++) {
                                UserInfo userinfo = new UserInfo(favor_list.getJSONObject(i));
                                userinfo.CELL_TYPE = UserInfo.CELL_TYPE_HAS_CKB;

                                mAdapter.addItem(userinfo);
                            }

                            String countStr = responseObject.has("DEPART_USER_COUNT") ? "("+responseObject.getString("DEPART_USER_COUNT")+")" : "";
                            header = new UserInfo();
                            header.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            header.TITLE = NSBStringUtil.getStringResource(mContext, R.string.string_friends_departuser)+countStr;

                            mAdapter.addItem(header);
                        }

                        JSONArray depart_list = responseObject.getJSONArray("DEPART_LIST"); // 부서 리스트

                        for (int i = 0; i < depart_list.length(); i++) {
                            UserInfo userinfo = new UserInfo(depart_list.getJSONObject(i));
                            userinfo.CELL_TYPE = UserInfo.CELL_TYPE_HAS_CKB;
                            // Only department rows skip the signed-in user; favorite and search
                            // rows are added as received.
                            if (!userinfo.NUR_UUID.equals(app.sessionManager.getUserUuid())) {
                                mAdapter.addItem(userinfo);
                            }
                        }

                        isMore = depart_list.length() >= 50;
                    }
                    updateAdapter();
                } catch (Exception e) {
                    NSBLog.Exception(e);
                } finally {
                    isLoading = false;
                }
            }
        }
    };

}
