/*
 * Gives typed access to the name field, result RecyclerView and search-type spinner of the
 * fragment_select_user layout through the data binding library. Fields are set once in the
 * constructor from views a subclass locates. Instances come from the inflate overloads, all ending
 * in ViewDataBinding.inflateInternal with this layout id, or from bind on a root that was already
 * inflated. Overloads lacking a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/fragment_select_user.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class FragmentSelectUserBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final Spinner spnSearchtype;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields the subclass tracks;
   * the three views are stored as given.
   */
  protected FragmentSelectUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, RecyclerView listview, Spinner spnSearchtype) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.listview = listview;
    this.spnSearchtype = spnSearchtype;
  }

  @NonNull
  public static FragmentSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentSelectUserBinding>inflateInternal(inflater, R.layout.fragment_select_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<FragmentSelectUserBinding>inflateInternal(inflater, R.layout.fragment_select_user, null, false, component);
  }

  public static FragmentSelectUserBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectUserBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_select_user layout.
    return (FragmentSelectUserBinding)bind(component, view, R.layout.fragment_select_user);
  }
}
