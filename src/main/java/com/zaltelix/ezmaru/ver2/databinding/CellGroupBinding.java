/*
 * Caches the title TextView and the userCount BootstrapButton of the cell_group layout, whose root
 * is a LinearLayout. inflate builds the layout and hands the root to bind, which finds both
 * children by ID and throws NullPointerException naming the first one missing.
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

public final class CellGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * A BootstrapButton from the androidbootstrap library, so the layout must declare that class
   * under this ID, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BootstrapButton userCount;

  private CellGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull BootstrapButton userCount) {
    this.rootView = rootView;
    this.title = title;
    this.userCount = userCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent, and only
    // then adds it when asked.
    View root = inflater.inflate(R.layout.cell_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The break leaves id at the ID that failed; the success path returns inside the block and
    // never reaches the throw.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userCount;
      BootstrapButton userCount = ViewBindings.findChildViewById(rootView, id);
      if (userCount == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new CellGroupBinding((LinearLayout) rootView, title, userCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
