/*
 * Exposes the single view of the fragment_attachfile layout, a LinearLayout, as a final field, and
 * provides static factories that create the binding. The inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_attachfile, and the bind overloads end in
 * ViewDataBinding.bind with the same id. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the view through the
 * protected constructor.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

public abstract class FragmentAttachfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout detailImageAreaFile;

  protected FragmentAttachfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout detailImageAreaFile) {
    // _localFieldCount is the number of observed local fields, passed straight through to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailImageAreaFile = detailImageAreaFile;
  }

  @NonNull
  public static FragmentAttachfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the {@link #inflate(LayoutInflater, ViewGroup, boolean)} version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentAttachfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_attachfile under root and returns the binding created for
    // that layout.
    return ViewDataBinding.<FragmentAttachfileBinding>inflateInternal(inflater, R.layout.fragment_attachfile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAttachfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the {@link #inflate(LayoutInflater)} version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentAttachfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view unattached.
    return ViewDataBinding.<FragmentAttachfileBinding>inflateInternal(inflater, R.layout.fragment_attachfile, null, false, component);
  }

  public static FragmentAttachfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the {@link #bind(View)} version instead.
   */
  @Deprecated
  public static FragmentAttachfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_attachfile, because
    // ViewDataBinding.bind picks the binding by layout id.
    return (FragmentAttachfileBinding)bind(component, view, R.layout.fragment_attachfile);
  }
}
