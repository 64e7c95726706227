/*
 * Builds the select-user binding from an inflated view tree and keeps a dirty flag for pending
 * rebinds. The id table places the toolbar, fragmentLayout and the chat, note, dmail and memo
 * buttons in slots 1 to 6. mapBindings gathers them into a seven-slot array with the root at 0,
 * and the private constructor casts each slot and passes it to the superclass. No variables or
 * observed fields exist, so a rebind only resets the flag.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

public class ActivitySelectUserBindingImpl extends ActivitySelectUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragmentLayout, 2);
        sViewsWithIds.put(R.id.btnChat, 3);
        sViewsWithIds.put(R.id.btnNote, 4);
        sViewsWithIds.put(R.id.btnDmail, 5);
        // The superclass wants btnChat, btnDmail, btnMemo and btnNote in that order, so the
        // constructor reads slots 3, 5, 6 and 4. Moving an id here means changing its index below
        // too.
        sViewsWithIds.put(R.id.btnMemo, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySelectUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the highest slot, 6, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySelectUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[3]
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[5]
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[6]
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // The root must be a LinearLayout or this cast throws.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, only after every field is assigned.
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
        // Any id is accepted and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Under the same lock as the readers, the flag drops to 0, so hasPendingBindings now
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
