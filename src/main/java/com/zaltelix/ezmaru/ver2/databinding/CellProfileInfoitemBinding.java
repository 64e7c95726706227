/*
 * Maps a cell_profile_infoitem row onto typed fields with plain view binding, with no observable
 * state. inflate inflates the layout against parent without attaching, attaches the root itself
 * when attachToParent is true, and returns bind(root). bind requires five children, looked up in
 * the order actionBtn, btn_arrow, contents, imagePrivate, title. The first missing one aborts with
 * a NullPointerException naming its resource. The root must be a LinearLayout, because the
 * constructor call casts it.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

/**
 * View binding for {@code res/layout/cell_profile_infoitem.xml}, a layout without the {@code <layout>} tag.
 */
public final class CellProfileInfoitemBinding implements ViewBinding {
  /**
   * Private; getRoot returns it to callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionBtn;

  @NonNull
  public final ImageView btnArrow;

  @NonNull
  public final TextView contents;

  /**
   * Declared as a TextView despite its name; the lookup in bind must find a TextView under
   * R.id.imagePrivate.
   */
  @NonNull
  public final TextView imagePrivate;

  @NonNull
  public final TextView title;

  private CellProfileInfoitemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionBtn,
      @NonNull ImageView btnArrow, @NonNull TextView contents, @NonNull TextView imagePrivate,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.btnArrow = btnArrow;
    this.contents = contents;
    this.imagePrivate = imagePrivate;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProfileInfoitemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProfileInfoitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below so it occurs exactly once and
    // only on request.
    View root = inflater.inflate(R.layout.cell_profile_infoitem, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProfileInfoitemBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // Each null result breaks out of this block to the error path, leaving id set to the id just
    // tried.
    missingId: {
      id = R.id.actionBtn;
      ImageButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      // The resource id is btn_arrow while the field is btnArrow; lookups use the id as written in
      // the layout.
      id = R.id.btn_arrow;
      ImageView btnArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.contents;
      TextView contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.imagePrivate;
      TextView imagePrivate = ViewBindings.findChildViewById(rootView, id);
      if (imagePrivate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new CellProfileInfoitemBinding((LinearLayout) rootView, actionBtn, btnArrow, contents,
          imagePrivate, title);
    }
    // Example: if R.id.contents is missing, actionBtn and btn_arrow are found, the third check
    // breaks, and the message names contents's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
