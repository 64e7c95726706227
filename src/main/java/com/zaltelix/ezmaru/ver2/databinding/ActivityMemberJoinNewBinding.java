/*
 * Declares the single WebView field for R.layout.activity_member_join_new and the static entry
 * points that build an instance. The inflate overloads all reach inflateInternal with that layout
 * id, and the bind overloads reach ViewDataBinding.bind with the same id. Forms without a
 * component supply DataBindingUtil.getDefaultComponent(), so the deprecated overloads matter only
 * when a specific component has to be passed.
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
 * Binding class for the layout file {@code res/layout/activity_member_join_new.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityMemberJoinNewBinding extends ViewDataBinding {
  @NonNull
  public final WebView webview;

  protected ActivityMemberJoinNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webview) {
    // _localFieldCount tells the base class how many objects may be observed; webview does not
    // change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.webview = webview;
  }

  @NonNull
  public static ActivityMemberJoinNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberJoinNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only gives layout
    // params.
    return ViewDataBinding.<ActivityMemberJoinNewBinding>inflateInternal(inflater, R.layout.activity_member_join_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberJoinNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone form: null parent, no attaching, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberJoinNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is not attached anywhere, so the caller must place its root view.
    return ViewDataBinding.<ActivityMemberJoinNewBinding>inflateInternal(inflater, R.layout.activity_member_join_new, null, false, component);
  }

  public static ActivityMemberJoinNewBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemberJoinNewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_member_join_new layout.
    return (ActivityMemberJoinNewBinding)bind(component, view, R.layout.activity_member_join_new);
  }
}
