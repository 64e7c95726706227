/*
 * View binding for an emoticons popup layout whose LinearLayout root contains a ViewPager. Both
 * inflate overloads inflate without attaching, add the root to the parent only when asked, and
 * then hand the root to bind. bind looks the pager up by id and either builds the binding or
 * throws a NullPointerException that names the missing id.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zaltelix.ezmaru.ver2.R;

/**
 * View binding for {@code res/layout/emoticons_popup.xml}, a layout without the {@code <layout>} tag.
 */
public final class EmoticonsPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager emoticonsPager;

  private EmoticonsPopupBinding(@NonNull LinearLayout rootView, @NonNull ViewPager emoticonsPager) {
    this.rootView = rootView;
    this.emoticonsPager = emoticonsPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmoticonsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmoticonsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, while the parent
    // still supplies layout params; so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.emoticons_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmoticonsPopupBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.emoticons_pager;
      ViewPager emoticonsPager = ViewBindings.findChildViewById(rootView, id);
      if (emoticonsPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new EmoticonsPopupBinding((LinearLayout) rootView, emoticonsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
