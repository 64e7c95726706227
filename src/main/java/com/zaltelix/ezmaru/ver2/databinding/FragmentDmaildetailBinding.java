/*
 * Gives typed, final references to the views of the fragment_dmaildetail layout: the included
 * toolbar as a ToolbarBinding, a ProgressBar and a WebView. Every static inflate and bind overload
 * ends in ViewDataBinding with the fragment_dmaildetail layout id. The concrete subclass sets the
 * fields through the protected constructor, and the overloads without a component pass
 * DataBindingUtil's default.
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

public abstract class FragmentDmaildetailBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar layout rather than a View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final WebView webview;

  /**
   * Only assigns the references the subclass already found. _localFieldCount tells ViewDataBinding
   * how many observed fields the subclass tracks.
   */
  protected FragmentDmaildetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar, ProgressBar webProgress, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webProgress = webProgress;
    this.webview = webview;
  }

  @NonNull
  public static FragmentDmaildetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDmaildetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root. Either way, the returned
    // binding wraps the layout's own root view.
    return ViewDataBinding.<FragmentDmaildetailBinding>inflateInternal(inflater, R.layout.fragment_dmaildetail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDmaildetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDmaildetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentDmaildetailBinding>inflateInternal(inflater, R.layout.fragment_dmaildetail, null, false, component);
  }

  public static FragmentDmaildetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDmaildetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns a cast of the binding that ViewDataBinding finds for view under this layout id, so
    // view must be the root of that layout.
    return (FragmentDmaildetailBinding)bind(component, view, R.layout.fragment_dmaildetail);
  }
}
