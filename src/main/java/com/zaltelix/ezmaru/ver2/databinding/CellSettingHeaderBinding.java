/*
 * Wraps the cell_setting_header layout, whose root is itself the header TextView, so there are no
 * children to look up. Inflation hands the root to bind, which checks it for null and casts it.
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

public final class CellSettingHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView header;

  /**
   * bind passes the same object for rootView and header, so both fields refer to one TextView.
   */
  private CellSettingHeaderBinding(@NonNull TextView rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSettingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_setting_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSettingHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only place a null root is reported, and
    // the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView header = (TextView) rootView;
    return new CellSettingHeaderBinding((TextView) rootView, header);
  }
}
