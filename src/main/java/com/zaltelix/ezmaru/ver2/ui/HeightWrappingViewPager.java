/*
 * Lets a ViewPager take its height from its first child when the parent only gives an upper bound.
 * onMeasure first measures normally, then in AT_MOST mode it measures child 0 against the pager's
 * width and that bound, and measures the pager again at exactly the child's height.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class HeightWrappingViewPager extends ViewPager {

    public HeightWrappingViewPager(Context context) {
        super(context);
    }

    public HeightWrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only AT_MOST is changed; EXACTLY and UNSPECIFIED keep the measurement super produced.
        // Example: a bound of 800 and a first child needing 300 leave the pager 300 tall.
        if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            if(getChildCount() > 0) {
                // measure first child, only first child is allowed to define height
                View childView = getChildAt(0);
                childView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                height = childView.getMeasuredHeight();
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            return;
        }
    }

}
