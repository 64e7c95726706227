/*
 * Abstract data-binding type for the cell_image layout that exposes four views as final fields.
 * The concrete subclass is created by the data-binding library from the layout ID. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.cell_image. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Abstract so that callers depend on the field set while the library supplies the subclass that
 * fills it.
 */
public abstract class CellImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView expired;

  @NonNull
  public final TextView filesize;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is passed through to ViewDataBinding and sizes its table of observed fields;
   * the subclass passes 0.
   */
  protected CellImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView expired, TextView filesize, ImageView imageView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expired = expired;
    this.filesize = filesize;
    this.imageView = imageView;
    this.title = title;
  }

  @NonNull
  public static CellImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and forwards to the four-argument form, which does
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.cell_image and returns the binding for the new view, cast
    // to this type.
    return ViewDataBinding.<CellImageBinding>inflateInternal(inflater, R.layout.cell_image, root, attachToRoot, component);
  }

  @NonNull
  public static CellImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent and without attaching.
    return ViewDataBinding.<CellImageBinding>inflateInternal(inflater, R.layout.cell_image, null, false, component);
  }

  @NonNull
  public static CellImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding class to build for an already inflated view.
    return (CellImageBinding)bind(component, view, R.layout.cell_image);
  }
}
