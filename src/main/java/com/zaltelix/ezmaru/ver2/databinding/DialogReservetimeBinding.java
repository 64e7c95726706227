/*
 * Abstract data binding for the reservation time dialog. It exposes the OK button, the DatePicker
 * and the TimePicker as final fields, which the protected constructor sets. Every static factory
 * passes R.layout.dialog_reservetime to the data binding library. The inflate overloads go through
 * inflateInternal and the bind overloads through ViewDataBinding.bind, using DataBindingUtil's
 * default component when the caller gives none. Because this class is abstract, the object
 * returned is always a subclass instance whose constructor supplies the views.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/dialog_reservetime.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class DialogReservetimeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOk;

  @NonNull
  public final DatePicker datepicker;

  @NonNull
  public final TimePicker timepicker;

  protected DialogReservetimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk, DatePicker datepicker, TimePicker timepicker) {
    // _localFieldCount goes to the base class unchanged. The three view fields are assigned only
    // after the base constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.datepicker = datepicker;
    this.timepicker = timepicker;
  }

  @NonNull
  public static DialogReservetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which DataBindingUtil.setDefaultComponent can change.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReservetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. When attachToRoot is true, the inflated layout
    // is added to root, so root must then be non-null.
    return ViewDataBinding.<DialogReservetimeBinding>inflateInternal(inflater, R.layout.dialog_reservetime, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReservetimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReservetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root is left detached and its layout_ attributes have no
    // container to apply to.
    return ViewDataBinding.<DialogReservetimeBinding>inflateInternal(inflater, R.layout.dialog_reservetime, null, false, component);
  }

  public static DialogReservetimeBinding bind(@NonNull View view) {
    // Uses the default component, so this matches the deprecated overload called with
    // DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed first to ViewDataBinding.bind, the reverse of this method's parameter
   * order.
   */
  @Deprecated
  public static DialogReservetimeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_reservetime layout.
    return (DialogReservetimeBinding)bind(component, view, R.layout.dialog_reservetime);
  }
}
