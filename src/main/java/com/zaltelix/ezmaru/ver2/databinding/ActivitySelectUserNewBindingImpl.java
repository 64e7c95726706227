/*
 * Creates the select-user-new binding from an inflated view tree and tracks pending rebinds
 * through a single dirty flag. The id table gives the toolbar slot 1, fragmentLayout slot 2 and
 * the seven buttons slots 3 to 9. mapBindings fills a ten-slot array with the root in slot 0, and
 * the private constructor casts every slot and hands the views to the superclass. With no
 * variables or observed fields, executing bindings only clears the flag.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

public class ActivitySelectUserNewBindingImpl extends ActivitySelectUserNewBinding  {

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
        sViewsWithIds.put(R.id.btnMemo, 6);
        sViewsWithIds.put(R.id.btnOrg, 7);
        sViewsWithIds.put(R.id.btnSelectOk, 8);
        // Slot order and superclass parameter order differ: btnInviteOk is slot 9 but the third
        // argument, and btnOrg is slot 7 but the sixth. Any change here must update the matching
        // bindings index below.
        sViewsWithIds.put(R.id.btnInviteOk, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySelectUserNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the highest slot, 9, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySelectUserNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[3]
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[5]
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[9]
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[6]
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[4]
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[7]
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Slot 0 is the root, which must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, leaving the flag at 0x1 and a rebind requested.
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
        // Every id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without observed fields, no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // invalidateAll and hasPendingBindings take the same lock, so a reset here cannot
        // interleave with their reads and writes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
