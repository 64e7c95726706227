/*
 * Binds a cell_poll row to typed fields with plain view binding, so it holds no dirty state and
 * never rebinds. Both inflate overloads end in bind: the one-argument form inflates with no
 * parent, and the three-argument form inflates against parent without attaching, then adds the
 * root itself if asked. bind requires seven children, checked in a fixed order from ivUserImage to
 * tvRegdate. The first one missing is reported by its resource name in a NullPointerException. The
 * root is cast to LinearLayout, so the layout's root must be one.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.UserNameView;

/**
 * View binding for {@code res/layout/cell_poll.xml}, a layout without the {@code <layout>} tag.
 */
public final class CellPollBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserImage;

  @NonNull
  public final TextView tvComplate;

  @NonNull
  public final TextView tvContents;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final UserNameView tvName;

  @NonNull
  public final TextView tvRegdate;

  private CellPollBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUserImage,
      @NonNull TextView tvComplate, @NonNull TextView tvContents, @NonNull TextView tvEndDate,
      @NonNull TextView tvInfo, @NonNull UserNameView tvName, @NonNull TextView tvRegdate) {
    this.rootView = rootView;
    this.ivUserImage = ivUserImage;
    this.tvComplate = tvComplate;
    this.tvContents = tvContents;
    this.tvEndDate = tvEndDate;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvRegdate = tvRegdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPollBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; attaching is done below, which lets
    // attachToParent work the same way in every case.
    View root = inflater.inflate(R.layout.cell_poll, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPollBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // Every lookup breaks to the error path on null; the return at the end of the block is reached
    // only when all lookups succeed.
    missingId: {
      id = R.id.ivUserImage;
      ImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.tvComplate;
      TextView tvComplate = ViewBindings.findChildViewById(rootView, id);
      if (tvComplate == null) {
        break missingId;
      }

      id = R.id.tvContents;
      TextView tvContents = ViewBindings.findChildViewById(rootView, id);
      if (tvContents == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      // A custom UserNameView; a view of another type under this id fails at this assignment.
      UserNameView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRegdate;
      TextView tvRegdate = ViewBindings.findChildViewById(rootView, id);
      if (tvRegdate == null) {
        break missingId;
      }

      // Casting requires the root of cell_poll to be a LinearLayout.
      return new CellPollBinding((LinearLayout) rootView, ivUserImage, tvComplate, tvContents,
          tvEndDate, tvInfo, tvName, tvRegdate);
    }
    // Example: with R.id.tvEndDate missing, the fourth check breaks, id still holds
    // R.id.tvEndDate, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
