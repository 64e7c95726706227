/*
 * Binds the image_chatuser_count2 layout, a LinearLayout root holding two ImageViews.
 * userImage2Area is not searched for like the images: bind takes the root view itself, so
 * getRoot() and userImage2Area return the same object. inflate inflates without attaching, adds
 * the root to parent on request and then calls bind. bind checks the two image ids in order and
 * throws NullPointerException naming the first one that is absent.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class ImageChatuserCount2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same instance as rootView; see bind.
   */
  @NonNull
  public final LinearLayout userImage2Area;

  @NonNull
  public final ImageView userImage2Image1;

  @NonNull
  public final ImageView userImage2Image2;

  private ImageChatuserCount2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout userImage2Area, @NonNull ImageView userImage2Image1,
      @NonNull ImageView userImage2Image2) {
    this.rootView = rootView;
    this.userImage2Area = userImage2Area;
    this.userImage2Image1 = userImage2Image1;
    this.userImage2Image2 = userImage2Image2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageChatuserCount2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageChatuserCount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_chatuser_count2, parent, false);
    // When attachToParent is true, parent must be non-null or this line throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageChatuserCount2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any image id is checked.
      LinearLayout userImage2Area = (LinearLayout) rootView;

      id = R.id.userImage2_image1;
      ImageView userImage2Image1 = ViewBindings.findChildViewById(rootView, id);
      if (userImage2Image1 == null) {
        break missingId;
      }

      id = R.id.userImage2_image2;
      ImageView userImage2Image2 = ViewBindings.findChildViewById(rootView, id);
      if (userImage2Image2 == null) {
        break missingId;
      }

      return new ImageChatuserCount2Binding((LinearLayout) rootView, userImage2Area, userImage2Image1,
          userImage2Image2);
    }
    // id still holds whichever image id failed, so the message names image1 or image2 accordingly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
