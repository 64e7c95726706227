/*
 * Binds the alarm list cell layout, whose root is a LinearLayout, to typed references for its
 * delete button, three text views and user image. inflate creates the view and hands it to bind.
 * bind looks each child up by id inside a labeled block and exits at the first one missing. The
 * exception then names that id.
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
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;

/**
 * A view binding for layouts that do not use the `<layout></layout>` tag.
 */
public final class CellAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BootstrapButton btnDelete;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView regdate;

  @NonNull
  public final TextView title;

  @NonNull
  public final NSBUserImageView userImage;

  private CellAlarmBinding(@NonNull LinearLayout rootView, @NonNull BootstrapButton btnDelete,
      @NonNull TextView content, @NonNull TextView regdate, @NonNull TextView title,
      @NonNull NSBUserImageView userImage) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.content = content;
    this.regdate = regdate;
    this.title = title;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the cell root; it is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cell_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAlarmBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor, and id still holds the last id tried.
    // Lookups run in order: btn_delete, content, regdate, title, userImage.
    missingId: {
      id = R.id.btn_delete;
      BootstrapButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.regdate;
      TextView regdate = ViewBindings.findChildViewById(rootView, id);
      if (regdate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userImage;
      NSBUserImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root must be a LinearLayout or
      // the cast throws.
      return new CellAlarmBinding((LinearLayout) rootView, btnDelete, content, regdate, title,
          userImage);
    }
    // Example: if btn_delete and content are found but regdate is not, id is R.id.regdate, and the
    // message carries its full resource name ending in ":id/regdate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
