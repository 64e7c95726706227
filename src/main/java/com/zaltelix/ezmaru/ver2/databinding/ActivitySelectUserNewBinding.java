/*
 * Declares non-null handles for the activity_select_user_new layout's seven buttons, fragment
 * container and toolbar, along with static factories that inflate that layout or bind an existing
 * view of it. Overloads without a component take DataBindingUtil's default one and forward to the
 * deprecated overloads. Those give ViewDataBinding the layout id and cast its result to this type,
 * so the cast fails if the library returns another binding class for that layout.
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

abstract public class ActivitySelectUserNewBinding extends ViewDataBinding {

    @NonNull
    public final BootstrapButton btnChat;
    @NonNull
    public final BootstrapButton btnDmail;
    @NonNull
    public final BootstrapButton btnInviteOk;
    @NonNull
    public final BootstrapButton btnMemo;
    @NonNull
    public final BootstrapButton btnNote;
    @NonNull
    public final BootstrapButton btnOrg;
    @NonNull
    public final BootstrapButton btnSelectOk;
    @NonNull
    public final FrameLayout fragmentLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The nine views are stored as passed, with no checks. A subclass must line them up with this
     * parameter order, which follows the alphabetical order of the field names.
     */
    protected ActivitySelectUserNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BootstrapButton btnChat
        , BootstrapButton btnDmail
        , BootstrapButton btnInviteOk
        , BootstrapButton btnMemo
        , BootstrapButton btnNote
        , BootstrapButton btnOrg
        , BootstrapButton btnSelectOk
        , FrameLayout fragmentLayout
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChat = btnChat;
        this.btnDmail = btnDmail;
        this.btnInviteOk = btnInviteOk;
        this.btnMemo = btnMemo;
        this.btnNote = btnNote;
        this.btnOrg = btnOrg;
        this.btnSelectOk = btnSelectOk;
        this.fragmentLayout = fragmentLayout;
        this.toolbar = toolbar;
    }

    /**
     * As in LayoutInflater, attachToRoot decides whether the new view is added to root.
     */
    public static ActivitySelectUserNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectUserNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySelectUserNewBinding)ViewDataBinding.inflateInternal(inflater, com.zaltelix.ezmaru.ver2.R.layout.activity_select_user_new, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent is given and nothing is attached, so the caller places the returned root view.
     */
    public static ActivitySelectUserNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectUserNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The null parent and false attach flag leave the inflated view unparented.
        return (ActivitySelectUserNewBinding)ViewDataBinding.inflateInternal(inflater, com.zaltelix.ezmaru.ver2.R.layout.activity_select_user_new, null, false, bindingComponent);
    }
    /**
     * Binding works only on a view inflated from activity_select_user_new; it creates no new
     * views.
     */
    public static ActivitySelectUserNewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectUserNewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivitySelectUserNewBinding)bind(bindingComponent, view, com.zaltelix.ezmaru.ver2.R.layout.activity_select_user_new);
    }
}
