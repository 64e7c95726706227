/*
 * Holds typed references to the views of the view_chat_yourattachimage_kakao layout, whose root is
 * a RelativeLayout. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up eleven required child views by id in a fixed order and stops at the first one not
 * found, throwing NullPointerException with that id's resource name. The root is exposed both by
 * getRoot and by the field yours, and an instance keeps only these references.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;
import com.zaltelix.ezmaru.ver2.ui.UserNameView;

public final class ViewChatYourattachimageKakaoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root for this field and for yours, so the two
   * are one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final TextView enddate;

  @NonNull
  public final TextView filename;

  @NonNull
  public final TextView filesize;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout msgInfo;

  @NonNull
  public final TextView readCountLeft;

  @NonNull
  public final TextView readCountStrLeft;

  @NonNull
  public final UserNameView userNameShort;

  @NonNull
  public final TextView yourRegdate;

  @NonNull
  public final NSBUserImageView yourUserImage;

  @NonNull
  public final RelativeLayout yours;

  private ViewChatYourattachimageKakaoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bubble, @NonNull TextView enddate, @NonNull TextView filename,
      @NonNull TextView filesize, @NonNull ImageView image, @NonNull LinearLayout msgInfo,
      @NonNull TextView readCountLeft, @NonNull TextView readCountStrLeft,
      @NonNull UserNameView userNameShort, @NonNull TextView yourRegdate,
      @NonNull NSBUserImageView yourUserImage, @NonNull RelativeLayout yours) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.enddate = enddate;
    this.filename = filename;
    this.filesize = filesize;
    this.image = image;
    this.msgInfo = msgInfo;
    this.readCountLeft = readCountLeft;
    this.readCountStrLeft = readCountStrLeft;
    this.userNameShort = userNameShort;
    this.yourRegdate = yourRegdate;
    this.yourUserImage = yourUserImage;
    this.yours = yours;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatYourattachimageKakaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatYourattachimageKakaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build LayoutParams for the root; attaching is
    // done by hand below, and when attachToParent is true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_chat_yourattachimage_kakao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatYourattachimageKakaoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.enddate;
      TextView enddate = ViewBindings.findChildViewById(rootView, id);
      if (enddate == null) {
        break missingId;
      }

      id = R.id.filename;
      TextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.filesize;
      TextView filesize = ViewBindings.findChildViewById(rootView, id);
      if (filesize == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.msg_info;
      LinearLayout msgInfo = ViewBindings.findChildViewById(rootView, id);
      if (msgInfo == null) {
        break missingId;
      }

      id = R.id.readCountLeft;
      TextView readCountLeft = ViewBindings.findChildViewById(rootView, id);
      if (readCountLeft == null) {
        break missingId;
      }

      id = R.id.readCountStrLeft;
      TextView readCountStrLeft = ViewBindings.findChildViewById(rootView, id);
      if (readCountStrLeft == null) {
        break missingId;
      }

      id = R.id.userNameShort;
      UserNameView userNameShort = ViewBindings.findChildViewById(rootView, id);
      if (userNameShort == null) {
        break missingId;
      }

      id = R.id.your_regdate;
      TextView yourRegdate = ViewBindings.findChildViewById(rootView, id);
      if (yourRegdate == null) {
        break missingId;
      }

      id = R.id.your_userImage;
      NSBUserImageView yourUserImage = ViewBindings.findChildViewById(rootView, id);
      if (yourUserImage == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      RelativeLayout yours = (RelativeLayout) rootView;

      // Argument order must match the constructor's parameters; several neighbours are TextViews,
      // so a swap would still compile and put a view in the wrong field.
      return new ViewChatYourattachimageKakaoBinding((RelativeLayout) rootView, bubble, enddate,
          filename, filesize, image, msgInfo, readCountLeft, readCountStrLeft, userNameShort,
          yourRegdate, yourUserImage, yours);
    }
    // Reached only through a break. Example: if bubble and enddate are found but filename is not,
    // id still equals R.id.filename and the message ends with its resource name in the form
    // package:id/filename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
