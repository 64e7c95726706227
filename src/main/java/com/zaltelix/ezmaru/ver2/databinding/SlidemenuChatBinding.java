/*
 * Binds the slidemenu_chat layout: a LinearLayout root whose nine required children are exposed as
 * public final fields. The children are a mix of LinearLayout rows, ImageViews and
 * BootstrapButtons. inflate creates the view tree and attaches it on request, then bind does the
 * lookups in a fixed order. The binding is built only when all nine children exist. Callers read
 * the fields directly, and getRoot returns the same LinearLayout that was passed into bind.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zaltelix.ezmaru.ver2.R;

public final class SlidemenuChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAllImage;

  @NonNull
  public final LinearLayout btnBackground;

  /**
   * Typed as an ImageView, not a button class, so only ImageView methods are available here
   * without a cast.
   */
  @NonNull
  public final ImageView btnBookmark;

  @NonNull
  public final LinearLayout btnChangeName;

  @NonNull
  public final BootstrapButton btnClose;

  @NonNull
  public final BootstrapButton btnDeleteAll;

  @NonNull
  public final LinearLayout btnInvite;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * Also an ImageView rather than a switch widget; any on/off state has to be shown by changing
   * what it displays.
   */
  @NonNull
  public final ImageView swAlarm;

  private SlidemenuChatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAllImage,
      @NonNull LinearLayout btnBackground, @NonNull ImageView btnBookmark,
      @NonNull LinearLayout btnChangeName, @NonNull BootstrapButton btnClose,
      @NonNull BootstrapButton btnDeleteAll, @NonNull LinearLayout btnInvite,
      @NonNull LinearLayout layoutTop, @NonNull ImageView swAlarm) {
    this.rootView = rootView;
    this.btnAllImage = btnAllImage;
    this.btnBackground = btnBackground;
    this.btnBookmark = btnBookmark;
    this.btnChangeName = btnChangeName;
    this.btnClose = btnClose;
    this.btnDeleteAll = btnDeleteAll;
    this.btnInvite = btnInvite;
    this.layoutTop = layoutTop;
    this.swAlarm = swAlarm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidemenuChatBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and with no parent-derived layout params, so the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidemenuChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.slidemenu_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidemenuChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups run in field order and stop at the first null. If btn_bookmark is missing,
    // btn_all_image and btn_background are found, btn_change_name onward are skipped, and the
    // exception names btn_bookmark.
    missingId: {
      id = R.id.btn_all_image;
      LinearLayout btnAllImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAllImage == null) {
        break missingId;
      }

      id = R.id.btn_background;
      LinearLayout btnBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnBackground == null) {
        break missingId;
      }

      id = R.id.btn_bookmark;
      ImageView btnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.btn_change_name;
      LinearLayout btnChangeName = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeName == null) {
        break missingId;
      }

      id = R.id.btn_close;
      BootstrapButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The resource ID is btn_deleteAll in camel case, unlike its snake_case neighbours. Renaming
      // it in the layout means this constant changes with it.
      id = R.id.btn_deleteAll;
      BootstrapButton btnDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAll == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      LinearLayout btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.sw_alarm;
      ImageView swAlarm = ViewBindings.findChildViewById(rootView, id);
      if (swAlarm == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new SlidemenuChatBinding((LinearLayout) rootView, btnAllImage, btnBackground,
          btnBookmark, btnChangeName, btnClose, btnDeleteAll, btnInvite, layoutTop, swAlarm);
    }
    // getResourceName turns the int ID back into its package:type/name form, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
