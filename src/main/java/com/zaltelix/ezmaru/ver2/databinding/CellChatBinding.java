/*
 * Binds the chat list cell layout to typed references for its root LinearLayout and ten child
 * views. These are three images for alarm and bookmark state, five text views, the chat user image
 * area and a user name view. inflate creates the row and passes it to bind. bind resolves each
 * child by id in a fixed order and stops at the first absent one. It then throws with that id's
 * resource name.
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
import com.zaltelix.ezmaru.ver2.ui.NSBChatUserImage;
import com.zaltelix.ezmaru.ver2.ui.UserNameView;

/**
 * A view binding for layouts that do not use the `<layout></layout>` tag.
 */
public final class CellChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alarmOff;

  @NonNull
  public final ImageView alarmicon;

  @NonNull
  public final TextView badgeStr;

  @NonNull
  public final ImageView bookMark;

  @NonNull
  public final TextView contents;

  @NonNull
  public final TextView memberCount;

  @NonNull
  public final TextView mychatStr;

  @NonNull
  public final TextView regdate;

  @NonNull
  public final NSBChatUserImage userImageArea;

  @NonNull
  public final UserNameView userName;

  private CellChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView alarmOff,
      @NonNull ImageView alarmicon, @NonNull TextView badgeStr, @NonNull ImageView bookMark,
      @NonNull TextView contents, @NonNull TextView memberCount, @NonNull TextView mychatStr,
      @NonNull TextView regdate, @NonNull NSBChatUserImage userImageArea,
      @NonNull UserNameView userName) {
    this.rootView = rootView;
    this.alarmOff = alarmOff;
    this.alarmicon = alarmicon;
    this.badgeStr = badgeStr;
    this.bookMark = bookMark;
    this.contents = contents;
    this.memberCount = memberCount;
    this.mychatStr = mychatStr;
    this.regdate = regdate;
    this.userImageArea = userImageArea;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false, then an explicit addView when requested, so the binding's root is always
    // the inflated cell.
    View root = inflater.inflate(R.layout.cell_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the ten null checks jump straight to the error code with id
    // still set to the id that failed.
    missingId: {
      id = R.id.alarmOff;
      ImageView alarmOff = ViewBindings.findChildViewById(rootView, id);
      if (alarmOff == null) {
        break missingId;
      }

      id = R.id.alarmicon;
      ImageView alarmicon = ViewBindings.findChildViewById(rootView, id);
      if (alarmicon == null) {
        break missingId;
      }

      id = R.id.badge_str;
      TextView badgeStr = ViewBindings.findChildViewById(rootView, id);
      if (badgeStr == null) {
        break missingId;
      }

      id = R.id.bookMark;
      ImageView bookMark = ViewBindings.findChildViewById(rootView, id);
      if (bookMark == null) {
        break missingId;
      }

      id = R.id.contents;
      TextView contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.memberCount;
      TextView memberCount = ViewBindings.findChildViewById(rootView, id);
      if (memberCount == null) {
        break missingId;
      }

      // The ids use mixed styles (badge_str, mychat_str, alarmOff), and each must match the layout
      // exactly or bind throws for that id.
      id = R.id.mychat_str;
      TextView mychatStr = ViewBindings.findChildViewById(rootView, id);
      if (mychatStr == null) {
        break missingId;
      }

      id = R.id.regdate;
      TextView regdate = ViewBindings.findChildViewById(rootView, id);
      if (regdate == null) {
        break missingId;
      }

      id = R.id.userImageArea;
      NSBChatUserImage userImageArea = ViewBindings.findChildViewById(rootView, id);
      if (userImageArea == null) {
        break missingId;
      }

      id = R.id.userName;
      UserNameView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the root cast fails if the cell root is not a
      // LinearLayout.
      return new CellChatBinding((LinearLayout) rootView, alarmOff, alarmicon, badgeStr, bookMark,
          contents, memberCount, mychatStr, regdate, userImageArea, userName);
    }
    // Example: if the first six lookups succeed and mychat_str is absent, id is R.id.mychat_str,
    // and getResourceName turns it into a name ending in ":id/mychat_str".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
