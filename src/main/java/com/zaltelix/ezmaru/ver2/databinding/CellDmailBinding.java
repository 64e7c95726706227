/*
 * Binds the cell_dmail layout: a LinearLayout root holding twelve children. These are TextViews
 * for alarm, dmail, dmode and note info, contents, date and reply flag; ImageViews for the
 * bookmark, the new icon and the user image; a nested LinearLayout; and a UserNameView. Each
 * inflate overload ends in bind, which finds the twelve ids in field order and throws on the first
 * one missing. A binding therefore exists only when every view was found. The private constructor
 * keeps bind as the only way in, so the @NonNull fields hold once an instance is returned.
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
import com.zaltelix.ezmaru.ver2.ui.UserNameView;

public final class CellDmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmInfo;

  @NonNull
  public final ImageView bookMark;

  @NonNull
  public final TextView contents;

  @NonNull
  public final TextView dmailInfo;

  @NonNull
  public final TextView dmodeInfo;

  @NonNull
  public final ImageView iconNew;

  @NonNull
  public final TextView noteInfo;

  @NonNull
  public final TextView regdate;

  @NonNull
  public final TextView replyNeedYn;

  @NonNull
  public final ImageView userImageArea;

  @NonNull
  public final LinearLayout userImageInfo;

  @NonNull
  public final UserNameView userNameShort;

  /**
   * The constructor receives views that bind has already found and only stores them. Outside code
   * cannot pass in partial sets of views.
   */
  private CellDmailBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmInfo,
      @NonNull ImageView bookMark, @NonNull TextView contents, @NonNull TextView dmailInfo,
      @NonNull TextView dmodeInfo, @NonNull ImageView iconNew, @NonNull TextView noteInfo,
      @NonNull TextView regdate, @NonNull TextView replyNeedYn, @NonNull ImageView userImageArea,
      @NonNull LinearLayout userImageInfo, @NonNull UserNameView userNameShort) {
    this.rootView = rootView;
    this.alarmInfo = alarmInfo;
    this.bookMark = bookMark;
    this.contents = contents;
    this.dmailInfo = dmailInfo;
    this.dmodeInfo = dmodeInfo;
    this.iconNew = iconNew;
    this.noteInfo = noteInfo;
    this.regdate = regdate;
    this.replyNeedYn = replyNeedYn;
    this.userImageArea = userImageArea;
    this.userImageInfo = userImageInfo;
    this.userNameShort = userNameShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view by hand means the returned root is
    // always the cell's own LinearLayout. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.cell_dmail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDmailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is alarm_info, bookMark, contents, dmail_info, dmode_info, icon_new, note_info,
    // regdate, reply_need_yn, userImageArea, userImageInfo, userNameShort. For example, if
    // icon_new and regdate are both absent, the block is left at icon_new and only that id appears
    // in the message.
    missingId: {
      id = R.id.alarm_info;
      TextView alarmInfo = ViewBindings.findChildViewById(rootView, id);
      if (alarmInfo == null) {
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

      id = R.id.dmail_info;
      TextView dmailInfo = ViewBindings.findChildViewById(rootView, id);
      if (dmailInfo == null) {
        break missingId;
      }

      id = R.id.dmode_info;
      TextView dmodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (dmodeInfo == null) {
        break missingId;
      }

      id = R.id.icon_new;
      ImageView iconNew = ViewBindings.findChildViewById(rootView, id);
      if (iconNew == null) {
        break missingId;
      }

      id = R.id.note_info;
      TextView noteInfo = ViewBindings.findChildViewById(rootView, id);
      if (noteInfo == null) {
        break missingId;
      }

      id = R.id.regdate;
      TextView regdate = ViewBindings.findChildViewById(rootView, id);
      if (regdate == null) {
        break missingId;
      }

      id = R.id.reply_need_yn;
      TextView replyNeedYn = ViewBindings.findChildViewById(rootView, id);
      if (replyNeedYn == null) {
        break missingId;
      }

      id = R.id.userImageArea;
      ImageView userImageArea = ViewBindings.findChildViewById(rootView, id);
      if (userImageArea == null) {
        break missingId;
      }

      id = R.id.userImageInfo;
      // userImageInfo is a nested LinearLayout. Like the other lookups, its type comes from the
      // assignment, so a view under this id of another type throws ClassCastException instead of
      // the missing-view message.
      LinearLayout userImageInfo = ViewBindings.findChildViewById(rootView, id);
      if (userImageInfo == null) {
        break missingId;
      }

      id = R.id.userNameShort;
      UserNameView userNameShort = ViewBindings.findChildViewById(rootView, id);
      if (userNameShort == null) {
        break missingId;
      }

      // The root is cast only after all twelve children are found, so a missing child is reported
      // before a wrong root type would be.
      return new CellDmailBinding((LinearLayout) rootView, alarmInfo, bookMark, contents, dmailInfo,
          dmodeInfo, iconNew, noteInfo, regdate, replyNeedYn, userImageArea, userImageInfo,
          userNameShort);
    }
    // The id reaching here is whichever lookup broke out first. getResourceName turns it into its
    // full resource name so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
