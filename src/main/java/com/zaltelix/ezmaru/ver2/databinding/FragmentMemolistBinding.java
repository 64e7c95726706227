/*
 * View binding for the memo list layout: three buttons, an included empty-state layout, a
 * RecyclerView and a SwipeRefreshLayout under a LinearLayout root. Inflation never attaches inside
 * inflate; it adds the root to the parent only on request and then calls bind. bind looks the six
 * views up by id in a fixed order and wraps the included view with EmptyviewBinding.bind. It then
 * either returns a binding holding them all or throws a NullPointerException that names the first
 * id not found.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

/**
 * View binding for {@code res/layout/fragment_memolist.xml}, a layout without the {@code <layout>} tag.
 */
public final class FragmentMemolistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMemoAll;

  @NonNull
  public final Button btnMemoOnly;

  @NonNull
  public final Button btnMemoTogether;

  /**
   * Holds the included layout's own binding rather than its view, so its TextView is reached
   * through this field.
   */
  @NonNull
  public final EmptyviewBinding emptyview;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final SwipeRefreshLayout swype;

  private FragmentMemolistBinding(@NonNull LinearLayout rootView, @NonNull Button btnMemoAll,
      @NonNull Button btnMemoOnly, @NonNull Button btnMemoTogether,
      @NonNull EmptyviewBinding emptyview, @NonNull RecyclerView listview,
      @NonNull SwipeRefreshLayout swype) {
    this.rootView = rootView;
    this.btnMemoAll = btnMemoAll;
    this.btnMemoOnly = btnMemoOnly;
    this.btnMemoTogether = btnMemoTogether;
    this.emptyview = emptyview;
    this.listview = listview;
    this.swype = swype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root even when a parent is given, and the parent
    // still supplies layout params; attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_memolist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemolistBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      // Lookups run in this order, so the first absent id is reported: with btnMemoAll present and
      // btnMemoOnly missing, id is left at R.id.btnMemoOnly and the message names it.
      id = R.id.btnMemoAll;
      Button btnMemoAll = ViewBindings.findChildViewById(rootView, id);
      if (btnMemoAll == null) {
        break missingId;
      }

      id = R.id.btnMemoOnly;
      Button btnMemoOnly = ViewBindings.findChildViewById(rootView, id);
      if (btnMemoOnly == null) {
        break missingId;
      }

      id = R.id.btnMemoTogether;
      Button btnMemoTogether = ViewBindings.findChildViewById(rootView, id);
      if (btnMemoTogether == null) {
        break missingId;
      }

      id = R.id.emptyview;
      View emptyview = ViewBindings.findChildViewById(rootView, id);
      if (emptyview == null) {
        break missingId;
      }
      // Runs before listview and swype are checked, so the included layout is already bound even
      // when a later lookup fails.
      EmptyviewBinding binding_emptyview = EmptyviewBinding.bind(emptyview);

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.swype;
      SwipeRefreshLayout swype = ViewBindings.findChildViewById(rootView, id);
      if (swype == null) {
        break missingId;
      }

      return new FragmentMemolistBinding((LinearLayout) rootView, btnMemoAll, btnMemoOnly,
          btnMemoTogether, binding_emptyview, listview, swype);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
