/*
 * Splits a flat list of emoticon file names into ViewPager pages of 200, each page a GridView
 * backed by an EmoticonsGridAdapter2. The page view returned by instantiateItem also serves as its
 * key, so isViewFromObject compares by identity and destroyItem removes that view.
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

public class EmoticonsPagerAdapter2 extends PagerAdapter {
    private Context mContext;
    private ArrayList<String> emoticons;
    private EZMaruApplication app;
    private String emotiType = "type1";

    public EmoticonsPagerAdapter2(Context context, ArrayList<String> data,String emotiType) {
        mContext = context;
        emoticons = data;
        app = EZMaruApplication.getInstance();
        this.emotiType = emotiType;
    }

    @Override
    public int getCount() {
        // Rounds up to whole pages: 450 names give 3 pages, 200 give 1, and none give 0.
        return (int) Math.ceil((double) emoticons.size() / 200);
    }

    @Override
    public Object instantiateItem(View container, int position) {
    	View view = LayoutInflater.from(mContext).inflate(R.layout.emoticons_grid_ani, null);
        // Page 2 of 450 names covers indices 400 to 599, capped at the list size, so it holds 50
        // names.
        int startIndex = position * 200;
        ArrayList<String> list = new ArrayList<String>();
        for (int i = startIndex; i < (startIndex + 200) && i < emoticons.size(); i++) {
            list.add(emoticons.get(i));
        }
        GridView emoticonsGrid = (GridView) view.findViewById(R.id.emoticons_grid);
        // The page index and emotiType are passed down, but that grid adapter builds its URLs only
        // from the names.
        EmoticonsGridAdapter2 adapter = new EmoticonsGridAdapter2(mContext, list, position, emotiType);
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
