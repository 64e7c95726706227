/*
 * Builds the bookmark pager on the main screen with chat, note and memo tabs, each page created
 * with the same "I" code. getCount decides from PermissionUtil.getUseFuncMemo whether the memo tab
 * exists. Memo sits at the last position, so leaving it out of the count drops that tab without
 * shifting chat or note. getItem and getPageTitle share one position order, so a new tab needs a
 * case in both switches and a matching change in getCount.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

public class MainBookmarkListFragment extends NSBMainViewPagerFragment {

    public MainBookmarkListFragment() {
    }

    public static NSBMainViewPagerFragment newInstance() {
        return new MainBookmarkListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pages are children of this fragment, hence the child fragment manager.
        mFragmentAdapter = new BookmarkListFragmentAdapter(getChildFragmentManager());
    }



    private class BookmarkListFragmentAdapter extends FragmentPagerAdapter {
        public BookmarkListFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return ChatFragment.newInstance("I");
                case 1:
                    return NoteFragment.newInstance("I");
                case 2:
                    return MemoFragment.newInstance("I");
            }
            // Returns null for positions outside 0 to 2; the pager only asks for positions below
            // getCount.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_chat);
                case 1:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_note);
                case 2:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_memo);
            }
            return "";
        }

        @Override
        public int getCount() {
            // This is checked each time the pager asks for the count, so the tabs follow the
            // current setting: true gives 3 pages (chat, note, memo) and false gives 2 (chat,
            // note).
            if (PermissionUtil.getUseFuncMemo(mContext)) {
                return 3;
            } else {
                return 2;
            }
        }
    }
}
