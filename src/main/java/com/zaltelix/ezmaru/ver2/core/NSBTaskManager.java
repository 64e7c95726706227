/*
 * Builds the parameter maps for the app's server calls and hands each one to NSBHttpClientUtil,
 * with one public method per server operation. Most methods create a fresh HashMap of string
 * fields and pass it, with a fixed path and the caller's response handler, to the utility. The
 * fields come from a bean such as UserInfo, Chat, Memo, Note or Dmail, from plain arguments, from
 * device and locale data, or from stored preferences. A few methods instead pass a map the caller
 * built. Most calls go through post, while some use the session-less, node, document, auth or GET
 * variants of the same utility. The only state is the crypto helper field, which the login and
 * socket-auth methods rebuild before they encrypt. Replies reach the caller only through its
 * handler, and some methods also return the RequestHandle.
 */
package com.zaltelix.ezmaru.ver2.core;

import android.content.Context;
import android.os.Build;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.zaltelix.ezmaru.ver2.beans.AllItems;
import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.beans.Dmail;
import com.zaltelix.ezmaru.ver2.beans.Memo;
import com.zaltelix.ezmaru.ver2.beans.MyGroup;
import com.zaltelix.ezmaru.ver2.beans.Note;
import com.zaltelix.ezmaru.ver2.beans.Photo;
import com.zaltelix.ezmaru.ver2.beans.Reply;
import com.zaltelix.ezmaru.ver2.beans.Schedule;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NSBTaskManager {
    /**
     * Encryption helper for the login credentials and the socket-auth payload. LoginTask and both
     * SocketIOSessionConnect overloads replace it with a new instance right before encrypting, so
     * no method relies on a value that an earlier call left here. Calls made on the same instance
     * from different threads do share this one field.
     */
    private AES256WithSHA256KeyUtil messageCryptoUtil;

    /**
     * Copies six NUR_* fields of userInfo into the sign-up request under nur* keys. HashMap
     * accepts null values, so a field left null on the bean still becomes a key in the map.
     */
    public void UserRegisterTask(Context context, UserInfo userInfo, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {

        HashMap<String, String> params = new HashMap<>();

        params.put("nurUuid", userInfo.NUR_UUID);
        params.put("nurUserId", userInfo.NUR_USERID);
        params.put("nurName", userInfo.NUR_NAME);
        params.put("nurNic", userInfo.NUR_NIC);
        params.put("nurPwd", userInfo.NUR_PWD);
        params.put("nurRegdate", userInfo.NUR_REGDATE);

        //로그인 세션이 필요하지 않다.
        NSBHttpClientUtil.postInNoSession(context, "/mobile/user/signUp", params, asyncHttpResponseHandler);
    }

    /**
     * Builds the login request from the credentials, encrypted as userInfo.TYPE asks, plus device
     * data, app version, OS version and two forms of the device language. It takes a
     * JsonHttpResponseHandler rather than NSBAsyncHttpResponseHandler, so the reply reaches the
     * caller as JSON parsed by that loopj handler.
     */
    public void LoginTask(Context context, UserInfo userInfo, JsonHttpResponseHandler asyncHttpResponseHandler) {
        // Reads the language of the configuration locale, a lower-case ISO code such as ko or en.
        // It is used below both to pick the numeric lang code and, unchanged, as langcode.
        String handLang = context.getResources().getConfiguration().locale.getLanguage();
        // Starts at 1033 so that any language other than the three tested below is sent as 1033;
        // for example, fr or zh sends lang=1033 and langcode=fr or zh. The en branch assigns the
        // same value and changes nothing, while ko gives 1042 and ja gives 1041.
        String edz_lang_code = "1033"; // 영어
        if ("ko".equals(handLang)) {
            edz_lang_code = "1042"; // 한국어
        } else if ("en".equals(handLang)) {
            edz_lang_code = "1033"; // 영어
        } else if ("ja".equals(handLang)) {
            edz_lang_code = "1041"; // 일본어
        }

        HashMap<String, String> params = new HashMap<>();
        try {

            // A fresh helper is built from the fixed key string on every login. If construction or
            // either encrypt call throws, the catch only prints the trace, so the request still
            // goes out without whichever credential keys had not been put yet.
            messageCryptoUtil = new AES256WithSHA256KeyUtil("YOUR_CHAT_KEY");

            // 유저가 입력한 ID, 암호화 타입에 따라 암호화 수행
            if ("[T]".equals(userInfo.TYPE)) {
                // When TYPE is exactly [T], both the ID and the password are encrypted before
                // sending.
                params.put("j_username", messageCryptoUtil.encrypt(userInfo.NUR_USERID));
                params.put("j_password", messageCryptoUtil.encrypt(userInfo.NUR_PWD));
            } else {
                // For any other TYPE, including null, only the ID is encrypted and the password is
                // sent as the user typed it. Calling equals on the literal keeps a null TYPE from
                // throwing.
                params.put("j_username", messageCryptoUtil.encrypt(userInfo.NUR_USERID));
                params.put("j_password", userInfo.NUR_PWD);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The three device fields come from userInfo, so the caller fills NUR_DEVICE_ID,
        // NUR_DEVICE_TYPE and NUR_DEVICE_NAME before calling. LogoutPcTask and the b.talk methods
        // instead read the device ID through DeviceHelper themselves.
        params.put("deviceId", userInfo.NUR_DEVICE_ID);     //디바이스 아이디
        params.put("deviceType", userInfo.NUR_DEVICE_TYPE); //디바이스 타입
        params.put("deviceName", userInfo.NUR_DEVICE_NAME); //디바이스 이름
        // At login the token is always sent as an empty string, never taken from userInfo.
        params.put("token", "");                            //토큰
        params.put("appVersion", DeviceHelper.getAppVersionNumber(context));//앱 버전
        params.put("osVersion", String.valueOf(Build.VERSION.RELEASE));   //os 버전
        params.put("lang", edz_lang_code);                  //언어 코드
        params.put("langcode", handLang);                   //로케일 언어 코드

        // Unlike UserRegisterTask, login goes through post, the same path the calls made after
        // login use.
        NSBHttpClientUtil.post(context, "/loginProcess", params, asyncHttpResponseHandler);
    }

    /**
     * Posts an empty parameter map to the BSON-code endpoint, and the result arrives only through
     * the handler.
     */
    public void GetSocketBSONCode(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        NSBHttpClientUtil.post(context, "/mobile/common/getBsonCode4ConnectRealtime", params, asyncHttpResponseHandler);
    }

    /**
     * Logs out with deviceType fixed to A, whatever device type the login sent from userInfo.
     */
    public void LogoutTask(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("deviceType", "A");
        NSBHttpClientUtil.post(context, "/logout", params, asyncHttpResponseHandler);

    }

    /**
     * Forces a logout of another device. The caller's three arguments describe the target and are
     * sent as ndiType, ndiDid and ndiName. This phone's own identity, from DeviceHelper and
     * Build.MODEL, goes into the ndiForce fields with the type fixed to A.
     */
    public void LogoutPcTask(Context context, String ndiForceType, String ndiForceDid, String ndiForceName, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        //Android Device ID
        String ndiDid = DeviceHelper.getDeviceId(context.getApplicationContext());
        //Android Device Name - Model Name
        String ndiName = Build.MODEL;

        HashMap<String, String> params = new HashMap<>();

        params.put("ndiType", ndiForceType);
        params.put("ndiDid", ndiForceDid);
        params.put("ndiName", ndiForceName);
        params.put("ndiForceType", "A");
        params.put("ndiForceDid", ndiDid);
        params.put("ndiForceName", ndiName);

        NSBHttpClientUtil.post(context, "/common/logoutfordevice", params, asyncHttpResponseHandler);
    }

    /**
     * Creates a memo from the Memo bean's code, text, file count, visibility, recipients and reply
     * flag. groupCodeList and myGroupCodeList are always sent empty, so this method never attaches
     * any group targets.
     */
    public void InsertMemoTask(Context context, Memo memo, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nelCode", memo.CODE);
        params.put("nmoContents", memo.CONTENTS);
        params.put("nelFileCnt", memo.FILECNT);
        params.put("nelOpenYn", memo.OPENYN);
        params.put("nrlRuid", memo.RUIDS);
        params.put("nelReplyYn", memo.REPLY_YN);

        params.put("groupCodeList", "");
        params.put("myGroupCodeList", "");

        NSBHttpClientUtil.post(context, "/mobile/memo/write", params, asyncHttpResponseHandler);
    }

    /**
     * Loads one page of chat sessions, filtered by search text, search type and status.
     * chat.CREATE_DATE is sent as offset, which gives the server a starting point besides pageNo.
     * Returns the RequestHandle from post so the caller can cancel a list load it no longer needs.
     */
    public RequestHandle GetChatSessionList(Context context, Chat chat, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("pageNo", String.valueOf(chat.PAGENO));
        params.put("pageSize", String.valueOf(chat.PAGESIZE));
        params.put("searchValue", chat.SEARCHVALUE);
        params.put("searchType", chat.SEARCHTYPE);
        params.put("nelStatus", chat.NEL_STATUS);
        params.put("offset", chat.CREATE_DATE);

        return NSBHttpClientUtil.post(context, "/mobile/message/sessionlist", params, asyncHttpResponseHandler);
    }

    /**
     * Searches users by nickname. searchType is fixed to nic, so any SearchType set on the
     * UserInfo is ignored here, unlike in GetUserListTaskNew.
     */
    public void GetUserListTask(Context context, UserInfo user, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("searchType", "nic");
        params.put("searchValue", user.SearchValue);
        params.put("pageNo", String.valueOf(user.PAGENO));
        params.put("pageSize", String.valueOf(user.PAGESIZE));

        NSBHttpClientUtil.post(context, "/mobile/user/userSearch", params, asyncHttpResponseHandler);
    }

    // 새로운 사용자 리스트 부분
    public RequestHandle GetUserListTaskNew(Context context, UserInfo user, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Unlike GetUserListTask, this takes the search type from user.SearchType and posts to
        // newUserSearch. GetFriendListTask, GetChatInviteUserListTask and GetFriendListTaskInvite
        // post to the same endpoint and differ only in the extra keys they add.
        HashMap<String, String> params = new HashMap<>();

        params.put("searchType", user.SearchType);
        params.put("searchValue", user.SearchValue);
        params.put("pageNo", String.valueOf(user.PAGENO));
        params.put("pageSize", String.valueOf(user.PAGESIZE));

        return NSBHttpClientUtil.post(context, "/mobile/user/newUserSearch", params, asyncHttpResponseHandler);
    }

    /**
     * Sends the same four search keys as GetUserListTaskNew plus userListType fixed to friend, and
     * returns the RequestHandle as well.
     */
    public RequestHandle GetFriendListTask(Context context, UserInfo user, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("searchType", user.SearchType);
        params.put("searchValue", user.SearchValue);
        params.put("pageNo", String.valueOf(user.PAGENO));
        params.put("pageSize", String.valueOf(user.PAGESIZE));

        params.put("userListType", "friend");

        return NSBHttpClientUtil.post(context, "/mobile/user/newUserSearch", params, asyncHttpResponseHandler);
    }

    /**
     * Takes the nickname and page directly instead of a bean. For example, nic kim with page 2
     * sends searchType=nic, searchValue=kim, pageSize=50 and pageNo=2 to getUserList.
     */
    public void GetUserListNothingTask(Context context, String nic, int page, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {

        // pagesize를 50개로 정한다
        HashMap<String, String> params = new HashMap<>();
        params.put("searchType", "nic");
        params.put("searchValue", nic);
        params.put("pageSize", String.valueOf(50));
        params.put("pageNo", String.valueOf(page));

        NSBHttpClientUtil.post(context, "/mobile/user/getUserList", params, asyncHttpResponseHandler);
    }

    /**
     * Sends only the search type and value, with no page keys, so the favorites list is requested
     * without any paging parameters.
     */
    public void GetFavoriteUserListTask(Context context, UserInfo user, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("searchType", user.SearchType);
        params.put("searchValue", user.SearchValue);

        NSBHttpClientUtil.post(context, "/mobile/user/favoriteUserList", params, asyncHttpResponseHandler);
    }

    // 채팅초대 사용자 리스트 부분
    public RequestHandle GetChatInviteUserListTask(Context context, UserInfo user, String scode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Adds type=message and the room code as sCode to the newUserSearch request. These are the
        // keys that tell this request apart from the plain user search.
        HashMap<String, String> params = new HashMap<>();

        params.put("searchType", user.SearchType);
        params.put("searchValue", user.SearchValue);
        params.put("pageNo", String.valueOf(user.PAGENO));
        params.put("pageSize", String.valueOf(user.PAGESIZE));
        params.put("type", "message");
        params.put("sCode", scode);

        return NSBHttpClientUtil.post(context, "/mobile/user/newUserSearch", params, asyncHttpResponseHandler);
    }


    /**
     * Combines both variants: type=message and sCode as in GetChatInviteUserListTask, plus
     * userListType=friend as in GetFriendListTask.
     */
    public RequestHandle GetFriendListTaskInvite(Context context, UserInfo user, String scode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("searchType", user.SearchType);
        params.put("searchValue", user.SearchValue);
        params.put("pageNo", String.valueOf(user.PAGENO));
        params.put("pageSize", String.valueOf(user.PAGESIZE));

        params.put("type", "message");
        params.put("userListType", "friend"); //친구인 사용자들만 보는 파라미터
        params.put("sCode", scode); //기존에 보유하고 있는 사용자들은 보이지 않게 하는 파라미터

        return NSBHttpClientUtil.post(context, "/mobile/user/newUserSearch", params, asyncHttpResponseHandler);
    }

    /**
     * Fetches a memo by its code only. GetMemoDetailMoreReplyTask posts to the same detail
     * endpoint and adds page keys.
     */
    public void GetMemoDetailTask(Context context, String nelCode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nelCode", nelCode);

        NSBHttpClientUtil.post(context, "/mobile/memo/detail", params, asyncHttpResponseHandler);
    }

    /**
     * DeleteMemoTask, OnlyMeMemoTask and GetMemoDetailTask send the same single nelCode key and
     * differ only by endpoint, so the path alone selects the action.
     */
    public void DeleteMemoTask(Context context, String nelCode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nelCode", nelCode);

        NSBHttpClientUtil.post(context, "/mobile/memo/delete", params, asyncHttpResponseHandler);
    }

    public void OnlyMeMemoTask(Context context, String nelCode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nelCode", nelCode);

        NSBHttpClientUtil.post(context, "/mobile/memo/onlyMe", params, asyncHttpResponseHandler);
    }

    /**
     * Shares a memo. nrlRuid is the key that InsertMemoTask and UpdateMemoTask fill from
     * memo.RUIDS, and here it comes from a plain string.
     */
    public void ShareMemoTask(Context context, String nelCode, String ruid, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nelCode", nelCode);
        params.put("nrlRuid", ruid);

        NSBHttpClientUtil.post(context, "/mobile/memo/share", params, asyncHttpResponseHandler);
    }


    /**
     * Returns the RequestHandle so a screen can cancel the recipient lookup for nelCode.
     */
    public RequestHandle GetMemoReceiveUserTask(Context context, String nelCode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nelCode", nelCode);

        return NSBHttpClientUtil.post(context, "/mobile/list/receiveUserList", params, asyncHttpResponseHandler);
    }

    /**
     * Pages through a room's messages. The bean supplies the code, list type, room, page, offset,
     * recipients and regdate bounds. contentsLength is fixed at 500, and ver is the string last
     * stored under the CHATDETAIL_LIST preference, or empty if none was stored.
     */
    public void GetChatMessageListByScodeTask(Context context, Chat chat, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("code", chat.CODE);
        params.put("type", chat.MORE_LIST_TYPE);
        params.put("scode", chat.SCODE);
        params.put("pageNo", Integer.toString(chat.PAGENO));
        params.put("pageSize", Integer.toString(chat.PAGESIZE));
        params.put("offset", chat.CHAT_MAX_OFFSET);
        params.put("ruids", chat.RUIDS);
        params.put("contentsLength", Integer.toString(500));
        params.put("ver", PreferenceUtil.getPrefString(context, "CHATDETAIL_LIST", ""));
        params.put("maxRegdate", chat.maxRegdate);
        params.put("minRegdate", chat.minRegdate);


        NSBHttpClientUtil.post(context, "/mobile/message/chatlist", params, asyncHttpResponseHandler);
    }

    /**
     * Uses the same endpoint and keys as GetChatMessageListByScodeTask, but with pageNo 1,
     * pageSize 1 and both regdate bounds empty. So only a one-item first page is requested,
     * whatever chat.PAGENO, chat.PAGESIZE and the bean's bounds hold.
     */
    public void GetChatRecentMessage(Context context, Chat chat, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("code", chat.CODE);
        params.put("type", chat.MORE_LIST_TYPE);
        params.put("scode", chat.SCODE);
        params.put("pageNo", "1");
        params.put("pageSize", "1");
        params.put("offset", chat.CHAT_MAX_OFFSET);
        params.put("ruids", chat.RUIDS);
        params.put("contentsLength", Integer.toString(500));
        params.put("ver", PreferenceUtil.getPrefString(context, "CHATDETAIL_LIST", ""));
        params.put("maxRegdate", "");
        params.put("minRegdate", "");


        NSBHttpClientUtil.post(context, "/mobile/message/chatlist", params, asyncHttpResponseHandler);
    }


    /**
     * Posts an empty map to profilePictureDelete. DeleteUserPicture further down uses a different
     * path and sends nurThumbPic and nurPic as empty strings.
     */
    public void RemoveUserImageTask(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        NSBHttpClientUtil.post(context, "/mobile/user/profilePictureDelete", params, asyncHttpResponseHandler);

    }

    /**
     * The key names differ from the bean fields: CODE goes as nmrLcode and PCODE as nmrPcode.
     * DeleteMemoReplyTask reuses nmrLcode for the code it deletes.
     */
    public void InsertMemoReplyTask(Context context, Reply reply, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nmrLcode", reply.CODE);
        params.put("nmrPcode", reply.PCODE);
        params.put("nmrContents", reply.CONTENTS);

        NSBHttpClientUtil.post(context, "/mobile/memo/replyWrite", params, asyncHttpResponseHandler);
    }

    public void DeleteMemoReplyTask(Context context, String nlcCode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nmrLcode", nlcCode);

        NSBHttpClientUtil.post(context, "/mobile/memo/replyDelete", params, asyncHttpResponseHandler);
    }

    /**
     * Looks up one user, and the id argument travels as nurSuid.
     */
    public void GetUserInfo(Context context, String id, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nurSuid", id);

        NSBHttpClientUtil.post(context, "/mobile/user/getUserInfo", params, asyncHttpResponseHandler);
    }

    /**
     * GetAllAttachImageTask and GetReplyAttachImageTask both send the code as nelCode and differ
     * only by endpoint. GetChatAttachImageTask sends its code as mafCode instead.
     */
    public void GetAllAttachImageTask(Context context, String id, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nelCode", id);

        NSBHttpClientUtil.post(context, "/mobile/list/getFileInfo", params, asyncHttpResponseHandler);
    }

    public void GetReplyAttachImageTask(Context context, String id, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nelCode", id);

        NSBHttpClientUtil.post(context, "/mobile/list/getReplyFileInfo", params, asyncHttpResponseHandler);
    }

    public void GetChatAttachImageTask(Context context, String code, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("mafCode", code);

        NSBHttpClientUtil.post(context, "/mobile/list/getChatFileInfo", params, asyncHttpResponseHandler);
    }

    /**
     * Changes the password. Both the current and the new password come from userInfo and are put
     * into the map as given, without the encryption step that LoginTask applies.
     */
    public void PasswordCheck(Context context, UserInfo userInfo, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("nurPwd", userInfo.NUR_PWD);
        params.put("nurNewPwd", userInfo.NUR_NEW_PWD);

        NSBHttpClientUtil.post(context, "/mobile/user/changePW", params, asyncHttpResponseHandler);
    }

    public void userGroupInfo(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        NSBHttpClientUtil.post(context, "/mobile/group/getUserGroupInfo", params, asyncHttpResponseHandler);
    }

    /**
     * Group applications go through postInNoSession, as sign-up does, and send only the group code
     * as ngaCode. signUpCancel posts the same key to the cancel endpoint.
     */
    public void signUpGroup(Context context, String groupCode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("ngaCode", groupCode);

        NSBHttpClientUtil.postInNoSession(context, "/mobile/group/groupApply", params, asyncHttpResponseHandler);
    }

    public void signUpCancel(Context context, String groupCode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("ngaCode", groupCode);

        NSBHttpClientUtil.postInNoSession(context, "/mobile/group/groupApplyCancel", params, asyncHttpResponseHandler);
    }

    /**
     * Lists the applicants for the group given by ngaCode. acceptTask approves one of them using
     * the same ngaCode key.
     */
    public void getRequestUserListTask(Context context, String ngaCode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("ngaCode", ngaCode);

        NSBHttpClientUtil.post(context, "/mobile/group/groupUserApplyList", params, asyncHttpResponseHandler);
    }

    /**
     * Approves an application. NGP_CODE and NUR_UUID on the UserInfo become ngaCode and ngaUid, so
     * the caller sets both on the bean first.
     */
    public void acceptTask(Context context, UserInfo userInfo, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("ngaCode", userInfo.NGP_CODE);
        params.put("ngaUid", userInfo.NUR_UUID);

        NSBHttpClientUtil.post(context, "/mobile/group/groupApplyOk", params, asyncHttpResponseHandler);
    }

    /**
     * The ngpCode argument is sent under the key nguCode, which groupUserDropOutTask also uses for
     * the group code.
     */
    public void getGroupUserListTask(Context context, String ngpCode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nguCode", ngpCode);

        NSBHttpClientUtil.post(context, "/mobile/group/groupUserList", params, asyncHttpResponseHandler);
    }

    /**
     * Besides the member and group codes, this sends NUR_PWD from the bean as pwd.
     */
    public void groupUserDropOutTask(Context context, UserInfo userInfo, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nguUid", userInfo.NUR_UUID);
        params.put("nguCode", userInfo.NGP_CODE);
        params.put("pwd", userInfo.NUR_PWD);


        NSBHttpClientUtil.post(context, "/mobile/group/groupOut", params, asyncHttpResponseHandler);
    }

    /**
     * Sends only the group code from userInfo.NGP_CODE, with no key naming a target user.
     */
    public void groupMasterPass(Context context, UserInfo userInfo, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ngpCode", userInfo.NGP_CODE);

        NSBHttpClientUtil.post(context, "/mobile/group/groupTransfer", params, asyncHttpResponseHandler);
    }

    /**
     * Calls the version endpoint through nodeNormalPost. The app id literal is upper-cased on
     * every call before it is sent as appid.
     */
    public void GetAppVersionTask(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        final String API_COMPANY_CODE = "your_app_id".toUpperCase();

        params.put("appid", API_COMPANY_CODE);

        NSBHttpClientUtil.nodeNormalPost(context, "/vercheck/getCurrentAndroidStoreVer", params, asyncHttpResponseHandler);
    }

    /**
     * Returns the RequestHandle so the caller can cancel the member lookup for room scode.
     */
    public RequestHandle GetChatInRoomUser(Context context, String scode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("scode", scode);

        return NSBHttpClientUtil.post(context, "/mobile/message/chatUserList", params, asyncHttpResponseHandler);
    }

    public void GetNoticeList(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        NSBHttpClientUtil.post(context, "/mobile/notice/noticelist", params, asyncHttpResponseHandler);
    }

    /**
     * Page size is fixed at 20 and only the page number varies; for example, nextPage 3 sends
     * pageNo=3 with pageSize=20.
     */
    public void GetAlarmList(Context context, int nextPage, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("pageNo", String.valueOf(nextPage));
        params.put("pageSize", String.valueOf(20));

        NSBHttpClientUtil.post(context, "/mobile/common/totalAlarm", params, asyncHttpResponseHandler);
    }

    /**
     * FavoriteUserTask and UnFavoriteUserTask send the same nfuSuid key and differ only by
     * endpoint.
     */
    public void FavoriteUserTask(Context context, String userUid, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nfuSuid", userUid);

        NSBHttpClientUtil.post(context, "/mobile/user/favoriteUser", params, asyncHttpResponseHandler);
    }

    public void UnFavoriteUserTask(Context context, String userUid, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nfuSuid", userUid);

        NSBHttpClientUtil.post(context, "/mobile/user/unFavoriteUser", params, asyncHttpResponseHandler);
    }

    /**
     * Adds a friend through the shared friendFunction endpoint with mode fixed to add.
     * RemoveFirendsUserTask sends delete, and FriendAddAndDelete takes the mode from its caller.
     */
    public void FirendsUserTask(Context context, String userUid, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("ncfSuid", userUid);
        params.put("mode", "add");

        NSBHttpClientUtil.post(context, "/cuc/friendFunction", params, asyncHttpResponseHandler);
    }

    public void RemoveFirendsUserTask(Context context, String userUid, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("ncfSuid", userUid);
        params.put("mode", "delete");

        NSBHttpClientUtil.post(context, "/cuc/friendFunction", params, asyncHttpResponseHandler);
    }

    /**
     * Sends the same memo fields as InsertMemoTask except nelReplyYn and the two group-list keys,
     * which this request leaves out entirely.
     */
    public void UpdateMemoTask(Context context, Memo memo, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nelCode", memo.CODE);
        params.put("nmoContents", memo.CONTENTS);
        params.put("nelFileCnt", memo.FILECNT);
        params.put("nelOpenYn", memo.OPENYN);
        params.put("nrlRuid", memo.RUIDS);

        NSBHttpClientUtil.post(context, "/mobile/memo/modify", params, asyncHttpResponseHandler);
    }


    // 북마크 레벨 변경
    public void UpdateBookMarkLevelTask(Context context, AllItems memo, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Takes the bookmark code, ccode and level from an AllItems. BookmarkActionTask posts the
        // same three keys to the same endpoint from plain strings.
        HashMap<String, String> params = new HashMap<>();

        params.put("nbmCode", memo.LCODE);
        params.put("nbmCcode", memo.CCODE);
        params.put("nbmLevel", memo.BOOKMARK_LEVEL);

        NSBHttpClientUtil.post(context, "/mobile/bookmark/transBookMark", params, asyncHttpResponseHandler);
    }


    // 자료실(갤러리) 파일 불러오기 task 임
    public void getphotoListTask(Context context, Photo photo, NSBAsyncHttpResponseHandler mHandler) {
        // Gallery page request: page, size, mode and search come from the Photo bean, while cCode,
        // sCode and fileMode are always sent empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(photo.PAGENO));
        params.put("pageSize", String.valueOf(photo.PAGESIZE));
        params.put("mode", photo.MODE);
        params.put("searchValue", photo.SEARCHVALUE);
        params.put("searchType", photo.SEARCHTYPE);
        params.put("cCode", "");
        params.put("sCode", "");
        params.put("fileMode", "");

        NSBHttpClientUtil.post(context, "/mobile/gallery/galleryListExt", params, mHandler);
    }

    /**
     * Reuses the memo detail endpoint with pageNo from memo.PAGENO and a fixed pageSize of 50; for
     * example, PAGENO 2 sends pageNo=2 and pageSize=50.
     */
    public void GetMemoDetailMoreReplyTask(Context context, Memo memo, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nelCode", memo.CODE);
        params.put("pageNo", String.valueOf(memo.PAGENO));
        params.put("pageSize", String.valueOf(50));

        NSBHttpClientUtil.post(context, "/mobile/memo/detail", params, asyncHttpResponseHandler);
    }

    // 스케쥴 정보를 가져오는 부분
    public void GetScheduleTask(Context context, Schedule schedule, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Sends start, end and current dates as separate year, month and day strings, plus
        // viewType. The bean's fields are put into the map as they are, with no validation or
        // formatting here.
        HashMap<String, String> params = new HashMap<>();

        params.put("ntsUuid", schedule.UID);
        params.put("ntsStartyear", schedule.NTS_START_YEAR);
        params.put("ntsStartmonth", schedule.NTS_START_MONTH);
        params.put("ntsStartday", schedule.NTS_START_DAY);
        params.put("ntsEndyear", schedule.NTS_END_YEAR);
        params.put("ntsEndMonth", schedule.NTS_END_MONTH);
        params.put("ntsEndday", schedule.NTS_END_DAY);
        params.put("currentYear", schedule.NTS_CURRENT_YEAR);
        params.put("currentMonth", schedule.NTS_CURRENT_MONTH);
        params.put("currentDay", schedule.NTS_CURRENT_DAY);
        params.put("viewType", schedule.VIEW_TYPE); //month와 week인 경우는 영어로 한다.

        NSBHttpClientUtil.post(context, "/mobile/schedule/getSchedule", params, asyncHttpResponseHandler);
    }

    //스케쥴 상세보기 부분에 해당함
    public void getDetailScheduleTask(Context context, Schedule schedule, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Sends only the user and the current year, month and day, with no range and no view type.
        HashMap<String, String> params = new HashMap<>();

        params.put("ntsUuid", schedule.UID);
        params.put("currentYear", schedule.NTS_CURRENT_YEAR);
        params.put("currentMonth", schedule.NTS_CURRENT_MONTH);
        params.put("currentDay", schedule.NTS_CURRENT_DAY);

        NSBHttpClientUtil.post(context, "/mobile/schedule/detailSchedule", params, asyncHttpResponseHandler);
    }

    // 소켓 세션 인증 요청
    public void SocketIOSessionConnect(Context context, String uid, String deviceId, String gcode, JSONObject bsonJson, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Builds the socket-auth request. If bsonJson has VALUEENC2, that string goes as valueEnc2
        // and value gets no user or auth. Otherwise BSON is read and put as auth, with uid as
        // user. value is then sent both as plain JSON and encrypted as valueEnc, with TYPE=enter,
        // through nodePost.
        String encrypt = "";
        JSONObject value = new JSONObject();
        String encAtuh = "";

        try {
            // bsonJson must not be null, because has() on null throws NullPointerException, which
            // the JSONException catch does not handle. If neither VALUEENC2 nor BSON is present,
            // getString throws, the client fields below are skipped, and value stays empty.
            if (bsonJson.has("VALUEENC2")) encAtuh = bsonJson.getString("VALUEENC2");
            else {
                String bson = bsonJson.getString("BSON");
                value.put("user", uid);
                value.put("auth", bson);
            }
            // These four keys are added in both branches, after user and auth when those were put.
            // For example, a BSON-only input gives user, auth, clientType android, deviceId, gcode
            // and deviceName.
            value.put("clientType", "android");
            value.put("deviceId", deviceId);
            value.put("gcode", gcode);
            value.put("deviceName", Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // If the helper or encrypt throws, encrypt stays the empty string. valueEnc is then
            // sent empty while value still carries the plain JSON.
            messageCryptoUtil = new AES256WithSHA256KeyUtil("YOUR_CHAT_KEY");
            encrypt = messageCryptoUtil.encrypt(value.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("TYPE", "enter");
        // value.toString() runs again after encryption, so the plain and encrypted forms both come
        // from the same finished object.
        params.put("value", value.toString());
        params.put("valueEnc", encrypt);
        params.put("valueEnc2", encAtuh);
        NSBHttpClientUtil.nodePost(context, "/session/userAuth", params, asyncHttpResponseHandler);
    }

    /**
     * Same body as the overload above, differing only in the handler type, so callers holding a
     * JsonHttpResponseHandler can use this path. A change to one overload has to be copied to the
     * other to keep the two requests identical, including the need for a non-null bsonJson.
     */
    public void SocketIOSessionConnect(Context context, String uid, String deviceId, String gcode, JSONObject bsonJson, JsonHttpResponseHandler asyncHttpResponseHandler) {
        String encrypt = "";
        JSONObject value = new JSONObject();
        String encAtuh = "";

        try {
            if (bsonJson.has("VALUEENC2")) encAtuh = bsonJson.getString("VALUEENC2");
            else {
                String bson = bsonJson.getString("BSON");
                value.put("user", uid);
                value.put("auth", bson);
            }
            value.put("clientType", "android");
            value.put("deviceId", deviceId);
            value.put("gcode", gcode);
            value.put("deviceName", Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            messageCryptoUtil = new AES256WithSHA256KeyUtil("YOUR_CHAT_KEY");
            encrypt = messageCryptoUtil.encrypt(value.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("TYPE", "enter");
        params.put("value", value.toString());
        params.put("valueEnc", encrypt);
        params.put("valueEnc2", encAtuh);
        NSBHttpClientUtil.nodePost(context, "/session/userAuth", params, asyncHttpResponseHandler);
    }

    /**
     * 재접속 부분
     *
     * @param context
     * @param asyncHttpResponseHandler
     */
    public void SocketIOSessionReconnect(Context context, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Sends an empty GET through nodeGet to the same /session/userAuth path that
        // SocketIOSessionConnect posts to. It accepts any AsyncHttpResponseHandler.
        HashMap<String, String> params = new HashMap<>();
        NSBHttpClientUtil.nodeGet(context, "/session/userAuth", params, asyncHttpResponseHandler);
    }


    /**
     * Renames a room: chat.SCODE identifies it and chat.TITLE is sent as the new name.
     */
    public void ChangeChatName(Context context, Chat chat, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nmuScode", chat.SCODE);
        params.put("nmuChatName", chat.TITLE);

        NSBHttpClientUtil.post(context, "/mobile/message/chatNameChange", params, asyncHttpResponseHandler);
    }

    /**
     * The caller builds the whole parameter map, and this method passes that same map on without
     * copying it or adding keys.
     */
    public void GetChatAllImages(Context context, HashMap<String, String> params, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        NSBHttpClientUtil.post(context, "/mobile/message/chatRoomImage", params, asyncHttpResponseHandler);
    }

    public void GetUserInfoOpenSetting(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        NSBHttpClientUtil.post(context, "/mobile/user/profileOpenUse", params, asyncHttpResponseHandler);
    }

    /**
     * Maps the five NUR_* keys of data to the *OpenYN keys. A key missing from data makes get
     * return null, which is put as a null value rather than throwing.
     */
    public void SetUserInfoOpenSetting(Context context, HashMap<String, String> data, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("nurEmailOpenYN", data.get("NUR_EMAIL"));
        params.put("nurGradeOpenYN", data.get("NUR_GRADE"));
        params.put("nurBirthdayOpenYN", data.get("NUR_BIRTHDAY"));
        params.put("nurAddressOpenYN", data.get("NUR_ADDRESS"));
        params.put("nurPhoneOpenYN", data.get("NUR_PHONE"));

        NSBHttpClientUtil.post(context, "/mobile/user/profileOpenUseUpdate", params, asyncHttpResponseHandler);
    }

    // 프로파일 정보 업데이트 부분
    public void UpdateUserProfileInfo(Context context, String mode, String userdata, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Sends mode and the caller's nurData string unchanged to userProfileUpdate.
        HashMap<String, String> params = new HashMap<>();
        params.put("mode", mode);
        params.put("nurData", userdata);

        NSBHttpClientUtil.post(context, "/mobile/user/userProfileUpdate", params, asyncHttpResponseHandler);
    }

    /**
     * Fetches room info by scode, with ver taken from the VER_CHAT_READ_HERE preference, or empty
     * when it was never stored.
     */
    public void GetChatInfoTask(Context context, String scode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {

        HashMap<String, String> params = new HashMap<>();

        params.put("scode", scode);
        params.put("ver", PreferenceUtil.getPrefString(context, "VER_CHAT_READ_HERE", ""));

        NSBHttpClientUtil.post(context, "/mobile/message/getChatInfo", params, asyncHttpResponseHandler);
    }


    /**
     * Uses the same ver preference as GetChatInfoTask, but identifies the room by recipient ids,
     * sent as ruids to getChatInfoByRuid.
     */
    public void GetChatInfoTaskByRuids(Context context, String ruid, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {

        HashMap<String, String> params = new HashMap<>();

        params.put("ruids", ruid);
        params.put("ver", PreferenceUtil.getPrefString(context, "VER_CHAT_READ_HERE", ""));

        NSBHttpClientUtil.post(context, "/mobile/message/getChatInfoByRuid", params, asyncHttpResponseHandler);
    }

    /**
     * Posts to the same getChatInfoByRuid endpoint as GetChatInfoTaskByRuids, but adds scode and
     * sends no ver key at all.
     */
    public void GetChatInfoTaskByMy(Context context, String ruid, String scode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {

        HashMap<String, String> params = new HashMap<>();

        params.put("ruids", ruid);
        params.put("scode", scode);

        NSBHttpClientUtil.post(context, "/mobile/message/getChatInfoByRuid", params, asyncHttpResponseHandler);
    }

    /**
     * Creates a group chat for the recipients in ruid, and ruids is the only key sent.
     */
    public void GetNewGroupChatInfoTask(Context context, String ruid, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("ruids", ruid);

        NSBHttpClientUtil.post(context, "/mobile/message/groupChatNewCreate", params, asyncHttpResponseHandler);
    }

    /**
     * Searches the share list of an item. searchType is fixed to nic, as in GetUserListTask.
     */
    public void GetReceivedUserList(Context context, String code, String searchValue, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("code", code);
        params.put("searchType", "nic");
        params.put("searchValue", searchValue);

        NSBHttpClientUtil.post(context, "/mobile/user/shareUserList", params, asyncHttpResponseHandler);
    }

    /**
     * Schedule counts are always requested for a month view: viewType is fixed to month, while
     * year, month and uid come from the caller.
     */
    public void GetScheduleCount(Context context, String year, String month, String uid, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("currentYear", year);
        params.put("currentMonth", month);
        params.put("viewType", "month");
        params.put("ntsUuid", uid);

        NSBHttpClientUtil.post(context, "/mobile/schedule/getScheduleCount", params, asyncHttpResponseHandler);
    }

    // 스케쥴 정보를 달력 month type으로 가져오는 부분
    public void GetScheduleListTypeMonth(Context context, String year, String month, String nuid, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Sends the same four keys as GetScheduleCount, but posts them to getScheduleList.
        HashMap<String, String> params = new HashMap<>();

        params.put("currentYear", year);
        params.put("currentMonth", month);
        params.put("viewType", "month"); //month와 week인 경우는 영어로 한다.
        params.put("ntsUuid", nuid);

        NSBHttpClientUtil.post(context, "/mobile/schedule/getScheduleList", params, asyncHttpResponseHandler);
    }

    /**
     * Uses AllItems only for UID, PAGENO and PAGESIZE. The search keys are sent empty, so this
     * method never applies a search filter.
     */
    public void GetNoteListTask(Context context, AllItems items, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nelSuid", items.UID);
        params.put("searchType", "");
        params.put("searchValue", "");
        params.put("pageNo", String.valueOf(items.PAGENO));
        params.put("pageSize", String.valueOf(items.PAGESIZE));

        NSBHttpClientUtil.post(context, "/mobile/sharedoc/shareDocList", params, asyncHttpResponseHandler);
    }

    /**
     * Posts to the same sessionlist endpoint as GetChatSessionList, but with no paging, search or
     * offset keys, and it returns no RequestHandle.
     */
    public void GetChatListTask(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        NSBHttpClientUtil.post(context, "/mobile/message/sessionlist", params, asyncHttpResponseHandler);
    }

    /**
     * mode is fixed to AND, and no other data is sent.
     */
    public void FileUploadConfirm(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("mode", "AND");

        NSBHttpClientUtil.post(context, "/mobile/common/fileuploadConfirm", params, asyncHttpResponseHandler);
    }


    /**
     * Timeline page: memo.TYPE travels as nelStatus and memo.CREATE_DATE as offset, the same
     * pairing GetChatSessionList uses for its bean.
     */
    public void GetMemoTimelineListTask(Context context, Memo memo, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("pageNo", String.valueOf(memo.PAGENO));
        params.put("pageSize", String.valueOf(memo.PAGESIZE));
        params.put("nelStatus", memo.TYPE);
        params.put("searchValue", memo.SEARCHVALUE);
        params.put("searchType", memo.SEARCHTYPE);
        params.put("offset", memo.CREATE_DATE);

        NSBHttpClientUtil.post(context, "/mobile/memo/list", params, asyncHttpResponseHandler);
    }

    //북마크 리스트 호출
    public void GetBookmarkListTask(Context context, int nextPage, String typeValue, String searchValue, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Page size is fixed at 50 and searchType at contents, while typeValue becomes nelStatus.
        HashMap<String, String> params = new HashMap<>();

        params.put("pageNo", String.valueOf(nextPage));
        params.put("pageSize", String.valueOf(50));
        params.put("nelStatus", typeValue);
        params.put("searchValue", searchValue);
        params.put("searchType", "contents");

        NSBHttpClientUtil.post(context, "/mobile/bookmark/listBookMark", params, asyncHttpResponseHandler);
    }

    /**
     * Writes a note with twelve keys from the Note bean. They cover the codes, recipients,
     * contents, mode, reservation flag and date, the receive, security and reject flags, and the
     * character filter value.
     */
    public void InsertNoteTask(Context context, Note note, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nteCode", note.CODE);
        params.put("ntePcode", note.PCODE);
        params.put("nteScode", note.SCODE);
        params.put("ruids", note.RUIDS);
        params.put("nteContent", note.CONTENTS);
        params.put("mode", note.MODE);
        params.put("nteReservYn", note.RESERVEYN);
        params.put("nteReservDate", note.RESERVEDATE);
        params.put("nteReceiveYn", note.RECEIVEYN);
        params.put("nteSecurityYn", note.SECURITYYN);
        params.put("nteRejectYn", note.REJECTYN);
        params.put("nteCharFilter", note.CHARFILTER);

        NSBHttpClientUtil.post(context, "/mobile/note/write", params, asyncHttpResponseHandler);
    }

    /**
     * Note list page: note.REGDATE is the offset and searchType is fixed to contents, so only the
     * search value varies.
     */
    public void GetNoteTask(Context context, Note note, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mode", note.MODE);
        params.put("pageNo", String.valueOf(note.PAGENO));
        params.put("pageSize", String.valueOf(note.PAGESIZE));
        params.put("offset", note.REGDATE);
        params.put("searchType", "contents");
        params.put("searchValue", note.SEARCHVALUE);

        NSBHttpClientUtil.post(context, "/mobile/note/noteList", params, asyncHttpResponseHandler);
    }

    /**
     * When isReserv is false, the nteReservYn key is left out entirely rather than sent with
     * another value.
     */
    public void GetNoteDetailTask(Context context, String code, boolean isReserv, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nteCode", code);

        // 예약함에서 조회하는 경우 예약 여부를 함께 보낸다
        if (isReserv) params.put("nteReservYn", "Y");

        NSBHttpClientUtil.post(context, "/mobile/note/noteDetail", params, asyncHttpResponseHandler);
    }

    /**
     * Deletes by both nteCode and nteScode. DeleteReserveNoteTask sends only nteCode to a
     * different path.
     */
    public void DeleteNoteTask(Context context, String nteCode, String nteScode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nteCode", nteCode);
        params.put("nteScode", nteScode);

        NSBHttpClientUtil.post(context, "/mobile/note/noteDelete", params, asyncHttpResponseHandler);
    }

    /**
     * Returns the RequestHandle for the recipient lookup of the note code.
     */
    public RequestHandle GetNoteReceveUserList(Context context, String code, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nteCode", code);

        return NSBHttpClientUtil.post(context, "/mobile/note/receiveUserList", params, asyncHttpResponseHandler);
    }

    //북마크 리스트 호출
    public void GetSearchTimelineListTask(Context context, int nextPage, String searchValue, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Posts to the bookmark list endpoint with nelStatus fixed to TOTAL, so, unlike in
        // GetBookmarkListTask, the caller can't choose the status. Page size is 50 and searchType
        // is contents.
        HashMap<String, String> params = new HashMap<>();

        params.put("pageNo", String.valueOf(nextPage));
        params.put("pageSize", String.valueOf(50));
        params.put("nelStatus", "TOTAL");
        params.put("searchValue", searchValue);
        params.put("searchType", "contents");

        NSBHttpClientUtil.post(context, "/mobile/bookmark/listBookMark", params, asyncHttpResponseHandler);
    }

    /**
     * The user ID goes under the lower-case key userid.
     */
    public void SendForgotPasswordTask(Context context, String userId, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userId);

        NSBHttpClientUtil.post(context, "/sendfindpwdmail", params, asyncHttpResponseHandler);
    }

    /**
     * GET request whose only data is in the query string. nodeID is appended as is, so 42 gives
     * /mobile/group/corpgrouplist?operation=get_node&id=42, and the params map stays empty.
     */
    public void GetChildDepartment(Context context, String nodeID, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) { // 하위부서조회
        HashMap<String, String> params = new HashMap<>();
        NSBHttpClientUtil.get(context, "/mobile/group/corpgrouplist?operation=get_node&id=" + nodeID, params, asyncHttpResponseHandler);
    }

    /**
     * pageSize is fixed at 9999 and userListType is sent empty, while pageNo, searchType and
     * searchValue come from the caller as strings.
     */
    public void GetCorpGroupUserList(Context context, String value, String pageNo, String searchType, String searchValue, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("ncgCode", value);
        params.put("pageSize", "9999");
        params.put("pageNo", pageNo);
        params.put("searchType", searchType);
        params.put("searchValue", searchValue);
        params.put("userListType", "");

        NSBHttpClientUtil.post(context, "/group/corpgroupuserlist", params, asyncHttpResponseHandler);
    }


    /**
     * Checks the password at pwConfirm. securityDmailPasswordCheck posts the same key to the same
     * endpoint.
     */
    public void securityNotePasswordCheck(Context context, String nurPwd, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("nurPwd", nurPwd);

        NSBHttpClientUtil.post(context, "/mobile/user/pwConfirm", params, asyncHttpResponseHandler);
    }

    /**
     * removeThisDevice sends the uid, type and device id. removeOtherDevice below sends no type
     * and uses a different endpoint.
     */
    public void removeThisDevice(Context context, String uid, String deviceType, String deveviceId, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ndiUid", uid);
        params.put("ndiType", deviceType);
        params.put("ndiDid", deveviceId);


        NSBHttpClientUtil.post(context, "/authdevice/removedevice", params, asyncHttpResponseHandler);
    }

    /**
     * Lists the registered devices for ndiUid.
     */
    public void GetAuthDeviceListTask(Context context, String uid, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ndiUid", uid);

        NSBHttpClientUtil.post(context, "/authdevice/getlistdeviceall", params, asyncHttpResponseHandler);
    }

    public void removeOtherDevice(Context context, String ndiUid, String ndiDid, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ndiUid", ndiUid);
        params.put("ndiDid", ndiDid);

        NSBHttpClientUtil.post(context, "/authdevice/removeotherdevice", params, asyncHttpResponseHandler);
    }

    /**
     * Sends NUR_UUID and NUR_GCODE from the bean as ncuUuid and ncgGcode.
     */
    public void myGroupList(Context context, UserInfo user, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("ncuUuid", user.NUR_UUID);
        params.put("ncgGcode", user.NUR_GCODE);

        NSBHttpClientUtil.post(context, "/group/mycorpgrouplist", params, asyncHttpResponseHandler);
    }


    /**
     * Sends both picture keys as empty strings to deleteProfileImage.
     */
    public void DeleteUserPicture(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nurThumbPic", "");
        params.put("nurPic", "");

        NSBHttpClientUtil.post(context, "/mobile/user/deleteProfileImage", params, asyncHttpResponseHandler);
    }


    /**
     * Reports the device ID, app version and OS version passed by the caller, plus the raw locale
     * language, such as ko, as ndtLang.
     */
    public void DeviceVersionUpdate(Context context, String deviceId, String version, String osVersion, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        String handLang = context.getResources().getConfiguration().locale.getLanguage();
        String edz_lang_code = "1033"; // 영어
        if ("ko".equals(handLang)) {
            edz_lang_code = "1042"; // 한국어
        } else if ("en".equals(handLang)) {
            edz_lang_code = "1033"; // 영어
        } else if ("ja".equals(handLang)) {
            edz_lang_code = "1041"; // 일본어
        }

        HashMap<String, String> params = new HashMap<>();

        params.put("ndtDid", deviceId);
        params.put("ndtVersion", version);
        params.put("ndtOsVersion", osVersion);
        params.put("ndtLang", handLang);

        NSBHttpClientUtil.post(context, "/mobile/common/deviceVersionUpdate", params, asyncHttpResponseHandler);
    }

    /**
     * getNoticeOffset and getNoticeOffsetUpdate both post an empty map, and only the path differs.
     */
    public void getNoticeOffset(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        NSBHttpClientUtil.post(context, "/mobile/user/getNoticeFlag", params, asyncHttpResponseHandler);
    }

    public void getNoticeOffsetUpdate(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        NSBHttpClientUtil.post(context, "/mobile/user/getNoticeFlagUpdate", params, asyncHttpResponseHandler);
    }

    public void alarmaAndNoticeInfo(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        NSBHttpClientUtil.post(context, "/mobile/common/initAlarmFlag", params, asyncHttpResponseHandler);
    }

    /**
     * Looks up user info by nurUuid. GetMenuBadegeCount sends the same key to the badge endpoint.
     */
    public void getInviteUserInfo(Context context, String uuid, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nurUuid", uuid);

        NSBHttpClientUtil.post(context, "/mobile/user/getUserListInfo", params, asyncHttpResponseHandler);
    }

    /**
     * Cancels a reserved note using nteCode alone.
     */
    public void DeleteReserveNoteTask(Context context, String nteCode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nteCode", nteCode);

        NSBHttpClientUtil.post(context, "/mobile/note/noteReservDelete", params, asyncHttpResponseHandler);
    }

    public void GetMenuBadegeCount(Context context, String uuid, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nurUuid", uuid);

        NSBHttpClientUtil.post(context, "/mobile/common/badgeCountInfo", params, asyncHttpResponseHandler);
    }

    /**
     * mode and scode are passed through to chatBgList. ChangeChatBackgroundTask sends scode, code
     * and type to selectChatBg.
     */
    public void GetChatBackgoundListTask(Context context, String mode, String scode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("mode", mode);
        params.put("scode", scode);

        NSBHttpClientUtil.post(context, "/mobile/message/chatBgList", params, asyncHttpResponseHandler);
    }

    public void GetMyGroupListTask(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        NSBHttpClientUtil.post(context, "/mobile/myGroup/getMyGroupList", params, asyncHttpResponseHandler);
    }

    public void ChangeChatBackgroundTask(Context context, String scode, String code, String type, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("scode", scode);
        params.put("code", code);
        params.put("type", type);

        NSBHttpClientUtil.post(context, "/mobile/message/selectChatBg", params, asyncHttpResponseHandler);
    }

    /**
     * A single endpoint handles every my-group action, distinguished only by the mode string.
     * MYG_NAME and MYG_CODE from the bean travel alongside it.
     */
    public void MyGroupRUIDActionTask(Context context, String mode, MyGroup group, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("mode", mode);
        params.put("mygName", group.MYG_NAME);
        params.put("mygCode", group.MYG_CODE);

        NSBHttpClientUtil.post(context, "/mobile/myGroup/getMyGroupAction", params, asyncHttpResponseHandler);
    }

    public void BookmarkActionTask(Context context, String code, String ccode, String level, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nbmCode", code);
        params.put("nbmCcode", ccode);
        params.put("nbmLevel", level);

        NSBHttpClientUtil.post(context, "/mobile/bookmark/transBookMark", params, asyncHttpResponseHandler);
    }

    // 조직도 그룹 내 사용자 조회 부분
    public void GetGroupInUserListInfoTask(Context context, String code, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // groupMode is fixed to corpGroup, and only the group code varies.
        HashMap<String, String> params = new HashMap<>();

        params.put("groupCode", code);
        params.put("groupMode", "corpGroup");


        NSBHttpClientUtil.post(context, "/mobile/group/getGroupInUserListInfo", params, asyncHttpResponseHandler);
    }

    public void SessionModifidTask(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        NSBHttpClientUtil.post(context, "/mobile/user/sessionModify", params, asyncHttpResponseHandler);
    }

    /**
     * The caller passes the codes as one string, which is sent unchanged as codeList.
     */
    public void DeleteAlarmTask(Context context, String codeList, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("codeList", codeList);

        NSBHttpClientUtil.post(context, "/pc/common/alarmDelete", params, asyncHttpResponseHandler);
    }

    /**
     * Removes a room's chat list, identified by nmuScode.
     */
    public void DeleteaAllChatListTask(Context context, String nmuScode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nmuScode", nmuScode);

        NSBHttpClientUtil.post(context, "/mobile/message/chatListRemove", params, asyncHttpResponseHandler);
    }

    public void GetNotReadSocketDataListTask(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        NSBHttpClientUtil.post(context, "/pc/message/socketConnectMessageData", params, asyncHttpResponseHandler);
    }


    /**
     * deviceId is sent twice, as nurDeviceId and as deviceId. deviceType is fixed to A, while the
     * name and versions come from Build and DeviceHelper, and the raw locale language goes as
     * langcode.
     */
    public void GetMyPermissionTask(Context context, String uuid, String userId, String deviceId, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        String handLang = context.getResources().getConfiguration().locale.getLanguage();

        HashMap<String, String> params = new HashMap<>();

        params.put("nurUuid", uuid);
        params.put("nurDeviceId", deviceId);
        params.put("userId", userId);
        params.put("deviceId", deviceId);
        params.put("deviceType", "A");
        params.put("deviceName", Build.MODEL);
        params.put("appVersion", DeviceHelper.getAppVersionNumber(context));
        params.put("osVersion", String.valueOf(Build.VERSION.RELEASE));
        params.put("langcode", handLang);//로케일 언어 코드

        NSBHttpClientUtil.post(context, "/common/userpermission", params, asyncHttpResponseHandler);
    }

    /**
     * Identical to the overload above except for the JsonHttpResponseHandler, so the two key sets
     * must be kept in step.
     */
    public void GetMyPermissionTask(Context context, String uuid, String userId, String deviceId, JsonHttpResponseHandler asyncHttpResponseHandler) {
        String handLang = context.getResources().getConfiguration().locale.getLanguage();

        HashMap<String, String> params = new HashMap<>();

        params.put("nurUuid", uuid);
        params.put("nurDeviceId", deviceId);
        params.put("userId", userId);
        params.put("deviceId", deviceId);
        params.put("deviceType", "A");
        params.put("deviceName", Build.MODEL);
        params.put("appVersion", DeviceHelper.getAppVersionNumber(context));
        params.put("osVersion", String.valueOf(Build.VERSION.RELEASE));
        params.put("langcode", handLang);//로케일 언어 코드

        NSBHttpClientUtil.post(context, "/common/userpermission", params, asyncHttpResponseHandler);
    }

    /**
     * Always requests page 1 with 100 entries, so only the first page of 100 members is asked for.
     */
    public void GetMyGroupUserListTask(Context context, String value, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("mygCode", value);
        params.put("pageNo", "1");
        params.put("pageSize", "100");

        NSBHttpClientUtil.post(context, "/group/mygroupuserlist", params, asyncHttpResponseHandler);
    }

    /**
     * Withdraws a message, taking both the room code SCODE and the message code CODE from the
     * bean.
     */
    public void ChatWithDraw(Context context, Chat chat, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("scode", chat.SCODE);
        params.put("code", chat.CODE);

        NSBHttpClientUtil.post(context, "/mobile/message/chatWithdraw", params, asyncHttpResponseHandler);
    }

    /**
     * 채팅 공지 접었다 폈다 하기
     *
     * @param context
     * @param nmuScode
     * @param mode
     * @param asyncHttpResponseHandler
     */
    public void SetChatNoticeFoldStatus(Context context, String nmuScode, String mode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // The nmuScode argument is sent under the shorter key scode, and mode is passed through.
        HashMap<String, String> params = new HashMap<>();

        params.put("scode", nmuScode);
        params.put("mode", mode);

        NSBHttpClientUtil.post(context, "/mobile/message/chatNoticeFunction", params, asyncHttpResponseHandler);
    }

    /**
     * Here the room code goes as nmsScode, a different key from the one SetChatNoticeFoldStatus
     * uses.
     */
    public void SetChatNotice(Context context, String nmuScode, String nmuNoticeContents, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nmsScode", nmuScode);
        params.put("nmsNoticeContents", nmuNoticeContents);

        NSBHttpClientUtil.post(context, "/mobile/message/chatNotice", params, asyncHttpResponseHandler);
    }

    /**
     * Sends the code as nteCode to noteWithdraw.
     */
    public void NoticeWithDraw(Context context, String code, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("nteCode", code);

        NSBHttpClientUtil.post(context, "/mobile/note/noteWithdraw", params, asyncHttpResponseHandler);
    }

    /**
     * The poll, board and character-filter methods from here to GetCheckCharFilter pass the
     * caller's map straight through and add no keys of their own.
     */
    public void GetPollListTask(Context context, HashMap<String, String> data, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        NSBHttpClientUtil.post(context, "/mobile/poll/pollList", data, asyncHttpResponseHandler);
    }

    public void GetPollDetailTask(Context context, HashMap<String, String> data, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        NSBHttpClientUtil.post(context, "/mobile/poll/pollDetail", data, asyncHttpResponseHandler);
    }

    /**
     * WriteWorkForCleanJ and RequestVacationForCleanJ post to the same board write endpoint, so
     * any difference between them lies in the data map.
     */
    public void WriteWorkForCleanJ(Context context, HashMap<String, String> data, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        NSBHttpClientUtil.post(context, "/mobile/board/write", data, asyncHttpResponseHandler);
    }

    public void RequestVacationForCleanJ(Context context, HashMap<String, String> data, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        NSBHttpClientUtil.post(context, "/mobile/board/write", data, asyncHttpResponseHandler);
    }

    public void PollSelectTask(Context context, HashMap<String, String> data, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        NSBHttpClientUtil.post(context, "/mobile/poll/newPollSelected", data, asyncHttpResponseHandler);
    }

    public void PollSelectUserListTask(Context context, HashMap<String, String> data, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        NSBHttpClientUtil.post(context, "/mobile/poll/pollSelectedUserList", data, asyncHttpResponseHandler);
    }

    public void GetCheckCharFilter(Context context, HashMap<String, String> data, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        NSBHttpClientUtil.post(context, "/common/checkcharfilter", data, asyncHttpResponseHandler);
    }

    // 쪽지 수신자 전체 리스트 보기
    public void GetNoteReceiveUserList(Context context, String nteCode, String ruid, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Requests a note's full recipient list, with the ruid argument sent as nteUid.
        HashMap<String, String> params = new HashMap<>();

        params.put("nteCode", nteCode);
        params.put("nteUid", ruid);

        NSBHttpClientUtil.post(context, "/mobile/note/getAllReceiveUserForNote", params, asyncHttpResponseHandler);
    }

    /**
     * Writes a dmail with twenty keys from the bean. dmail.JOBTYPE goes as dmlMode while
     * dmail.MODE goes as writeMode. The three recipient strings RUIDS, RUIDS_REF and RUIDS_HIDDEN
     * fill ruidList, ruidListRef and ruidListHidden.
     */
    public void InsertDmailTask(Context context, Dmail dmail, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("dmlCode", dmail.CODE);
        params.put("dmlPcode", dmail.PCODE);
        params.put("dmlTitle", dmail.TITLE);
        params.put("dmlContent", dmail.CONTENTS);
        params.put("dmlContentHtml", dmail.CONTENT_HTML);
        params.put("dmlMode", dmail.JOBTYPE);
        params.put("dmlReceiveYn", dmail.RECEIVEYN);
        params.put("dmlNotConfirmSendYn", dmail.NOT_CONFIRM_SEND_YN);
        params.put("dmlReplyNeedYn", dmail.REPLY_NEED_YN);
        params.put("dmlEacHYn", dmail.EACH_YN);
        params.put("dmlMyReceiveYn", dmail.MY_RECEIVE_YN);
        params.put("dmlReservYn", dmail.RESERVEYN);
        params.put("dmlReservDate", dmail.RESERVEDATE);
        params.put("ruidList", dmail.RUIDS);
        params.put("ruidListRef", dmail.RUIDS_REF);
        params.put("ruidListHidden", dmail.RUIDS_HIDDEN);
        params.put("writeMode", dmail.MODE);
        params.put("dmlDday", dmail.D_DAY);
        params.put("dmlCharFilter", dmail.CHARFILTER);
        params.put("dmlSecurityYn", dmail.SECURITYYN);

        NSBHttpClientUtil.post(context, "/mobile/dmail/write", params, asyncHttpResponseHandler);
    }

    /**
     * Works like GetNoteTask, but searchType comes from the bean instead of being fixed.
     */
    public void GetDmailTask(Context context, Dmail dmail, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mode", dmail.MODE);
        params.put("pageNo", String.valueOf(dmail.PAGENO));
        params.put("pageSize", String.valueOf(dmail.PAGESIZE));
        params.put("offset", dmail.REGDATE);
        params.put("searchType", dmail.SEARCHTYPE);
        params.put("searchValue", dmail.SEARCHVALUE);

        NSBHttpClientUtil.post(context, "/mobile/dmail/dmailList", params, asyncHttpResponseHandler);
    }

    /**
     * Adds the reservation flag under nteReservYn, the key GetNoteDetailTask uses, and only when
     * isReserv is true.
     */
    public void GetDmailDetailTask(Context context, String code, boolean isReserv, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("dmlCode", code);

        // 예약함에서 조회하는 경우 예약 여부를 함께 보낸다
        if (isReserv) params.put("nteReservYn", "Y");

        NSBHttpClientUtil.post(context, "/mobile/dmail/dmailDetail", params, asyncHttpResponseHandler);
    }

    public void DeleteDmailTask(Context context, String code, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("dmlCode", code);

        NSBHttpClientUtil.post(context, "/mobile/dmail/dmailDelete", params, asyncHttpResponseHandler);
    }

    /**
     * Returns the RequestHandle for the dmail recipient lookup.
     */
    public RequestHandle GetDmailReceveUserList(Context context, String code, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("dmlCode", code);

        return NSBHttpClientUtil.post(context, "/mobile/damil/receiveUserList", params, asyncHttpResponseHandler);
    }

    /**
     * 보안쪽지 비밀번호 체크 부분
     *
     * @param context
     * @param pw
     * @param asyncHttpResponseHandler
     */
    public void securityDmailPasswordCheck(Context context, String pw, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("nurPwd", pw);

        NSBHttpClientUtil.post(context, "/mobile/user/pwConfirm", params, asyncHttpResponseHandler);
    }

    /**
     * 예약함 리스트에서 전송취소 부분 처리
     *
     * @param context
     * @param code
     * @param asyncHttpResponseHandler
     */
    public void DeleteReserveDmailTask(Context context, String code, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("dmlCode", code);

        NSBHttpClientUtil.post(context, "/mobile/dmail/damilReservDelete", params, asyncHttpResponseHandler);
    }

    /**
     * The ruid argument goes as dmlUid.
     */
    public void GetDmailReceiveUserList(Context context, String dmlCode, String ruid, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("dmlCode", dmlCode);
        params.put("dmlUid", ruid);

        NSBHttpClientUtil.post(context, "/mobile/dmail/getAllReceiveUserForDmail", params, asyncHttpResponseHandler);
    }

    // 대화 권한 조회
    public void GetTalkPermission(Context context, String ruids, NSBAsyncHttpResponseHandler mHandler) {
        // Sends the recipient ids as ruids to talkPermission.
        HashMap<String, String> params = new HashMap<>();
        params.put("ruids", ruids);
        NSBHttpClientUtil.post(context, "/mobile/message/talkPermission", params, mHandler);
    }

    /**
     * Picks the conversion path from the OBJECTID2 preference. An empty value keeps
     * /convertdoc/doc2pdf, while a stored value such as abc gives /convertdoc/v2/abc/doc2pdf. The
     * request goes through nodePostDoc with the type, and with the url argument as filename.
     */
    public void getConvertDoc(Context context, String type, String url, JsonHttpResponseHandler mHandler) {

        String IP_S = PreferenceUtil.getPrefString(context, "OBJECTID2", "");
        String CONVERT_DOC_URL = "/convertdoc/doc2pdf";

        if (!IP_S.equals("")){
            CONVERT_DOC_URL = "/convertdoc/v2/"+IP_S+"/doc2pdf";
        }



        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("filename", url);
        NSBHttpClientUtil.nodePostDoc(context, CONVERT_DOC_URL, params, mHandler);
    }

    /**
     * Unlike the pwConfirm path used by the security checks, this posts the uuid and the password
     * to pwdConfirm.
     */
    public void GetChangePwdCheck(Context context, String uuid, String pwd, NSBAsyncHttpResponseHandler mHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("nurUuid", uuid);
        params.put("nurPwd", pwd);
        NSBHttpClientUtil.post(context, "/mobile/user/pwdConfirm", params, mHandler);
    }

    /**
     * Sends dmail.PCODE, not CODE, as dmlCode, and dmail.MODE as apiMode, along with the plain and
     * HTML contents.
     */
    public void SendSynergyApiTask(Context context, Dmail dmail, JsonHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("dmlCode", dmail.PCODE);
        params.put("apiMode", dmail.MODE);
        params.put("dmlContent", dmail.CONTENTS);
        params.put("dmlContentHtml", dmail.CONTENT_HTML);
        NSBHttpClientUtil.post(context, "/api/synergyApiCall", params, asyncHttpResponseHandler);
    }

    // 채팅부분에 링크 처리 하기
    public void PreSiteUrl(Context context, Chat chat, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Sends the message code and room together with the site URL, title, description, image
        // and view value from the bean.
        HashMap<String, String> params = new HashMap<>();

        params.put("mcoCcode", chat.CODE);
        params.put("mcoScode", chat.SCODE);
        params.put("mcoSiteUrl", chat.SITE_URL);
        params.put("mcoTitle", chat.SITE_TITLE);
        params.put("mcoDescription", chat.SITE_DESCRIPTION);
        params.put("mcoSiteImage", chat.SITE_IMAGE);
        params.put("mcoView", chat.SITE_VIEW);

        NSBHttpClientUtil.post(context, "/mobile/message/presiteurl", params, asyncHttpResponseHandler);
    }

    // OGP 정보를 가져오는 부분
    public void OgpInfoGetUrl(Context context, String url, JsonHttpResponseHandler asyncHttpResponseHandler) {
        // Sent with nodePostNotSession instead of a session variant, and url is the only key.
        HashMap<String, String> params = new HashMap<>();
        params.put("url", url);

        NSBHttpClientUtil.nodePostNotSession(context, "/request/ogpinfo", params, asyncHttpResponseHandler);
    }

    // 인증키 받기
    public void GetAuthKey(Context context, String deviceId, String bsonUid, NSBAsyncHttpResponseHandler mHandler) {
        // deviceId and the uid go under the lower-case keys deviceid and uid.
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceid", deviceId);
        params.put("uid", bsonUid);

        NSBHttpClientUtil.post(context, "/mobile/getauthkey", params, mHandler);

    }

    /**
     * 친구목록 추가 삭제 부분 수행하기
     *
     * @param mode
     * @param uid
     * @param asyncHttpResponseHandler
     */

    public void FriendAddAndDelete(Context context, String mode, String uid, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // mode is passed through, so this one method covers both the add of FirendsUserTask and
        // the delete of RemoveFirendsUserTask.
        HashMap<String, String> params = new HashMap<>();

        params.put("mode", mode);
        params.put("ncfSuid", uid);

        NSBHttpClientUtil.post(context, "/cuc/friendFunction", params, asyncHttpResponseHandler);
    }

    //북마크 리스트 해시태그 연동
    public void HashTagFunction(Context context, String mode, String searchValue, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Sends mode, and the search text as data, to hasgTagFunction.
        HashMap<String, String> params = new HashMap<>();

        params.put("mode", mode);
        params.put("data", searchValue);

        NSBHttpClientUtil.post(context, "/cuc/hasgTagFunction", params, asyncHttpResponseHandler);
    }

    // Alarm ON/OFF 동작
    public void AlarmActionTask(Context context, String scode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // mode is fixed to WEB for the alarm setting of room scode.
        HashMap<String, String> params = new HashMap<>();

        params.put("scode", scode);
        params.put("mode", "WEB");

        NSBHttpClientUtil.post(context, "/message/alarmSetting", params, asyncHttpResponseHandler);
    }

    //채팅 검색
    public void chatSearch(Context context, HashMap map, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Reads six keys from a raw map, and each must be present and non-null, or toString throws
        // NullPointerException. Values of any type work, since toString converts them; for
        // example, an Integer 30 for pageSize becomes 30. contentsLength is fixed at 500, and ver
        // comes from the CHATDETAIL_SEARCH preference.
        HashMap<String, String> params = new HashMap<>();
        params.put("scode", map.get("scode").toString());
        params.put("searchValue", map.get("searchValue").toString());
        params.put("pageSize", map.get("pageSize").toString());
        params.put("type", map.get("type").toString());
        params.put("regdate", map.get("regdate").toString());
        params.put("nmcno", map.get("nmcno").toString());
        params.put("contentsLength", Integer.toString(500));
        params.put("ver", PreferenceUtil.getPrefString(context, "CHATDETAIL_SEARCH", ""));

        NSBHttpClientUtil.post(context, "/mobile/message/chatSearch", params, asyncHttpResponseHandler);
    }

    //b.talk 약관 조회
    public void btalkPolicyTask(Context context, String deviceId, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Sends the device ID to getClauseList.
        HashMap<String, String> params = new HashMap<>();

        params.put("deviceId", deviceId);

        NSBHttpClientUtil.post(context, "/btalk/getClauseList", params, asyncHttpResponseHandler);
    }

    //b.talk 회원가입 Step1
    public void btalkMemberJoinStep1Task(Context context, String deviceId, String paramData, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Steps 1 to 3 send identical keys to the same joinStep endpoint, so any difference
        // between the steps travels inside paramData.
        HashMap<String, String> params = new HashMap<>();

        params.put("deviceId", deviceId);
        params.put("paramData", paramData);

        NSBHttpClientUtil.post(context, "/btalk/joinStep", params, asyncHttpResponseHandler);
    }

    //b.talk 회원가입 Step2
    public void btalkMemberJoinStep2Task(Context context, String deviceId, String paramData, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("deviceId", deviceId);
        params.put("paramData", paramData);

        NSBHttpClientUtil.post(context, "/btalk/joinStep", params, asyncHttpResponseHandler);
    }

    //b.talk 회원가입 Step3
    public void btalkMemberJoinStep3Task(Context context, String deviceId, String paramData, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("deviceId", deviceId);
        params.put("paramData", paramData);

        NSBHttpClientUtil.post(context, "/btalk/joinStep", params, asyncHttpResponseHandler);
    }

    //b.talk 회원가입 Step4
    public void btalkMemberJoinStep4Task(Context context, String deviceId, String paramData, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Step 4 is the only join step that also sends deviceType A.
        HashMap<String, String> params = new HashMap<>();

        params.put("deviceId", deviceId);
        params.put("paramData", paramData);
        params.put("deviceType", "A");

        NSBHttpClientUtil.post(context, "/btalk/joinStep", params, asyncHttpResponseHandler);
    }

    //b.talk - 주소록 동기화(수동)
    public void sendBuddyList(Context context, String checkContacts, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // The contacts string goes as contact, with mode fixed to manual.
        HashMap<String, String> params = new HashMap<>();

        params.put("contact", checkContacts);
        params.put("mode", "manual");

        NSBHttpClientUtil.post(context, "/btalk/buddySync", params, asyncHttpResponseHandler);
    }

    public void setBuddySyncYn(Context context, String userSync, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("userSync", userSync);

        NSBHttpClientUtil.post(context, "/btalk/setUserOptBuddySync", params, asyncHttpResponseHandler);
    }

    public void buddySearchForAddBuddy(Context context, String paramData, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("paramData", paramData);

        NSBHttpClientUtil.post(context, "/btalk/buddySearchForAddBuddy", params, asyncHttpResponseHandler);
    }

    public void addBuddy(Context context, String paramData, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("paramData", paramData);

        NSBHttpClientUtil.post(context, "/btalk/addBuddy", params, asyncHttpResponseHandler);
    }

    public void requestForSms(Context context, String paramData, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // This and the next five methods each send this phone's ID from DeviceHelper, deviceType A
        // and the caller's paramData, and they differ only by endpoint.
        HashMap<String, String> params = new HashMap<>();

        params.put("deviceId", DeviceHelper.getDeviceId(context.getApplicationContext()));
        params.put("deviceType", "A");
        params.put("paramData", paramData);

        NSBHttpClientUtil.post(context, "/btalk/requestForSms", params, asyncHttpResponseHandler);
    }

    public void confirmForSms(Context context, String paramData, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("deviceId", DeviceHelper.getDeviceId(context.getApplicationContext()));
        params.put("deviceType", "A");
        params.put("paramData", paramData);

        NSBHttpClientUtil.post(context, "/btalk/confirmForSms", params, asyncHttpResponseHandler);
    }

    public void searchUser(Context context, String paramData, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("deviceId", DeviceHelper.getDeviceId(context.getApplicationContext()));
        params.put("deviceType", "A");
        params.put("paramData", paramData);

        NSBHttpClientUtil.post(context, "/btalk/searchUser", params, asyncHttpResponseHandler);
    }

    public void changeUserPwd(Context context, String paramData, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("deviceId", DeviceHelper.getDeviceId(context.getApplicationContext()));
        params.put("deviceType", "A");
        params.put("paramData", paramData);

        NSBHttpClientUtil.post(context, "/btalk/changeUserPwd", params, asyncHttpResponseHandler);
    }

    public void changeUserPwdSession(Context context, String paramData, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("deviceId", DeviceHelper.getDeviceId(context.getApplicationContext()));
        params.put("deviceType", "A");
        params.put("paramData", paramData);

        NSBHttpClientUtil.post(context, "/btalk/changeUserPwdSession", params, asyncHttpResponseHandler);
    }

    public void changeUserPhone(Context context, String paramData, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("deviceId", DeviceHelper.getDeviceId(context.getApplicationContext()));
        params.put("deviceType", "A");
        params.put("paramData", paramData);

        NSBHttpClientUtil.post(context, "/btalk/changeUserPhone", params, asyncHttpResponseHandler);
    }

    // 톡방별 배경 이미지 가져오기
    public void chatAllBg(Context context, String code, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);

        NSBHttpClientUtil.post(context, "/mobile/message/chatAllBg", params, asyncHttpResponseHandler);
    }

    // 채팅 읽음표시
    public void getChatMessageInfo(Context context, String code, String scode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Sends message code and room scode to a /pc/ message path.
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("scode", scode);

        NSBHttpClientUtil.post(context, "/pc/message/chatmessageinfo", params, asyncHttpResponseHandler);
    }

    public void createQrcode(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        // createQrcode and leaveBtalk build the same two keys, this device's ID and type A, and
        // differ only by endpoint.
        HashMap<String, String> params = new HashMap<>();

        params.put("deviceId", DeviceHelper.getDeviceId(context.getApplicationContext()));
        params.put("deviceType", "A");

        NSBHttpClientUtil.post(context, "/btalk/getqrcodeurl", params, asyncHttpResponseHandler);
    }

    public void leaveBtalk(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("deviceId", DeviceHelper.getDeviceId(context.getApplicationContext()));
        params.put("deviceType", "A");

        NSBHttpClientUtil.post(context, "/btalk/leaveBtalk", params, asyncHttpResponseHandler);
    }

    /**
     * Withdraws a dmail using both dmlCode and dmlPcode.
     */
    public void dmailWithdraw(Context context, String dmlCode, String dmlPcode, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("dmlCode", dmlCode);
        params.put("dmlPcode", dmlPcode);

        NSBHttpClientUtil.post(context, "/pc/dmail/dmailWithdraw", params, asyncHttpResponseHandler);
    }

    /**
     * pageNo comes from the caller as a string, and pageSize is fixed at 50.
     */
    public void GetCalShareUserList(Context context, String code, String pageNo, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        params.put("cmsMcode", code);
        params.put("pageSize", String.valueOf(50));
        params.put("pageNo", pageNo);

        NSBHttpClientUtil.post(context, "/extension/calendar/calendarMyCalShareUserListInfo", params, asyncHttpResponseHandler);
    }

    public void getEmoticonList(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();

        NSBHttpClientUtil.post(context, "/mobile/common/getEmoticonInfo", params, asyncHttpResponseHandler);
    }

    public void getBsonCode4ConnectAuthGoV1(Context context, JsonHttpResponseHandler asyncHttpResponseHandler) {
        // Posts an empty map, and the reply comes through a JsonHttpResponseHandler.
        HashMap<String, String> params = new HashMap<>();

        NSBHttpClientUtil.post(context, "/mobile/common/getBsonCode4ConnectAuthGoV1", params, asyncHttpResponseHandler);
    }

    /**
     * The only method that uses postAuth; valueEnc2 is passed on as given.
     */
    public void authGoV1(Context context, String valueEnc2, JsonHttpResponseHandler mHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("valueEnc2", valueEnc2);
        NSBHttpClientUtil.postAuth(context, "/auth/go/v1", params, mHandler);
    }

    public void ConfirmDmail(Context context, String code, NSBAsyncHttpResponseHandler mHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("dmlCode", code);
        NSBHttpClientUtil.post(context, "/mobile/dmail/dmailReadChange", params, mHandler);
    }

    public void getSelectCalendarInit(Context context, NSBAsyncHttpResponseHandler mHandler) {
        HashMap<String, String> params = new HashMap<>();
        NSBHttpClientUtil.post(context, "/extension/calendar/getSelectedCalendar", params, mHandler);
    }

    /**
     * The groupCodes argument goes under shareMode rather than under a code key.
     */
    public void GetShareGroupAndUserList(Context context, String code, String groupCodes, String type, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ncaCode", code);
        params.put("shareMode", groupCodes);
        params.put("type", type);

        NSBHttpClientUtil.post(context, "/extension/calendar/shareGroupAndUserListInfo", params, asyncHttpResponseHandler);
    }

    public void noteReadUpdateForCount(Context context, NSBAsyncHttpResponseHandler asyncHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        NSBHttpClientUtil.post(context, "/mobile/dmail/noteReadUpdateForCount", params, asyncHttpResponseHandler);
    }

    /**
     * Sends the session ID under sessionId to the OAuth return path, with the reply handled as
     * JSON.
     */
    public void getAuthCodeTway(Context context, String sessionID, JsonHttpResponseHandler jsonHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionID);
        NSBHttpClientUtil.post(context, "/sso/tway/oauth2.0/return", params, jsonHttpResponseHandler);
    }

    /**
     * NUR_EMAIL goes as nurEmail, and whatever the bean holds in NUR_PWD travels under bsonCode.
     */
    public void userExistForEmail(Context context, UserInfo userInfo, JsonHttpResponseHandler jsonHttpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("nurEmail", userInfo.NUR_EMAIL);
        params.put("bsonCode", userInfo.NUR_PWD);
        NSBHttpClientUtil.post(context, "/common/checkUserConditionForOAuth2", params, jsonHttpResponseHandler);
    }
}
