/*
 * Exposes the toolbar layout, whose root is an appcompat Toolbar, as one typed field, and creates
 * it through static inflate and bind factories. Overloads without a component argument substitute
 * DataBindingUtil's default component. Other layouts can include this one and hold the result as a
 * nested binding.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/toolbar.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
  /**
   * The Toolbar here is the layout's root view itself.
   */
  @NonNull
  public final Toolbar toolbar;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    // _localFieldCount sizes the base class's table of observed objects. The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the Toolbar to root. With false, root only supplies layout params.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the Toolbar detached.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, null, false, component);
  }

  public static ToolbarBinding bind(@NonNull View view) {
    // The view must be the root of the toolbar layout, or the cast in the component overload
    // fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated toolbar layout.
    return (ToolbarBinding)bind(component, view, R.layout.toolbar);
  }
}
