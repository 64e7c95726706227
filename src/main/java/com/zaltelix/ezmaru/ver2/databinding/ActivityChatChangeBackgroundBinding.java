package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zaltelix.ezmaru.ver2.R;

/**
 * Holds typed references to the views of the activity_chat_change_background layout. The fields
 * are final and are assigned once, in declared order, by the constructor.
 */
public abstract class ActivityChatChangeBackgroundBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final BootstrapButton selectAll;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final LinearLayout selectedImageArea;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  /**
   * Here the toolbar is a plain Toolbar widget, not an included ToolbarBinding as in the chat
   * layout.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * ActivityChatChangeBackgroundBindingImpl passes 0 for _localFieldCount because nothing in this
   * layout is observed.
   */
  protected ActivityChatChangeBackgroundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager pager, BootstrapButton selectAll, ImageView selectedImage,
      LinearLayout selectedImageArea, PagerSlidingTabStrip tabs, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.selectAll = selectAll;
    this.selectedImage = selectedImage;
    this.selectedImageArea = selectedImageArea;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  /**
   * attachToRoot true adds the layout to root; false uses root only for layout parameters. This
   * overload uses the default component.
   */
  @NonNull
  public static ActivityChatChangeBackgroundBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityChatChangeBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatChangeBackgroundBinding>inflateInternal(inflater, R.layout.activity_chat_change_background, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static ActivityChatChangeBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityChatChangeBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatChangeBackgroundBinding>inflateInternal(inflater, R.layout.activity_chat_change_background, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_chat_change_background layout, or the cast
   * in the overload below fails.
   */
  public static ActivityChatChangeBackgroundBinding bind(@NonNull View view) {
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
  public static ActivityChatChangeBackgroundBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityChatChangeBackgroundBinding)bind(component, view, R.layout.activity_chat_change_background);
  }
}
