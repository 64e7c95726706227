/*
 * Holds typed references to the image view and the included toolbar of the image-view layout, plus
 * static factories that inflate the layout or wrap an existing tree. Each path ends in the
 * ViewDataBinding helpers, which create the concrete subclass and fill the two final fields
 * through the protected constructor. The overloads without a component pass the default binding
 * component.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_image_view.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityImageViewBinding extends ViewDataBinding {
  /**
   * The image view, found by its id in the inflated tree.
   */
  @NonNull
  public final ImageView image;

  /**
   * A binding of the included toolbar layout rather than a view; use its fields to reach the
   * toolbar's views.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Only the subclass calls this, after it has resolved both references.
   */
  protected ActivityImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.toolbar = toolbar;
  }

  /**
   * When attachToRoot is true the tree is added to root; a given root also supplies layout
   * parameters for the inflated root view.
   */
  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImageViewBinding>inflateInternal(inflater, R.layout.activity_image_view, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root view is not yet part of any container.
   */
  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImageViewBinding>inflateInternal(inflater, R.layout.activity_image_view, null, false, component);
  }

  /**
   * Binds to an existing tree instead of inflating a new one.
   */
  public static ActivityImageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_image_view layout.
    return (ActivityImageViewBinding)bind(component, view, R.layout.activity_image_view);
  }
}
