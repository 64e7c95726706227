/*
 * Abstract data binding for the empty-state layout, exposing its TextView as a public field. The
 * four inflate overloads and the two bind overloads all end in the base class's inflateInternal or
 * bind with R.layout.emptyview. The overloads without a component use DataBindingUtil's default,
 * and every result is cast to this type.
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

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/emptyview.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class EmptyviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView noInvitor;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the Impl subclass
   * passes 0.
   */
  protected EmptyviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noInvitor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noInvitor = noInvitor;
  }

  @NonNull
  public static EmptyviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the newly inflated layout, and when attachToRoot is true and root is
    // non-null the view is also added to root.
    return ViewDataBinding.<EmptyviewBinding>inflateInternal(inflater, R.layout.emptyview, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is inflated without parent layout params and stays
    // detached.
    return ViewDataBinding.<EmptyviewBinding>inflateInternal(inflater, R.layout.emptyview, null, false, component);
  }

  public static EmptyviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyviewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated emptyview layout.
    return (EmptyviewBinding)bind(component, view, R.layout.emptyview);
  }
}
