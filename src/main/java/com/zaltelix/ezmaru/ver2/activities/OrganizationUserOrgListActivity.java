/*
 * Hosts a UserListFragment for one department with a search bar whose spinner chooses which field
 * to search. The activity owns the selection list. Every new fragment receives it, and the
 * fragment reports each check and uncheck back through setSelectUser and removeSelectUser. The
 * list is saved across recreation and returned by the OK button. Each search replaces the
 * fragment, and the selection survives because it lives here rather than in the fragment.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.UserListFragment;
import com.zaltelix.ezmaru.ver2.adapter.SearchTypeSpinnerAdapter;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityOrganizationUserOrgListBinding;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.ArrayList;

/**
 * Picks users of one department for SelectOrgActivity. It receives "code", "title" and the
 * selection so far as "selectUserList", keeps that list in step with the checks made in the list
 * fragment (setSelectUser / removeSelectUser), and returns it as "selectUserList" with RESULT_OK.
 */
public class OrganizationUserOrgListActivity extends NSBBasicActivity implements View.OnClickListener {

    private ActivityOrganizationUserOrgListBinding binding;
    private UserListFragment mFragment;
    /**
     * Held across searches and recreation, and handed to each new fragment so rows already chosen
     * show as checked.
     */
    private ArrayList<UserInfo> selectUserList;
    /**
     * Labels from the user_search_type array; index i matches spinner position i.
     */
    private String[] mSearchType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_organization_user_org_list);
        if (binding.toolbar != null) {
            setSupportActionBar(binding.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            setTitle(getIntent().getStringExtra("title"));
        }

        // Users picked in other departments stay in this list, so the result carries the whole
        // selection, not only this department's part.
        selectUserList = (ArrayList<UserInfo>) (savedInstanceState != null
                ? savedInstanceState.getSerializable("selectUserList")
                : getIntent().getSerializableExtra("selectUserList"));
        // Null when the caller passed no list or the saved state lacks one. An empty list keeps
        // the add, remove and result paths free of null checks.
        if (selectUserList == null) {
            selectUserList = new ArrayList<UserInfo>();
        }

        mSearchType = getResources().getStringArray(R.array.user_search_type);
        SearchTypeSpinnerAdapter adapter = new SearchTypeSpinnerAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, mSearchType);
        binding.spnSearchtype.setAdapter(adapter);
        binding.spnSearchtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The hint comes from the string_spinner_search_hint format, filled with the label
                // at the selected position.
                binding.etName.setHint(String.format(getResources().getString(R.string.string_spinner_search_hint), mSearchType[position]));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.spnSearchtype.setSelection(0);

        // Only the IME search action is consumed, by returning true. Other actions return false
        // and keep their default handling.
        binding.etName.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                // Surrounding spaces are trimmed, so a word of only spaces counts as empty.
                String searchValue = binding.etName.getEditableText().toString().trim();
                // An empty word lists the whole department again.
                if (searchValue.isEmpty() || NSBStringUtil.checkSearchValueLength(mContext, searchValue)) {
                    // A non-empty word is searched only when checkSearchValueLength returns true;
                    // otherwise the current list stays.
                    loadUserList(getSearchType(), searchValue);
                }
                return true;
            }
            return false;
        });

        binding.btnSelectedOK.setOnClickListener(this);

        // The first load has no search type or word, so it shows the whole department.
        loadUserList("", "");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored at the start of onCreate ahead of the intent extra, so checks made before
        // recreation are kept.
        outState.putSerializable("selectUserList", selectUserList);
    }

    /**
     * A new fragment per search, seeded with the current selection so checked rows stay checked.
     */
    private void loadUserList(String searchType, String searchValue) {
        // replace drops the previous fragment, so only the latest search's rows are shown, while
        // selectUserList carries the checks over.
        mFragment = UserListFragment.newInstance(UserListFragment.LOADTYPE_ORG_NEW, getIntent().getStringExtra("code"), selectUserList, searchType, searchValue);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragmentLayout, mFragment);
        ft.commit();
    }

    /**
     * Maps the selected spinner label to the server's search key, as OrgFragment does.
     */
    private String getSearchType() {
        // The spinner item is a display label, so it is compared against the localized string
        // resources to find the server key.
        String item = (String) binding.spnSearchtype.getSelectedItem();
        // Stays "" when no label matches.
        String searchType = "";
        if (item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_nic))) {
            searchType = "nic";
        } else if (item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_depart))) {
            searchType = "depart";
        } else if (item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_account))) {
            searchType = "account";
        } else if (item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone)) ||
                item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_1)) ||
                item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_2)) ||
                item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_3))) {
            // Several office phone labels share one key. For example, the label from
            // string_officephone_2 gives "officephone".
            searchType = "officephone";
        } else if (item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_mobilephone)) ||
                item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_mobilephone_2))) {
            searchType = "phone";
        } else if (item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_email))) {
            searchType = "email";
        } else if (item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_grade))) {
            searchType = "grade";
        } else if (item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_position))) {
            searchType = "position";
        } else if (item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_grade_2))) {
            // string_grade_2 maps to the same "grade" key as string_grade.
            searchType = "grade";
        }
        return searchType;
    }

    /**
     * Called by UserListFragment when a row is checked. A user already in the list is not added
     * twice.
     */
    public void setSelectUser(UserInfo userInfo) {
        // Users are compared by NUR_UUID, not by object identity. Checking a user already in the
        // list, for example one restored from another department, changes nothing.
        for (int i = 0; i < selectUserList.size(); i++) {
            if (selectUserList.get(i).NUR_UUID.equals(userInfo.NUR_UUID)) {
                return;
            }
        }
        selectUserList.add(userInfo);
    }

    /**
     * Called by UserListFragment when a row is unchecked.
     */
    public void removeSelectUser(UserInfo userInfo) {
        // The loop runs backwards so remove(i) does not shift entries it has not yet visited, and
        // every entry with the same UUID is removed. For example, [A, B, A] minus A removes index
        // 2, then index 0, leaving [B].
        for (int i = selectUserList.size() - 1; i >= 0; i--) {
            if (selectUserList.get(i).NUR_UUID.equals(userInfo.NUR_UUID)) {
                selectUserList.remove(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only this OK button sets a result. Leaving any other way sets none here, so the caller
        // keeps its earlier selection.
        if (v.getId() == R.id.btnSelectedOK) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The list travels as a Serializable ArrayList under the same "selectUserList" key it
            // arrived with.
            bundle.putSerializable("selectUserList", selectUserList);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
