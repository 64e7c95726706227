/*
 * Plain view binding for activity_opensource. It holds the root ScrollView and the license
 * TextView and has no observable state or dirty tracking. inflate builds the view tree without
 * attaching it, adds it to the parent if asked, then passes it to bind. bind looks up the license
 * child by id and either returns the holder or throws a NullPointerException naming the missing
 * id.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

/**
 * A view binding class for the following layout(s):
 * <ul>
 *   <li>{@code activity_opensource}</li>
 * </ul>
 */
public final class ActivityOpensourceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView license;

  private ActivityOpensourceBinding(@NonNull ScrollView rootView, @NonNull TextView license) {
    this.rootView = rootView;
    this.license = license;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpensourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpensourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. Attaching is done below so that bind receives the
    // layout root itself, not the parent.
    View root = inflater.inflate(R.layout.activity_opensource, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpensourceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the exception path below, which reports
    // the id held in id.
    missingId: {
      id = R.id.license;
      TextView license = ViewBindings.findChildViewById(rootView, id);
      if (license == null) {
        break missingId;
      }

      // The cast requires rootView to be a ScrollView, or a ClassCastException is thrown.
      return new ActivityOpensourceBinding((ScrollView) rootView, license);
    }
    // getResourceName converts the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
