/*
 * Gives typed access to the views of the activity_request_vacation layout. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in the
 * library's bind; these calls pick the concrete subclass. That subclass's constructor fills the
 * final view fields once, so callers must inflate or bind before reading them.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_request_vacation.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityRequestVacationBinding extends ViewDataBinding {
  /**
   * Filled from binding slot 3 of the subclass's view map. The EditText and Toolbar fields below
   * come from slots 4, 2 and 1.
   */
  @NonNull
  public final Button btnSelectDate;

  @NonNull
  public final EditText etContents;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only subclasses call this, once the views are located. _localFieldCount tells the base class
   * how many observable fields to watch.
   */
  protected ActivityRequestVacationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSelectDate, EditText etContents, EditText etTitle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelectDate = btnSelectDate;
    this.etContents = etContents;
    this.etTitle = etTitle;
    this.toolbar = toolbar;
  }

  /**
   * The usual entry point: it uses the default component, and attachToRoot true adds the new tree
   * to root.
   */
  @NonNull
  public static ActivityRequestVacationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRequestVacationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRequestVacationBinding>inflateInternal(inflater, R.layout.activity_request_vacation, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must place the returned root view itself.
   */
  @NonNull
  public static ActivityRequestVacationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRequestVacationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRequestVacationBinding>inflateInternal(inflater, R.layout.activity_request_vacation, null, false, component);
  }

  /**
   * Wraps an existing view tree rather than inflating a new one.
   */
  public static ActivityRequestVacationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRequestVacationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_request_vacation layout.
    return (ActivityRequestVacationBinding)bind(component, view, R.layout.activity_request_vacation);
  }
}
