/*
 * Plain view binding for fragment_call, with no data binding: it looks up eight child views under
 * a FrameLayout root by id and keeps them in final fields. inflate inflates the layout and hands
 * the root to bind, and bind checks each id in turn, either building the binding or throwing a
 * NullPointerException that names the first id it could not find. Nothing is cached or refreshed
 * after construction; getRoot returns the FrameLayout that bind received.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class FragmentCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonCallDisconnect;

  @NonNull
  public final ImageButton buttonCallScalingMode;

  @NonNull
  public final ImageButton buttonCallSwitchCamera;

  @NonNull
  public final ImageButton buttonCallToggleMic;

  @NonNull
  public final LinearLayout buttonsCallContainer;

  @NonNull
  public final SeekBar captureFormatSliderCall;

  @NonNull
  public final TextView captureFormatTextCall;

  @NonNull
  public final TextView contactNameCall;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private FragmentCallBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonCallDisconnect, @NonNull ImageButton buttonCallScalingMode,
      @NonNull ImageButton buttonCallSwitchCamera, @NonNull ImageButton buttonCallToggleMic,
      @NonNull LinearLayout buttonsCallContainer, @NonNull SeekBar captureFormatSliderCall,
      @NonNull TextView captureFormatTextCall, @NonNull TextView contactNameCall) {
    this.rootView = rootView;
    this.buttonCallDisconnect = buttonCallDisconnect;
    this.buttonCallScalingMode = buttonCallScalingMode;
    this.buttonCallSwitchCamera = buttonCallSwitchCamera;
    this.buttonCallToggleMic = buttonCallToggleMic;
    this.buttonsCallContainer = buttonsCallContainer;
    this.captureFormatSliderCall = captureFormatSliderCall;
    this.captureFormatTextCall = captureFormatTextCall;
    this.contactNameCall = contactNameCall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root is returned free of any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching and then adds the root by hand, so bind
    // always receives the layout's own root rather than the parent. If parent is null while
    // attachToParent is true, parent.addView throws.
    View root = inflater.inflate(R.layout.fragment_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Each lookup that returns null breaks out of this labeled block with id still holding the
    // failed id; reaching the return means all eight views were found. Example: if
    // button_call_switch_camera is absent, the first two lookups succeed, the third breaks out,
    // and the exception names that id.
    missingId: {
      id = R.id.button_call_disconnect;
      // findChildViewById searches the views beneath rootView for the id.
      ImageButton buttonCallDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallDisconnect == null) {
        break missingId;
      }

      id = R.id.button_call_scaling_mode;
      ImageButton buttonCallScalingMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallScalingMode == null) {
        break missingId;
      }

      id = R.id.button_call_switch_camera;
      ImageButton buttonCallSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallSwitchCamera == null) {
        break missingId;
      }

      id = R.id.button_call_toggle_mic;
      ImageButton buttonCallToggleMic = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallToggleMic == null) {
        break missingId;
      }

      id = R.id.buttons_call_container;
      // The container is looked up on its own, not found through the buttons' parents.
      LinearLayout buttonsCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsCallContainer == null) {
        break missingId;
      }

      id = R.id.capture_format_slider_call;
      SeekBar captureFormatSliderCall = ViewBindings.findChildViewById(rootView, id);
      if (captureFormatSliderCall == null) {
        break missingId;
      }

      id = R.id.capture_format_text_call;
      TextView captureFormatTextCall = ViewBindings.findChildViewById(rootView, id);
      if (captureFormatTextCall == null) {
        break missingId;
      }

      id = R.id.contact_name_call;
      TextView contactNameCall = ViewBindings.findChildViewById(rootView, id);
      if (contactNameCall == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a FrameLayout; any other root type makes
      // it throw ClassCastException.
      return new FragmentCallBinding((FrameLayout) rootView, buttonCallDisconnect,
          buttonCallScalingMode, buttonCallSwitchCamera, buttonCallToggleMic, buttonsCallContainer,
          captureFormatSliderCall, captureFormatTextCall, contactNameCall);
    }
    // getResourceName turns the int id into a readable name, for example
    // com.zaltelix.ezmaru.ver2:id/contact_name_call.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when a required view is missing; the message is the fixed prefix followed by
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
