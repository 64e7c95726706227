/*
 * Exposes the fragment_userlist layout as a single typed RecyclerView field, created through
 * static inflate and bind factories. Overloads without a component argument substitute
 * DataBindingUtil's default component. ViewDataBinding performs the inflation or lookup and
 * chooses the concrete class for the layout id.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/fragment_userlist.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class FragmentUserlistBinding extends ViewDataBinding {
  /**
   * This is the list view of the layout. It is non-null because the layout must contain a view
   * with this id.
   */
  @NonNull
  public final RecyclerView listview;

  protected FragmentUserlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listview) {
    // _localFieldCount is the number of observed objects the base class tracks. The subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.listview = listview;
  }

  @NonNull
  public static FragmentUserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root. With false, root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserlistBinding>inflateInternal(inflater, R.layout.fragment_userlist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the root is returned detached.
    return ViewDataBinding.<FragmentUserlistBinding>inflateInternal(inflater, R.layout.fragment_userlist, null, false, component);
  }

  public static FragmentUserlistBinding bind(@NonNull View view) {
    // The view must come from fragment_userlist, or the cast in the component overload fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserlistBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_userlist layout.
    return (FragmentUserlistBinding)bind(component, view, R.layout.fragment_userlist);
  }
}
