/*
 * Binds the fragment_orglist layout with plain view binding. bind looks up six required child
 * views by id and throws a NullPointerException naming the first one it fails to find. Both
 * inflate overloads inflate without attaching, add the root to the parent only when asked, and
 * then call bind, so any instance returned has every field set. getRoot returns the root cast to
 * LinearLayout, which requires the layout's root to be one.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.tree.TreeViewList;

/**
 * View binding for {@code res/layout/fragment_orglist.xml}, a layout without the {@code <layout>} tag.
 */
public final class FragmentOrglistBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final LinearLayout searchAreaOrg;

  @NonNull
  public final Spinner spnSearchtype;

  @NonNull
  public final TreeViewList treeview;

  @NonNull
  public final TextView tvMygroup;

  private FragmentOrglistBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull RecyclerView listview, @NonNull LinearLayout searchAreaOrg,
      @NonNull Spinner spnSearchtype, @NonNull TreeViewList treeview, @NonNull TextView tvMygroup) {
    this.rootView = rootView;
    this.etName = etName;
    this.listview = listview;
    this.searchAreaOrg = searchAreaOrg;
    this.spnSearchtype = spnSearchtype;
    this.treeview = treeview;
    this.tvMygroup = tvMygroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrglistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the new root itself; attachToParent true needs a
    // non-null parent, since it is added here.
    View root = inflater.inflate(R.layout.fragment_orglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrglistBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, and only a run in which all
    // six views are found reaches the return.
    missingId: {
      // Lookups go in this order, so when several views are missing the first in this list is the
      // one reported.
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.search_area_org;
      LinearLayout searchAreaOrg = ViewBindings.findChildViewById(rootView, id);
      if (searchAreaOrg == null) {
        break missingId;
      }

      id = R.id.spn_searchtype;
      Spinner spnSearchtype = ViewBindings.findChildViewById(rootView, id);
      if (spnSearchtype == null) {
        break missingId;
      }

      id = R.id.treeview;
      TreeViewList treeview = ViewBindings.findChildViewById(rootView, id);
      if (treeview == null) {
        break missingId;
      }

      id = R.id.tv_mygroup;
      TextView tvMygroup = ViewBindings.findChildViewById(rootView, id);
      if (tvMygroup == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type would throw
      // ClassCastException here.
      return new FragmentOrglistBinding((LinearLayout) rootView, etName, listview, searchAreaOrg,
          spnSearchtype, treeview, tvMygroup);
    }
    // Turns the numeric id into its resource name, for example one ending in id/tv_mygroup when
    // that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
