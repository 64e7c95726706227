/*
 * Wraps the slidemenu_cal layout: a LinearLayout root with one required WebView found under the
 * webview_menu ID. The inflate overloads create the view and hand it to bind. bind performs the
 * single lookup and either returns the binding or throws an exception naming the missing ID.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class SlidemenuCalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webviewMenu;

  private SlidemenuCalBinding(@NonNull LinearLayout rootView, @NonNull WebView webviewMenu) {
    this.rootView = rootView;
    this.webviewMenu = webviewMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidemenuCalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidemenuCalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below. A non-null parent
    // is needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.slidemenu_cal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidemenuCalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required view, a failed lookup can only report webview_menu. A root that is not a
    // LinearLayout fails the cast instead.
    missingId: {
      id = R.id.webview_menu;
      WebView webviewMenu = ViewBindings.findChildViewById(rootView, id);
      if (webviewMenu == null) {
        break missingId;
      }

      return new SlidemenuCalBinding((LinearLayout) rootView, webviewMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
