/*
 * Declares the view fields of the reply-writing layout for data binding and the static entry
 * points that create a binding for it. The inflate and bind overloads without a component fill in
 * DataBindingUtil's default component and delegate to the component-taking forms. Those forms hand
 * the layout id to ViewDataBinding, which builds the concrete subclass and fills these fields
 * through the protected constructor.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Abstract, so callers always receive a concrete subclass that fills these fields once through the
 * constructor.
 */
public abstract class ActivityWriteReplyBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnAlbum;

  @NonNull
  public final LinearLayout btnArea;

  @NonNull
  public final ImageButton btnPlus;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout imageLinear;

  @NonNull
  public final TextView selectedUsers;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The fields are final and set only here; _localFieldCount tells ViewDataBinding how many
   * observable fields the subclass tracks.
   */
  protected ActivityWriteReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnAlbum, LinearLayout btnArea, ImageButton btnPlus, EditText etContent,
      LinearLayout imageLinear, TextView selectedUsers, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAlbum = btnAlbum;
    this.btnArea = btnArea;
    this.btnPlus = btnPlus;
    this.etContent = etContent;
    this.imageLinear = imageLinear;
    this.selectedUsers = selectedUsers;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityWriteReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default component; the four-argument form is deprecated, so this is the
    // entry point to call.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWriteReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_write_reply and returns the binding class
    // registered for that layout id.
    return ViewDataBinding.<ActivityWriteReplyBinding>inflateInternal(inflater, R.layout.activity_write_reply, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityWriteReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWriteReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is inflated detached and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<ActivityWriteReplyBinding>inflateInternal(inflater, R.layout.activity_write_reply, null, false, component);
  }

  @NonNull
  public static ActivityWriteReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWriteReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for R.layout.activity_write_reply and casts the result to
    // this type.
    return (ActivityWriteReplyBinding)bind(component, view, R.layout.activity_write_reply);
  }
}
