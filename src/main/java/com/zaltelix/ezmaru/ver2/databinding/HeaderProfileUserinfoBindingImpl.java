/*
 * Concrete binding for header_profile_userinfo. It finds the layout's ten id'd views and hands
 * them to the abstract base, whose fields it fills, with no variables or expressions to evaluate.
 * The static table maps each view id to a slot in the array that mapBindings fills, and the
 * private constructor casts each slot into the base constructor's arguments. A single dirty flag
 * records pending work: invalidateAll sets it and requests a rebind, executeBindings only clears
 * it, and hasPendingBindings checks it.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

public class HeaderProfileUserinfoBindingImpl extends HeaderProfileUserinfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers follow the list order here, not the order of the base constructor's
        // arguments. Slot 0 is left for the root, so the array size passed to mapBindings is 11.
        sViewsWithIds.put(R.id.btn_favorite, 1);
        sViewsWithIds.put(R.id.userImage, 2);
        sViewsWithIds.put(R.id.loadImage, 3);
        sViewsWithIds.put(R.id.nickname, 4);
        sViewsWithIds.put(R.id.userId, 5);
        sViewsWithIds.put(R.id.hashTagList, 6);
        sViewsWithIds.put(R.id.btnAddHashTag, 7);
        sViewsWithIds.put(R.id.btnChat, 8);
        sViewsWithIds.put(R.id.btnNote, 9);
        sViewsWithIds.put(R.id.btnDmail, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HeaderProfileUserinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HeaderProfileUserinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base class's field order, so each cast picks its slot from the
        // table. For example, btnDmail is the third argument but reads slot 10 because
        // R.id.btnDmail maps to 10. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[7]
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[8]
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[10]
            , (android.widget.ImageButton) bindings[1]
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[9]
            , (com.nex3z.flowlayout.FlowLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        // Slot 0 is the root, which must be a RelativeLayout for this cast to succeed.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind; with no expressions, the rebind only
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class sets.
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
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
