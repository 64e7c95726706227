/*
 * Wraps the selected_btn layout: a LinearLayout root holding one BootstrapButton and two
 * TextViews. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by ID once, and callers then read the public fields instead of searching the tree again. A
 * binding is returned only when all three children exist, so the fields are never null.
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

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zaltelix.ezmaru.ver2.R;

public final class SelectedBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BootstrapButton selectedItem;

  @NonNull
  public final TextView selectedItemCode;

  @NonNull
  public final TextView selectedItemName;

  private SelectedBtnBinding(@NonNull LinearLayout rootView, @NonNull BootstrapButton selectedItem,
      @NonNull TextView selectedItemCode, @NonNull TextView selectedItemName) {
    this.rootView = rootView;
    this.selectedItem = selectedItem;
    this.selectedItemCode = selectedItemCode;
    this.selectedItemName = selectedItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent,
    // while attaching waits for the explicit addView below. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.selected_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedBtnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out on the first null leaves
    // id holding that view's ID. For example, if selected_item_code is absent, selected_item_name
    // is never searched and the exception names selected_item_code.
    missingId: {
      id = R.id.selected_item;
      BootstrapButton selectedItem = ViewBindings.findChildViewById(rootView, id);
      if (selectedItem == null) {
        break missingId;
      }

      id = R.id.selected_item_code;
      TextView selectedItemCode = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemCode == null) {
        break missingId;
      }

      id = R.id.selected_item_name;
      TextView selectedItemName = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SelectedBtnBinding((LinearLayout) rootView, selectedItem, selectedItemCode,
          selectedItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
