package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.ClearableEditText;

/**
 * <p>Binding class for the layout file
 * {@code res/layout/activity_organization_user_org_list.xml}.
 * This class includes no variables.</p>
 */
public abstract class ActivityOrganizationUserOrgListBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor and is never null. Names follow the layout ids in
   * camel case, so et_name becomes etName.
   */
  @NonNull
  public final BootstrapButton btnSelectedOK;

  @NonNull
  public final ClearableEditText etName;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final Spinner spnSearchtype;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout viewActionarea;

  /**
   * Views are passed in field-name order, which differs from the slot order in the subclass's id
   * map. Each argument position must match its field, since a mismatch between two views of one
   * type compiles without error.
   */
  protected ActivityOrganizationUserOrgListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BootstrapButton btnSelectedOK, ClearableEditText etName,
      FrameLayout fragmentLayout, Spinner spnSearchtype, Toolbar toolbar,
      LinearLayout viewActionarea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelectedOK = btnSelectedOK;
    this.etName = etName;
    this.fragmentLayout = fragmentLayout;
    this.spnSearchtype = spnSearchtype;
    this.toolbar = toolbar;
    this.viewActionarea = viewActionarea;
  }

  /**
   * Inflates the layout with the same parameters as {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
   * and binds the contained Views.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @param root The optional parent view group.
   * @return A inflated and data bound instance of {@link ActivityOrganizationUserOrgListBinding}
   */
  @NonNull
  public static ActivityOrganizationUserOrgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not use the deprecated
    // component argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the same parameters as {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
   * and binds the contained Views.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @param root The optional parent view group.
   * @return A inflated and data bound instance of {@link ActivityOrganizationUserOrgListBinding}
   */
  @Deprecated
  @NonNull
  public static ActivityOrganizationUserOrgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in this layout id, so the XML file name and this reference must
    // change together.
    return ViewDataBinding.<ActivityOrganizationUserOrgListBinding>inflateInternal(inflater, R.layout.activity_organization_user_org_list, root, attachToRoot, component);
  }

  /**
   * Inflates the layout without a parent and binds the contained Views.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @return A inflated and data bound instance of {@link ActivityOrganizationUserOrgListBinding}
   */
  @NonNull
  public static ActivityOrganizationUserOrgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout without a parent and binds the contained Views.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @return A inflated and data bound instance of {@link ActivityOrganizationUserOrgListBinding}
   */
  @Deprecated
  @NonNull
  public static ActivityOrganizationUserOrgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and its layout
    // params come only from the XML.
    return ViewDataBinding.<ActivityOrganizationUserOrgListBinding>inflateInternal(inflater, R.layout.activity_organization_user_org_list, null, false, component);
  }

  /**
   * Binds the given {@link View}.
   *
   * @param view The root view of the layout.
   * @return A data bound instance of {@link ActivityOrganizationUserOrgListBinding}
   */
  public static ActivityOrganizationUserOrgListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the given {@link View}.
   *
   * @param view The root view of the layout.
   * @return A data bound instance of {@link ActivityOrganizationUserOrgListBinding}
   */
  @Deprecated
  public static ActivityOrganizationUserOrgListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_organization_user_org_list for the cast to
    // hold.
    return (ActivityOrganizationUserOrgListBinding)bind(component, view, R.layout.activity_organization_user_org_list);
  }
}
