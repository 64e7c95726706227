/*
 * Declares non-null handles for the selected-group container, toolbar and tree view of the
 * activity_select_org_only layout, plus static factories that produce a binding for it. The
 * overloads without a component fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those hand the layout id to ViewDataBinding and cast the result to this
 * type, so the library must yield a binding of this type for that layout or the cast throws
 * ClassCastException.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.ui.tree.TreeViewList;

abstract public class ActivitySelectOrgOnlyBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout groupselected;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TreeViewList treeview;

    /**
     * Fields are set exactly as passed with no null or type check, so callers must supply the
     * views in this parameter order.
     */
    protected ActivitySelectOrgOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout groupselected
        , Toolbar toolbar
        , TreeViewList treeview
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupselected = groupselected;
        this.toolbar = toolbar;
        this.treeview = treeview;
    }

    /**
     * As with LayoutInflater, attachToRoot decides whether the inflated view is added to root.
     */
    public static ActivitySelectOrgOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectOrgOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySelectOrgOnlyBinding)ViewDataBinding.inflateInternal(inflater, com.zaltelix.ezmaru.ver2.R.layout.activity_select_org_only, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching; the caller adds the returned root view
     * wherever it is needed.
     */
    public static ActivitySelectOrgOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectOrgOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivitySelectOrgOnlyBinding)ViewDataBinding.inflateInternal(inflater, com.zaltelix.ezmaru.ver2.R.layout.activity_select_org_only, null, false, bindingComponent);
    }
    /**
     * The view must already have been inflated from activity_select_org_only; this call inflates
     * nothing.
     */
    public static ActivitySelectOrgOnlyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectOrgOnlyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivitySelectOrgOnlyBinding)bind(bindingComponent, view, com.zaltelix.ezmaru.ver2.R.layout.activity_select_org_only);
    }
}
