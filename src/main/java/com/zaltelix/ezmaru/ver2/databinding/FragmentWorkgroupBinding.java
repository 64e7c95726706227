/*
 * Exposes the fragment_workgroup layout as three typed fields, a SwipeRefreshLayout, a ProgressBar
 * and a WebView, and creates them through static inflate and bind factories. Each overload without
 * a component argument forwards to the overload that takes DataBindingUtil's default component.
 * ViewDataBinding does the inflating or binding for the fragment_workgroup layout id, and the
 * result is cast to this type.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/fragment_workgroup.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class FragmentWorkgroupBinding extends ViewDataBinding {
  /**
   * The swipe-to-refresh container from the layout. The field name matches the view id as written
   * in the layout.
   */
  @NonNull
  public final SwipeRefreshLayout swype;

  /**
   * The progress bar that sits alongside the web view in the same layout.
   */
  @NonNull
  public final ProgressBar webProgress;

  /**
   * The web view the layout holds. This class only exposes it and sets no web settings.
   */
  @NonNull
  public final WebView webview;

  protected FragmentWorkgroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout swype, ProgressBar webProgress, WebView webview) {
    // _localFieldCount sets how many observed objects the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.swype = swype;
    this.webProgress = webProgress;
    this.webview = webview;
  }

  @NonNull
  public static FragmentWorkgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. With false, root only lends its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkgroupBinding>inflateInternal(inflater, R.layout.fragment_workgroup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkgroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and left unattached.
    return ViewDataBinding.<FragmentWorkgroupBinding>inflateInternal(inflater, R.layout.fragment_workgroup, null, false, component);
  }

  public static FragmentWorkgroupBinding bind(@NonNull View view) {
    // The view must be the root of fragment_workgroup, or the cast in the component overload
    // fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkgroupBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_workgroup layout.
    return (FragmentWorkgroupBinding)bind(component, view, R.layout.fragment_workgroup);
  }
}
