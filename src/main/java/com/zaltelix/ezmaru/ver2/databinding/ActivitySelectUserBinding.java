/*
 * Declares non-null handles for the activity_select_user layout's four buttons, fragment container
 * and toolbar, with static factories that inflate that layout or bind an existing view of it. Each
 * overload without a component looks up DataBindingUtil's default component and delegates to its
 * deprecated counterpart. That counterpart passes the layout id to ViewDataBinding and casts the
 * returned binding to this type.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.beardedhen.androidbootstrap.BootstrapButton;

abstract public class ActivitySelectUserBinding extends ViewDataBinding {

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

    /**
     * Parameters arrive in a fixed order, the buttons first and then fragmentLayout and toolbar,
     * and are stored without checks. A subclass must pass each view in its matching position.
     */
    protected ActivitySelectUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BootstrapButton btnChat
        , BootstrapButton btnDmail
        , BootstrapButton btnMemo
        , BootstrapButton btnNote
        , FrameLayout fragmentLayout
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChat = btnChat;
        this.btnDmail = btnDmail;
        this.btnMemo = btnMemo;
        this.btnNote = btnNote;
        this.fragmentLayout = fragmentLayout;
        this.toolbar = toolbar;
    }

    /**
     * With attachToRoot true and a non-null root, the inflated view is added to root as
     * LayoutInflater would.
     */
    public static ActivitySelectUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySelectUserBinding)ViewDataBinding.inflateInternal(inflater, com.zaltelix.ezmaru.ver2.R.layout.activity_select_user, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates detached from any parent, so the caller must place the returned root view.
     */
    public static ActivitySelectUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing null and false means the inflated view is neither parented nor attached.
        return (ActivitySelectUserBinding)ViewDataBinding.inflateInternal(inflater, com.zaltelix.ezmaru.ver2.R.layout.activity_select_user, null, false, bindingComponent);
    }
    /**
     * Only binds; the view must come from activity_select_user.
     */
    public static ActivitySelectUserBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectUserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the library returns this binding type for the layout, and throws
        // ClassCastException otherwise.
        return (ActivitySelectUserBinding)bind(bindingComponent, view, com.zaltelix.ezmaru.ver2.R.layout.activity_select_user);
    }
}
