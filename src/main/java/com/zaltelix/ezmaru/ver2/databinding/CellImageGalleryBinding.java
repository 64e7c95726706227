/*
 * Abstract data-binding type for the cell_image_gallery layout with a single BootstrapButton
 * field, selectAlbum. All inflate and bind overloads reduce to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.cell_image_gallery. The library then builds the concrete
 * subclass. The overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zaltelix.ezmaru.ver2.R;

public abstract class CellImageGalleryBinding extends ViewDataBinding {
  /**
   * A BootstrapButton from the androidbootstrap library; it is filled by the subclass from its
   * mapped view slots.
   */
  @NonNull
  public final BootstrapButton selectAlbum;

  /**
   * Arguments go straight to ViewDataBinding; _localFieldCount is the number of observed fields,
   * which is 0 for this layout.
   */
  protected CellImageGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BootstrapButton selectAlbum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectAlbum = selectAlbum;
  }

  @NonNull
  public static CellImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching only if attachToRoot is true, and returns the
    // binding for it.
    return ViewDataBinding.<CellImageGalleryBinding>inflateInternal(inflater, R.layout.cell_image_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static CellImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent.
    return ViewDataBinding.<CellImageGalleryBinding>inflateInternal(inflater, R.layout.cell_image_gallery, null, false, component);
  }

  @NonNull
  public static CellImageGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellImageGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds or returns the binding for a view already inflated from this layout, chosen by the
    // layout ID.
    return (CellImageGalleryBinding)bind(component, view, R.layout.cell_image_gallery);
  }
}
