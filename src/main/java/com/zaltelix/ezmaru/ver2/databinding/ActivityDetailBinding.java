/*
 * Holds typed references to the views of the detail layout, a list view and an included toolbar,
 * and offers static factories that inflate the layout or wrap an existing tree. Every path ends in
 * the ViewDataBinding helpers, which create the concrete subclass and fill both final fields
 * through the protected constructor. The overloads without a component pass the default binding
 * component, which may be null.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_detail.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityDetailBinding extends ViewDataBinding {
  /**
   * A plain list view found by its id in the inflated tree.
   */
  @NonNull
  public final ListView listview;

  /**
   * A binding of the included toolbar layout, not a view; the toolbar's own views are reached
   * through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Called only by the subclass, after the views have been found; the local field count sizes the
   * base class's table of observed objects.
   */
  protected ActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listview, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listview = listview;
    this.toolbar = toolbar;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; a given root also supplies
   * layout parameters for the inflated root view.
   */
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailBinding>inflateInternal(inflater, R.layout.activity_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view to a container.
   */
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailBinding>inflateInternal(inflater, R.layout.activity_detail, null, false, component);
  }

  /**
   * Wraps a tree that is already inflated instead of creating a new one.
   */
  public static ActivityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_detail layout.
    return (ActivityDetailBinding)bind(component, view, R.layout.activity_detail);
  }
}
