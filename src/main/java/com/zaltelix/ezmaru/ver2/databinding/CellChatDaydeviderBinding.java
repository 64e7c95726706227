/*
 * Binds the day-divider chat cell, a LinearLayout root whose one child reference is the contents
 * text view. inflate creates the view and hands it to bind. bind finds that child by id or throws,
 * naming the id.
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
public final class CellChatDaydeviderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contents;

  private CellChatDaydeviderBinding(@NonNull LinearLayout rootView, @NonNull TextView contents) {
    this.rootView = rootView;
    this.contents = contents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChatDaydeviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChatDaydeviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added to parent only when attachToParent is true, so
    // the return value is the divider view itself.
    View root = inflater.inflate(R.layout.cell_chat_daydevider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChatDaydeviderBinding bind(@NonNull View rootView) {
    // With only one child to find, a plain if replaces the labeled block used for several lookups;
    // findChildViewById searches the root's children only.
    int id = R.id.contents;
    TextView contents = ViewBindings.findChildViewById(rootView, id);
    if (contents == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to LinearLayout, so a different root type throws ClassCastException here
    // rather than a missing-id error.
    return new CellChatDaydeviderBinding((LinearLayout) rootView, contents);
  }
}
