/*
 * Draws a divider drawable beneath each visible RecyclerView child, over the item content, inset
 * from the left by a dp amount given at construction.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {	
    private Drawable mDivider;    
    private int leftPaddingDP;

    public SimpleDividerItemDecoration(Context context, int ledftPaddingDP) {
        mDivider = context.getResources().getDrawable(R.drawable.line_divider);        
        this.leftPaddingDP = ledftPaddingDP;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    	// 단위변경이 필요함
    	int leftPadding = parent.getPaddingLeft() + DeviceHelper.convertDPtoPX(parent.getContext(), leftPaddingDP);
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // The last visible child gets a divider too.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Example: a child with bottom 200 and bottomMargin 4 gets a divider from y 204 to 204
            // plus the drawable's intrinsic height, spanning from paddingLeft plus the converted
            // inset to width minus paddingRight.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(leftPadding, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
