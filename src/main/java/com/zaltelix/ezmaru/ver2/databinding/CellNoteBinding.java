/*
 * Wraps a cell_note view tree in typed fields using plain view binding, with no observable state
 * or rebinding. inflate always inflates without attaching, adds the root to parent itself when
 * asked, and then calls bind. bind looks up seven required children by id in a fixed order and
 * builds the binding only if all of them exist. The first missing one ends the search with a
 * NullPointerException naming that id. The root must be a LinearLayout, because bind casts it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.BookmarkLevelView;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;
import com.zaltelix.ezmaru.ver2.ui.UserNameView;

/**
 * View binding for {@code res/layout/cell_note.xml}, a layout without the {@code <layout>} tag.
 */
public final class CellNoteBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BookmarkLevelView bookMark;

  @NonNull
  public final TextView contents;

  @NonNull
  public final ImageView iconNew;

  @NonNull
  public final TextView noteInfo;

  @NonNull
  public final TextView regdate;

  @NonNull
  public final NSBUserImageView userImageArea;

  @NonNull
  public final UserNameView userNameShort;

  private CellNoteBinding(@NonNull LinearLayout rootView, @NonNull BookmarkLevelView bookMark,
      @NonNull TextView contents, @NonNull ImageView iconNew, @NonNull TextView noteInfo,
      @NonNull TextView regdate, @NonNull NSBUserImageView userImageArea,
      @NonNull UserNameView userNameShort) {
    this.rootView = rootView;
    this.bookMark = bookMark;
    this.contents = contents;
    this.iconNew = iconNew;
    this.noteInfo = noteInfo;
    this.regdate = regdate;
    this.userImageArea = userImageArea;
    this.userNameShort = userNameShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the root gets layout params suited to parent
    // without being added yet; the addView below does the attaching.
    View root = inflater.inflate(R.layout.cell_note, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNoteBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // A lookup that finds null breaks out of this labeled block to the error path; reaching the
    // return means all seven views were found.
    missingId: {
      id = R.id.bookMark;
      // Searches the children of rootView for the id and yields null when none matches.
      BookmarkLevelView bookMark = ViewBindings.findChildViewById(rootView, id);
      if (bookMark == null) {
        break missingId;
      }

      id = R.id.contents;
      TextView contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.icon_new;
      ImageView iconNew = ViewBindings.findChildViewById(rootView, id);
      if (iconNew == null) {
        break missingId;
      }

      id = R.id.note_info;
      TextView noteInfo = ViewBindings.findChildViewById(rootView, id);
      if (noteInfo == null) {
        break missingId;
      }

      id = R.id.regdate;
      TextView regdate = ViewBindings.findChildViewById(rootView, id);
      if (regdate == null) {
        break missingId;
      }

      id = R.id.userImageArea;
      NSBUserImageView userImageArea = ViewBindings.findChildViewById(rootView, id);
      if (userImageArea == null) {
        break missingId;
      }

      id = R.id.userNameShort;
      UserNameView userNameShort = ViewBindings.findChildViewById(rootView, id);
      if (userNameShort == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new CellNoteBinding((LinearLayout) rootView, bookMark, contents, iconNew, noteInfo,
          regdate, userImageArea, userNameShort);
    }
    // Example: if R.id.regdate is absent, the first four lookups succeed, the fifth breaks with id
    // still equal to R.id.regdate, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
