/*
 * Wraps the root of the content_doc_view layout as a ConstraintLayout. The layout has no child
 * views bound by ID, so the binding offers only getRoot plus the inflate and bind entry points,
 * with both inflate paths ending in bind.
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

public final class ContentDocViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentDocViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDocViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDocViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_doc_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDocViewBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, this check is what turns a null root into an exception
    // naming rootView. A non-null root of another type fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentDocViewBinding((ConstraintLayout) rootView);
  }
}
