/*
 * Caches the detail Button and the group-name TextView of the cell_group_list layout, whose root
 * is a RelativeLayout. The inflate overloads create the view tree and delegate to bind. bind
 * resolves btnGroupDetail first and then tvGroupName, and stops with a NullPointerException naming
 * the first ID it cannot find.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class CellGroupListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGroupDetail;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Private so instances come only from bind, which guarantees both views were found before this
   * runs.
   */
  private CellGroupListBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGroupDetail,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.btnGroupDetail = btnGroupDetail;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no layout params, and the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because inflating with attach
    // returns the parent; bind needs the RelativeLayout root.
    View root = inflater.inflate(R.layout.cell_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGroupListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btnGroupDetail;
      Button btnGroupDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupDetail == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so a view with a different root type fails here rather
      // than in the lookups.
      return new CellGroupListBinding((RelativeLayout) rootView, btnGroupDetail, tvGroupName);
    }
    // Converts the failing int ID into its resource name so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
