/*
 * Builds the five-tab note pager on the main screen, laid out like the direct mail pager. Each
 * position creates a NoteFragment with a one-letter code and a title at the same index: 0 "R"
 * receive, 1 "S" send, 2 "B" reserve, 3 "N" unread and 4 "I" favorite. onCreate attaches the
 * adapter to the child fragment manager through the inherited mFragmentAdapter, and NUM_PAGES
 * bounds the positions requested.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

public class MainNoteListFragment extends NSBMainViewPagerFragment {
    /**
     * This is the tab count. Positions 0 to 4 are covered in both getItem and getPageTitle, so a
     * change here needs matching cases.
     */
    private static final int NUM_PAGES = 5;

    public MainNoteListFragment() {
    }

    public static NSBMainViewPagerFragment newInstance() {
        return new MainNoteListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Child fragment manager, because the note pages are nested in this fragment.
        mFragmentAdapter = new NoteListFragmentAdapter(getChildFragmentManager());
    }



    private class NoteListFragmentAdapter extends FragmentPagerAdapter {
        public NoteListFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return NoteFragment.newInstance("R");
                case 1:
                    return NoteFragment.newInstance("S");
                case 2:
                    return NoteFragment.newInstance("B");
                case 3:
                    return NoteFragment.newInstance("N");
                case 4:
                    return NoteFragment.newInstance("I");
            }
            // Returns null for positions outside 0 to 4; the pager stays below NUM_PAGES.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_note_receive);
                case 1:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_note_send);
                case 2:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_note_reserve);
                case 3:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_note_noread);
                case 4:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_note_favorite);
            }
            // An unknown position gets an empty title instead of null.
            return "";
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

}
