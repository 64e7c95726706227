/*
 * Binds one poll-item row: it inflates or adopts a LinearLayout-rooted layout and exposes a count
 * button, a progress bar, a radio button and a text view. bind checks all four ids in order and
 * throws on the first one missing, then builds the object.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zaltelix.ezmaru.ver2.R;

public final class ViewPollItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BootstrapButton btnPollCount;

  @NonNull
  public final RoundCornerProgressBar pbCount;

  @NonNull
  public final RadioButton rbPollYn;

  @NonNull
  public final TextView tvContents;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private ViewPollItemBinding(@NonNull LinearLayout rootView, @NonNull BootstrapButton btnPollCount,
      @NonNull RoundCornerProgressBar pbCount, @NonNull RadioButton rbPollYn,
      @NonNull TextView tvContents) {
    this.rootView = rootView;
    this.btnPollCount = btnPollCount;
    this.pbCount = pbCount;
    this.rbPollYn = rbPollYn;
    this.tvContents = tvContents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPollItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for its LayoutParams, then attaches by hand so that bind
    // gets the row's root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_poll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPollItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnPollCount;
      BootstrapButton btnPollCount = ViewBindings.findChildViewById(rootView, id);
      if (btnPollCount == null) {
        break missingId;
      }

      id = R.id.pb_count;
      // Third-party types are cast from the generic lookup, so the layout must declare these exact
      // classes, or subclasses, at these ids.
      RoundCornerProgressBar pbCount = ViewBindings.findChildViewById(rootView, id);
      if (pbCount == null) {
        break missingId;
      }

      id = R.id.rbPollYn;
      RadioButton rbPollYn = ViewBindings.findChildViewById(rootView, id);
      if (rbPollYn == null) {
        break missingId;
      }

      id = R.id.tvContents;
      TextView tvContents = ViewBindings.findChildViewById(rootView, id);
      if (tvContents == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewPollItemBinding((LinearLayout) rootView, btnPollCount, pbCount, rbPollYn,
          tvContents);
    }
    // id holds the id of the view that was missing, for example one ending in ":id/pb_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
