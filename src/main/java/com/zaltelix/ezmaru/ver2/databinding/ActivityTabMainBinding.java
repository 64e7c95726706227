/*
 * Gives typed access to the activity_tab_main layout. drawerLayout is the layout's root view and
 * leftDrawer a RecyclerView inside it; both are public final fields set once by the protected
 * constructor. The inflate overloads pass R.layout.activity_tab_main to
 * ViewDataBinding.inflateInternal, and the bind overloads pass it to ViewDataBinding.bind. The
 * forms without a component use DataBindingUtil.getDefaultComponent(). No included bindings are
 * declared, and ActivityTabMainBindingImpl passes 0 as _localFieldCount.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_tab_main.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityTabMainBinding extends ViewDataBinding {
  /**
   * The same view as the binding's root; ActivityTabMainBindingImpl takes it from slot 0 of the
   * mapped array.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView leftDrawer;

  protected ActivityTabMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, RecyclerView leftDrawer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.leftDrawer = leftDrawer;
  }

  @NonNull
  public static ActivityTabMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot true, the inflated drawer is added to root; otherwise
   * root only lends layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityTabMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTabMainBinding>inflateInternal(inflater, R.layout.activity_tab_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTabMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTabMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTabMainBinding>inflateInternal(inflater, R.layout.activity_tab_main, null, false, component);
  }

  public static ActivityTabMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTabMainBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_tab_main layout.
    return (ActivityTabMainBinding)bind(component, view, R.layout.activity_tab_main);
  }
}
