/*
 * Caches a Button, an ImageView and a TextView from the cell_group_user layout, whose root is a
 * RelativeLayout. inflate creates the layout and passes its root to bind. bind looks up
 * btn_signout_ok, then groupUserImage, then groupUserName, and builds the instance only once all
 * three resolve. Otherwise it throws a NullPointerException carrying the resource name of the
 * first ID not found.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class CellGroupUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the XML ID btn_signout_ok; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final Button btnSignoutOk;

  @NonNull
  public final ImageView groupUserImage;

  @NonNull
  public final TextView groupUserName;

  /**
   * Reachable only through bind, so every field is set and non-null once an instance exists.
   */
  private CellGroupUserBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSignoutOk,
      @NonNull ImageView groupUserImage, @NonNull TextView groupUserName) {
    this.rootView = rootView;
    this.btnSignoutOk = btnSignoutOk;
    this.groupUserImage = groupUserImage;
    this.groupUserName = groupUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGroupUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves placing the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the RelativeLayout root; the optional addView
    // afterwards does the attaching.
    View root = inflater.inflate(R.layout.cell_group_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGroupUserBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in a fixed order, so when several views are missing, the exception reports only
    // the first, btn_signout_ok before the others.
    missingId: {
      id = R.id.btn_signout_ok;
      Button btnSignoutOk = ViewBindings.findChildViewById(rootView, id);
      if (btnSignoutOk == null) {
        break missingId;
      }

      id = R.id.groupUserImage;
      ImageView groupUserImage = ViewBindings.findChildViewById(rootView, id);
      if (groupUserImage == null) {
        break missingId;
      }

      id = R.id.groupUserName;
      TextView groupUserName = ViewBindings.findChildViewById(rootView, id);
      if (groupUserName == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException.
      return new CellGroupUserBinding((RelativeLayout) rootView, btnSignoutOk, groupUserImage,
          groupUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
