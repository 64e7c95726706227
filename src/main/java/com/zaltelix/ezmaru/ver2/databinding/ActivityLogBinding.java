/*
 * Declares the typed view fields for R.layout.activity_log, a delete button, an included toolbar
 * binding and a log TextView, plus the static entry points that produce an instance. Every inflate
 * overload ends in inflateInternal with that layout id. Every bind overload ends in
 * ViewDataBinding.bind with the same id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_log.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityLogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvLog;

  protected ActivityLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDelete, ToolbarBinding toolbar, TextView tvLog) {
    // _localFieldCount tells the base class how many observable objects the subclass may watch;
    // the fields below are set once and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.toolbar = toolbar;
    this.tvLog = tvLog;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that have not set one get the app-wide instance.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityLogBinding>inflateInternal(inflater, R.layout.activity_log, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the layout is inflated on its own, and the caller places the
    // root view.
    return ViewDataBinding.<ActivityLogBinding>inflateInternal(inflater, R.layout.activity_log, null, false, component);
  }

  public static ActivityLogBinding bind(@NonNull View view) {
    // Follows the same default-component rule as inflate, for a view hierarchy that has already
    // been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_log layout.
    return (ActivityLogBinding)bind(component, view, R.layout.activity_log);
  }
}
