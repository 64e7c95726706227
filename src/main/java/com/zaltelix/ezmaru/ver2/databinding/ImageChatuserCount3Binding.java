/*
 * Binds the image_chatuser_count3 layout: a LinearLayout root, also exposed as userImage3Area, and
 * three ImageViews with ids userImage3_image1 to userImage3_image3. Both inflate overloads end in
 * bind; the one-argument overload passes no parent and false, so nothing is attached. bind checks
 * the three ids in order. As soon as one is absent, it leaves the labelled block and throws
 * NullPointerException carrying that id's resource name, so only the first missing view is
 * reported.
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

public final class ImageChatuserCount3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This refers to the root view itself rather than a separate child, so changing its visibility
   * or layout affects the whole layout.
   */
  @NonNull
  public final LinearLayout userImage3Area;

  @NonNull
  public final ImageView userImage3Image1;

  @NonNull
  public final ImageView userImage3Image2;

  @NonNull
  public final ImageView userImage3Image3;

  private ImageChatuserCount3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout userImage3Area, @NonNull ImageView userImage3Image1,
      @NonNull ImageView userImage3Image2, @NonNull ImageView userImage3Image3) {
    this.rootView = rootView;
    this.userImage3Area = userImage3Area;
    this.userImage3Image1 = userImage3Image1;
    this.userImage3Image2 = userImage3Image2;
    this.userImage3Image3 = userImage3Image3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageChatuserCount3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageChatuserCount3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_chatuser_count3, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageChatuserCount3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The area is taken from the root without a lookup, so it can never be the missing view
      // named in the error message.
      LinearLayout userImage3Area = (LinearLayout) rootView;

      id = R.id.userImage3_image1;
      ImageView userImage3Image1 = ViewBindings.findChildViewById(rootView, id);
      if (userImage3Image1 == null) {
        break missingId;
      }

      id = R.id.userImage3_image2;
      ImageView userImage3Image2 = ViewBindings.findChildViewById(rootView, id);
      if (userImage3Image2 == null) {
        break missingId;
      }

      id = R.id.userImage3_image3;
      ImageView userImage3Image3 = ViewBindings.findChildViewById(rootView, id);
      if (userImage3Image3 == null) {
        break missingId;
      }

      // This is reached only after all three lookups succeed.
      return new ImageChatuserCount3Binding((LinearLayout) rootView, userImage3Area, userImage3Image1,
          userImage3Image2, userImage3Image3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
