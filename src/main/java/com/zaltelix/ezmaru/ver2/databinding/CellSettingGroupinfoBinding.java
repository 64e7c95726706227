/*
 * Binds the group code and group title text views of the cell_setting_groupinfo layout to fields,
 * with a RelativeLayout root. Inflation goes through bind, which checks group_code and then
 * group_title. It builds the object only when both exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class CellSettingGroupinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView groupCode;

  @NonNull
  public final TextView groupTitle;

  /**
   * Only bind calls this, so every field is non-null and fixed once the object exists.
   */
  private CellSettingGroupinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView groupCode, @NonNull TextView groupTitle) {
    this.rootView = rootView;
    this.groupCode = groupCode;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingGroupinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSettingGroupinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout params during inflation. The view is added to the parent
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_setting_groupinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSettingGroupinfoBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error lines, with id left on the lookup that failed; if
    // group_code is missing, group_title is never searched.
    missingId: {
      id = R.id.group_code;
      TextView groupCode = ViewBindings.findChildViewById(rootView, id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      // The root is not looked up by id but cast; a root of another type throws
      // ClassCastException.
      return new CellSettingGroupinfoBinding((RelativeLayout) rootView, groupCode, groupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
