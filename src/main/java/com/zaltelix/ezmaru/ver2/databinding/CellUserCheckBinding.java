/*
 * Holds typed references to the choice icon, status text, user image and short name views of the
 * cell_user_check layout, under a LinearLayout root. The inflate overloads load the layout and
 * pass its root to bind. bind resolves btn_choice, myStatus, userImage and userNameShort in order
 * and builds the immutable object once all four are found. A missing view ends the search at once
 * and raises a NullPointerException that carries its resource name.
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

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;
import com.zaltelix.ezmaru.ver2.ui.UserNameView;

public final class CellUserCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnChoice;

  @NonNull
  public final TextView myStatus;

  @NonNull
  public final NSBUserImageView userImage;

  /**
   * The view with id userNameShort must be a UserNameView; any other type makes the assignment of
   * the lookup result throw ClassCastException.
   */
  @NonNull
  public final UserNameView userNameShort;

  private CellUserCheckBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnChoice,
      @NonNull TextView myStatus, @NonNull NSBUserImageView userImage,
      @NonNull UserNameView userNameShort) {
    this.rootView = rootView;
    this.btnChoice = btnChoice;
    this.myStatus = myStatus;
    this.userImage = userImage;
    this.userNameShort = userNameShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than the parent. Attachment is applied by the
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_user_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserCheckBinding bind(@NonNull View rootView) {
    // Lookups stop at the first absence. With btn_choice and myStatus present but userImage
    // missing, id is R.id.userImage on exit and userNameShort is skipped.
    int id;
    missingId: {
      id = R.id.btn_choice;
      ImageView btnChoice = ViewBindings.findChildViewById(rootView, id);
      if (btnChoice == null) {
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

      id = R.id.userNameShort;
      UserNameView userNameShort = ViewBindings.findChildViewById(rootView, id);
      if (userNameShort == null) {
        break missingId;
      }

      // Every view has been found by this point; a root that is not a LinearLayout fails the cast
      // with ClassCastException.
      return new CellUserCheckBinding((LinearLayout) rootView, btnChoice, myStatus, userImage,
          userNameShort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
