/*
 * Typed access to the activity_calendar_detail layout, exposing a SwipeRefreshLayout, the nested
 * toolbar binding and a WebView. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout id, and bind wraps a view that is already inflated; both return a concrete
 * subclass that fills the final fields through the protected constructor. Overloads without a
 * component argument supply DataBindingUtil's default component.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_calendar_detail.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityCalendarDetailBinding extends ViewDataBinding {
  /**
   * The pull-to-refresh container located by id, assigned once by the constructor.
   */
  @NonNull
  public final SwipeRefreshLayout swype;

  /**
   * A nested binding rather than a plain view, so the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The web view located by id in the same layout.
   */
  @NonNull
  public final WebView webview;

  protected ActivityCalendarDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout swype, ToolbarBinding toolbar, WebView webview) {
    // _localFieldCount sizes the base class's table of observed local fields before the view
    // fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.swype = swype;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @NonNull
  public static ActivityCalendarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under the given parent; attachToRoot decides whether the new root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCalendarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCalendarDetailBinding>inflateInternal(inflater, R.layout.activity_calendar_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCalendarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false for attaching, so the caller must add the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCalendarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCalendarDetailBinding>inflateInternal(inflater, R.layout.activity_calendar_detail, null, false, component);
  }

  public static ActivityCalendarDetailBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCalendarDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_calendar_detail layout.
    return (ActivityCalendarDetailBinding)bind(component, view, R.layout.activity_calendar_detail);
  }
}
