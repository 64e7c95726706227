/*
 * Gives typed access to the user selection dialog under a LinearLayout root: a search-type
 * Spinner, a name EditText, a RecyclerView list, and OK, select-all and cancel-selection buttons.
 * inflate creates the layout detached, optionally adds it to a parent, and passes it to bind. bind
 * resolves the six ids in a fixed order and constructs the binding only if all of them are
 * present. The first missing id stops the lookup and is reported by resource name in a
 * NullPointerException.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

/**
 * View binding for {@code res/layout/dialog_select_user.xml}, a layout without the {@code <layout>} tag.
 */
public final class DialogSelectUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnSelectAll;

  @NonNull
  public final Button btnSelectCancel;

  @NonNull
  public final EditText etName;

  /**
   * The field named listview holds a RecyclerView here, while the profile info-open binding uses
   * the same id for a ListView.
   */
  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final Spinner spnSearchtype;

  private DialogSelectUserBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull Button btnSelectAll, @NonNull Button btnSelectCancel, @NonNull EditText etName,
      @NonNull RecyclerView listview, @NonNull Spinner spnSearchtype) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnSelectAll = btnSelectAll;
    this.btnSelectCancel = btnSelectCancel;
    this.etName = etName;
    this.listview = listview;
    this.spnSearchtype = spnSearchtype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so bind always gets the layout root. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectUserBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      // The lookup order decides which missing id is reported. If btnOk and spn_searchtype are
      // both absent, only btnOk is named.
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      Button btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btnSelectCancel;
      Button btnSelectCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCancel == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.listview;
      // The view class comes only from the assignment target. If the view with this id is not a
      // RecyclerView, the assignment throws ClassCastException instead of reaching the null check.
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.spn_searchtype;
      Spinner spnSearchtype = ViewBindings.findChildViewById(rootView, id);
      if (spnSearchtype == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogSelectUserBinding((LinearLayout) rootView, btnOk, btnSelectAll,
          btnSelectCancel, etName, listview, spnSearchtype);
    }
    // For example, a layout lacking et_name throws with a message ending in package:id/et_name,
    // and the Spinner is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
