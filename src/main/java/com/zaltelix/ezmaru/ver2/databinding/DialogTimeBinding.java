/*
 * Abstract data binding for the time dialog. It exposes an OK button and a TimePicker as final
 * fields, which the protected constructor sets. The inflate overloads call inflateInternal with
 * R.layout.dialog_time, and the bind overloads call ViewDataBinding.bind with the same layout id.
 * Overloads without a component use DataBindingUtil's default one. The object returned is always a
 * subclass instance, because this class is abstract.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/dialog_time.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class DialogTimeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOk;

  @NonNull
  public final TimePicker timepicker;

  protected DialogTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk, TimePicker timepicker) {
    // The local field count goes to the base class unchanged. The view fields are set only after
    // it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.timepicker = timepicker;
  }

  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which DataBindingUtil.setDefaultComponent can change.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root, so root must then be
    // non-null.
    return ViewDataBinding.<DialogTimeBinding>inflateInternal(inflater, R.layout.dialog_time, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and passes no parent to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root stays detached and its layout_ attributes are not applied.
    return ViewDataBinding.<DialogTimeBinding>inflateInternal(inflater, R.layout.dialog_time, null, false, component);
  }

  public static DialogTimeBinding bind(@NonNull View view) {
    // Uses the default component, so callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component goes first in the call to ViewDataBinding.bind, the reverse of this method's
   * parameters.
   */
  @Deprecated
  public static DialogTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_time layout.
    return (DialogTimeBinding)bind(component, view, R.layout.dialog_time);
  }
}
