/*
 * Binds the fragment_receive_userlist layout with plain view binding: bind finds the RecyclerView
 * and the ImageView by id and throws a NullPointerException naming the first one missing. Both
 * inflate overloads inflate unattached, add the root to the parent only when asked, then call
 * bind, so any instance returned has both fields set. The root must be a LinearLayout for the
 * final cast and for getRoot.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

/**
 * View binding for {@code res/layout/fragment_receive_userlist.xml}, a layout without the {@code <layout>} tag.
 */
public final class FragmentReceiveUserlistBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final ImageView loadImage;

  private FragmentReceiveUserlistBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listview, @NonNull ImageView loadImage) {
    this.rootView = rootView;
    this.listview = listview;
    this.loadImage = loadImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiveUserlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiveUserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the new root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_receive_userlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiveUserlistBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // Labeled block: a failed lookup breaks to the throw below, so the return runs only when both
    // views are found.
    missingId: {
      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.loadImage;
      ImageView loadImage = ViewBindings.findChildViewById(rootView, id);
      if (loadImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type would throw ClassCastException here.
      return new FragmentReceiveUserlistBinding((LinearLayout) rootView, listview, loadImage);
    }
    // id still holds the failed lookup, so the message names that view, for example one ending in
    // id/loadImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
