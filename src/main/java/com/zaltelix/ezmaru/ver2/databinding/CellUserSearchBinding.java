/*
 * Binds a LinearLayout row with a department name text, a hash-tag FlowLayout, a user image and a
 * long-form user name view. Either inflate overload builds the row layout and hands it to bind,
 * which can also be used directly on an inflated view. bind looks up the four children in a fixed
 * order and throws on the first missing one, so a returned binding has no null views.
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

public final class CellUserSearchBinding implements ViewBinding {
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

  private CellUserSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView departName,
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
  public static CellUserSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only shapes layout params. attachToParent true adds the
    // view below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.cell_user_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break carries the failing id to the throw, for
    // example R.id.hashTagList when departName exists but the FlowLayout does not.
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

      return new CellUserSearchBinding((LinearLayout) rootView, departName, hashTagList, userImage,
          userNameLong);
    }
    // The message uses the id's resource name, of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
