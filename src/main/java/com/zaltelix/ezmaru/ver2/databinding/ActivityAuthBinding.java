/*
 * Abstract binding for activity_auth. It holds six login views: the id and password fields, the
 * save-login check box, and the login, forgot-password and security buttons. Its static methods
 * get an instance by inflating, with or without a parent, or by binding to an existing root view.
 * Every path uses R.layout.activity_auth and, unless a component is passed, the default
 * DataBindingComponent.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_auth.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityAuthBinding extends ViewDataBinding {
  @NonNull
  public final Button btnForgotpassword;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSecurity;

  @NonNull
  public final CheckBox ckbLoginSave;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etPassword;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, passed on to
   * ViewDataBinding unchanged.
   */
  protected ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnForgotpassword, Button btnLogin, Button btnSecurity, CheckBox ckbLoginSave,
      EditText etId, EditText etPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForgotpassword = btnForgotpassword;
    this.btnLogin = btnLogin;
    this.btnSecurity = btnSecurity;
    this.ckbLoginSave = ckbLoginSave;
    this.etId = etId;
    this.etPassword = etPassword;
  }

  /**
   * With attachToRoot false the parent only supplies layout params, and the caller adds the root
   * view itself.
   */
  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthBinding>inflateInternal(inflater, R.layout.activity_auth, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root gets no layout params from a parent view and is not attached.
   */
  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthBinding>inflateInternal(inflater, R.layout.activity_auth, null, false, component);
  }

  /**
   * Binds with the default component and casts the result to this type.
   */
  public static ActivityAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_auth layout.
    return (ActivityAuthBinding)bind(component, view, R.layout.activity_auth);
  }
}
