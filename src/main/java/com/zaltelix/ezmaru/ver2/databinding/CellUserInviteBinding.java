/*
 * Binds a LinearLayout row holding a user image and a user name. Both inflate overloads build the
 * row layout and hand it to bind, which also accepts a view inflated elsewhere and throws if
 * either child is missing.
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

public final class CellUserInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NSBUserImageView userImage;

  @NonNull
  public final TextView userName;

  private CellUserInviteBinding(@NonNull LinearLayout rootView, @NonNull NSBUserImageView userImage,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params only. Adding happens below on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_user_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserInviteBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id still set to that view's id, for example
    // R.id.userName if only the name is absent.
    missingId: {
      id = R.id.userImage;
      NSBUserImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for any root that is not a LinearLayout.
      return new CellUserInviteBinding((LinearLayout) rootView, userImage, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
