/*
 * Gives typed access to the views of the activity_write_note layout: thirteen widgets (buttons,
 * text views, an EditText and layout containers) plus the included toolbar binding. The
 * component-less inflate and bind overloads pass DataBindingUtil's default component to the
 * overloads that take one. Those inflate or bind R.layout.activity_write_note through the
 * ViewDataBinding base class. A subclass fills every field once through the protected constructor,
 * which takes the views in a fixed parameter order. There is no variable state here, so callers
 * use the fields directly.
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
 * Binding class for the layout file {@code res/layout/activity_write_note.xml}.
 * This class includes no variables; the Impl class fills the fields below.
 */
public abstract class ActivityWriteNoteBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout areaContents;

  @NonNull
  public final ImageButton btnAlbum;

  @NonNull
  public final LinearLayout btnArea;

  @NonNull
  public final ImageButton btnPlus;

  @NonNull
  public final ImageButton btnSelectMember;

  /**
   * The one editable field in the binding; the rest of the text members are TextViews.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout imageLinear;

  @NonNull
  public final LinearLayout listParent;

  @NonNull
  public final TextView receiveUserStr;

  @NonNull
  public final TextView strReceive;

  @NonNull
  public final TextView strReject;

  @NonNull
  public final TextView strReserve;

  @NonNull
  public final TextView strSecurity;

  /**
   * A binding for the included toolbar layout rather than a view, so its widgets are reached
   * through its own fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Parameters follow the field order; a subclass that passes views in another order assigns
   * widgets to the wrong fields, or fails at its casts where types differ.
   */
  protected ActivityWriteNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout areaContents, ImageButton btnAlbum, LinearLayout btnArea, ImageButton btnPlus,
      ImageButton btnSelectMember, EditText etContent, LinearLayout imageLinear,
      LinearLayout listParent, TextView receiveUserStr, TextView strReceive, TextView strReject,
      TextView strReserve, TextView strSecurity, ToolbarBinding toolbar) {
    // _localFieldCount sizes the base class's table of observed fields, such as an included
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.areaContents = areaContents;
    this.btnAlbum = btnAlbum;
    this.btnArea = btnArea;
    this.btnPlus = btnPlus;
    this.btnSelectMember = btnSelectMember;
    this.etContent = etContent;
    this.imageLinear = imageLinear;
    this.listParent = listParent;
    this.receiveUserStr = receiveUserStr;
    this.strReceive = strReceive;
    this.strReject = strReject;
    this.strReserve = strReserve;
    this.strSecurity = strSecurity;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityWriteNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the globally set component, which may be null; the next overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWriteNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; root is nullable, and with null nothing is
    // attached.
    return ViewDataBinding.<ActivityWriteNoteBinding>inflateInternal(inflater, R.layout.activity_write_note, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWriteNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWriteNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the returned root is not added anywhere.
    return ViewDataBinding.<ActivityWriteNoteBinding>inflateInternal(inflater, R.layout.activity_write_note, null, false, component);
  }

  public static ActivityWriteNoteBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_write_note layout for the base bind to
    // return this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWriteNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_write_note layout.
    return (ActivityWriteNoteBinding)bind(component, view, R.layout.activity_write_note);
  }
}
