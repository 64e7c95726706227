/*
 * Binds the cell_chat_invite_line layout: a LinearLayout root plus the TextViews contents, regdate
 * and userinfo. All creation goes through bind, directly or through either inflate overload,
 * because the constructor is private. bind resolves the children in a fixed order and throws on
 * the first one that is absent, so a returned binding never holds a null view. A root of any other
 * type than LinearLayout fails at the cast in bind.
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

public final class CellChatInviteLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contents;

  @NonNull
  public final TextView regdate;

  @NonNull
  public final TextView userinfo;

  private CellChatInviteLineBinding(@NonNull LinearLayout rootView, @NonNull TextView contents,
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
  public static CellChatInviteLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatInviteLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the attach happens as a separate step. With
    // attachToParent true and a null parent, inflation succeeds but the addView call fails.
    View root = inflater.inflate(R.layout.cell_chat_invite_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatInviteLineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is contents, regdate, userinfo. The first null found decides the reported id, so if
    // all three are absent the message names contents alone.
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

      return new CellChatInviteLineBinding((LinearLayout) rootView, contents, regdate, userinfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
