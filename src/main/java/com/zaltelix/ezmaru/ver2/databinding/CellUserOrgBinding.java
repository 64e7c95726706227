/*
 * Binds a LinearLayout row containing a department name text, a user image and a long-form user
 * name view. The inflate overloads create the row layout and pass it to bind. bind also works on a
 * view inflated elsewhere; it finds the three children in order and throws on the first missing
 * one, so instances carry no null views.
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

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;
import com.zaltelix.ezmaru.ver2.ui.UserLongNameView;

public final class CellUserOrgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView departName;

  @NonNull
  public final NSBUserImageView userImage;

  @NonNull
  public final UserLongNameView userNameLong;

  private CellUserOrgBinding(@NonNull LinearLayout rootView, @NonNull TextView departName,
      @NonNull NSBUserImageView userImage, @NonNull UserLongNameView userNameLong) {
    this.rootView = rootView;
    this.departName = departName;
    this.userImage = userImage;
    this.userNameLong = userNameLong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserOrgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. It gets the view below when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.cell_user_org, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserOrgBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so a break leaves id naming the absent child. departName
    // is checked before userImage and userNameLong.
    missingId: {
      id = R.id.departName;
      TextView departName = ViewBindings.findChildViewById(rootView, id);
      if (departName == null) {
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

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new CellUserOrgBinding((LinearLayout) rootView, departName, userImage, userNameLong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
