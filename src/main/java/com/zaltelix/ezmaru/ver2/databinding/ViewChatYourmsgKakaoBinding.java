/*
 * Inflates or adopts one message layout and gives callers typed references to its views, so they
 * can fill them without calling findViewById again. Every path ends in bind: both inflate
 * overloads build the view tree and pass its root to bind. bind looks up twenty-one descendant
 * views by id, in a fixed order, and stops at the first one that is missing. It then uses the root
 * LinearLayout itself for both rootView and yours. The object holds only these references. The
 * private constructor runs only after every lookup has succeeded.
 */
package com.zaltelix.ezmaru.ver2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;
import com.zaltelix.ezmaru.ver2.ui.UserNameView;

public final class ViewChatYourmsgKakaoBinding implements ViewBinding {
  /**
   * Private and reached through getRoot(). bind passes the same cast root for this field and for
   * yours, so both name one LinearLayout object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emoticonView;

  @NonNull
  public final ProgressBar loadingYour;

  @NonNull
  public final LinearLayout msgBox;

  @NonNull
  public final LinearLayout msgInfo;

  @NonNull
  public final LinearLayout msgNewBox;

  @NonNull
  public final RelativeLayout previewAreaYour;

  @NonNull
  public final TextView previewDescriptionYour;

  @NonNull
  public final ImageView previewImageurlYour;

  @NonNull
  public final LinearLayout previewTextAreaYour;

  @NonNull
  public final TextView previewTitleYour;

  @NonNull
  public final TextView previewUrlYour;

  @NonNull
  public final TextView readCountLeft;

  @NonNull
  public final TextView readCountStrLeft;

  @NonNull
  public final TextView tmpLine;

  @NonNull
  public final TextView yourContents;

  @NonNull
  public final LinearLayout yourMoreContent;

  @NonNull
  public final TextView yourMoreContentText;

  @NonNull
  public final TextView yourRegdate;

  @NonNull
  public final TextView yourTvFilter;

  /**
   * Declared as the app's own view class, so the layout must put that class, or a subclass, at
   * this id.
   */
  @NonNull
  public final NSBUserImageView yourUserImage;

  @NonNull
  public final UserNameView yourUserNameShort;

  /**
   * Not looked up by id. It is the root view itself, so changes made through it apply to the whole
   * bound tree.
   */
  @NonNull
  public final LinearLayout yours;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   * References are stored as given.
   */
  private ViewChatYourmsgKakaoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emoticonView, @NonNull ProgressBar loadingYour,
      @NonNull LinearLayout msgBox, @NonNull LinearLayout msgInfo,
      @NonNull LinearLayout msgNewBox, @NonNull RelativeLayout previewAreaYour,
      @NonNull TextView previewDescriptionYour, @NonNull ImageView previewImageurlYour,
      @NonNull LinearLayout previewTextAreaYour, @NonNull TextView previewTitleYour,
      @NonNull TextView previewUrlYour, @NonNull TextView readCountLeft,
      @NonNull TextView readCountStrLeft, @NonNull TextView tmpLine, @NonNull TextView yourContents,
      @NonNull LinearLayout yourMoreContent, @NonNull TextView yourMoreContentText,
      @NonNull TextView yourRegdate, @NonNull TextView yourTvFilter,
      @NonNull NSBUserImageView yourUserImage, @NonNull UserNameView yourUserNameShort,
      @NonNull LinearLayout yours) {
    this.rootView = rootView;
    this.emoticonView = emoticonView;
    this.loadingYour = loadingYour;
    this.msgBox = msgBox;
    this.msgInfo = msgInfo;
    this.msgNewBox = msgNewBox;
    this.previewAreaYour = previewAreaYour;
    this.previewDescriptionYour = previewDescriptionYour;
    this.previewImageurlYour = previewImageurlYour;
    this.previewTextAreaYour = previewTextAreaYour;
    this.previewTitleYour = previewTitleYour;
    this.previewUrlYour = previewUrlYour;
    this.readCountLeft = readCountLeft;
    this.readCountStrLeft = readCountStrLeft;
    this.tmpLine = tmpLine;
    this.yourContents = yourContents;
    this.yourMoreContent = yourMoreContent;
    this.yourMoreContentText = yourMoreContentText;
    this.yourRegdate = yourRegdate;
    this.yourTvFilter = yourTvFilter;
    this.yourUserImage = yourUserImage;
    this.yourUserNameShort = yourUserNameShort;
    this.yours = yours;
  }

  /**
   * Returns the top of the bound tree, already typed as LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout attributes from the XML are not applied.
   */
  @NonNull
  public static ViewChatYourmsgKakaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatYourmsgKakaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater give the root LayoutParams that match the
    // parent's type, while leaving the root detached. Attaching by hand below means bind always
    // gets the new root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.view_chat_yourmsg_kakao, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that is already inflated. The root must be a LinearLayout, or the casts below
   * throw ClassCastException.
   */
  @NonNull
  public static ViewChatYourmsgKakaoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      // Ids are checked in this order, so when several are missing, only the first one listed is
      // reported.
      id = R.id.emoticonView;
      // findChildViewById searches only the root's descendants and never matches the root itself.
      ImageView emoticonView = ViewBindings.findChildViewById(rootView, id);
      if (emoticonView == null) {
        break missingId;
      }

      id = R.id.loading_your;
      ProgressBar loadingYour = ViewBindings.findChildViewById(rootView, id);
      if (loadingYour == null) {
        break missingId;
      }

      id = R.id.msg_box;
      LinearLayout msgBox = ViewBindings.findChildViewById(rootView, id);
      if (msgBox == null) {
        break missingId;
      }

      id = R.id.msg_info;
      LinearLayout msgInfo = ViewBindings.findChildViewById(rootView, id);
      if (msgInfo == null) {
        break missingId;
      }

      id = R.id.msg_new_box;
      LinearLayout msgNewBox = ViewBindings.findChildViewById(rootView, id);
      if (msgNewBox == null) {
        break missingId;
      }

      id = R.id.preview_area_your;
      RelativeLayout previewAreaYour = ViewBindings.findChildViewById(rootView, id);
      if (previewAreaYour == null) {
        break missingId;
      }

      id = R.id.preview_description_your;
      TextView previewDescriptionYour = ViewBindings.findChildViewById(rootView, id);
      if (previewDescriptionYour == null) {
        break missingId;
      }

      id = R.id.preview_imageurl_your;
      ImageView previewImageurlYour = ViewBindings.findChildViewById(rootView, id);
      if (previewImageurlYour == null) {
        break missingId;
      }

      id = R.id.preview_text_area_your;
      LinearLayout previewTextAreaYour = ViewBindings.findChildViewById(rootView, id);
      if (previewTextAreaYour == null) {
        break missingId;
      }

      id = R.id.preview_title_your;
      TextView previewTitleYour = ViewBindings.findChildViewById(rootView, id);
      if (previewTitleYour == null) {
        break missingId;
      }

      id = R.id.preview_url_your;
      TextView previewUrlYour = ViewBindings.findChildViewById(rootView, id);
      if (previewUrlYour == null) {
        break missingId;
      }

      id = R.id.readCountLeft;
      TextView readCountLeft = ViewBindings.findChildViewById(rootView, id);
      if (readCountLeft == null) {
        break missingId;
      }

      id = R.id.readCountStrLeft;
      TextView readCountStrLeft = ViewBindings.findChildViewById(rootView, id);
      if (readCountStrLeft == null) {
        break missingId;
      }

      id = R.id.tmp_line;
      TextView tmpLine = ViewBindings.findChildViewById(rootView, id);
      if (tmpLine == null) {
        break missingId;
      }

      id = R.id.your_contents;
      TextView yourContents = ViewBindings.findChildViewById(rootView, id);
      if (yourContents == null) {
        break missingId;
      }

      id = R.id.your_moreContent;
      LinearLayout yourMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (yourMoreContent == null) {
        break missingId;
      }

      id = R.id.your_moreContentText;
      TextView yourMoreContentText = ViewBindings.findChildViewById(rootView, id);
      if (yourMoreContentText == null) {
        break missingId;
      }

      id = R.id.your_regdate;
      TextView yourRegdate = ViewBindings.findChildViewById(rootView, id);
      if (yourRegdate == null) {
        break missingId;
      }

      id = R.id.your_tvFilter;
      TextView yourTvFilter = ViewBindings.findChildViewById(rootView, id);
      if (yourTvFilter == null) {
        break missingId;
      }

      id = R.id.your_userImage;
      // The generic lookup is cast to the declared type here, so a view of another class at this
      // id fails with ClassCastException, not with the missing-view error.
      NSBUserImageView yourUserImage = ViewBindings.findChildViewById(rootView, id);
      if (yourUserImage == null) {
        break missingId;
      }

      id = R.id.your_userNameShort;
      UserNameView yourUserNameShort = ViewBindings.findChildViewById(rootView, id);
      if (yourUserNameShort == null) {
        break missingId;
      }

      // Cast rather than looked up, because the descendant search above can never return the root.
      LinearLayout yours = (LinearLayout) rootView;

      return new ViewChatYourmsgKakaoBinding((LinearLayout) rootView, emoticonView, loadingYour,
          msgBox, msgInfo, msgNewBox, previewAreaYour, previewDescriptionYour, previewImageurlYour,
          previewTextAreaYour, previewTitleYour, previewUrlYour, readCountLeft, readCountStrLeft,
          tmpLine, yourContents, yourMoreContent, yourMoreContentText, yourRegdate, yourTvFilter,
          yourUserImage, yourUserNameShort, yours);
    }
    // id still holds the id that failed, because each step sets it before its lookup.
    // getResourceName gives the package:type/entry form, so a missing msg_box produces a message
    // ending in ":id/msg_box".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it reaches callers of either inflate overload as well as direct callers of
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
