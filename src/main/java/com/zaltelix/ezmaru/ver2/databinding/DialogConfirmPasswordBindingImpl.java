/*
 * Concrete binding that maps the inflated dialog views into the fields of
 * DialogConfirmPasswordBinding and keeps the included button-row binding in step with it. The
 * static tables tell mapBindings which view goes to which array slot; the constructor hands those
 * slots to the parent, registers the child binding and schedules a first pass. A single long of
 * dirty bits, guarded by this object's monitor, records what needs rebinding: invalidateAll and
 * the field-change callback set bits, and executeBindings clears them and runs the child's pending
 * work. The layout has no variables, so setVariable stores nothing.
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

public class DialogConfirmPasswordBindingImpl extends DialogConfirmPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 3 matches the bindings array; the include sits under view slot 0, the root, and its
        // binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"linear_btn_ok_cancel"},
            new int[] {2},
            new int[] {R.layout.linear_btn_ok_cancel});
        sViewsWithIds = new SparseIntArray();
        // et_password goes to slot 1, which the constructor casts to etPassword.
        sViewsWithIds.put(R.id.et_password, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogConfirmPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the password field and the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogConfirmPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the included binding, watched as field 0 so onFieldChange hears about its
        // changes.
        super(bindingComponent, root, 1
            , (com.zaltelix.ezmaru.ver2.databinding.LinearBtnOkCancelBinding) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.buttons);
        // Marks the root with this binding so a later bind or DataBindingUtil.getBinding on it
        // returns this object.
        setRootTag(root);
        // Runs last, once every field is set, so the first scheduled pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-binding flag; the child is invalidated too so both rebind in
                // the same pass.
                mDirtyFlags = 0x2L;
        }
        buttons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work counts as pending here, because executeBindings is what drives
        // it.
        if (buttons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and reports success for any id, since no field exists to receive a
            // variable.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding observes with the same lifecycle.
        buttons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeButtons((com.zaltelix.ezmaru.ver2.databinding.LinearBtnOkCancelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtons(com.zaltelix.ezmaru.ver2.databinding.LinearBtnOkCancelBinding Buttons, int fieldId) {
        // Only a change of the whole child object, BR._all, sets flag 0x1 and returns true; any
        // other field id returns false.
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
        // Flushes the child's pending bindings inside this pass instead of waiting for the child's
        // own scheduled pass.
        executeBindingsOn(buttons);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttons
        flag 1 (0x2L): null
    flag mapping end*/
}
