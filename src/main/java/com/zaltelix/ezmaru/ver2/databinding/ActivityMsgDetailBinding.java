/*
 * Holds typed references to the root LinearLayout, a TextView and a Toolbar of
 * R.layout.activity_msg_detail. Both inflate overloads inflate the layout and then call bind, and
 * bind does all the lookups. bind either returns a complete, immutable holder or throws, so a
 * caller never gets one with a null field.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binds R.layout.activity_msg_detail: the toolbar and the text view that shows a whole chat
 * message. Both are required; bind throws on the first missing one.
 */
public final class ActivityMsgDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contents;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMsgDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView contents,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contents = contents;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of
    // parent; parent still provides layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id of the first view that was
    // not found; for example, if contents is found but toolbar is not, the message names toolbar.
    int id;
    missingId: {
      id = R.id.contents;
      // Searches only the descendants of rootView, not the whole window.
      TextView contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, which getRoot then returns with
      // that type.
      return new ActivityMsgDetailBinding((LinearLayout) rootView, contents, toolbar);
    }
    // getResourceName gives the full package:type/entry name, which is used only in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
