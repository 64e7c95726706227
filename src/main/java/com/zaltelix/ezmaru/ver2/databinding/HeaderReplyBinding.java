/*
 * Holds only the LinearLayout root of header_reply, since the binding has no child view
 * references. inflate builds the layout, optionally adds it to a parent, and passes it to bind.
 * bind checks the root for null and casts it.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltelix.ezmaru.ver2.R;

public final class HeaderReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderReplyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root even when attachToParent is true, and
    // addView then attaches it.
    View root = inflater.inflate(R.layout.header_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderReplyBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check bind makes before the cast, and it reports a
    // null argument as a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails this cast with ClassCastException.
    return new HeaderReplyBinding((LinearLayout) rootView);
  }
}
