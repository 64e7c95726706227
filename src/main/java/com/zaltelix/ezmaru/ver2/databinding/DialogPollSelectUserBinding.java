/*
 * Typed handle for the poll user-selection dialog, exposing a title TextView and a RecyclerView
 * named listview. All inflate and bind overloads pass R.layout.dialog_poll_select_user to the data
 * binding library, which builds the concrete subclass that fills both final fields through the
 * protected constructor. Overloads without a component use the library's default one.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/dialog_poll_select_user.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class DialogPollSelectUserBinding extends ViewDataBinding {
  /**
   * A RecyclerView shows no rows until the caller sets a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives 0 local fields from the subclass; listview and tvTitle come from slots 2 and 1.
   */
  protected DialogPollSelectUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listview, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listview = listview;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPollSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; attachToRoot chooses whether it also becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPollSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPollSelectUserBinding>inflateInternal(inflater, R.layout.dialog_poll_select_user, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPollSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout params are dropped by the inflater.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPollSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPollSelectUserBinding>inflateInternal(inflater, R.layout.dialog_poll_select_user, null, false, component);
  }

  public static DialogPollSelectUserBinding bind(@NonNull View view) {
    // The binder is looked up by layout id and the result cast to this type, so view must be this
    // layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPollSelectUserBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_poll_select_user layout.
    return (DialogPollSelectUserBinding)bind(component, view, R.layout.dialog_poll_select_user);
  }
}
