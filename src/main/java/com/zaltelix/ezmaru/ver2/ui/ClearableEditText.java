/*
 * Keeps a clear icon in the end compound-drawable slot in step with focus and text, and treats
 * touches on that slot as a clear action. Every text or focus change reruns updateClearButton, and
 * onTouchEvent consumes touches that land on the icon while it shows.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Search field with a clear button at its end. The button shows while the field has focus and
 * holds text; tapping it empties the field (listeners see the text change to "").
 */
public class ClearableEditText extends AppCompatEditText {
    private Drawable mClearDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A framework icon sized to 20dp, e.g. 40 px at density 2.0. The bounds must be set here
        // because setCompoundDrawablesRelative draws with the drawable's own bounds.
        mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        mClearDrawable.setBounds(0, 0, size, size);
        // Sets the starting state; without focus the icon starts hidden.
        updateClearButton();
    }

    private void updateClearButton() {
        // Called from TextView's constructor before init, when there is no drawable yet.
        if (mClearDrawable == null) {
            return;
        }
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        // The start, top and bottom drawables are passed back unchanged; only the end slot (index
        // 2) is replaced.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearButton();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon must be showing and x must fall within the icon's width of the right padding,
        // e.g. width 300, padding 10 and icon 40 give x >= 250.
        if (getCompoundDrawablesRelative()[2] == mClearDrawable && mClearDrawable != null
                && event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getBounds().width()) {
            // Down and move events on the icon are consumed too, so the field does not react
            // there; only the up event clears.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // setText triggers onTextChanged, which hides the icon again because the text is
                // now empty.
                setText("");
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
