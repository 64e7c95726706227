/*
 * Abstract data binding for the alarm list fragment layout, exposing a RecyclerView, a TextView
 * and a SwipeRefreshLayout as public fields. Callers either create it through an inflate overload
 * or attach it to an existing view through bind. Every path ends in the base class's
 * inflateInternal or bind with R.layout.fragment_alarmlist, and the overloads without a component
 * fill in DataBindingUtil's default.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/fragment_alarmlist.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class FragmentAlarmlistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final TextView noInvitor;

  @NonNull
  public final SwipeRefreshLayout swype;

  /**
   * Parameters are in alphabetical field order, so the subclass must pass each view in that
   * position rather than in its slot order.
   */
  protected FragmentAlarmlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listview, TextView noInvitor, SwipeRefreshLayout swype) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listview = listview;
    this.noInvitor = noInvitor;
    this.swype = swype;
  }

  @NonNull
  public static FragmentAlarmlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the newly inflated layout; a non-null root with attachToRoot true
    // also gets the view added.
    return ViewDataBinding.<FragmentAlarmlistBinding>inflateInternal(inflater, R.layout.fragment_alarmlist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlarmlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAlarmlistBinding>inflateInternal(inflater, R.layout.fragment_alarmlist, null, false, component);
  }

  public static FragmentAlarmlistBinding bind(@NonNull View view) {
    // Delegates with the default component, which is null unless one has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlarmlistBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_alarmlist layout.
    return (FragmentAlarmlistBinding)bind(component, view, R.layout.fragment_alarmlist);
  }
}
