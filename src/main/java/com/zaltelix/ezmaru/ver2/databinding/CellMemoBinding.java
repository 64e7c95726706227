/*
 * Caches the reply_info TextView of the cell_memo layout, whose root is a LinearLayout. inflate
 * creates the layout and passes its root to bind. bind finds the one child by ID and throws a
 * NullPointerException naming that ID if it is absent.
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

public final class CellMemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView replyInfo;

  /**
   * Private so that bind, having found replyInfo, is the only way to build an instance.
   */
  private CellMemoBinding(@NonNull LinearLayout rootView, @NonNull TextView replyInfo) {
    this.rootView = rootView;
    this.replyInfo = replyInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the LinearLayout root instead of the
    // parent.
    View root = inflater.inflate(R.layout.cell_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMemoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A failed lookup breaks out with id set to R.id.reply_info, which the message below names.
    missingId: {
      id = R.id.reply_info;
      TextView replyInfo = ViewBindings.findChildViewById(rootView, id);
      if (replyInfo == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new CellMemoBinding((LinearLayout) rootView, replyInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
