/*
 * Typed access to the activity_calendar_my layout, exposing the nested toolbar binding and a
 * WebView. The inflate overloads create the layout through ViewDataBinding.inflateInternal, and
 * bind wraps a view that is already inflated; both return a concrete subclass that fills the two
 * final fields through the protected constructor. The overloads without a component argument
 * forward DataBindingUtil's default component.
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
 * Binding class for the layout file {@code res/layout/activity_calendar_my.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityCalendarMyBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar, so its views are reached through this object rather than
   * directly.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The web view located by id in the layout, assigned once by the constructor.
   */
  @NonNull
  public final WebView webview;

  protected ActivityCalendarMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar, WebView webview) {
    // _localFieldCount sizes the base class's table of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @NonNull
  public static ActivityCalendarMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under the given parent; attachToRoot decides whether the new root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCalendarMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCalendarMyBinding>inflateInternal(inflater, R.layout.activity_calendar_my, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCalendarMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, leaving placement of the root to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCalendarMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCalendarMyBinding>inflateInternal(inflater, R.layout.activity_calendar_my, null, false, component);
  }

  public static ActivityCalendarMyBinding bind(@NonNull View view) {
    // Binds an existing root view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCalendarMyBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_calendar_my layout.
    return (ActivityCalendarMyBinding)bind(component, view, R.layout.activity_calendar_my);
  }
}
