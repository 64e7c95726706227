/*
 * Declares non-null handles for the activity_selected_group_list layout's RecyclerView and
 * toolbar, with static factories that inflate that layout or bind a view already inflated from it.
 * The overloads without a component use DataBindingUtil's default component and forward to the
 * deprecated overloads. Those pass the layout id to ViewDataBinding and cast the result to this
 * type.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract public class ActivitySelectedGroupListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView listview;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Both views are stored as passed, listview before toolbar, without checks.
     */
    protected ActivitySelectedGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView listview
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listview = listview;
        this.toolbar = toolbar;
    }

    /**
     * As in LayoutInflater, attachToRoot controls whether the inflated view joins root.
     */
    public static ActivitySelectedGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectedGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySelectedGroupListBinding)ViewDataBinding.inflateInternal(inflater, com.zaltelix.ezmaru.ver2.R.layout.activity_selected_group_list, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the returned root is not attached anywhere.
     */
    public static ActivitySelectedGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectedGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivitySelectedGroupListBinding)ViewDataBinding.inflateInternal(inflater, com.zaltelix.ezmaru.ver2.R.layout.activity_selected_group_list, null, false, bindingComponent);
    }
    /**
     * The view must come from activity_selected_group_list; nothing is inflated.
     */
    public static ActivitySelectedGroupListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectedGroupListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the library returns a different binding class for
        // this layout.
        return (ActivitySelectedGroupListBinding)bind(bindingComponent, view, com.zaltelix.ezmaru.ver2.R.layout.activity_selected_group_list);
    }
}
