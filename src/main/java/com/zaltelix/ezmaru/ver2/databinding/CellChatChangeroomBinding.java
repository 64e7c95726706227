/*
 * Binds the room-change chat cell, a LinearLayout root holding a contents text and a regdate text.
 * inflate creates the view and passes it to bind. bind finds the two text views by id and throws,
 * naming the missing id, if either is absent.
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

/**
 * A view binding for layouts that do not use the `<layout></layout>` tag.
 */
public final class CellChatChangeroomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contents;

  @NonNull
  public final TextView regdate;

  private CellChatChangeroomBinding(@NonNull LinearLayout rootView, @NonNull TextView contents,
      @NonNull TextView regdate) {
    this.rootView = rootView;
    this.contents = contents;
    this.regdate = regdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatChangeroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatChangeroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the cell root is returned; addView to parent happens only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cell_chat_changeroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatChangeroomBinding bind(@NonNull View rootView) {
    int id;
    // contents is looked up first, so when both views are missing the error names contents.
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

      // Both children were found; the root must be a LinearLayout or the cast throws.
      return new CellChatChangeroomBinding((LinearLayout) rootView, contents, regdate);
    }
    // id still holds the failed lookup's id, which getResourceName turns into the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
