package com.zaltelix.ezmaru.ver2.ui.tree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

/**
 * ListView showing a tree through an AbstractTreeViewAdapter. A row click expands or collapses
 * its node (the adapter's handleItemClick), a long click goes to handleItemLongClick. When
 * collapsible, nodes with children show an expand/collapse indicator.
 */
public class TreeViewList extends ListView {
    private AbstractTreeViewAdapter<?> treeAdapter;
    private boolean collapsible = true;

    public TreeViewList(Context context) {
        super(context);
    }

    public TreeViewList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TreeViewList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes only an AbstractTreeViewAdapter; any other adapter throws IllegalArgumentException.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!(adapter instanceof AbstractTreeViewAdapter)) {
            throw new IllegalArgumentException("The adapter is not an AbstractTreeViewAdapter");
        }
        treeAdapter = (AbstractTreeViewAdapter<?>) adapter;
        treeAdapter.setExpandedDrawable(ContextCompat.getDrawable(getContext(), android.R.drawable.arrow_up_float));
        treeAdapter.setCollapsedDrawable(ContextCompat.getDrawable(getContext(), android.R.drawable.arrow_down_float));
        treeAdapter.setCollapsible(collapsible);
        super.setAdapter(treeAdapter);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                treeAdapter.handleItemClick(view, view.getTag());
            }
        });
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                treeAdapter.handleItemLongClick(view, view.getTag());
                return true;
            }
        });
    }

    /** Whether nodes can be expanded and collapsed; redraws the rows. */
    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
        if (treeAdapter != null) {
            treeAdapter.setCollapsible(collapsible);
            treeAdapter.notifyDataSetChanged();
        }
    }
}
