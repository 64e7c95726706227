/*
 * Holds typed references to the ten child views of the header_detail_memo layout under a
 * LinearLayout root. Two of them use the app's own view classes, BookmarkLevelView and
 * NSBUserImageView. inflate builds the tree, optionally attaches it, and passes the root to bind.
 * bind resolves each child in a fixed order and builds the holder only when all ten are found.
 * Otherwise it throws a NullPointerException naming the first id that was not found.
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

public final class HeaderDetailMemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The BookmarkLevelView type is fixed here: bind assigns the found view to a local of this type,
   * so any other class under this id fails the cast.
   */
  @NonNull
  public final BookmarkLevelView bookMark;

  @NonNull
  public final TextView contents;

  @NonNull
  public final LinearLayout detailImageArea;

  @NonNull
  public final TextView detailImageText;

  @NonNull
  public final LinearLayout detailImagebox;

  @NonNull
  public final ImageView iconNew;

  @NonNull
  public final TextView memoInfo;

  @NonNull
  public final TextView regdate;

  /**
   * As with bookMark, the userImage view must be an NSBUserImageView for bind to succeed.
   */
  @NonNull
  public final NSBUserImageView userImage;

  @NonNull
  public final TextView userName;

  private HeaderDetailMemoBinding(@NonNull LinearLayout rootView,
      @NonNull BookmarkLevelView bookMark, @NonNull TextView contents,
      @NonNull LinearLayout detailImageArea, @NonNull TextView detailImageText,
      @NonNull LinearLayout detailImagebox, @NonNull ImageView iconNew,
      @NonNull TextView memoInfo, @NonNull TextView regdate, @NonNull NSBUserImageView userImage,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.bookMark = bookMark;
    this.contents = contents;
    this.detailImageArea = detailImageArea;
    this.detailImageText = detailImageText;
    this.detailImagebox = detailImagebox;
    this.iconNew = iconNew;
    this.memoInfo = memoInfo;
    this.regdate = regdate;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDetailMemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDetailMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view returned here is the layout's LinearLayout root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.header_detail_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDetailMemoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both contents and userName are missing,
      // contents is named, because the block breaks at the first null and id still holds
      // R.id.contents.
      id = R.id.bookMark;
      BookmarkLevelView bookMark = ViewBindings.findChildViewById(rootView, id);
      if (bookMark == null) {
        break missingId;
      }

      id = R.id.contents;
      TextView contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.detailImageArea;
      LinearLayout detailImageArea = ViewBindings.findChildViewById(rootView, id);
      if (detailImageArea == null) {
        break missingId;
      }

      id = R.id.detailImageText;
      TextView detailImageText = ViewBindings.findChildViewById(rootView, id);
      if (detailImageText == null) {
        break missingId;
      }

      id = R.id.detailImagebox;
      LinearLayout detailImagebox = ViewBindings.findChildViewById(rootView, id);
      if (detailImagebox == null) {
        break missingId;
      }

      // The resource id icon_new feeds the field iconNew, so renaming one does not rename the
      // other.
      id = R.id.icon_new;
      ImageView iconNew = ViewBindings.findChildViewById(rootView, id);
      if (iconNew == null) {
        break missingId;
      }

      id = R.id.memoInfo;
      TextView memoInfo = ViewBindings.findChildViewById(rootView, id);
      if (memoInfo == null) {
        break missingId;
      }

      id = R.id.regdate;
      TextView regdate = ViewBindings.findChildViewById(rootView, id);
      if (regdate == null) {
        break missingId;
      }

      id = R.id.userImage;
      NSBUserImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // All ten references are non-null here, since every null case broke out of the block
      // earlier.
      return new HeaderDetailMemoBinding((LinearLayout) rootView, bookMark, contents,
          detailImageArea, detailImageText, detailImagebox, iconNew, memoInfo, regdate, userImage,
          userName);
    }
    // id always holds a defined R.id value at this point, so getResourceName has a name to return
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
