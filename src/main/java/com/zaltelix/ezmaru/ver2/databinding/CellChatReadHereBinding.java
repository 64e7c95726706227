/*
 * Binds the cell_chat_read_here layout, whose only tracked child is the TextView contents under a
 * LinearLayout root. Both inflate overloads lead to bind. With a single lookup, bind checks it
 * directly and throws on null without needing a labeled block.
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

public final class CellChatReadHereBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contents;

  private CellChatReadHereBinding(@NonNull LinearLayout rootView, @NonNull TextView contents) {
    this.rootView = rootView;
    this.contents = contents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatReadHereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatReadHereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The view is added to it
    // afterward only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_chat_read_here, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatReadHereBinding bind(@NonNull View rootView) {
    int id = R.id.contents;
    TextView contents = ViewBindings.findChildViewById(rootView, id);
    if (contents == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This is reached only when contents was found. The root must still be a LinearLayout, or the
    // cast throws ClassCastException.
    return new CellChatReadHereBinding((LinearLayout) rootView, contents);
  }
}
