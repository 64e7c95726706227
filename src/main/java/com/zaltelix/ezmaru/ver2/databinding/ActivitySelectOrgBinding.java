/*
 * Gives typed access to the activity_select_org layout: a plain Toolbar widget and a TreeViewList.
 * The inflate overloads all reach ViewDataBinding.inflateInternal with this layout id, and the
 * bind overloads reach the library's bind, which supplies the concrete subclass. Both fields are
 * final and set once by that subclass.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.tree.TreeViewList;

/**
 * Binding class for the layout file {@code res/layout/activity_select_org.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivitySelectOrgBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  /**
   * A TreeViewList from the app's ui.tree package. It is typed as that class so callers can use
   * its own methods without casting.
   */
  @NonNull
  public final TreeViewList treeview;

  /**
   * Subclasses call this after locating the views. _localFieldCount is the number of observable
   * fields the base class will watch.
   */
  protected ActivitySelectOrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TreeViewList treeview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.treeview = treeview;
  }

  /**
   * Default-component form; attachToRoot true attaches the tree to root.
   */
  @NonNull
  public static ActivitySelectOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectOrgBinding>inflateInternal(inflater, R.layout.activity_select_org, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller adds the returned root itself.
   */
  @NonNull
  public static ActivitySelectOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectOrgBinding>inflateInternal(inflater, R.layout.activity_select_org, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one.
   */
  public static ActivitySelectOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectOrgBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_select_org layout.
    return (ActivitySelectOrgBinding)bind(component, view, R.layout.activity_select_org);
  }
}
