/*
 * Concrete binding for ac_image_pager that ties the included toolbar binding into change tracking.
 * mapBindings walks the inflated tree into a three-slot array: the root LinearLayout at 0, the
 * toolbar binding at 1, the PhotoView at 2. mDirtyFlags holds pending work under this object's
 * lock. invalidateAll and toolbar change notices set its bits, hasPendingBindings reads them, and
 * executeBindings clears them and forwards to the toolbar. The layout binds no variables, so each
 * pass only re-runs the toolbar's bindings.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.zaltelix.ezmaru.ver2.BR;
import com.zaltelix.ezmaru.ver2.R;

public class AcImagePagerBindingImpl extends AcImagePagerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots, matching the 3 passed to mapBindings; the toolbar include is placed at index 1
    // under the root at index 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    // The PhotoView is found by its id and stored at index 2, which the constructor casts.
    sViewsWithIds.put(R.id.image, 2);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public AcImagePagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AcImagePagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the count of observed local fields; the toolbar is field 0, the case onFieldChange
    // switches on.
    super(bindingComponent, root, 1
      , (PhotoView) bindings[2]
      , (ToolbarBinding) bindings[1]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links the toolbar binding to this one so its rebinding goes through this binding.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit from the flag mapping below; assigning it also drops a
        // pending toolbar bit, which the refresh covers.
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
    // Pending work in the included toolbar counts as pending here too.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id is reported as handled and nothing is stored.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // Forwarded so the toolbar uses the same lifecycle owner.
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
    // Only a whole-object change (BR._all) sets bit 0x1 and asks for a rebind; a change to a
    // single toolbar property returns false.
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
      // Flags are cleared under the lock before binding, so a change that arrives during the pass
      // sets fresh bits for another pass.
      mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings as part of this pass.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): null
    flag mapping end*/
}
