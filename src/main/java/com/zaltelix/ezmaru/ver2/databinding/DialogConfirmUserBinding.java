/*
 * Holds typed references to the views of the confirm-user dialog: four buttons and a ListView
 * under a LinearLayout root. Both inflate overloads produce a view tree and pass it to bind, which
 * looks up each child by id in a fixed order and builds the object only when all five are found. A
 * missing view ends the lookup and raises a NullPointerException naming its resource id; there is
 * no observable state or rebinding here.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

/**
 * View binding for {@code res/layout/dialog_confirm_user.xml}, a layout without the {@code <layout>} tag.
 */
public final class DialogConfirmUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnDmail;

  @NonNull
  public final Button btnMemo;

  @NonNull
  public final Button btnNote;

  @NonNull
  public final ListView listview;

  /**
   * Private: instances come only from bind, which has already found every view.
   */
  private DialogConfirmUserBinding(@NonNull LinearLayout rootView, @NonNull Button btnChat,
      @NonNull Button btnDmail, @NonNull Button btnMemo, @NonNull Button btnNote,
      @NonNull ListView listview) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnDmail = btnDmail;
    this.btnMemo = btnMemo;
    this.btnNote = btnNote;
    this.listview = listview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout params are not applied and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root, while parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_confirm_user, parent, false);
    if (attachToParent) {
      // Attached by hand after inflation, which keeps root pointing at the layout view rather than
      // at the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmUserBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and the block's last
    // statement returns, so reaching the throw always means a view was missing.
    missingId: {
      id = R.id.btnChat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnDmail;
      Button btnDmail = ViewBindings.findChildViewById(rootView, id);
      if (btnDmail == null) {
        break missingId;
      }

      id = R.id.btnMemo;
      Button btnMemo = ViewBindings.findChildViewById(rootView, id);
      if (btnMemo == null) {
        break missingId;
      }

      id = R.id.btnNote;
      Button btnNote = ViewBindings.findChildViewById(rootView, id);
      if (btnNote == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root type raises
      // ClassCastException.
      return new DialogConfirmUserBinding((LinearLayout) rootView, btnChat, btnDmail, btnMemo,
          btnNote, listview);
    }
    // For example, if btnMemo is absent, id still holds R.id.btnMemo and its full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
