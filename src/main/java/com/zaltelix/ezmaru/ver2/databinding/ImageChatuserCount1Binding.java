/*
 * Binds the image_chatuser_count1 layout, which has a LinearLayout root and one NSBUserImageView
 * with id userImage. inflate inflates detached, optionally adds the root to parent, and passes it
 * to bind. bind finds the image view by id and wraps it, or throws NullPointerException naming the
 * missing id.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;

public final class ImageChatuserCount1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as NSBUserImageView, so the view under R.id.userImage must be that type or
   * a subclass, or the assignment from findChildViewById fails at runtime with ClassCastException.
   */
  @NonNull
  public final NSBUserImageView userImage;

  private ImageChatuserCount1Binding(@NonNull LinearLayout rootView,
      @NonNull NSBUserImageView userImage) {
    this.rootView = rootView;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageChatuserCount1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageChatuserCount1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_chatuser_count1, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageChatuserCount1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.userImage;
      NSBUserImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ImageChatuserCount1Binding((LinearLayout) rootView, userImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
