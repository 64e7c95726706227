/*
 * Finds and holds the views of the temporary friends-list layout, a plain view binding with no
 * data expressions. inflate inflates the layout and hands the root to bind. bind looks up eleven
 * required views one by one, in a labeled block; the first ID that is not found breaks out of the
 * block. After the break, the resource name of that ID is put into a NullPointerException. Only
 * when every lookup succeeds is the private constructor called, so each public field of a returned
 * instance is non-null.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.ClearableEditText;
import com.zaltelix.ezmaru.ver2.ui.tree.TreeViewList;

/**
 * Implements ViewBinding, so getRoot hands back the LinearLayout that bind received.
 */
public final class FragmentFriendslistTempBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnOrganization;

  @NonNull
  public final Button btnRemoveAlluser;

  @NonNull
  public final Button btnSelected;

  @NonNull
  public final ClearableEditText etName;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout selectActionArea;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout treearea;

  @NonNull
  public final TreeViewList treeview;

  @NonNull
  public final TextView tvMygroup;

  /**
   * Private, so instances come only from bind once all views are found.
   */
  private FragmentFriendslistTempBinding(@NonNull LinearLayout rootView, @NonNull Button btnAll,
      @NonNull Button btnOrganization, @NonNull Button btnRemoveAlluser,
      @NonNull Button btnSelected, @NonNull ClearableEditText etName, @NonNull ListView listview,
      @NonNull LinearLayout selectActionArea, @NonNull TextView title,
      @NonNull LinearLayout treearea, @NonNull TreeViewList treeview, @NonNull TextView tvMygroup) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnOrganization = btnOrganization;
    this.btnRemoveAlluser = btnRemoveAlluser;
    this.btnSelected = btnSelected;
    this.etName = etName;
    this.listview = listview;
    this.selectActionArea = selectActionArea;
    this.title = title;
    this.treearea = treearea;
    this.treeview = treeview;
    this.tvMygroup = tvMygroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendslistTempBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The result stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendslistTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in with false so layout params can come from it without attaching yet.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_friendslist_temp, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; addView on a null parent would throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendslistTempBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up. After a break it names the missing view.
    int id;
    // Any break jumps past the return to the error code at the end. The return at the bottom of
    // the block runs only if all eleven views are found.
    missingId: {
      id = R.id.btnAll;
      // The search covers the views under rootView. The lookup returns null when the ID is absent.
      Button btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnOrganization;
      Button btnOrganization = ViewBindings.findChildViewById(rootView, id);
      if (btnOrganization == null) {
        break missingId;
      }

      id = R.id.btn_remove_alluser;
      Button btnRemoveAlluser = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAlluser == null) {
        break missingId;
      }

      id = R.id.btn_selected;
      Button btnSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnSelected == null) {
        break missingId;
      }

      id = R.id.et_name;
      ClearableEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.selectActionArea;
      LinearLayout selectActionArea = ViewBindings.findChildViewById(rootView, id);
      if (selectActionArea == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.treearea;
      LinearLayout treearea = ViewBindings.findChildViewById(rootView, id);
      if (treearea == null) {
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

      // rootView is cast to LinearLayout, so a root of any other type would throw
      // ClassCastException here.
      return new FragmentFriendslistTempBinding((LinearLayout) rootView, btnAll, btnOrganization,
          btnRemoveAlluser, btnSelected, etName, listview, selectActionArea, title, treearea,
          treeview, tvMygroup);
    }
    // Builds the message from the resource name of the ID that failed. For example, a missing
    // tv_mygroup gives that name after the prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
