/*
 * Fills the org-only binding's three view fields from an inflated layout and tracks pending
 * rebinds with a dirty flag. The id table sends the toolbar, selected-group container and tree
 * view to slots 1, 2 and 3, and mapBindings collects them into a four-slot array. The private
 * constructor casts each slot to its view type in the superclass's parameter order. With no
 * variables or observed fields, executeBindings only clears the flag.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

public class ActivitySelectOrgOnlyBindingImpl extends ActivitySelectOrgOnlyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.groupselected, 2);
        // Slot numbers follow this table, not the superclass parameters: groupselected is slot 2
        // yet passed first, and toolbar is slot 1 and passed second. A new id must get the next
        // free slot, and the count of 4 passed to mapBindings must grow with it.
        sViewsWithIds.put(R.id.treeview, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySelectOrgOnlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySelectOrgOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.zaltelix.ezmaru.ver2.ui.tree.TreeViewList) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's existing tag before setRootTag stores this binding there for later
        // lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and asks for a rebind; it comes after the fields are assigned
        // so the rebind finds them set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and any variable id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag reset happens here, under the same lock as invalidateAll and
        // hasPendingBindings so all three agree on its value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
