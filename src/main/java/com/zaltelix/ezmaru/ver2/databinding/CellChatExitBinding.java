/*
 * Binds the cell_chat_exit layout by inflating it or taking a root that is already built, then
 * finding three TextViews by id and keeping them with the root in final fields. Both inflate
 * overloads end in bind, and the constructor is private, so every instance comes from bind. bind
 * either returns a binding with every field filled or throws, so callers never see a null view.
 * The root has to be a LinearLayout, because bind casts it before calling the constructor.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class CellChatExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnReInvite;

  @NonNull
  public final TextView contents;

  @NonNull
  public final TextView regdate;

  private CellChatExitBinding(@NonNull LinearLayout rootView, @NonNull TextView btnReInvite,
      @NonNull TextView contents, @NonNull TextView regdate) {
    this.rootView = rootView;
    this.btnReInvite = btnReInvite;
    this.contents = contents;
    this.regdate = regdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it, and the view
    // is attached separately below. Passing attachToParent true with a null parent therefore fails
    // at addView.
    View root = inflater.inflate(R.layout.cell_chat_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatExitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in the order btnReInvite, contents, regdate. If contents and regdate are
    // both absent, id still holds R.id.contents when the block is left, so the message names
    // contents.
    missingId: {
      id = R.id.btnReInvite;
      TextView btnReInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnReInvite == null) {
        break missingId;
      }

      id = R.id.contents;
      TextView contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.regdate;
      TextView regdate = ViewBindings.findChildViewById(rootView, id);
      if (regdate == null) {
        break missingId;
      }

      return new CellChatExitBinding((LinearLayout) rootView, btnReInvite, contents, regdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
