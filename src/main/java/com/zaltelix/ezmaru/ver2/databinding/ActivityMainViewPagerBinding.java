/*
 * Declares the typed fields for R.layout.activity_main_view_pager, a ViewPager, a
 * PagerSlidingTabStrip and an included toolbar binding, plus the static entry points that create
 * them. Every inflate overload ends in inflateInternal with that layout id, and every bind
 * overload ends in ViewDataBinding.bind with the same id. The overloads without a component fill
 * in DataBindingUtil.getDefaultComponent(), so most callers use only the short forms.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_main_view_pager.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityMainViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  @NonNull
  public final ToolbarBinding toolbar;

  protected ActivityMainViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager pager, PagerSlidingTabStrip tabs, ToolbarBinding toolbar) {
    // _localFieldCount sizes the base class's table of observed objects; the three view fields are
    // fixed after this.
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMainViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root; with false, root only provides layout params for
    // the inflated root.
    return ViewDataBinding.<ActivityMainViewPagerBinding>inflateInternal(inflater, R.layout.activity_main_view_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for a standalone layout: no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the caller is responsible for placing the returned root
    // view.
    return ViewDataBinding.<ActivityMainViewPagerBinding>inflateInternal(inflater, R.layout.activity_main_view_pager, null, false, component);
  }

  public static ActivityMainViewPagerBinding bind(@NonNull View view) {
    // Uses the default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_main_view_pager layout.
    return (ActivityMainViewPagerBinding)bind(component, view, R.layout.activity_main_view_pager);
  }
}
