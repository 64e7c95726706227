/*
 * Holds typed references to the image and title views inside a FrameLayout root inflated from
 * frame_attach. Both inflate overloads inflate the layout without attaching it, optionally add the
 * result to the parent, and hand the view to bind. bind looks up each required child by id and
 * builds the holder. If a child is missing, bind throws a NullPointerException naming the resource
 * of the first id it could not find.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class FrameAttachBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView attachImage;

  @NonNull
  public final TextView title;

  private FrameAttachBinding(@NonNull FrameLayout rootView, @NonNull ImageView attachImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.attachImage = attachImage;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameAttachBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards gives bind the inflated view itself, because
    // inflate would return the parent if it attached.
    View root = inflater.inflate(R.layout.frame_attach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameAttachBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the id that failed. If only title
      // is missing, attachImage passes and id ends as R.id.title.
      id = R.id.attachImage;
      ImageView attachImage = ViewBindings.findChildViewById(rootView, id);
      if (attachImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects the view passed in to be the layout's FrameLayout root; any other root
      // type raises ClassCastException.
      return new FrameAttachBinding((FrameLayout) rootView, attachImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
