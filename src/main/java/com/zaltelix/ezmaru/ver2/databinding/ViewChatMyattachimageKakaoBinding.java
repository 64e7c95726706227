/*
 * Binds the view_chat_myattachimage_kakao layout. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up twelve child views by id and stores them, with the root,
 * in final fields, so callers can use them without their own lookups. The constructor is private,
 * so bind is the only way to get an instance, and it returns one only after every lookup has found
 * its view; there is never a partial binding. The root must be a LinearLayout.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class ViewChatMyattachimageKakaoBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; each public field is a view found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blank;

  @NonNull
  public final TextView enddate;

  @NonNull
  public final TextView filename;

  @NonNull
  public final TextView filesize;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imageArea;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout msgInfo;

  @NonNull
  public final TextView myRegdate;

  @NonNull
  public final TextView readCountRight;

  @NonNull
  public final TextView readCountStrRight;

  @NonNull
  public final LinearLayout yourContents;

  /**
   * Stores the views without checking them, because bind passes only views it has already found.
   */
  private ViewChatMyattachimageKakaoBinding(@NonNull LinearLayout rootView, @NonNull TextView blank,
      @NonNull TextView enddate, @NonNull TextView filename, @NonNull TextView filesize,
      @NonNull ImageView image, @NonNull FrameLayout imageArea, @NonNull ProgressBar loading,
      @NonNull LinearLayout msgInfo, @NonNull TextView myRegdate, @NonNull TextView readCountRight,
      @NonNull TextView readCountStrRight, @NonNull LinearLayout yourContents) {
    this.rootView = rootView;
    this.blank = blank;
    this.enddate = enddate;
    this.filename = filename;
    this.filesize = filesize;
    this.image = image;
    this.imageArea = imageArea;
    this.loading = loading;
    this.msgInfo = msgInfo;
    this.myRegdate = myRegdate;
    this.readCountRight = readCountRight;
    this.readCountStrRight = readCountStrRight;
    this.yourContents = yourContents;
  }

  /**
   * When inflate was not told to attach, the caller adds this layout to a container or sets it as
   * content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatMyattachimageKakaoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatMyattachimageKakaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params suited to
    // that parent. Attaching is left to the step below, so the returned view is the layout's own
    // top view.
    View root = inflater.inflate(R.layout.view_chat_myattachimage_kakao, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatMyattachimageKakaoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found. Only
    // the first absent view in this order is reported. Views are searched below rootView, not on
    // rootView itself.
    missingId: {
      id = R.id.blank;
      TextView blank = ViewBindings.findChildViewById(rootView, id);
      if (blank == null) {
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

      id = R.id.imageArea;
      FrameLayout imageArea = ViewBindings.findChildViewById(rootView, id);
      if (imageArea == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.msg_info;
      LinearLayout msgInfo = ViewBindings.findChildViewById(rootView, id);
      if (msgInfo == null) {
        break missingId;
      }

      id = R.id.my_regdate;
      TextView myRegdate = ViewBindings.findChildViewById(rootView, id);
      if (myRegdate == null) {
        break missingId;
      }

      id = R.id.readCountRight;
      TextView readCountRight = ViewBindings.findChildViewById(rootView, id);
      if (readCountRight == null) {
        break missingId;
      }

      id = R.id.readCountStrRight;
      TextView readCountStrRight = ViewBindings.findChildViewById(rootView, id);
      if (readCountStrRight == null) {
        break missingId;
      }

      id = R.id.your_contents;
      LinearLayout yourContents = ViewBindings.findChildViewById(rootView, id);
      if (yourContents == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ViewChatMyattachimageKakaoBinding((LinearLayout) rootView, blank, enddate,
          filename, filesize, image, imageArea, loading, msgInfo, myRegdate, readCountRight,
          readCountStrRight, yourContents);
    }
    // Turns the id into its full resource name in package:type/entry form, such as one ending in
    // id/filesize, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
