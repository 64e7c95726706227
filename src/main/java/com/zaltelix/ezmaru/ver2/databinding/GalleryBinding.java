/*
 * Holds typed references to the GridView and ImageView inside the LinearLayout root of the gallery
 * layout. inflate builds the view tree, attaching it to a parent only when asked, and always
 * returns the result of bind. bind checks the children in a fixed order, gridGallery first and
 * then imgNoMedia, and builds the holder only when both exist. Otherwise it throws a
 * NullPointerException whose message names the resource of the first missing id.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class GalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridGallery;

  @NonNull
  public final ImageView imgNoMedia;

  private GalleryBinding(@NonNull LinearLayout rootView, @NonNull GridView gridGallery,
      @NonNull ImageView imgNoMedia) {
    this.rootView = rootView;
    this.gridGallery = gridGallery;
    this.imgNoMedia = imgNoMedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the returned view as the gallery root even when attachToParent is true,
    // so bind can cast it to LinearLayout.
    View root = inflater.inflate(R.layout.gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup's declared local type fixes what findChildViewById returns. A view with this
      // id but another class fails the cast with ClassCastException rather than returning null.
      id = R.id.gridGallery;
      GridView gridGallery = ViewBindings.findChildViewById(rootView, id);
      if (gridGallery == null) {
        break missingId;
      }

      id = R.id.imgNoMedia;
      ImageView imgNoMedia = ViewBindings.findChildViewById(rootView, id);
      if (imgNoMedia == null) {
        break missingId;
      }

      return new GalleryBinding((LinearLayout) rootView, gridGallery, imgNoMedia);
    }
    // Reached only by a break, and the message uses the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
