/*
 * Declares the typed handle for the file-list fragment layout, exposing its buttons, search field,
 * spinner, list and refresh container as final fields. Each inflate or bind path resolves the
 * layout resource and delegates to ViewDataBinding. ViewDataBinding then builds the concrete
 * binding, which fills these fields through the protected constructor. Callers get the binding
 * from one of the static methods rather than constructing it.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.ClearableEditText;

/**
 * The fields are assigned once in the constructor and are never reassigned. Each one holds the
 * view that the concrete binding found for it.
 */
public abstract class FragmentFilelistBinding extends ViewDataBinding {
    @NonNull
    public final Button btnFileAll;
    @NonNull
    public final Button btnFileDocument;
    @NonNull
    public final Button btnFileOther;
    @NonNull
    public final Button btnFilePicture;
    @NonNull
    public final ClearableEditText etName;
    @NonNull
    public final RecyclerView listview;
    @NonNull
    public final LinearLayout noInvitor;
    @NonNull
    public final Spinner spnSearchtype;
    @NonNull
    public final SwipeRefreshLayout swype;
    /**
     * The _localFieldCount value goes to ViewDataBinding and sets how many observable fields the
     * subclass can register. The file-list implementation passes 0.
     */
    protected FragmentFilelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnFileAll, Button btnFileDocument, Button btnFileOther, Button btnFilePicture,
        ClearableEditText etName, RecyclerView listview, LinearLayout noInvitor,
        Spinner spnSearchtype, SwipeRefreshLayout swype) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFileAll = btnFileAll;
        this.btnFileDocument = btnFileDocument;
        this.btnFileOther = btnFileOther;
        this.btnFilePicture = btnFilePicture;
        this.etName = etName;
        this.listview = listview;
        this.noInvitor = noInvitor;
        this.spnSearchtype = spnSearchtype;
        this.swype = swype;
    }

    @NonNull
    public static FragmentFilelistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFilelistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_filelist under root. Whether the inflated view is attached to
        // root follows attachToRoot.
        return ViewDataBinding.<FragmentFilelistBinding>inflateInternal(inflater, R.layout.fragment_filelist, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFilelistBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the same default component as the three-argument form, but without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFilelistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and false, the view is inflated detached, so the caller must add it
        // to a parent.
        return ViewDataBinding.<FragmentFilelistBinding>inflateInternal(inflater, R.layout.fragment_filelist, null, false, component);
    }

    @NonNull
    public static FragmentFilelistBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFilelistBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind checks that the view came from R.layout.fragment_filelist. The cast is
        // needed because the base method returns the general binding type.
        return (FragmentFilelistBinding)bind(component, view, R.layout.fragment_filelist);
    }
}
