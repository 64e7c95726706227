/*
 * Wraps the cell_setting_header_white layout, a single TextView at the root that also serves as
 * the header field. The inflate overloads pass the new root to bind, which checks it for null and
 * casts it, with no id lookups.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltelix.ezmaru.ver2.R;

public final class CellSettingHeaderWhiteBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, exposed under the header name.
   */
  @NonNull
  public final TextView header;

  private CellSettingHeaderWhiteBinding(@NonNull TextView rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingHeaderWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSettingHeaderWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params here. Adding the view to the parent happens after
    // inflation when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_setting_header_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSettingHeaderWhiteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    TextView header = (TextView) rootView;
    return new CellSettingHeaderWhiteBinding((TextView) rootView, header);
  }
}
