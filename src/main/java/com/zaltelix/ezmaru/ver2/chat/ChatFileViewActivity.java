/*
 * Shows the files of one chat room in four swipeable tabs: all, image, doc and etc. The "scode"
 * intent extra is read into mScode before the adapter is set, and getItem later passes it to each
 * ChatFileFragment along with the category. The pager is wired to the tab strip, which takes its
 * labels from getPageTitle. When a page is selected, its fragment is looked up through the adapter
 * and, if it implements IShowedFragment, told that it is now showing.
 */
package com.zaltelix.ezmaru.ver2.chat;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.ChatFileFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.IShowedFragment;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityChatFileViewBinding;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

public class ChatFileViewActivity extends NSBBasicActivity {
    private ActivityChatFileViewBinding binding;
    private String mScode;
	private ChatFileFragmentAdapter mFragmentAdapter;

    /**
     * The number of file category tabs.
     */
    private static final int NUM_PAGES = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_file_view);
        // The action bar and title are set only when the bound layout provides a toolbar.
        if (binding.toolbar.toolbar != null) {
            setSupportActionBar(binding.toolbar.toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);

            this.setTitle(NSBStringUtil.getStringResource(mContext, R.string.string_chatfileview_a_title));
        }

        Intent intent = this.getIntent();
        // Null when the caller sent no "scode" extra, and passed on as is to every tab fragment.
        mScode = intent.getStringExtra("scode");

		mFragmentAdapter = new ChatFileFragmentAdapter(getSupportFragmentManager());
		binding.viewpager.pager.setAdapter(mFragmentAdapter);
		binding.viewpager.pager.setClipToPadding(false);
		// setPageMargin takes pixels, so the gap between pages is 12 px on any screen density.
		binding.viewpager.pager.setPageMargin(12);
		binding.viewpager.pager.setCurrentItem(0);

		binding.viewpager.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int position) {

			}

			@Override
			public void onPageScrolled(int pos, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int pos) {
				// instantiateItem returns the fragment that the FragmentManager already holds for
				// this position and creates it through getItem only when none exists, so no second
				// copy is made.
				final Fragment freagment = (Fragment) mFragmentAdapter.instantiateItem(binding.viewpager.pager, pos);
				if (freagment instanceof IShowedFragment) {
					((IShowedFragment)freagment).onShowedFragment();
				}
			}
		});

		// Called after setAdapter because the tab strip reads page count and titles from the
		// pager's adapter.
		binding.viewpager.tabs.setViewPager(binding.viewpager.pager);
    }

	/**
	 * getItem, getPageTitle and getCount must agree on positions 0 to 3. Adding a tab means
	 * extending both switches and NUM_PAGES, otherwise getItem returns null for the new position.
	 */
	private class ChatFileFragmentAdapter extends FragmentPagerAdapter {
		public ChatFileFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
				case 0 :
					return ChatFileFragment.newInstance("all", mScode);
				case 1 :
					return ChatFileFragment.newInstance("image", mScode);
				case 2 :
					return ChatFileFragment.newInstance("doc", mScode);
				case 3 :
					return ChatFileFragment.newInstance("etc", mScode);
				default :
					return null;
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {
			switch (position) {
				case 0 :
					return NSBStringUtil.getStringResource(mContext, R.string.string_all);
				case 1 :
					return NSBStringUtil.getStringResource(mContext, R.string.string_picture);
				case 2 :
					return NSBStringUtil.getStringResource(mContext, R.string.string_document);
				case 3 :
					return NSBStringUtil.getStringResource(mContext, R.string.string_other);
				default :
					return "";
			}
		}

		@Override
		public int getCount() {
			return NUM_PAGES;
		}
	}
}
