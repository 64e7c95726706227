/*
 * Binds the item_gallery_slider layout, whose root is a single PhotoView. bind looks nothing up:
 * it casts the view it is given and uses that one object both as the root and as imageSlider, so
 * the two fields always refer to the same view.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.zaltelix.ezmaru.ver2.R;

public final class ItemGallerySliderBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView imageSlider;

  private ItemGallerySliderBinding(@NonNull PhotoView rootView, @NonNull PhotoView imageSlider) {
    this.rootView = rootView;
    this.imageSlider = imageSlider;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGallerySliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGallerySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGallerySliderBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a binding with null fields. A view
    // that is not a PhotoView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PhotoView imageSlider = (PhotoView) rootView;

    return new ItemGallerySliderBinding((PhotoView) rootView, imageSlider);
  }
}
