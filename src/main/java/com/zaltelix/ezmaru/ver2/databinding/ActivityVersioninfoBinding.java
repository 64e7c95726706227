/*
 * Holds typed references to the four views of activity_versioninfo and provides static inflate and
 * bind factories for that layout. The views are a version TextView, two buttons and an AppCompat
 * Toolbar. Here toolbar is a plain Toolbar view, not the binding of an included layout, so nothing
 * in this binding is observed. The factories pass R.layout.activity_versioninfo to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. They default the component to
 * DataBindingUtil.getDefaultComponent().
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_versioninfo.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityVersioninfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView appVersion;

  @NonNull
  public final Button btnOpenSource;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters run appVersion, btnOpenSource, btnUpdate, toolbar. The two buttons share a type, so
   * a swap between them compiles without complaint.
   */
  protected ActivityVersioninfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appVersion, Button btnOpenSource, Button btnUpdate, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersion = appVersion;
    this.btnOpenSource = btnOpenSource;
    this.btnUpdate = btnUpdate;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityVersioninfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVersioninfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVersioninfoBinding>inflateInternal(inflater, R.layout.activity_versioninfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVersioninfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVersioninfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the inflated view detached.
    return ViewDataBinding.<ActivityVersioninfoBinding>inflateInternal(inflater, R.layout.activity_versioninfo, null, false, component);
  }

  public static ActivityVersioninfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVersioninfoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_versioninfo layout.
    return (ActivityVersioninfoBinding)bind(component, view, R.layout.activity_versioninfo);
  }
}
