package com.zaltelix.ezmaru.ver2.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for the cells of the image grids. It drops its drawable when it leaves the window, so
 * a grid does not keep the bitmaps of cells that are no longer shown; the adapter sets the image
 * again when the cell is bound.
 */
public class RecyclingImageView extends AppCompatImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }
}
