/*
 * Gives typed access to the views of the activity_notice_new layout: a drawer layout and its side
 * drawer, a swipe-refresh container and a web view, plus a nested ToolbarBinding for the included
 * toolbar layout. A caller inflates the layout with an inflate overload or wraps an inflated root
 * with bind, and both go through ViewDataBinding helpers keyed by this layout resource. The
 * toolbar field is itself a binding, not a view, so its views are reached through it, for example
 * toolbar.getRoot().
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_notice_new.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityNoticeNewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout drawer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final SwipeRefreshLayout swype;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final WebView webview;

  /**
   * Subclasses pass the resolved views and the included binding. _localFieldCount counts the
   * observable fields, and the included toolbar binding is one of them.
   */
  protected ActivityNoticeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout drawer, DrawerLayout drawerLayout, SwipeRefreshLayout swype,
      ToolbarBinding toolbar, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.swype = swype;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @NonNull
  public static ActivityNoticeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id selects which concrete binding ViewDataBinding builds. With
    // attachToRoot true, the inflated tree is added to root.
    return ViewDataBinding.<ActivityNoticeNewBinding>inflateInternal(inflater, R.layout.activity_notice_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoticeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root itself, for example through
    // setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityNoticeNewBinding>inflateInternal(inflater, R.layout.activity_notice_new, null, false, component);
  }

  public static ActivityNoticeNewBinding bind(@NonNull View view) {
    // Maps views under a root that is already inflated, with no new inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeNewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_notice_new layout.
    return (ActivityNoticeNewBinding)bind(component, view, R.layout.activity_notice_new);
  }
}
