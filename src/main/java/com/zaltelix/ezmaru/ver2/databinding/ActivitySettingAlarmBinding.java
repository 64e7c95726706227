/*
 * Gives typed access to the activity_setting_alarm layout: start and end rows, each with its value
 * text, plus an included toolbar held as a ToolbarBinding. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads reach the library's
 * bind. The subclass constructor sets the five final fields once.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_setting_alarm.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivitySettingAlarmBinding extends ViewDataBinding {
  /**
   * Row container from slot 4; endTimeValue below is the TextView in slot 5.
   */
  @NonNull
  public final LinearLayout endTime;

  @NonNull
  public final TextView endTimeValue;

  /**
   * Row container from slot 2, with its value TextView, startTimeValue, in slot 3.
   */
  @NonNull
  public final LinearLayout startTime;

  @NonNull
  public final TextView startTimeValue;

  /**
   * Nested binding for the included toolbar layout. It is stored in slot 1 and rebound with this
   * binding.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The views arrive in field order, not slot order: the subclass passes slots 4, 5, 2, 3 and 1.
   */
  protected ActivitySettingAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout endTime, TextView endTimeValue, LinearLayout startTime, TextView startTimeValue,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endTime = endTime;
    this.endTimeValue = endTimeValue;
    this.startTime = startTime;
    this.startTimeValue = startTimeValue;
    this.toolbar = toolbar;
  }

  /**
   * Default-component form; attachToRoot true adds the tree to root.
   */
  @NonNull
  public static ActivitySettingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingAlarmBinding>inflateInternal(inflater, R.layout.activity_setting_alarm, root, attachToRoot, component);
  }

  /**
   * Inflates detached; the caller adds the returned root itself.
   */
  @NonNull
  public static ActivitySettingAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingAlarmBinding>inflateInternal(inflater, R.layout.activity_setting_alarm, null, false, component);
  }

  /**
   * Binds an already inflated tree using the default component.
   */
  public static ActivitySettingAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_setting_alarm layout.
    return (ActivitySettingAlarmBinding)bind(component, view, R.layout.activity_setting_alarm);
  }
}
