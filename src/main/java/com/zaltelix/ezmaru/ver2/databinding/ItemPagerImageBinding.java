/*
 * Declares the data-binding type for the item_pager_image layout, exposing a download ImageButton,
 * a PhotoView, a ProgressBar and a TextView as final fields that subclasses fill through the
 * protected constructor. Every static factory funnels into ViewDataBinding. The inflate overloads
 * call inflateInternal with the layout id, and bind calls the inherited static bind with the view
 * and layout id, which picks the concrete subclass. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.zaltelix.ezmaru.ver2.R;

public abstract class ItemPagerImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDownload;

  @NonNull
  public final PhotoView image;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView nic;

  /**
   * _localFieldCount is the number of observable local fields the binding tracks for change
   * callbacks; ItemPagerImageBindingImpl passes 0.
   */
  protected ItemPagerImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnDownload, PhotoView image, ProgressBar loading, TextView nic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.image = image;
    this.loading = loading;
    this.nic = nic;
  }

  @NonNull
  public static ItemPagerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPagerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes a null parent and false, so the root is neither attached nor given layout
    // parameters from a container.
    return ViewDataBinding.<ItemPagerImageBinding>inflateInternal(inflater, R.layout.item_pager_image, null, false, component);
  }

  @NonNull
  public static ItemPagerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPagerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPagerImageBinding>inflateInternal(inflater, R.layout.item_pager_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPagerImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPagerImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind maps the layout id to the concrete binding for this view; its
    // result is cast to this type.
    return (ItemPagerImageBinding)bind(component, view, R.layout.item_pager_image);
  }
}
