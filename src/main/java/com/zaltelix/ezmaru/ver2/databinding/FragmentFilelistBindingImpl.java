/*
 * Binds the file-list fragment layout, which has no includes and no observed fields. The static ID
 * table places nine views in slots 1 to 9 of a 10-entry array; the root is slot 0, and the private
 * constructor passes those slots to the abstract parent's fields. A single dirty bit is set by
 * invalidateAll and cleared by executeBindings; hasPendingBindings reports whether it is set.
 * Because nothing is bound, executeBindings only resets that bit.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFilelistBindingImpl extends FragmentFilelistBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no include tags in the layout, the include table is left null.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot order does not follow constructor order: btnFileAll is 6 but btnFileDocument is 8,
        // so the constructor picks each argument by slot.
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.spn_searchtype, 1);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.et_name, 2);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.swype, 3);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.listview, 4);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.no_invitor, 5);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.btnFileAll, 6);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.btnFilePicture, 7);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.btnFileDocument, 8);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.btnFileOther, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFilelistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the highest slot, 9, plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFilelistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed, so onFieldChange never has a field to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[7]
            , (com.zaltelix.ezmaru.ver2.ui.ClearableEditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Spinner) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root is kept privately. Its tag is cleared once it has been found.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later lookup on the same view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag defined here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no child bindings, this flag is the only sign of pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so this returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so every change reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag under the same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
