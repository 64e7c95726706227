/*
 * Holds typed references to the views of the chat-select layout and offers static factories that
 * either inflate that layout or wrap a tree that is already inflated. Every inflate and bind path
 * ends in the ViewDataBinding helpers, which build the concrete subclass and fill the four public
 * fields through the protected constructor. The overloads without a component argument pass the
 * default binding component. The fields are final, so they point to the same views for the life of
 * the binding.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_chat_select.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityChatSelectBinding extends ViewDataBinding {
  /**
   * A binding of an included layout rather than a plain view; the views inside that layout are
   * reached through its own fields.
   */
  @NonNull
  public final EmptyviewBinding emptyView;

  @NonNull
  public final EditText etNameChat;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final SwipeRefreshLayout swype;

  /**
   * Only subclasses call this, with views already found in the inflated tree; the local field
   * count tells the base class how many observed objects it tracks.
   */
  protected ActivityChatSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyviewBinding emptyView, EditText etNameChat, RecyclerView listview,
      SwipeRefreshLayout swype) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.etNameChat = etNameChat;
    this.listview = listview;
    this.swype = swype;
  }

  /**
   * When root is given it also supplies layout parameters for the inflated root, even if
   * attachToRoot is false and the view is not added to it.
   */
  @NonNull
  public static ActivityChatSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatSelectBinding>inflateInternal(inflater, R.layout.activity_chat_select, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root parameters are not applied until the caller adds
   * the view to a container.
   */
  @NonNull
  public static ActivityChatSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatSelectBinding>inflateInternal(inflater, R.layout.activity_chat_select, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one; the default component may be null.
   */
  public static ActivityChatSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_chat_select layout.
    return (ActivityChatSelectBinding)bind(component, view, R.layout.activity_chat_select);
  }
}
