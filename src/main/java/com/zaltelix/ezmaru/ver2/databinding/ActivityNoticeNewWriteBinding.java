/*
 * Gives typed access to the views of the activity_notice_new_write layout: a web view, a progress
 * bar beside it and a nested ToolbarBinding for the included toolbar. Instances come either from
 * an inflate overload, which creates the view tree, or from bind on an inflated root; both pass
 * through ViewDataBinding helpers keyed by the layout resource id. The fields are final and set
 * once in the protected constructor.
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

/**
 * Binding class for the layout file {@code res/layout/activity_notice_new_write.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityNoticeNewWriteBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final WebView webview;

  /**
   * Subclasses hand in the included binding and the two views in this order. webProgress and
   * webview differ in type, so a swap fails to compile.
   */
  protected ActivityNoticeNewWriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar, ProgressBar webProgress, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webProgress = webProgress;
    this.webview = webview;
  }

  @NonNull
  public static ActivityNoticeNewWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so that this overload and the deprecated one share a
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeNewWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree becomes a child of root.
    return ViewDataBinding.<ActivityNoticeNewWriteBinding>inflateInternal(inflater, R.layout.activity_notice_new_write, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoticeNewWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeNewWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent and must be attached by the caller.
    return ViewDataBinding.<ActivityNoticeNewWriteBinding>inflateInternal(inflater, R.layout.activity_notice_new_write, null, false, component);
  }

  public static ActivityNoticeNewWriteBinding bind(@NonNull View view) {
    // bind only maps views under an existing root and creates none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeNewWriteBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_notice_new_write layout.
    return (ActivityNoticeNewWriteBinding)bind(component, view, R.layout.activity_notice_new_write);
  }
}
