/*
 * Binds the cell_chat_new layout, which is the largest chat cell: a LinearLayout root with eleven
 * child views. These are ImageViews for alarm and bookmark icons, several TextViews, an
 * NSBChatUserImage and a UserNameView. Both inflate overloads lead to bind, which finds each child
 * by id in field order. bind returns a binding only when all eleven exist, and otherwise throws
 * NullPointerException naming the first missing one. The constructor is private, so every field of
 * a returned instance is set.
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

public final class CellChatNewBinding implements ViewBinding {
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
  public final TextView sendName;

  @NonNull
  public final NSBChatUserImage userImageArea;

  @NonNull
  public final UserNameView userName;

  private CellChatNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView alarmOff,
      @NonNull ImageView alarmicon, @NonNull TextView badgeStr, @NonNull ImageView bookMark,
      @NonNull TextView contents, @NonNull TextView memberCount, @NonNull TextView mychatStr,
      @NonNull TextView regdate, @NonNull TextView sendName, @NonNull NSBChatUserImage userImageArea,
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
    this.sendName = sendName;
    this.userImageArea = userImageArea;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only, and it is attached below only when asked. Calling
    // with attachToParent true and a null parent fails at addView after the layout has been
    // inflated.
    View root = inflater.inflate(R.layout.cell_chat_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Eleven lookups run in the order alarmOff, alarmicon, badge_str, bookMark, contents,
    // memberCount, mychat_str, regdate, sendName, userImageArea, userName. If both bookMark and
    // sendName are missing, the jump happens at bookMark, so only bookMark is reported.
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

      id = R.id.sendName;
      TextView sendName = ViewBindings.findChildViewById(rootView, id);
      if (sendName == null) {
        break missingId;
      }

      id = R.id.userImageArea;
      // The type of the result comes from the assignment. A view with this id that is not an
      // NSBChatUserImage therefore throws ClassCastException here, rather than giving the
      // missing-view message.
      NSBChatUserImage userImageArea = ViewBindings.findChildViewById(rootView, id);
      if (userImageArea == null) {
        break missingId;
      }

      id = R.id.userName;
      UserNameView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast only after all eleven children are found. A missing child is therefore
      // reported before any problem with the root's type.
      return new CellChatNewBinding((LinearLayout) rootView, alarmOff, alarmicon, badgeStr,
          bookMark, contents, memberCount, mychatStr, regdate, sendName, userImageArea, userName);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message shows
    // which layout id was absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
