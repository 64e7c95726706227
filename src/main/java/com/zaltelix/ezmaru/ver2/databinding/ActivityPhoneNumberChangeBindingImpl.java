/*
 * Concrete binding for the phone number change layout. It locates a ProgressBar and a WebView
 * under a root LinearLayout and passes them to the parent. Its binding cycle only tracks a dirty
 * flag under the instance lock, because there are no variables to bind.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

public class ActivityPhoneNumberChangeBindingImpl extends ActivityPhoneNumberChangeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The web_progress and webview ids take slots 1 and 2, with slot 0 kept for the root, so
        // the array size is 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.web_progress, 1);
        sViewsWithIds.put(R.id.webview, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPhoneNumberChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once. For example, the view with R.id.webview ends up at
        // bindings[2] and is cast to WebView below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneNumberChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        // The root is slot 0. Its tag is cleared and then set to this binding by setRootTag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1, replacing its all-ones initial value, and schedules the first
        // binding pass.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered when the local field count is 0, so nothing is handled and
        // false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding pass, because the layout has no expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * A non-zero value means a rebind is pending, and hasPendingBindings reads it under the lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
