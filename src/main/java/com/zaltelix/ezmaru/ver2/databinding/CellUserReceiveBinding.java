/*
 * Binds a LinearLayout row with an ImageView under R.id.iv_userpic and a UserNameView under
 * R.id.userNameShort. inflate builds the row layout and calls bind, which also accepts a view
 * inflated elsewhere and throws if either child is absent.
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
import com.zaltelix.ezmaru.ver2.ui.UserNameView;

public final class CellUserReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserpic;

  @NonNull
  public final UserNameView userNameShort;

  private CellUserReceiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUserpic,
      @NonNull UserNameView userNameShort) {
    this.rootView = rootView;
    this.ivUserpic = ivUserpic;
    this.userNameShort = userNameShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means parent gives layout params only. The view joins parent below only
    // on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.cell_user_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserReceiveBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if the ImageView is missing the message names
    // R.id.iv_userpic and the name view is never checked.
    missingId: {
      id = R.id.iv_userpic;
      ImageView ivUserpic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserpic == null) {
        break missingId;
      }

      id = R.id.userNameShort;
      UserNameView userNameShort = ViewBindings.findChildViewById(rootView, id);
      if (userNameShort == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException.
      return new CellUserReceiveBinding((LinearLayout) rootView, ivUserpic, userNameShort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
