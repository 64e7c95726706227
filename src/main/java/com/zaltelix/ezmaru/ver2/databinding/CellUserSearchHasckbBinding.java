/*
 * Binds the views of the cell_user_search_hasckb layout to typed fields so callers reach them
 * without repeated lookups. Both inflate methods end in bind, and callers holding an already
 * inflated row can call bind directly. bind looks up each required child by ID in a fixed order.
 * Only once all five are found does it wrap them with the root in one instance whose fields never
 * change, and the first missing ID aborts with an exception naming it. The root must be a
 * LinearLayout, since bind casts it without checking.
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
import com.zaltelix.ezmaru.ver2.ui.UserNameView;

public final class CellUserSearchHasckbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnChoice;

  @NonNull
  public final TextView departName;

  @NonNull
  public final FlowLayout hashTagList;

  @NonNull
  public final NSBUserImageView userImage;

  @NonNull
  public final UserNameView userNameShort;

  private CellUserSearchHasckbBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnChoice,
      @NonNull TextView departName, @NonNull FlowLayout hashTagList,
      @NonNull NSBUserImageView userImage, @NonNull UserNameView userNameShort) {
    this.rootView = rootView;
    this.btnChoice = btnChoice;
    this.departName = departName;
    this.hashTagList = hashTagList;
    this.userImage = userImage;
    this.userNameShort = userNameShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserSearchHasckbBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false yields a detached row, so the caller must add getRoot() to a parent
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserSearchHasckbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout parameters from it, but attachment is
    // done separately below so the view is added at most once. If attachToParent is true with a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cell_user_search_hasckb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserSearchHasckbBinding bind(@NonNull View rootView) {
    // id lives outside the labelled block so that after a break it still holds the lookup that
    // failed. If userImage is absent, for example, the message names userImage rather than an
    // earlier view.
    int id;
    missingId: {
      id = R.id.btn_choice;
      ImageView btnChoice = ViewBindings.findChildViewById(rootView, id);
      if (btnChoice == null) {
        break missingId;
      }

      id = R.id.departName;
      TextView departName = ViewBindings.findChildViewById(rootView, id);
      if (departName == null) {
        break missingId;
      }

      id = R.id.hashTagList;
      FlowLayout hashTagList = ViewBindings.findChildViewById(rootView, id);
      if (hashTagList == null) {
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

      return new CellUserSearchHasckbBinding((LinearLayout) rootView, btnChoice, departName,
          hashTagList, userImage, userNameShort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
