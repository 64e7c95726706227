/*
 * Builds the mail-detail binding from an inflated tree whose root LinearLayout holds an included
 * toolbar, a ProgressBar and a WebView. mapBindings fills a 4-slot array using the static include
 * and id tables, and the private constructor casts each slot into the parent's fields. With no
 * layout variables, the only state is mDirtyFlags, synchronized on this. Invalidation and toolbar
 * changes set it, and executeBindings clears it before rebinding the toolbar. Lifecycle owner and
 * invalidation are passed on to the toolbar binding.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zaltelix.ezmaru.ver2.R;

public class FragmentDmaildetailBindingImpl extends FragmentDmaildetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root LinearLayout, 1 is the toolbar binding included directly in
        // the root, 2 is the progress bar and 3 is the web view.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_progress, 2);
        sViewsWithIds.put(R.id.webview, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits are set, so work is pending from the start. Bit 0x1 marks a toolbar change and bit
     * 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentDmaildetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 matches the slot count that the IncludedLayouts table was built with.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDmaildetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the toolbar, which onFieldChange handles as case 0.
        super(bindingComponent, root, 1
            , (com.zaltelix.ezmaru.ver2.databinding.ToolbarBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Makes this binding the container of toolbar, so the toolbar's rebind requests go through
        // this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any 0x1 bit. The following toolbar.invalidateAll marks the included
                // layout dirty too.
                mDirtyFlags = 0x2L;
        }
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
        // A pending rebind in the toolbar makes this binding pending as well.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar's own bindings the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.zaltelix.ezmaru.ver2.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.zaltelix.ezmaru.ver2.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Only fieldId 0, a change to the whole toolbar binding, marks this binding dirty.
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
            // Flags are cleared before the toolbar rebinds, so a change that arrives meanwhile
            // sets a bit again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so the value is not stored.
        return true;
    }
}
