/*
 * Gives typed access to the views of the activity_my_group_user_list layout: a toolbar, an action
 * area and four buttons in it. A caller either inflates the layout through one of the inflate
 * overloads or wraps a root that is already inflated with bind. Both paths end in ViewDataBinding
 * helpers that find the concrete binding for this layout resource, and that binding fills the
 * final fields through the protected constructor. The overloads that take no component pass
 * DataBindingUtil's default component, so the two pairs share one code path.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;

/**
 * Binding class for the layout file {@code res/layout/activity_my_group_user_list.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityMyGroupUserListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnDmail;

  @NonNull
  public final Button btnMemo;

  @NonNull
  public final Button btnNote;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout viewActionarea;

  /**
   * Subclasses pass the views they resolved, in this parameter order, and _localFieldCount is the
   * number of observable fields they watch. Swapping two Button arguments compiles without error
   * but wires the wrong view to a field.
   */
  protected ActivityMyGroupUserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChat, Button btnDmail, Button btnMemo, Button btnNote, Toolbar toolbar,
      LinearLayout viewActionarea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChat = btnChat;
    this.btnDmail = btnDmail;
    this.btnMemo = btnMemo;
    this.btnNote = btnNote;
    this.toolbar = toolbar;
    this.viewActionarea = viewActionarea;
  }

  @NonNull
  public static ActivityMyGroupUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so plain callers go through the same path as the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyGroupUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the layout into root, attaches it when attachToRoot is true, and
    // returns the binding it creates for this layout resource.
    return ViewDataBinding.<ActivityMyGroupUserListBinding>inflateInternal(inflater, R.layout.activity_my_group_user_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyGroupUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyGroupUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root gets no parent LayoutParams, and the caller must
    // add it to a hierarchy itself.
    return ViewDataBinding.<ActivityMyGroupUserListBinding>inflateInternal(inflater, R.layout.activity_my_group_user_list, null, false, component);
  }

  public static ActivityMyGroupUserListBinding bind(@NonNull View view) {
    // bind does not inflate anything; it only maps views under an existing root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyGroupUserListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_my_group_user_list layout.
    return (ActivityMyGroupUserListBinding)bind(component, view, R.layout.activity_my_group_user_list);
  }
}
