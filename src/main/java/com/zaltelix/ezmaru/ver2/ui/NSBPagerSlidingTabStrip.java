package com.zaltelix.ezmaru.ver2.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.astuetz.PagerSlidingTabStrip;

/**
 * Adds no behaviour. All three constructors delegate so it can be inflated from XML with or
 * without a default style.
 */
public class NSBPagerSlidingTabStrip extends PagerSlidingTabStrip {


    public NSBPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public NSBPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NSBPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }}
