/*
 * Gives typed access to the views of the fragment_notedetail layout, among them a nested toolbar
 * binding from an included layout and two app-specific user views. Construction sets every field
 * once from views the subclass found. Instances come from the inflate overloads, which all reach
 * ViewDataBinding.inflateInternal with this layout id, or from bind on a root that was already
 * inflated. Overloads lacking a component argument substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;
import com.zaltelix.ezmaru.ver2.ui.UserNameView;

/**
 * Binding class for the layout file {@code res/layout/fragment_notedetail.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class FragmentNotedetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAttachfile;

  @NonNull
  public final TextView contents;

  @NonNull
  public final LinearLayout detailImagebox;

  @NonNull
  public final TextView filter;

  @NonNull
  public final TextView noteInfo;

  @NonNull
  public final TextView regdate;

  /**
   * Holds the binding of the included toolbar layout rather than a plain view; the toolbar's views
   * are reached through that binding's own fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final NSBUserImageView userImageArea;

  @NonNull
  public final UserNameView userNameShort;

  /**
   * Parameters follow alphabetical field order, not layout order; the subclass passes views by
   * array slot, so both lists must stay in step.
   */
  protected FragmentNotedetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAttachfile, TextView contents, LinearLayout detailImagebox, TextView filter,
      TextView noteInfo, TextView regdate, ToolbarBinding toolbar, NSBUserImageView userImageArea,
      UserNameView userNameShort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAttachfile = btnAttachfile;
    this.contents = contents;
    this.detailImagebox = detailImagebox;
    this.filter = filter;
    this.noteInfo = noteInfo;
    this.regdate = regdate;
    this.toolbar = toolbar;
    this.userImageArea = userImageArea;
    this.userNameShort = userNameShort;
  }

  @NonNull
  public static FragmentNotedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentNotedetailBinding>inflateInternal(inflater, R.layout.fragment_notedetail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotedetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot() to a view hierarchy.
    return ViewDataBinding.<FragmentNotedetailBinding>inflateInternal(inflater, R.layout.fragment_notedetail, null, false, component);
  }

  public static FragmentNotedetailBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotedetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_notedetail layout.
    return (FragmentNotedetailBinding)bind(component, view, R.layout.fragment_notedetail);
  }
}
