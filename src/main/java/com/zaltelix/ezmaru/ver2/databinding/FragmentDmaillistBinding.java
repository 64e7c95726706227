/*
 * Gives typed, final references to the views of the fragment_dmaillist layout, with the included
 * empty-view layout held as an EmptyviewBinding rather than a View. A concrete subclass locates
 * the views and passes them through the protected constructor. Callers get an instance from the
 * static inflate or bind methods, each of which reaches ViewDataBinding with the
 * fragment_dmaillist layout id. Overloads without a component argument supply DataBindingUtil's
 * default component.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.ClearableEditText;

/**
 * Holds onto references of the children of the top level view that have ids.
 */
public abstract class FragmentDmaillistBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNoteAll;

  @NonNull
  public final Button btnNoteReceive;

  @NonNull
  public final Button btnNoteReserve;

  @NonNull
  public final Button btnNoteSend;

  /**
   * Typed as AppCompatButton, unlike the plain Button fields, so the view with this id in the
   * layout must be an AppCompatButton or a subclass of it.
   */
  @NonNull
  public final AppCompatButton btnReadAll;

  /**
   * Binding of the included empty-view layout, not a View; its views are reached through its own
   * fields.
   */
  @NonNull
  public final EmptyviewBinding emptyView;

  @NonNull
  public final ClearableEditText etName;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final LinearLayout searchAreaDmail;

  /**
   * This class sets no adapter or selection on the spinner.
   */
  @NonNull
  public final Spinner spnSearchtype;

  @NonNull
  public final SwipeRefreshLayout swype;

  @NonNull
  public final TextView titleResultStr;

  /**
   * Takes twelve references, eleven views and one included binding, and assigns each to its field.
   * _localFieldCount goes to ViewDataBinding as the count of observed fields.
   */
  protected FragmentDmaillistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNoteAll, Button btnNoteReceive, Button btnNoteReserve, Button btnNoteSend,
      AppCompatButton btnReadAll, EmptyviewBinding emptyView, ClearableEditText etName,
      RecyclerView listview, LinearLayout searchAreaDmail, Spinner spnSearchtype,
      SwipeRefreshLayout swype, TextView titleResultStr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNoteAll = btnNoteAll;
    this.btnNoteReceive = btnNoteReceive;
    this.btnNoteReserve = btnNoteReserve;
    this.btnNoteSend = btnNoteSend;
    this.btnReadAll = btnReadAll;
    this.emptyView = emptyView;
    this.etName = etName;
    this.listview = listview;
    this.searchAreaDmail = searchAreaDmail;
    this.spnSearchtype = spnSearchtype;
    this.swype = swype;
    this.titleResultStr = titleResultStr;
  }

  @NonNull
  public static FragmentDmaillistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload. When attachToRoot is false, root only supplies layout parameters
    // and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDmaillistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_dmaillist and returns the binding for its root view.
    return ViewDataBinding.<FragmentDmaillistBinding>inflateInternal(inflater, R.layout.fragment_dmaillist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDmaillistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDmaillistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view.
    return ViewDataBinding.<FragmentDmaillistBinding>inflateInternal(inflater, R.layout.fragment_dmaillist, null, false, component);
  }

  public static FragmentDmaillistBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDmaillistBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_dmaillist layout for the cast to hold.
    return (FragmentDmaillistBinding)bind(component, view, R.layout.fragment_dmaillist);
  }
}
