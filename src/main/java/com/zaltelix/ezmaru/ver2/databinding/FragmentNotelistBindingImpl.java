/*
 * Fills in the notelist binding from a nine-slot view array, in which slot 8 holds the included
 * empty view's own binding, and keeps that child in step with this one. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each handle local state and then
 * forward to emptyView, so both are invalidated, checked and executed together. A whole-object
 * change reported for local field 0 sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zaltelix.ezmaru.ver2.BR;
import com.zaltelix.ezmaru.ver2.R;

public class FragmentNotelistBindingImpl extends FragmentNotelistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root at 0, id-mapped views 1 to 7 and the emptyview include at 8,
        // declared on the root layout in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"emptyview"},
            new int[] {8},
            new int[] {R.layout.emptyview});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are what the private constructor casts, for example R.id.swype to slot
        // 6 as the SwipeRefreshLayout.
        sViewsWithIds.put(R.id.et_name, 1);
        sViewsWithIds.put(R.id.btnNoteAll, 2);
        sViewsWithIds.put(R.id.btnNoteReceive, 3);
        sViewsWithIds.put(R.id.btnNoteSend, 4);
        sViewsWithIds.put(R.id.btnNoteReserve, 5);
        sViewsWithIds.put(R.id.swype, 6);
        sViewsWithIds.put(R.id.listview, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNotelistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentNotelistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons go in field order, so slot 5 (Reserve) is passed before slot 4 (Send),
        // matching the parameter list rather than the id table.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (com.zaltelix.ezmaru.ver2.databinding.EmptyviewBinding) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks this binding as emptyView's container, so the child's rebind requests are routed
        // through this binding.
        setContainedBinding(this.emptyView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed; any nonzero value reads as pending.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so it rebinds in the same pass as this binding.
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
        // Pending work in emptyView counts as pending here even when this binding's own flags are
        // clear.
        if (emptyView.hasPendingBindings()) {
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
        // emptyView gets the same lifecycle owner as this binding.
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, emptyView, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyView((com.zaltelix.ezmaru.ver2.databinding.EmptyviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(com.zaltelix.ezmaru.ver2.databinding.EmptyviewBinding EmptyView, int fieldId) {
        // Only a whole-object change (BR._all) marks emptyView dirty; other field ids return
        // false.
        if (fieldId == BR._all) {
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
        // The child binding executes after this one's flags are cleared.
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyView
        flag 1 (0x2L): null
    flag mapping end*/
}
