/*
 * Declares the typed handle for the friends-list fragment layout. It exposes the included
 * empty-view binding, the search field and spinner, the list, the search area and the frame that
 * wraps the include. Each inflate or bind overload resolves R.layout.fragment_friendslist and
 * delegates to ViewDataBinding, which constructs the concrete binding and fills these fields
 * through the protected constructor.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.ClearableEditText;

public abstract class FragmentFriendslistBinding extends ViewDataBinding {
    /**
     * emptyView is a nested binding for the included layout, not a View. Its own fields give
     * access to that layout's views.
     */
    @NonNull
    public final EmptyviewBinding emptyView;
    @NonNull
    public final ClearableEditText etName;
    @NonNull
    public final FrameLayout fragmentLayout;
    @NonNull
    public final RecyclerView listview;
    @NonNull
    public final LinearLayout searchAreaFriend;
    @NonNull
    public final Spinner spnSearchtype;
    /**
     * The concrete binding passes 1 as _localFieldCount, which leaves room for the emptyView child
     * as field 0.
     */
    protected FragmentFriendslistBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EmptyviewBinding emptyView, ClearableEditText etName, FrameLayout fragmentLayout,
        RecyclerView listview, LinearLayout searchAreaFriend, Spinner spnSearchtype) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.etName = etName;
        this.fragmentLayout = fragmentLayout;
        this.listview = listview;
        this.searchAreaFriend = searchAreaFriend;
        this.spnSearchtype = spnSearchtype;
    }

    @NonNull
    public static FragmentFriendslistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFriendslistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches the inflated view to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentFriendslistBinding>inflateInternal(inflater, R.layout.fragment_friendslist, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFriendslistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFriendslistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, with no parent, so the caller is responsible for adding the view.
        return ViewDataBinding.<FragmentFriendslistBinding>inflateInternal(inflater, R.layout.fragment_friendslist, null, false, component);
    }

    @NonNull
    public static FragmentFriendslistBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFriendslistBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind expects the view to be this layout. The cast narrows the general return
        // type.
        return (FragmentFriendslistBinding)bind(component, view, R.layout.fragment_friendslist);
    }
}
