/*
 * Exposes the views of the activity_setup_alim layout as public final fields, and provides static
 * inflate and bind entry points for that layout. The toolbar field holds the binding of an
 * included layout rather than a plain view, and webview holds the WebView. Each overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_setup_alim.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * ActivitySetupAlimBindingImpl fills the fields through the protected constructor.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_setup_alim.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivitySetupAlimBinding extends ViewDataBinding {
  /**
   * Binding object of the included toolbar layout, not a view; the toolbar's own views are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final WebView webview;

  /**
   * _localFieldCount sizes the base class's table of observed objects;
   * ActivitySetupAlimBindingImpl passes 1, for the toolbar binding.
   */
  protected ActivitySetupAlimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webview = webview;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the inflated view is not
   * added to it.
   */
  @NonNull
  public static ActivitySetupAlimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetupAlimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetupAlimBinding>inflateInternal(inflater, R.layout.activity_setup_alim, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root view comes back unattached.
   */
  @NonNull
  public static ActivitySetupAlimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetupAlimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySetupAlimBinding>inflateInternal(inflater, R.layout.activity_setup_alim, null, false, component);
  }

  public static ActivitySetupAlimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetupAlimBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_setup_alim layout.
    return (ActivitySetupAlimBinding)bind(component, view, R.layout.activity_setup_alim);
  }
}
