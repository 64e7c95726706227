/*
 * Binds one chat message sent by the current user into a list row and wires its long-press menus,
 * reply quote, sticker, read count and link preview. getView inflates one of three layouts chosen
 * by the read-count type from PermissionUtil, finds child views through ViewHolder, then parses
 * chat.NMC_EXTENSION as JSON to pick a plain-text, sticker or reply-quote arrangement. Menu
 * choices are forwarded to the hosting ChatActivity, so mContext must be that activity. Link
 * previews come either from fields already stored on the Chat or from one fetch through the task
 * manager, whose callback writes back into the Chat and touches the views only while their tag
 * still names this message. recycle releases the views collected by the most recent getView.
 */
package com.zaltelix.ezmaru.ver2.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.MsgDetailActivity;
import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.function.ImageFilePredicate;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.Row;
import com.zaltelix.ezmaru.ver2.ui.ViewHolder;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance wraps one Chat; getView may be called many times for it, with the same or a reused
 * view, so every call must reset each view state it relies on.
 */
public class MessageMineRow implements Row {
    /**
     * Used for inflation, dialogs, resource lookups and activity starts; the listeners cast it to
     * ChatActivity, so a row built with any other context fails with ClassCastException when a
     * menu item or the quote box is used.
     */
    private Context mContext;
    /**
     * The bound message; getView and the preview callbacks write into its fields (selectedCode and
     * the SITE_* preview fields), so those changes persist across later binds of this row.
     */
    private final Chat chat;
    private EZMaruApplication app;
    /**
     * Filled at the end of each getView with weak references, so the row never keeps old views
     * alive; recycle walks whatever is left from the last bind.
     */
    private List<WeakReference<View>> mRecycleList;
    /**
     * Re-read from preferences on every bind; the listeners read this field when clicked, so they
     * see the value from the most recent bind rather than the one current when they were attached.
     * Only "1" turns on the reply menus and the quote box.
     */
    private String verChatReply = "";
    private boolean selectFlag = true;
    /**
     * Shared handler for every PreSiteUrl call from this row: a server error shows the error toast
     * through RxToast, and a successful response is ignored.
     */
    private NSBAsyncHttpResponseHandler preSiteUrlHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String error) {
            RxToast.toastError(mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject resultData) {
        }
    };

    /**
     * Keeps the context and message, takes the application singleton for its session and task
     * managers, and starts with an empty recycle list.
     */
    public MessageMineRow(Context context, Chat chat) {
        this.mContext = context;
        this.chat = chat;
        this.app = EZMaruApplication.getInstance();
        mRecycleList = new ArrayList<>();
    }


    /**
     * Passes each remembered view to RecycleUtils.recursiveRecycle; a reference whose view has
     * already been collected yields null, which is handed over as is.
     */
    @Override
    public void recycle() {
        // Only the views added at the end of getView are listed here, so the preview and quote
        // views are not walked.
        for (WeakReference<View> ref : mRecycleList) {
            RecycleUtils.recursiveRecycle(ref.get());
        }
    }

    /**
     * Builds or refreshes the row view for this message and returns it. Order matters: text is set
     * first, then possibly replaced by the search highlight, and links are added only after the
     * final text is in place.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A non-null convertView is reused as given, possibly still showing another message, which
        // is why each branch below sets every visibility and listener explicitly instead of
        // relying on layout defaults.
        if (view == null) {
            // The layout is chosen only when inflating: "L" and "K" from PermissionUtil select
            // their own layouts and any other value the default one; the read-count type is read
            // again later for text colour and read count.
            if (Objects.equals("L", PermissionUtil.getChatReadCountType(mContext)))
                view = LayoutInflater.from(mContext).inflate(R.layout.view_chat_mymsg_line, null);
            else if (Objects.equals("K", PermissionUtil.getChatReadCountType(mContext)))
                view = LayoutInflater.from(mContext).inflate(R.layout.view_chat_mymsg_kakao, null);
            else
                view = LayoutInflater.from(mContext).inflate(R.layout.view_chat_mymsg, null);
        }

        // Read on each bind so a changed preference applies the next time the row is drawn.
        verChatReply = PreferenceUtil.getPrefString(mContext, "VER_CHAT_REPLY", "");

        TextView my_contents = ViewHolder.get(view, R.id.my_contents);
        TextView my_readCount = ViewHolder.get(view, R.id.readCountRight);
        TextView readCountStr = ViewHolder.get(view, R.id.readCountStrRight);
        TextView my_regdate = ViewHolder.get(view, R.id.my_regdate);
        TextView my_filter = ViewHolder.get(view, R.id.my_tvFilter);
        RelativeLayout preview = ViewHolder.get(view, R.id.preview_area);
        ImageView preview_imageurl = ViewHolder.get(view, R.id.preview_imageurl);
        TextView preview_title = ViewHolder.get(view, R.id.preview_title);
        TextView preview_description = ViewHolder.get(view, R.id.preview_description);
        TextView preview_url = ViewHolder.get(view, R.id.preview_url);
        LinearLayout preview_text_area = ViewHolder.get(view, R.id.preview_text_area);
        ProgressBar loading = ViewHolder.get(view, R.id.loading);

        // Caps the bubble width at 2.5/4 of the screen; on a 1080 px wide screen that is 1080 *
        // 2.5 / 4 = 675 px.
        my_contents.setMaxWidth((int) (mContext.getResources().getDisplayMetrics().widthPixels * 2.5 / 4));
        TextView my_moreContentText = ViewHolder.get(view, R.id.my_moreContentText);
        LinearLayout my_moreContent = ViewHolder.get(view, R.id.my_moreContent);


        LinearLayout msg_box = ViewHolder.get(view, R.id.msg_box);
        LinearLayout msg_new_box = ViewHolder.get(view, R.id.msg_new_box);
        ImageView emoticonView = ViewHolder.get(view, R.id.emoticonView);  // 추가 스티커 Reply

        LinearLayout ori_reply_box = ViewHolder.get(view, R.id.ori_reply_box);
        TextView ori_my_contents = ViewHolder.get(view, R.id.ori_my_contents);
        // The quoted original gets the same 62.5% cap and is limited to one line.
        ori_my_contents.setMaxWidth((int) (mContext.getResources().getDisplayMetrics().widthPixels * 2.5 / 4));
        ori_my_contents.setMaxLines(1);
        TextView ori_my_receive_name = ViewHolder.get(view, R.id.ori_my_receive_name);
        ImageView ori_my_reply_file_image = ViewHolder.get(view, R.id.ori_my_reply_file_image);
        ImageView emoticonReplyView = ViewHolder.get(view, R.id.emoticonReplyView);
        LinearLayout ori_reply_line = ViewHolder.get(view, R.id.ori_reply_line);
        RelativeLayout emoticonReplyViewArea = ViewHolder.get(view, R.id.emoticonReplyViewArea);
        RelativeLayout mine = ViewHolder.get(view, R.id.mine);

        //긴글 여부
        if ("Y".equals(chat.LONGTEXT_YN)) {
            // When LONGTEXT_YN is "Y" the row shows a view-all link; any other value, null
            // included, hides it.
            my_moreContentText.setText(R.string.all_view_text);
            my_moreContent.setVisibility(View.VISIBLE);
        } else {
            my_moreContent.setVisibility(View.GONE);
        }

        my_contents.setVisibility(View.VISIBLE);
        // Text is always set here with emoticons replaced; the search branch further down may
        // overwrite it with a highlighted copy.
        my_contents.setText(EmoticonUtils.replaceEmoticon(mContext, new SpannableString(chat.CONTENTS)));
        // Clears listeners left from a previous message on a reused view; only the sticker and
        // reply branches attach new ones, so plain text messages end up with no long-press menu.
        my_contents.setOnLongClickListener(null);
        emoticonView.setOnClickListener(null);
        emoticonView.setOnLongClickListener(null);

        // Opens MsgDetailActivity with the message CODE and SCODE; attached on every bind even
        // though the link is hidden unless the message is marked long.
        my_moreContent.setOnClickListener((View view1) -> {
            Intent intent = new Intent(mContext, MsgDetailActivity.class);
            intent.putExtra("code", chat.CODE);
            intent.putExtra("scode", chat.SCODE);
            mContext.startActivity(intent);
        });

        // Every JSONException thrown while reading the extension lands in the catch after this
        // block, which falls back to the plain-text arrangement.
        try {
            // A null or empty extension means an ordinary text message: sticker, quote and
            // reply-sticker views hidden, text and its separator shown.
            if (chat.NMC_EXTENSION == null || chat.NMC_EXTENSION.equals("")) {
                emoticonView.setVisibility(View.GONE);
                msg_new_box.setVisibility(View.VISIBLE);
                ori_reply_box.setVisibility(View.GONE);
                ori_my_reply_file_image.setVisibility(View.GONE);
                emoticonReplyViewArea.setVisibility(View.GONE);
                my_contents.setVisibility(View.VISIBLE);
                ori_reply_line.setVisibility(View.VISIBLE);

            } else {
                // Malformed JSON throws here and is handled by the plain-text fallback in the
                // catch.
                JSONObject nmc_extenstion = new JSONObject(chat.NMC_EXTENSION);
                // A JSON object without "type" is treated the same as no extension.
                if (!nmc_extenstion.has("type")) {
                    emoticonView.setVisibility(View.GONE);
                    msg_new_box.setVisibility(View.VISIBLE);
                    ori_reply_box.setVisibility(View.GONE);
                    ori_my_reply_file_image.setVisibility(View.GONE);
                    emoticonReplyViewArea.setVisibility(View.GONE);
                    my_contents.setVisibility(View.VISIBLE);
                    ori_reply_line.setVisibility(View.VISIBLE);

                } else {
                    //추가 스티커 Start
                    if (nmc_extenstion.getString("type").equals("emoticon")) {
                        // Sticker message: the sticker view is shown and the quote box and
                        // reply-sticker area are hidden.
                        emoticonView.setVisibility(View.VISIBLE);
                        emoticonReplyViewArea.setVisibility(View.GONE);
                        ori_reply_box.setVisibility(View.GONE);

                        // Whitespace-only text counts as empty here, so "  " hides the text box
                        // and leaves only the sticker, with no text long-press menu.
                        if (chat.CONTENTS.trim().length() < 1) {
                            msg_new_box.setVisibility(View.GONE);

                        } else {
                            // The text box is shown, so this bind attaches its long-press menu.
                            msg_new_box.setVisibility(View.VISIBLE);

                            // Long press opens a menu only for messages whose UID equals the
                            // current user's UUID; UIDs starting with "@" are skipped first. It
                            // returns false in every case, so the long click is reported as not
                            // consumed even when the dialog opens.
                            my_contents.setOnLongClickListener(v -> {
                                if (chat.UID.startsWith("@"))
                                    return false;

                                if (chat.UID.equals(app.sessionManager.getUserUuid())) {
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);

                                    // With reply mode on the menu has four entries, and the chosen
                                    // index maps in order: 0 reply, 1 copy to clipboard, 2 send to
                                    // notice, 3 withdraw, each forwarded to ChatActivity.
                                    if (verChatReply.equals("1")) {
                                        String[] items = new String[]{mContext.getResources().getString(R.string.menu_reply_str), mContext.getResources().getString(R.string.string_clipboardtextview_copy), mContext.getResources().getString(R.string.string_dmail_notice), mContext.getResources().getString(R.string.string_dmail_ad_drawdmail)};

                                        dialog.setItems(items, (dialog1, which) -> {

                                            // Reply stores the object returned by ChatMsgRely in
                                            // the activity's replyObject field.
                                            if (which == 0) {
                                                ((ChatActivity) mContext).replyObject = ((ChatActivity) mContext).ChatMsgRely(chat);
                                            } else if (which == 1) {
                                                ((ChatActivity) mContext).ChatMessageCopyToClipBoard(chat);
                                            } else if (which == 2) {
                                                ((ChatActivity) mContext).ChatMessageSendToNotice(chat);
                                            } else if (which == 3) {
                                                ((ChatActivity) mContext).ChatMessageDrawTask(chat);
                                            }
                                        });

                                    } else {
                                        // Without reply mode the items come from the array
                                        // resource and only index 0 is handled, forwarding to the
                                        // activity's withdraw task; other indexes do nothing.
                                        dialog.setItems(R.array.chat_longclick_menu_emoti, (dialog12, which) -> {
                                            if (which == 0) {
                                                ((ChatActivity) mContext).ChatMessageDrawTask(chat);
                                            }
                                        });
                                    }
                                    dialog.show();

                                }
                                return false;
                            });
                        }

                        // The sticker is addressed by the "group" and "name" in data; the group is
                        // lower-cased, so group "Cat" with name "01" gives the path "view/cat/01".
                        JSONObject data = nmc_extenstion.getJSONObject("data");

                        // A missing "data", "group" or "name" throws JSONException here, dropping
                        // the whole row into the plain-text fallback.
                        RxImageView.emotiImg(mContext, emoticonView, chat.CODE).call("view/" + data.getString("group").toLowerCase() + "/" + data.getString("name"));

                        // Tapping the sticker repeats the same load call; the captured data object
                        // is read again, so its JSONException is caught inside the listener.
                        emoticonView.setOnClickListener(v -> {
                            try {
                                RxImageView.emotiImg(mContext, emoticonView, chat.CODE).call("view/" + data.getString("group").toLowerCase() + "/" + data.getString("name"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });

                        // Same owner checks as the text menu, but in reply mode only two entries:
                        // 0 reply, 1 withdraw through the activity.
                        emoticonView.setOnLongClickListener(v -> {
                            if (chat.UID.startsWith("@"))
                                return false;

                            if (chat.UID.equals(app.sessionManager.getUserUuid())) {
                                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);

                                if (verChatReply.equals("1")) {
                                    String[] items = new String[]{mContext.getResources().getString(R.string.menu_reply_str), mContext.getResources().getString(R.string.string_dmail_ad_drawdmail)};

                                    dialog.setItems(items, (dialog1, which) -> {
                                        if (which == 0) {
                                            ((ChatActivity) mContext).replyObject = ((ChatActivity) mContext).ChatMsgRely(chat);
                                        } else if (which == 1) {
                                            ((ChatActivity) mContext).ChatMessageDrawTask(chat);
                                        }

                                    });
                                } else {
                                    // Without reply mode this uses the same one-action array menu
                                    // as the text long press.
                                    dialog.setItems(R.array.chat_longclick_menu_emoti, (dialog12, which) -> {
                                        if (which == 0) {
                                            ((ChatActivity) mContext).ChatMessageDrawTask(chat);
                                        }
                                    });
                                }
                                dialog.show();

                            }
                            return false;
                        });
                    } else {
                        //추가 스티커 end

                        if (verChatReply.equals("1")) {
                            // Reply mode, non-sticker extension: the quote box is shown before the
                            // type is checked, and a type other than "reply" hides it again in the
                            // else branch.
                            msg_new_box.setVisibility(View.VISIBLE);
                            my_contents.setVisibility(View.VISIBLE);
                            ori_reply_box.setVisibility(View.VISIBLE);

                            // A reply object must carry data.oriType, oriCode, oriUid, oriNic,
                            // oriContent and curType; a missing one throws and the row falls back
                            // to plain text.
                            if (nmc_extenstion.getString("type").equals("reply")) {
                                emoticonView.setVisibility(View.GONE);
                                JSONObject data = nmc_extenstion.getJSONObject("data");
                                String oriType = data.getString("oriType");
                                String oriCode = data.getString("oriCode");
                                // Set in each branch below before it is shown.
                                String oriReceivedName = "";

                                // A quoted file shows its name on one line; the thumbnail is the
                                // file path when ImageFilePredicate accepts the extension,
                                // otherwise an icon picked by the extension.
                                if ("file".equals(oriType)) {
                                    ori_my_reply_file_image.setVisibility(View.VISIBLE);
                                    JSONObject oriExt = data.getJSONObject("oriExt");
                                    JSONObject o = oriExt.getJSONObject("data");
                                    // The extension is taken from the file name in
                                    // oriExt.data.name, not from the path.
                                    String ext = CommonUtil.getExtension(o.getString("name"));
                                    if (new ImageFilePredicate().test(ext)) {
                                        RxImageView.attachImg(mContext, ori_my_reply_file_image).call(o.getString("path"));
                                        ori_my_contents.setText(o.getString("name"));
                                    } else {
                                        RxImageView.iconImg(mContext, ori_my_reply_file_image).call(ext);
                                        ori_my_contents.setText(o.getString("name"));
                                    }
                                    ori_my_contents.setMaxLines(1);
                                } else if ("emoticon".equals(oriType)) {
                                    emoticonView.setVisibility(View.GONE);
                                    ori_my_reply_file_image.setVisibility(View.VISIBLE);
                                    JSONObject oriExt = data.getJSONObject("oriExt");
                                    JSONObject oriData = oriExt.getJSONObject("data");

                                    // An empty oriContent falls back to the string resource for
                                    // replies to a sticker.
                                    if (data.getString("oriContent").equals("")) {
                                        ori_my_contents.setText(NSBStringUtil.getStringResource(mContext, R.string.reply_to_emticon_str));
                                    } else {
                                        ori_my_contents.setText(data.getString("oriContent"));
                                    }

                                    // Group is lower-cased as for sticker messages, giving the
                                    // same "view/group/name" form.
                                    String group = oriData.getString("group").toLowerCase();
                                    String name = oriData.getString("name");

                                    // Errors loading the quoted sticker are caught here, so they
                                    // leave the rest of the reply layout in place.
                                    try {
                                        if (data.has("oriCode")) {
                                            RxImageView.emotiImg(mContext, ori_my_reply_file_image, data.getString("oriCode")).call("view/" + group + "/" + name);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    // Any other quoted type is text: no thumbnail, and the
                                    // original content gets emoticon replacement like the main
                                    // text.
                                    ori_my_reply_file_image.setVisibility(View.GONE);
                                    ori_my_contents.setText(EmoticonUtils.replaceEmoticon(mContext, new SpannableString(data.getString("oriContent"))));
                                }

                                // The label depends on who wrote the original: another user's
                                // nickname is formatted into the reply-to-other string, the
                                // current user's own message gets the reply-to-me string.
                                if (!(data.getString("oriUid").equals(app.sessionManager.getUserUuid()))) {
                                    oriReceivedName = String.format(NSBStringUtil.getStringResource(mContext, R.string.reply_to_your_str), data.getString("oriNic"));
                                } else {
                                    oriReceivedName = NSBStringUtil.getStringResource(mContext, R.string.reply_to_me_str);
                                }

                                ori_my_receive_name.setText(oriReceivedName);

                                // When the reply itself carries a sticker, its group and name come
                                // from curExt.data; a missing "data" or "group", or any
                                // JSONException inside, only hides the reply-sticker area instead
                                // of dropping the row to plain text.
                                if (data.getString("curType").equals("emoticon")) {
                                    try {
                                        if (data.getJSONObject("curExt").has("data")) {
                                            if (data.getJSONObject("curExt").getJSONObject("data").has("group")) {
                                                String group = data.getJSONObject("curExt").getJSONObject("data").getString("group").toLowerCase();
                                                String name = data.getJSONObject("curExt").getJSONObject("data").getString("name");

                                                // Loaded under this message's CODE, unlike the
                                                // quoted sticker, which uses oriCode.
                                                RxImageView.emotiImg(mContext, emoticonReplyView, chat.CODE).call("view/" + group + "/" + name);

                                                emoticonReplyViewArea.setVisibility(View.VISIBLE);

                                                // Tapping reloads the same sticker; group and name
                                                // are plain strings captured here, so no JSON is
                                                // read again.
                                                emoticonReplyView.setOnClickListener(v -> RxImageView.emotiImg(mContext, emoticonReplyView, chat.CODE).call("view/" + group + "/" + name));

                                                // Same owner checks and two-entry reply-mode menu as
                                                // the sticker long press above.
                                                emoticonReplyView.setOnLongClickListener(v -> {
                                                    if (chat.UID.startsWith("@"))
                                                        return false;

                                                    if (chat.UID.equals(app.sessionManager.getUserUuid())) {
                                                        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);

                                                        if (verChatReply.equals("1")) {
                                                            String[] items = new String[]{mContext.getResources().getString(R.string.menu_reply_str), mContext.getResources().getString(R.string.string_dmail_ad_drawdmail)};
                                                            dialog.setItems(items, (dialog1, which) -> {
                                                                if (which == 0) {
                                                                    ((ChatActivity) mContext).replyObject = ((ChatActivity) mContext).ChatMsgRely(chat);
                                                                } else if (which == 1) {
                                                                    ((ChatActivity) mContext).ChatMessageDrawTask(chat);
                                                                }

                                                            });
                                                        } else {
                                                            dialog.setItems(R.array.chat_longclick_menu_emoti, (dialog12, which) -> {
                                                                if (which == 0) {
                                                                    ((ChatActivity) mContext).ChatMessageDrawTask(chat);

                                                                }
                                                            });
                                                        }
                                                        dialog.show();
                                                    }
                                                    return false;
                                                });
                                            } else {
                                                emoticonReplyViewArea.setVisibility(View.GONE);
                                            }
                                        } else {
                                            emoticonReplyViewArea.setVisibility(View.GONE);
                                        }
                                    } catch (JSONException e) {
                                        emoticonReplyViewArea.setVisibility(View.GONE);
                                        e.printStackTrace();
                                    }
                                } else {
                                    emoticonReplyViewArea.setVisibility(View.GONE);
                                }

                                // Unlike the sticker branch this tests the untrimmed length, so
                                // content of a single space keeps the text and its separator
                                // visible; only truly empty content hides them.
                                if (chat.CONTENTS.length() < 1) {
                                    my_contents.setVisibility(View.GONE);
                                    ori_reply_line.setVisibility(View.GONE);

                                } else {
                                    my_contents.setVisibility(View.VISIBLE);
                                    ori_reply_line.setVisibility(View.VISIBLE);

                                    // The text long press in a reply uses the same four-entry menu
                                    // as the sticker message's text.
                                    my_contents.setOnLongClickListener(v -> {
                                        if (chat.UID.startsWith("@"))
                                            return false;

                                        if (chat.UID.equals(app.sessionManager.getUserUuid())) {
                                            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                                            if (verChatReply.equals("1")) {
                                                String[] items = new String[]{mContext.getResources().getString(R.string.menu_reply_str), mContext.getResources().getString(R.string.string_clipboardtextview_copy), mContext.getResources().getString(R.string.string_dmail_notice), mContext.getResources().getString(R.string.string_dmail_ad_drawdmail)};
                                                dialog.setItems(items, (dialog1, which) -> {
                                                    if (which == 0) {
                                                        ((ChatActivity) mContext).replyObject = ((ChatActivity) mContext).ChatMsgRely(chat);
                                                    } else if (which == 1) {
                                                        ((ChatActivity) mContext).ChatMessageCopyToClipBoard(chat);
                                                    } else if (which == 2) {
                                                        ((ChatActivity) mContext).ChatMessageSendToNotice(chat);
                                                    } else if (which == 3) {
                                                        ((ChatActivity) mContext).ChatMessageDrawTask(chat);
                                                    }
                                                });
                                            } else {
                                                // In this branch the single menu action calls this
                                                // row's own ChatMessageDrawTask, which asks for
                                                // confirmation before withdrawing, instead of the
                                                // activity's method.
                                                dialog.setItems(R.array.chat_longclick_menu_emoti, (dialog12, which) -> {
                                                    if (which == 0) {
                                                        ChatMessageDrawTask(chat);
                                                    }
                                                });
                                            }
                                            dialog.show();
                                        }
                                        return false;
                                    });
                                }

                                // Tapping the quote asks ChatActivity to move the list to the
                                // original message identified by oriCode.
                                final String oriCode1 = oriCode;
                                ori_reply_box.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ((ChatActivity) mContext).moveOriChatList(oriCode1);
                                    }
                                });

                            } else {
                                // Reply mode with any type other than "reply" or "emoticon" is
                                // shown as plain text.
                                msg_new_box.setVisibility(View.VISIBLE);
                                emoticonView.setVisibility(View.GONE);
                                ori_reply_box.setVisibility(View.GONE);
                                ori_my_reply_file_image.setVisibility(View.GONE);
                                emoticonReplyViewArea.setVisibility(View.GONE);
                                my_contents.setVisibility(View.VISIBLE);
                                ori_reply_line.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // With reply mode off every non-sticker extension is shown as plain
                            // text, so reply quotes are not displayed at all.
                            msg_new_box.setVisibility(View.VISIBLE);
                            emoticonView.setVisibility(View.GONE);
                            ori_reply_box.setVisibility(View.GONE);
                            ori_my_reply_file_image.setVisibility(View.GONE);
                            emoticonReplyViewArea.setVisibility(View.GONE);
                            my_contents.setVisibility(View.VISIBLE);
                            ori_reply_line.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

        } catch (JSONException e) {
            // Fallback for any JSON error in the extension: same arrangement as a plain text
            // message, with whatever listeners were attached before the error kept.
            msg_new_box.setVisibility(View.VISIBLE);
            emoticonView.setVisibility(View.GONE);
            ori_reply_box.setVisibility(View.GONE);
            ori_my_reply_file_image.setVisibility(View.GONE);
            emoticonReplyViewArea.setVisibility(View.GONE);
            my_contents.setVisibility(View.VISIBLE);
            ori_reply_line.setVisibility(View.VISIBLE);

            e.printStackTrace();
        }

        // An empty FONTCOLOR uses a fixed colour for the "L" type and black otherwise; a non-empty
        // value goes through Color.parseColor, which throws IllegalArgumentException for text it
        // cannot parse.
        if (chat.FONTCOLOR.isEmpty()) {
            if (Objects.equals("L", PermissionUtil.getChatReadCountType(mContext)))
                my_contents.setTextColor(Color.parseColor("#333399"));
            else
                my_contents.setTextColor(mContext.getResources().getColor(android.R.color.black));

        } else {
            my_contents.setTextColor(Color.parseColor(chat.FONTCOLOR));
        }

        // Search highlight: the first case-insensitive match is recoloured; for CONTENTS "Hello
        // World" and SEARCHVALUE "world" the index is 6 and the end 6 + 5 = 11, so "World" gets
        // white text on a coloured background.
        if (!"".equals(chat.SEARCHVALUE)) {
            String text = chat.CONTENTS;
            int index = text.toLowerCase().indexOf(chat.SEARCHVALUE.toLowerCase());
            int index_end = index + chat.SEARCHVALUE.length();

            // No match leaves the text set earlier unchanged, but the background and date below
            // are still updated.
            if (index >= 0) {
                String backGroundColor = "#000000";
                // The message equal to SEARCH_CONTENT, the current search hit, gets a red
                // highlight and all other matches black.
                if (chat.SEARCH_CONTENT.equals(chat.CODE)) {
                    backGroundColor = "#FF0000";
                } else {
                    backGroundColor = "#000000";
                }
                SpannableString spannable = new SpannableString(text);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), index, index_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new BackgroundColorSpan(Color.parseColor(backGroundColor)), index, index_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // This replaces the earlier text, so emoticon replacement is applied again on the
                // highlighted copy.
                my_contents.setText(EmoticonUtils.replaceEmoticon(mContext, spannable));
            }

            // The current hit also gets a yellow bubble background and the detailed date; other
            // rows get the short date and a transparent background.
            if (chat.SEARCH_CONTENT.equals(chat.CODE)) {
                my_contents.setBackgroundColor(Color.parseColor("#ffff00"));
                my_regdate.setText(NSBStringUtil.makeDetailRegdateString(mContext, chat.REGDATE));
            } else {
                my_regdate.setText(NSBStringUtil.makeChatRegdateString(chat.REGDATE));
                my_contents.setBackgroundColor(Color.TRANSPARENT);
            }

        } else {
            // Outside a search the detailed date is shown only in reply mode for the selected
            // message; selectedCode is cleared at the end of this method, so the next bind goes
            // back to the short date.
            if (verChatReply.equals("1")) {
                if (chat.selectedCode)
                    my_regdate.setText(NSBStringUtil.makeDetailRegdateString(mContext, chat.REGDATE));
                else
                    my_regdate.setText(NSBStringUtil.makeChatRegdateString(chat.REGDATE));
            } else {
                my_regdate.setText(NSBStringUtil.makeChatRegdateString(chat.REGDATE));
            }
            // Reset because a reused view may still carry the yellow background from a search
            // bind.
            my_contents.setBackgroundColor(Color.TRANSPARENT);
        }

        // Add auto-link
        BetterLinkMovementMethod linkMovementMethod = BetterLinkMovementMethod.linkify(Linkify.ALL, my_contents);
        // Linkify works on the text already set, so this must stay after every setText on the
        // contents. Returning true marks a link long press as handled.
        linkMovementMethod.setOnLinkLongClickListener((textView, url) -> true);

        // A message not yet confirmed as sent hides the read label and shows the sending string in
        // the count view.
        if (chat.isSended) {
            if (Objects.equals("L", PermissionUtil.getChatReadCountType(mContext))) {
                // 본인제외 대화방 참여 인원수
                int countP = ((ChatActivity) mContext).getUserCount() - 1;
                // With countP 4: READ_COUNT "4" shows only the label and hides the number, "0"
                // hides both, and any other value such as "2" shows both.
                if (chat.READ_COUNT.equals(String.valueOf(countP))) {
                    readCountStr.setVisibility(View.VISIBLE);
                    my_readCount.setVisibility(View.GONE);
                    my_readCount.setText(chat.READ_COUNT);
                } else if (chat.READ_COUNT.equals("0")) {
                    readCountStr.setVisibility(View.GONE);
                    my_readCount.setVisibility(View.GONE);
                } else {
                    readCountStr.setVisibility(View.VISIBLE);
                    my_readCount.setVisibility(View.VISIBLE);
                    my_readCount.setText(chat.READ_COUNT);
                }
            } else if (Objects.equals("K", PermissionUtil.getChatReadCountType(mContext))) {
                // The "K" type and the default type behave alike here: the label is always hidden
                // and the number is shown unless it is "0".
                readCountStr.setVisibility(View.GONE);
                if (chat.READ_COUNT.equals("0")) {
                    my_readCount.setVisibility(View.GONE);
                } else {
                    my_readCount.setVisibility(View.VISIBLE);
                    my_readCount.setText(chat.READ_COUNT);
                }
            } else {
                readCountStr.setVisibility(View.GONE);
                if (chat.READ_COUNT.equals("0")) {
                    my_readCount.setVisibility(View.GONE);
                } else {
                    my_readCount.setVisibility(View.VISIBLE);
                    my_readCount.setText(chat.READ_COUNT);
                }
            }
        } else {
            readCountStr.setVisibility(View.GONE);
            my_readCount.setVisibility(View.VISIBLE);
            my_readCount.setText(NSBStringUtil.getStringResource(mContext, R.string.string_sending));
        }
        // Raises the text view above its siblings in the parent's drawing order.
        my_contents.bringToFront();

        //####욕설필터 텍스트 알림 S
        if (!chat.CHAR_FILTER.isEmpty()) {
            // CHAR_FILTER lists the matched words one per line; they are joined with commas inside
            // parentheses, so "a\nb" becomes "(a,b)" after the fixed notice.
            my_filter.setText("해당 메시지에 금칙어가 포함되어 있습니다.\n(" + chat.CHAR_FILTER.replace("\n", ",") + ")");
            my_filter.setVisibility(View.VISIBLE);

        } else {
            my_filter.setVisibility(View.GONE);
        }
        //####욕설필터 텍스트 알림 E

        //PreView start
        preview.setTag(R.id.preview_area, chat.CODE);
        // The tag set just above records which message this view now shows; the async preview
        // callbacks compare it with their Chat's CODE. Each bind starts with the preview hidden
        // and the spinner visible, and each branch below must reveal or hide them.
        preview.setVisibility(View.GONE);
        preview_imageurl.setVisibility(View.GONE);
        preview_text_area.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);

        // Previews are built only when the OGP permission is on and no search is active; otherwise
        // the preview stays hidden.
        if (PermissionUtil.getOgpUse(mContext) && "".equals(chat.SEARCHVALUE)) {
            // Full preview height; at a density of 3.0, 220 dp is 660 px.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, mContext.getResources().getDisplayMetrics());
            // The URL is extracted from the message text, and an empty result is taken as no link.
            String url = EZMaruApplication.UrlHtml(chat.CONTENTS);

            if (!"".equals(url)) {   // 링크

                // A stored SITE_URL means preview data is already on the Chat, so it is shown
                // without a request.
                if (!"".equals(chat.SITE_URL)) { // DB저장됨

                    preview_title.setText(chat.SITE_TITLE);
                    preview_url.setText(chat.SITE_URL);
                    preview_description.setText(chat.SITE_DESCRIPTION);
                    // A blank description is replaced by the fixed tap-to-open prompt.
                    if ("".equals(chat.SITE_DESCRIPTION.trim())) {
                        preview_description.setText("여기를 눌러 링크를 확인하세요.");
                    }

                    // Without an image the preview shrinks to 70 dp, 210 px at density 3.0, and an
                    // empty title gets the fixed no-preview text.
                    if ("".equals(chat.SITE_IMAGE.trim())) {
                        int height2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, mContext.getResources().getDisplayMetrics());
                        preview.getLayoutParams().height = height2;

                        if ("".equals(chat.SITE_TITLE)) {
                            preview_title.setText("미리보기가 없습니다.");
                        }
                        preview_imageurl.setVisibility(View.GONE);
                    } else {
                        preview.getLayoutParams().height = height;

                        // Glide centre-crops the image, shows empty_photo on error, caches all
                        // variants on disk and crossfades in from a 10% size thumbnail.
                        Glide.with(mContext)
                                .load(chat.SITE_IMAGE)
                                .apply(new RequestOptions()
                                        .centerCrop()
                                        .error(R.drawable.empty_photo)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .transition(new DrawableTransitionOptions().crossFade())
                                .thumbnail(0.1f)
                                .into(preview_imageurl);

                        preview_imageurl.setVisibility(View.VISIBLE);
                    }


                    loading.setVisibility(View.GONE);
                    preview.setVisibility(View.VISIBLE);
                    preview_text_area.setVisibility(View.VISIBLE);

                    // Tapping opens SITE_URL with ACTION_VIEW; startActivity throws
                    // ActivityNotFoundException when no app handles it.
                    preview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(chat.SITE_URL));
                            mContext.startActivity(web);
                        }
                    });

                } else {
                    // When no SITE_URL is stored, SITE_VIEW decides what happens. "Y" and "N"
                    // only hide the spinner and leave the preview hidden, and any other value
                    // starts a fetch.
                    preview.getLayoutParams().height = height;

                    if ("Y".equals(chat.SITE_VIEW) && !"".equals(chat.SITE_URL.trim())) { // OPEN

                        preview_title.setText(chat.SITE_TITLE);
                        preview_url.setText(chat.SITE_URL);
                        preview_description.setText(chat.SITE_DESCRIPTION);
                        if ("".equals(chat.SITE_DESCRIPTION.trim())) {
                            preview_description.setText("여기를 눌러 링크를 확인하세요.");
                        }

                        // Same compact versus full layout rule as for the stored preview.
                        if ("".equals(chat.SITE_IMAGE.trim())) {
                            if ("".equals(chat.SITE_TITLE)) {
                                preview_title.setText("미리보기가 없습니다.");
                            }
                            preview_imageurl.setVisibility(View.GONE);
                            int height2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, mContext.getResources().getDisplayMetrics());
                            preview.getLayoutParams().height = height2;

                        } else {
                            Glide.with(mContext)
                                    .load(chat.SITE_IMAGE)
                                    .apply(new RequestOptions()
                                            .centerCrop()
                                            .error(R.drawable.empty_photo)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                                    .transition(new DrawableTransitionOptions().crossFade())
                                    .thumbnail(0.1f)
                                    .into(preview_imageurl);

                            preview_imageurl.setVisibility(View.VISIBLE);
                            preview.getLayoutParams().height = height;

                        }

                        // Reached only with a stored title, URL and description to show, so the
                        // text area is revealed along with the preview.
                        preview.setVisibility(View.VISIBLE);
                        preview_text_area.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);

                        preview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(chat.SITE_URL));
                                mContext.startActivity(web);
                            }
                        });

                    } else { // CLOSE

                        if ("Y".equals(chat.SITE_VIEW) || "N".equals(chat.SITE_VIEW)) {
                            loading.setVisibility(View.GONE);
                        } else {  // 미저장
                            // The preview box is shown while the fetch runs, so the spinner inside
                            // stays visible until the callback hides it.
                            preview.setVisibility(View.VISIBLE);
                            // ogpMsgCode is a static holding the last message code a fetch was
                            // started for; rebinding the same message right away sends nothing,
                            // but once another message takes that slot, this one can be fetched
                            // again.
                            if (!EZMaruApplication.ogpMsgCode.equals(chat.CODE)) {
                                EZMaruApplication.ogpMsgCode = chat.CODE;
                                // The callback fills the Chat captured at this bind, and writes
                                // into the views only while they still show this message. It fills
                                // the Chat fields so that later binds take the stored branches
                                // above and need no new request.
                                app.taskManager.OgpInfoGetUrl(mContext, url, new JsonHttpResponseHandler() {

                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                        try {
                                            // All preview fields are cleared and SITE_VIEW set to
                                            // "Y" before parsing, so any key the response lacks
                                            // stays an empty string.
                                            chat.SITE_TITLE = "";
                                            chat.SITE_DESCRIPTION = "";
                                            chat.SITE_IMAGE = "";
                                            chat.SITE_URL = "";
                                            chat.SITE_VIEW = "Y";

                                            // org.json returns a JSON null through getString as
                                            // the text "null", which is treated here like a
                                            // missing key.
                                            if (response.has("title") && !"null".equals(response.getString("title")))
                                                chat.SITE_TITLE = response.getString("title");
                                            if (response.has("description") && !"null".equals(response.getString("description")))
                                                chat.SITE_DESCRIPTION = response.getString("description");
                                            // "images" must be an array whose first element is an
                                            // object. An empty array throws JSONException, which
                                            // is caught below, where the preview and the loading
                                            // spinner are hidden.
                                            if (response.has("images") && !"null".equals(response.getString("images"))) {
                                                // Only the first image's "url" is used.
                                                if (response.getJSONArray("images").getJSONObject(0).has("url")) {
                                                    chat.SITE_IMAGE = response.getJSONArray("images").getJSONObject(0).getString("url");
                                                }
                                            }

                                            if (response.has("url") && !"null".equals(response.getString("url")))
                                                chat.SITE_URL = response.getString("url");

                                            // When the view has been rebound to another message
                                            // the views are left alone; the Chat is still filled,
                                            // and PreSiteUrl is still sent when a URL came back.
                                            if (!Objects.equals(chat.CODE, preview.getTag(R.id.preview_area))) {
                                                if (!"".equals(chat.SITE_URL.trim()))
                                                    app.taskManager.PreSiteUrl(mContext, chat, preSiteUrlHandler);
                                                return;
                                            }

                                            // An empty URL in the response hides the preview.
                                            // SITE_VIEW stays "Y", so the next bind keeps it
                                            // hidden.
                                            if (!"".equals(chat.SITE_URL.trim())) {

                                                // Same layout rules as the stored preview, applied
                                                // now that the Chat fields are filled.
                                                preview_title.setText(chat.SITE_TITLE);
                                                preview_url.setText(chat.SITE_URL);
                                                preview_description.setText(chat.SITE_DESCRIPTION);
                                                if ("".equals(chat.SITE_DESCRIPTION.trim())) {
                                                    preview_description.setText("여기를 눌러 링크를 확인하세요.");
                                                }

                                                if ("".equals(chat.SITE_IMAGE.trim())) {
                                                    if ("".equals(chat.SITE_TITLE)) {
                                                        preview_title.setText("미리보기가 없습니다.");
                                                    }
                                                    preview_imageurl.setVisibility(View.GONE);
                                                    // Compact 70 dp height for a preview without an
                                                    // image.
                                                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, mContext.getResources().getDisplayMetrics());
                                                    preview.getLayoutParams().height = height;

                                                } else {
                                                    Glide.with(mContext)
                                                            .load(chat.SITE_IMAGE)
                                                            .apply(new RequestOptions()
                                                                    .centerCrop()
                                                                    .error(R.drawable.empty_photo)
                                                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                                                            .transition(new DrawableTransitionOptions().crossFade())
                                                            .thumbnail(0.1f)
                                                            .into(preview_imageurl);

                                                    preview_imageurl.setVisibility(View.VISIBLE);
                                                    // Full 220 dp height when an image is present.
                                                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, mContext.getResources().getDisplayMetrics());
                                                    preview.getLayoutParams().height = height;

                                                }

                                                preview.setVisibility(View.VISIBLE);
                                                preview_text_area.setVisibility(View.VISIBLE);

                                                preview.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(chat.SITE_URL));
                                                        mContext.startActivity(web);
                                                    }
                                                });

                                                // Sends the filled Chat through PreSiteUrl; its
                                                // success is ignored and a server error shows the
                                                // error toast.
                                                app.taskManager.PreSiteUrl(mContext, chat, preSiteUrlHandler);

                                            } else {
                                                preview.setVisibility(View.GONE);
                                                preview_imageurl.setVisibility(View.GONE);
                                                preview_text_area.setVisibility(View.GONE);
                                            }

                                            // Hides the spinner whether or not a preview was
                                            // shown.
                                            loading.setVisibility(View.GONE);

                                        } catch (JSONException e) {
                                            // The views are hidden only if they still show this
                                            // message. The Chat was already reset with SITE_VIEW
                                            // "Y", so on the next bind the empty SITE_URL leads to
                                            // the branch that only hides the spinner, and no new
                                            // request is made.
                                            if (Objects.equals(chat.CODE, preview.getTag(R.id.preview_area))) {
                                                loading.setVisibility(View.GONE);
                                                preview.setVisibility(View.GONE);
                                                preview_imageurl.setVisibility(View.GONE);
                                                preview_text_area.setVisibility(View.GONE);
                                            }
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                        try {
                                            // Failure hides the preview only while the view still
                                            // shows this message, then marks the Chat with
                                            // SITE_VIEW "N" so later binds do not fetch again.
                                            if (Objects.equals(chat.CODE, preview.getTag(R.id.preview_area))) {
                                                loading.setVisibility(View.GONE);
                                                preview.setVisibility(View.GONE);
                                                preview_imageurl.setVisibility(View.GONE);
                                                preview_text_area.setVisibility(View.GONE);
                                            }

                                            chat.SITE_TITLE = "";
                                            chat.SITE_DESCRIPTION = "";
                                            chat.SITE_IMAGE = "";
                                            chat.SITE_URL = "";
                                            chat.SITE_VIEW = "N";

                                            // PreSiteUrl is still sent with the emptied fields;
                                            // any exception from this block is dropped.
                                            app.taskManager.PreSiteUrl(mContext, chat, preSiteUrlHandler);

                                        } catch (Exception e) {
                                        }
                                    }

                                });
                            }
                        }
                    }
                }

            }
        }


        // Shake the message box when it is the selected message
        if (chat.selectedCode) {
            // The selected message shakes once: selectedCode is cleared right after, so later
            // binds neither shake nor show the detailed date.
            mine.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_msg_box));
            chat.selectedCode = false;
        }

        // Rebuilt on each bind so recycle covers only the views this call used; the preview and
        // quote views are not listed.
        mRecycleList.clear();
        mRecycleList.add(new WeakReference<>(my_contents));
        mRecycleList.add(new WeakReference<>(my_readCount));
        mRecycleList.add(new WeakReference<>(my_regdate));
        mRecycleList.add(new WeakReference<>(my_filter));
        mRecycleList.add(new WeakReference<>(my_moreContent));
        mRecycleList.add(new WeakReference<>(my_moreContentText));
        mRecycleList.add(new WeakReference<>(emoticonView)); //추가스티커

        return view;

    }

    @Override
    public int getViewType() {
        // Every row of this class reports the ordinal of MESSAGE_MINE_ROW in ChatRowType,
        // whichever of the three layouts it inflated.
        return ChatRowType.MESSAGE_MINE_ROW.ordinal();
    }

    /**
     * Asks for confirmation, then calls ChatWithDraw on the task manager; only when the response's
     * RESULT is "SUCCESS" is a Chat built from its "LIST" object, turned into a packet by
     * makeDrawChatPakcet and sent over the socket.
     */
    private void ChatMessageDrawTask(Chat chat) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The dialog can be dismissed with back, and cancel has no listener, so both just close it
        // without a request.
        builder.setCancelable(true);
        builder.setMessage(R.string.string_chat_a_confirm_draw);
        builder.setNegativeButton(R.string.string_cancel, null);
        builder.setPositiveButton(R.string.string_ok, (dialog, which) -> app.taskManager.ChatWithDraw(mContext, chat, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onDataReceiveSuccess(JSONObject data) {
                // A missing RESULT or LIST, or any exception while building or sending the packet,
                // is dropped without notice.
                try {
                    String result = data.getString("RESULT");

                    if (result.equals("SUCCESS")) {
                        Chat c = new Chat(data.getJSONObject("LIST"));
                        String json = Chat.makeDrawChatPakcet(c);
                        app.sendSocketMessage(json);
                    }

                } catch (Exception e) {
                }
            }

            // Server errors from the withdraw call are ignored, so the user sees nothing when it
            // fails.
            @Override
            public void onServerErrorDetected(String error) {
            }
        }));
        // Shows the confirmation; nothing is sent until the positive button is pressed.
        builder.show();
    }

}
