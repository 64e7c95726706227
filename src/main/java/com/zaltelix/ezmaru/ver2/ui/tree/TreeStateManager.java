package com.zaltelix.ezmaru.ver2.ui.tree;

import android.database.DataSetObserver;

import java.util.List;

/**
 * Keeps the structure of a tree and which of its nodes are shown. A null id stands for the
 * invisible root above the top-level nodes. Observers are told whenever the shown list changes.
 *
 * @param <T> type of the node ids
 */
public interface TreeStateManager<T> {

    TreeNodeInfo<T> getNodeInfo(T id);

    /** Parent of the node, or null for a top-level node. */
    T getParent(T id);

    /** Children of the node (of the root for null), in order. */
    List<T> getChildren(T id);

    int getLevel(T id);

    /** Position of the node and of each of its ancestors among their siblings, top level first. */
    Integer[] getHierarchyDescription(T id);

    /** Adds newChild under parent (null: top level) right after afterChild, or last for null. */
    void addAfterChild(T parent, T newChild, T afterChild);

    /** Shows the direct children of the node. */
    void expandDirectChildren(T id);

    /** Hides everything below the node; for null, everything below the top-level nodes. */
    void collapseChildren(T id);

    /** The shown nodes in display order. */
    List<T> getVisibleList();

    int getVisibleCount();

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    /** Tells the observers to redraw. */
    void refresh();
}
