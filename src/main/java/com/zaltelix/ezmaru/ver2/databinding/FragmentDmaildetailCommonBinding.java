/*
 * Gives typed, final references to the views of the fragment_dmaildetail_common layout: an
 * included toolbar held as a ToolbarBinding, a ProgressBar and a WebView. The fields match the
 * mail-detail binding, but this type is tied to its own layout id, so it cannot stand in for that
 * binding on the same view. Every inflate and bind overload reaches ViewDataBinding with that id,
 * and the ones without a component pass DataBindingUtil's default.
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

public abstract class FragmentDmaildetailCommonBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar layout; reach the toolbar's views through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final WebView webview;

  /**
   * Assigns the references the subclass already located. _localFieldCount is the number of
   * observed fields and is passed on to ViewDataBinding.
   */
  protected FragmentDmaildetailCommonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarBinding toolbar, ProgressBar webProgress, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webProgress = webProgress;
    this.webview = webview;
  }

  @NonNull
  public static FragmentDmaildetailCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDmaildetailCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDmaildetailCommonBinding>inflateInternal(inflater, R.layout.fragment_dmaildetail_common, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDmaildetailCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDmaildetailCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root view.
    return ViewDataBinding.<FragmentDmaildetailCommonBinding>inflateInternal(inflater, R.layout.fragment_dmaildetail_common, null, false, component);
  }

  public static FragmentDmaildetailCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDmaildetailCommonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when view is the root of a fragment_dmaildetail_common layout.
    return (FragmentDmaildetailCommonBinding)bind(component, view, R.layout.fragment_dmaildetail_common);
  }
}
