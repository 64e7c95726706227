/*
 * Binds the authorized-device cell, whose root LinearLayout holds the device name and type text
 * views and two buttons. inflate passes the new view to bind. bind takes the root itself as
 * authDeviceLayout and looks up the four children by id. A failed lookup leaves the labeled block
 * and raises an error naming that id.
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

/**
 * A view binding for layouts that do not use the `<layout></layout>` tag.
 */
public final class CellAuthDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout authDeviceLayout;

  @NonNull
  public final TextView authDeviceName;

  @NonNull
  public final TextView authDevviceType;

  @NonNull
  public final BootstrapButton btnClearAuth;

  @NonNull
  public final BootstrapButton btnLogoutPc;

  private CellAuthDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authDeviceLayout, @NonNull TextView authDeviceName,
      @NonNull TextView authDevviceType, @NonNull BootstrapButton btnClearAuth,
      @NonNull BootstrapButton btnLogoutPc) {
    this.rootView = rootView;
    this.authDeviceLayout = authDeviceLayout;
    this.authDeviceName = authDeviceName;
    this.authDevviceType = authDevviceType;
    this.btnClearAuth = btnClearAuth;
    this.btnLogoutPc = btnLogoutPc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAuthDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAuthDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; it is added to parent afterwards only when attachToParent is true, so the
    // return value is always the cell root.
    View root = inflater.inflate(R.layout.cell_auth_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAuthDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only the root's children, never the root itself.
      // The layout field therefore comes from casting rootView, and the lookup needs no null
      // check.
      LinearLayout authDeviceLayout = (LinearLayout) rootView;

      id = R.id.authDeviceName;
      TextView authDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (authDeviceName == null) {
        break missingId;
      }

      // The lookup id is authDevviceType, spelled as in the layout and the field.
      id = R.id.authDevviceType;
      TextView authDevviceType = ViewBindings.findChildViewById(rootView, id);
      if (authDevviceType == null) {
        break missingId;
      }

      id = R.id.btnClearAuth;
      BootstrapButton btnClearAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAuth == null) {
        break missingId;
      }

      id = R.id.btnLogoutPc;
      BootstrapButton btnLogoutPc = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoutPc == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as authDeviceLayout, so both fields
      // refer to the same view.
      return new CellAuthDeviceBinding((LinearLayout) rootView, authDeviceLayout, authDeviceName,
          authDevviceType, btnClearAuth, btnLogoutPc);
    }
    // id holds whichever of the four child ids failed last, so the exception names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
