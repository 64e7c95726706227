/*
 * Holds the tree as Node objects hung from a hidden root and indexed by id in allNodes, and
 * derives the shown rows from their visible flags. getVisibleList walks the tree depth first and
 * caches the result until dataSetChanged clears it. Every visibility change, and each add of a
 * visible node, ends in dataSetChanged, which also notifies the observers. A node counts as
 * expanded when its first child is visible, which holds because expand and collapse set all
 * siblings alike.
 */
package com.zaltelix.ezmaru.ver2.ui.tree;

import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * TreeStateManager that keeps the whole tree in memory. A node is shown when it and all its
 * ancestors are marked visible. A new node is visible when it is the first child of its parent,
 * otherwise it takes the visibility of its siblings; so a tree built from scratch starts fully
 * expanded.
 *
 * @param <T> type of the node ids
 */
public class InMemoryTreeStateManager<T> implements TreeStateManager<T> {

    /**
     * One tree node; children are kept in sibling order, which getVisibleList and
     * getHierarchyDescription follow.
     */
    private static class Node<T> {
        final T id;
        final T parent;
        final int level;
        boolean visible;
        final List<Node<T>> children = new ArrayList<>();

        Node(T id, T parent, int level, boolean visible) {
            this.id = id;
            this.parent = parent;
            this.level = level;
            this.visible = visible;
        }
    }

    /**
     * Every node except root, by id; ids are unique, and null is reserved for root.
     */
    private final Map<T, Node<T>> allNodes = new HashMap<>();
    /** Invisible root above the top-level nodes (id null, level -1). */
    private final Node<T> root = new Node<>(null, null, -1, true);
    private final Set<DataSetObserver> observers = new LinkedHashSet<>();
    /**
     * Cached visible ids; null means stale, and the list is rebuilt on the next getVisibleList.
     */
    private List<T> visibleList;

    /**
     * A null id means the root, so callers pass null for the top level; an unknown id throws
     * IllegalArgumentException.
     */
    private Node<T> getNode(T id) {
        if (id == null) {
            return root;
        }
        Node<T> node = allNodes.get(id);
        if (node == null) {
            throw new IllegalArgumentException("Node " + id + " is not in the tree");
        }
        return node;
    }

    private synchronized void dataSetChanged() {
        visibleList = null;
        // Iterates over a copy so an observer may register or unregister while being notified.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }

    @Override
    public synchronized TreeNodeInfo<T> getNodeInfo(T id) {
        Node<T> node = getNode(id);
        // Expanded is judged from the first child only; a leaf is never expanded.
        boolean expanded = !node.children.isEmpty() && node.children.get(0).visible;
        return new TreeNodeInfo<>(id, node.level, !node.children.isEmpty(), node.visible, expanded);
    }

    @Override
    public synchronized T getParent(T id) {
        return getNode(id).parent;
    }

    @Override
    public synchronized List<T> getChildren(T id) {
        List<T> children = new ArrayList<>();
        for (Node<T> child : getNode(id).children) {
            children.add(child.id);
        }
        return children;
    }

    @Override
    public synchronized int getLevel(T id) {
        return getNode(id).level;
    }

    /**
     * Gives the node's index among its siblings at each level, top level first, e.g. the second
     * child of the third top-level node gives [2, 1].
     */
    @Override
    public synchronized Integer[] getHierarchyDescription(T id) {
        int level = getLevel(id);
        Integer[] hierarchy = new Integer[level + 1];
        T current = id;
        for (int i = level; i >= 0; i--) {
            T parent = getParent(current);
            hierarchy[i] = getChildren(parent).indexOf(current);
            current = parent;
        }
        return hierarchy;
    }

    @Override
    public synchronized void addAfterChild(T parent, T newChild, T afterChild) {
        if (newChild == null || allNodes.containsKey(newChild)) {
            throw new IllegalArgumentException("Node " + newChild + " is already in the tree");
        }
        Node<T> parentNode = getNode(parent);
        // Visible when the parent has no children yet; otherwise the node copies its first
        // sibling, so it matches whether the parent is expanded.
        boolean visible = parentNode.children.isEmpty() || parentNode.children.get(0).visible;
        Node<T> node = new Node<>(newChild, parent, parentNode.level + 1, visible);

        // The default position is the end; an afterChild that is null or not a child of parent
        // also appends.
        int index = parentNode.children.size();
        if (afterChild != null) {
            for (int i = 0; i < parentNode.children.size(); i++) {
                if (parentNode.children.get(i).id.equals(afterChild)) {
                    index = i + 1;
                    break;
                }
            }
        }
        parentNode.children.add(index, node);
        allNodes.put(newChild, node);
        // A hidden node adds no row, so observers are not notified.
        if (visible) {
            dataSetChanged();
        }
    }

    /**
     * With recursive set, the flag reaches all descendants; otherwise it reaches only the direct
     * children.
     */
    private void setChildrenVisibility(Node<T> node, boolean visible, boolean recursive) {
        for (Node<T> child : node.children) {
            child.visible = visible;
            if (recursive) {
                setChildrenVisibility(child, visible, true);
            }
        }
    }

    @Override
    public synchronized void expandDirectChildren(T id) {
        // Grandchildren keep their flags, which collapseChildren left false, so they stay hidden
        // until their own parent is expanded.
        setChildrenVisibility(getNode(id), true, false);
        dataSetChanged();
    }

    @Override
    public synchronized void collapseChildren(T id) {
        Node<T> node = getNode(id);
        if (node == root) {
            // The top-level nodes stay shown.
            for (Node<T> top : root.children) {
                setChildrenVisibility(top, false, true);
            }
        } else {
            setChildrenVisibility(node, false, true);
        }
        dataSetChanged();
    }

    /**
     * Depth first in child order, descending only into visible nodes, so a visible node under a
     * hidden parent is left out.
     */
    private void collectVisible(Node<T> node, List<T> out) {
        for (Node<T> child : node.children) {
            if (child.visible) {
                out.add(child.id);
                collectVisible(child, out);
            }
        }
    }

    @Override
    public synchronized List<T> getVisibleList() {
        if (visibleList == null) {
            List<T> list = new ArrayList<>();
            collectVisible(root, list);
            // Unmodifiable so callers cannot alter the cached list between rebuilds.
            visibleList = Collections.unmodifiableList(list);
        }
        return visibleList;
    }

    @Override
    public synchronized int getVisibleCount() {
        return getVisibleList().size();
    }

    @Override
    public synchronized void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public synchronized void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void refresh() {
        dataSetChanged();
    }
}
