/*
 * Binds the slidemenu_note layout: a LinearLayout root with eight required children. These are two
 * ImageViews, five LinearLayout action rows and a TextView, held as public final fields. The
 * inflate overloads build the tree and then call bind. bind resolves every child in a fixed order
 * and either returns a fully filled binding or throws naming the first absent ID.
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

public final class SlidemenuNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView rather than a button class; any bookmark state is up to the caller.
   */
  @NonNull
  public final ImageView btnBookmark;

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

  /**
   * Typed as an ImageView, so it has no checked state of its own.
   */
  @NonNull
  public final ImageView swAlarm;

  @NonNull
  public final TextView textView;

  private SlidemenuNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBookmark,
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
  public static SlidemenuNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidemenuNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; the explicit addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.slidemenu_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidemenuNoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so breaking out leaves it on the view that failed. With
    // sw_alarm missing, the first six lookups succeed, textView is skipped, and the exception
    // names sw_alarm.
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

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new SlidemenuNoteBinding((LinearLayout) rootView, btnBookmark, linearAllreply,
          linearDelete, linearDraw, linearForward, linearReply, swAlarm, textView);
    }
    // Looks up the resource name of the failing ID so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
