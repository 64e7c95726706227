/*
 * Gives typed access to the views of the activity_write_dmail_common layout, which has the same
 * five members as the plain dmail layout. The component-less inflate and bind overloads fill in
 * DataBindingUtil's default component and delegate to the overloads that take one. Those inflate
 * or bind R.layout.activity_write_dmail_common through ViewDataBinding. A subclass supplies the
 * views through the protected constructor in the order emoticonArea, emoticonsPager, emoticontabs,
 * toolbar, webview, and the fields never change afterwards.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_write_dmail_common.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityWriteDmailCommonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emoticonArea;

  @NonNull
  public final ViewPager emoticonsPager;

  @NonNull
  public final PagerSlidingTabStrip emoticontabs;

  /**
   * Holds the binding of the included toolbar layout, not a view; use its fields to reach the
   * toolbar's widgets.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final WebView webview;

  protected ActivityWriteDmailCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emoticonArea, ViewPager emoticonsPager, PagerSlidingTabStrip emoticontabs,
      ToolbarBinding toolbar, WebView webview) {
    // The base class uses _localFieldCount to size its table of observed fields; the Impl passes
    // 1, for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.emoticonArea = emoticonArea;
    this.emoticonsPager = emoticonsPager;
    this.emoticontabs = emoticontabs;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @NonNull
  public static ActivityWriteDmailCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the globally configured component, which can be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWriteDmailCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWriteDmailCommonBinding>inflateInternal(inflater, R.layout.activity_write_dmail_common, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWriteDmailCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWriteDmailCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached, so the caller places the root itself.
    return ViewDataBinding.<ActivityWriteDmailCommonBinding>inflateInternal(inflater, R.layout.activity_write_dmail_common, null, false, component);
  }

  public static ActivityWriteDmailCommonBinding bind(@NonNull View view) {
    // The view must come from this layout, or the base bind cannot produce this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWriteDmailCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_write_dmail_common layout.
    return (ActivityWriteDmailCommonBinding)bind(component, view, R.layout.activity_write_dmail_common);
  }
}
