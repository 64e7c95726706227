/*
 * Implements DialogChangePasswordBinding for a layout that binds no variables or expressions, so
 * its binding cycle only sets and clears a dirty flag. The static block assigns each ID'd view a
 * slot in the array built by mapBindings, with slot 0 being the root. The constructor casts those
 * slots into the base class fields. invalidateAll marks the binding dirty and requests a rebind,
 * and executeBindings clears the flag without touching any view.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

public class DialogChangePasswordBindingImpl extends DialogChangePasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    static {
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        // Slots 1 to 4 must match the indices read in the private constructor. The array given to
        // mapBindings has 5 entries because slot 0 holds the root LinearLayout.
        android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.password, 1);
        viewsWithIds.put(R.id.new_password, 2);
        viewsWithIds.put(R.id.new_re_password, 3);
        viewsWithIds.put(R.id.btn_change_password, 4);
        sIncludes = includedLayouts;
        sViewsWithIds = viewsWithIds;
    }

    public DialogChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, 
View root) {
        this(bindingComponent, root, 
mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, 
View root, Object[] bindings) {
        // The argument order differs from the slot numbers: the button comes from slot 4, then
        // newPassword, newRePassword and password come from slots 2, 3 and 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable
 Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable
 Object object, int fieldId) {
        return false;
    }
}
