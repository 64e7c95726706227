/*
 * Gives typed access to the list view and swipe-refresh container of the fragment_mygrouplist
 * layout through the data binding library. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's resource id, while bind wraps a view tree
 * that was already inflated; either path yields an instance whose two public fields point at views
 * the subclass located. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so callers normally use those.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/fragment_mygrouplist.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class FragmentMygrouplistBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it keeps pointing at the view found when this
   * binding was built.
   */
  @NonNull
  public final ListView listview;

  @NonNull
  public final SwipeRefreshLayout swype;

  /**
   * Subclasses pass the views they located; _localFieldCount tells ViewDataBinding how many
   * observable local fields to track, which is zero for this layout.
   */
  protected FragmentMygrouplistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listview, SwipeRefreshLayout swype) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listview = listview;
    this.swype = swype;
  }

  @NonNull
  public static FragmentMygrouplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMygrouplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentMygrouplistBinding>inflateInternal(inflater, R.layout.fragment_mygrouplist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMygrouplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMygrouplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<FragmentMygrouplistBinding>inflateInternal(inflater, R.layout.fragment_mygrouplist, null, false, component);
  }

  public static FragmentMygrouplistBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMygrouplistBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_mygrouplist layout.
    return (FragmentMygrouplistBinding)bind(component, view, R.layout.fragment_mygrouplist);
  }
}
