/*
 * Abstract data binding for the more fragment layout, exposing three plain View fields, a logout
 * Button and eight LinearLayout rows as public fields. Inflate overloads call the base class's
 * inflateInternal and bind overloads call its bind, both with R.layout.fragment_more. The
 * overloads without a component use DataBindingUtil's default, and the subclass supplies the
 * twelve views through the protected constructor.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/fragment_more.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class FragmentMoreBinding extends ViewDataBinding {
  /**
   * Plain View type, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View badgeAlarm;

  @NonNull
  public final View badgeNotice;

  @NonNull
  public final View badgeUpdate;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final LinearLayout linearAlarm;

  @NonNull
  public final LinearLayout linearBookmark;

  @NonNull
  public final LinearLayout linearFile;

  @NonNull
  public final LinearLayout linearNotice;

  @NonNull
  public final LinearLayout linearPoll;

  @NonNull
  public final LinearLayout linearProfile;

  @NonNull
  public final LinearLayout linearSetting;

  @NonNull
  public final LinearLayout linearVersion;

  /**
   * The twelve view parameters are in alphabetical field order, so the subclass must cast each
   * slot into the position of its field, because the slot numbers follow a different order.
   */
  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View badgeAlarm, View badgeNotice, View badgeUpdate, Button btnLogout,
      LinearLayout linearAlarm, LinearLayout linearBookmark, LinearLayout linearFile,
      LinearLayout linearNotice, LinearLayout linearPoll, LinearLayout linearProfile,
      LinearLayout linearSetting, LinearLayout linearVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeAlarm = badgeAlarm;
    this.badgeNotice = badgeNotice;
    this.badgeUpdate = badgeUpdate;
    this.btnLogout = btnLogout;
    this.linearAlarm = linearAlarm;
    this.linearBookmark = linearBookmark;
    this.linearFile = linearFile;
    this.linearNotice = linearNotice;
    this.linearPoll = linearPoll;
    this.linearProfile = linearProfile;
    this.linearSetting = linearSetting;
    this.linearVersion = linearVersion;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding of the newly inflated layout; the view is added to root only when
    // attachToRoot is true and root is non-null.
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without parent layout params.
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, null, false, component);
  }

  public static FragmentMoreBinding bind(@NonNull View view) {
    // Binds with the default component, which is null unless one has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_more layout.
    return (FragmentMoreBinding)bind(component, view, R.layout.fragment_more);
  }
}
