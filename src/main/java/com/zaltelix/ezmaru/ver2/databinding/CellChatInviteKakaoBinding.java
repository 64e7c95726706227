/*
 * Binds the cell_chat_invite_kakao layout, which holds a LinearLayout root and the TextViews
 * contents, regdate and userinfo. The single-argument inflate passes a null parent and no attach
 * to the three-argument form, which inflates and may add the view to the parent. That form then
 * hands the root to bind, which resolves each child id or throws. Since the constructor is
 * private, a binding always has every field set.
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

public final class CellChatInviteKakaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contents;

  @NonNull
  public final TextView regdate;

  @NonNull
  public final TextView userinfo;

  private CellChatInviteKakaoBinding(@NonNull LinearLayout rootView, @NonNull TextView contents,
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
  public static CellChatInviteKakaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatInviteKakaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView separately, means the returned root is the
    // inflated view itself rather than the parent. attachToParent true needs a non-null parent for
    // that addView.
    View root = inflater.inflate(R.layout.cell_chat_invite_kakao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatInviteKakaoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The label lets any failed lookup jump to the shared throw below, with id still set to the
    // view it was seeking. For example, a missing regdate leaves id as R.id.regdate.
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

      return new CellChatInviteKakaoBinding((LinearLayout) rootView, contents, regdate, userinfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
