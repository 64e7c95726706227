/*
 * Abstract data binding for the animated emoticon grid layout. It exposes a single GridView, which
 * the protected constructor sets. The inflate overloads call inflateInternal with
 * R.layout.emoticons_grid_ani, and the bind overloads call ViewDataBinding.bind with the same id.
 * Overloads without a component use DataBindingUtil's default one. The result is always a subclass
 * instance, since this class is abstract.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/emoticons_grid_ani.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class EmoticonsGridAniBinding extends ViewDataBinding {
  @NonNull
  public final GridView emoticonsGrid;

  protected EmoticonsGridAniBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView emoticonsGrid) {
    // The local field count goes to the base class unchanged. emoticonsGrid is set after it
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.emoticonsGrid = emoticonsGrid;
  }

  @NonNull
  public static EmoticonsGridAniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which DataBindingUtil.setDefaultComponent can change.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmoticonsGridAniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated grid layout is added to root, so root must then be
    // non-null.
    return ViewDataBinding.<EmoticonsGridAniBinding>inflateInternal(inflater, R.layout.emoticons_grid_ani, root, attachToRoot, component);
  }

  @NonNull
  public static EmoticonsGridAniBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, through the default-component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmoticonsGridAniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root stays detached and its layout_ attributes are not applied.
    return ViewDataBinding.<EmoticonsGridAniBinding>inflateInternal(inflater, R.layout.emoticons_grid_ani, null, false, component);
  }

  public static EmoticonsGridAniBinding bind(@NonNull View view) {
    // Uses the default component, so callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component goes first to ViewDataBinding.bind, the reverse of this method's parameter
   * order.
   */
  @Deprecated
  public static EmoticonsGridAniBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated emoticons_grid_ani layout.
    return (EmoticonsGridAniBinding)bind(component, view, R.layout.emoticons_grid_ani);
  }
}
