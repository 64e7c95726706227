/*
 * Holds typed references to the views of one gallery item, whose root is a FrameLayout from
 * gallery_item. inflate builds the tree, optionally attaches it to a parent, and passes the root
 * to bind. bind looks up the count text, then the queue image, then the select box, in that order.
 * The first one missing stops the search and is reported in a NullPointerException by resource
 * name.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class GalleryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final FrameLayout frmQueue;

  @NonNull
  public final ImageView imgQueue;

  @NonNull
  public final LinearLayout selectBox;

  private GalleryItemBinding(@NonNull FrameLayout rootView, @NonNull TextView count,
      @NonNull FrameLayout frmQueue, @NonNull ImageView imgQueue,
      @NonNull LinearLayout selectBox) {
    this.rootView = rootView;
    this.count = count;
    this.frmQueue = frmQueue;
    this.imgQueue = imgQueue;
    this.selectBox = selectBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // frmQueue is not looked up by id: it is the root view itself. The frmQueue field and
      // getRoot() therefore return the same FrameLayout, so there is no failing id to record for
      // it.
      FrameLayout frmQueue = (FrameLayout) rootView;

      // id is reassigned only now because the frmQueue step above cannot fail.
      id = R.id.imgQueue;
      ImageView imgQueue = ViewBindings.findChildViewById(rootView, id);
      if (imgQueue == null) {
        break missingId;
      }

      id = R.id.selectBox;
      LinearLayout selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field; it is the same object already
      // held in frmQueue.
      return new GalleryItemBinding((FrameLayout) rootView, count, frmQueue, imgQueue, selectBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
