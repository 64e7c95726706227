/*
 * Binds the cell_user_search_new layout, a LinearLayout row holding a department label, a
 * FlowLayout of hash tags, a user image and a long-form name view, with no choice button. inflate
 * creates the row detached, optionally adds it to the parent, then hands it to bind. bind finds
 * the four children by ID and builds the binding only when every one is present.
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

public final class CellUserSearchNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView departName;

  @NonNull
  public final FlowLayout hashTagList;

  @NonNull
  public final NSBUserImageView userImage;

  @NonNull
  public final UserLongNameView userNameLong;

  private CellUserSearchNewBinding(@NonNull LinearLayout rootView, @NonNull TextView departName,
      @NonNull FlowLayout hashTagList, @NonNull NSBUserImageView userImage,
      @NonNull UserLongNameView userNameLong) {
    this.rootView = rootView;
    this.departName = departName;
    this.hashTagList = hashTagList;
    this.userImage = userImage;
    this.userNameLong = userNameLong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserSearchNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserSearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the row's root the parent's
    // layout parameters.
    View root = inflater.inflate(R.layout.cell_user_search_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserSearchNewBinding bind(@NonNull View rootView) {
    // On a miss, id identifies which child was absent. For a row lacking userNameLong, the first
    // three lookups succeed and the exception names userNameLong.
    int id;
    missingId: {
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

      id = R.id.userNameLong;
      UserLongNameView userNameLong = ViewBindings.findChildViewById(rootView, id);
      if (userNameLong == null) {
        break missingId;
      }

      // The unchecked cast means a root of another view type throws ClassCastException here, after
      // all child lookups have already succeeded.
      return new CellUserSearchNewBinding((LinearLayout) rootView, departName, hashTagList,
          userImage, userNameLong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
