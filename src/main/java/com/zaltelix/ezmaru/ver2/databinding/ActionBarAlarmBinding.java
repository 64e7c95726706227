/*
 * View binding for the action_bar_alarm layout, whose RelativeLayout root is also the
 * actionbarAlarm view and contains an icon_badge TextView. inflate inflates unattached and adds
 * the view to the parent on request, then calls bind. bind looks up the badge and throws
 * NullPointerException with its resource name when it is absent.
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

public final class ActionBarAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionbarAlarm;

  @NonNull
  public final TextView iconBadge;

  private ActionBarAlarmBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionbarAlarm, @NonNull TextView iconBadge) {
    this.rootView = rootView;
    this.actionbarAlarm = actionbarAlarm;
    this.iconBadge = iconBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_bar_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarAlarmBinding bind(@NonNull View rootView) {
    // The root itself is actionbarAlarm, so getRoot() and actionbarAlarm return the same object
    // and need no lookup.
    RelativeLayout actionbarAlarm = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.icon_badge;
      // The badge is the only child looked up; if it is missing, control breaks to the exception
      // below.
      TextView iconBadge = ViewBindings.findChildViewById(rootView, id);
      if (iconBadge == null) {
        break missingId;
      }

      return new ActionBarAlarmBinding((RelativeLayout) rootView, actionbarAlarm, iconBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
