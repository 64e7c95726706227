/*
 * Holds typed references to the views of the cell_reply layout, so callers can reach the button,
 * texts, image container and user image without repeated lookups. Either inflate overload loads
 * the layout and hands the new root to bind, which resolves all six child views and builds the
 * object. bind can also be called on a root inflated elsewhere. Each instance is fixed once built,
 * and getRoot returns the root LinearLayout.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;

public final class CellReplyBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached only through getRoot; typed as LinearLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final TextView contents;

  @NonNull
  public final LinearLayout imageLinear;

  @NonNull
  public final TextView regdate;

  @NonNull
  public final NSBUserImageView userImage;

  @NonNull
  public final TextView userName;

  private CellReplyBinding(@NonNull LinearLayout rootView, @NonNull Button btnMore,
      @NonNull TextView contents, @NonNull LinearLayout imageLinear, @NonNull TextView regdate,
      @NonNull NSBUserImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.contents = contents;
    this.imageLinear = imageLinear;
    this.regdate = regdate;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root, with the parent only
    // supplying layout params, so bind always receives that root. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.cell_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellReplyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, id still holds the id of the
    // first view that was not found.
    int id;
    // Views are looked up in a fixed order and the first missing one ends the block. For example,
    // if btnMore and contents exist but imageLinear does not, id is R.id.imageLinear on exit and
    // the later lookups never run.
    missingId: {
      id = R.id.btnMore;
      Button btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.contents;
      TextView contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.imageLinear;
      LinearLayout imageLinear = ViewBindings.findChildViewById(rootView, id);
      if (imageLinear == null) {
        break missingId;
      }

      id = R.id.regdate;
      TextView regdate = ViewBindings.findChildViewById(rootView, id);
      if (regdate == null) {
        break missingId;
      }

      id = R.id.userImage;
      NSBUserImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new CellReplyBinding((LinearLayout) rootView, btnMore, contents, imageLinear, regdate,
          userImage, userName);
    }
    // Turns the failing id into its resource name, so the exception message names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
