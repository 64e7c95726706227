/*
 * Binds a LinearLayout row holding an ImageView under R.id.iv_userpic, a userConfirm text and a
 * short-form user name view. The inflate overloads build the row layout and forward it to bind.
 * bind also takes a view inflated elsewhere; it resolves the three children in order and throws on
 * the first absent one, so each instance has non-null fields.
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
import com.zaltelix.ezmaru.ver2.ui.UserNameView;

public final class CellUserReceiveHastimecheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserpic;

  @NonNull
  public final TextView userConfirm;

  @NonNull
  public final UserNameView userNameShort;

  private CellUserReceiveHastimecheckBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUserpic, @NonNull TextView userConfirm,
      @NonNull UserNameView userNameShort) {
    this.rootView = rootView;
    this.ivUserpic = ivUserpic;
    this.userConfirm = userConfirm;
    this.userNameShort = userNameShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserReceiveHastimecheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserReceiveHastimecheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params while inflating. attachToParent true adds the view below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_user_receive_hastimecheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserReceiveHastimecheckBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order ivUserpic, userConfirm, userNameShort. id holds the one being
    // looked up, so a break reports exactly that view.
    missingId: {
      id = R.id.iv_userpic;
      ImageView ivUserpic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserpic == null) {
        break missingId;
      }

      id = R.id.userConfirm;
      TextView userConfirm = ViewBindings.findChildViewById(rootView, id);
      if (userConfirm == null) {
        break missingId;
      }

      id = R.id.userNameShort;
      UserNameView userNameShort = ViewBindings.findChildViewById(rootView, id);
      if (userNameShort == null) {
        break missingId;
      }

      // ClassCastException results when rootView is not a LinearLayout.
      return new CellUserReceiveHastimecheckBinding((LinearLayout) rootView, ivUserpic, userConfirm,
          userNameShort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
