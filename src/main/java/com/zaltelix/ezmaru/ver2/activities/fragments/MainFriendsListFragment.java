/*
 * Builds the contacts pager on the main screen. getCount returns NUM_PAGES, which is 2, so the
 * pager requests positions 0 and 1: a FriendsFragment titled from the favorite string and an
 * OrgFragment titled from the org tree string. onCreate creates the adapter on the child fragment
 * manager and stores it in the inherited mFragmentAdapter.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

public class MainFriendsListFragment extends NSBMainViewPagerFragment {
    /**
     * Bounds the positions the pager asks getItem and getPageTitle for, which are 0 up to
     * NUM_PAGES minus 1.
     */
    private static final int NUM_PAGES = 2;

    public MainFriendsListFragment() {
    }

    public static NSBMainViewPagerFragment newInstance() {
        return new MainFriendsListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Child fragment manager, so the friend and org pages are nested in this fragment.
        mFragmentAdapter = new FriendsListFragmentAdapter(getChildFragmentManager());
    }



    private class FriendsListFragmentAdapter extends FragmentPagerAdapter {
        public FriendsListFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return FriendsFragment.newInstance();
                case 1:
                    return OrgFragment.newInstance();
                case 2:
                    return MyGroupFragment.newInstance();
            }
            // Returns null for any position without a case.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_favorite);
                case 1:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_orgtree);
                case 2:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_mygroup);
            }
            return "";
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}
