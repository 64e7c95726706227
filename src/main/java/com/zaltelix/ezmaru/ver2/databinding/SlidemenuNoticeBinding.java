/*
 * Binds the slidemenu_notice layout: a LinearLayout root holding a SwipeRefreshLayout and a
 * WebView. inflate builds the tree and passes it to bind, which resolves both views once by ID.
 * bind returns a binding only when both are found, so callers can use the two fields without null
 * checks.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class SlidemenuNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swypeMenu;

  @NonNull
  public final WebView webviewMenu;

  private SlidemenuNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swypeMenu, @NonNull WebView webviewMenu) {
    this.rootView = rootView;
    this.swypeMenu = swypeMenu;
    this.webviewMenu = webviewMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidemenuNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidemenuNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.slidemenu_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidemenuNoticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // swypeMenu is searched first, so if both IDs are absent the exception names swypeMenu;
    // webview_menu is reported only when the refresh layout is present.
    missingId: {
      id = R.id.swypeMenu;
      SwipeRefreshLayout swypeMenu = ViewBindings.findChildViewById(rootView, id);
      if (swypeMenu == null) {
        break missingId;
      }

      id = R.id.webview_menu;
      WebView webviewMenu = ViewBindings.findChildViewById(rootView, id);
      if (webviewMenu == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new SlidemenuNoticeBinding((LinearLayout) rootView, swypeMenu, webviewMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
