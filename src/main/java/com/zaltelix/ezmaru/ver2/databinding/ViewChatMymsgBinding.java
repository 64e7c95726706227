/*
 * Binds the view_chat_mymsg layout, whose root is a RelativeLayout. inflate builds the view tree
 * and hands it to bind, which looks up twenty-six child views by id and also stores the root as
 * the field mine, giving twenty-seven public fields in all. Every looked-up view is required: bind
 * checks them one by one in a fixed order and throws as soon as one is absent, naming that id. The
 * constructor is private and is called only at the end of bind, so every instance has all its
 * fields set. Callers reach the views through these fields and the root through getRoot.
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

public final class ViewChatMymsgBinding implements ViewBinding {
  /**
   * Top view of the inflated layout and the same object that mine refers to; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emoticonReplyView;

  @NonNull
  public final RelativeLayout emoticonReplyViewArea;

  @NonNull
  public final ImageView emoticonView;

  @NonNull
  public final ProgressBar loading;

  /**
   * Same object as rootView under a second name. bind takes it from the root instead of searching,
   * so it needs no lookup and can never be reported missing.
   */
  @NonNull
  public final RelativeLayout mine;

  @NonNull
  public final LinearLayout msgBox;

  @NonNull
  public final LinearLayout msgInfo;

  @NonNull
  public final LinearLayout msgNewBox;

  @NonNull
  public final TextView myContents;

  @NonNull
  public final LinearLayout myMoreContent;

  @NonNull
  public final TextView myMoreContentText;

  @NonNull
  public final TextView myRegdate;

  @NonNull
  public final TextView myTvFilter;

  @NonNull
  public final TextView oriMyContents;

  @NonNull
  public final TextView oriMyReceiveName;

  @NonNull
  public final ImageView oriMyReplyFileImage;

  @NonNull
  public final LinearLayout oriReplyBox;

  @NonNull
  public final LinearLayout oriReplyLine;

  @NonNull
  public final RelativeLayout previewArea;

  @NonNull
  public final TextView previewDescription;

  @NonNull
  public final ImageView previewImageurl;

  @NonNull
  public final LinearLayout previewTextArea;

  @NonNull
  public final TextView previewTitle;

  @NonNull
  public final TextView previewUrl;

  @NonNull
  public final TextView readCountRight;

  @NonNull
  public final TextView readCountStrRight;

  @NonNull
  public final TextView tmpLine;

  /**
   * Private, so the only arguments it receives are views bind has already found. The parameter
   * order must match the order bind uses when it calls this constructor.
   */
  private ViewChatMymsgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emoticonReplyView,
      @NonNull RelativeLayout emoticonReplyViewArea, @NonNull ImageView emoticonView,
      @NonNull ProgressBar loading, @NonNull RelativeLayout mine, @NonNull LinearLayout msgBox,
      @NonNull LinearLayout msgInfo, @NonNull LinearLayout msgNewBox, @NonNull TextView myContents,
      @NonNull LinearLayout myMoreContent, @NonNull TextView myMoreContentText,
      @NonNull TextView myRegdate, @NonNull TextView myTvFilter, @NonNull TextView oriMyContents,
      @NonNull TextView oriMyReceiveName, @NonNull ImageView oriMyReplyFileImage,
      @NonNull LinearLayout oriReplyBox, @NonNull LinearLayout oriReplyLine,
      @NonNull RelativeLayout previewArea, @NonNull TextView previewDescription,
      @NonNull ImageView previewImageurl, @NonNull LinearLayout previewTextArea,
      @NonNull TextView previewTitle, @NonNull TextView previewUrl,
      @NonNull TextView readCountRight, @NonNull TextView readCountStrRight,
      @NonNull TextView tmpLine) {
    this.rootView = rootView;
    this.emoticonReplyView = emoticonReplyView;
    this.emoticonReplyViewArea = emoticonReplyViewArea;
    this.emoticonView = emoticonView;
    this.loading = loading;
    this.mine = mine;
    this.msgBox = msgBox;
    this.msgInfo = msgInfo;
    this.msgNewBox = msgNewBox;
    this.myContents = myContents;
    this.myMoreContent = myMoreContent;
    this.myMoreContentText = myMoreContentText;
    this.myRegdate = myRegdate;
    this.myTvFilter = myTvFilter;
    this.oriMyContents = oriMyContents;
    this.oriMyReceiveName = oriMyReceiveName;
    this.oriMyReplyFileImage = oriMyReplyFileImage;
    this.oriReplyBox = oriReplyBox;
    this.oriReplyLine = oriReplyLine;
    this.previewArea = previewArea;
    this.previewDescription = previewDescription;
    this.previewImageurl = previewImageurl;
    this.previewTextArea = previewTextArea;
    this.previewTitle = previewTitle;
    this.previewUrl = previewUrl;
    this.readCountRight = readCountRight;
    this.readCountStrRight = readCountStrRight;
    this.tmpLine = tmpLine;
  }

  /**
   * When inflate was not told to attach, the caller adds this RelativeLayout to a container or
   * uses it as content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatMymsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatMymsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params that fit it, while attachToRoot false keeps
    // the returned view as the layout's own root. Attaching happens below instead.
    View root = inflater.inflate(R.layout.view_chat_mymsg, parent, false);
    // Setting attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatMymsgBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // id is set before each lookup, so when a check breaks out it still holds the id that was not
    // found. All lookups search below rootView, not rootView itself.
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById returns null for every id. bind then
      // stops at this first check with a message naming emoticonReplyView, before any cast is
      // tried.
      id = R.id.emoticonReplyView;
      ImageView emoticonReplyView = ViewBindings.findChildViewById(rootView, id);
      if (emoticonReplyView == null) {
        break missingId;
      }

      id = R.id.emoticonReplyViewArea;
      RelativeLayout emoticonReplyViewArea = ViewBindings.findChildViewById(rootView, id);
      if (emoticonReplyViewArea == null) {
        break missingId;
      }

      id = R.id.emoticonView;
      ImageView emoticonView = ViewBindings.findChildViewById(rootView, id);
      if (emoticonView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root becomes mine without a lookup, since findChildViewById would not return rootView
      // itself. A root that is a ViewGroup but not a RelativeLayout throws ClassCastException
      // here, after the first four lookups pass.
      RelativeLayout mine = (RelativeLayout) rootView;

      // Order decides which failure is seen. For example, if msg_box and tmp_line were both
      // absent, the message would name msg_box, and tmp_line would only be reported once msg_box
      // is found.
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

      id = R.id.my_contents;
      TextView myContents = ViewBindings.findChildViewById(rootView, id);
      if (myContents == null) {
        break missingId;
      }

      id = R.id.my_moreContent;
      LinearLayout myMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (myMoreContent == null) {
        break missingId;
      }

      id = R.id.my_moreContentText;
      TextView myMoreContentText = ViewBindings.findChildViewById(rootView, id);
      if (myMoreContentText == null) {
        break missingId;
      }

      id = R.id.my_regdate;
      TextView myRegdate = ViewBindings.findChildViewById(rootView, id);
      if (myRegdate == null) {
        break missingId;
      }

      id = R.id.my_tvFilter;
      TextView myTvFilter = ViewBindings.findChildViewById(rootView, id);
      if (myTvFilter == null) {
        break missingId;
      }

      id = R.id.ori_my_contents;
      TextView oriMyContents = ViewBindings.findChildViewById(rootView, id);
      if (oriMyContents == null) {
        break missingId;
      }

      id = R.id.ori_my_receive_name;
      TextView oriMyReceiveName = ViewBindings.findChildViewById(rootView, id);
      if (oriMyReceiveName == null) {
        break missingId;
      }

      id = R.id.ori_my_reply_file_image;
      ImageView oriMyReplyFileImage = ViewBindings.findChildViewById(rootView, id);
      if (oriMyReplyFileImage == null) {
        break missingId;
      }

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

      // Each remaining lookup follows the same pattern. Changing a view's type in the layout
      // without changing the declared type here surfaces as a ClassCastException, not as the
      // missing-view message.
      id = R.id.preview_area;
      RelativeLayout previewArea = ViewBindings.findChildViewById(rootView, id);
      if (previewArea == null) {
        break missingId;
      }

      id = R.id.preview_description;
      TextView previewDescription = ViewBindings.findChildViewById(rootView, id);
      if (previewDescription == null) {
        break missingId;
      }

      id = R.id.preview_imageurl;
      ImageView previewImageurl = ViewBindings.findChildViewById(rootView, id);
      if (previewImageurl == null) {
        break missingId;
      }

      id = R.id.preview_text_area;
      LinearLayout previewTextArea = ViewBindings.findChildViewById(rootView, id);
      if (previewTextArea == null) {
        break missingId;
      }

      id = R.id.preview_title;
      TextView previewTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewTitle == null) {
        break missingId;
      }

      id = R.id.preview_url;
      TextView previewUrl = ViewBindings.findChildViewById(rootView, id);
      if (previewUrl == null) {
        break missingId;
      }

      id = R.id.readCountRight;
      TextView readCountRight = ViewBindings.findChildViewById(rootView, id);
      if (readCountRight == null) {
        break missingId;
      }

      id = R.id.readCountStrRight;
      TextView readCountStrRight = ViewBindings.findChildViewById(rootView, id);
      if (readCountStrRight == null) {
        break missingId;
      }

      // Last check; passing it means all twenty-six lookups found their views.
      id = R.id.tmp_line;
      TextView tmpLine = ViewBindings.findChildViewById(rootView, id);
      if (tmpLine == null) {
        break missingId;
      }

      // Casting the root again cannot fail, because the cast for mine has already succeeded. The
      // argument order must match the constructor's parameters.
      return new ViewChatMymsgBinding((RelativeLayout) rootView, emoticonReplyView,
          emoticonReplyViewArea, emoticonView, loading, mine, msgBox, msgInfo, msgNewBox, myContents,
          myMoreContent, myMoreContentText, myRegdate, myTvFilter, oriMyContents, oriMyReceiveName,
          oriMyReplyFileImage, oriReplyBox, oriReplyLine, previewArea, previewDescription,
          previewImageurl, previewTextArea, previewTitle, previewUrl, readCountRight,
          readCountStrRight, tmpLine);
    }
    // Turns the id into its package:type/entry resource name, for example one ending in
    // id/preview_url when that view is absent. The NullPointerException then names the view
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
