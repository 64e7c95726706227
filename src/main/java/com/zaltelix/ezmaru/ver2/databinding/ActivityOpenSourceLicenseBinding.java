/*
 * Abstract data-binding base for the activity_open_source_license layout, exposing a single
 * license TextView. The inflate overloads reach ViewDataBinding.inflateInternal with that layout
 * id, and the bind overloads reach ViewDataBinding.bind. Both return a concrete subclass that sets
 * the field through the protected constructor. The component-free overloads pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

public abstract class ActivityOpenSourceLicenseBinding extends ViewDataBinding {
  @NonNull
  public final TextView license;

  /**
   * The subclass passes the TextView it mapped and the number of fields it observes.
   */
  protected ActivityOpenSourceLicenseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView license) {
    super(_bindingComponent, _root, _localFieldCount);
    this.license = license;
  }

  @NonNull
  @Deprecated
  public static ActivityOpenSourceLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument form attaches to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityOpenSourceLicenseBinding>inflateInternal(inflater, R.layout.activity_open_source_license, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenSourceLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload above using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOpenSourceLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenSourceLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false keep the inflated view detached.
    return ViewDataBinding.<ActivityOpenSourceLicenseBinding>inflateInternal(inflater, R.layout.activity_open_source_license, null, false, component);
  }

  public static ActivityOpenSourceLicenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenSourceLicenseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is only valid for a view from activity_open_source_license.
    return (ActivityOpenSourceLicenseBinding)bind(component, view, R.layout.activity_open_source_license);
  }
}
