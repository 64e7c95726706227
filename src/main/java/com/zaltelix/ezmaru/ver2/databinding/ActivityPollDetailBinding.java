/*
 * Holds typed references to the poll detail layout's views: a RecyclerView, a Toolbar, an
 * ImageView, two LinearLayouts, a UserNameView and six TextViews. It also offers static factories
 * for obtaining an instance. The inflate overloads inflate R.layout.activity_poll_detail, and the
 * bind overloads wrap a view that is already inflated. Both route through ViewDataBinding, which
 * builds the concrete subclass that supplies the views. Each overload without a component argument
 * passes DataBindingUtil.getDefaultComponent() to the variant that takes one.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.UserNameView;

public abstract class ActivityPollDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityPollDetail;

  @NonNull
  public final ImageView ivUserImage;

  @NonNull
  public final LinearLayout lInfo;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvComplate;

  @NonNull
  public final TextView tvContents;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvExtraUser;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final UserNameView tvName;

  @NonNull
  public final TextView tvRegdate;

  protected ActivityPollDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityPollDetail, ImageView ivUserImage, LinearLayout lInfo,
      RecyclerView listview, Toolbar toolbar, TextView tvComplate, TextView tvContents,
      TextView tvEndDate, TextView tvExtraUser, TextView tvInfo, UserNameView tvName,
      TextView tvRegdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityPollDetail = activityPollDetail;
    this.ivUserImage = ivUserImage;
    this.lInfo = lInfo;
    this.listview = listview;
    this.toolbar = toolbar;
    this.tvComplate = tvComplate;
    this.tvContents = tvContents;
    this.tvEndDate = tvEndDate;
    this.tvExtraUser = tvExtraUser;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvRegdate = tvRegdate;
  }

  @NonNull
  public static ActivityPollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same parameters as LayoutInflater.inflate. The default DataBindingComponent is null unless
    // one has been set for the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding for the inflated view.
    return ViewDataBinding.<ActivityPollDetailBinding>inflateInternal(inflater, R.layout.activity_poll_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPollDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by delegating with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the view detached, and its layout params are
    // not resolved against any parent.
    return ViewDataBinding.<ActivityPollDetailBinding>inflateInternal(inflater, R.layout.activity_poll_detail, null, false, component);
  }

  public static ActivityPollDetailBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPollDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding that is created depends on the layout id, so the cast holds only for a view
    // inflated from activity_poll_detail.
    return (ActivityPollDetailBinding)bind(component, view, R.layout.activity_poll_detail);
  }
}
