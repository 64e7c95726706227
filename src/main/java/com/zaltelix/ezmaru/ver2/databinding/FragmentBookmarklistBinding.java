/*
 * Exposes the views of the fragment_bookmarklist layout as final fields: three buttons, a
 * ClearableEditText, a RecyclerView inside a pull-to-refresh container, and emptyview, which is
 * itself a binding for an included layout. Static factories create the binding: the inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.fragment_bookmarklist, and the
 * bind overloads end in ViewDataBinding.bind with the same id. Overloads that take no component
 * use DataBindingUtil.getDefaultComponent(). A concrete subclass supplies all seven references
 * through the protected constructor.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.ClearableEditText;

public abstract class FragmentBookmarklistBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnMemo;

  @NonNull
  public final Button btnNote;

  /**
   * A nested binding rather than a view; its own views are reached through it.
   */
  @NonNull
  public final EmptyviewBinding emptyview;

  @NonNull
  public final ClearableEditText etName;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final SwipeRefreshLayout swype;

  /**
   * _localFieldCount is the number of observed local fields; the subclass passes 1, a slot that
   * emptyview occupies.
   */
  protected FragmentBookmarklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChat, Button btnMemo, Button btnNote, EmptyviewBinding emptyview,
      ClearableEditText etName, RecyclerView listview, SwipeRefreshLayout swype) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChat = btnChat;
    this.btnMemo = btnMemo;
    this.btnNote = btnNote;
    this.emptyview = emptyview;
    this.etName = etName;
    this.listview = listview;
    this.swype = swype;
  }

  @NonNull
  public static FragmentBookmarklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the {@link #inflate(LayoutInflater, ViewGroup, boolean)} version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentBookmarklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_bookmarklist under root and returns the binding created
    // for that layout.
    return ViewDataBinding.<FragmentBookmarklistBinding>inflateInternal(inflater, R.layout.fragment_bookmarklist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookmarklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the {@link #inflate(LayoutInflater)} version instead.
   */
  @NonNull
  @Deprecated
  public static FragmentBookmarklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned unattached.
    return ViewDataBinding.<FragmentBookmarklistBinding>inflateInternal(inflater, R.layout.fragment_bookmarklist, null, false, component);
  }

  public static FragmentBookmarklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the {@link #bind(View)} version instead.
   */
  @Deprecated
  public static FragmentBookmarklistBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind chooses the binding by layout id, so this cast holds only for a
    // fragment_bookmarklist view.
    return (FragmentBookmarklistBinding)bind(component, view, R.layout.fragment_bookmarklist);
  }
}
