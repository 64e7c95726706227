/*
 * Shows a searchable, paged list of users with checkboxes and hands the selection back to the host
 * activity when OK is pressed. onResume restores the selection map from the "selectedUserHash"
 * argument and calls reloadData, which clears the rows and asks loadData for page 1. loadData
 * sends a request with the search text, a search type taken from the spinner label and a page size
 * of 50, and the response handler appends rows. Scrolling to the end asks for the next page, and
 * PAGENO, isLoading and isMore coordinate this. Row clicks, select-all and cancel all edit the
 * adapter's map, which is keyed by NUR_UUID and holds NUR_NIC.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.SearchTypeSpinnerAdapter;
import com.zaltelix.ezmaru.ver2.adapter.UserListAdapter;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseDialogFragment;
import com.zaltelix.ezmaru.ver2.databinding.DialogSelectUserBinding;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecorationNew;
import com.zaltelix.ezmaru.ver2.ui.TextWatcherAdapter;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.write.ISelectUserListener;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The host activity must implement ISelectUserListener, because onAttach casts it and fails
 * otherwise.
 */
public class SelectUserDialogFragment extends NSBBaseDialogFragment implements
        View.OnClickListener {

    /**
     * Set to the host activity in onAttach, and receives the selection map only when OK is
     * pressed.
     */
    private ISelectUserListener mListener;
    private UserListAdapter mAdapter;
    private DialogSelectUserBinding binding;
    private String[] mSearchType;
    private UserInfo user;

    /**
     * One-based page of the last request. reloadData resets it to 1, load-more increments it, and
     * a server error steps it back.
     */
    private int PAGENO = 1;
    /**
     * Stops load-more from sending a second page request while one is still in flight.
     */
    private boolean isLoading = false;
    /**
     * Stays true while the last page came back full. For example, 50 rows keeps paging on, while
     * 37 rows stops further load-more requests.
     */
    private boolean isMore = true;
    /**
     * Debounce flag for the keyboard search action. It is set when a search fires and cleared one
     * second later.
     */
    private boolean bSendEvent;

    // This event fires 1st, before creation of fragment or any views
    // The onAttach method is called when the Fragment instance is associated
    // with an Activity.
    // This does not mean the Activity is fully initialized.
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (ISelectUserListener) activity;

        } catch (ClassCastException e) {
            // Rethrown with a message naming the activity that lacks the listener interface.
            throw new ClassCastException(activity.toString()
                    + " must implement SelectUserDialogListener");
        }

    }

    // This event fires 2nd, before views are created for the fragment
    // The onCreate method is called when the Fragment instance is being
    // created, or re-created.
    // Use onCreate for any standard setup that does not require the activity
    // to be fully created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new UserListAdapter(mContext);
        user = new UserInfo();
    }

    // This event is triggered soon after onCreate
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Requesting a window feature has to happen before the dialog's content is set, so it
        // comes first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DialogSelectUserBinding.inflate(inflater, container, false);

        DividerItemDecorationNew dividerItemDecoration = new DividerItemDecorationNew(app.getApplicationContext());
        dividerItemDecoration.setDrawLineColor(1f, Color.parseColor("#efefef"));
        dividerItemDecoration.setOffsetItem(0, 0, 0, 0);
        binding.listview.addItemDecoration(dividerItemDecoration);

        binding.listview.setHasFixedSize(false);
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listview.setAdapter(mAdapter);

        binding.btnOk.setOnClickListener(this);
        binding.btnSelectAll.setOnClickListener(this);
        binding.btnSelectCancel.setOnClickListener(this);

        // search action on the keyboard, ignoring repeats within one second
        binding.etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Returning false while the flag is set leaves a repeated search press within
                    // the second unhandled.
                    if(bSendEvent)
                        return false;

                    bSendEvent = true;
                    android.os.Handler delayHandler = new android.os.Handler();
                    // The Handler binds to the looper of the thread running this listener and
                    // clears the flag after 1000 ms.
                    delayHandler.postDelayed(() -> bSendEvent = false, 1000);

                    // Reloads only when the trimmed text passes this length check. In both cases
                    // the search action counts as handled.
                    if(NSBStringUtil.checkSearchValueLength(mContext, v.getEditableText().toString().trim())) {
                        reloadData();
                    }
                    return true;
                }
                return false;
            }
        });

        // reload when the search text is cleared
        binding.etName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.onTextChanged(charSequence, i, i1, i2);
                // The arguments are start, before and count. Clearing "kim" gives start 0, before
                // 3, count 0, so the list reloads with no search text. Deleting just the first
                // character, start 0, before 1, count 0, also reloads.
                if (i1 > 0 && i2 == 0 && i == 0)
                    reloadData();
            }
        });

        mSearchType = getResources().getStringArray(com.zaltelix.ezmaru.ver2.R.array.user_search_type);
        SearchTypeSpinnerAdapter adapter = new SearchTypeSpinnerAdapter(
                mContext, android.R.layout.simple_spinner_dropdown_item,
                mSearchType);
        binding.spnSearchtype.setAdapter(adapter);
        binding.spnSearchtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // The hint is rebuilt from the format string and the chosen label each time the
                // search type changes.
                binding.etName.setHint(String.format(getResources().getString(R.string.string_spinner_search_hint), mSearchType[position]));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        // select first spinner item as default
        binding.spnSearchtype.setSelection(0);



        // On an empty field, before is 0, so the watcher above does not trigger a reload here.
        binding.etName.setText("");

        // A row click toggles the user. If NUR_UUID is already a key, it is removed from the map
        // and the list; otherwise it is added to both.
        mAdapter.setOnRecyclerItemClickListener((vv, position) -> {

                UserInfo ur = mAdapter.getItem(position);

                if(mAdapter.mSelectedUserHash.containsKey(ur.NUR_UUID)){
                    mAdapter.mSelectedUserHash.remove(ur.NUR_UUID);

                    for(int i = 0;i<mAdapter.mSelectedUserList.size(); i++){
                        if( mAdapter.mSelectedUserList.get(i).NUR_UUID.equals(ur.NUR_UUID)){
                            mAdapter.mSelectedUserList.remove(i);
                        }
                    }
                }else{
                    mAdapter.mSelectedUserHash.put(ur.NUR_UUID, ur.NUR_NIC);
                    mAdapter.mSelectedUserList.add(ur);
                }
                // Redraws the rows so the checkboxes match the changed map.
                updateAdapter();
        });

        mAdapter.setOnRecyclerLoadMoreListener(view -> {
            if(isMore && !isLoading) {
                // The pre-increment updates PAGENO before the call. After page 1, the next request
                // is for page 2.
                loadData(++PAGENO);
            }
        });

        return binding.getRoot();
    }

    // Restore the previously selected users and load the first page.
    @Override
    public void onResume() {
        super.onResume();
        LinkedHashMap<String, String> selectedUserHash = (LinkedHashMap<String, String>)getArguments().getSerializable("selectedUserHash");
        // From here the adapter uses the map from the arguments as its selection. Every resume
        // resets the selection to that map and reloads from page 1.
        mAdapter.mSelectedUserHash = selectedUserHash;

        reloadData();
    }

    private void loadData(int pageno) {
        // This is cleared in the finally block of onDataReceiveSuccess and in onServerErrorDetected.
        isLoading = true;
        // Stored so the response handler can tell page 1, which needs headers, from later pages.
        PAGENO = pageno;
        UserInfo ui = new UserInfo();
        ui.PAGENO = pageno;
        // Must stay equal to the 50 that the response handler compares against to set isMore.
        ui.PAGESIZE = 50;
        ui.SearchValue = binding.etName.getEditableText().toString();
        // The server key is chosen by comparing this label with string resources. Three
        // office-phone labels map to "officephone", two mobile labels to "phone", and two labels
        // to "grade". If no label matches, SearchType keeps UserInfo's default.
        String spinnerSearchValue = (String)binding.spnSearchtype.getSelectedItem();

        if(spinnerSearchValue.equals(NSBStringUtil.getStringResource(mContext, R.string.string_nic))){
            ui.SearchType = "nic";
        }
        else if(spinnerSearchValue.equals(NSBStringUtil.getStringResource(mContext, R.string.string_depart))){
            ui.SearchType = "depart";
        }
        else if(spinnerSearchValue.equals(NSBStringUtil.getStringResource(mContext, R.string.string_account))){
            ui.SearchType = "account";
        }
        else if(spinnerSearchValue.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone))
                || spinnerSearchValue.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_1))
                || spinnerSearchValue.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_2))
                || spinnerSearchValue.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_3))
        ){
            ui.SearchType = "officephone";
        }
        else if(spinnerSearchValue.equals(NSBStringUtil.getStringResource(mContext, R.string.string_mobilephone))
                || spinnerSearchValue.equals(NSBStringUtil.getStringResource(mContext, R.string.string_mobilephone_2))
        ){
            ui.SearchType = "phone";
        }
        else if(spinnerSearchValue.equals(NSBStringUtil.getStringResource(mContext, R.string.string_email))){
            ui.SearchType = "email";
        }
        else if(spinnerSearchValue.equals(NSBStringUtil.getStringResource(mContext, R.string.string_grade))){
            ui.SearchType = "grade";
        }
        else if(spinnerSearchValue.equals(NSBStringUtil.getStringResource(mContext, R.string.string_position))){
            ui.SearchType = "position";
        }
        else if(spinnerSearchValue.equals(NSBStringUtil.getStringResource(mContext, R.string.string_grade_2))){
            ui.SearchType = "grade";
        }

        // The request runs asynchronously, and its result arrives in getSelectMemberHandler.
        app.taskManager.GetUserListTaskNew(mContext, ui, getSelectMemberHandler);
    }

    private void reloadData() {
        // The rows are cleared and redrawn before the request, so old results do not stay on
        // screen while page 1 loads.
        mAdapter.clear();
        updateAdapter();
        PAGENO = 1;
        loadData(PAGENO);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnOk) {
            // Calls the overload below, which notifies the listener before closing.
            dismiss(Activity.RESULT_OK);
        } else if (id == R.id.btnSelectAll) {
            for(int i = 0;i < mAdapter.getItemCount(); i++){
                // Only rows already loaded into the adapter are added. Pages not yet fetched are
                // not. Header rows are skipped.
                if (mAdapter.getItem(i).CELL_TYPE == UserInfo.CELL_TYPE_HEADER)
                    continue;
                // Writes only the map, keyed by NUR_UUID, so an already selected user is just
                // overwritten.
                mAdapter.mSelectedUserHash.put(mAdapter.getItem(i).NUR_UUID, mAdapter.getItem(i).NUR_NIC);
            }
            mAdapter.notifyDataSetChanged();
        } else if (id == R.id.btnSelectCancel) {
            // Empties the shared selection map itself, so the map later handed to the listener is
            // also empty.
            mAdapter.mSelectedUserHash.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    // Pass the selected users to the listener on OK, then close the dialog.
    private void dismiss(int resultCode) {
        if(resultCode == Activity.RESULT_OK) {
            // Hands over the adapter's own map object, not a copy.
            mListener.onSelectUserListener(mAdapter.mSelectedUserHash);
        }
        dismiss();
    }


    // UPDATE LISTVIEW
    private void updateAdapter() {
        // Posts the refresh to the UI thread, which needs the fragment to still be attached to an
        // activity.
        getActivity().runOnUiThread(() -> mAdapter.notifyDataSetChanged());
    }

    // Default Service Call Handler
    private NSBAsyncHttpResponseHandler getSelectMemberHandler = new NSBAsyncHttpResponseHandler(){

        @Override
        public void onDataReceiveSuccess(JSONObject object) {
            // Locks on the handler object, so two responses never add rows at the same time.
            synchronized(this) {
                try {
                    // The field's text at response time decides the layout: search results when
                    // there is text, otherwise favourites plus department users.
                    if(binding.etName.getEditableText().toString().length() > 0) {
                        // Search result list
                        if(PAGENO == 1) {
                            UserInfo ui = new UserInfo();
                            ui.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            ui.TITLE = String.format(getResources().getString(R.string.string_friends_f_header_search), object.getString("TOTAL_LIST_COUNT"));
                            mAdapter.addItem(ui);
                        }

                        JSONArray ff_header = object.getJSONArray("TOTAL_LIST");
                        for (int i = 0; i < ff_header.length(); i++) {
                            UserInfo ui = new UserInfo(ff_header.getJSONObject(i));
                            ui.CELL_TYPE = UserInfo.CELL_TYPE_SEARCH_HAS_CKB;
                            mAdapter.addItem(ui);
                        }
                        // A full page of 50 means more may follow. Fewer ends paging.
                        isMore = ff_header.length() >= 50;
                    } else {
                        // Page 1 builds the favourites header with its count, the favourite rows,
                        // then the department header. Later pages add only department rows.
                        if(PAGENO == 1) {
                            // Favorite list
                            UserInfo ui = new UserInfo();
                            ui.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            ui.TITLE = String.format(getResources().getString(R.string.string_friends_f_header_favorite), Integer.valueOf(object.getJSONArray("FAVOR_LIST").length()));

                            mAdapter.addItem(ui);
                            JSONArray ff_list = object.getJSONArray("FAVOR_LIST");
                            for (int i = 0; i < ff_list.length(); i++) {
                                UserInfo ui2 = new UserInfo(ff_list.getJSONObject(i));
                                ui2.CELL_TYPE = UserInfo.CELL_TYPE_HAS_CKB;
                                mAdapter.addItem(ui2);
                            }

                            // Depart list
                            UserInfo ui3 = new UserInfo();
                            ui3.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            ui3.TITLE = NSBStringUtil.getStringResource(mContext, R.string.string_friends_departuser);
                            mAdapter.addItem(ui3);
                        }

                        JSONArray ff_list = object.getJSONArray("DEPART_LIST");
                        for (int i = 0; i < ff_list.length(); i++) {
                            UserInfo ui2 = new UserInfo(ff_list.getJSONObject(i));
                            ui2.CELL_TYPE = UserInfo.CELL_TYPE_HAS_CKB;

                            // skip the current user
                            if(!ui2.NUR_UUID.equals(app.sessionManager.getUserUuid())) {
                                mAdapter.addItem(ui2);
                            }
                        }
                        // Counts the raw array, including a skipped current user. A page of 50
                        // containing that user shows 49 rows and still sets isMore.
                        isMore = ff_list.length() >= 50;
                    }
                    updateAdapter();

                } catch (Exception e) {
                    // A parse error is only logged. Rows added before the error stay, and finally
                    // still clears isLoading.
                    NSBLog.Exception(e);
                } finally {
                    isLoading = false;
                }
            }
        }

        @Override
        public void onServerErrorDetected(String errorMessage) {
            // Step back to the failed page so a later scroll requests it again.
            if (PAGENO > 1)
                PAGENO--;
            isLoading = false;
        }
    };
}
