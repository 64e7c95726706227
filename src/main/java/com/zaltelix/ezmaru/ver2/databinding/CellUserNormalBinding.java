/*
 * Binds a LinearLayout row made of a FlowLayout for hash tags, a status text, a user image and a
 * long-form user name view. The inflate overloads build the row layout and pass it to bind, which
 * also takes views inflated elsewhere. bind checks the four children in a fixed order and throws
 * on the first absent one, so a returned binding never holds a null view.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class CellUserNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout hashTagList;

  @NonNull
  public final TextView myStatus;

  @NonNull
  public final NSBUserImageView userImage;

  @NonNull
  public final UserLongNameView userNameLong;

  private CellUserNormalBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout hashTagList, @NonNull TextView myStatus,
      @NonNull NSBUserImageView userImage, @NonNull UserLongNameView userNameLong) {
    this.rootView = rootView;
    this.hashTagList = hashTagList;
    this.myStatus = myStatus;
    this.userImage = userImage;
    this.userNameLong = userNameLong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only shapes the layout params. The view is added below
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_user_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserNormalBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is hashTagList, myStatus, userImage, userNameLong. With several absent, only
    // the first is reported, because id is set right before each lookup.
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

      id = R.id.userNameLong;
      UserLongNameView userNameLong = ViewBindings.findChildViewById(rootView, id);
      if (userNameLong == null) {
        break missingId;
      }

      // ClassCastException follows if rootView is not a LinearLayout.
      return new CellUserNormalBinding((LinearLayout) rootView, hashTagList, myStatus, userImage,
          userNameLong);
    }
    // The exception names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
