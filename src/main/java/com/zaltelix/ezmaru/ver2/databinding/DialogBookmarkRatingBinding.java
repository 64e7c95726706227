/*
 * Binds dialog_bookmark_rating, a LinearLayout holding a Button and a RatingBar, and exposes them
 * as btnOk and ratingBar. Both inflate overloads inflate the layout detached and pass it to bind.
 * bind resolves btnOk first and ratingBar second, and builds the binding only if both exist.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class DialogBookmarkRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RatingBar ratingBar;

  private DialogBookmarkRatingBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookmarkRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the view unattached, so whoever shows it must supply the
    // parent or container for getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookmarkRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bookmark_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookmarkRatingBinding bind(@NonNull View rootView) {
    // If btnOk is found but ratingBar is not, id holds R.id.ratingBar when the block is left, so
    // the exception names ratingBar.
    int id;
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      return new DialogBookmarkRatingBinding((LinearLayout) rootView, btnOk, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
