/*
 * Builds a three-tab chat list pager on the main screen. Each tab is a ChatFragment created with
 * the code "ALL", "N" or "I", titled from the chat_all, chat_noread and chat_bookmark strings at
 * the same position. onCreate places the adapter on the child fragment manager, and NUM_PAGES
 * bounds the positions the pager requests.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

public class MainChatListFragment extends NSBMainViewPagerFragment {
    /**
     * This must equal the number of cases in getItem and getPageTitle; raising it without a new
     * case makes getItem return null and getPageTitle return an empty title for the added
     * position.
     */
    private static final int NUM_PAGES = 3;

    public MainChatListFragment() {
    }

    public static NSBMainViewPagerFragment newInstance() {
        return new MainChatListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The child fragment manager keeps the tab pages scoped to this fragment.
        mFragmentAdapter = new ChatListFragmentAdapter(getChildFragmentManager());
    }



    private class ChatListFragmentAdapter extends FragmentPagerAdapter {
        public ChatListFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return ChatFragment.newInstance("ALL");
                case 1:
                    return ChatFragment.newInstance("N");
                case 2:
                    // This is the same code the bookmark pager passes to ChatFragment for its chat
                    // tab.
                    return ChatFragment.newInstance("I");
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_chat_all);
                case 1:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_chat_noread);
                case 2:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_chat_bookmark);
            }
            return "";
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

}
