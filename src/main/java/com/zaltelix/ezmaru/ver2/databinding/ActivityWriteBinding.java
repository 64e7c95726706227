/*
 * Publishes the seven views of activity_write as final fields: three buttons, a text-entry field,
 * a LinearLayout, a TextView and the binding of an included toolbar layout. The protected
 * constructor assigns them once, and ActivityWriteBindingImpl supplies them from its mapped view
 * array. The static inflate and bind methods resolve R.layout.activity_write through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. They use
 * DataBindingUtil.getDefaultComponent() whenever no component is given.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_write.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityWriteBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAlbum;

  @NonNull
  public final Button btnPlus;

  @NonNull
  public final Button btnSelectMember;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout imageLinear;

  @NonNull
  public final TextView receiveUserStr;

  /**
   * Unlike the other fields, this is a binding object; ActivityWriteBindingImpl observes it in
   * local slot 0 and rebinds it with its own pass.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Three parameters are Buttons, so a mix-up among btnAlbum, btnPlus and btnSelectMember is not
   * caught by the compiler. ActivityWriteBindingImpl passes slots 6, 7 and 5 to them in that
   * order.
   */
  protected ActivityWriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAlbum, Button btnPlus, Button btnSelectMember, EditText etContent,
      LinearLayout imageLinear, TextView receiveUserStr, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAlbum = btnAlbum;
    this.btnPlus = btnPlus;
    this.btnSelectMember = btnSelectMember;
    this.etContent = etContent;
    this.imageLinear = imageLinear;
    this.receiveUserStr = receiveUserStr;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through; when it is false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWriteBinding>inflateInternal(inflater, R.layout.activity_write, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWriteBinding>inflateInternal(inflater, R.layout.activity_write, null, false, component);
  }

  public static ActivityWriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWriteBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_write layout.
    return (ActivityWriteBinding)bind(component, view, R.layout.activity_write);
  }
}
