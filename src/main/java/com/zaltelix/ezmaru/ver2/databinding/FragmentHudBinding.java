/*
 * Looks up and holds the views of the HUD fragment layout: a debug toggle button, five stat text
 * views and the table that contains them, with no data expressions. inflate builds the layout and
 * passes its root to bind. bind looks up each required ID in turn inside a labeled block and
 * breaks out on the first that is missing. It then throws a NullPointerException naming that ID. A
 * binding is constructed only after all seven views are found, so its fields are all non-null.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

/**
 * getRoot returns the RelativeLayout that was passed to bind.
 */
public final class FragmentHudBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonToggleDebug;

  @NonNull
  public final TextView encoderStatCall;

  @NonNull
  public final TextView hudStatBwe;

  @NonNull
  public final TextView hudStatConnection;

  @NonNull
  public final TextView hudStatVideoRecv;

  @NonNull
  public final TextView hudStatVideoSend;

  @NonNull
  public final TableLayout hudviewContainer;

  /**
   * Only bind calls this constructor, after every lookup has succeeded.
   */
  private FragmentHudBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonToggleDebug, @NonNull TextView encoderStatCall,
      @NonNull TextView hudStatBwe, @NonNull TextView hudStatConnection,
      @NonNull TextView hudStatVideoRecv, @NonNull TextView hudStatVideoSend,
      @NonNull TableLayout hudviewContainer) {
    this.rootView = rootView;
    this.buttonToggleDebug = buttonToggleDebug;
    this.encoderStatCall = encoderStatCall;
    this.hudStatBwe = hudStatBwe;
    this.hudStatConnection = hudStatConnection;
    this.hudStatVideoRecv = hudStatVideoRecv;
    this.hudStatVideoSend = hudStatVideoSend;
    this.hudviewContainer = hudviewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHudBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets layout params be resolved without
    // adding the view yet.
    View root = inflater.inflate(R.layout.fragment_hud, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would throw at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHudBinding bind(@NonNull View rootView) {
    // The ID being searched is kept outside the block so the error path can report it.
    int id;
    // Each null result breaks here, and control goes straight to the error code after the block.
    missingId: {
      id = R.id.button_toggle_debug;
      // Searches under rootView and returns null when no view has this ID.
      ImageButton buttonToggleDebug = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleDebug == null) {
        break missingId;
      }

      id = R.id.encoder_stat_call;
      TextView encoderStatCall = ViewBindings.findChildViewById(rootView, id);
      if (encoderStatCall == null) {
        break missingId;
      }

      id = R.id.hud_stat_bwe;
      TextView hudStatBwe = ViewBindings.findChildViewById(rootView, id);
      if (hudStatBwe == null) {
        break missingId;
      }

      id = R.id.hud_stat_connection;
      TextView hudStatConnection = ViewBindings.findChildViewById(rootView, id);
      if (hudStatConnection == null) {
        break missingId;
      }

      id = R.id.hud_stat_video_recv;
      TextView hudStatVideoRecv = ViewBindings.findChildViewById(rootView, id);
      if (hudStatVideoRecv == null) {
        break missingId;
      }

      id = R.id.hud_stat_video_send;
      TextView hudStatVideoSend = ViewBindings.findChildViewById(rootView, id);
      if (hudStatVideoSend == null) {
        break missingId;
      }

      id = R.id.hudview_container;
      TableLayout hudviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (hudviewContainer == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type fails this cast.
      return new FragmentHudBinding((RelativeLayout) rootView, buttonToggleDebug, encoderStatCall,
          hudStatBwe, hudStatConnection, hudStatVideoRecv, hudStatVideoSend, hudviewContainer);
    }
    // Turns the ID that failed into its resource name for the exception message. For example, a
    // missing hud_stat_bwe is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
