package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Holds the two nested bindings of the activity_chat_file_view layout. Both fields are bindings
 * rather than Views, and both are assigned once by the constructor.
 */
public abstract class ActivityChatFileViewBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Unlike toolbar, this binding is not observed. ActivityChatFileViewBindingImpl creates it with
   * ViewpagerBinding.bind from slot 1.
   */
  @NonNull
  public final ViewpagerBinding viewpager;

  /**
   * ActivityChatFileViewBindingImpl passes 1 for _localFieldCount; the one observed field is
   * toolbar.
   */
  protected ActivityChatFileViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarBinding toolbar, ViewpagerBinding viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  /**
   * attachToRoot true adds the layout to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityChatFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * included application modules have not been compiled yet.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead to use Data
   *             Binding's default component or to enable support for creating delegating
   *             DataBindingComponent. Refer to documentation of
   *             DataBindingUtil#setDefaultComponent for more details.
   */
  @NonNull
  @Deprecated
  public static ActivityChatFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed to activity_chat_file_view.
    return ViewDataBinding.<ActivityChatFileViewBinding>inflateInternal(inflater, R.layout.activity_chat_file_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * included application modules have not been compiled yet.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater)} instead to use Data Binding's default
   *             component or to enable support for creating delegating DataBindingComponent.
   *             Refer to documentation of DataBindingUtil#setDefaultComponent for more details.
   */
  @NonNull
  @Deprecated
  public static ActivityChatFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the caller must attach the returned view itself.
    return ViewDataBinding.<ActivityChatFileViewBinding>inflateInternal(inflater, R.layout.activity_chat_file_view, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_chat_file_view layout, or the cast in the
   * overload below fails.
   */
  public static ActivityChatFileViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * included application modules have not been compiled yet.
   *
   * @Deprecated Use {@link #bind(View)} instead to use Data Binding's default component
   *             or to enable support for creating delegating DataBindingComponent. Refer to
   *             documentation of DataBindingUtil#setDefaultComponent for more details.
   */
  @Deprecated
  public static ActivityChatFileViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityChatFileViewBinding)bind(component, view, R.layout.activity_chat_file_view);
  }
}
