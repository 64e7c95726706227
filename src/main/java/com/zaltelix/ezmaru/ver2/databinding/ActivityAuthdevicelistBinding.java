/*
 * Typed access to the activity_authdevicelist layout, exposing its RecyclerView and the nested
 * binding of its toolbar. The static inflate methods create the layout through
 * ViewDataBinding.inflateInternal, while bind wraps a view that is already inflated; both return a
 * concrete subclass that fills the two final fields through the protected constructor. Overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_authdevicelist.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityAuthdevicelistBinding extends ViewDataBinding {
  /**
   * The list view located by id inside the layout, assigned once by the constructor.
   */
  @NonNull
  public final RecyclerView listview;

  /**
   * A binding of its own rather than a plain view, so the toolbar's child views are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  protected ActivityAuthdevicelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listview, ToolbarBinding toolbar) {
    // _localFieldCount sizes the base class's table of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.listview = listview;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAuthdevicelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under the given parent; attachToRoot decides whether the new root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthdevicelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthdevicelistBinding>inflateInternal(inflater, R.layout.activity_authdevicelist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthdevicelistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the caller must add the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthdevicelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthdevicelistBinding>inflateInternal(inflater, R.layout.activity_authdevicelist, null, false, component);
  }

  public static ActivityAuthdevicelistBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthdevicelistBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_authdevicelist layout.
    return (ActivityAuthdevicelistBinding)bind(component, view, R.layout.activity_authdevicelist);
  }
}
