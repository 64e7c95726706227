package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * <p>Binding class for the layout file
 * {@code res/layout/activity_phone_number_change.xml}.
 * This class includes no variables.</p>
 */
public abstract class ActivityPhoneNumberChangeBinding extends ViewDataBinding {
  /**
   * Never null. Both views are found by id in the layout and passed in by the subclass.
   */
  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final WebView webview;

  /**
   * webProgress comes before webview, in field-name order, while the subclass reads them from
   * slots 1 and 2. Keep the argument order tied to the field it fills.
   */
  protected ActivityPhoneNumberChangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar webProgress, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webProgress = webProgress;
    this.webview = webview;
  }

  /**
   * Inflates the layout with the same parameters as {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
   * and binds the contained Views.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @param root The optional parent view group.
   * @return A inflated and data bound instance of {@link ActivityPhoneNumberChangeBinding}
   */
  @NonNull
  public static ActivityPhoneNumberChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument form, with the component taken from
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the same parameters as {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
   * and binds the contained Views.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @param root The optional parent view group.
   * @return A inflated and data bound instance of {@link ActivityPhoneNumberChangeBinding}
   */
  @Deprecated
  @NonNull
  public static ActivityPhoneNumberChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. With a null root, LayoutInflater ignores attachToRoot and the layout comes
    // back unattached.
    return ViewDataBinding.<ActivityPhoneNumberChangeBinding>inflateInternal(inflater, R.layout.activity_phone_number_change, root, attachToRoot, component);
  }

  /**
   * Inflates the layout without a parent and binds the contained Views.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @return A inflated and data bound instance of {@link ActivityPhoneNumberChangeBinding}
   */
  @NonNull
  public static ActivityPhoneNumberChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout without a parent and binds the contained Views.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @return A inflated and data bound instance of {@link ActivityPhoneNumberChangeBinding}
   */
  @Deprecated
  @NonNull
  public static ActivityPhoneNumberChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to inflating with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityPhoneNumberChangeBinding>inflateInternal(inflater, R.layout.activity_phone_number_change, null, false, component);
  }

  /**
   * Binds the given {@link View}.
   *
   * @param view The root view of the layout.
   * @return A data bound instance of {@link ActivityPhoneNumberChangeBinding}
   */
  public static ActivityPhoneNumberChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the given {@link View}.
   *
   * @param view The root view of the layout.
   * @return A data bound instance of {@link ActivityPhoneNumberChangeBinding}
   */
  @Deprecated
  public static ActivityPhoneNumberChangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from activity_phone_number_change, because the cast assumes
    // that layout.
    return (ActivityPhoneNumberChangeBinding)bind(component, view, R.layout.activity_phone_number_change);
  }
}
