/*
 * Builds and binds the chat-list row for a message from another user. getView inflates one of
 * three layouts, chosen by the read-count display type, and then fills it from the wrapped Chat:
 * text, quoted reply, emoticon, search highlight, timestamp, sender name and image, read count,
 * filtered words and link preview. Messages whose UID is "@newboard" or "@calendar" get a "more"
 * button that opens a detail screen and finishes the host screen. Other messages parse
 * NMC_EXTENSION as JSON to choose plain, emoticon or reply rendering. Link previews are fetched
 * once per message code, stored into the Chat's SITE_* fields and reported through
 * preSiteUrlHandler. The Context must be a ChatActivity, because several handlers cast it.
 */
package com.zaltelix.ezmaru.ver2.chat;

import android.app.AlertDialog;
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
import android.view.animation.Animation;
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
import com.zaltelix.ezmaru.ver2.activities.CalendarDetailActivity;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.MsgDetailActivity;
import com.zaltelix.ezmaru.ver2.activities.NoticeNewDetailActivity;
import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.function.ImageFilePredicate;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.BottomProfilePopupView;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;
import com.zaltelix.ezmaru.ver2.ui.Row;
import com.zaltelix.ezmaru.ver2.ui.UserNameView;
import com.zaltelix.ezmaru.ver2.ui.ViewHolder;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row per Chat. The list may hand getView a view that was last bound to another message, so
 * getView sets visibilities and clears listeners explicitly instead of relying on layout defaults.
 */
public class MessageYoursRow implements Row {
    /**
     * Reply feature flag, read from preferences at the start of every getView. The value "1"
     * enables the reply menu items and the quoted-reply box. It is kept in a field because the
     * long-click lambdas read it later, when they build their dialogs.
     */
    private String verChatReply = "";
    private Context mContext;
    private EZMaruApplication app;
    /**
     * The row writes back to this object. The link-preview callbacks fill its SITE_* fields, and
     * the shake animation clears selectedCode, so later binds of the same Chat see those results.
     */
    private final Chat chat;

    /**
     * Weak references to child views from the latest getView. The list is cleared and refilled at
     * the end of each bind, so recycle only reaches the current children and does not keep views
     * alive after the list drops them.
     */
    private List<WeakReference<View>> mRecycleList;

    /**
     * The Context is stored as given and is later cast to ChatActivity for replies, copying,
     * notices, scrolling to the original message and finishing the screen.
     */
    public MessageYoursRow(Context context, Chat chat) {
        this.mContext = context;
        this.chat = chat;
        this.app = EZMaruApplication.getInstance();
        this.mRecycleList = new ArrayList<>();
    }

    @Override
    public void recycle() {
        // Passes each remembered child view to RecycleUtils.recursiveRecycle. An entry whose view
        // has already been collected yields null from get(), and that null is passed through as it
        // is.
        for(WeakReference<View> view : mRecycleList) {
            RecycleUtils.recursiveRecycle(view.get());
        }
    }

    /**
     * Binds the Chat to a reused or new view and returns it. Visibility is decided per area in
     * order: the system-message branches, the extension-driven body, the text, colour, search and
     * date, the sender, the read count, the filter notice, the link preview and finally the shake
     * animation.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // The read-count type is checked only when a view is inflated: "L" and "K" pick their own
        // layouts and any other value picks the default one. A reused convertView keeps the layout
        // it was first inflated with.
        if (view == null) {
            String type = PermissionUtil.getChatReadCountType(mContext);

            if ("L".equals(type)){
                view = LayoutInflater.from(mContext).inflate(R.layout.view_chat_yourmsg_line, null);
            } else if ("K".equals(type)){
                view = LayoutInflater.from(mContext).inflate(R.layout.view_chat_yourmsg_kakao, null);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.view_chat_yourmsg, null);
            }
        }

        // Re-read on every bind so a preference change takes effect on the next redraw without
        // recreating rows.
        verChatReply = PreferenceUtil.getPrefString(mContext, "VER_CHAT_REPLY" ,"");

        final TextView contents = (TextView) ViewHolder.get(view, R.id.your_contents);
        final TextView readCountLeft = (TextView) ViewHolder.get(view, R.id.readCountLeft);
        final TextView readCountStrLeft = (TextView) ViewHolder.get(view, R.id.readCountStrLeft);
        final TextView regdate = (TextView) ViewHolder.get(view, R.id.your_regdate);
        final NSBUserImageView userImage = (NSBUserImageView) ViewHolder.get(view, R.id.your_userImage);
        final UserNameView userName = (UserNameView) ViewHolder.get(view, R.id.your_userNameShort);
        final TextView tvFilter = (TextView) ViewHolder.get(view, R.id.your_tvFilter);

        final RelativeLayout preview_area = (RelativeLayout) ViewHolder.get(view, R.id.preview_area_your);
        final ImageView preview_image = (ImageView) ViewHolder.get(view, R.id.preview_imageurl_your);
        final TextView preview_title = (TextView) ViewHolder.get(view, R.id.preview_title_your);
        final TextView preview_description = (TextView) ViewHolder.get(view, R.id.preview_description_your);
        final TextView preview_url = (TextView) ViewHolder.get(view, R.id.preview_url_your);
        final LinearLayout preview_text_area = (LinearLayout) ViewHolder.get(view, R.id.preview_text_area_your);
        final ProgressBar preview_loading = (ProgressBar) ViewHolder.get(view, R.id.loading_your);

        // Caps the bubble at half the screen width: 2.5/5.0 is 0.5, so a 1080 px wide display
        // gives 540 px.
        contents.setMaxWidth((int)(mContext.getResources().getDisplayMetrics().widthPixels*2.5/5.0));
        //더 본내용 보여주기
        final TextView your_moreContentText = (TextView) ViewHolder.get(view, R.id.your_moreContentText);
        final LinearLayout your_moreContent = (LinearLayout) ViewHolder.get(view, R.id.your_moreContent);

        //메세지박스 (답장 네모 나오는 layout)
        final LinearLayout msg_box = (LinearLayout) ViewHolder.get(view, R.id.msg_box);
        //메세지박스 new 입력영역
        final LinearLayout msg_box_new = (LinearLayout) ViewHolder.get(view, R.id.msg_new_box_your);

        //이모티콘 이미지
        final ImageView emoticonView = (ImageView) ViewHolder.get(view,R.id.emoticonView_your);

        //원문 답장 받은내용 있을때 보여줄 layout
        LinearLayout ori_reply_box = (LinearLayout) ViewHolder.get(view, R.id.ori_reply_box);
        TextView ori_contents = (TextView) ViewHolder.get(view, R.id.ori_your_contents);

        // The quoted original uses the same half-width cap and a single line, and file names set
        // below are also held to one line.
        ori_contents.setMaxWidth((int)(mContext.getResources().getDisplayMetrics().widthPixels*2.5/5.0));
        ori_contents.setMaxLines(1);

        TextView ori_receive_name = (TextView) ViewHolder.get(view,R.id.ori_your_receive_name);
        ImageView ori_reply_file_image = (ImageView) ViewHolder.get(view, R.id.ori_your_reply_file_image);
        ImageView emoticonReplyView = (ImageView) ViewHolder.get(view, R.id.emoticonReplyView);
        LinearLayout ori_reply_line = (LinearLayout) ViewHolder.get(view, R.id.ori_reply_line);
        RelativeLayout emoticonReplyViewArea = (RelativeLayout) ViewHolder.get(view, R.id.emoticonReplyViewArea);

        final LinearLayout yours = (LinearLayout) ViewHolder.get(view, R.id.yours);

        // Clears handlers and restores text visibility first, so a view that last showed an
        // emoticon or reply message does not keep that message's listeners.
        contents.setOnLongClickListener(null);
        emoticonView.setOnClickListener(null);
        emoticonView.setOnLongClickListener(null);
        contents.setVisibility(View.VISIBLE);

        // 공지사항 관련 처리
        if(chat.UID.equals("@newboard")) {
            // Notice messages show a detail button. Its click handler reads the target notice from
            // the URL-decoded extension JSON.
            your_moreContentText.setText(R.string.notice_detail_view_text);

            your_moreContent.setVisibility(View.VISIBLE);
            your_moreContent.setOnClickListener(v -> {
                String cCode = "";
                String name = "";
                String code = "";

                try {
                    // Here NMC_EXTENSION is URL-decoded as UTF-8 before parsing, whereas the
                    // generic branch below parses it raw. If decoding or parsing fails, all three
                    // values stay "" and nothing opens.
                    JSONObject json = new JSONObject(URLDecoder.decode(chat.NMC_EXTENSION, "UTF-8"));
                    cCode = json.getJSONObject("data").getString("cCode");
                    name = json.getJSONObject("data").getString("name");
                    code = json.getJSONObject("data").getString("code");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // getString throws when a key is missing, and cCode and name are read before code.
                // A non-empty code therefore means all three values were read from data.
                if(!"".equals(code)) {
                    Intent intentNoticeDetail = new Intent(mContext, NoticeNewDetailActivity.class);
                    // The new-task flag allows starting from any Context. The cast then finishes
                    // ChatActivity, so the chat screen closes once the notice detail opens.
                    intentNoticeDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentNoticeDetail.putExtra("noticeCode", cCode);
                    intentNoticeDetail.putExtra("noticeName", name);
                    intentNoticeDetail.putExtra("itemCode", code);
                    intentNoticeDetail.putExtra("accessPath", "chat");
                    mContext.startActivity(intentNoticeDetail);

                    ((ChatActivity)mContext).finish();
                }
            });
        } else if(chat.UID.equals("@calendar")) {
            // 일정 메세지는 일정 상세보기로 연결
            your_moreContentText.setText(R.string.all_view_text);
            your_moreContent.setVisibility(View.VISIBLE);
            // Calendar messages delegate to openCalendarDetail, which reads the event key in the
            // same way the notice branch does.
            your_moreContent.setOnClickListener(this::openCalendarDetail);
        } else {
            // NMC_EXTENSION 이 없으면 일반 메세지로 표시
            if(chat.NMC_EXTENSION == null || chat.NMC_EXTENSION.equals("")) {
                emoticonView.setVisibility(View.GONE);
                msg_box_new.setVisibility(View.VISIBLE);
                ori_reply_box.setVisibility(View.GONE);
                ori_reply_file_image.setVisibility(View.GONE);
                emoticonReplyViewArea.setVisibility(View.GONE);
                contents.setVisibility(View.VISIBLE);
                ori_reply_line.setVisibility(View.VISIBLE);

            } else {
                try {
                    // Any JSONException thrown anywhere in this block jumps to the single catch at
                    // its end, which falls back to the plain-text layout.
                    JSONObject nmcExtension = new JSONObject(chat.NMC_EXTENSION);

                    // 답장형태 타입형태 없을 때 처리
                    if(!nmcExtension.has("type")) {
                        emoticonView.setVisibility(View.GONE);
                        msg_box_new.setVisibility(View.VISIBLE);
                        ori_reply_box.setVisibility(View.GONE);
                        ori_reply_file_image.setVisibility(View.GONE);
                        emoticonReplyViewArea.setVisibility(View.GONE);
                        contents.setVisibility(View.VISIBLE);
                        ori_reply_line.setVisibility(View.VISIBLE);

                    } else if(nmcExtension.getString("type").equals("emoticon")){
                        // 메세지가 이모티콘일때.
                        emoticonView.setVisibility(View.VISIBLE);
                        emoticonReplyViewArea.setVisibility(View.GONE);
                        ori_reply_box.setVisibility(View.GONE);

                        //내용이 있는경우 contents visible , gone
                        if(chat.CONTENTS.trim().length()<1) msg_box_new.setVisibility(View.GONE);
                        else {
                            msg_box_new.setVisibility(View.VISIBLE);
                            // The dialog appears only when verChatReply is "1". Item indexes
                            // follow the array order: 0 replies, 1 copies to the clipboard, 2
                            // sends to a notice. Returning false leaves the long press unconsumed.
                            contents.setOnLongClickListener(view1 -> {
                                // 시스템 메세지의 경우에는 다이얼로그 표시하지 않는다.
                                if (chat.UID.startsWith("@")) return false;
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

                                if (verChatReply.equals("1")) {
                                    alertDialogBuilder.setItems(new String[]{
                                                    mContext.getResources().getString(R.string.menu_reply_str)
                                                    , mContext.getResources().getString(R.string.string_clipboardtextview_copy)
                                                    , mContext.getResources().getString(R.string.string_dmail_notice)},
                                            (dialog, which) -> {
                                                if (which == 0) {
                                                    ((ChatActivity) mContext).replyObject = ((ChatActivity) mContext).ChatMsgRely(chat);
                                                } else if (which == 1) {
                                                    ((ChatActivity) mContext).ChatMessageCopyToClipBoard(chat);
                                                } else if (which == 2) {
                                                    ((ChatActivity) mContext).ChatMessageSendToNotice(chat);
                                                }
                                            });
                                    alertDialogBuilder.show();
                                }
                                return false;
                            });
                        }

                        JSONObject nmcExtensionData = nmcExtension.getJSONObject("data");
                        // The image path is "view/" plus the lower-cased group, a slash and the
                        // name. For example, group "Basic" with name "smile" gives
                        // "view/basic/smile".
                        RxImageView.emotiImg(mContext, emoticonView, chat.CODE)
                                .call("view/"+nmcExtensionData.getString("group").toLowerCase()+"/"+nmcExtensionData.getString("name"));

                        // A click issues the same load call again with the same path.
                        emoticonView.setOnClickListener(view2 -> {
                            try {
                                RxImageView.emotiImg(mContext, emoticonView, chat.CODE)
                                        .call("view/"+nmcExtensionData.getString("group").toLowerCase()+"/"+nmcExtensionData.getString("name"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });

                        // An emoticon offers only the reply item, and only when the reply flag is
                        // "1". Messages whose UID starts with "@" never get a dialog.
                        emoticonView.setOnLongClickListener(view3 -> {
                            // 시스템 메세지의 경우에는 다이얼로그 표시하지 않는다.
                            if (chat.UID.startsWith("@")) return false;
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                            if (verChatReply.equals("1")) {
                                alertDialogBuilder.setItems(new String[]{
                                                mContext.getResources().getString(R.string.menu_reply_str)
                                        },
                                        (dialog, which) -> {
                                            if (which == 0) {
                                                ((ChatActivity) mContext).replyObject = ((ChatActivity) mContext).ChatMsgRely(chat);
                                            }
                                        });
                                alertDialogBuilder.show();
                            }
                            return false;
                        });
                    } else {
                        // Typed extensions other than emoticon get the reply layout only when the
                        // reply feature is on; otherwise they fall to the plain branch below.
                        if(verChatReply.equals("1")) {
                            msg_box_new.setVisibility(View.VISIBLE);
                            contents.setVisibility(View.VISIBLE);
                            ori_reply_box.setVisibility(View.VISIBLE);
                            emoticonView.setVisibility(View.GONE);

                            //원문 답장 받은 내용이 있을때
                            if (nmcExtension.getString("type").equals("reply")) {
                                final JSONObject result = nmcExtension.getJSONObject("data");

                                // oriType and oriCode are required. A missing key throws here and
                                // the whole message falls back to the plain layout.
                                String oriTypeResult = result.getString("oriType");
                                String oriCodeResult = result.getString("oriCode");
                                //내용이 파일일때
                                if ("file".equals(oriTypeResult)) {
                                    ori_reply_file_image.setVisibility(View.VISIBLE);

                                    JSONObject oriExtResult = result.getJSONObject("oriExt").getJSONObject("data");
                                    // 받은 확장자명

                                    String extension = CommonUtil.getExtension(oriExtResult.getString("name"));
                                    ImageFilePredicate imageFilePredicate = new ImageFilePredicate();

                                    if (imageFilePredicate.test(extension)) {
                                        RxImageView.attachImg(mContext, ori_reply_file_image).call(oriExtResult.getString("path"));
                                        ori_contents.setText(oriExtResult.getString("name"));
                                    } else {
                                        RxImageView.iconImg(mContext, ori_reply_file_image).call(extension);
                                        ori_contents.setText(oriExtResult.getString("name"));
                                    }
                                    ori_contents.setMaxLines(1);

                                } else if ("emoticon".equals(oriTypeResult)) {
                                    //내용이 파일이 아니고, 이모티콘일때
                                    emoticonView.setVisibility(View.GONE);
                                    // A quoted emoticon is drawn into the file-image slot rather
                                    // than into emoticonView, which stays hidden.
                                    ori_reply_file_image.setVisibility(View.VISIBLE);

                                    JSONObject oriExtResult = result.getJSONObject("oriExt").getJSONObject("data");

                                    //content가 없을때 받은 이모티콘 text
                                    if (result.getString("oriContent").equals("")) {
                                        ori_contents.setText(NSBStringUtil.getStringResource(mContext, R.string.reply_to_emticon_str));
                                    } else {
                                        ori_contents.setText(result.getString("oriContent"));
                                    }

                                    //oriExtResult 안에 data object안에 group name 세팅
                                    String oriExtGroup = oriExtResult.getString("group");
                                    String oriExtName = oriExtResult.getString("name");

                                    // oriCode was already read above with getString, which throws
                                    // when it is missing, so this check passes whenever execution
                                    // reaches it.
                                    if (result.has("oriCode")) {
                                        try {
                                            RxImageView.emotiImg(mContext, ori_reply_file_image, result.getString("oriCode"))
                                                    .call("view/"+oriExtGroup.toLowerCase()+"/"+oriExtName);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                } else {
                                    // Any other original type is shown as text, with emoticon
                                    // codes replaced by images through EmoticonUtils.
                                    ori_reply_file_image.setVisibility(View.GONE);
                                    //일반일때
                                    ori_contents.setText(EmoticonUtils.replaceEmoticon(mContext, new SpannableString(result.getString("oriContent"))));
                                }


                                //받은사람 닉네임 세팅
                                if (result.getString("oriUid").equals(app.sessionManager.getUserUuid())) {
                                    // The quoted sender label compares oriUid with the session
                                    // user's UUID: a match uses the "to me" string, and anything
                                    // else formats the "to you" string with oriNic.
                                    ori_receive_name.setText(NSBStringUtil.getStringResource(mContext, R.string.reply_to_me_str));
                                } else {
                                    ori_receive_name.setText(String.format(NSBStringUtil.getStringResource(mContext, R.string.reply_to_your_str), result.getString("oriNic")));
                                }
                                //답장을 보낸 메세지가 이모티콘 일 경우 썸네일 추가
                                if(result.getString("curType").equals("emoticon")) {
                                    // When the reply itself is an emoticon, its thumbnail goes
                                    // into emoticonReplyView. A missing data or group, or any JSON
                                    // error here, hides only that area and does not reach the
                                    // outer plain fallback. curType is read before this inner try,
                                    // so a missing curType still does.
                                    try {
                                        if(result.getJSONObject("curExt").has("data")) {
                                            if(result.getJSONObject("curExt").getJSONObject("data").has("group")) {
                                                String emoticonGroup = result.getJSONObject("curExt").getJSONObject("data").getString("group").toLowerCase();
                                                String emoticonName = result.getJSONObject("curExt").getJSONObject("data").getString("name");
                                                RxImageView.emotiImg(mContext, emoticonReplyView, chat.CODE).call("view/"+emoticonGroup+"/"+emoticonName);
                                                emoticonReplyViewArea.setVisibility(View.VISIBLE);
                                                emoticonReplyView.setOnClickListener(v -> RxImageView.emotiImg(mContext, emoticonReplyView, chat.CODE)
                                                        .call("view/"+emoticonGroup+"/"+emoticonName));
                                                // There is no reply-flag check because this code
                                                // only runs inside the branch where verChatReply is
                                                // "1". The UID check still suppresses the dialog for
                                                // system messages.
                                                emoticonReplyView.setOnLongClickListener(v -> {
                                                    // 시스템 메세지의 경우에는 다이얼로그 표시하지 않는다.
                                                    if (chat.UID.startsWith("@")) return false;
                                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                                                    alertDialogBuilder.setItems(new String[]{
                                                                    mContext.getResources().getString(R.string.menu_reply_str)
                                                            },
                                                            (dialog, which) -> {
                                                                if (which == 0) {
                                                                    ((ChatActivity) mContext).replyObject = ((ChatActivity) mContext).ChatMsgRely(chat);
                                                                }
                                                            });
                                                    alertDialogBuilder.show();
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

                                //답장 메세지 내용
                                if(chat.CONTENTS.length()>=1) {
                                    contents.setVisibility(View.VISIBLE);
                                    ori_reply_line.setVisibility(View.VISIBLE);
                                    // Same three-item dialog as the emoticon-with-text case,
                                    // without the flag check, since this branch already requires
                                    // verChatReply "1".
                                    contents.setOnLongClickListener(view4 -> {
                                        // 시스템 메세지의 경우에는 다이얼로그 표시하지 않는다.
                                        if (chat.UID.startsWith("@")) return false;
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                                        alertDialogBuilder.setItems(new String[]{
                                                        mContext.getResources().getString(R.string.menu_reply_str)
                                                        , mContext.getResources().getString(R.string.string_clipboardtextview_copy)
                                                        , mContext.getResources().getString(R.string.string_dmail_notice)},
                                                (dialog, which) -> {
                                                    if (which == 0) {
                                                        ((ChatActivity) mContext).replyObject = ((ChatActivity) mContext).ChatMsgRely(chat);
                                                    } else if (which == 1) {
                                                        ((ChatActivity) mContext).ChatMessageCopyToClipBoard(chat);
                                                    } else if (which == 2) {
                                                        ((ChatActivity) mContext).ChatMessageSendToNotice(chat);
                                                    }
                                                });
                                        alertDialogBuilder.show();
                                        return false;
                                    });
                                } else {
                                    contents.setVisibility(View.GONE);
                                    ori_reply_line.setVisibility(View.GONE);
                                }

                                //해당 영역 선택시 챗화면 답장 되었던 메세지로 포커스 받기
                                final String oriCode = oriCodeResult;
                                ori_reply_box.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ((ChatActivity)mContext).moveOriChatList(oriCode);
                                    }
                                });

                            } else {
                                // 답장 타입이 아닐 때
                                emoticonView.setVisibility(View.GONE);
                                // With the reply feature on, a type that is neither emoticon nor
                                // reply still renders as plain text.
                                msg_box_new.setVisibility(View.VISIBLE);
                                ori_reply_box.setVisibility(View.GONE);
                                ori_reply_file_image.setVisibility(View.GONE);
                                emoticonReplyViewArea.setVisibility(View.GONE);
                                contents.setVisibility(View.VISIBLE);
                                ori_reply_line.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // 답장 안쓰는 권한일때.
                            emoticonView.setVisibility(View.GONE);
                            // With the reply feature off, every typed extension other than
                            // emoticon is shown as plain text, including replies.
                            msg_box_new.setVisibility(View.VISIBLE);
                            ori_reply_box.setVisibility(View.GONE);
                            ori_reply_file_image.setVisibility(View.GONE);
                            emoticonReplyViewArea.setVisibility(View.GONE);
                            contents.setVisibility(View.VISIBLE);
                            ori_reply_line.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (JSONException e) {
                    // Any JSON error above, such as invalid JSON or a missing key, resets every
                    // area to the plain-text layout.
                    emoticonView.setVisibility(View.GONE);
                    msg_box_new.setVisibility(View.VISIBLE);
                    ori_reply_box.setVisibility(View.GONE);
                    ori_reply_file_image.setVisibility(View.GONE);
                    emoticonReplyViewArea.setVisibility(View.GONE);
                    contents.setVisibility(View.VISIBLE);
                    ori_reply_line.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            // LONGTEXT_YN "Y" shows an "all view" button, and any other value hides it.
            if ("Y".equals(chat.LONGTEXT_YN)){
                your_moreContentText.setText(R.string.all_view_text);
                your_moreContent.setVisibility(View.VISIBLE);
            } else {
                your_moreContent.setVisibility(View.GONE);
            }

            //더 본내용 보여줄때 선택하면 메시지 상세보기로
            your_moreContent.setOnClickListener(v -> {
                // This listener is set even when the button is hidden. It opens MsgDetailActivity
                // with CODE and SCODE and, unlike the notice and calendar buttons, sets no
                // new-task flag and keeps the chat screen open.
                Intent intent = new Intent(mContext, MsgDetailActivity.class);
                intent.putExtra("code",chat.CODE);
                intent.putExtra("scode",chat.SCODE);
                mContext.startActivity(intent);
            });
        }

		// 초대 사용자 나감에 대한 특별한 처리 추가
        if(chat.UID.equals("@chat")){
            // "@chat" messages replace their text with a summary built from the URL-decoded
            // extension. data.content is split on ":‡:", and the third piece (index 2) is parsed
            // as a JSON array. An entry with t "S" supplies the sender name n and one with t "R"
            // the receiver; the last match of each wins.
            try{

                JSONObject userOutJsonObject = new JSONObject(URLDecoder.decode(chat.NMC_EXTENSION, "UTF-8")).getJSONObject("data");

                JSONArray msg = new JSONArray(userOutJsonObject.getString("content").split(":‡:")[2]);
                String sender = "";
                String receiver = "";
                for(int i = 0; i < msg.length(); i++) {
                    if(msg.getJSONObject(i).getString("t").equals("S")) sender = msg.getJSONObject(i).getString("n");
                    if(msg.getJSONObject(i).getString("t").equals("R")) receiver = msg.getJSONObject(i).getString("n");
                }

                String gruopName;
                // An empty title falls back to the first user's NUR_NIC plus a suffix holding the
                // count of remaining users. For example, three userinfo entries give the first
                // nickname followed by 2.
                if(userOutJsonObject.getString("title").equals("")) {
                    JSONArray userinfo = userOutJsonObject.getJSONArray("userinfo");
                    gruopName = userinfo.getJSONObject(0).getString("NUR_NIC");
                    if(userinfo.length() > 1) gruopName = gruopName + "외 " + Integer.toString(userinfo.length() - 1) + "명";
                } else {
                    gruopName = userOutJsonObject.getString("title");
                }

                // The text is three lines: the bracketed group name, the formatted sender and
                // receiver sentence, and the detailed registration date.
                gruopName = "[" + gruopName + "]";
                String content_text = gruopName + "\n" + String.format(mContext.getString(R.string.string_chat_userout_content), sender, receiver) + "\n" + CommonUtil.makeDetailRegdateStringHipen(mContext, chat.REGDATE);

                contents.setText(content_text);
            } catch(Exception e) { e.printStackTrace(); }
        } else {
            // Every message that is not "@chat" shows CONTENTS with emoticon codes turned into
            // images, which also overwrites any text left on a reused view.
            contents.setText(EmoticonUtils.replaceEmoticon(mContext, new SpannableString(chat.CONTENTS)));
        }

        // Without FONTCOLOR, text is #333399 for the "L" type and black otherwise. A non-empty
        // FONTCOLOR must be a string Color.parseColor accepts, such as "#RRGGBB", or it throws.
        if (chat.FONTCOLOR.isEmpty()) {
            String type = PermissionUtil.getChatReadCountType(mContext);

            if ("L".equals(type)){
                contents.setTextColor(Color.parseColor("#333399"));
            }else{
                contents.setTextColor(mContext.getResources().getColor(android.R.color.black));
            }
        } else {
            contents.setTextColor(Color.parseColor(chat.FONTCOLOR));
        }


        // During a search, the first case-insensitive match is highlighted in white on red for the
        // current hit and white on black for other matches. For example, "Hello World" with
        // "world" spans 6 to 11.
        if(!"".equals(chat.SEARCHVALUE)) {
            //textview 스페셜한 스타일 주기
            String myText = chat.CONTENTS;
            int startIndex = myText.toLowerCase().indexOf(chat.SEARCHVALUE.toLowerCase());
            int endIndex = startIndex + chat.SEARCHVALUE.length();

            // With no match, the text set above stays unhighlighted. When there is a match, the
            // highlight is built from CONTENTS and replaces that text, including the "@chat"
            // summary.
            if (startIndex >= 0) {
                String colorStr = "#000000";

                if(chat.SEARCH_CONTENT.equals(chat.CODE)) {
                    colorStr="#FF0000";
                } else {
                    colorStr="#000000";
                }

                SpannableString spannable =  new SpannableString(myText);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),startIndex,endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new BackgroundColorSpan(Color.parseColor(colorStr)),startIndex,endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contents.setText(EmoticonUtils.replaceEmoticon(mContext, spannable));
            }

            // The current search hit, where SEARCH_CONTENT equals CODE, gets a yellow bubble and
            // the detailed date. Other messages get a transparent bubble and the short chat date.
            if(chat.SEARCH_CONTENT.equals(chat.CODE)) {
                contents.setBackgroundColor(Color.parseColor("#ffff00"));
                regdate.setText(NSBStringUtil.makeDetailRegdateString(mContext, chat.REGDATE));
            } else {
                String resultDate = NSBStringUtil.makeChatRegdateString(chat.REGDATE);
                contents.setBackgroundColor(Color.TRANSPARENT);
                regdate.setText(resultDate);
            }
        } else {
            // A message jumped to via selectedCode shows the detailed date, but only when the
            // reply feature is on. selectedCode is cleared after the shake at the end of this
            // method, so the next bind shows the short date.
            if(verChatReply.equals("1")) {
                if(chat.selectedCode) {
                    regdate.setText(NSBStringUtil.makeDetailRegdateString(mContext, chat.REGDATE));
                } else {
                    String resultDate = NSBStringUtil.makeChatRegdateString(chat.REGDATE);
                    regdate.setText(resultDate);
                }
            } else {
                String resultDate = NSBStringUtil.makeChatRegdateString(chat.REGDATE);
                regdate.setText(resultDate);
            }

            // Resets the background so a reused view that last showed a yellow search hit does not
            // keep it.
            contents.setBackgroundColor(Color.TRANSPARENT);
        }

        // Links are made clickable only for non-system UIDs. The long-click listener returns true,
        // which marks a long press on a link as handled.
        if(!chat.UID.startsWith("@")) {
            BetterLinkMovementMethod.linkify(Linkify.ALL, contents).setOnLinkLongClickListener((textView, url) -> true);
        }

        // 사용자 명 처리
        userName.mTvUserName.setText(chat.NIC);
        // The grade label is shown only when GRADE is non-empty, so a reused view does not keep
        // another sender's grade.
        if(!chat.GRADE.isEmpty()) {
            userName.mTvUserGrade.setVisibility(View.VISIBLE);
            userName.mTvUserGrade.setText(chat.GRADE);
        } else {
            userName.mTvUserGrade.setVisibility(View.GONE);
        }

        // 사용자 이미지 처리
        userImage.setUserImage(mContext, chat.UID, chat.THUMB_PIC);

        // 사용자 이미지 선택시 사용자 정보 팝업으로 처리
        userImage.setOnClickListener(v -> {
            // Every tap fetches the user's info from the server again. A server error shows an
            // error toast. On success, UserInfo is built from the LIST object and the bottom
            // profile popup opens, except for IDs starting with "@".
            app.taskManager.GetUserInfo(mContext, chat.UID, new NSBAsyncHttpResponseHandler() {
                @Override
                public void onServerErrorDetected(String responseString) {
                    RxToast.toastError(mContext).call();
                }

                @Override
                public void onDataReceiveSuccess(JSONObject LIST) {
                    synchronized (this) {
                        try {
                            UserInfo userInfo = new UserInfo(LIST.getJSONObject("LIST"));
                            if(!userInfo.NUR_USERID.startsWith("@")) {
                                BottomProfilePopupView
                                        .newInstance(mContext)
                                        .show(userInfo);
                            }
                        } catch (Exception e) {
                            NSBLog.Exception(e);
                        }
                    }
                }
            });
        });


        // For the "L" type, curUsers is the room's user count minus one. READ_COUNT equal to
        // curUsers shows only the text label, "0" hides both views, and any other value shows the
        // label and the number. For example, 5 users give curUsers 4: "4" shows only the label,
        // "2" shows the label and 2.
        if ("L".equals(PermissionUtil.getChatReadCountType(mContext))) {

            // The read-count logic needs ChatActivity for the room's user count, so this cast
            // fails for any other host.
            ChatActivity act = (ChatActivity)mContext;
            int curUsers = act.getUserCount() -1;

            if (chat.READ_COUNT.equals(String.valueOf(curUsers))) {
                readCountStrLeft.setVisibility(View.VISIBLE);
                readCountLeft.setVisibility(View.GONE);
                readCountLeft.setText(chat.READ_COUNT);
            } else {
                if (chat.READ_COUNT.equals("0")){
                    readCountStrLeft.setVisibility(View.GONE);
                    readCountLeft.setVisibility(View.GONE);

                } else {
                    readCountStrLeft.setVisibility(View.VISIBLE);
                    readCountLeft.setVisibility(View.VISIBLE);
                    readCountLeft.setText(chat.READ_COUNT);
                }
            }

        } else if ("K".equals(PermissionUtil.getChatReadCountType(mContext))) {
            // The "K" type and the default type behave the same way: no label, and the number is
            // hidden only at "0".
            readCountStrLeft.setVisibility(View.GONE);

            if (chat.READ_COUNT.equals("0")) {
                readCountLeft.setVisibility(View.GONE);
            } else {
                readCountLeft.setVisibility(View.VISIBLE);
                readCountLeft.setText(chat.READ_COUNT);
            }

        } else {
            readCountStrLeft.setVisibility(View.GONE);

            if (chat.READ_COUNT.equals("0")) {
                readCountLeft.setVisibility(View.GONE);
            } else {
                readCountLeft.setVisibility(View.VISIBLE);
                readCountLeft.setText(chat.READ_COUNT);
            }
        }

        // 금칙어뷰 처리
        if(chat.CHAR_FILTER.isEmpty()) {
            tvFilter.setVisibility(View.GONE);
        } else {
            // CHAR_FILTER lists the filtered words separated by newlines; they are joined with
            // commas and shown in parentheses after a fixed notice text. For example, "a\nb"
            // becomes "(a,b)".
            String wordFilter = chat.CHAR_FILTER.replace("\n", ",");
            tvFilter.setText("해당 메시지에 금칙어가 포함되어 있습니다.\n(" + wordFilter + ")");
            tvFilter.setVisibility(View.VISIBLE);
        }

        // Raises the bubble above its siblings in the parent's drawing order.
        contents.bringToFront();

        // 링크 프리뷰를 사용하는 경우
        preview_area.setVisibility(View.GONE);
        // Starts every bind with the preview hidden and the spinner visible. The area is tagged
        // with this message's CODE so that asynchronous callbacks can check whether the view still
        // belongs to this message before drawing.
        preview_image.setVisibility(View.GONE);
        preview_text_area.setVisibility(View.GONE);
        preview_loading.setVisibility(View.VISIBLE);
        preview_area.setTag(R.id.preview_area_your, chat.CODE);

        // Previews run only when OGP use is permitted and no search is active, since search mode
        // rewrites the text and background above.
        if(PermissionUtil.getOgpUse(mContext) && "".equals(chat.SEARCHVALUE)) {
            // 확장 URL 세팅
            int dimensionDP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, mContext.getResources().getDisplayMetrics());

            // An empty result from UrlHtml means there is no link, and the preview stays hidden.
            String UrlText = EZMaruApplication.UrlHtml(chat.CONTENTS);
            if (!"".equals(UrlText)) {
                // 이미 저장된 미리보기 정보를 사용한다.
                if(!"".equals(chat.SITE_URL)) {
                    // A non-empty SITE_URL means preview data is already stored on the Chat, so it
                    // is drawn without any network call.
                    preview_title.setText(chat.SITE_TITLE);
                    preview_url.setText(chat.SITE_URL);
                    preview_description.setText(chat.SITE_DESCRIPTION);

                    // An empty description is replaced by a fixed prompt to tap the link.
                    if("".equals(chat.SITE_DESCRIPTION.trim()))
                        preview_description.setText("여기를 눌러 링크를 확인하세요.");

                    // Without an image, the area shrinks to 70 dp and an empty title gets a fixed
                    // "no preview" text. With an image, it is 220 dp tall.
                    if ("".equals(chat.SITE_IMAGE.trim())) {
                        int dimensionDP50 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, mContext.getResources().getDisplayMetrics());
                        preview_area.getLayoutParams().height = dimensionDP50;

                        if ("".equals(chat.SITE_TITLE))
                            preview_title.setText("미리보기가 없습니다.");
                        preview_image.setVisibility(View.GONE);
                    } else {
                        preview_area.getLayoutParams().height = dimensionDP;
                        // Glide center-crops the image, shows empty_photo on error, caches both
                        // data and resources on disk, and loads a thumbnail at 0.1 of full size
                        // first.
                        Glide.with(mContext).load(chat.SITE_IMAGE)
                                .apply(new RequestOptions().centerCrop().error(R.drawable.empty_photo)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .thumbnail(0.1f)
                                .into(preview_image);

                        preview_image.setVisibility(View.VISIBLE);
                    }

                    preview_loading.setVisibility(View.GONE);
                    preview_area.setVisibility(View.VISIBLE);
                    preview_text_area.setVisibility(View.VISIBLE);
                    // Tapping the preview opens SITE_URL with ACTION_VIEW, leaving the choice of
                    // handler to the system.
                    preview_area.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(chat.SITE_URL));
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    // With no stored URL, SITE_VIEW "Y" or "N" means a fetch already finished
                    // without a URL, so only the spinner is hidden and the area stays hidden.
                    preview_area.getLayoutParams().height = dimensionDP;
                    if ("Y".equals(chat.SITE_VIEW) || "N".equals(chat.SITE_VIEW)) {
                        preview_loading.setVisibility(View.GONE);

                    } else {
                        preview_area.setVisibility(View.VISIBLE);
                        // ogpMsgCode is a static field holding only the last requested code.
                        // Rebinding the same message does not fetch again, but alternating between
                        // two messages can.
                        if(!EZMaruApplication.ogpMsgCode.equals(chat.CODE)) {
                            EZMaruApplication.ogpMsgCode = chat.CODE;
                            // 네트웍을 통해서 정보 가져오기
                            app.taskManager.OgpInfoGetUrl(mContext, UrlText, new JsonHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    try {
                                        // Stored fields are cleared before parsing so that a
                                        // partial response leaves empty values, not old ones.
                                        // SITE_VIEW "Y" marks the fetch as done for later binds.
                                        chat.SITE_TITLE = "";
                                        chat.SITE_DESCRIPTION = "";
                                        chat.SITE_IMAGE = "";
                                        chat.SITE_URL = "";
                                        chat.SITE_VIEW = "Y";

                                        // 사이트 명 세팅
                                        if (response.has("title") && !"null".equals(response.getString("title"))) chat.SITE_TITLE = response.getString("title");

                                        // 사이트 기타 내용 세팅
                                        if (response.has("description") && !"null".equals(response.getString("description"))) chat.SITE_DESCRIPTION = response.getString("description");

                                        // 사이트 이미지 세팅
                                        if (response.has("images") && !"null".equals(response.getString("images"))) {
                                            // Only the first image's url is used. If "images" is
                                            // not an array or is empty, getJSONArray or
                                            // getJSONObject throws and the catch below runs.
                                            if (response.getJSONArray("images").getJSONObject(0).has("url")) {
                                                chat.SITE_IMAGE = response.getJSONArray("images").getJSONObject(0).getString("url");
                                            }
                                        }

                                        // 사이트 URL 세팅
                                        if (response.has("url") && !"null".equals(response.getString("url"))) chat.SITE_URL = response.getString("url");

                                        // 다른 메세지에 재사용된 뷰에는 그리지 않는다.
                                        if (!chat.CODE.equals(preview_area.getTag(R.id.preview_area_your))) {
                                            if (!"".equals(chat.SITE_URL.trim())) app.taskManager.PreSiteUrl(mContext, chat, preSiteUrlHandler);
                                            return;
                                        }

                                        if (!"".equals(chat.SITE_URL.trim())) {
                                            preview_title.setText(chat.SITE_TITLE);
                                            preview_url.setText(chat.SITE_URL);
                                            preview_description.setText(chat.SITE_DESCRIPTION);

                                            if("".equals(chat.SITE_DESCRIPTION.trim()))
                                                preview_description.setText("여기를 눌러 링크를 확인하세요.");

                                            if ("".equals(chat.SITE_IMAGE.trim())) {
                                                if ("".equals(chat.SITE_TITLE))
                                                    preview_title.setText("미리보기가 없습니다.");

                                                preview_image.setVisibility(View.GONE);

                                                // Without an image, the area is 70 dp, the same
                                                // height as the stored-preview path.
                                                int dimensionDP75 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, mContext.getResources().getDisplayMetrics());
                                                preview_area.getLayoutParams().height = dimensionDP75;
                                            } else {
                                                Glide.with(mContext).load(chat.SITE_IMAGE)
                                                        .apply(new RequestOptions().centerCrop().error(R.drawable.empty_photo)
                                                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                                                        .transition(DrawableTransitionOptions.withCrossFade())
                                                        .thumbnail(0.1f)
                                                        .into(preview_image);
                                                preview_image.setVisibility(View.VISIBLE);

                                                // With an image, the area is 220 dp, the same as
                                                // dimensionDP above.
                                                int dimensionDP50 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, mContext.getResources().getDisplayMetrics());
                                                preview_area.getLayoutParams().height = dimensionDP50;
                                            }

                                            preview_area.setVisibility(View.VISIBLE);
                                            preview_text_area.setVisibility(View.VISIBLE);

                                            // 미리보기 클릭시 링크를 연다.
                                            preview_area.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(chat.SITE_URL));
                                                    mContext.startActivity(intent);
                                                }
                                            });

                                            // Saves the fetched preview through PreSiteUrl.
                                            // preSiteUrlHandler only reacts to server errors.
                                            app.taskManager.PreSiteUrl(mContext, chat, preSiteUrlHandler);

                                        } else {
                                            // An empty URL hides the preview and is not saved.
                                            // SITE_VIEW stays "Y", so later binds skip the fetch.
                                            preview_area.setVisibility(View.GONE);
                                            preview_image.setVisibility(View.GONE);
                                            preview_text_area.setVisibility(View.GONE);
                                        }

                                        preview_loading.setVisibility(View.GONE);

                                    } catch (JSONException e) {
                                        // A parse error hides the preview only if the view still
                                        // shows this message, marks SITE_VIEW "N" and still
                                        // reports the Chat through PreSiteUrl.
                                        e.printStackTrace();
                                        if (chat.CODE.equals(preview_area.getTag(R.id.preview_area_your))) {
                                            preview_loading.setVisibility(View.GONE);
                                            preview_area.setVisibility(View.GONE);
                                        }
                                        chat.SITE_VIEW = "N";
                                        app.taskManager.PreSiteUrl(mContext, chat, preSiteUrlHandler);
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                    // A network failure hides the preview if the view is still
                                    // this message's, clears all SITE_* fields, marks SITE_VIEW
                                    // "N" so it is not fetched again, and reports the Chat through
                                    // PreSiteUrl.
                                    try {
                                        if (chat.CODE.equals(preview_area.getTag(R.id.preview_area_your))) {
                                            preview_loading.setVisibility(View.GONE);

                                            // 링크가 있는 경우에는 미리보기 정보가 없음 처리
                                            preview_area.setVisibility(View.GONE);
                                            preview_image.setVisibility(View.GONE);
                                            preview_text_area.setVisibility(View.GONE);
                                        }

                                        chat.SITE_TITLE = "";
                                        chat.SITE_DESCRIPTION = "";
                                        chat.SITE_IMAGE = "";
                                        chat.SITE_URL = "";
                                        chat.SITE_VIEW = "N";

                                        app.taskManager.PreSiteUrl(mContext, chat, preSiteUrlHandler);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }

        // A message selected by a jump shakes once. The flag is cleared right away so later binds
        // neither shake again nor keep the detailed date.
        if(chat.selectedCode) {
            // 흔들리는 뷰에 대한 처리
            Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.shake_msg_box);
            yours.startAnimation(anim);
            chat.selectedCode = false;
        }

        // Rebuilt from the children of the view just bound, replacing the previous bind's entries.
        mRecycleList.clear();
        mRecycleList.add(new WeakReference<View>(contents));
        mRecycleList.add(new WeakReference<View>(userName));
        mRecycleList.add(new WeakReference<View>(readCountLeft));
        mRecycleList.add(new WeakReference<View>(regdate));
        mRecycleList.add(new WeakReference<View>(userImage));
        mRecycleList.add(new WeakReference<View>(tvFilter));
        mRecycleList.add(new WeakReference<View>(your_moreContent));
        mRecycleList.add(new WeakReference<View>(your_moreContentText));
        mRecycleList.add(new WeakReference<View>(emoticonView));

        return view;
    }

    /**
     * Opens the calendar event whose key is data.code in the URL-decoded extension. A decoding or
     * JSON error leaves the key "" and nothing happens. Otherwise the detail screen starts as a
     * new task and ChatActivity finishes.
     */
    private void openCalendarDetail(View v) {
        String eventKey = "";

        try {
            JSONObject json = new JSONObject(URLDecoder.decode(chat.NMC_EXTENSION, "UTF-8"));
            eventKey = json.getJSONObject("data").getString("code");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(!"".equals(eventKey)) {
            Intent intentCalendarDetail = new Intent(mContext, CalendarDetailActivity.class);
            intentCalendarDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentCalendarDetail.putExtra("itemCode", eventKey);
            intentCalendarDetail.putExtra("accessPath", "chat");
            mContext.startActivity(intentCalendarDetail);

            ((ChatActivity) mContext).finish();
        }
    }

    @Override
    public int getViewType() {
        // The enum ordinal is the view-type id, so reordering ChatRowType constants changes this
        // value.
        return ChatRowType.MESSAGE_YOURS_ROW.ordinal();
    }

	/**
	 * Shared callback for every PreSiteUrl call from this row. It shows an error toast on a server
	 * error and ignores success.
	 */
	private NSBAsyncHttpResponseHandler preSiteUrlHandler = new NSBAsyncHttpResponseHandler() {
		@Override
		public void onServerErrorDetected(String responseString) { RxToast.toastError(mContext).call(); }

		@Override
		public void onDataReceiveSuccess(JSONObject LIST) {
		}
	};
}
