/*
 * Holds typed references to the sign-up button, image and name views of the cell_request_user
 * layout, whose root is a RelativeLayout. Both inflate overloads load the layout and pass the root
 * to bind, which resolves the three children by id and builds the immutable object. bind also
 * works on a root inflated elsewhere.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class CellRequestUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSignupOk;

  @NonNull
  public final ImageView requestUserImage;

  @NonNull
  public final TextView requestUserName;

  private CellRequestUserBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSignupOk,
      @NonNull ImageView requestUserImage, @NonNull TextView requestUserName) {
    this.rootView = rootView;
    this.btnSignupOk = btnSignupOk;
    this.requestUserImage = requestUserImage;
    this.requestUserName = requestUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRequestUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellRequestUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately so that bind gets
    // the layout root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_request_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellRequestUserBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so after a break id names the view that was not found. For
    // example, with btn_signup_ok present and requestUserImage absent, the message reports
    // requestUserImage and requestUserName is never looked up.
    int id;
    missingId: {
      id = R.id.btn_signup_ok;
      Button btnSignupOk = ViewBindings.findChildViewById(rootView, id);
      if (btnSignupOk == null) {
        break missingId;
      }

      id = R.id.requestUserImage;
      ImageView requestUserImage = ViewBindings.findChildViewById(rootView, id);
      if (requestUserImage == null) {
        break missingId;
      }

      id = R.id.requestUserName;
      TextView requestUserName = ViewBindings.findChildViewById(rootView, id);
      if (requestUserName == null) {
        break missingId;
      }

      // All three children exist at this point; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new CellRequestUserBinding((RelativeLayout) rootView, btnSignupOk, requestUserImage,
          requestUserName);
    }
    // A missing view surfaces as a NullPointerException that carries its resource name, not the
    // raw id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
