package com.zaltelix.ezmaru.ver2.ui.tree;

/**
 * Builds a tree from nodes given in display (depth-first) order with their levels: a node goes
 * under the last added node one level up. Levels start at 0 and may grow by at most one from one
 * node to the next; otherwise IllegalArgumentException is thrown.
 *
 * @param <T> type of the node ids
 */
public class TreeBuilder<T> {
    private final TreeStateManager<T> manager;

    private T lastAddedId = null;
    private int lastLevel = -1;

    public TreeBuilder(TreeStateManager<T> manager) {
        this.manager = manager;
    }

    public synchronized void sequentiallyAddNextNode(T id, int level) {
        T parent;
        if (lastAddedId == null || level == 0) {
            parent = null;
        } else if (level > lastLevel) {
            parent = lastAddedId;
        } else {
            // Walk up from the last node to the ancestor one level above the new node.
            parent = manager.getParent(lastAddedId);
            while (parent != null && manager.getLevel(parent) != level - 1) {
                parent = manager.getParent(parent);
            }
        }

        int parentLevel = parent == null ? -1 : manager.getLevel(parent);
        if (parentLevel != level - 1) {
            throw new IllegalArgumentException("Node " + id + " at level " + level + " has no parent at level " + (level - 1));
        }
        manager.addAfterChild(parent, id, null);
        lastAddedId = id;
        lastLevel = level;
    }
}
