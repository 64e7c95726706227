/*
 * Abstract data-binding base for the activity_open_license layout. It exposes the included
 * toolbar's binding, a progress bar and a web view as final fields. The inflate overloads go
 * through ViewDataBinding.inflateInternal with that layout id, and the bind overloads go through
 * ViewDataBinding.bind. The returned object is a concrete subclass that sets the fields via the
 * protected constructor. Overloads with no component argument use
 * DataBindingUtil.getDefaultComponent().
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

import com.zaltelix.ezmaru.ver2.R;

public abstract class ActivityOpenLicenseBinding extends ViewDataBinding {
  /**
   * This holds the included toolbar layout's binding rather than a view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final WebView webview;

  /**
   * The stored references are the objects the subclass pulled from its slot array.
   * _localFieldCount says how many observed fields it tracks.
   */
  protected ActivityOpenLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar, ProgressBar webProgress, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webProgress = webProgress;
    this.webview = webview;
  }

  @NonNull
  public static ActivityOpenLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_open_license and attaches the result to root when attachToRoot is true.
    return ViewDataBinding.<ActivityOpenLicenseBinding>inflateInternal(inflater, R.layout.activity_open_license, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityOpenLicenseBinding>inflateInternal(inflater, R.layout.activity_open_license, null, false, component);
  }

  public static ActivityOpenLicenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenLicenseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from activity_open_license.
    return (ActivityOpenLicenseBinding)bind(component, view, R.layout.activity_open_license);
  }
}
