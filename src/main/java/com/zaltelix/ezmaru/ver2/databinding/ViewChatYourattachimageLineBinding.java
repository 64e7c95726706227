/*
 * Binds the view_chat_yourattachimage_line layout, rooted at a RelativeLayout, to public fields of
 * matching view types. inflate creates the tree and always delegates to bind, which resolves
 * eleven required child ids one after another. The first id with no matching view ends the search
 * with a NullPointerException naming it, so later missing views go unreported until that one
 * exists. The root view fills both rootView and yours.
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

public final class ViewChatYourattachimageLineBinding implements ViewBinding {
  /**
   * Same object as yours, because bind hands the one cast root to the constructor twice.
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

  /**
   * Only bind calls this, and only once all eleven lookups returned views, so no field can hold
   * null.
   */
  private ViewChatYourattachimageLineBinding(@NonNull RelativeLayout rootView,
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
  public static ViewChatYourattachimageLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatYourattachimageLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so bind always receives the layout's own root; attaching
    // follows manually, and attachToParent set with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_chat_yourattachimage_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatYourattachimageLineBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the view that was absent.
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

      // The layout root must be a RelativeLayout or this cast throws ClassCastException.
      RelativeLayout yours = (RelativeLayout) rootView;

      // Arguments are matched by position; TextViews sit next to each other, so reordering them
      // would compile yet bind views to the wrong fields.
      return new ViewChatYourattachimageLineBinding((RelativeLayout) rootView, bubble, enddate,
          filename, filesize, image, msgInfo, readCountLeft, readCountStrLeft, userNameShort,
          yourRegdate, yourUserImage, yours);
    }
    // Only a break reaches this. Example: if the lookups through image succeed but msg_info fails,
    // id is R.id.msg_info and the message ends with a name in the form package:id/msg_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
