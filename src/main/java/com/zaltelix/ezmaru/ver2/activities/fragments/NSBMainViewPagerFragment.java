/*
 * Base fragment for a tabbed ViewPager: a subclass supplies mFragmentAdapter, and onViewCreated
 * binds it to the pager and the tab strip. On each page selection, the page fragment is looked up
 * and told it is now showing if it implements IShowedFragment. The page index accessors use the
 * binding, so they work only while the view exists.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.databinding.ViewpagerBinding;

public class NSBMainViewPagerFragment extends NSBBasicFragment {
    /**
     * Must be set by the subclass before onViewCreated, because that is when it is handed to the
     * pager.
     */
    protected FragmentPagerAdapter mFragmentAdapter;
    private ViewpagerBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ViewpagerBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.pager.setAdapter(mFragmentAdapter);
        binding.pager.setClipToPadding(false);
        binding.pager.setPageMargin(12);
        binding.pager.setCurrentItem(0);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // instantiateItem returns the fragment already added for this position, or creates
                // one, so the selected page gets the callback even before it has been shown.
                Fragment fragment = (Fragment) mFragmentAdapter.instantiateItem(binding.pager,position);
                if(fragment instanceof  IShowedFragment) {
                    ((IShowedFragment) fragment).onShowedFragment();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.tabs.setViewPager(binding.pager);
    }

    public int getCurrentPageIndex() {
        return binding.pager.getCurrentItem();
    }

    public void setCurrentPageIndex(int index) {
        // Negative indexes are ignored; an index past the end is clamped by ViewPager to the last
        // page.
        if(index < 0) {
            return;
        }
        binding.pager.setCurrentItem(index);
    }
}
