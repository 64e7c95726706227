/*
 * Declares the typed handle for the confirm-password dialog layout: a password EditText and an
 * included OK/cancel row exposed as its own child binding. Every inflate and bind overload passes
 * R.layout.dialog_confirm_password to the data binding library, which builds the concrete subclass
 * that fills the two final fields through the protected constructor. The overloads without a
 * component argument pass the library's default component.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/dialog_confirm_password.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class DialogConfirmPasswordBinding extends ViewDataBinding {
  /**
   * Child binding for the included button row; the subclass registers it so its pending work runs
   * together with this binding's.
   */
  @NonNull
  public final LinearBtnOkCancelBinding buttons;

  @NonNull
  public final EditText etPassword;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass passes
   * 1, for the included binding.
   */
  protected DialogConfirmPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearBtnOkCancelBinding buttons, EditText etPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.etPassword = etPassword;
  }

  @NonNull
  public static DialogConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and, when attachToRoot is true, also becomes the parent of the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmPasswordBinding>inflateInternal(inflater, R.layout.dialog_confirm_password, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's XML layout params, so the caller must set them
    // when adding the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmPasswordBinding>inflateInternal(inflater, R.layout.dialog_confirm_password, null, false, component);
  }

  public static DialogConfirmPasswordBinding bind(@NonNull View view) {
    // The binder is chosen by the layout id and the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_confirm_password layout.
    return (DialogConfirmPasswordBinding)bind(component, view, R.layout.dialog_confirm_password);
  }
}
