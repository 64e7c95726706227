/*
 * Binding for activity_alarm, which declares no variables. It fills the root LinearLayout, title,
 * fragmentLayout and the included toolbar binding, and its only work on a rebind is to run the
 * toolbar's bindings. Dirty bit 0x1 marks a toolbar change and 0x2 a full invalidation, and
 * executeBindings clears both.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zaltelix.ezmaru.ver2.BR;
import com.zaltelix.ezmaru.ver2.R;

public class ActivityAlarmBindingImpl extends ActivityAlarmBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // 4 view slots: root (0), toolbar include (1), title (2), fragmentLayout (3). The same count
    // is passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Index 0 is the view holding the include; tag "toolbar" fills slot 1 with a binding of
    // R.layout.toolbar.
    sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.fragmentLayout, 3);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityAlarmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  /**
   * A local field count of 1 makes the toolbar observed field 0, the id that onFieldChange
   * switches on.
   */
  private ActivityAlarmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order matches the base constructor (fragmentLayout, title, toolbar).
    super(bindingComponent, root, 1
      , (FrameLayout) bindings[3]
      , (TextView) bindings[2]
      , (ToolbarBinding) bindings[1]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The tag read by mapBindings is cleared once the views are mapped.
    this.mboundView0.setTag(null);
    // Makes this the toolbar's containing binding, so the toolbar's rebind requests go through
    // this binding.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flags are assigned, not ORed, so a pending 0x1 bit is replaced; executeBindings
        // rebinds the toolbar either way.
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
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables, yet every id is reported as accepted and nothing is stored.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
    // Only BR._all, a change of the whole toolbar binding, sets bit 0x1; any other field id is
    // ignored.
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
    // Runs the toolbar's pending bindings, the only binding work this layout has.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): null
    flag mapping end*/
}
