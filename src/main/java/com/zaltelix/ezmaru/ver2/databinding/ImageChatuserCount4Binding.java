/*
 * Binds the image_chatuser_count4 layout, whose LinearLayout root doubles as userImage4Area and
 * contains four ImageViews with ids userImage4_image1 to userImage4_image4. Both inflate overloads
 * inflate detached and call bind; the three-argument overload first adds the root to parent when
 * attachToParent is true. bind reads the area from the root, then resolves the four images in
 * order. Each lookup first sets id, so when one fails the thrown NullPointerException names
 * exactly that view. All fields are final and set once by the private constructor, which only bind
 * calls.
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

public final class ImageChatuserCount4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final LinearLayout userImage4Area;

  @NonNull
  public final ImageView userImage4Image1;

  @NonNull
  public final ImageView userImage4Image2;

  @NonNull
  public final ImageView userImage4Image3;

  @NonNull
  public final ImageView userImage4Image4;

  private ImageChatuserCount4Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout userImage4Area, @NonNull ImageView userImage4Image1,
      @NonNull ImageView userImage4Image2, @NonNull ImageView userImage4Image3,
      @NonNull ImageView userImage4Image4) {
    this.rootView = rootView;
    this.userImage4Area = userImage4Area;
    this.userImage4Image1 = userImage4Image1;
    this.userImage4Image2 = userImage4Image2;
    this.userImage4Image3 = userImage4Image3;
    this.userImage4Image4 = userImage4Image4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageChatuserCount4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageChatuserCount4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not parent; bind relies
    // on this to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.image_chatuser_count4, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageChatuserCount4Binding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress. Example: with image1 and image2 present and
    // image3 absent, the block exits with id equal to R.id.userImage4_image3.
    int id;
    missingId: {
      LinearLayout userImage4Area = (LinearLayout) rootView;

      id = R.id.userImage4_image1;
      ImageView userImage4Image1 = ViewBindings.findChildViewById(rootView, id);
      if (userImage4Image1 == null) {
        break missingId;
      }

      id = R.id.userImage4_image2;
      ImageView userImage4Image2 = ViewBindings.findChildViewById(rootView, id);
      if (userImage4Image2 == null) {
        break missingId;
      }

      id = R.id.userImage4_image3;
      ImageView userImage4Image3 = ViewBindings.findChildViewById(rootView, id);
      if (userImage4Image3 == null) {
        break missingId;
      }

      id = R.id.userImage4_image4;
      ImageView userImage4Image4 = ViewBindings.findChildViewById(rootView, id);
      if (userImage4Image4 == null) {
        break missingId;
      }

      // This is reached only when all four images were found; the root is cast again for the
      // rootView field.
      return new ImageChatuserCount4Binding((LinearLayout) rootView, userImage4Area, userImage4Image1,
          userImage4Image2, userImage4Image3, userImage4Image4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
