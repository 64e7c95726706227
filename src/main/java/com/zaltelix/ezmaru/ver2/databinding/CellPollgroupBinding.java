/*
 * Binds a cell_pollgroup row to typed fields with plain view binding. inflate inflates the layout
 * against parent without attaching, attaches the root itself when asked, and passes it to bind.
 * bind finds the three required children, liItem, tvInfo and tvTitle, in that order, and stops
 * with a NullPointerException naming the first one it cannot find. The root is cast to
 * LinearLayout.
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
 * View binding for {@code res/layout/cell_pollgroup.xml}, a layout without the {@code <layout>} tag.
 */
public final class CellPollgroupBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout liItem;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private CellPollgroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout liItem,
      @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.liItem = liItem;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPollgroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPollgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params suited to parent; the explicit
    // addView below then attaches it.
    View root = inflater.inflate(R.layout.cell_pollgroup, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPollgroupBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // A failed lookup breaks out of this block with id naming the missing view; success returns
    // from inside it.
    missingId: {
      id = R.id.liItem;
      LinearLayout liItem = ViewBindings.findChildViewById(rootView, id);
      if (liItem == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root of cell_pollgroup must be a LinearLayout or this cast throws ClassCastException.
      return new CellPollgroupBinding((LinearLayout) rootView, liItem, tvInfo, tvTitle);
    }
    // Example: if tvTitle is missing, the first two lookups pass, id is R.id.tvTitle, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
