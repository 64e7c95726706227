/*
 * Builds the five-tab direct mail pager on the main screen. Each position maps to a DmailFragment
 * created with a one-letter code and a title string at the same index: 0 "R" receive, 1 "S" send,
 * 2 "B" reserve, 3 "N" unread and 4 "I" favorite. onCreate creates the adapter with the child
 * fragment manager and stores it in the inherited mFragmentAdapter.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

public class MainDmailListFragment extends NSBMainViewPagerFragment {

    /**
     * This is the tab count. getItem and getPageTitle both cover positions 0 to 4, so all three
     * must change together.
     */
    private static final int NUM_PAGES = 5;

    public MainDmailListFragment() {
    }

    public static NSBMainViewPagerFragment newInstance() {
        return new MainDmailListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FragmentPagerAdapter keeps the pages it creates in this child manager and reuses them,
        // so getItem runs once for each page that has not yet been created.
        mFragmentAdapter = new DmailListFragmentAdapter(getChildFragmentManager());
    }



    private class DmailListFragmentAdapter extends FragmentPagerAdapter {
        public DmailListFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return DmailFragment.newInstance("R");
                case 1:
                    return DmailFragment.newInstance("S");
                case 2:
                    return DmailFragment.newInstance("B");
                case 3:
                    return DmailFragment.newInstance("N");
                case 4:
                    return DmailFragment.newInstance("I");
            }
            // Returns null for positions outside 0 to 4, which the pager does not request while
            // getCount returns NUM_PAGES.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_dmail_receive);
                case 1:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_dmail_send);
                case 2:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_dmail_reserve);
                case 3:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_dmail_noread);
                case 4:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_dmail_favorite);
            }
            return "";
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}
