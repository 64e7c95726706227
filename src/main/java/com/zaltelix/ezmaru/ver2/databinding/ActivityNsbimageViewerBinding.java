/*
 * Abstract data-binding base for the activity_nsbimage_viewer layout, exposing its pager and
 * toolbar views as final fields. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, and every bind overload ends in ViewDataBinding.bind. The object returned
 * is a concrete subclass that fills the fields through the protected constructor. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.HackyViewPager;

public abstract class ActivityNsbimageViewerBinding extends ViewDataBinding {
  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * are stored as they are given.
   */
  protected ActivityNsbimageViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HackyViewPager pager, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityNsbimageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNsbimageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root.
    return ViewDataBinding.<ActivityNsbimageViewerBinding>inflateInternal(inflater, R.layout.activity_nsbimage_viewer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNsbimageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNsbimageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the layout is inflated standalone and never
    // attached.
    return ViewDataBinding.<ActivityNsbimageViewerBinding>inflateInternal(inflater, R.layout.activity_nsbimage_viewer, null, false, component);
  }

  public static ActivityNsbimageViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNsbimageViewerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_nsbimage_viewer.
    return (ActivityNsbimageViewerBinding)bind(component, view, R.layout.activity_nsbimage_viewer);
  }
}
