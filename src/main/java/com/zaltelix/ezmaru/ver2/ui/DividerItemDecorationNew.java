/*
 * RecyclerView decoration that gives every item the same top, right, bottom and left offsets and
 * draws a filled rectangle below each visible child. That rectangle uses the height and color set
 * through setDrawLineColor and is painted in onDrawOver, so it appears above the children rather
 * than beneath them.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.R;

public class DividerItemDecorationNew extends RecyclerView.ItemDecoration {

    private Paint mPaint = new Paint();
    private float mHeight;
    Context context;
    private int leftPadding;
    private int rightPadding;
    private int topPadding;
    private int bottomPadding;

    Drawable mDivider;

    public DividerItemDecorationNew(Context context){
        this.context = context;
        mDivider = context.getResources().getDrawable(R.drawable.line_divider);
    }

    /**
     * Until this is called the height is 0 and the paint keeps its default color, so the drawn
     * rectangles have no height.
     */
    public void setDrawLineColor(float height, int color){
        mHeight = height;
        mPaint.setColor(color);
    }

    public void setOffsetItem(int topPadding, int rightPadding, int bottomPadding, int leftPadding)
    {
        this.topPadding = topPadding;
        this.rightPadding = rightPadding;
        this.bottomPadding = bottomPadding;
        this.leftPadding = leftPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item receives the same four offsets, all 0 until setOffsetItem is called.
        outRect.top = topPadding;
        outRect.bottom = bottomPadding;
        outRect.left = leftPadding;
        outRect.right = rightPadding;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // The rectangle starts at the child's bottom plus its bottom margin and extends
            // mHeight down: a child ending at 300 px with no margin and height 1.5 gives a
            // rectangle from 300 to 301.5.
            final float top = child.getBottom() + params.bottomMargin;
            final float bottom = top + mHeight;

            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
