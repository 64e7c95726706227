/*
 * Gives typed access to the root of content_gw_main, held as a ConstraintLayout with no bound
 * children. Callers reach the layout's contents only through getRoot, after obtaining the binding
 * from inflate or from bind on an existing view.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltelix.ezmaru.ver2.R;

public final class ContentGwMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentGwMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGwMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGwMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent for layout parameters but never attaches the view itself. The
    // result is therefore always the layout's own root, and addView below runs only when
    // requested.
    View root = inflater.inflate(R.layout.content_gw_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGwMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentGwMainBinding((ConstraintLayout) rootView);
  }
}
