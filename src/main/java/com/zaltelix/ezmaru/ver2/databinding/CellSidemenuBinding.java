/*
 * Holds the icon and title views of the cell_sidemenu layout, whose root is a LinearLayout.
 * Inflation passes the root to bind, which looks up row_icon and then row_title. bind then either
 * builds the immutable object or throws a NullPointerException naming the id that was absent.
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

public final class CellSidemenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rowIcon;

  @NonNull
  public final TextView rowTitle;

  /**
   * Private; bind is the only caller, and only after both lookups succeed.
   */
  private CellSidemenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView rowIcon,
      @NonNull TextView rowTitle) {
    this.rootView = rootView;
    this.rowIcon = rowIcon;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSidemenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSidemenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params here, so inflate returns the layout root for bind. When
    // attachToParent is true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.cell_sidemenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSidemenuBinding bind(@NonNull View rootView) {
    // Leaving the labeled block early skips the return. For a root that has row_title but no
    // row_icon, id stays R.id.row_icon and row_title is never searched.
    int id;
    missingId: {
      id = R.id.row_icon;
      ImageView rowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon == null) {
        break missingId;
      }

      id = R.id.row_title;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      return new CellSidemenuBinding((LinearLayout) rootView, rowIcon, rowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
