/*
 * Typed handle for the forgot-password dialog layout, exposing the etId EditText and a
 * change-password button. Each inflate and bind overload hands R.layout.dialog_forgotpassword to
 * the data binding library, which creates the concrete subclass that fills both final fields
 * through the protected constructor. The overloads without a component argument pass the library's
 * default component.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/dialog_forgotpassword.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class DialogForgotpasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChangePassword;

  @NonNull
  public final EditText etId;

  /**
   * The subclass passes 0 local fields and casts each view from its own mapped slot.
   */
  protected DialogForgotpasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChangePassword, EditText etId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangePassword = btnChangePassword;
    this.etId = etId;
  }

  @NonNull
  public static DialogForgotpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout params; attachToRoot decides whether the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogForgotpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogForgotpasswordBinding>inflateInternal(inflater, R.layout.dialog_forgotpassword, root, attachToRoot, component);
  }

  @NonNull
  public static DialogForgotpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflater ignores the root's XML layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogForgotpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogForgotpasswordBinding>inflateInternal(inflater, R.layout.dialog_forgotpassword, null, false, component);
  }

  public static DialogForgotpasswordBinding bind(@NonNull View view) {
    // view must come from this layout, since the binder is chosen by its layout id and the result
    // is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogForgotpasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_forgotpassword layout.
    return (DialogForgotpasswordBinding)bind(component, view, R.layout.dialog_forgotpassword);
  }
}
