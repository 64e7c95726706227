/*
 * Abstract data-binding base for the activity_nsbmultiple_album layout. It exposes a GridView, an
 * ImageView and the included toolbar's own binding object, not a plain view. The inflate overloads
 * reach ViewDataBinding.inflateInternal with that layout id, and the bind overloads reach
 * ViewDataBinding.bind. Both return a concrete subclass that fills the three fields through the
 * protected constructor. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

public abstract class ActivityNsbmultipleAlbumBinding extends ViewDataBinding {
  @NonNull
  public final GridView gridGallery;

  @NonNull
  public final ImageView imgNoMedia;

  /**
   * This is the included layout's ToolbarBinding, so the toolbar's views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The argument order here (grid, image, toolbar) differs from the slot order the subclass maps
   * them from.
   */
  protected ActivityNsbmultipleAlbumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GridView gridGallery, ImageView imgNoMedia, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridGallery = gridGallery;
    this.imgNoMedia = imgNoMedia;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityNsbmultipleAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNsbmultipleAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_nsbmultiple_album and attaches it to root when attachToRoot is true.
    return ViewDataBinding.<ActivityNsbmultipleAlbumBinding>inflateInternal(inflater, R.layout.activity_nsbmultiple_album, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNsbmultipleAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNsbmultipleAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is detached.
    return ViewDataBinding.<ActivityNsbmultipleAlbumBinding>inflateInternal(inflater, R.layout.activity_nsbmultiple_album, null, false, component);
  }

  public static ActivityNsbmultipleAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNsbmultipleAlbumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view comes from activity_nsbmultiple_album.
    return (ActivityNsbmultipleAlbumBinding)bind(component, view, R.layout.activity_nsbmultiple_album);
  }
}
