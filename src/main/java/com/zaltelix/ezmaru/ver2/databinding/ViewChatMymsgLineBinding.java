/*
 * Holds typed references to the views of the view_chat_mymsg_line layout. inflate builds the tree
 * from that layout and passes its root to bind; bind can also be called on a tree the caller
 * already has. Either way, bind looks up each required child in a fixed order and throws on the
 * first missing one, so every field of a returned instance is non-null. Besides the message,
 * preview and read-count views, this layout must also carry the blank view, the emoticonReply pair
 * and five ori* views. The root must be a RelativeLayout and serves as both getRoot and mine.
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

public final class ViewChatMymsgLineBinding implements ViewBinding {
  /**
   * Root of the bound tree; the same object is stored in mine.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so when several views are missing, a layout lacking blank is reported
   * as missing blank.
   */
  @NonNull
  public final TextView blank;

  @NonNull
  public final ImageView emoticonReplyView;

  /**
   * Typed as RelativeLayout, so the view with this id must be one, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout emoticonReplyViewArea;

  @NonNull
  public final ImageView emoticonView;

  @NonNull
  public final ProgressBar loading;

  /**
   * Assigned the root view itself in bind, not found among its children, so it always equals
   * getRoot().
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

  /**
   * The five ori* views are required like every other field; a layout without any one of them
   * makes bind throw, even if the caller never uses that view.
   */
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

  /**
   * previewArea and the preview views that follow are each checked separately, so removing one
   * from the layout makes bind fail on that id alone.
   */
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
   * Private, so only bind creates instances, and it passes arguments that are already checked
   * non-null; the constructor just stores the references.
   */
  private ViewChatMymsgLineBinding(@NonNull RelativeLayout rootView, @NonNull TextView blank,
      @NonNull ImageView emoticonReplyView, @NonNull RelativeLayout emoticonReplyViewArea,
      @NonNull ImageView emoticonView, @NonNull ProgressBar loading, @NonNull RelativeLayout mine,
      @NonNull LinearLayout msgBox, @NonNull LinearLayout msgInfo,
      @NonNull LinearLayout msgNewBox, @NonNull TextView myContents,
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
    this.blank = blank;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatMymsgLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatMymsgLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so the returned view is the layout root and not parent;
    // parent still lets the inflater build layout params for that root.
    View root = inflater.inflate(R.layout.view_chat_mymsg_line, parent, false);
    // Attaching by hand after inflation keeps bind working on the layout root. Precondition:
    // parent must be non-null when attachToParent is true, or addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatMymsgLineBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Lookups run in the written order, and the first absent view ends the block. For example,
    // with both ori_reply_box and preview_url missing, id still holds R.id.ori_reply_box at the
    // break, and only that view is named.
    missingId: {
      id = R.id.blank;
      // findChildViewById is generic, and the assignment casts its result to TextView; a view with
      // this id but a different class throws ClassCastException instead of reaching the null
      // check.
      TextView blank = ViewBindings.findChildViewById(rootView, id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.emoticonReplyView;
      ImageView emoticonReplyView = ViewBindings.findChildViewById(rootView, id);
      if (emoticonReplyView == null) {
        break missingId;
      }

      id = R.id.emoticonReplyViewArea;
      // A RelativeLayout lookup like the others; a view of another class under this id fails on
      // the cast, not on the null check.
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

      // The root itself, so there is no null check. If the root is not a RelativeLayout, this
      // throws ClassCastException, but only after blank, emoticonReplyView, emoticonReplyViewArea,
      // emoticonView and loading have all been found.
      RelativeLayout mine = (RelativeLayout) rootView;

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

      // From here, the ori* lookups run in sequence; the order fixes which missing one is reported
      // first.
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

      id = R.id.tmp_line;
      TextView tmpLine = ViewBindings.findChildViewById(rootView, id);
      if (tmpLine == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so it and mine are one object.
      return new ViewChatMymsgLineBinding((RelativeLayout) rootView, blank, emoticonReplyView,
          emoticonReplyViewArea, emoticonView, loading, mine, msgBox, msgInfo, msgNewBox, myContents,
          myMoreContent, myMoreContentText, myRegdate, myTvFilter, oriMyContents, oriMyReceiveName,
          oriMyReplyFileImage, oriReplyBox, oriReplyLine, previewArea, previewDescription,
          previewImageurl, previewTextArea, previewTitle, previewUrl, readCountRight,
          readCountStrRight, tmpLine);
    }
    // Reached only through a break, with id set to the failing lookup; getResourceName gives its
    // full package:type/entry name, and an id unknown to these resources would make this call
    // throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time when the layout lacks a required view, so no field can be left null for
    // later code to trip over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
