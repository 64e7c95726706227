/*
 * Concrete binding for the organization user/org list layout. It resolves six child views and the
 * root LinearLayout from one pass over the view tree, then hands them to the parent in field
 * order. There are no variables, so invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear mDirtyFlags under the instance lock.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

public class ActivityOrganizationUserOrgListBindingImpl extends ActivityOrganizationUserOrgListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 6 and slot 0 stays for the root, which gives the size 7 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.spn_searchtype, 2);
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.fragmentLayout, 4);
        sViewsWithIds.put(R.id.view_actionarea, 5);
        sViewsWithIds.put(R.id.btnSelectedOK, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOrganizationUserOrgListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.btnSelectedOK maps to slot 6 and is passed first as btnSelectedOK.
        // R.id.et_name maps to slot 3 and is cast to ClearableEditText, so the layout must use
        // that view type under that id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityOrganizationUserOrgListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[6]
            , (com.zaltelix.ezmaru.ver2.ui.ClearableEditText) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.Spinner) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        // The root's tag is cleared and replaced with this binding through setRootTag, so a later
        // lookup from the root view returns this instance.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overrides the all-ones initial flag with 1 and schedules the first executeBindings.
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
        // Accepts any id without storing anything and always reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty state, because the layout has no expressions that need
        // re-evaluating.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * A non-zero value means a rebind is pending. Its first value here is all ones, then 1 after
     * construction, then 0 after each executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
