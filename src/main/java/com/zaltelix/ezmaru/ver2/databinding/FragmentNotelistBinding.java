/*
 * Gives typed access to the fragment_notelist layout: four buttons, a name field, a RecyclerView
 * inside a swipe container and the binding of an included empty view. Fields are set once in the
 * constructor from views a subclass found. Instances come from the inflate overloads, each ending
 * in ViewDataBinding.inflateInternal with this layout id, or from bind on a root that was already
 * inflated. Overloads lacking a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/fragment_notelist.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class FragmentNotelistBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNoteAll;

  @NonNull
  public final Button btnNoteReceive;

  @NonNull
  public final Button btnNoteReserve;

  @NonNull
  public final Button btnNoteSend;

  /**
   * Holds the binding of the included emptyview layout, not a View; the include's views are
   * reached through that binding.
   */
  @NonNull
  public final EmptyviewBinding emptyView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final SwipeRefreshLayout swype;

  /**
   * Parameters follow alphabetical field order, which differs from the slot order the subclass
   * reads, so edits must keep both lists in step.
   */
  protected FragmentNotelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNoteAll, Button btnNoteReceive, Button btnNoteReserve, Button btnNoteSend,
      EmptyviewBinding emptyView, EditText etName, RecyclerView listview,
      SwipeRefreshLayout swype) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNoteAll = btnNoteAll;
    this.btnNoteReceive = btnNoteReceive;
    this.btnNoteReserve = btnNoteReserve;
    this.btnNoteSend = btnNoteSend;
    this.emptyView = emptyView;
    this.etName = etName;
    this.listview = listview;
    this.swype = swype;
  }

  @NonNull
  public static FragmentNotelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentNotelistBinding>inflateInternal(inflater, R.layout.fragment_notelist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot() to a view hierarchy.
    return ViewDataBinding.<FragmentNotelistBinding>inflateInternal(inflater, R.layout.fragment_notelist, null, false, component);
  }

  public static FragmentNotelistBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotelistBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_notelist layout.
    return (FragmentNotelistBinding)bind(component, view, R.layout.fragment_notelist);
  }
}
