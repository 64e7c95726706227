/*
 * Builds the common mail-detail binding from a tree whose root LinearLayout directly includes the
 * toolbar, followed by a ProgressBar and a WebView. mapBindings fills four slots from the static
 * tables, and the private constructor casts them into the parent's fields. The single piece of
 * state, mDirtyFlags, is read and written only while synchronized on this. Invalidation and
 * toolbar changes set it, and executeBindings clears it and then runs the toolbar's pending
 * bindings.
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

public class FragmentDmaildetailCommonBindingImpl extends FragmentDmaildetailCommonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which contains the include; slot 1 receives the toolbar binding;
        // slots 2 and 3 are the ids mapped below.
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
     * Starts with every bit set, so hasPendingBindings is true before any bind runs. 0x1 means the
     * toolbar changed and 0x2 means invalidateAll ran.
     */
    private long mDirtyFlags = -1L;

    public FragmentDmaildetailCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 must equal the size given to IncludedLayouts; otherwise the slot indices would not
        // line up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDmaildetailCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and the toolbar is field 0.
        super(bindingComponent, root, 1
            , (com.zaltelix.ezmaru.ver2.databinding.ToolbarBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag that mapBindings relied on to locate the root.
        this.mboundView0.setTag(null);
        // Registers this binding as the toolbar's container, so toolbar rebinds are requested
        // through here.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x2 and discards other bits, then marks the toolbar dirty as well.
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
        // The toolbar's own pending work also makes this binding report pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included toolbar on the same lifecycle owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any local field id other than 0 falls through and returns false.
                return onChangeToolbar((com.zaltelix.ezmaru.ver2.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.zaltelix.ezmaru.ver2.databinding.ToolbarBinding Toolbar, int fieldId) {
        // fieldId 0 stands for a change to the whole toolbar binding; only that sets 0x1.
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
            // Cleared first, so a toolbar change during executeBindingsOn leaves a fresh bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to set, so the argument is ignored.
        return true;
    }
}
