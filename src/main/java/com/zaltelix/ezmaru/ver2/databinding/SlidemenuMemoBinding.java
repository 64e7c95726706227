/*
 * Binds the slidemenu_memo layout: a LinearLayout root with nine required children. They are a
 * title TextView, a change TextView, an icon area, and three ImageButton/TextView pairs for
 * delete, edit and reply. inflate creates and optionally attaches the tree and then calls bind.
 * bind looks up each child once in a fixed order and builds the binding only when none is missing.
 * Callers work through the public fields and getRoot, which returns the same root view.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class SlidemenuMemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView, not a button widget, so only TextView methods are available here without a cast.
   */
  @NonNull
  public final TextView btnChange;

  /**
   * Each action is an ImageButton with a separate TextView label: btnDelete with btnDeleteText,
   * and likewise for edit and reply. Listeners, visibility or enabled state set on one half do not
   * carry over to the other.
   */
  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final TextView btnDeleteText;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final TextView btnEditText;

  @NonNull
  public final ImageButton btnReply;

  @NonNull
  public final TextView btnReplyText;

  @NonNull
  public final LinearLayout iconArea;

  @NonNull
  public final TextView titleView;

  private SlidemenuMemoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnChange,
      @NonNull ImageButton btnDelete, @NonNull TextView btnDeleteText,
      @NonNull ImageButton btnEdit, @NonNull TextView btnEditText, @NonNull ImageButton btnReply,
      @NonNull TextView btnReplyText, @NonNull LinearLayout iconArea, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.btnDelete = btnDelete;
    this.btnDeleteText = btnDeleteText;
    this.btnEdit = btnEdit;
    this.btnEditText = btnEditText;
    this.btnReply = btnReply;
    this.btnReplyText = btnReplyText;
    this.iconArea = iconArea;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidemenuMemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and detached; the caller has to place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidemenuMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. When attachToParent is true, parent must be non-null
    // or the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.slidemenu_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidemenuMemoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups stop at the first null, and id still holds that view's ID. If btn_edit is
    // missing, btn_change, btn_delete and btn_delete_text are found, btn_edit_text onward are not
    // searched, and the exception names btn_edit.
    missingId: {
      id = R.id.btn_change;
      TextView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_delete_text;
      TextView btnDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteText == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_edit_text;
      TextView btnEditText = ViewBindings.findChildViewById(rootView, id);
      if (btnEditText == null) {
        break missingId;
      }

      id = R.id.btn_reply;
      ImageButton btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.btn_reply_text;
      TextView btnReplyText = ViewBindings.findChildViewById(rootView, id);
      if (btnReplyText == null) {
        break missingId;
      }

      id = R.id.iconArea;
      LinearLayout iconArea = ViewBindings.findChildViewById(rootView, id);
      if (iconArea == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new SlidemenuMemoBinding((LinearLayout) rootView, btnChange, btnDelete, btnDeleteText,
          btnEdit, btnEditText, btnReply, btnReplyText, iconArea, titleView);
    }
    // getResourceName maps the int ID back to its name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
