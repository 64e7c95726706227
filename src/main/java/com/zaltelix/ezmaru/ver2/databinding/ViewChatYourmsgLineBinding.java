/*
 * Binds a larger message layout and exposes its views as typed fields for code that fills in a
 * row. inflate creates the tree, or callers can hand an existing one to bind. bind looks up
 * twenty-eight descendant views by id, in a fixed order, and throws on the first one missing.
 * After that it uses the root LinearLayout as both rootView and yours. Besides the fields this
 * layout shares with the smaller message binding, there is an emoticon reply area, a group of
 * ori-prefixed views, and a separate msgNewBoxYour container. Every group is required, so each
 * must exist in the layout.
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

public final class ViewChatYourmsgLineBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot(). It refers to the same object as the public yours
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the constructor, so a binding stays tied to the
   * tree it was built from.
   */
  @NonNull
  public final ImageView emoticonReplyView;

  @NonNull
  public final RelativeLayout emoticonReplyViewArea;

  @NonNull
  public final ImageView emoticonViewYour;

  @NonNull
  public final ProgressBar loadingYour;

  @NonNull
  public final LinearLayout msgBox;

  @NonNull
  public final LinearLayout msgInfo;

  @NonNull
  public final LinearLayout msgNewBoxYour;

  /**
   * The ori-prefixed views are looked up like any other child. A layout without them cannot be
   * bound, whatever a caller later does with their visibility.
   */
  @NonNull
  public final LinearLayout oriReplyBox;

  @NonNull
  public final LinearLayout oriReplyLine;

  @NonNull
  public final TextView oriYourContents;

  @NonNull
  public final TextView oriYourReceiveName;

  @NonNull
  public final ImageView oriYourReplyFileImage;

  /**
   * Preview views: a RelativeLayout area holding an image view and a LinearLayout of three text
   * views.
   */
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
   * Uses the app's own view classes. The lookup result is cast to these types, so another class at
   * the same id throws ClassCastException.
   */
  @NonNull
  public final NSBUserImageView yourUserImage;

  @NonNull
  public final UserNameView yourUserNameShort;

  /**
   * Not found by id. bind stores the root itself here, so this field and getRoot() return the same
   * view.
   */
  @NonNull
  public final LinearLayout yours;

  /**
   * Only bind calls this, after all twenty-eight lookups have succeeded, so no field is null.
   * Argument order must match the call in bind exactly: many parameters share a type, and a swap
   * would still compile.
   */
  private ViewChatYourmsgLineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emoticonReplyView, @NonNull RelativeLayout emoticonReplyViewArea,
      @NonNull ImageView emoticonViewYour, @NonNull ProgressBar loadingYour,
      @NonNull LinearLayout msgBox, @NonNull LinearLayout msgInfo,
      @NonNull LinearLayout msgNewBoxYour, @NonNull LinearLayout oriReplyBox,
      @NonNull LinearLayout oriReplyLine, @NonNull TextView oriYourContents,
      @NonNull TextView oriYourReceiveName, @NonNull ImageView oriYourReplyFileImage,
      @NonNull RelativeLayout previewAreaYour, @NonNull TextView previewDescriptionYour,
      @NonNull ImageView previewImageurlYour, @NonNull LinearLayout previewTextAreaYour,
      @NonNull TextView previewTitleYour, @NonNull TextView previewUrlYour,
      @NonNull TextView readCountLeft, @NonNull TextView readCountStrLeft, @NonNull TextView tmpLine,
      @NonNull TextView yourContents, @NonNull LinearLayout yourMoreContent,
      @NonNull TextView yourMoreContentText, @NonNull TextView yourRegdate,
      @NonNull TextView yourTvFilter, @NonNull NSBUserImageView yourUserImage,
      @NonNull UserNameView yourUserNameShort, @NonNull LinearLayout yours) {
    this.rootView = rootView;
    this.emoticonReplyView = emoticonReplyView;
    this.emoticonReplyViewArea = emoticonReplyViewArea;
    this.emoticonViewYour = emoticonViewYour;
    this.loadingYour = loadingYour;
    this.msgBox = msgBox;
    this.msgInfo = msgInfo;
    this.msgNewBoxYour = msgNewBoxYour;
    this.oriReplyBox = oriReplyBox;
    this.oriReplyLine = oriReplyLine;
    this.oriYourContents = oriYourContents;
    this.oriYourReceiveName = oriYourReceiveName;
    this.oriYourReplyFileImage = oriYourReplyFileImage;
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
   * Returns the root already typed as LinearLayout, as the ViewBinding contract allows.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout attributes from the XML are dropped until a caller
   * supplies LayoutParams when adding it.
   */
  @NonNull
  public static ViewChatYourmsgLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatYourmsgLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to get matching LayoutParams. attachToRoot is false so the
    // returned view is the new root, which bind needs, not the parent.
    View root = inflater.inflate(R.layout.view_chat_yourmsg_line, parent, false);
    // Requires a non-null parent when true, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated. Throws ClassCastException if its root is not a
   * LinearLayout, and NullPointerException naming the first missing id.
   */
  @NonNull
  public static ViewChatYourmsgLineBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      // Lookup order decides which id the error reports when more than one is missing.
      id = R.id.emoticonReplyView;
      // findChildViewById skips the root and searches only below it, so each of these ids must sit
      // on a descendant.
      ImageView emoticonReplyView = ViewBindings.findChildViewById(rootView, id);
      if (emoticonReplyView == null) {
        break missingId;
      }

      id = R.id.emoticonReplyViewArea;
      RelativeLayout emoticonReplyViewArea = ViewBindings.findChildViewById(rootView, id);
      if (emoticonReplyViewArea == null) {
        break missingId;
      }

      // This layout uses emoticonView_your for its emoticon image. A view with the id emoticonView
      // would not satisfy this lookup.
      id = R.id.emoticonView_your;
      ImageView emoticonViewYour = ViewBindings.findChildViewById(rootView, id);
      if (emoticonViewYour == null) {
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

      // Looks up msg_new_box_your, so a layout that has only msg_new_box fails here.
      id = R.id.msg_new_box_your;
      LinearLayout msgNewBoxYour = ViewBindings.findChildViewById(rootView, id);
      if (msgNewBoxYour == null) {
        break missingId;
      }

      // The ori-prefixed lookups start here: two LinearLayouts, two TextViews and one ImageView,
      // all required.
      id = R.id.ori_reply_box;
      LinearLayout oriReplyBox = ViewBindings.findChildViewById(rootView, id);
      if (oriReplyBox == null) {
        break missingId;
      }

      id = R.id.ori_reply_line;
      LinearLayout oriReplyLine = ViewBindings.findChildViewById(rootView, id);
      if (oriReplyLine == null) {
        break missingId;
      }

      id = R.id.ori_your_contents;
      TextView oriYourContents = ViewBindings.findChildViewById(rootView, id);
      if (oriYourContents == null) {
        break missingId;
      }

      id = R.id.ori_your_receive_name;
      TextView oriYourReceiveName = ViewBindings.findChildViewById(rootView, id);
      if (oriYourReceiveName == null) {
        break missingId;
      }

      id = R.id.ori_your_reply_file_image;
      ImageView oriYourReplyFileImage = ViewBindings.findChildViewById(rootView, id);
      if (oriYourReplyFileImage == null) {
        break missingId;
      }

      // Preview lookups follow, for the same ids as in the smaller message binding.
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
      // The assignment casts the generic result to NSBUserImageView, so a type mismatch at this id
      // fails here with ClassCastException.
      NSBUserImageView yourUserImage = ViewBindings.findChildViewById(rootView, id);
      if (yourUserImage == null) {
        break missingId;
      }

      id = R.id.your_userNameShort;
      UserNameView yourUserNameShort = ViewBindings.findChildViewById(rootView, id);
      if (yourUserNameShort == null) {
        break missingId;
      }

      // The root cannot come from the descendant search, so it is cast directly and becomes yours.
      LinearLayout yours = (LinearLayout) rootView;

      // Passes the root twice, once as rootView and once as yours. Both arguments are the same
      // object.
      return new ViewChatYourmsgLineBinding((LinearLayout) rootView, emoticonReplyView,
          emoticonReplyViewArea, emoticonViewYour, loadingYour, msgBox, msgInfo, msgNewBoxYour,
          oriReplyBox, oriReplyLine, oriYourContents, oriYourReceiveName, oriYourReplyFileImage,
          previewAreaYour, previewDescriptionYour, previewImageurlYour, previewTextAreaYour,
          previewTitleYour, previewUrlYour, readCountLeft, readCountStrLeft, tmpLine, yourContents,
          yourMoreContent, yourMoreContentText, yourRegdate, yourTvFilter, yourUserImage,
          yourUserNameShort, yours);
    }
    // id keeps the last value set before the break, which is the missing view's id.
    // getResourceName returns it as package:type/entry, for example one ending in
    // ":id/ori_reply_box".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it passes through inflate up to whoever called it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
