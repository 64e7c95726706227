/*
 * Builds the three-tab memo pager on the main screen. Each tab is a MemoFragment created with
 * "ALL", "TOGETHER" or "ONLY" and titled from the memo_all, memo_share and memo_onlyme strings at
 * the same position. onCreate places the adapter on the child fragment manager through the
 * inherited mFragmentAdapter. The position order in getItem, getPageTitle and NUM_PAGES must stay
 * in step.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

public class MainMemoListFragment extends NSBMainViewPagerFragment {

    /**
     * This equals the three cases in both switches; change it only together with them.
     */
    private static final int NUM_PAGES = 3;

    public MainMemoListFragment() {
    }

    public static NSBMainViewPagerFragment newInstance() {
        return new MainMemoListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The child fragment manager holds the memo pages inside this fragment.
        mFragmentAdapter = new MemoListFragmentAdapter(getChildFragmentManager());
    }



    private class MemoListFragmentAdapter extends FragmentPagerAdapter {
        public MemoListFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return MemoFragment.newInstance("ALL");
                case 1:
                    return MemoFragment.newInstance("TOGETHER");
                case 2:
                    return MemoFragment.newInstance("ONLY");
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_memo_all);
                case 1:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_memo_share);
                case 2:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_memo_onlyme);
            }
            // Unknown positions give an empty title rather than null.
            return "";
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}
