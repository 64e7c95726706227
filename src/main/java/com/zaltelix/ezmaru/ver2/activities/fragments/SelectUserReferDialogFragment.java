/*
 * Shows a selectable, paged list of users fetched from the server and returns the checked users to
 * the host activity when OK is pressed. onResume loads the preselected hash from the arguments
 * into the adapter and calls reloadData. reloadData cancels any pending request, clears the rows
 * and asks loadData for page 1. The response handler appends rows, and the adapter's load-more
 * callback requests later pages. With an empty search field, page 1 holds a favorites section and
 * a department section; with text, it holds one search-result section. PAGENO, isLoading and
 * isMore are shared by loadData, the handler and the load-more listener, which together keep one
 * page request in flight at a time.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.loopj.android.http.RequestHandle;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.SearchTypeSpinnerAdapter;
import com.zaltelix.ezmaru.ver2.adapter.UserReferListAdapter;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseDialogFragment;
import com.zaltelix.ezmaru.ver2.databinding.DialogSelectUserBinding;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecorationNew;
import com.zaltelix.ezmaru.ver2.ui.TextWatcherAdapter;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.write.ISelectUserReferListener;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Select User Dialog Fragment
 */
public class SelectUserReferDialogFragment extends NSBBaseDialogFragment
        implements View.OnClickListener {
    private DialogSelectUserBinding binding;
    private ISelectUserReferListener mListener;
    private UserInfo user;
    /**
     * Current 1-based page. loadData sets it, the load-more listener pre-increments it, and a
     * server error rolls it back.
     */
    private int PAGENO = 1;
    private UserReferListAdapter mAdapter;
    private String[] mSearchType;
    /**
     * Set true when a request is sent and cleared by the handler (success or error), so load-more
     * does not fire a second request for the same page.
     */
    private boolean isLoading = false;
    /**
     * True while the last page came back full (50 rows), meaning another page may exist.
     */
    private boolean isMore = true;
    /**
     * Debounce flag for the keyboard search action; it stays set for 1000 ms after a search.
     */
    private boolean bSendEvent;
    /**
     * Latest request, kept so reloadData can cancel it before starting over.
     */
    private RequestHandle mRequestHandle;



    private NSBAsyncHttpResponseHandler getSelectMemberHandler = new NSBAsyncHttpResponseHandler(){
        @Override
        public void onDataReceiveSuccess(JSONObject response) {
            synchronized(this){
                try{
                    // The branch depends on the field's text when the response arrives, not when
                    // the request was sent.
                    if(binding.etName.getEditableText().toString().length() > 0){

                        // The result header, with the server's total count, is added only once, on
                        // page 1.
                        if(PAGENO == 1){
                            UserInfo header = new UserInfo();
                            header.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            header.TITLE = String.format(getResources().getString(R.string.string_friends_f_header_search), response.getString("TOTAL_LIST_COUNT"));
                            mAdapter.addItem(header);
                        }
                        JSONArray arr = response.getJSONArray("TOTAL_LIST");
                        for(int i = 0; i < arr.length(); i++){
                            UserInfo u = new UserInfo(arr.getJSONObject(i));
                            u.CELL_TYPE = UserInfo.CELL_TYPE_SEARCH_HAS_CKB;
                            mAdapter.addItem(u);
                        }
                        // A full page means more may follow: 50 rows leaves load-more active, 37
                        // rows stops it. The 50 matches PAGESIZE in loadData.
                        isMore = arr.length() >= 50;
                    }else{
                        // With no search text, page 1 adds the favorites header and rows and then
                        // the department header. Later pages append only DEPART_LIST rows under
                        // that header.
                        if(PAGENO == 1){
                            UserInfo header = new UserInfo();
                            header.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            header.TITLE = String.format(getResources().getString(R.string.string_friends_f_header_favorite), response.getJSONArray("FAVOR_LIST").length());
                            mAdapter.addItem(header);

                            JSONArray arr = response.getJSONArray("FAVOR_LIST");
                            for(int i = 0; i < arr.length(); i++){
                                UserInfo u = new UserInfo(arr.getJSONObject(i));
                                u.CELL_TYPE = UserInfo.CELL_TYPE_HAS_CKB;
                                mAdapter.addItem(u);
                            }

                            header = new UserInfo();
                            header.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            header.TITLE = NSBStringUtil.getStringResource(mContext, R.string.string_friends_departuser);
                            mAdapter.addItem(header);
                        }

                        JSONArray arr = response.getJSONArray("DEPART_LIST");
                        for(int i = 0; i < arr.length(); i++){
                            UserInfo u = new UserInfo(arr.getJSONObject(i));
                            u.CELL_TYPE = UserInfo.CELL_TYPE_HAS_CKB;
                            // Leaves the signed-in user's own entry out of the department rows.
                            if(!u.NUR_UUID.equals(app.sessionManager.getUserUuid())) {
                                mAdapter.addItem(u);
                            }
                        }
                        // Counts the raw DEPART_LIST length before the own entry is removed, so a
                        // page of 50 still counts as full even if only 49 rows were added.
                        isMore = arr.length() >= 50;
                    }
                    // Refreshes through updateAdapter, so the change reaches the list on the UI
                    // thread.
                    updateAdapter();
                }catch(Exception e){
                    NSBLog.Exception(e);
                }finally{
                    // Cleared even when parsing throws, so load-more is not blocked for good.
                    isLoading = false;
                }
            }
        };
        @Override public void onServerErrorDetected(String error){
            // Undoes the load-more pre-increment so the next scroll retries the same page. For
            // example, if page 3 fails, PAGENO drops to 2 and the next load-more asks for 3 again.
            // Page 1 is never decremented.
            if(PAGENO > 1) PAGENO--;
            isLoading = false;
        };
    };

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        try{
            // The host activity must implement ISelectUserReferListener. Otherwise the cast
            // failure is rethrown with a message naming the activity.
            mListener = (ISelectUserReferListener) activity;
        }catch(ClassCastException e){
            throw new ClassCastException(activity.toString() + " must implement SelectUserDialogListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The adapter exists before the view is built. Its selection hash is replaced in onResume.
        mAdapter = new UserReferListAdapter(mContext);
        user = new UserInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Must run before the dialog's content is set, as Android requires of
        // requestWindowFeature.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DialogSelectUserBinding.inflate(inflater, container, false);

        DividerItemDecorationNew dividerItemDecoration = new DividerItemDecorationNew(app.getApplicationContext());
        dividerItemDecoration.setDrawLineColor(1, Color.parseColor("#efefef"));
        dividerItemDecoration.setOffsetItem(0, 0, 0, 0);
        binding.listview.addItemDecoration(dividerItemDecoration);
        binding.listview.setHasFixedSize(false);
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listview.setAdapter(mAdapter);

        binding.btnOk.setOnClickListener(this);
        binding.btnSelectAll.setOnClickListener(this);
        binding.btnSelectCancel.setOnClickListener(this);

        // The keyboard search action is accepted at most once per 1000 ms. The data reloads only
        // if checkSearchValueLength accepts the trimmed text. The event is consumed either way,
        // except when it is blocked by the debounce.
        binding.etName.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                if (bSendEvent){
                    return false;
                }
                bSendEvent = true;
                new Handler().postDelayed(() -> {
                    bSendEvent = false;
                }, 1000);
                if(NSBStringUtil.checkSearchValueLength(mContext, v.getEditableText().toString().trim())) {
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
                // Reloads when text at index 0 is deleted and nothing is inserted. This includes
                // clearing the field: deleting all of "kim" gives start 0, before 3, count 0. An
                // emptied field therefore shows the favorites and department lists again.
                if(before > 0 && count == 0 && start == 0){
                    reloadData();
                }
            }
        });

        // The selected label drives both the field hint and, in loadData, the search type sent to
        // the server.
        mSearchType = getResources().getStringArray(R.array.user_search_type);
        SearchTypeSpinnerAdapter adapter = new SearchTypeSpinnerAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, mSearchType);
        binding.spnSearchtype.setAdapter(adapter);
        binding.spnSearchtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                binding.etName.setHint(String.format(getResources().getString(R.string.string_spinner_search_hint), mSearchType[position]));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent){

            }
        });
        binding.spnSearchtype.setSelection(0);
        binding.etName.setText("");


        // Toggles a row. The adapter's hash (NUR_UUID to NUR_NIC) and its selected list are
        // updated together, so both add or both remove that user.
        mAdapter.setOnRecyclerItemClickListener((adapter1, position) -> {
            UserInfo item = mAdapter.getItem(position);
            if(mAdapter.mSelectedUserHash.containsKey(item.NUR_UUID)){
                mAdapter.mSelectedUserHash.remove(item.NUR_UUID);
                for(int i = 0; i < mAdapter.mSelectedUserList.size(); i++){
                    if(mAdapter.mSelectedUserList.get(i).NUR_UUID.equals(item.NUR_UUID)){
                        mAdapter.mSelectedUserList.remove(i);
                    }
                }
            }else{
                mAdapter.mSelectedUserHash.put(item.NUR_UUID, item.NUR_NIC);
                mAdapter.mSelectedUserList.add(item);
            }
            updateAdapter();
        });
        // Pre-increments PAGENO before requesting. The server-error handler undoes this on
        // failure.
        mAdapter.setOnRecyclerLoadMoreListener(adapter1 -> {
            if(isMore && !isLoading){
                loadData(++PAGENO);
            }
        });
        
        return binding.getRoot();
    }
    
    @Override
    public void onResume(){
        super.onResume();
        // Expects the arguments to carry a LinkedHashMap under "selectedUserHash". It becomes the
        // adapter's selection, so earlier picks show as checked. The list is reloaded from page 1
        // on every resume.
        LinkedHashMap records = (LinkedHashMap) getArguments().getSerializable("selectedUserHash");
        mAdapter.mSelectedUserHash = records;
        reloadData();
    }


    /**
     * Requests one page of 50 users for the current search text. The spinner's label is mapped to
     * a server search type by comparing it with string resources. Several office-phone and
     * mobile-phone labels map to a single type, and both grade labels map to "grade". If no label
     * matches, SearchType keeps whatever UserInfo starts with.
     */
    private void loadData(int pageNo){
        isLoading = true;
        PAGENO = pageNo;
        UserInfo obj = new UserInfo();
        obj.PAGENO = pageNo;
        obj.PAGESIZE = 50;
        obj.SearchValue = binding.etName.getEditableText().toString();

        String str = (String) binding.spnSearchtype.getSelectedItem();
        if(str.equals(NSBStringUtil.getStringResource(mContext, R.string.string_nic))){
            obj.SearchType = "nic";
        }else if(str.equals(NSBStringUtil.getStringResource(mContext, R.string.string_depart))){
            obj.SearchType = "depart";
        }else if(str.equals(NSBStringUtil.getStringResource(mContext, R.string.string_account))){
            obj.SearchType = "account";
        }else if(str.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone))
                || str.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_1))
                || str.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_2))
                || str.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_3))){
            obj.SearchType = "officephone";
        }else if(str.equals(NSBStringUtil.getStringResource(mContext, R.string.string_mobilephone))
                || str.equals(NSBStringUtil.getStringResource(mContext, R.string.string_mobilephone_2))){
            obj.SearchType = "phone";
        }else if(str.equals(NSBStringUtil.getStringResource(mContext, R.string.string_email))){
            obj.SearchType = "email";
        }else if(str.equals(NSBStringUtil.getStringResource(mContext, R.string.string_grade))){
            obj.SearchType = "grade";
        }else if(str.equals(NSBStringUtil.getStringResource(mContext, R.string.string_position))){
            obj.SearchType = "position";
        }else if(str.equals(NSBStringUtil.getStringResource(mContext, R.string.string_grade_2))){
            obj.SearchType = "grade";
        }
        // Kept so a later reloadData can cancel this request.
        mRequestHandle = app.taskManager.GetUserListTaskNew(mContext, obj, getSelectMemberHandler);
    }

    private void reloadData(){
        // Old rows are cleared and the view refreshed before page 1 is requested, so stale rows
        // are not shown while it loads. The request still in flight is cancelled, so its late
        // response is not added to the new list.
        if(mRequestHandle != null) mRequestHandle.cancel(true);
        mAdapter.clear();
        updateAdapter();
        PAGENO = 1;
        loadData(PAGENO);
    }

    @Override
    public void onClick(View view){
        int btnId = view.getId();

        if(btnId == R.id.btnOk){
            dismiss(Activity.RESULT_OK);
        }else if(btnId == R.id.btnSelectAll){
            // Adds every non-header row loaded so far to the selection hash, but not to
            // mSelectedUserList. Pages not yet loaded are not included.
            for(int i = 0; i < mAdapter.getItemCount(); i++){
                if(mAdapter.getItem(i).CELL_TYPE != UserInfo.CELL_TYPE_HEADER)
                    mAdapter.mSelectedUserHash.put(mAdapter.getItem(i).NUR_UUID, mAdapter.getItem(i).NUR_NIC);
            }
            mAdapter.notifyDataSetChanged();
        }else if(btnId == R.id.btnSelectCancel){
            // Empties only the hash. mSelectedUserList keeps its entries.
            mAdapter.mSelectedUserHash.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    private void dismiss(final int resultCode){
        // Only an OK result reports back, handing the listener the adapter's selection hash
        // itself.
        if(resultCode == Activity.RESULT_OK) mListener.onSelectUserReferListener(mAdapter.mSelectedUserHash);

        dismiss();
    }

    private void updateAdapter(){
        // Responses can arrive off the main thread, so the refresh is posted to the UI thread.
        getActivity().runOnUiThread(() -> {
            mAdapter.notifyDataSetChanged();
        });
    }
}
