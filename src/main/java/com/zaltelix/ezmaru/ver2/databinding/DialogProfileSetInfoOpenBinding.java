/*
 * Holds typed references to the views of the profile info-open dialog: a ListView and an included
 * OK/Cancel button row, which gets its own nested binding. Both inflate overloads inflate the
 * layout detached and then call bind. bind looks up each required child by id and either builds
 * the binding or throws, naming the first id it could not find. Callers reach the views through
 * the public fields and the root through getRoot.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

/**
 * View binding for {@code res/layout/dialog_profile_set_info_open.xml}, a layout without the {@code <layout>} tag.
 */
public final class DialogProfileSetInfoOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearBtnOkCancelBinding linearBtnOkCancel;

  @NonNull
  public final ListView listview;

  private DialogProfileSetInfoOpenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearBtnOkCancelBinding linearBtnOkCancel, @NonNull ListView listview) {
    this.rootView = rootView;
    this.linearBtnOkCancel = linearBtnOkCancel;
    this.listview = listview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileSetInfoOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileSetInfoOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, and it makes
    // inflate return the layout's own root for bind. parent must be non-null when attachToParent
    // is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_profile_set_info_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileSetInfoOpenBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.linear_btn_ok_cancel;
      View linearBtnOkCancel = ViewBindings.findChildViewById(rootView, id);
      if (linearBtnOkCancel == null) {
        break missingId;
      }
      // The included row is bound by its own binding class. A view missing inside it fails there,
      // before the listview lookup runs.
      LinearBtnOkCancelBinding binding_linearBtnOkCancel = LinearBtnOkCancelBinding.bind(linearBtnOkCancel);

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogProfileSetInfoOpenBinding((LinearLayout) rootView, binding_linearBtnOkCancel,
          listview);
    }
    // For example, if no listview child exists, id still holds R.id.listview, and the message ends
    // with its full resource name, such as package:id/listview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
