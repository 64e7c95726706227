/*
 * Builds the four-tab file list pager on the main screen. Positions 0 to 3 create a FileFragment
 * with "total", "image", "doc" and "etc", titled from the all, picture, document and other
 * strings. onCreate attaches the adapter to the child fragment manager through the inherited
 * mFragmentAdapter field. The count, the fragment switch and the title switch share one position
 * order.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

public class MainFileListFragment extends NSBMainViewPagerFragment {

    /**
     * This must match the four cases in getItem and getPageTitle; a fifth tab needs a case in both
     * switches.
     */
    private static final int NUM_PAGES = 4;

    public MainFileListFragment() {
    }

    public static NSBMainViewPagerFragment newInstance() {
        return new MainFileListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Child fragment manager, because these pages live inside this fragment's pager.
        mFragmentAdapter = new FileListFragmentAdapter(getChildFragmentManager());
    }

    private class FileListFragmentAdapter extends FragmentPagerAdapter {
        public FileListFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // The string passed here selects the file category for the page; the title at
                    // the same position in getPageTitle labels it.
                    return FileFragment.newInstance("total");
                case 1:
                    return FileFragment.newInstance("image");
                case 2:
                    return FileFragment.newInstance("doc");
                case 3:
                    return FileFragment.newInstance("etc");
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_all);
                case 1:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_picture);
                case 2:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_document);
                case 3:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_other);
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
