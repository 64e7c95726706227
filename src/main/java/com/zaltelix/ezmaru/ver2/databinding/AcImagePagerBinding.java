/*
 * Declares the data binding type for the ac_image_pager layout, exposing its PhotoView and the
 * binding of the included toolbar layout as final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.ac_image_pager, and every bind overload in the
 * base bind with the same layout id, so the library builds the layout's concrete binding and
 * returns it cast to this type. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.zaltelix.ezmaru.ver2.R;

public abstract class AcImagePagerBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView image;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the
   * toolbar is the only one.
   */
  protected AcImagePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView image, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.toolbar = toolbar;
  }

  @NonNull
  public static AcImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AcImagePagerBinding>inflateInternal(inflater, R.layout.ac_image_pager, root, attachToRoot, component);
  }

  @NonNull
  public static AcImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AcImagePagerBinding>inflateInternal(inflater, R.layout.ac_image_pager, null, false, component);
  }

  public static AcImagePagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcImagePagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library picks the binding class from the layout id.
    return (AcImagePagerBinding)bind(component, view, R.layout.ac_image_pager);
  }
}
