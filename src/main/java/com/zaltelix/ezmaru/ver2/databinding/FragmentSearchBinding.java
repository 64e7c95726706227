/*
 * Binds the fragment_search layout with plain view binding, including the included emptyview
 * layout as its own EmptyviewBinding. bind finds the include's root by id, wraps it with
 * EmptyviewBinding.bind, then finds the list view; a missing id ends in a NullPointerException
 * naming it. Both inflate overloads inflate unattached, add the root to the parent only when
 * asked, and then call bind.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

/**
 * View binding for {@code res/layout/fragment_search.xml}, a layout without the {@code <layout>} tag.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built in bind from the child view that carries the emptyview id.
   */
  @NonNull
  public final EmptyviewBinding emptyview;

  @NonNull
  public final ListView listview;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull EmptyviewBinding emptyview,
      @NonNull ListView listview) {
    this.rootView = rootView;
    this.emptyview = emptyview;
    this.listview = listview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the new root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.emptyview;
      // The include is found as a plain View first, so if it is absent the error names the
      // emptyview id.
      View emptyview = ViewBindings.findChildViewById(rootView, id);
      if (emptyview == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding object before the list view lookup.
      EmptyviewBinding binding_emptyview = EmptyviewBinding.bind(emptyview);

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type would throw ClassCastException here.
      return new FragmentSearchBinding((LinearLayout) rootView, binding_emptyview, listview);
    }
    // id still holds the failed lookup, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
