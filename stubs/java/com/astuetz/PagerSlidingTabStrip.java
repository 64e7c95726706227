/*
 * Stand-in for com.astuetz.PagerSlidingTabStrip. The served 1.0.1 is built on the old support
 * ViewPager and has no getTabsContainer() or resetTabMenu(int, int), which the app calls with an
 * androidx ViewPager. Written from the app's calls.
 */
package com.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs for the pages of a ViewPager, with a line under the current tab that follows the
 * pager as it scrolls. A tab shows the adapter's icon when the adapter is an IconTabProvider and
 * its page title otherwise. Clicking a tab shows its page. The strip listens to the pager itself
 * and passes the pager's events on to the listener given to setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * An adapter that gives each page an icon instead of a title.
     */
    public interface IconTabProvider {
        int getPageIconResId(int position);
    }

    private static final int INDICATOR_COLOR = 0xFF666666;
    private static final int UNDERLINE_COLOR = 0x1A000000;
    private static final int INDICATOR_HEIGHT_DP = 3;
    private static final int UNDERLINE_HEIGHT_DP = 1;
    private static final int TAB_PADDING_DP = 24;
    private static final int TEXT_SIZE_SP = 12;

    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    private final Paint rectPaint = new Paint();
    private final int indicatorHeight;
    private final int underlineHeight;
    private final int tabPadding;

    /**
     * The view of each tab by position; a tab may later be moved into a wrapper (a badge), so
     * tabs are not looked up by their index in tabsContainer.
     */
    private final List<View> tabs = new ArrayList<>();

    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private boolean shouldExpand = false;
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = dp(INDICATOR_HEIGHT_DP);
        underlineHeight = dp(UNDERLINE_HEIGHT_DP);
        tabPadding = dp(TAB_PADDING_DP);
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Builds the tabs from the pager's adapter, which must be set already, and follows the pager
     * from now on.
     */
    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * True makes the tabs share the strip's width equally; false gives each its own width.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        for (int i = 0; i < tabs.size(); i++) {
            tabView(i).setLayoutParams(tabLayoutParams());
        }
        requestLayout();
    }

    /**
     * The layout that holds the tabs, one child per page in page order, once setViewPager has run.
     */
    public LinearLayout getTabsContainer() {
        return tabsContainer;
    }

    /**
     * Shows the given icon on the icon tab at position.
     */
    public void resetTabMenu(int position, int resId) {
        View tab = tabs.get(position);
        if (tab instanceof ImageButton) {
            ((ImageButton) tab).setImageResource(resId);
        }
    }

    private void notifyDataSetChanged() {
        PagerAdapter adapter = pager.getAdapter();
        tabsContainer.removeAllViews();
        tabs.clear();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab;
            if (adapter instanceof IconTabProvider) {
                ImageButton iconTab = new ImageButton(getContext());
                iconTab.setBackground(null);
                iconTab.setImageResource(((IconTabProvider) adapter).getPageIconResId(i));
                tab = iconTab;
            } else {
                TextView textTab = new TextView(getContext());
                CharSequence title = adapter.getPageTitle(i);
                textTab.setText(title == null ? "" : title);
                textTab.setGravity(Gravity.CENTER);
                textTab.setSingleLine();
                textTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
                tab = textTab;
            }
            final int position = i;
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setLayoutParams(tabLayoutParams());
            tabsContainer.addView(tab);
            tabs.add(tab);
        }

        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollToChild(currentPosition, 0);
            }
        });
        invalidate();
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        return shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Scrolls the strip so that the tab at position, moved on by offset pixels, is in view.
     */
    private void scrollToChild(int position, int offset) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        View tab = tabView(position);
        int target = tab.getLeft() + offset;
        if (position > 0 || offset > 0) {
            // Keeps part of the tab before it in view.
            target -= tabPadding * 2;
        }
        scrollTo(target, 0);
    }

    /**
     * The child of tabsContainer that holds the tab at position (the tab, or its wrapper).
     */
    private View tabView(int position) {
        View view = tabs.get(position);
        while (view.getParent() instanceof View && view.getParent() != tabsContainer) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabs.isEmpty()) {
            return;
        }
        int height = getHeight();

        rectPaint.setColor(UNDERLINE_COLOR);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        View currentTab = tabView(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabs.size() - 1) {
            View nextTab = tabView(currentPosition + 1);
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        rectPaint.setColor(INDICATOR_COLOR);
        canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabs.size()) {
                scrollToChild(position, (int) (positionOffset * tabView(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
