/*
 * Holds typed references to the user image and user name inside the RelativeLayout root of
 * header_myprofile_userinfo. inflate builds the view without attaching it, optionally adds it to
 * the parent, and returns the result of bind. bind requires both children, checking userImage
 * first and then userName, and builds the holder only when both exist. A missing child raises a
 * NullPointerException naming its resource id.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class HeaderMyprofileUserinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * userImage here is a plain ImageView, so any ImageView subclass under that id passes the
   * lookup's cast.
   */
  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  private HeaderMyprofileUserinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMyprofileUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMyprofileUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view later keeps the returned view as the RelativeLayout
    // root, which bind casts.
    View root = inflater.inflate(R.layout.header_myprofile_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMyprofileUserinfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If userImage is absent, the break leaves id as R.id.userImage, and userName is never
      // checked.
      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Both references are known non-null here, and the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new HeaderMyprofileUserinfoBinding((RelativeLayout) rootView, userImage, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
