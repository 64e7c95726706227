/*
 * Ties the write-note screen's layout to Android data binding. A single tree walk fills a 14-slot
 * array, with the root in slot 0, the included toolbar binding in slot 1 and twelve id-tagged
 * views in slots 2–13. The constructor casts those slots into the base class, registers the
 * toolbar as a contained binding and marks everything dirty. After that, invalidateAll,
 * onFieldChange and executeBindings share the mDirtyFlags bits under a lock. The toolbar's own
 * bindings run inside this binding's pass.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

public class ActivityWriteNoteBindingImpl extends ActivityWriteNoteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 14 slots are slot 0 for the root, slot 1 for the toolbar include and slots 2–13 for
        // the twelve ids below; a smaller count would leave indexes past the array end.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Inside the root layout (index 0), the include tagged "toolbar" is inflated from
        // R.layout.toolbar and its binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // Maps each view id to its array slot; for example, R.id.btn_album goes to slot 12, which
        // the constructor casts to ImageButton and passes second after area_contents from slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.area_contents, 2);
        sViewsWithIds.put(R.id.et_content, 3);
        sViewsWithIds.put(R.id.imageLinear, 4);
        sViewsWithIds.put(R.id.str_receive, 5);
        sViewsWithIds.put(R.id.str_reject, 6);
        sViewsWithIds.put(R.id.str_reserve, 7);
        sViewsWithIds.put(R.id.str_security, 8);
        sViewsWithIds.put(R.id.receiveUserStr, 9);
        sViewsWithIds.put(R.id.btnArea, 10);
        sViewsWithIds.put(R.id.btnPlus, 11);
        sViewsWithIds.put(R.id.btn_album, 12);
        sViewsWithIds.put(R.id.btn_selectMember, 13);
    }

    public ActivityWriteNoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings visits the view tree once and places each tagged or id-listed view into the
        // slot given by sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityWriteNoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the toolbar binding, at local field
        // id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.zaltelix.ezmaru.ver2.databinding.ToolbarBinding) bindings[1]
            );
        // Clears the lookup tag the binding framework placed on listParent so the tag no longer
        // points at a layout marker.
        this.listParent.setTag(null);
        // Registering the toolbar binding routes its change notices to onFieldChange with local
        // field id 0.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so a later bind or getBinding on the same view
        // returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) alone means a full rebind is pending. Any nonzero value makes
                // hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so both rebind in the same pass that
        // requestRebind schedules.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the toolbar has unflushed changes even if this binding's own
        // flags are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and value without storing anything.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar registered in the constructor; other ids fall
                // through to false.
                return onChangeToolbar((com.zaltelix.ezmaru.ver2.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.zaltelix.ezmaru.ver2.databinding.ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets flag 0 and returns true so the framework schedules a rebind; any
            // other field id returns false and schedules nothing.
            case 0: {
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
            // Flags are cleared under the lock before work starts, so a change flagged during the
            // pass stays set for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass instead of waiting for its own
        // scheduled frame.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
