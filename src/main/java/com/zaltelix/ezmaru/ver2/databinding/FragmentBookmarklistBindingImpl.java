/*
 * Concrete binding for fragment_bookmarklist, which also drives the nested emptyview binding.
 * mapBindings fills a nine-slot array from the id table and the include table, and the constructor
 * casts the slots into the parent's fields and registers emptyview as a contained binding. Changes
 * reported by emptyview set a dirty bit here, and invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to emptyview, so both bindings are refreshed
 * together. Every access to mDirtyFlags is guarded by the instance lock.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.ClearableEditText;

public class FragmentBookmarklistBindingImpl extends FragmentBookmarklistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots: 0 is the root LinearLayout, 1 the FrameLayout holding the include, 2
        // the emptyview binding, and 3 to 8 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Declares that the view in slot 1 includes R.layout.emptyview, whose binding goes into
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"emptyview"},
            new int[] {2},
            new int[] {R.layout.emptyview});
        // Maps view ids to slots: et_name 3, swype 4, listview 5, btnChat 6, btnNote 7, btnMemo 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.swype, 4);
        sViewsWithIds.put(R.id.listview, 5);
        sViewsWithIds.put(R.id.btnChat, 6);
        sViewsWithIds.put(R.id.btnNote, 7);
        sViewsWithIds.put(R.id.btnMemo, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;

    public FragmentBookmarklistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentBookmarklistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order; for example btnMemo comes
        // second but is read from slot 8, and btnNote third from slot 7.
        super(bindingComponent, root, 1
            , (Button) bindings[6]
            , (Button) bindings[8]
            , (Button) bindings[7]
            , (EmptyviewBinding) bindings[2]
            , (ClearableEditText) bindings[3]
            , (RecyclerView) bindings[5]
            , (SwipeRefreshLayout) bindings[4]
            );
        // Registers emptyview as local field 0, so its change notifications reach onFieldChange.
        setContainedBinding(this.emptyview);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is set here rather than bit 0; bit 0 is reserved for changes reported by
                // emptyview.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is marked dirty too, so a full refresh covers both layouts.
        emptyview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work while the nested binding still has any, even when this binding's
        // own flags are clear.
        if (emptyview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to the nested binding as well, so both use the same lifecycle owner.
        emptyview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the emptyview binding registered in the constructor; no other
                // field id is observed.
                return onChangeEmptyview((EmptyviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyview(EmptyviewBinding emptyviewBinding, int fieldId) {
        // Only a change with field id 0 marks bit 0; returning true asks the framework to schedule
        // a rebind, while any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the nested binding runs its own pending bindings; this
        // layout has no expressions of its own.
        executeBindingsOn(emptyview);
    }
    // bit 0 (0x1L): emptyview changed, bit 1 (0x2L): full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
