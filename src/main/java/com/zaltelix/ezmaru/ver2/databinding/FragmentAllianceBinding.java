/*
 * Exposes the views of the fragment_alliance layout (a pull-to-refresh container, a progress bar
 * and a web view) as final fields, and provides static factories that create the binding. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_alliance, and
 * both bind overloads end in ViewDataBinding.bind with the same layout id. Overloads that take no
 * component fill it in from DataBindingUtil.getDefaultComponent(). A concrete subclass looks the
 * views up and hands them to the protected constructor.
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

public abstract class FragmentAllianceBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout swype;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final WebView webview;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed local fields; the three
   * views are set once here and never reassigned.
   */
  protected FragmentAllianceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout swype, ProgressBar webProgress, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swype = swype;
    this.webProgress = webProgress;
    this.webview = webview;
  }

  @NonNull
  public static FragmentAllianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the {@link #inflate(LayoutInflater, ViewGroup, boolean)} version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentAllianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_alliance under root and returns the binding the data
    // binding framework creates for that layout.
    return ViewDataBinding.<FragmentAllianceBinding>inflateInternal(inflater, R.layout.fragment_alliance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllianceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the {@link #inflate(LayoutInflater)} version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentAllianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned view is not added to any view
    // group.
    return ViewDataBinding.<FragmentAllianceBinding>inflateInternal(inflater, R.layout.fragment_alliance, null, false, component);
  }

  public static FragmentAllianceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the {@link #bind(View)} version instead.
   */
  @Deprecated
  public static FragmentAllianceBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding from the layout id, so this cast holds only for a
    // view inflated from fragment_alliance.
    return (FragmentAllianceBinding)bind(component, view, R.layout.fragment_alliance);
  }
}
