/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView 2.x), which is served only
 * from JitPack. The app uses it as an ImageView in layouts, bindings and image pagers and calls
 * none of its own methods.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView the user can zoom with two fingers, from its normal size up to MAX_SCALE times,
 * around the point between the fingers.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(MAX_SCALE, getScaleX() * detector.getScaleFactor()));
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (scaleDetector.isInProgress() && getParent() != null) {
            // A pinch belongs to this view, not to a pager around it.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Taking the whole gesture from its first touch lets the second finger reach the detector.
        return true;
    }
}
