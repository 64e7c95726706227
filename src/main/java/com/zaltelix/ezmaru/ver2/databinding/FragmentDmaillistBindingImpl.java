/*
 * Binds the mail-list fragment layout to typed fields. A static table maps each view ID to a slot
 * in a 14-entry array that mapBindings fills, and puts the included "emptyview" layout's binding
 * in slot 2; the private constructor passes those slots to the superclass fields. The included
 * binding is registered as a child, so its changes, lifecycle owner and rebinds all pass through
 * this binding. A long bitmask records pending work: invalidateAll and onChangeEmptyView set bits,
 * hasPendingBindings reads them together with the child's state, and executeBindings clears them
 * and then rebinds the child.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltelix.ezmaru.ver2.BR;

public class FragmentDmaillistBindingImpl extends FragmentDmaillistBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array is sized to all 14 slots. setIncludes(1, ...) says the view in slot 1 (the
        // FrameLayout) contains an include named "emptyview", whose binding goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"emptyview"},
            new int[] {2},
            new int[] {com.zaltelix.ezmaru.ver2.R.layout.emptyview});
        // Each put maps a view ID to its slot, so slots 3 to 13 are the views with IDs, while 0 is
        // the root and 1 the frame. The order of the puts does not matter: btnNoteReserve is slot
        // 13 and btnNoteSend is 12, and the constructor reads them by slot number.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.search_area_dmail, 3);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.spn_searchtype, 4);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.et_name, 5);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.title_result_str, 6);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.btn_read_all, 7);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.swype, 8);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.listview, 9);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.btnNoteAll, 10);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.btnNoteReceive, 11);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.btnNoteReserve, 13);
        sViewsWithIds.put(com.zaltelix.ezmaru.ver2.R.id.btnNoteSend, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentDmaillistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size passed to mapBindings must be at least the highest slot plus one: 13 + 1 = 14.
        // Otherwise the lookups in the private constructor would go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentDmaillistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the emptyview binding is local field 0, as
        // onFieldChange expects. Arguments follow the superclass parameter order, not slot order,
        // so the second Button comes from slot 11 and the third from slot 13.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (com.zaltelix.ezmaru.ver2.databinding.EmptyviewBinding) bindings[2]
            , (com.zaltelix.ezmaru.ver2.ui.ClearableEditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Spinner) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Registering the child makes its change events reach onFieldChange, and lets
        // executeBindings rebind it.
        setContainedBinding(this.emptyView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The unnamed root and frame views are kept only in private fields. Their tags are cleared
        // once they have been picked up.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so a later lookup on the same view can return it.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a stale flag 0 is dropped. The next line invalidates
                // the child directly instead.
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
        // A pending rebind in the included layout counts as pending here too.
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
        // Passes the same owner down so the included layout observes the same lifecycle as this
        // one.
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registered field, the emptyView child.
                return onChangeEmptyView((com.zaltelix.ezmaru.ver2.databinding.EmptyviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(com.zaltelix.ezmaru.ver2.databinding.EmptyviewBinding EmptyView, int fieldId) {
        switch (fieldId) {
            // Only a BR._all change marks this binding dirty. Any other field id returns false and
            // triggers no rebind.
            case BR._all: {
                synchronized(this) {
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
            // Clears the flags before the work runs. There are no expressions of its own, so the
            // only work is rebinding the child.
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
