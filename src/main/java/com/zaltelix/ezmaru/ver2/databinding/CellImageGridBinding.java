/*
 * Abstract data-binding type for the cell_image_grid layout, exposing its GridView. The inflate
 * and bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.cell_image_grid. The library then supplies the concrete subclass. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

public abstract class CellImageGridBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 0, so it is the same object as the layout's root view.
   */
  @NonNull
  public final GridView gridView;

  /**
   * Forwards the component, root and observed-field count to ViewDataBinding before storing the
   * GridView.
   */
  protected CellImageGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
  }

  @NonNull
  public static CellImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.cell_image_grid into root if given and returns the binding for the new
    // tree.
    return ViewDataBinding.<CellImageGridBinding>inflateInternal(inflater, R.layout.cell_image_grid, root, attachToRoot, component);
  }

  @NonNull
  public static CellImageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<CellImageGridBinding>inflateInternal(inflater, R.layout.cell_image_grid, null, false, component);
  }

  @NonNull
  public static CellImageGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellImageGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID selects which binding class the library builds for the view.
    return (CellImageGridBinding)bind(component, view, R.layout.cell_image_grid);
  }
}
