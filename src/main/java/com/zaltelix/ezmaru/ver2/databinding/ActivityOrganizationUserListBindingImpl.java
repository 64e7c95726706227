/*
 * Concrete binding for the organization user list layout. It walks the inflated view tree once,
 * puts each view it finds into a fixed slot array, and passes the slots to the parent constructor
 * in field order. The class has no variables or observed fields, so binding work reduces to
 * dirty-flag bookkeeping. invalidateAll marks the state dirty and requests a rebind,
 * hasPendingBindings reports the flag, and executeBindings clears it, each under the instance
 * lock.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

public class ActivityOrganizationUserListBindingImpl extends ActivityOrganizationUserListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot. Slot 0 is reserved for the root, so the ids take slots 1
        // to 7 and the array size passed to mapBindings is 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragmentLayout, 2);
        sViewsWithIds.put(R.id.view_actionarea, 3);
        sViewsWithIds.put(R.id.btnChat, 4);
        sViewsWithIds.put(R.id.btnNote, 5);
        sViewsWithIds.put(R.id.btnDmail, 6);
        sViewsWithIds.put(R.id.btnMemo, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOrganizationUserListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 8-element array. For example, the view with R.id.btnChat lands in
        // slot 4, which the private constructor passes as the first button argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityOrganizationUserListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[4]
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[6]
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[7]
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Slot 0 is the root LinearLayout. Clearing its tag removes the marker used during
        // mapping, and setRootTag then stores this binding on the root so it can be found from the
        // view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones before this line runs.
        // Here the flag becomes 1 and a first rebind is scheduled.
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
        // Both arguments are ignored, nothing is stored for any id, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observables are registered and no change is handled
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only resets the flag.
        // hasPendingBindings then returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set before the constructor body runs. invalidateAll narrows it to 1,
     * and executeBindings sets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
