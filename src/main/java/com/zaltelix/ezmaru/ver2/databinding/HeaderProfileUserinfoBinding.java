/*
 * Abstract data-binding base for the header_profile_userinfo layout. It exposes final references
 * to its buttons, hashtag flow layout, progress bar, two text views and user image. The protected
 * constructor takes each view as an argument, so a subclass decides how the views are found and
 * passes them up in field order. The static inflate and bind methods fill in the default binding
 * component when none is given. They then delegate to ViewDataBinding with this layout's id, and
 * the caller gets the result typed as this class.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

public abstract class HeaderProfileUserinfoBinding extends ViewDataBinding {
    @NonNull
    public final com.beardedhen.androidbootstrap.BootstrapButton btnAddHashTag;
    @NonNull
    public final com.beardedhen.androidbootstrap.BootstrapButton btnChat;
    @NonNull
    public final com.beardedhen.androidbootstrap.BootstrapButton btnDmail;
    @NonNull
    public final android.widget.ImageButton btnFavorite;
    @NonNull
    public final com.beardedhen.androidbootstrap.BootstrapButton btnNote;
    @NonNull
    public final com.nex3z.flowlayout.FlowLayout hashTagList;
    @NonNull
    public final android.widget.ProgressBar loadImage;
    @NonNull
    public final android.widget.TextView nickname;
    @NonNull
    public final android.widget.TextView userId;
    @NonNull
    public final android.widget.ImageView userImage;

    /**
     * Each field here is assigned once from the matching argument and never reassigned, so the
     * views a subclass passes stay fixed for the binding's lifetime. _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected HeaderProfileUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.beardedhen.androidbootstrap.BootstrapButton btnAddHashTag
        , com.beardedhen.androidbootstrap.BootstrapButton btnChat
        , com.beardedhen.androidbootstrap.BootstrapButton btnDmail
        , android.widget.ImageButton btnFavorite
        , com.beardedhen.androidbootstrap.BootstrapButton btnNote
        , com.nex3z.flowlayout.FlowLayout hashTagList
        , android.widget.ProgressBar loadImage
        , android.widget.TextView nickname
        , android.widget.TextView userId
        , android.widget.ImageView userImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddHashTag = btnAddHashTag;
        this.btnChat = btnChat;
        this.btnDmail = btnDmail;
        this.btnFavorite = btnFavorite;
        this.btnNote = btnNote;
        this.hashTagList = hashTagList;
        this.loadImage = loadImage;
        this.nickname = nickname;
        this.userId = userId;
        this.userImage = userImage;
    }

    @NonNull
    public static HeaderProfileUserinfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when none is given, then follows the same path
        // as the overload that takes a component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HeaderProfileUserinfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // inflateInternal receives the layout id with the caller's root and attach flag, so an
        // attached result and a detached one both come back typed as this class.
        return androidx.databinding.ViewDataBinding.<HeaderProfileUserinfoBinding>inflateInternal(inflater, R.layout.header_profile_userinfo, root, attachToRoot, component);
    }
    @NonNull
    public static HeaderProfileUserinfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is involved on this path: the four-argument overload below passes null and
        // false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HeaderProfileUserinfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Equivalent to the three-argument form with a null root and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<HeaderProfileUserinfoBinding>inflateInternal(inflater, R.layout.header_profile_userinfo, null, false, component);
    }
    @NonNull
    public static HeaderProfileUserinfoBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HeaderProfileUserinfoBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Passes the component, the view and this layout's id to ViewDataBinding.bind, then
        // narrows the result to this type.
        return (HeaderProfileUserinfoBinding)bind(component, view, R.layout.header_profile_userinfo);
    }
}
