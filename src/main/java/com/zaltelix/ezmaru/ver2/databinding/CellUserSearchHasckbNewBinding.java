/*
 * Binds the cell_user_search_hasckb_new layout to the same five typed child views that
 * CellUserSearchHasckbBinding exposes, so the two row layouts can be filled through the same field
 * names. inflate always inflates detached, attaches on request and then calls bind. bind resolves
 * btn_choice, departName, hashTagList, userImage and userNameShort in that order. A root that is
 * not a LinearLayout fails at the cast in bind, and any missing child ends construction with a
 * NullPointerException carrying that child's resource name.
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

public final class CellUserSearchHasckbNewBinding implements ViewBinding {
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

  private CellUserSearchHasckbNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnChoice, @NonNull TextView departName, @NonNull FlowLayout hashTagList,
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
  public static CellUserSearchHasckbNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserSearchHasckbNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false because a true value would make inflate return the parent
    // instead of the inflated layout, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.cell_user_search_hasckb_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserSearchHasckbNewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set, skipping the constructor and
    // falling through to the exception. Success returns from inside, so the code after the block
    // runs only on failure.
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

      return new CellUserSearchHasckbNewBinding((LinearLayout) rootView, btnChoice, departName,
          hashTagList, userImage, userNameShort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
