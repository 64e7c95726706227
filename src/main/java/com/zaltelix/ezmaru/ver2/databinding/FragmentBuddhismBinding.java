/*
 * Exposes the views of the fragment_buddhism layout (a pull-to-refresh container, a progress bar
 * and a web view) as final fields, with static factories that create the binding. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_buddhism, and each bind
 * overload ends in ViewDataBinding.bind with the same layout id. Overloads that take no component
 * fill it in from DataBindingUtil.getDefaultComponent(). A concrete subclass looks the views up
 * and passes them to the protected constructor.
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

public abstract class FragmentBuddhismBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout swype;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final WebView webview;

  /**
   * _localFieldCount tells ViewDataBinding how many local fields are observed; the three views are
   * assigned once here.
   */
  protected FragmentBuddhismBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout swype, ProgressBar webProgress, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swype = swype;
    this.webProgress = webProgress;
    this.webview = webview;
  }

  @NonNull
  public static FragmentBuddhismBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the {@link #inflate(LayoutInflater, ViewGroup, boolean)} version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentBuddhismBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_buddhism under root and returns the binding created for
    // that layout.
    return ViewDataBinding.<FragmentBuddhismBinding>inflateInternal(inflater, R.layout.fragment_buddhism, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBuddhismBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the {@link #inflate(LayoutInflater)} version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentBuddhismBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and not attached anywhere.
    return ViewDataBinding.<FragmentBuddhismBinding>inflateInternal(inflater, R.layout.fragment_buddhism, null, false, component);
  }

  public static FragmentBuddhismBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the {@link #bind(View)} version instead.
   */
  @Deprecated
  public static FragmentBuddhismBinding bind(@NonNull View view, @Nullable Object component) {
    // Because ViewDataBinding.bind resolves the binding from the layout id, this cast holds only
    // for a view inflated from fragment_buddhism.
    return (FragmentBuddhismBinding)bind(component, view, R.layout.fragment_buddhism);
  }
}
