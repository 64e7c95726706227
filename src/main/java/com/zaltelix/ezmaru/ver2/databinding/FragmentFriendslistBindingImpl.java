/*
 * Binds the friends-list fragment layout, including a nested "emptyview" layout. A static table
 * maps view IDs to slots of a 7-entry array, and the include inside the frame at slot 1 fills slot
 * 2 with its binding. The constructor registers that child, so its change events set flag 0
 * through onFieldChange. invalidateAll and executeBindings also cascade to it, and
 * hasPendingBindings reports pending work in either binding. The dirty bitmask is guarded by this
 * object's lock.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltelix.ezmaru.ver2.BR;

public class FragmentFriendslistBindingImpl extends FragmentFriendslistBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots are used: root 0, frame 1, included binding 2, and the ID views 3 to 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The include sits inside the view at slot 1, which is the public fragmentLayout
        // FrameLayout.
        sIncludes.setIncludes(1, 
            new String[] {"emptyview"},
            new int[] {2},
            new int[] {com.zaltelix.ezmaru.ver2.R.layout.emptyview});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each ID view goes to its own slot, 3 to 6. The constructor reads them back by these
        // numbers.
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.search_area_friend, 3);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.spn_searchtype, 4);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.et_name, 5);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.listview, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFriendslistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFriendslistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed field count, for emptyView at local id 0. Arguments follow the
        // parent's parameter order; for example, fragmentLayout comes from slot 1.
        super(bindingComponent, root, 1
            , (com.zaltelix.ezmaru.ver2.databinding.EmptyviewBinding) bindings[2]
            , (com.zaltelix.ezmaru.ver2.ui.ClearableEditText) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Spinner) bindings[4]
            );
        // The child is registered before invalidateAll runs, so that call can reach it.
        setContainedBinding(this.emptyView);
        // fragmentLayout is a public field here, unlike the private frame in the mail-list
        // binding, but its tag is cleared the same way.
        this.fragmentLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later lookup on the same view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 only. The child is refreshed through its own invalidateAll just
                // below.
                mDirtyFlags = 0x2L;
        }
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding also counts.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so this returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner.
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyView((com.zaltelix.ezmaru.ver2.databinding.EmptyviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(com.zaltelix.ezmaru.ver2.databinding.EmptyviewBinding EmptyView, int fieldId) {
        switch (fieldId) {
            // Only a BR._all change sets flag 0 and asks for a rebind. Other ids return false.
            case BR._all: {
                synchronized(this) {
                    // ORing keeps any flag 1 already set.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags, then rebinds the child. This binding has no expressions of its
            // own.
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyView
        flag 1 (0x2L): null
    flag mapping end*/
}
