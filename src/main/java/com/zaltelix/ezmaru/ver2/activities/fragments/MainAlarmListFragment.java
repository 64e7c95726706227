/*
 * Builds a one-tab pager for the main screen that holds only the alarm list. onCreate creates the
 * adapter on the child fragment manager and stores it in the inherited mFragmentAdapter field. The
 * adapter then supplies the page fragment and its tab title by position.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

public class MainAlarmListFragment extends NSBMainViewPagerFragment {

    public MainAlarmListFragment() {
    }

    public static NSBMainViewPagerFragment newInstance() {
        return new MainAlarmListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than in the activity.
        mFragmentAdapter = new AlarmListFragmentAdapter(getChildFragmentManager());
    }



    private class AlarmListFragmentAdapter extends FragmentPagerAdapter {
        public AlarmListFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getCount returns 1, so the pager only requests position 0; getItem and getPageTitle
            // must grow together with the count.
            switch (position) {
                case 0:
                    return AlarmFragment.newInstance();
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_alarm);
            }
            // Any other position yields an empty title rather than null.
            return "";
        }

        @Override
        public int getCount() {
            return 1;
        }
    }
}
