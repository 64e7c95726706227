package com.zaltelix.ezmaru.ver2.ui.tree;

import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Adapter of a TreeViewList. It shows the nodes the TreeStateManager marks visible, each row
 * indented by its level and led by an expand/collapse indicator; the row content comes from
 * getNewChildView and is refreshed by updateView. A row click expands or collapses the node
 * (handleItemClick); a long click goes to handleItemLongClick. Subclasses give getItemId.
 *
 * @param <T> type of the node ids
 */
public abstract class AbstractTreeViewAdapter<T> extends BaseAdapter {
    private final Activity activity;
    private final TreeStateManager<T> treeStateManager;
    private final int numberOfLevels;

    private Drawable expandedDrawable;
    private Drawable collapsedDrawable;
    private int indentWidth;
    private boolean collapsible;

    public AbstractTreeViewAdapter(Activity activity, TreeStateManager<T> treeStateManager, int numberOfLevels) {
        this.activity = activity;
        this.treeStateManager = treeStateManager;
        this.numberOfLevels = numberOfLevels;
    }

    public Activity getActivity() {
        return activity;
    }

    protected TreeStateManager<T> getManager() {
        return treeStateManager;
    }

    /**
     * Shows the node's direct children, or hides everything below it when they are shown. A node
     * without children is left as it is.
     */
    protected void expandCollapse(T id) {
        TreeNodeInfo<T> info = treeStateManager.getNodeInfo(id);
        if (!info.isWithChildren()) {
            return;
        }
        if (info.isExpanded()) {
            treeStateManager.collapseChildren(id);
        } else {
            treeStateManager.expandDirectChildren(id);
        }
    }

    /** Called for a row click; id is the node id of the row. */
    @SuppressWarnings("unchecked")
    public void handleItemClick(View view, Object id) {
        expandCollapse((T) id);
    }

    /** Called for a row long click; id is the node id of the row. Does nothing by default. */
    protected void handleItemLongClick(View view, Object id) {
    }

    /** Creates the content view of a row. */
    public abstract View getNewChildView(TreeNodeInfo<T> treeNodeInfo);

    /** Fills a row's content view (new or reused) for the node and returns it. */
    public abstract View updateView(View view, TreeNodeInfo<T> treeNodeInfo);

    public T getTreeId(int position) {
        return treeStateManager.getVisibleList().get(position);
    }

    public TreeNodeInfo<T> getTreeNodeInfo(int position) {
        return treeStateManager.getNodeInfo(getTreeId(position));
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        treeStateManager.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        treeStateManager.unregisterDataSetObserver(observer);
    }

    /** The list observers are kept by the state manager, so a redraw goes through it. */
    @Override
    public void notifyDataSetChanged() {
        treeStateManager.refresh();
    }

    @Override
    public int getCount() {
        return treeStateManager.getVisibleCount();
    }

    @Override
    public Object getItem(int position) {
        return getTreeId(position);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /** Rows are reused only between nodes of the same level. */
    @Override
    public int getItemViewType(int position) {
        return getTreeNodeInfo(position).getLevel();
    }

    @Override
    public int getViewTypeCount() {
        return numberOfLevels;
    }

    /**
     * A row is a horizontal LinearLayout: the indicator area (child 0, an ImageView in a
     * LinearLayout as wide as the indentation) and a FrameLayout holding the content view
     * (child 1). The row, the indicator and the frame carry the node id as tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TreeNodeInfo<T> nodeInfo = getTreeNodeInfo(position);
        if (convertView == null) {
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Buttons in the content keep their clicks but take no focus, so the list still
            // gets the row clicks.
            row.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

            LinearLayout indicatorLayout = new LinearLayout(activity);
            ImageView indicator = new ImageView(activity);
            indicator.setScaleType(ImageView.ScaleType.CENTER);
            indicatorLayout.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            row.addView(indicatorLayout);

            FrameLayout frame = new FrameLayout(activity);
            frame.addView(getNewChildView(nodeInfo), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(frame, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return populateTreeItem(row, nodeInfo);
        }

        LinearLayout row = (LinearLayout) convertView;
        FrameLayout frame = (FrameLayout) row.getChildAt(1);
        View childView = frame.getChildAt(0);
        View updated = updateView(childView, nodeInfo);
        if (updated != childView) {
            frame.removeAllViews();
            frame.addView(updated, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return populateTreeItem(row, nodeInfo);
    }

    private LinearLayout populateTreeItem(LinearLayout row, final TreeNodeInfo<T> nodeInfo) {
        LinearLayout indicatorLayout = (LinearLayout) row.getChildAt(0);
        indicatorLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        indicatorLayout.setLayoutParams(new LinearLayout.LayoutParams(calculateIndentation(nodeInfo), ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView indicator = (ImageView) indicatorLayout.getChildAt(0);
        indicator.setTag(nodeInfo.getId());
        if (collapsible && nodeInfo.isWithChildren()) {
            indicator.setImageDrawable(nodeInfo.isExpanded() ? expandedDrawable : collapsedDrawable);
            indicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expandCollapse(nodeInfo.getId());
                }
            });
        } else {
            indicator.setImageDrawable(null);
            indicator.setOnClickListener(null);
            indicator.setClickable(false);
        }

        row.setTag(nodeInfo.getId());
        row.getChildAt(1).setTag(nodeInfo.getId());
        return row;
    }

    private int calculateIndentation(TreeNodeInfo<T> nodeInfo) {
        return indentWidth * (nodeInfo.getLevel() + (collapsible ? 1 : 0));
    }

    void setExpandedDrawable(Drawable expandedDrawable) {
        this.expandedDrawable = expandedDrawable;
        calculateIndentWidth();
    }

    void setCollapsedDrawable(Drawable collapsedDrawable) {
        this.collapsedDrawable = collapsedDrawable;
        calculateIndentWidth();
    }

    void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }

    /** The indentation step is the width of the wider indicator. */
    private void calculateIndentWidth() {
        indentWidth = 0;
        if (expandedDrawable != null) {
            indentWidth = Math.max(indentWidth, expandedDrawable.getIntrinsicWidth());
        }
        if (collapsedDrawable != null) {
            indentWidth = Math.max(indentWidth, collapsedDrawable.getIntrinsicWidth());
        }
    }
}
