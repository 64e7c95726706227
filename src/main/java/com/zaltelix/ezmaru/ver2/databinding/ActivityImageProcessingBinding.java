/*
 * Holds typed references to the three buttons of the image-processing layout and offers static
 * factories that inflate the layout or wrap an existing tree. Each path goes through the
 * ViewDataBinding helpers, which create the concrete subclass and fill the final button fields
 * through the protected constructor. The overloads that take no component argument pass the
 * default binding component in its place.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_image_processing.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityImageProcessingBinding extends ViewDataBinding {
  /**
   * The back button, found by its id in the inflated tree.
   */
  @NonNull
  public final Button btnBack;

  /**
   * The confirm button; the subclass fills it from a slot that differs from its field order, so
   * field order does not match slot order.
   */
  @NonNull
  public final Button btnOk;

  /**
   * The rotate button, found by its id in the inflated tree.
   */
  @NonNull
  public final Button btnRotate;

  /**
   * Subclass-only; the three buttons arrive already resolved from the inflated tree.
   */
  protected ActivityImageProcessingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBack, Button btnOk, Button btnRotate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.btnRotate = btnRotate;
  }

  /**
   * A given root supplies layout parameters for the inflated root view, and receives that view
   * when attachToRoot is true.
   */
  @NonNull
  public static ActivityImageProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImageProcessingBinding>inflateInternal(inflater, R.layout.activity_image_processing, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller is responsible for adding the returned root view to a
   * container.
   */
  @NonNull
  public static ActivityImageProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImageProcessingBinding>inflateInternal(inflater, R.layout.activity_image_processing, null, false, component);
  }

  /**
   * Attaches to an already inflated tree rather than inflating a new one.
   */
  public static ActivityImageProcessingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageProcessingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_image_processing layout.
    return (ActivityImageProcessingBinding)bind(component, view, R.layout.activity_image_processing);
  }
}
