/*
 * Gives typed access to the version dialog's two TextViews, the current version and the new
 * version, under a LinearLayout root. Both inflate overloads inflate the layout detached, attach
 * it to a parent on request, and call bind. bind looks up currentVersion and then newVersion, and
 * throws naming the first one that is missing.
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
 * View binding for {@code res/layout/dialog_version.xml}, a layout without the {@code <layout>} tag.
 */
public final class DialogVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The TextView for the current version. Whatever fills it is set outside this binding.
   */
  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final TextView newVersion;

  private DialogVersionBinding(@NonNull LinearLayout rootView, @NonNull TextView currentVersion,
      @NonNull TextView newVersion) {
    this.rootView = rootView;
    this.currentVersion = currentVersion;
    this.newVersion = newVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps bind working on the layout root. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.dialog_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      // currentVersion is checked first. If both views are missing, the error names
      // currentVersion.
      id = R.id.currentVersion;
      TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      id = R.id.newVersion;
      TextView newVersion = ViewBindings.findChildViewById(rootView, id);
      if (newVersion == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogVersionBinding((LinearLayout) rootView, currentVersion, newVersion);
    }
    // For example, if newVersion alone is absent, id still holds R.id.newVersion and the message
    // ends in package:id/newVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
