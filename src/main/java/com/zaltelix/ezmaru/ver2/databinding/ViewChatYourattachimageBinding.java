/*
 * Holds typed references to the views of the view_chat_yourattachimage layout, including two
 * app-specific view classes, UserNameView and NSBUserImageView. inflate builds the tree from the
 * layout and passes its root to bind, or a caller binds an existing tree directly. bind resolves
 * each child in a fixed order and throws on the first one missing, so every field of a returned
 * instance is set. The root, a RelativeLayout, is returned by getRoot and also stored as yours.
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

public final class ViewChatYourattachimageBinding implements ViewBinding {
  /**
   * Root of the bound tree; the same object as yours.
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

  /**
   * Typed as UserNameView, so the view under this id must be that class or a subclass, or the cast
   * in bind throws ClassCastException.
   */
  @NonNull
  public final UserNameView userNameShort;

  @NonNull
  public final TextView yourRegdate;

  /**
   * Same type rule as userNameShort: the view under this id must be an NSBUserImageView or a
   * subclass.
   */
  @NonNull
  public final NSBUserImageView yourUserImage;

  /**
   * Set from the root view itself in bind rather than from a child lookup, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout yours;

  /**
   * Private, so only bind builds instances, after checking every child for null.
   */
  private ViewChatYourattachimageBinding(@NonNull RelativeLayout rootView,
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
  public static ViewChatYourattachimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatYourattachimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned rather than parent; parent only lets
    // the inflater build layout params for that root.
    View root = inflater.inflate(R.layout.view_chat_yourattachimage, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView on null
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatYourattachimageBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Checks follow the written order, so only the first missing view is named. For example, with
    // both filename and your_userImage absent, the break happens at filename.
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

      // The root is cast only after every child lookup succeeds, so a missing child is reported
      // before a root of the wrong type would throw ClassCastException here.
      RelativeLayout yours = (RelativeLayout) rootView;

      return new ViewChatYourattachimageBinding((RelativeLayout) rootView, bubble, enddate,
          filename, filesize, image, msgInfo, readCountLeft, readCountStrLeft, userNameShort,
          yourRegdate, yourUserImage, yours);
    }
    // Turns the id left by the break into its full resource name for the message; an id unknown to
    // these resources would make getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
