/*
 * Gives typed access to the views of the activity_poll_list layout: a toolbar, a name input field,
 * a swipe-refresh container with a recycler list, and a text view for the empty state. A caller
 * inflates the layout through an inflate overload or wraps an inflated root with bind, and both go
 * through ViewDataBinding helpers keyed by this layout resource. The overloads that take no
 * component pass DataBindingUtil's default component. Fields are final and assigned once in the
 * protected constructor.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_poll_list.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityPollListBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final TextView noInvitor;

  @NonNull
  public final SwipeRefreshLayout swype;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Subclasses pass views in this exact order, and _localFieldCount counts the observable fields
   * they watch, zero for this layout.
   */
  protected ActivityPollListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, RecyclerView listview, TextView noInvitor, SwipeRefreshLayout swype,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.listview = listview;
    this.noInvitor = noInvitor;
    this.swype = swype;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPollListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPollListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id decides which binding ViewDataBinding constructs, and attachToRoot decides
    // whether the tree is added to root.
    return ViewDataBinding.<ActivityPollListBinding>inflateInternal(inflater, R.layout.activity_poll_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPollListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPollListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root gets no LayoutParams from one, and the caller must attach it.
    return ViewDataBinding.<ActivityPollListBinding>inflateInternal(inflater, R.layout.activity_poll_list, null, false, component);
  }

  public static ActivityPollListBinding bind(@NonNull View view) {
    // Maps an inflated root and does not inflate anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPollListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_poll_list layout.
    return (ActivityPollListBinding)bind(component, view, R.layout.activity_poll_list);
  }
}
