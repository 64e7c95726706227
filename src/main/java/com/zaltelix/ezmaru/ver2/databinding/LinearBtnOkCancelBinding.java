/*
 * Exposes the linear_btn_ok_cancel layout as two typed Button fields, btnCancel and btnOk, and
 * creates them through static inflate and bind factories. Overloads without a component argument
 * use DataBindingUtil's default component. ViewDataBinding inflates or binds the layout by its id
 * and casts the result to this type.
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
 * Binding class for the layout file {@code res/layout/linear_btn_ok_cancel.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class LinearBtnOkCancelBinding extends ViewDataBinding {
  /**
   * Cancel button of the pair. This class attaches no click handling to it.
   */
  @NonNull
  public final Button btnCancel;

  /**
   * OK button of the pair. Click handling is left to whoever holds the binding.
   */
  @NonNull
  public final Button btnOk;

  protected LinearBtnOkCancelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnOk) {
    // _localFieldCount sizes the base class's table of observed objects. The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @NonNull
  public static LinearBtnOkCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the buttons' root to root. With false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinearBtnOkCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LinearBtnOkCancelBinding>inflateInternal(inflater, R.layout.linear_btn_ok_cancel, root, attachToRoot, component);
  }

  @NonNull
  public static LinearBtnOkCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinearBtnOkCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned root is detached.
    return ViewDataBinding.<LinearBtnOkCancelBinding>inflateInternal(inflater, R.layout.linear_btn_ok_cancel, null, false, component);
  }

  public static LinearBtnOkCancelBinding bind(@NonNull View view) {
    // The view must be the root of linear_btn_ok_cancel, or the cast in the component overload
    // fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LinearBtnOkCancelBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated linear_btn_ok_cancel layout.
    return (LinearBtnOkCancelBinding)bind(component, view, R.layout.linear_btn_ok_cancel);
  }
}
