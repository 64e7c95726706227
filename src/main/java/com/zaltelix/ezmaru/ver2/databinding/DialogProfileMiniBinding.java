/*
 * Typed handle for the mini profile dialog, exposing a status TextView, an ImageView and a
 * UserNameView from the app's ui package. Every inflate and bind overload passes
 * R.layout.dialog_profile_mini to the data binding library, which builds the concrete subclass
 * that fills the three final fields through the protected constructor. Overloads without a
 * component argument use the library's default component.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.UserNameView;

/**
 * Binding class for the layout file {@code res/layout/dialog_profile_mini.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class DialogProfileMiniBinding extends ViewDataBinding {
  @NonNull
  public final TextView myStatus;

  @NonNull
  public final ImageView userImage;

  /**
   * Typed as the app's own UserNameView, so callers reach its methods without casting.
   */
  @NonNull
  public final UserNameView userNameShort;

  /**
   * Fields are set once here and stay final; the subclass supplies each view already cast.
   */
  protected DialogProfileMiniBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView myStatus, ImageView userImage, UserNameView userNameShort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myStatus = myStatus;
    this.userImage = userImage;
    this.userNameShort = userNameShort;
  }

  @NonNull
  public static DialogProfileMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProfileMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogProfileMiniBinding>inflateInternal(inflater, R.layout.dialog_profile_mini, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProfileMiniBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater ignores the root's XML layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProfileMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogProfileMiniBinding>inflateInternal(inflater, R.layout.dialog_profile_mini, null, false, component);
  }

  public static DialogProfileMiniBinding bind(@NonNull View view) {
    // The binder is found from the layout id, so view must be this layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProfileMiniBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_profile_mini layout.
    return (DialogProfileMiniBinding)bind(component, view, R.layout.dialog_profile_mini);
  }
}
