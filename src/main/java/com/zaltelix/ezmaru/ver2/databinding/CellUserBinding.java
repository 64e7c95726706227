/*
 * Holds typed references to the confirm label, user image and name of the cell_user layout, whose
 * root is a RelativeLayout. Both inflate overloads load the layout and delegate to bind. bind
 * resolves userConfirm, userImage and userName in that order and builds the immutable object only
 * if all three exist. bind can also be applied to a root inflated elsewhere.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;

public final class CellUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView userConfirm;

  /**
   * The view carrying this id must be an NSBUserImageView; otherwise assigning the lookup result
   * in bind throws ClassCastException.
   */
  @NonNull
  public final NSBUserImageView userImage;

  @NonNull
  public final TextView userName;

  private CellUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView userConfirm,
      @NonNull NSBUserImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.userConfirm = userConfirm;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params during inflation. Attaching happens after inflation,
    // only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserBinding bind(@NonNull View rootView) {
    // If userConfirm is present but userImage is not, id is R.id.userImage when the block breaks,
    // and userName is not looked up.
    int id;
    missingId: {
      id = R.id.userConfirm;
      TextView userConfirm = ViewBindings.findChildViewById(rootView, id);
      if (userConfirm == null) {
        break missingId;
      }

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

      return new CellUserBinding((RelativeLayout) rootView, userConfirm, userImage, userName);
    }
    // Looking up the resource name makes the NullPointerException message identify the missing
    // view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
