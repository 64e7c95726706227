/*
 * Caches the twelve child views of the cell_dmail_new layout, whose root is a LinearLayout, so a
 * list cell can fill in text and images without repeated lookups. Either inflate overload builds
 * the view tree and passes it to bind. Callers that already hold an inflated view call bind
 * directly. bind looks up each child by ID in a fixed order and, only if all are found, creates
 * the instance through the private constructor. The fields are final, so a binding always refers
 * to the views it was created with.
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

public final class CellDmailNewBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed from View to
   * LinearLayout so callers need no cast.
   */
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

  /**
   * Typed as the app's UserNameView, so the layout must use that class for this ID; any other
   * class makes the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final UserNameView userNameShort;

  /**
   * Only bind calls this, after every lookup has returned a view, which is why each argument can
   * be non-null.
   */
  private CellDmailNewBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmInfo,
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
  public static CellDmailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDmailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params get built for the root. Attaching stays false
    // because inflating with attach returns the parent, while bind needs the layout's own root, so
    // the add is done separately.
    View root = inflater.inflate(R.layout.cell_dmail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDmailNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID being searched. The
    // only success exit is the return inside the block, so the code after it runs only when a view
    // is missing.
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
      LinearLayout userImageInfo = ViewBindings.findChildViewById(rootView, id);
      if (userImageInfo == null) {
        break missingId;
      }

      id = R.id.userNameShort;
      UserNameView userNameShort = ViewBindings.findChildViewById(rootView, id);
      if (userNameShort == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root; passing a child or another view type
      // throws ClassCastException here even though every lookup succeeded.
      return new CellDmailNewBinding((LinearLayout) rootView, alarmInfo, bookMark, contents,
          dmailInfo, dmodeInfo, iconNew, noteInfo, regdate, replyNeedYn, userImageArea,
          userImageInfo, userNameShort);
    }
    // For example, if regdate were absent, id would still hold R.id.regdate, and getResourceName
    // would give its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
