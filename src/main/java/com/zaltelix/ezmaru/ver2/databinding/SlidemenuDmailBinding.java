/*
 * Binds the slidemenu_dmail layout: a LinearLayout root with eight required children. These are
 * two ImageViews, five LinearLayout rows and one TextView, each kept as a public final field.
 * inflate produces the tree and optionally attaches it, then defers to bind. bind resolves the
 * children in a fixed order and throws on the first one absent, so a returned binding always has
 * every field set.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class SlidemenuDmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView, not a button class; callers attach their own click handling to it.
   */
  @NonNull
  public final ImageView btnBookmark;

  /**
   * The five action entries are LinearLayouts, so a listener goes on the whole row rather than on
   * a child widget inside it.
   */
  @NonNull
  public final LinearLayout linearAllreply;

  @NonNull
  public final LinearLayout linearDelete;

  @NonNull
  public final LinearLayout linearDraw;

  @NonNull
  public final LinearLayout linearForward;

  @NonNull
  public final LinearLayout linearReply;

  @NonNull
  public final ImageView swAlarm;

  @NonNull
  public final TextView textView;

  private SlidemenuDmailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBookmark,
      @NonNull LinearLayout linearAllreply, @NonNull LinearLayout linearDelete,
      @NonNull LinearLayout linearDraw, @NonNull LinearLayout linearForward,
      @NonNull LinearLayout linearReply, @NonNull ImageView swAlarm, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnBookmark = btnBookmark;
    this.linearAllreply = linearAllreply;
    this.linearDelete = linearDelete;
    this.linearDraw = linearDraw;
    this.linearForward = linearForward;
    this.linearReply = linearReply;
    this.swAlarm = swAlarm;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidemenuDmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidemenuDmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens in the next step and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.slidemenu_dmail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidemenuDmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID in id before the lookup, so the exception names the first view not
    // found. With linear_draw absent, btn_bookmark, linear_allreply and linear_delete succeed, and
    // linear_forward onward are skipped.
    missingId: {
      id = R.id.btn_bookmark;
      ImageView btnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.linear_allreply;
      LinearLayout linearAllreply = ViewBindings.findChildViewById(rootView, id);
      if (linearAllreply == null) {
        break missingId;
      }

      id = R.id.linear_delete;
      LinearLayout linearDelete = ViewBindings.findChildViewById(rootView, id);
      if (linearDelete == null) {
        break missingId;
      }

      id = R.id.linear_draw;
      LinearLayout linearDraw = ViewBindings.findChildViewById(rootView, id);
      if (linearDraw == null) {
        break missingId;
      }

      id = R.id.linear_forward;
      LinearLayout linearForward = ViewBindings.findChildViewById(rootView, id);
      if (linearForward == null) {
        break missingId;
      }

      id = R.id.linear_reply;
      LinearLayout linearReply = ViewBindings.findChildViewById(rootView, id);
      if (linearReply == null) {
        break missingId;
      }

      id = R.id.sw_alarm;
      ImageView swAlarm = ViewBindings.findChildViewById(rootView, id);
      if (swAlarm == null) {
        break missingId;
      }

      // The ID is the generic textView name; a layout edit that renames it breaks this lookup at
      // runtime rather than at build time only if R still has the old ID.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the layout's root; any other root type throws
      // ClassCastException.
      return new SlidemenuDmailBinding((LinearLayout) rootView, btnBookmark, linearAllreply,
          linearDelete, linearDraw, linearForward, linearReply, swAlarm, textView);
    }
    // Converts the failing int ID back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
