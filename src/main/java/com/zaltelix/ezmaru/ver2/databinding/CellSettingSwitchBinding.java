/*
 * Gives typed access to the switch, title and subtitle of the cell_setting_switch layout, whose
 * root is a RelativeLayout. The inflate overloads load the layout and pass the root to bind. bind
 * resolves setting_switch, subtitle and title in that order, then either builds the immutable
 * object or throws an exception naming the first missing view. bind also accepts a root inflated
 * elsewhere.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class CellSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with this id must be a SwitchCompat; otherwise assigning the lookup result in bind
   * throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat settingSwitch;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private CellSettingSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat settingSwitch, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.settingSwitch = settingSwitch;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root for bind; attachToParent is
    // applied by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSettingSwitchBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. If setting_switch and subtitle are found but title is not, the
    // block exits with id equal to R.id.title, and that name goes into the message.
    int id;
    missingId: {
      id = R.id.setting_switch;
      SwitchCompat settingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitch == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only with all three views found; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new CellSettingSwitchBinding((RelativeLayout) rootView, settingSwitch, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
