/*
 * Gives typed, final references to the views of the fragment_chatlist layout, so callers do not
 * need findViewById lookups. The included empty-view layout is held as its own EmptyviewBinding
 * rather than as a View. Callers get an instance through one of the static inflate or bind
 * methods. Each of these reaches ViewDataBinding with the fragment_chatlist layout id, and the
 * concrete subclass fills the fields through the protected constructor. The overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.ClearableEditText;

public abstract class FragmentChatlistBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnChatAll;

  @NonNull
  public final Button btnChatGroup;

  /**
   * Binding of the included empty-view layout, not a View; reach the views inside it through its
   * own fields.
   */
  @NonNull
  public final EmptyviewBinding emptyView;

  @NonNull
  public final ClearableEditText etNameChat;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final LinearLayout searchAreaChat;

  @NonNull
  public final SwipeRefreshLayout swype;

  @NonNull
  public final TextView titleResultStr;

  /**
   * Only assigns references the subclass has already located. _localFieldCount goes to
   * ViewDataBinding as the number of observed fields the subclass tracks.
   */
  protected FragmentChatlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChat, Button btnChatAll, Button btnChatGroup, EmptyviewBinding emptyView,
      ClearableEditText etNameChat, RecyclerView listview, LinearLayout searchAreaChat,
      SwipeRefreshLayout swype, TextView titleResultStr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChat = btnChat;
    this.btnChatAll = btnChatAll;
    this.btnChatGroup = btnChatGroup;
    this.emptyView = emptyView;
    this.etNameChat = etNameChat;
    this.listview = listview;
    this.searchAreaChat = searchAreaChat;
    this.swype = swype;
    this.titleResultStr = titleResultStr;
  }

  @NonNull
  public static FragmentChatlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only supplies layout parameters
    // and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatlistBinding>inflateInternal(inflater, R.layout.fragment_chatlist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root view gets no parent layout
    // parameters and the caller must place it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatlistBinding>inflateInternal(inflater, R.layout.fragment_chatlist, null, false, component);
  }

  public static FragmentChatlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatlistBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding by the fragment_chatlist layout id, so the cast
    // holds only when view is the root of that layout.
    return (FragmentChatlistBinding)bind(component, view, R.layout.fragment_chatlist);
  }
}
