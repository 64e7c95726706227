/*
 * Shows a dialog for searching a paged user directory and ticking users, then hands the ticked set
 * back to the host activity. Each resume takes the earlier selection from the "selectedUserHash"
 * argument and calls reloadData, which clears the list and requests page 1. The response handler
 * appends header and user rows and sets isMore, and the adapter's load-more callback asks for the
 * next page while isMore holds and no request is running. PAGENO, isLoading and isMore are shared
 * by the request code and the handler. Pressing OK passes the adapter's selection map to the
 * listener before dismissing.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.SearchTypeSpinnerAdapter;
import com.zaltelix.ezmaru.ver2.adapter.UserHiddenListAdapter;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseDialogFragment;
import com.zaltelix.ezmaru.ver2.databinding.DialogSelectUserBinding;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecorationNew;
import com.zaltelix.ezmaru.ver2.ui.TextWatcherAdapter;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.write.ISelectUserHiddenListener;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectUserHiddenDialogFragment extends NSBBaseDialogFragment implements View.OnClickListener {

    /**
     * Host activity, cast in onAttach; it receives the selection map when OK is pressed.
     */
    private ISelectUserHiddenListener mListener;
    private UserHiddenListAdapter mAdapter;

    private UserInfo user;

    private DialogSelectUserBinding binding;
    /**
     * Current 1-based page; set by loadData and moved back by one on a server error so the failed
     * page is requested again.
     */
    private int PAGENO = 1;

    /**
     * True from loadData until the handler finishes, which blocks overlapping load-more requests.
     */
    private boolean isLoading = false;
    /**
     * Cleared once a page returns fewer than 50 rows, the PAGESIZE sent in loadData.
     */
    private boolean isMore = true;

    /**
     * Debounce flag for the keyboard search action; it is cleared one second after being set.
     */
    private boolean bSendEvent;
    /**
     * Spinner labels from resources; loadData maps the selected label back to a search key.
     */
    private String[] mSearchType;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        try {
            // If the activity does not implement the listener, the cast failure is rethrown with a
            // message naming the activity.
            mListener = (ISelectUserHiddenListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString() + " must implement SelectUserDialogListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is built here so it exists before onCreateView attaches its listeners and
        // before onResume replaces its selection map.
        mAdapter = new UserHiddenListAdapter(mContext);
        user = new UserInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DialogSelectUserBinding.inflate(inflater, container, false);

        DividerItemDecorationNew divider = new DividerItemDecorationNew(mContext);
        divider.setDrawLineColor(1.0f, Color.parseColor("#efefef"));
        divider.setOffsetItem(0, 20, 0, 20);

        binding.listview.addItemDecoration(divider);
        binding.listview.setHasFixedSize(false);
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listview.setAdapter(mAdapter);
        binding.btnOk.setOnClickListener(this);
        binding.btnSelectAll.setOnClickListener(this);
        binding.btnSelectCancel.setOnClickListener(this);
        binding.etName.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){

                // Ignore repeated search actions within one second
                if (bSendEvent) return false;
                bSendEvent = true;
                // Clears the flag after 1000 ms; for example, a search at 0 ms runs, a second
                // press at 500 ms returns false, and a press at 1200 ms searches again.
                new Handler().postDelayed(() -> bSendEvent = false, 1000);
                String positionName = v.getEditableText().toString().trim();

                // The trimmed text is used only for this length check, because loadData reads the
                // field again itself.
                if(NSBStringUtil.checkSearchValueLength(mContext, positionName))
                    reloadData();

                return true;
            }

            return false;
        });

        binding.etName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                // Reloads when the field becomes empty from position 0; deleting all of "kim" in
                // one edit gives start 0, before 3, count 0, so the unfiltered list is shown
                // again.
                if(before > 0 && count == 0 && start == 0)
                    reloadData();
            }
        });

        mSearchType = getResources().getStringArray(R.array.user_search_type);

        SearchTypeSpinnerAdapter adapter = new SearchTypeSpinnerAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, mSearchType);

        binding.spnSearchtype.setAdapter(adapter);
        binding.spnSearchtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The hint is a format string filled with the selected label, so it names the
                // field being searched.
                binding.etName.setHint(String.format(getResources().getString(R.string.string_spinner_search_hint), mSearchType[position]));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.spnSearchtype.setSelection(0);
        // Setting an empty field to empty gives before 0, so the watcher does not reload here.
        binding.etName.setText("");

        mAdapter.setOnRecyclerItemClickListener((v, position) -> {

            // A click toggles the user's membership, keyed by NUR_UUID, in both the selection map
            // and the selection list.
            UserInfo info = mAdapter.getItem(position);

            if(mAdapter.mSelectedUserHash.containsKey(info.NUR_UUID)){

                mAdapter.mSelectedUserHash.remove(info.NUR_UUID);

                for(int i=0;i<mAdapter.mSelectedUserList.size();i++)
                    if(mAdapter.mSelectedUserList.get(i).NUR_UUID.equals(info.NUR_UUID))
                        mAdapter.mSelectedUserList.remove(i);
            }
            else{

                // The map stores UUID to NUR_NIC, which is the form handed to the listener.
                mAdapter.mSelectedUserHash.put(info.NUR_UUID, info.NUR_NIC);
                mAdapter.mSelectedUserList.add(info);
            }

            updateAdapter();
        });

        // The pre-increment raises PAGENO before the call; the server-error path lowers it again
        // if this page fails.
        mAdapter.setOnRecyclerLoadMoreListener(v ->  {
            if(isMore && !isLoading){
                loadData(++PAGENO);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The argument must be a LinkedHashMap under "selectedUserHash"; each resume assigns it
        // again as the adapter's selection and reloads from page 1.
        LinkedHashMap<String, String> orgHash = (LinkedHashMap<String, String>) getArguments().getSerializable("selectedUserHash");

        mAdapter.mSelectedUserHash = orgHash;

        reloadData();
    }

    private void loadData(int pageNo){

        // Set before the request so that load-more callbacks arriving meanwhile are ignored.
        isLoading = true;
        this.PAGENO = pageNo;

        UserInfo info = new UserInfo();
        info.PAGENO = pageNo;
        // Page size 50 matches the threshold the handler uses to decide whether more pages exist.
        info.PAGESIZE = 50;
        info.SearchValue = binding.etName.getEditableText().toString();

        // The localized label is mapped to a server key; several labels share a key, such as four
        // office-phone labels to "officephone" and two grade labels to "grade". If none match,
        // SearchType keeps the UserInfo default.
        String selectType = (String) binding.spnSearchtype.getSelectedItem();

        if(selectType.equals(NSBStringUtil.getStringResource(mContext, R.string.string_nic)))
            info.SearchType = "nic";
        else if(selectType.equals(NSBStringUtil.getStringResource(mContext, R.string.string_depart)))
            info.SearchType = "depart";
        else if(selectType.equals(NSBStringUtil.getStringResource(mContext, R.string.string_account)))
            info.SearchType = "account";
        else if(selectType.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone)) ||
                selectType.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_1)) ||
                selectType.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_2)) ||
                selectType.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_3)))
            info.SearchType = "officephone";
        else if(selectType.equals(NSBStringUtil.getStringResource(mContext, R.string.string_mobilephone)) ||
                selectType.equals(NSBStringUtil.getStringResource(mContext, R.string.string_mobilephone_2)))
            info.SearchType = "phone";
        else if(selectType.equals(NSBStringUtil.getStringResource(mContext, R.string.string_email)))
            info.SearchType = "email";
        else if(selectType.equals(NSBStringUtil.getStringResource(mContext, R.string.string_grade)))
            info.SearchType = "grade";
        else if(selectType.equals(NSBStringUtil.getStringResource(mContext, R.string.string_position)))
            info.SearchType = "position";
        else if(selectType.equals(NSBStringUtil.getStringResource(mContext, R.string.string_grade_2)))
            info.SearchType = "grade";


        // The request is handed to the task manager, and the result comes back through
        // getSelectMemberHandler.
        app.taskManager.GetUserListTaskNew(mContext, info, getSelectMemberHandler);
    }

    private NSBAsyncHttpResponseHandler getSelectMemberHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String errorMessage)
        {
            // Page 1 is not lowered; for example, a failed page 3 sets PAGENO to 2, so the next
            // load-more requests 3 again.
            if(PAGENO > 1) PAGENO--;
            isLoading = false;
        }

        @Override
        public void onDataReceiveSuccess(final JSONObject jsonInput)
        {
            // Locks on the handler object itself, because inside this anonymous class this refers
            // to the handler.
            synchronized(this)
            {
                try
                {
                    // The branch depends on the search text when the response arrives, not when
                    // the request was sent.
                    if(binding.etName.getEditableText().toString().length() > 0){
                        if(PAGENO == 1){
                            UserInfo cell = new UserInfo();
                            cell.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            // Page 1 of a search gets a header showing the server's
                            // TOTAL_LIST_COUNT; later pages only append rows.
                            cell.TITLE = String.format(getResources().getString(R.string.string_friends_f_header_search), jsonInput.getString("TOTAL_LIST_COUNT"));
                            mAdapter.addItem(cell);
                        }

                        JSONArray tempArray = jsonInput.getJSONArray("TOTAL_LIST");

                        for(int i=0;i<tempArray.length();i++){
                            UserInfo ui = new UserInfo(tempArray.getJSONObject(i));
                            ui.CELL_TYPE = UserInfo.CELL_TYPE_SEARCH_HAS_CKB;
                            mAdapter.addItem(ui);
                        }

                        // Based on the raw TOTAL_LIST length, so exactly 50 rows keeps paging on
                        // even if the next page is empty.
                        isMore = tempArray.length() < 50 ? false : true;
                    }
                    else{
                        // With no search text, page 1 adds a favorites header and rows, then a
                        // department header; later pages append DEPART_LIST only.
                        if(PAGENO == 1){
                            UserInfo cell = new UserInfo();
                            cell.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            cell.TITLE = String.format(getResources().getString(R.string.string_friends_f_header_favorite), jsonInput.getJSONArray("FAVOR_LIST").length() );
                            mAdapter.addItem(cell);

                            JSONArray tempArray = jsonInput.getJSONArray("FAVOR_LIST");

                            for(int i=0;i<tempArray.length(); i++){
                                UserInfo ui = new UserInfo(tempArray.getJSONObject(i));
                                ui.CELL_TYPE = UserInfo.CELL_TYPE_HAS_CKB;
                                mAdapter.addItem(ui);
                            }

                            cell = new UserInfo();
                            cell.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            cell.TITLE = NSBStringUtil.getStringResource(mContext, R.string.string_friends_departuser);
                            mAdapter.addItem(cell);
                        }

                        JSONArray tempArray = jsonInput.getJSONArray("DEPART_LIST");

                        for(int i=0;i<tempArray.length(); i++){
                            UserInfo ui = new UserInfo(tempArray.getJSONObject(i));
                            ui.CELL_TYPE = UserInfo.CELL_TYPE_HAS_CKB;
                            // Skips the signed-in user's own row. isMore still uses the raw array
                            // length, so 50 rows that include the user show 49 and keep paging.
                            if(ui.NUR_UUID.equals(app.sessionManager.getUserUuid()))
                                continue;
                            mAdapter.addItem(ui);
                        }

                        isMore = tempArray.length() < 50 ? false : true;
                    }

                    updateAdapter();

                }
                catch (Exception ex)
                {
                    // Parsing errors are logged, and rows already added by this response stay in
                    // the list.
                    NSBLog.Exception(ex);
                }
                finally {
                    // Runs on success and on any caught error, so a bad response does not block
                    // later loads.
                    isLoading = false;
                }
            }
        }
    };

    private void reloadData(){

        // The list is cleared and refreshed before the new request, so stale rows never mix with
        // page 1 of the new query.
        mAdapter.clear();
        updateAdapter();
        PAGENO = 1;
        loadData(1);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if(id == R.id.btnOk){
            dismiss(DialogInterface.BUTTON_POSITIVE);
        }
        else if(id == R.id.btnSelectAll){

            // Only rows from pages loaded so far are added, and header rows are skipped because
            // they are not users.
            for(int i=0;i<mAdapter.getItemCount();i++){
                if(mAdapter.getItem(i).CELL_TYPE != UserInfo.CELL_TYPE_HEADER)
                    mAdapter.mSelectedUserHash.put( mAdapter.getItem(i).NUR_UUID, mAdapter.getItem(i).NUR_NIC );
            }
            mAdapter.notifyDataSetChanged();
        }
        else if(id == R.id.btnSelectCancel){
            // Clears every ticked user, including any that came from the argument map.
            mAdapter.mSelectedUserHash.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    private void dismiss(int type){

        if(type == DialogInterface.BUTTON_POSITIVE){
            // Only the positive path reports the selection; dismissing by other means returns
            // nothing to the listener.
            mListener.onSelectUserHiddenListener(mAdapter.mSelectedUserHash);
        }

        dismiss();
    }

    private void updateAdapter(){

        // Posts the refresh to the UI thread so that both the response handler and the UI
        // callbacks can call it.
        getActivity().runOnUiThread(() -> {
            mAdapter.notifyDataSetChanged();
        });
    }
}
