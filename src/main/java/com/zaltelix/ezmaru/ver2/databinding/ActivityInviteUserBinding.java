/*
 * Holds a typed reference to the included toolbar of the invite-user layout, plus static factories
 * that inflate the layout or wrap an existing tree. Each path goes through the ViewDataBinding
 * helpers, which create the concrete subclass and set the single final field through the protected
 * constructor. The overloads that take no component use the default binding component.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_invite_user.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityInviteUserBinding extends ViewDataBinding {
  /**
   * A binding of the included toolbar layout, not a view; it is the only reference this layout
   * exposes.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Subclass-only; the toolbar binding is already resolved when it arrives.
   */
  protected ActivityInviteUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  /**
   * A given root provides layout parameters for the inflated root view, and receives that view
   * when attachToRoot is true.
   */
  @NonNull
  public static ActivityInviteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteUserBinding>inflateInternal(inflater, R.layout.activity_invite_user, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view to a container.
   */
  @NonNull
  public static ActivityInviteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteUserBinding>inflateInternal(inflater, R.layout.activity_invite_user, null, false, component);
  }

  /**
   * Wraps a tree that was inflated elsewhere instead of inflating a new one.
   */
  public static ActivityInviteUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteUserBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_invite_user layout.
    return (ActivityInviteUserBinding)bind(component, view, R.layout.activity_invite_user);
  }
}
