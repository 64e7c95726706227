/*
 * Wraps a LinearLayout row and exposes typed references to its delete button, status and grade
 * texts, user image and user name. Both inflate methods end in bind, which can also take a view
 * inflated elsewhere. bind looks up each child once and throws if any is absent, so every instance
 * holds five non-null views.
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

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;

public final class CellUserConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BootstrapButton btnDel;

  @NonNull
  public final TextView myStatus;

  @NonNull
  public final TextView userGrade;

  @NonNull
  public final NSBUserImageView userImage;

  @NonNull
  public final TextView userName;

  private CellUserConfirmBinding(@NonNull LinearLayout rootView, @NonNull BootstrapButton btnDel,
      @NonNull TextView myStatus, @NonNull TextView userGrade, @NonNull NSBUserImageView userImage,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.myStatus = myStatus;
    this.userGrade = userGrade;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params, and adding happens below.
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.cell_user_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it still names the missing view. Lookups run
    // in field order, so btnDel is reported first when several are absent.
    missingId: {
      id = R.id.btnDel;
      BootstrapButton btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.myStatus;
      TextView myStatus = ViewBindings.findChildViewById(rootView, id);
      if (myStatus == null) {
        break missingId;
      }

      id = R.id.userGrade;
      TextView userGrade = ViewBindings.findChildViewById(rootView, id);
      if (userGrade == null) {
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

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new CellUserConfirmBinding((LinearLayout) rootView, btnDel, myStatus, userGrade,
          userImage, userName);
    }
    // getResourceName gives a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
