/*
 * View binding for the accordion_item layout: a RelativeLayout root holding two TextViews, an
 * expanded title and an expanded description. inflate always inflates unattached, adds the view to
 * the parent itself when asked, and hands the root to bind. bind looks up each required child by
 * id and either builds the binding or throws NullPointerException naming the first missing id.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;

public final class AccordionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView layoutExpandedDescription;

  @NonNull
  public final TextView layoutExpandedTitle;

  private AccordionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView layoutExpandedDescription, @NonNull TextView layoutExpandedTitle) {
    this.rootView = rootView;
    this.layoutExpandedDescription = layoutExpandedDescription;
    this.layoutExpandedTitle = layoutExpandedTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccordionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccordionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps root as the inflated view; with true,
    // LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.accordion_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccordionItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still holding the id being searched
    // for, which the exception message then names.
    missingId: {
      id = R.id.layout_expanded_description;
      TextView layoutExpandedDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandedDescription == null) {
        break missingId;
      }

      id = R.id.layout_expanded_title;
      TextView layoutExpandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandedTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; binding any other view type
      // throws ClassCastException.
      return new AccordionItemBinding((RelativeLayout) rootView, layoutExpandedDescription,
          layoutExpandedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, for example
    // "com.zaltelix.ezmaru.ver2:id/layout_expanded_title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
