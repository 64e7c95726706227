/*
 * Holds typed references to the views of the organization user list layout: a Toolbar, a
 * FrameLayout, a LinearLayout and four BootstrapButtons. It also offers static factories that
 * produce an instance. The inflate overloads inflate R.layout.activity_organization_user_list, and
 * the bind overloads wrap a view that is already inflated. Both paths go through ViewDataBinding,
 * which creates the concrete subclass that supplies the views. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() on to the variant that takes one.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zaltelix.ezmaru.ver2.R;

public abstract class ActivityOrganizationUserListBinding extends ViewDataBinding {
  @NonNull
  public final BootstrapButton btnChat;

  @NonNull
  public final BootstrapButton btnDmail;

  @NonNull
  public final BootstrapButton btnMemo;

  @NonNull
  public final BootstrapButton btnNote;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout viewActionarea;

  /**
   * Stores views that the subclass has already looked up and does nothing else. _localFieldCount
   * sizes the observable-listener slots kept by ViewDataBinding, and the subclass passes 0.
   */
  protected ActivityOrganizationUserListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BootstrapButton btnChat, BootstrapButton btnDmail,
      BootstrapButton btnMemo, BootstrapButton btnNote, FrameLayout fragmentLayout,
      Toolbar toolbar, LinearLayout viewActionarea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChat = btnChat;
    this.btnDmail = btnDmail;
    this.btnMemo = btnMemo;
    this.btnNote = btnNote;
    this.fragmentLayout = fragmentLayout;
    this.toolbar = toolbar;
    this.viewActionarea = viewActionarea;
  }

  @NonNull
  public static ActivityOrganizationUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the same parameters as LayoutInflater.inflate and delegates with the app-wide default
    // DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrganizationUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding for the inflated view.
    return ViewDataBinding.<ActivityOrganizationUserListBinding>inflateInternal(inflater, R.layout.activity_organization_user_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrganizationUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrganizationUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view stays detached and its layout
    // params are not resolved against any parent.
    return ViewDataBinding.<ActivityOrganizationUserListBinding>inflateInternal(inflater, R.layout.activity_organization_user_list, null, false, component);
  }

  public static ActivityOrganizationUserListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrganizationUserListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding created is chosen by the layout id, so this cast holds only for a view inflated
    // from this same layout.
    return (ActivityOrganizationUserListBinding)bind(component, view, R.layout.activity_organization_user_list);
  }
}
