/*
 * Typed handle for the profile info-change dialog, exposing OK and cancel buttons and a text field
 * named etContents. Every inflate and bind overload passes R.layout.dialog_profile_infochange to
 * the data binding library, which builds the concrete subclass and fills the three final fields
 * through the protected constructor. The overloads without a component argument supply the
 * library's default component.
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
 * Binding class for the layout file {@code res/layout/dialog_profile_infochange.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class DialogProfileInfochangeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etContents;

  /**
   * Views arrive in field order, btnCancel first; the subclass casts them from slots 3, 2 and 1.
   */
  protected DialogProfileInfochangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnOk, EditText etContents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etContents = etContents;
  }

  @NonNull
  public static DialogProfileInfochangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout params; with attachToRoot true the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProfileInfochangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogProfileInfochangeBinding>inflateInternal(inflater, R.layout.dialog_profile_infochange, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProfileInfochangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProfileInfochangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogProfileInfochangeBinding>inflateInternal(inflater, R.layout.dialog_profile_infochange, null, false, component);
  }

  public static DialogProfileInfochangeBinding bind(@NonNull View view) {
    // The view must be this layout's root, since the binder is found by layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProfileInfochangeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_profile_infochange layout.
    return (DialogProfileInfochangeBinding)bind(component, view, R.layout.dialog_profile_infochange);
  }
}
