/*
 * Declares the data binding type for the activity_addbuddy layout, exposing the included toolbar's
 * binding, a ProgressBar and a WebView. Both entry styles, inflate and bind, have a default form
 * that supplies DataBindingUtil.getDefaultComponent() and a deprecated form that takes the
 * component. All of them end in the ViewDataBinding helpers keyed by R.layout.activity_addbuddy,
 * which create the layout's concrete binding. Fields are final and set once by the constructor.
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

public abstract class ActivityAddbuddyBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final WebView webview;

  protected ActivityAddbuddyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar, ProgressBar webProgress, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webProgress = webProgress;
    this.webview = webview;
  }

  @NonNull
  public static ActivityAddbuddyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddbuddyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root, but the return value is still this
    // binding, not the parent.
    return ViewDataBinding.<ActivityAddbuddyBinding>inflateInternal(inflater, R.layout.activity_addbuddy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddbuddyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddbuddyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's layout parameters are not applied until the view
    // is added somewhere.
    return ViewDataBinding.<ActivityAddbuddyBinding>inflateInternal(inflater, R.layout.activity_addbuddy, null, false, component);
  }

  public static ActivityAddbuddyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddbuddyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id choosing this type's implementation.
    return (ActivityAddbuddyBinding)bind(component, view, R.layout.activity_addbuddy);
  }
}
