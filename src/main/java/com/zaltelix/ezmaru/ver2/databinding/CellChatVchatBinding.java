/*
 * Binds the cell_chat_vchat layout, keeping its LinearLayout root and one TextView, contents.
 * Either inflate overload produces the root and passes it to bind, which looks up contents. bind
 * throws NullPointerException with the id name if contents is absent, and otherwise wraps both
 * views.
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

public final class CellChatVchatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contents;

  private CellChatVchatBinding(@NonNull LinearLayout rootView, @NonNull TextView contents) {
    this.rootView = rootView;
    this.contents = contents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatVchatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatVchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation so that the addView below is the only attach. That call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_chat_vchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatVchatBinding bind(@NonNull View rootView) {
    int id = R.id.contents;
    TextView contents = ViewBindings.findChildViewById(rootView, id);
    if (contents == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast is the last check. A root view of another type than LinearLayout fails here even
    // though contents was found.
    return new CellChatVchatBinding((LinearLayout) rootView, contents);
  }
}
