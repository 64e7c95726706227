/*
 * Binds one chat list row that shows an invitation notice and, when the chat carries text or an
 * emoticon, a message bubble. getView inflates or reuses a layout picked by the read-count type
 * setting. It then reads invite entries either from the ":‡:"-separated CONTENTS or from the
 * NMC_EXTENSION JSON, and fills the notice and invitee line. Next it draws either the own-message
 * bubble or the other user's bubble, with read counts, filter notice, long-text link, search
 * highlight and an optional link preview loaded asynchronously. Preview callbacks write their
 * results back into the shared Chat object and pass it to PreSiteUrl. recycle() later walks weak
 * references to the views bound by the last getView.
 */
package com.zaltelix.ezmaru.ver2.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.MsgDetailActivity;
import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;
import com.zaltelix.ezmaru.ver2.ui.Row;
import com.zaltelix.ezmaru.ver2.ui.UserNameView;
import com.zaltelix.ezmaru.ver2.ui.ViewHolder;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row for one invite-type chat entry. The same instance can be asked for views many times, and
 * each getView call overwrites the per-binding state kept in the fields below.
 */
public class InviteRow implements Row {
    /**
     * The chat this row draws. The preview callbacks change its SITE_* fields in place, so later
     * getView calls see a cached preview instead of fetching again.
     */
    private final Chat chat;
    /**
     * Invitees parsed during the latest getView. It is cleared at the start of every call, so
     * entries never pile up across bindings.
     */
    private ArrayList<UserInfo> mInviteUserList;
    private Context mContext;
    private EZMaruApplication app;
    /**
     * Read from preferences on every getView. The value "1" lets a selected chat show the detailed
     * date format when no search is active.
     */
    private String verChatReply = "";

    /**
     * Handler shared by every PreSiteUrl call from this row. A successful response is ignored, and
     * a server error only shows an error toast through the row's context.
     */
    private NSBAsyncHttpResponseHandler preSiteUrlHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onDataReceiveSuccess(JSONObject responseObj) {
        }

        @Override
        public void onServerErrorDetected(String msg) {
            RxToast.toastError(mContext).call();
        }
    };
    /**
     * Weak references to the views bound by the last getView. It is cleared and refilled at the
     * end of each call, and recycle() reads it.
     */
    private List<WeakReference<View>> mRecycleList;

    /**
     * Takes the context used for inflation, resources, preferences and starting activities.
     * Read-count display casts this same context to ChatActivity, so rows of that layout need a
     * ChatActivity context.
     */
    public InviteRow(Context mContext, Chat chat) {
        this.mContext = mContext;
        this.chat = chat;
        this.app = EZMaruApplication.getInstance();
        mRecycleList = new ArrayList<>();
        mInviteUserList = new ArrayList<>();
    }

    /**
     * Passes each view remembered by the last getView to RecycleUtils.recursiveRecycle. An entry
     * whose view has already been collected yields null from get(), and that null is passed on as
     * is.
     */
    @Override
    public void recycle() {
        for (WeakReference<View> weakView :
                mRecycleList) {
            RecycleUtils.recursiveRecycle(weakView.get());
        }
    }

    /**
     * Builds or rebinds the row view. Order matters: the invite notice is filled first, then the
     * bubble and preview, then search highlighting, which may replace the bubble text set earlier.
     * Last come the views kept for recycle().
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A reused convertView keeps whatever layout variant it was inflated with. If the
        // read-count type setting changes, reused rows do not switch layout until a new view is
        // inflated.
        if (convertView == null) {
            // "L", "K" and any other value each pick a different invite layout. Inflating with a
            // null parent means the root's layout_* attributes are not applied from a parent here.
            if ("L".equals(PermissionUtil.getChatReadCountType(mContext))) {
                view = LayoutInflater.from(mContext).inflate(R.layout.cell_chat_invite_line, null);
            } else if ("K".equals(PermissionUtil.getChatReadCountType(mContext))) {
                view = LayoutInflater.from(mContext).inflate(R.layout.cell_chat_invite_kakao, null);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.cell_chat_invite, null);
            }
        } else {
            view = convertView;
        }

        // Read again on every binding, so a changed preference shows up on the next redraw.
        verChatReply = PreferenceUtil.getPrefString(mContext, "VER_CHAT_REPLY", "");

        // The lookups fall into three groups by id: the invite notice (contents, userinfo,
        // regdate), the own bubble (mine and my_* ids with preview_*), and the other user's bubble
        // (yours and your_* ids with preview_*_your).
        TextView chatContents = ViewHolder.get(view, R.id.contents);
        RelativeLayout chatMine = ViewHolder.get(view, R.id.mine);
        TextView chatContentsMine = ViewHolder.get(view, R.id.my_contents);
        TextView chatCountMine = ViewHolder.get(view, R.id.readCountRight);
        TextView chatCountMineStr = ViewHolder.get(view, R.id.readCountStrRight);
        TextView chatRegdateMine = ViewHolder.get(view, R.id.my_regdate);
        FrameLayout bubble = ViewHolder.get(view, R.id.bubble);
        LinearLayout chatTalk = ViewHolder.get(view, R.id.yours);
        NSBUserImageView userImage = ViewHolder.get(view, R.id.your_userImage);
        TextView chatContentsTalk = ViewHolder.get(view, R.id.your_contents);
        TextView chatCountTalk = ViewHolder.get(view, R.id.readCountLeft);
        TextView chatCountTalkStr = ViewHolder.get(view, R.id.readCountStrLeft);
        UserNameView chatNameTalk = ViewHolder.get(view, R.id.your_userNameShort);
        TextView chatRegdateTalk = ViewHolder.get(view, R.id.your_regdate);
        TextView chatRegdate = ViewHolder.get(view, R.id.regdate);
        TextView userInfo = ViewHolder.get(view, R.id.userinfo);
        TextView tvFilterMine = ViewHolder.get(view, R.id.my_tvFilter);
        TextView tvFilterTalk = ViewHolder.get(view, R.id.your_tvFilter);
        RelativeLayout previewArea = ViewHolder.get(view, R.id.preview_area);
        ImageView previewImageUrl = ViewHolder.get(view, R.id.preview_imageurl);
        TextView previewTitle = ViewHolder.get(view, R.id.preview_title);
        TextView previewDescription = ViewHolder.get(view, R.id.preview_description);
        TextView previewUrl = ViewHolder.get(view, R.id.preview_url);
        LinearLayout previewTextArea = ViewHolder.get(view, R.id.preview_text_area);
        ProgressBar loading = ViewHolder.get(view, R.id.loading);

        RelativeLayout previewAreaTalk = ViewHolder.get(view, R.id.preview_area_your);
        ImageView previewImageUrlTalk = ViewHolder.get(view, R.id.preview_imageurl_your);
        TextView previewTitleTalk = ViewHolder.get(view, R.id.preview_title_your);
        TextView previewDescriptionTalk = ViewHolder.get(view, R.id.preview_description_your);
        TextView previewUrlTalk = ViewHolder.get(view, R.id.preview_url_your);
        LinearLayout previewTextAreaTalk = ViewHolder.get(view, R.id.preview_text_area_your);
        ProgressBar loadingTalk = ViewHolder.get(view, R.id.loading_your);
        TextView myMoreContentText = ViewHolder.get(view, R.id.my_moreContentText);
        LinearLayout myMoreContent = ViewHolder.get(view, R.id.my_moreContent);
        TextView yourMoreContentText = ViewHolder.get(view, R.id.your_moreContentText);
        LinearLayout yourMoreContent = ViewHolder.get(view, R.id.your_moreContent);
        ImageView emoticonView = ViewHolder.get(view, R.id.emoticonView);
        LinearLayout msg_new_box= ViewHolder.get(view, R.id.msg_new_box);
        ImageView emoticonView_your = ViewHolder.get(view, R.id.emoticonView_your);
        LinearLayout msg_new_box_your= ViewHolder.get(view, R.id.msg_new_box_your);


        // "Y" switches two sources at once. The invite list then comes from NMC_EXTENSION and the
        // message text becomes the whole CONTENTS, rather than str[2] and str[0].
        String useExtension = PreferenceUtil.getPrefString(mContext, "USE_EXTENSION_FOR_CHAT_INVITE", "");

        // A reused view still carries the previous chat's text, so the notice and invitee line are
        // blanked before parsing. If parsing fails below, they stay blank.
        mInviteUserList.clear();
        chatContents.setText("");
        userInfo.setText("");

        // For own messages, the "your" emoticon and message-box variables are pointed at the
        // mine-side views. The emoticon block and the final visibility check at the end of the
        // bubble code then act on the side that will be shown.
        if (chat.UID.equals(app.sessionManager.getUserUuid())) {
            emoticonView_your = emoticonView;
            msg_new_box_your = msg_new_box;
        }

        // Segment 0 is the message text and segment 2 is a JSON array of invite entries. For
        // example, "hi:‡:x:‡:[...]" gives {"hi", "x", "[...]"}. String.split drops trailing empty
        // segments, so a CONTENTS made only of separators gives an empty array.
        String[] str = chat.CONTENTS.split(":‡:");
        // Kept whole because extension mode uses all of CONTENTS as the message text, both for
        // display and for search.
        String nmcString = chat.CONTENTS;
        // One catch covers bad JSON, missing keys and a missing invite array. Any of these is
        // logged, and the notice and invitee line stay empty while the rest of the row is still
        // drawn.
        try {
            JSONArray mArray = null;
            // In extension mode the array comes from the "invite" key of NMC_EXTENSION. If that
            // key is absent, getJSONArray throws and the catch below takes over.
            if (useExtension.equals("Y")) {
                mArray = new JSONObject(chat.NMC_EXTENSION).getJSONArray("invite");
            }

            // The test depends on the mode. Extension mode needs at least one invite entry, and
            // legacy mode needs a third segment. For example, "hi:‡:x" has only two segments, so
            // nothing is parsed.
            if (useExtension.equals("Y") ? mArray.length() > 0 : str.length > 2) {

                if (!useExtension.equals("Y")) {
                    mArray = new JSONArray(str[2]);

                }

                // Each entry carries a type under "t". Type "S" fills the notice line from its
                // "n", and every other type adds an invitee built from "i" and "n". If several "S"
                // entries appear, the last one's text remains.
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject obj = mArray.getJSONObject(i);
                    String type = obj.getString("t");

                    if (type.equals("S")) {
                        String contents = mContext.getResources().getString(R.string.string_inviterow_make_content);
                        contents = String.format(contents, obj.getString("n"));
                        chatContents.setText(contents);
                    } else {
                        // Only the uuid and nickname are set on these beans, and they feed the
                        // invitee line below.
                        UserInfo userInfoBean = new UserInfo();
                        userInfoBean.NUR_UUID = obj.getString("i");
                        userInfoBean.NUR_NIC = obj.getString("n");
                        mInviteUserList.add(userInfoBean);
                    }
                }

                // With several invitees, only the first nickname is named, plus a count of the
                // rest. For example, three invitees give (first nickname, 2). A single invitee
                // uses the one-name string. With none, userInfo stays empty.
                if (mInviteUserList.size() > 1) {
                    String contents = mContext.getResources().getString(R.string.string_inviterow_make_userinfo);
                    contents = String.format(contents, mInviteUserList.get(0).NUR_NIC, mInviteUserList.size() - 1);
                    userInfo.setText(contents);
                } else if (mInviteUserList.size() == 1) {
                    String contents = mContext.getResources().getString(R.string.string_inviterow_make_userinfo_1);
                    contents = String.format(contents, mInviteUserList.get(0).NUR_NIC);
                    userInfo.setText(contents);
                }
            }
        } catch (Exception exception) {
            NSBLog.Exception(exception);
        }

        // The notice date uses the short chat format, unlike the bubble date, which search or
        // selection may switch to the detailed format.
        chatRegdate.setText(NSBStringUtil.makeChatRegdateString(chat.REGDATE));

        // Decides whether any bubble is drawn at all. In legacy mode an empty first segment or no
        // segments means no message. For example, ":‡:x:‡:[...]" splits to an empty str[0], so
        // both bubbles are hidden.
        boolean isMsg = false;
        if (useExtension.equals("Y")) {
            // The three tests are joined with &&, and NMC_EXTENSION.equals("") being true rules
            // out NMC_EXTENSION == null. So whenever this check completes, isMsg becomes true, and
            // the emoticon and text checks below decide what stays visible.
            if (nmcString.length() < 1 && chat.NMC_EXTENSION.equals("") && chat.NMC_EXTENSION == null) {
                isMsg = false;
            } else {
                isMsg = true;
            }
        } else {
            if (str.length < 1 || str[0].length() < 1) {
                isMsg = false;
            } else {
                isMsg = true;
            }
        }


        // Without a message only the invite notice remains. Both bubble containers are hidden so
        // that a reused view shows nothing from an earlier chat.
        if (!isMsg) {
            chatMine.setVisibility(View.GONE);
            chatTalk.setVisibility(View.GONE);
        } else {
            // 이모티콘 처리
            try {
                // Only extension mode reads emoticons. In legacy mode the emoticon and message-box
                // views keep the visibility they already had.
                if (useExtension.equals("Y")) {

                    if (!chat.NMC_EXTENSION.equals("") && chat.NMC_EXTENSION != null) {
                        JSONObject mJson = new JSONObject(chat.NMC_EXTENSION);


                        // An extension without "type", or with a type other than "emoticon", hides
                        // the emoticon view.
                        if (mJson.has("type")) {
                            String type = mJson.getString("type");
                            if (type.equals("emoticon")) {
                                emoticonView_your.setVisibility(View.VISIBLE);
                                JSONObject data = mJson.getJSONObject("data");
                                // The image path is built as "view/" + lowercased group + "/" +
                                // name. For example, group "Smile" and name "01" give
                                // "view/smile/01". chat.CODE is passed along with the target view.
                                RxImageView.emotiImg(mContext, emoticonView_your, chat.CODE).call("view/" + data.getString("group").toLowerCase() + "/" + data.getString("name") + "");

                                // emoticonView_your is reassigned earlier, so it is not
                                // effectively final and a lambda cannot capture it. This final
                                // copy lets the click listener reload the same emoticon into the
                                // same view.
                                ImageView emoticonTarget = emoticonView_your;
                                emoticonView_your.setOnClickListener(v -> {
                                    try {
                                        RxImageView.emotiImg(mContext, emoticonTarget, chat.CODE).call("view/" + data.getString("group").toLowerCase() + "/" + data.getString("name") + "");
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }

                                });
                            } else {
                                emoticonView_your.setVisibility(View.GONE);
                            }

                        } else {
                            emoticonView_your.setVisibility(View.GONE);
                        }



                        // The text box shows only when CONTENTS has non-whitespace characters, so
                        // an emoticon-only chat shows just the image.
                        if (!chat.CONTENTS.trim().isEmpty()) {
                            msg_new_box_your.setVisibility(View.VISIBLE);
                        } else {
                            msg_new_box_your.setVisibility(View.GONE);
                        }

                        // If there is neither an emoticon nor text, both bubbles are hidden here.
                        // The side selection below makes one visible again, which is why the same
                        // test runs once more after it.
                        if (emoticonView_your.getVisibility() == View.GONE && msg_new_box_your.getVisibility() == View.GONE) {
                            chatMine.setVisibility(View.GONE);
                            chatTalk.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Own message: the mine bubble shows and the other side hides. Font color, read count,
            // filter notice and preview all target the my_* views.
            if (chat.UID.equals(app.sessionManager.getUserUuid())) {
                chatMine.setVisibility(View.VISIBLE);
                chatTalk.setVisibility(View.GONE);

                // With no FONTCOLOR set, the "L" type uses "#333399" and the other types use the
                // platform black. A set value must be a string Color.parseColor accepts, such as
                // "#RRGGBB".
                if (chat.FONTCOLOR.isEmpty()) {
                    if ("L".equals(PermissionUtil.getChatReadCountType(mContext))) {
                        chatContentsMine.setTextColor(Color.parseColor("#333399"));
                    } else {
                        chatContentsMine.setTextColor(mContext.getResources().getColor(android.R.color.black));
                    }
                } else {
                    chatContentsMine.setTextColor(Color.parseColor(chat.FONTCOLOR));
                }

                // The displayed text is the whole CONTENTS in extension mode and the first segment
                // otherwise. Reaching here in legacy mode means isMsg was true, so str[0] exists.
                String strTemp = useExtension.equals("Y") ? nmcString : str[0];

                // LONGTEXT_YN "Y" shows the "view all" link. Its click listener is set either way,
                // but the link can only be tapped while visible.
                if ("Y".equals(chat.LONGTEXT_YN)){
                    myMoreContentText.setText(R.string.all_view_text);
                    myMoreContent.setVisibility(View.VISIBLE);
                }else {
                    myMoreContent.setVisibility(View.GONE);
                }

                // Opens the detail screen with this chat's code and scode as extras. The listener
                // is replaced on every binding, so a reused view opens the current chat.
                myMoreContent.setOnClickListener(view1 -> {
                    Intent intent = new Intent(mContext, MsgDetailActivity.class);
                    intent.putExtra("code", chat.CODE);
                    intent.putExtra("scode", chat.SCODE);
                    mContext.startActivity(intent);
                });

                // Emoticon codes in the text are replaced before Linkify, so URL spans are added
                // on top of the emoticon-processed text.
                chatContentsMine.setText(EmoticonUtils.replaceEmoticon(mContext, new SpannableString(strTemp)));

                // Caps the bubble text at 2.5/4 of the screen width. For example, a 1080 px wide
                // screen gives (int)(1080 * 2.5 / 4.0) = 675 px.
                chatContentsMine.setMaxWidth((int) ((double) mContext.getResources().getDisplayMetrics().widthPixels * 2.5 / 4.0));
                Linkify.addLinks(chatContentsMine, Linkify.WEB_URLS);
                // An unsent chat shows the "sending" label instead of any read count.
                if (chat.isSended) {
                    // "L" type compares READ_COUNT with the chat's user count minus one, read from
                    // ChatActivity. For example, with 5 users a READ_COUNT of "4" shows only the
                    // label string and hides the number, "0" hides both, and any other value shows
                    // both.
                    if ("L".equals(PermissionUtil.getChatReadCountType(mContext))) {

                        if (chat.READ_COUNT.equals(String.valueOf(((ChatActivity) mContext).getUserCount() - 1))) {
                            chatCountMineStr.setVisibility(View.VISIBLE);
                            chatCountMine.setVisibility(View.GONE);
                            chatCountMine.setText(chat.READ_COUNT);
                        } else {
                            if (chat.READ_COUNT.equals("0")) {
                                chatCountMineStr.setVisibility(View.GONE);
                                chatCountMine.setVisibility(View.GONE);
                            } else {
                                chatCountMineStr.setVisibility(View.VISIBLE);
                                chatCountMine.setVisibility(View.VISIBLE);
                                chatCountMine.setText(chat.READ_COUNT);
                            }
                        }
                    } else if ("K".equals(PermissionUtil.getChatReadCountType(mContext))) {
                        chatCountMineStr.setVisibility(View.GONE);
                        if (chat.READ_COUNT.equals("0")) {
                            chatCountMine.setVisibility(View.GONE);
                        } else {
                            chatCountMine.setVisibility(View.VISIBLE);
                            chatCountMine.setText(chat.READ_COUNT);
                        }
                    } else {
                        chatCountMineStr.setVisibility(View.GONE);
                        if (chat.READ_COUNT.equals("0")) {
                            chatCountMine.setVisibility(View.GONE);
                        } else {
                            chatCountMine.setVisibility(View.VISIBLE);
                            chatCountMine.setText(chat.READ_COUNT);
                        }
                    }
                } else {
                    chatCountMineStr.setVisibility(View.GONE);
                    chatCountMine.setVisibility(View.VISIBLE);
                    chatCountMine.setText(NSBStringUtil.getStringResource(mContext, R.string.string_sending));
                }

                // An empty CHAR_FILTER hides the notice. Otherwise the notice lists the filtered
                // words in parentheses.
                if (chat.CHAR_FILTER.isEmpty()) {
                    tvFilterMine.setVisibility(View.GONE);
                } else {
                    // Newlines become commas and the last character is dropped. For example,
                    // "foo\nbar\n" becomes "foo,bar," and then "foo,bar". An empty string never
                    // reaches here, because isEmpty() was checked first.
                    String filters = chat.CHAR_FILTER.replace("\n", ",");
                    tvFilterMine.setText("해당 메시지에 금칙어가 포함되어 있습니다.\n(" + filters.substring(0, filters.length() - 1) + ")");
                    tvFilterMine.setVisibility(View.VISIBLE);
                }

                // Set here with the short format. The search and selection code at the end may
                // overwrite it with the detailed format.
                chatRegdateMine.setText(NSBStringUtil.makeChatRegdateString(chat.REGDATE));

                chatContentsMine.bringToFront();

                // The tag marks which chat this preview area currently belongs to. An async
                // preview callback compares it with its own chat's CODE before touching the views,
                // because a reused row may by then show a different chat.
                previewArea.setTag(R.id.preview_area, chat.CODE);
                // Each binding starts with the preview hidden and the loading indicator set
                // visible. The branches below turn the preview on or the indicator off.
                previewArea.setVisibility(View.GONE);
                previewImageUrl.setVisibility(View.GONE);
                previewTextArea.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);

                // Link previews are drawn only when the OGP setting allows them. Otherwise the
                // preview area stays hidden from the reset above.
                if (PermissionUtil.getOgpUse(mContext)) {
                    // 220 dp in pixels. At a display density of 3.0 this is 660 px.
                    int previewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220,
                            mContext.getResources().getDisplayMetrics());

                    // An empty result from UrlHtml skips all preview work for this message.
                    String html = EZMaruApplication.UrlHtml(useExtension.equals("Y") ? nmcString : str[0]);


                    if (!"".equals(html)) {
                        // An empty SITE_URL means no preview result is cached on this chat yet.
                        // SITE_VIEW then selects the path: "Y" and "N" show no preview, and any
                        // other value starts a fetch. A non-empty SITE_URL goes to the cached
                        // branch further down.
                        if ("".equals(chat.SITE_URL)) {
                            // The area is sized for an image preview before any fetch, so the
                            // loading state takes the full preview height.
                            previewArea.getLayoutParams().height = previewHeight;

                            // SITE_VIEW is set to "Y" after a successful fetch and to "N" after a
                            // failed one. Either value means a fetch already ran and found no
                            // usable URL, so no new request is made.
                            if ("Y".equals(chat.SITE_VIEW) || "N".equals(chat.SITE_VIEW)) {
                                loading.setVisibility(View.GONE);
                            } else {

                                previewArea.setVisibility(View.VISIBLE);

                                // EZMaruApplication.ogpMsgCode is static and holds the code of the
                                // last chat a fetch was started for. Setting it before the request
                                // keeps repeated getView calls for the same chat, which are common
                                // during scrolling, from sending duplicate requests. A new fetch
                                // for this chat can start only after another chat's fetch has
                                // replaced the code.
                                if (!EZMaruApplication.ogpMsgCode.equals(chat.CODE)) {
                                    EZMaruApplication.ogpMsgCode = chat.CODE;

                                    // The callbacks capture this binding's views and the shared
                                    // chat. Results always go into the chat, but the views are
                                    // touched only while the tag still matches.
                                    app.taskManager.OgpInfoGetUrl(mContext, html, new JsonHttpResponseHandler() {
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                            // All SITE_* fields are cleared and SITE_VIEW set to
                                            // "Y" before reading, so keys missing from the
                                            // response end up empty. A later getView then uses the
                                            // cached branch if SITE_URL was filled, and the
                                            // no-fetch branch if it was not.
                                            try {
                                                chat.SITE_TITLE = "";
                                                chat.SITE_DESCRIPTION = "";
                                                chat.SITE_IMAGE = "";
                                                chat.SITE_URL = "";
                                                chat.SITE_VIEW = "Y";

                                                // org.json's getString returns the text "null" for a
                                                // JSON null value, so these checks skip null values
                                                // as well as absent keys.
                                                if (response.has("title") && !"null".equals(response.getString("title"))) {
                                                    chat.SITE_TITLE = response.getString("title");
                                                }
                                                if (response.has("description") && !"null".equals(response.getString("description"))) {
                                                    chat.SITE_DESCRIPTION = response.getString("description");
                                                }
                                                // Only the first image's "url" is used. An empty
                                                // images array makes getJSONObject(0) throw, and the
                                                // catch then leaves the fields filled up to this
                                                // point with SITE_VIEW at "Y", without calling
                                                // PreSiteUrl.
                                                if (response.has("images") && !"null".equals(response.getString("images"))) {
                                                    if (response.getJSONArray("images").getJSONObject(0).has("url")) {
                                                        chat.SITE_IMAGE = response.getJSONArray("images").getJSONObject(0).getString("url");
                                                    }
                                                }
                                                if (response.has("url") && !"null".equals(response.getString("url"))) {
                                                    chat.SITE_URL = response.getString("url");
                                                }

                                                // The view now belongs to another chat. The result
                                                // is kept in the chat and sent to PreSiteUrl when a
                                                // title was found, but no view is changed.
                                                if (!chat.CODE.equals(previewArea.getTag(R.id.preview_area))) {
                                                    if (!"".equals(chat.SITE_TITLE.trim())) {
                                                        app.taskManager.PreSiteUrl(mContext, chat, preSiteUrlHandler);
                                                    }
                                                    return;
                                                }

                                                // A preview is shown only when a title was found.
                                                // Otherwise the whole preview area is hidden.
                                                if (!"".equals(chat.SITE_TITLE.trim())) {
                                                    previewTitle.setText(chat.SITE_TITLE);
                                                    previewUrl.setText(chat.SITE_URL);
                                                    previewDescription.setText(chat.SITE_DESCRIPTION);
                                                    // A blank description is replaced by a fixed prompt
                                                    // text, so the text box is never empty.
                                                    if ("".equals(chat.SITE_DESCRIPTION.trim())) {
                                                        previewDescription.setText("여기를 눌러 링크를 확인하세요.");
                                                    }

                                                    // preview, url 가져온 것이 없으면 텍스트 박스 중간에 여기를 누르라는 text 표시
                                                    // preview 영역을 밖에 표시 안하고 url preview 영역을 이미지 크기로 해 안에 모아둔다.
                                                    // url preview 영역을 프로그램적으로 컨트롤 한다.(layoutparams.height)
                                                    if ("".equals(chat.SITE_IMAGE.trim())) {
                                                        if ("".equals(chat.SITE_TITLE)) {
                                                            previewTitle.setText("미리보기가 없습니다.");
                                                        }

                                                        // With no image, the area shrinks to 70 dp and holds
                                                        // only the text block.
                                                        previewImageUrl.setVisibility(View.GONE);

                                                        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
                                                                mContext.getResources().getDisplayMetrics());
                                                        previewArea.getLayoutParams().height = height;
                                                    } else {
                                                        // Loads the site image center-cropped, with a 10%
                                                        // size thumbnail first and the empty_photo drawable
                                                        // on error. The disk cache keeps both source and
                                                        // transformed images.
                                                        Glide.with(mContext).load(chat.SITE_IMAGE)
                                                                .apply(
                                                                        new RequestOptions().centerCrop().error(R.drawable.empty_photo)
                                                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                                ).thumbnail(0.1f).into(previewImageUrl);
                                                        previewImageUrl.setVisibility(View.VISIBLE);

                                                        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220,
                                                                mContext.getResources().getDisplayMetrics());
                                                        previewArea.getLayoutParams().height = height;
                                                    }

                                                    previewArea.setVisibility(View.VISIBLE);
                                                    previewTextArea.setVisibility(View.VISIBLE);

                                                    // Tapping the preview opens SITE_URL with
                                                    // ACTION_VIEW. SITE_URL is read when the tap
                                                    // happens, not when the listener is set.
                                                    previewArea.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(chat.SITE_URL));
                                                            mContext.startActivity(intent);
                                                        }
                                                    });
                                                    // Sends the filled preview fields of the chat on
                                                    // through PreSiteUrl. Only a server error produces
                                                    // visible feedback, through preSiteUrlHandler.
                                                    app.taskManager.PreSiteUrl(mContext, chat, preSiteUrlHandler);
                                                } else {
                                                    previewArea.setVisibility(View.GONE);
                                                    previewImageUrl.setVisibility(View.GONE);
                                                    previewTextArea.setVisibility(View.GONE);
                                                }
                                                // The loading indicator is hidden on both the shown
                                                // and the hidden path, but only when parsing reached
                                                // this point.
                                                loading.setVisibility(View.GONE);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // On failure the views are cleared only if they still
                                        // belong to this chat. The chat itself is always marked.
                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                                            try {
                                                if (chat.CODE.equals(previewArea.getTag(R.id.preview_area))) {
                                                    loading.setVisibility(View.GONE);
                                                    previewArea.setVisibility(View.GONE);
                                                    previewImageUrl.setVisibility(View.GONE);
                                                    previewTextArea.setVisibility(View.GONE);
                                                }

                                                // SITE_VIEW "N" stops later bindings from retrying
                                                // through the branch that checks for "Y" or "N". The
                                                // cleared fields are still passed to PreSiteUrl.
                                                chat.SITE_TITLE = "";
                                                chat.SITE_DESCRIPTION = "";
                                                chat.SITE_IMAGE = "";
                                                chat.SITE_URL = "";
                                                chat.SITE_VIEW = "N";
                                                app.taskManager.PreSiteUrl(mContext, chat, preSiteUrlHandler);
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                        else {
                            // Cached branch: SITE_URL is already known, so the preview is drawn
                            // from the chat's fields with no network call.
                            previewTitle.setText(chat.SITE_TITLE);
                            previewUrl.setText(chat.SITE_URL);
                            previewDescription.setText(chat.SITE_DESCRIPTION);
                            if ("".equals(chat.SITE_DESCRIPTION.trim())) {
                                previewDescription.setText("여기를 눌러 링크를 확인하세요.");
                            }

                            // preview, url 가져온 것이 없으면 텍스트 박스 중간에 여기를 누르라는 text 표시
                            // preview 영역을 밖에 표시 안하고 url preview 영역을 이미지 크기로 해 안에 모아둔다.
                            // url preview 영역을 프로그램적으로 컨트롤 한다.(layoutparams.height)
                            if ("".equals(chat.SITE_IMAGE.trim())) {
                                // previewHeight is reused here for the 70 dp text-only size. At a
                                // density of 3.0 that is 210 px, against 660 px with an image.
                                previewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
                                        mContext.getResources().getDisplayMetrics());
                                previewArea.getLayoutParams().height = previewHeight;
                                if ("".equals(chat.SITE_TITLE)) {
                                    previewTitle.setText("미리보기가 없습니다.");
                                }

                                previewImageUrl.setVisibility(View.GONE);
                            } else {
                                // With an image the area keeps the 220 dp computed above.
                                previewArea.getLayoutParams().height = previewHeight;



                                Glide.with(mContext).load(chat.SITE_IMAGE)
                                        .apply(
                                                new RequestOptions().centerCrop().error(R.drawable.empty_photo)
                                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        ).thumbnail(0.1f).into(previewImageUrl);
                                previewImageUrl.setVisibility(View.VISIBLE);
                            }

                            // Unlike the fetch path, the cached path always shows the text block,
                            // even when SITE_TITLE is empty; then the title line reads "no
                            // preview".
                            loading.setVisibility(View.GONE);
                            previewArea.setVisibility(View.VISIBLE);
                            previewTextArea.setVisibility(View.VISIBLE);

                            previewArea.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(chat.SITE_URL));
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                    }
                }
            } else {
                // Another user's message: the left bubble shows with the sender's picture,
                // nickname and grade, plus read count and preview on the your_* views.
                chatMine.setVisibility(View.GONE);
                chatTalk.setVisibility(View.VISIBLE);

                userImage.setUserImage(mContext, chat.UID, chat.THUMB_PIC);

                chatNameTalk.mTvUserName.setText(chat.NIC);
                // An empty GRADE hides the grade label, so a reused view never keeps an earlier
                // sender's grade.
                if (!chat.GRADE.isEmpty()) {
                    chatNameTalk.mTvUserGrade.setVisibility(View.VISIBLE);
                    chatNameTalk.mTvUserGrade.setText(chat.GRADE);
                } else {
                    chatNameTalk.mTvUserGrade.setVisibility(View.GONE);
                }
                chatRegdateTalk.setText(NSBStringUtil.makeChatRegdateString(chat.REGDATE));
                // Same read-count rules as the own bubble, including the ChatActivity user-count
                // comparison for "L", but without the sent/sending check.
                if ("L".equals(PermissionUtil.getChatReadCountType(mContext))) {
                    if (chat.READ_COUNT.equals(String.valueOf(((ChatActivity) mContext).getUserCount() - 1))) {
                        chatCountTalkStr.setVisibility(View.VISIBLE);
                        chatCountTalk.setVisibility(View.GONE);
                        chatCountTalk.setText(chat.READ_COUNT);
                    } else {
                        if (chat.READ_COUNT.equals("0")) {
                            chatCountTalkStr.setVisibility(View.GONE);
                            chatCountTalk.setVisibility(View.GONE);
                        } else {
                            chatCountTalkStr.setVisibility(View.VISIBLE);
                            chatCountTalk.setVisibility(View.VISIBLE);
                            chatCountTalk.setText(chat.READ_COUNT);
                        }
                    }
                } else if ("K".equals(PermissionUtil.getChatReadCountType(mContext))) {
                    chatCountTalkStr.setVisibility(View.GONE);
                    if (chat.READ_COUNT.equals("0")) {
                        chatCountTalk.setVisibility(View.GONE);
                    } else {
                        chatCountTalk.setVisibility(View.VISIBLE);
                        chatCountTalk.setText(chat.READ_COUNT);
                    }
                } else {
                    chatCountTalkStr.setVisibility(View.GONE);
                    if (chat.READ_COUNT.equals("0")) {
                        chatCountTalk.setVisibility(View.GONE);
                    } else {
                        chatCountTalk.setVisibility(View.VISIBLE);
                        chatCountTalk.setText(chat.READ_COUNT);
                    }
                }
                // Same font color rule as the own bubble: "#333399" for "L", black for other
                // types, or the parsed FONTCOLOR.
                if (chat.FONTCOLOR.isEmpty()) {
                    if ("L".equals(PermissionUtil.getChatReadCountType(mContext))) {
                        chatContentsTalk.setTextColor(Color.parseColor("#333399"));
                    } else {
                        chatContentsTalk.setTextColor(mContext.getResources().getColor(android.R.color.black));
                    }
                } else {
                    chatContentsTalk.setTextColor(Color.parseColor(chat.FONTCOLOR));
                }

                // Same filter notice format as the own bubble: newlines turned into commas, with
                // the last character dropped.
                if (chat.CHAR_FILTER.isEmpty()) {
                    tvFilterTalk.setVisibility(View.GONE);
                } else {
                    String filters = chat.CHAR_FILTER.replace("\n", ",");
                    tvFilterTalk.setText("해당 메시지에 금칙어가 포함되어 있습니다.\n(" + filters.substring(0, filters.length() - 1) + ")");
                    tvFilterTalk.setVisibility(View.VISIBLE);
                }

                // As on the own side, extension mode shows the whole CONTENTS and legacy mode
                // shows str[0].
                String strTemp = useExtension.equals("Y") ? nmcString : str[0];
                if ("Y".equals(chat.LONGTEXT_YN)){
                    yourMoreContentText.setText(R.string.all_view_text);
                    yourMoreContent.setVisibility(View.VISIBLE);
                }else {
                    yourMoreContent.setVisibility(View.GONE);
                }

                yourMoreContent.setOnClickListener(view1 -> {
                    Intent intent = new Intent(mContext, MsgDetailActivity.class);
                    intent.putExtra("code", chat.CODE);
                    intent.putExtra("scode", chat.SCODE);
                    mContext.startActivity(intent);
                });

                // Here bringToFront runs before setText, the reverse of the own bubble.
                chatContentsTalk.bringToFront();
                chatContentsTalk.setText(EmoticonUtils.replaceEmoticon(mContext, new SpannableString(strTemp)));
                chatContentsTalk.setMaxWidth((int) ((double) mContext.getResources().getDisplayMetrics().widthPixels * 2.5 / 4.0));
                Linkify.addLinks(chatContentsTalk, Linkify.WEB_URLS);

                // The preview on this side is tagged under the preview_area_your id, and its
                // callbacks compare against that same key.
                previewAreaTalk.setTag(R.id.preview_area_your, chat.CODE);
                previewAreaTalk.setVisibility(View.GONE);
                previewImageUrlTalk.setVisibility(View.GONE);
                previewTextAreaTalk.setVisibility(View.GONE);
                loadingTalk.setVisibility(View.VISIBLE);

                // This mirrors the own-side preview flow. The differences follow the *Talk views
                // and the keys used below.
                if (PermissionUtil.getOgpUse(mContext)) {
                    int previewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220,
                            mContext.getResources().getDisplayMetrics());

                    String html = EZMaruApplication.UrlHtml(useExtension.equals("Y") ? nmcString : str[0]);

                    if (!"".equals(html)) {
                        // The same SITE_URL and SITE_VIEW rules as on the own side decide between
                        // the cached branch, no preview, and a new fetch.
                        if ("".equals(chat.SITE_URL)) {
                            previewAreaTalk.getLayoutParams().height = previewHeight;

                            if ("Y".equals(chat.SITE_VIEW) || "N".equals(chat.SITE_VIEW)) {
                                loadingTalk.setVisibility(View.GONE);
                            } else {

                                previewAreaTalk.setVisibility(View.VISIBLE);

                                // Both bubble sides share the static ogpMsgCode, so a fetch
                                // started from either side blocks a second start for the same chat
                                // code.
                                if (!EZMaruApplication.ogpMsgCode.equals(chat.CODE)) {
                                    EZMaruApplication.ogpMsgCode = chat.CODE;

                                    app.taskManager.OgpInfoGetUrl(mContext, html, new JsonHttpResponseHandler() {
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                            try {
                                                chat.SITE_TITLE = "";
                                                chat.SITE_DESCRIPTION = "";
                                                chat.SITE_IMAGE = "";
                                                chat.SITE_URL = "";
                                                chat.SITE_VIEW = "Y";

                                                if (response.has("title") && !"null".equals(response.getString("title"))) {
                                                    chat.SITE_TITLE = response.getString("title");
                                                }
                                                if (response.has("description") && !"null".equals(response.getString("description"))) {
                                                    chat.SITE_DESCRIPTION = response.getString("description");
                                                }
                                                if (response.has("images") && !"null".equals(response.getString("images"))) {
                                                    if (response.getJSONArray("images").getJSONObject(0).has("url")) {
                                                        chat.SITE_IMAGE = response.getJSONArray("images").getJSONObject(0).getString("url");
                                                    }
                                                }
                                                if (response.has("url") && !"null".equals(response.getString("url"))) {
                                                    chat.SITE_URL = response.getString("url");
                                                }

                                                // On this side both the stale-view check and the
                                                // decision to show use a non-blank SITE_URL, where
                                                // the own side checks SITE_TITLE. A result with a
                                                // URL but no title is therefore shown here, with an
                                                // empty title line.
                                                if (!chat.CODE.equals(previewAreaTalk.getTag(R.id.preview_area_your))) {
                                                    if (!"".equals(chat.SITE_URL.trim())) {
                                                        app.taskManager.PreSiteUrl(mContext, chat, preSiteUrlHandler);
                                                    }
                                                    return;
                                                }

                                                if (!"".equals(chat.SITE_URL.trim())) {
                                                    previewTitleTalk.setText(chat.SITE_TITLE);
                                                    previewUrlTalk.setText(chat.SITE_URL);
                                                    previewDescriptionTalk.setText(chat.SITE_DESCRIPTION);
                                                    if ("".equals(chat.SITE_DESCRIPTION.trim())) {
                                                        previewDescriptionTalk.setText("여기를 눌러 링크를 확인하세요.");
                                                    }

                                                    // preview, url 가져온 것이 없으면 텍스트 박스 중간에 여기를 누르라는 text 표시
                                                    // preview 영역을 밖에 표시 안하고 url preview 영역을 이미지 크기로 해 안에 모아둔다.
                                                    // url preview 영역을 프로그램적으로 컨트롤 한다.(layoutparams.height)
                                                    if ("".equals(chat.SITE_IMAGE.trim())) {
                                                        if ("".equals(chat.SITE_TITLE)) {
                                                            previewTitleTalk.setText("미리보기가 없습니다.");
                                                        }

                                                        previewImageUrlTalk.setVisibility(View.GONE);

                                                        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
                                                                mContext.getResources().getDisplayMetrics());
                                                        previewAreaTalk.getLayoutParams().height = height;
                                                    } else {
                                                        Glide.with(mContext).load(chat.SITE_IMAGE)
                                                                .apply(
                                                                        new RequestOptions().centerCrop().error(R.drawable.empty_photo)
                                                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                                ).thumbnail(0.1f).into(previewImageUrlTalk);
                                                        previewImageUrlTalk.setVisibility(View.VISIBLE);

                                                        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220,
                                                                mContext.getResources().getDisplayMetrics());
                                                        previewAreaTalk.getLayoutParams().height = height;
                                                    }

                                                    previewAreaTalk.setVisibility(View.VISIBLE);
                                                    previewTextAreaTalk.setVisibility(View.VISIBLE);

                                                    previewAreaTalk.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(chat.SITE_URL));
                                                            mContext.startActivity(intent);
                                                        }
                                                    });
                                                    // As on the own side, the filled chat is passed to
                                                    // PreSiteUrl after the preview is drawn.
                                                    app.taskManager.PreSiteUrl(mContext, chat, preSiteUrlHandler);
                                                } else {
                                                    previewAreaTalk.setVisibility(View.GONE);
                                                    previewImageUrlTalk.setVisibility(View.GONE);
                                                    previewTextAreaTalk.setVisibility(View.GONE);
                                                }
                                                loadingTalk.setVisibility(View.GONE);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                                            try {
                                                // The views are cleared only while this area still
                                                // carries the chat's code. SITE_VIEW "N" is always
                                                // written back and sent on.
                                                if (chat.CODE.equals(previewAreaTalk.getTag(R.id.preview_area_your))) {
                                                    loadingTalk.setVisibility(View.GONE);
                                                    previewAreaTalk.setVisibility(View.GONE);
                                                    previewImageUrlTalk.setVisibility(View.GONE);
                                                    previewTextAreaTalk.setVisibility(View.GONE);
                                                }

                                                chat.SITE_TITLE = "";
                                                chat.SITE_DESCRIPTION = "";
                                                chat.SITE_IMAGE = "";
                                                chat.SITE_URL = "";
                                                chat.SITE_VIEW = "N";
                                                app.taskManager.PreSiteUrl(mContext, chat, preSiteUrlHandler);
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                        else {
                            // Cached branch for the other user's bubble, drawn from the chat's
                            // stored SITE_* fields without a request.
                            previewTitleTalk.setText(chat.SITE_TITLE);
                            previewUrlTalk.setText(chat.SITE_URL);
                            previewDescriptionTalk.setText(chat.SITE_DESCRIPTION);
                            if ("".equals(chat.SITE_DESCRIPTION.trim())) {
                                previewDescriptionTalk.setText("여기를 눌러 링크를 확인하세요.");
                            }

                            // preview, url 가져온 것이 없으면 텍스트 박스 중간에 여기를 누르라는 text 표시
                            // preview 영역을 밖에 표시 안하고 url preview 영역을 이미지 크기로 해 안에 모아둔다.
                            // url preview 영역을 프로그램적으로 컨트롤 한다.(layoutparams.height)
                            if ("".equals(chat.SITE_IMAGE.trim())) {
                                // 70 dp when no image was stored; with an image the 220 dp height
                                // stays.
                                previewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
                                        mContext.getResources().getDisplayMetrics());
                                previewAreaTalk.getLayoutParams().height = previewHeight;
                                if ("".equals(chat.SITE_TITLE)) {
                                    previewTitleTalk.setText("미리보기가 없습니다.");
                                }

                                previewImageUrlTalk.setVisibility(View.GONE);
                            } else {
                                previewAreaTalk.getLayoutParams().height = previewHeight;

                                Glide.with(mContext).load(chat.SITE_IMAGE)
                                        .apply(
                                                new RequestOptions().centerCrop().error(R.drawable.empty_photo)
                                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        ).thumbnail(0.1f).into(previewImageUrlTalk);
                                previewImageUrlTalk.setVisibility(View.VISIBLE);
                            }

                            loadingTalk.setVisibility(View.GONE);
                            previewAreaTalk.setVisibility(View.VISIBLE);
                            previewTextAreaTalk.setVisibility(View.VISIBLE);

                            // The tap handler reads SITE_URL at click time.
                            previewAreaTalk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(chat.SITE_URL));
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                    }
                }
            }

            // Runs after the side selection, which sets one bubble visible without checking
            // content. With no emoticon and no text box visible, both bubbles are hidden again.
            // For own messages these variables point at the mine-side views.
            if (emoticonView_your.getVisibility() == View.GONE && msg_new_box_your.getVisibility() == View.GONE) {
                chatMine.setVisibility(View.GONE);
                chatTalk.setVisibility(View.GONE);
            }

        }

        // Picks the text and date views of the side that matches the sender. These are targeted
        // even when isMsg was false and the bubbles are hidden.
        TextView content;
        TextView date;
        if (chat.UID.equals(app.sessionManager.getUserUuid())) {
            content = chatContentsMine;
            date = chatRegdateMine;
        } else {
            content = chatContentsTalk;
            date = chatRegdateTalk;
        }
        // Search highlighting replaces the text set above with the shown message text. Only the first
        // case-insensitive match is marked: white on red when this chat is the current search hit
        // (SEARCH_CONTENT equals CODE), and white on black otherwise.
        if (!"".equals(chat.SEARCHVALUE)) {
            // The highlight text follows the shown text: the whole CONTENTS in extension mode,
            // otherwise str[0], or "" when splitting produced no segments.
            String searchString = useExtension.equals("Y") ? nmcString : str.length > 0 ? str[0] : "";
            // Both strings are lowercased only to find the position. The span is applied to the
            // original text. For example, "Hello World" searched with "world" gives start 6 and
            // end 11.
            int startIndex = searchString.toLowerCase().indexOf(chat.SEARCHVALUE.toLowerCase());
            int endIndex = startIndex + chat.SEARCHVALUE.length();
            // With no match, the text set earlier stays unhighlighted, but the background and date
            // rules below still apply.
            if (startIndex >= 0) {
                String bgColor;
                if(chat.SEARCH_CONTENT.equals(chat.CODE)) {
                    bgColor = "#FF0000";
                }else {
                    bgColor = "#000000";
                }
                // The span is passed through replaceEmoticon before setText, so the highlighted
                // text also gets emoticon processing.
                SpannableString span = new SpannableString(searchString);
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new BackgroundColorSpan(Color.parseColor(bgColor)), startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setText(EmoticonUtils.replaceEmoticon(mContext, span));
            }
            // The chat that is the current search hit gets a yellow text background and the
            // detailed date format. Other chats get the short date and a background of 0, which is
            // fully transparent.
            if(chat.SEARCH_CONTENT.equals(chat.CODE)) {
                content.setBackgroundColor(Color.parseColor("#ffff00"));
                date.setText(NSBStringUtil.makeDetailRegdateString(mContext, chat.REGDATE));
            } else {
                date.setText(NSBStringUtil.makeChatRegdateString(chat.REGDATE));
                content.setBackgroundColor(0);
            }
        } else {
            // Without a search, the detailed date appears only when VER_CHAT_REPLY is "1" and this
            // chat is selected. The background is always reset, so a reused view loses an earlier
            // yellow highlight.
            if (verChatReply.equals("1")) {
                if(chat.selectedCode) {
                    date.setText(NSBStringUtil.makeDetailRegdateString(mContext, chat.REGDATE));
                } else {
                    date.setText(NSBStringUtil.makeChatRegdateString(chat.REGDATE));
                }
            } else {
                date.setText(NSBStringUtil.makeChatRegdateString(chat.REGDATE));
            }
            content.setBackgroundColor(0);
        }

        // Only views from the latest binding are kept. Clearing first stops references from
        // growing when the same row is bound again and again.
        mRecycleList.clear();
        mRecycleList.add(new WeakReference<>(chatContents));
        mRecycleList.add(new WeakReference<>(chatMine));
        mRecycleList.add(new WeakReference<>(chatContentsMine));
        mRecycleList.add(new WeakReference<>(chatCountMine));
        mRecycleList.add(new WeakReference<>(chatRegdateMine));
        mRecycleList.add(new WeakReference<>(bubble));
        mRecycleList.add(new WeakReference<View>(chatTalk));
        mRecycleList.add(new WeakReference<>(userImage));
        mRecycleList.add(new WeakReference<>(chatContentsTalk));
        mRecycleList.add(new WeakReference<>(chatNameTalk));
        mRecycleList.add(new WeakReference<>(chatRegdateTalk));
        mRecycleList.add(new WeakReference<>(chatRegdate));
        mRecycleList.add(new WeakReference<>(tvFilterTalk));
        mRecycleList.add(new WeakReference<>(tvFilterMine));
        mRecycleList.add(new WeakReference<>(myMoreContent));
        mRecycleList.add(new WeakReference<>(myMoreContentText));
        mRecycleList.add(new WeakReference<>(yourMoreContent));
        mRecycleList.add(new WeakReference<>(yourMoreContentText));
        // The same view is returned whether it was inflated or reused. Its contents now reflect
        // this chat.
        return view;
    }

    /**
     * Returns the enum ordinal, so this value follows the declaration order of ChatRowType.
     * Reordering that enum changes the number reported for invite rows.
     */
    @Override
    public int getViewType() {
        return ChatRowType.MESSAGE_INVITE_ROW.ordinal();
    }
}
