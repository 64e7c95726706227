/*
 * Builds the chat-list binding from an inflated view tree and keeps the included empty-view
 * binding in step with it. Static tables map the layout's ids and its include to positions in an
 * 11-slot array, which mapBindings fills from the root; the private constructor then casts each
 * slot into its field. The layout has no variables, so the only state is mDirtyFlags, guarded by
 * synchronizing on this. Invalidation sets it, a change in the included binding ORs in a bit, and
 * executeBindings clears it before rebinding the included layout. Lifecycle owner and invalidation
 * are forwarded to emptyView so both bindings move together.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zaltelix.ezmaru.ver2.R;

public class FragmentChatlistBindingImpl extends FragmentChatlistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root, 1 is the FrameLayout that holds the include, 2 is the
        // included binding, and 3 to 10 are the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"emptyview"},
            new int[] {2},
            new int[] {R.layout.emptyview});
        // Each put maps a view id to its slot; for example, R.id.listview lands in slot 7 and
        // becomes the listview field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_area_chat, 3);
        sViewsWithIds.put(R.id.et_name_chat, 4);
        sViewsWithIds.put(R.id.title_result_str, 5);
        sViewsWithIds.put(R.id.swype, 6);
        sViewsWithIds.put(R.id.listview, 7);
        sViewsWithIds.put(R.id.btnChatAll, 8);
        sViewsWithIds.put(R.id.btnChat, 9);
        sViewsWithIds.put(R.id.btnChatGroup, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;

    /**
     * All bits are set, so the binding counts as pending from construction until the first
     * executeBindings. Bit 0x1 marks a change in emptyView and bit 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentChatlistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the slot array that the private constructor
        // reads. It uses the same 11 slots that sIncludes was built with.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentChatlistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields and matches the single case in
        // onFieldChange. The arguments follow the parent constructor's order, which is why slot 9
        // comes before slot 8.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[10]
            , (com.zaltelix.ezmaru.ver2.databinding.EmptyviewBinding) bindings[2]
            , (com.zaltelix.ezmaru.ver2.ui.ClearableEditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Makes this binding the container of emptyView, so emptyView's rebind requests go through
        // this binding instead of being scheduled separately.
        setContainedBinding(this.emptyView);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on root returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier 0x1 bit is dropped. The following
                // emptyView.invalidateAll marks the included layout dirty as well.
                mDirtyFlags = 0x2L;
        }
        emptyView.invalidateAll();
        // Schedules executeBindings. With no variables, that call only updates emptyView.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included layout also counts as pending here.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so LiveData in the included layout follows this fragment's
        // lifecycle.
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included emptyView. Any other id returns false, which
                // requests no rebind.
                return onChangeEmptyView((com.zaltelix.ezmaru.ver2.databinding.EmptyviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(com.zaltelix.ezmaru.ver2.databinding.EmptyviewBinding EmptyView, int fieldId) {
        // Only fieldId 0, a change to the whole included binding, marks this binding dirty; other
        // field ids are ignored.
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
            // Flags are cleared before the included layout runs, so a change that arrives during
            // its bind sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyView);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so the value is not stored and nothing is scheduled.
        return true;
    }
}
