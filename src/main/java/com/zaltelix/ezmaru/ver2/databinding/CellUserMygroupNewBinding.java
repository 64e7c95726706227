/*
 * Binds a LinearLayout row, read from its own layout resource, that holds a group name text and a
 * user-count BootstrapButton. inflate builds that layout and forwards it to bind, which finds both
 * children and throws on the first one missing.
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

public final class CellUserMygroupNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final BootstrapButton userCount;

  private CellUserMygroupNewBinding(@NonNull LinearLayout rootView, @NonNull TextView groupName,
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
  public static CellUserMygroupNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserMygroupNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means parent gives layout params only. attachToParent true
    // then adds the view and requires parent to be non-null.
    View root = inflater.inflate(R.layout.cell_user_mygroup_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserMygroupNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break reaches the throw with id naming the missing
    // child, for example R.id.userCount when only the button is absent.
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

      return new CellUserMygroupNewBinding((LinearLayout) rootView, groupName, userCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
