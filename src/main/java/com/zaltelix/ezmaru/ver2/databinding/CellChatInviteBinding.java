/*
 * Binds the cell_chat_invite layout, keeping its LinearLayout root and three TextViews: contents,
 * regdate and userinfo. Each inflate path ends in bind, and the private constructor means bind is
 * the only way to build an instance. bind either returns a binding with every view found or throws
 * NullPointerException naming the first id it could not find. The root must be a LinearLayout, or
 * the cast in bind fails.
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

public final class CellChatInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contents;

  @NonNull
  public final TextView regdate;

  @NonNull
  public final TextView userinfo;

  private CellChatInviteBinding(@NonNull LinearLayout rootView, @NonNull TextView contents,
      @NonNull TextView regdate, @NonNull TextView userinfo) {
    this.rootView = rootView;
    this.contents = contents;
    this.regdate = regdate;
    this.userinfo = userinfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent is used only for layout params.
    // The explicit addView that follows adds the view once, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cell_chat_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatInviteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run contents, then regdate, then userinfo. With only userinfo missing, the first two
    // lookups succeed, id ends as R.id.userinfo, and the message names it.
    missingId: {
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

      id = R.id.userinfo;
      TextView userinfo = ViewBindings.findChildViewById(rootView, id);
      if (userinfo == null) {
        break missingId;
      }

      return new CellChatInviteBinding((LinearLayout) rootView, contents, regdate, userinfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
