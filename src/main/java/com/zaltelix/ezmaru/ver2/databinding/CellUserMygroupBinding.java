/*
 * Binds a LinearLayout row with a group name text and a user-count BootstrapButton. inflate builds
 * the row layout and passes it to bind. bind can also be used on its own with an inflated view; it
 * looks up both children and throws if either is missing, so instances never hold a null view.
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

public final class CellUserMygroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final BootstrapButton userCount;

  private CellUserMygroupBinding(@NonNull LinearLayout rootView, @NonNull TextView groupName,
      @NonNull BootstrapButton userCount) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.userCount = userCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserMygroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserMygroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. The view joins it below only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.cell_user_mygroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserMygroupBinding bind(@NonNull View rootView) {
    int id;
    // Since id is assigned before each lookup, breaking out leaves the failing id for the message.
    // groupName is checked first.
    missingId: {
      id = R.id.groupName;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.userCount;
      BootstrapButton userCount = ViewBindings.findChildViewById(rootView, id);
      if (userCount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new CellUserMygroupBinding((LinearLayout) rootView, groupName, userCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
