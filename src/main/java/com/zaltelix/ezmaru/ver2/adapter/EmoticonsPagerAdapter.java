/*
 * Splits a flat list of emoticon drawable ids into ViewPager pages of 25, each page a GridView.
 * The view returned by instantiateItem is itself the page key, which isViewFromObject checks by
 * identity. Each page gets its own EmoticonsGridAdapter with its page index, which that adapter
 * needs to rebuild global indices on click.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;

import java.util.ArrayList;

public class EmoticonsPagerAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<Integer> emoticons;
    private EmoticonsGridAdapter.EmoticonKeyClickListener mListener;
    private EZMaruApplication app;
    private String emotiType = "type1";

    public EmoticonsPagerAdapter(Context context, ArrayList<Integer> data, EmoticonsGridAdapter.EmoticonKeyClickListener listener, String emotiType) {
        mContext = context;
        emoticons = data;
        app = EZMaruApplication.getInstance();
        mListener = listener;
        this.emotiType = emotiType;
    }

    @Override
    public int getCount() {
        // Rounds up, so 26 emoticons give 2 pages, 25 give 1, and an empty list gives 0.
        return (int) Math.ceil((double) emoticons.size() / 25);
    }

    @Override
    public Object instantiateItem(View container, int position) {
    	View view = LayoutInflater.from(mContext).inflate(R.layout.emoticons_grid, null);
        // Slice bounds: page 1 of 26 items covers indices 25 to 49 but stops at 26, so it holds
        // one item.
        int startIndex = position * 25;
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = startIndex; i < (startIndex + 25) && i < emoticons.size(); i++) {
            list.add(emoticons.get(i));
        }
        GridView emoticonsGrid = (GridView) view.findViewById(R.id.emoticons_grid);
        // The listener and emotiType are passed through unchanged, so every page reports clicks to
        // the same callback.
        EmoticonsGridAdapter adapter = new EmoticonsGridAdapter(mContext, list, position, mListener, emotiType);
        emoticonsGrid.setAdapter(adapter);
        ((ViewPager)container).addView(view);
        return view;
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) arg2);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
