/*
 * Holds typed references to a button and the included toolbar of the newer invite-user layout,
 * plus static factories that inflate the layout or wrap an existing tree. Every path ends in the
 * ViewDataBinding helpers, which create the concrete subclass and fill both final fields through
 * the protected constructor. The overloads without a component argument pass the default binding
 * component, which may be null.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_invite_user_new.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityInviteUserNewBinding extends ViewDataBinding {
  /**
   * A plain button found by its id in the inflated tree.
   */
  @NonNull
  public final Button btnOrg;

  /**
   * A binding of the included toolbar layout rather than a view; use its fields to reach the
   * toolbar's views.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Called only by subclasses, with both references already resolved; the local field count sizes
   * the base class's table of observed objects.
   */
  protected ActivityInviteUserNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOrg, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOrg = btnOrg;
    this.toolbar = toolbar;
  }

  /**
   * When attachToRoot is true the tree is added to root; a given root also supplies layout
   * parameters for the inflated root view.
   */
  @NonNull
  public static ActivityInviteUserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteUserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteUserNewBinding>inflateInternal(inflater, R.layout.activity_invite_user_new, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the caller to add the returned root view to a container.
   */
  @NonNull
  public static ActivityInviteUserNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteUserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteUserNewBinding>inflateInternal(inflater, R.layout.activity_invite_user_new, null, false, component);
  }

  /**
   * Binds to an already inflated tree instead of inflating a new one.
   */
  public static ActivityInviteUserNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteUserNewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_invite_user_new layout.
    return (ActivityInviteUserNewBinding)bind(component, view, R.layout.activity_invite_user_new);
  }
}
