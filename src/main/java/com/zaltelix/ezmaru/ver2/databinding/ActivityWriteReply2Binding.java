/*
 * Holds the inflated reply-writing layout whose root is a RelativeLayout and exposes only that
 * root, since no child views are referenced.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * A view binding for layouts that do not use the `<layout></layout>` tag.
 */
public final class ActivityWriteReply2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityWriteReply2Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteReply2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteReply2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the returned root is always
    // the inflated layout and never the parent.
    View root = inflater.inflate(R.layout.activity_write_reply2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteReply2Binding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException naming "rootView". A non-null view that is not a
    // RelativeLayout fails instead at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityWriteReply2Binding((RelativeLayout) rootView);
  }
}
