package com.zaltelix.ezmaru.ver2.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.UserListFragment;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityOrganizationUserListBinding;

/**
 * Shows the users of one department ("code", with its name as "title"). With "viewtype" =
 * "calendar" the code is a calendar share group instead, listed through the share user list.
 */
public class OrganizationUserListActivity extends NSBBasicActivity {

    private UserListFragment mFragment;
    private ActivityOrganizationUserListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_organization_user_list);
        if (binding.toolbar != null) {
            setSupportActionBar(binding.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            setTitle(getIntent().getStringExtra("title"));
        }
        // Rows open the profile pop-up; nothing is selected here, so the action buttons stay
        // hidden.
        binding.viewActionarea.setVisibility(View.GONE);

        int loadType = "calendar".equals(getIntent().getStringExtra("viewtype"))
                ? UserListFragment.LOADTYPE_SHARE_USERLIST : UserListFragment.LOADTYPE_ORG;
        mFragment = UserListFragment.newInstance(loadType, getIntent().getStringExtra("code"));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragmentLayout, mFragment);
        ft.commit();
    }
}
