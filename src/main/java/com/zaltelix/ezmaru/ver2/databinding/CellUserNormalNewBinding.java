/*
 * Binds a LinearLayout row holding a hash-tag FlowLayout, a status text, a user image, an
 * ImageView under the user_more_btn id and a long-form user name view. inflate creates the row
 * layout and hands it to bind, which can also be called directly on an inflated view. bind
 * resolves the five children in a fixed order and throws on the first that is absent, so every
 * instance holds five non-null views.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nex3z.flowlayout.FlowLayout;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;
import com.zaltelix.ezmaru.ver2.ui.UserLongNameView;

public final class CellUserNormalNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout hashTagList;

  @NonNull
  public final TextView myStatus;

  @NonNull
  public final NSBUserImageView userImage;

  /**
   * Looked up by R.id.user_more_btn, whose spelling differs from this field name.
   */
  @NonNull
  public final ImageView userMoreBtn;

  @NonNull
  public final UserLongNameView userNameLong;

  private CellUserNormalNewBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout hashTagList, @NonNull TextView myStatus,
      @NonNull NSBUserImageView userImage, @NonNull ImageView userMoreBtn,
      @NonNull UserLongNameView userNameLong) {
    this.rootView = rootView;
    this.hashTagList = hashTagList;
    this.myStatus = myStatus;
    this.userImage = userImage;
    this.userMoreBtn = userMoreBtn;
    this.userNameLong = userNameLong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserNormalNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserNormalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent provide only layout params. attachToParent true adds the view
    // below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.cell_user_normal_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserNormalNewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so the throw after a break reports the failing child, for
    // example R.id.user_more_btn if only that ImageView is missing.
    missingId: {
      id = R.id.hashTagList;
      FlowLayout hashTagList = ViewBindings.findChildViewById(rootView, id);
      if (hashTagList == null) {
        break missingId;
      }

      id = R.id.myStatus;
      TextView myStatus = ViewBindings.findChildViewById(rootView, id);
      if (myStatus == null) {
        break missingId;
      }

      id = R.id.userImage;
      NSBUserImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_more_btn;
      ImageView userMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (userMoreBtn == null) {
        break missingId;
      }

      id = R.id.userNameLong;
      UserLongNameView userNameLong = ViewBindings.findChildViewById(rootView, id);
      if (userNameLong == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new CellUserNormalNewBinding((LinearLayout) rootView, hashTagList, myStatus, userImage,
          userMoreBtn, userNameLong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
