/*
 * Typed access to the activity_calendar_my_create layout, exposing the nested toolbar binding and
 * a WebView. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id,
 * and bind wraps a view already inflated from it; both return a concrete subclass that fills the
 * final fields through the protected constructor. Overloads without a component argument use
 * DataBindingUtil's default component.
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
 * Binding class for the layout file {@code res/layout/activity_calendar_my_create.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityCalendarMyCreateBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar layout, a nested binding rather than a plain view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The web view located by id, set once by the constructor.
   */
  @NonNull
  public final WebView webview;

  protected ActivityCalendarMyCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar, WebView webview) {
    // _localFieldCount sizes the base class's table of observed local fields before the view
    // fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @NonNull
  public static ActivityCalendarMyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under the given parent; attachToRoot decides whether the new root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCalendarMyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCalendarMyCreateBinding>inflateInternal(inflater, R.layout.activity_calendar_my_create, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCalendarMyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCalendarMyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCalendarMyCreateBinding>inflateInternal(inflater, R.layout.activity_calendar_my_create, null, false, component);
  }

  public static ActivityCalendarMyCreateBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCalendarMyCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_calendar_my_create layout.
    return (ActivityCalendarMyCreateBinding)bind(component, view, R.layout.activity_calendar_my_create);
  }
}
