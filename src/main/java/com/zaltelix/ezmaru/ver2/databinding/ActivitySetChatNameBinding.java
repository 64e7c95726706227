/*
 * Gives typed access to the activity_set_chat_name layout: one EditText and a plain Toolbar
 * widget. The inflate overloads reduce to ViewDataBinding.inflateInternal with this layout id, and
 * the bind overloads reduce to the library's bind, which yields the concrete subclass. Its
 * constructor sets both final fields once.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_set_chat_name.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivitySetChatNameBinding extends ViewDataBinding {
  /**
   * The EditText under id et_content, which the subclass takes from binding slot 2.
   */
  @NonNull
  public final EditText etContent;

  /**
   * A widget from slot 1, not a nested binding, so it is used directly.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from subclasses after the views are located. The subclass passes 0 for
   * _localFieldCount, since nothing is observed.
   */
  protected ActivitySetChatNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.toolbar = toolbar;
  }

  /**
   * Default-component form; attachToRoot true adds the tree to root.
   */
  @NonNull
  public static ActivitySetChatNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetChatNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetChatNameBinding>inflateInternal(inflater, R.layout.activity_set_chat_name, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root stays detached until the caller adds it.
   */
  @NonNull
  public static ActivitySetChatNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetChatNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySetChatNameBinding>inflateInternal(inflater, R.layout.activity_set_chat_name, null, false, component);
  }

  /**
   * Wraps a tree that is already inflated instead of creating one.
   */
  public static ActivitySetChatNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetChatNameBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_set_chat_name layout.
    return (ActivitySetChatNameBinding)bind(component, view, R.layout.activity_set_chat_name);
  }
}
