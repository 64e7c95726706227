/*
 * Binding for the other-app call view layout that exposes no child views. It carries only the root
 * through ViewDataBinding and offers inflate and bind factories keyed to
 * R.layout.activity_other_app_call_view. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and delegates.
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

public abstract class ActivityOtherAppCallViewBinding extends ViewDataBinding {
  /**
   * There are no view fields to store, so only the component, root and listener count go to the
   * parent.
   */
  protected ActivityOtherAppCallViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityOtherAppCallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same parameters as LayoutInflater.inflate, plus the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOtherAppCallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, attaching it to root only if attachToRoot is true, and returns the
    // binding for the new view.
    return ViewDataBinding.<ActivityOtherAppCallViewBinding>inflateInternal(inflater, R.layout.activity_other_app_call_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtherAppCallViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOtherAppCallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and its layout params are not
    // resolved.
    return ViewDataBinding.<ActivityOtherAppCallViewBinding>inflateInternal(inflater, R.layout.activity_other_app_call_view, null, false, component);
  }

  public static ActivityOtherAppCallViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtherAppCallViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is chosen by the layout id, so the view must come from this same layout for the
    // cast to hold.
    return (ActivityOtherAppCallViewBinding)bind(component, view, R.layout.activity_other_app_call_view);
  }
}
