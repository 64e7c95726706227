package com.zaltelix.ezmaru.ver2.util;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.R;

public class PermissionUtil extends PreferenceUtil {

    public static final String CHAT_ROOM_TITLE_TYPE = "CHAT_ROOM_TITLE_TYPE";
    /**
     * Stores the flag string as given, with no conversion to a boolean; the getter falls back to
     * "C".
     */
    public static void setChatRoomTitleType(Context context, String flag) {
        setPrefString(context, CHAT_ROOM_TITLE_TYPE, flag);
    }
    public static String getChatRoomTitleType(Context context) {
        return getPrefString(context, CHAT_ROOM_TITLE_TYPE,"C");
    }

    public static final String CHAT_READ_COUNT_TYPE = "CHAT_READ_COUNT_TYPE";
    public static void setChatReadCountType(Context context, String flag) {
        setPrefString(context, CHAT_READ_COUNT_TYPE, flag);
    }
    public static String getChatReadCountType(Context context) {
        return getPrefString(context, CHAT_READ_COUNT_TYPE,"C");
    }

    public static final String USE_DEVICE_AUTH = "USE_DEVICE_AUTH";
    public static void setUseDeviceAuth(Context context, String flag) {
        // Only the exact, case-sensitive string "Y" stores true, so "y", "N" or "" all store
        // false. A null flag throws NullPointerException before anything is written. The same rule
        // holds for every setter below that compares with "Y".
        setPrefBoolean(context, USE_DEVICE_AUTH, flag.equals("Y"));
    }
    public static boolean getUseDeviceAuth(Context context) {
        return getPrefBoolean(context, USE_DEVICE_AUTH,false);
    }

    //사용자 이미지 변경 금지
    public static final String CAN_CHANGE_USER_PICTURE = "CAN_CHANGE_USER_PICTURE";
    /**
     * Stores true only when the flag is "N", so the incoming flag reads as a restriction: "Y"
     * stores false and "N" stores true. A null flag throws here as well.
     */
    public static void setCanChangeUserPicture(Context context, String flag) {
        setPrefBoolean(context, CAN_CHANGE_USER_PICTURE, flag.equals("N"));
    }
    public static boolean getCanChangeUserPicture(Context context) {
        // Falls back to true, so pictures count as changeable until a value has been stored.
        return getPrefBoolean(context, CAN_CHANGE_USER_PICTURE,true);
    }

    public static final String CAN_VIEW_ATTACHFILE = "CAN_VIEW_ATTACHFILE";
    public static void setCanViewAttachfile(Context context, String flag) {
        setPrefBoolean(context, CAN_VIEW_ATTACHFILE, flag.equals("Y"));
    }
    public static boolean getCanViewAttachfile(Context context) {
        return getPrefBoolean(context, CAN_VIEW_ATTACHFILE,false);
    }

    public static final String CAN_UPLOAD_ATTACHFILE = "CAN_UPLOAD_ATTACHFILE";
    public static void setCanUploadAttachfile(Context context, String flag) {
        setPrefBoolean(context, CAN_UPLOAD_ATTACHFILE, flag.equals("Y"));
    }
    public static boolean getCanUploadAttachfile(Context context) {
        // Upload falls back to true, while viewing and downloading attachments fall back to false.
        return getPrefBoolean(context, CAN_UPLOAD_ATTACHFILE,true);
    }

    public static final String CAN_DOWNLOAD_ATTACHFILE = "CAN_DOWNLOAD_ATTACHFILE";
    public static void setCanDownloadAttachfile(Context context, String flag) {
        setPrefBoolean(context, CAN_DOWNLOAD_ATTACHFILE, flag.equals("Y"));
    }
    public static boolean getCanDownloadAttachfile(Context context) {
        return getPrefBoolean(context, CAN_DOWNLOAD_ATTACHFILE,false);
    }

    public static final String USE_VERSION_MOBILE = "USE_VERSION_MOBILE";
    public static void setUseVersionMobile(Context context, String flag) {
        setPrefBoolean(context, USE_VERSION_MOBILE, flag.equals("Y"));
    }
    public static boolean getUseVersionMobile(Context context) {
        return getPrefBoolean(context, USE_VERSION_MOBILE,false);
    }

    public static final String USE_VERSION_WEB = "USE_VERSION_WEB";
    public static void setUseVersionWeb(Context context, String flag) {
        setPrefBoolean(context, USE_VERSION_WEB, flag.equals("Y"));
    }
    public static boolean getUseVersionWeb(Context context) {
        return getPrefBoolean(context, USE_VERSION_WEB,false);
    }

    public static final String USE_VERSION_PC = "USE_VERSION_PC";
    public static void setUseVersionPc(Context context, String flag) {
        setPrefBoolean(context, USE_VERSION_PC, flag.equals("Y"));
    }
    public static boolean getUseVersionPc(Context context) {
        return getPrefBoolean(context, USE_VERSION_PC,false);
    }

    public static final String USE_FUNC_MEMO = "USE_FUNC_MEMO";
    public static void setUseFuncMemo(Context context, String flag) {
        setPrefBoolean(context, USE_FUNC_MEMO, flag.equals("Y"));
    }
    public static boolean getUseFuncMemo(Context context) {
        return getPrefBoolean(context, USE_FUNC_MEMO,false);
    }

    public static final String USE_FUNC_REMOTECONTROL = "USE_FUNC_REMOTECONTROL";
    public static void setUseFuncRemotecontrol(Context context, String flag) {
        setPrefBoolean(context, USE_FUNC_REMOTECONTROL, flag.equals("Y"));
    }
    public static boolean getUseFuncRemotecontrol(Context context) {
        return getPrefBoolean(context, USE_FUNC_REMOTECONTROL,false);
    }

    public static final String USE_FUNC_IPPBX = "USE_FUNC_IPPBX";
    public static void setUseFuncIppbx(Context context, String flag) {
        setPrefBoolean(context, USE_FUNC_IPPBX, flag.equals("Y"));
    }
    public static boolean getUseFuncIppbx(Context context) {
        return getPrefBoolean(context, USE_FUNC_IPPBX, false);
    }

    public static final String MAX_NOTE_USER_COUNT ="MAX_NOTE_USER_COUNT";
    public static void setMaxNoteUserCount(Context context, int count) {
        setPrefInt(context, MAX_NOTE_USER_COUNT, count);
    }
    public static int getMaxNoteUserCount(Context context) {
        // The fallback of 0 matters to checkMaxNoteUserCount: with no stored limit, only counts of
        // 0 or less pass.
        return getPrefInt(context,MAX_NOTE_USER_COUNT,0);
    }

    public static final String MAX_CHAT_USER_COUNT = "MAX_CHAT_USER_COUNT";
    public static void setMaxChatUserCount(Context context, int count) {
        setPrefInt(context, MAX_CHAT_USER_COUNT, count);
    }
    public static int getMaxChatUserCount(Context context) {
        return getPrefInt(context,MAX_CHAT_USER_COUNT,0);
    }

    /**
     * Returns true when count does not exceed the stored limit, and the limit itself is included:
     * a limit of 10 accepts 10 and rejects 11.
     */
    public static boolean checkMaxNoteUserCount(Context context, int count) {
        int maxNtuCount = getMaxNoteUserCount(context);
        if(maxNtuCount >= count)
            return true;
        return false;
    }

    /**
     * Uses the same inclusive comparison against the chat limit, so a limit of 5 with a count of 6
     * gives false.
     */
    public static boolean checkMaxChatUserCount(Context context, int count) {
        int maxChtCount = getMaxChatUserCount(context);
        if(maxChtCount >= count)
            return true;
        return false;
    }

    public static final String USE_APP = "USE_APP";
    public static void setUseApp(Context context, String flag) {
        setPrefBoolean(context, USE_APP, flag.equals("Y"));
    }
    public static boolean getUseApp(Context context) {
        return getPrefBoolean(context, USE_APP, false);
    }

    public static final String USE_MSG = "USE_MSG";
    public static void setUseMsg(Context context, String flag) {
        setPrefBoolean(context, USE_MSG, flag.equals("Y"));
    }
    public static boolean getUseMsg(Context context) {
        return getPrefBoolean(context, USE_MSG, false);
    }

    public static final String USE_NOTE = "USE_NOTE";
    public static void setUseNote(Context context, String flag) {
        setPrefBoolean(context, USE_NOTE, flag.equals("Y"));
    }
    public static boolean getUseNote(Context context) {
        return getPrefBoolean(context, USE_NOTE, false);
    }

    public static final String MOBILE_VIEW = "MOBILE_VIEW";
    public static void setMobileView(Context context, String flag) {
        setPrefBoolean(context, MOBILE_VIEW, flag.equals("Y"));
    }
    public static boolean getMobileView(Context context) {
        return getPrefBoolean(context, MOBILE_VIEW, false);
    }

    public static final String ATTACH_FILE_SIZE = "ATTACH_FILE_SIZE";
    public static void setAttachFileSize(Context context, String size) {
        // Parses the size string as a long. A non-numeric or empty string throws
        // NumberFormatException, and nothing is stored; the getter falls back to 0.
        setPrefLong(context, ATTACH_FILE_SIZE, Long.parseLong(size));
    }
    public static long getAttachFileSize(Context context) {
        return getPrefLong(context, ATTACH_FILE_SIZE, 0);
    }

    public static final String ATTACH_FILE_CNT = "ATTACH_FILE_CNT";
    public static void setAttachFileCnt(Context context, String cnt) {
        // Integer.parseInt applies here, so "abc" throws, and so does an out-of-range value such
        // as "3000000000". Nothing is stored in either case.
        setPrefInt(context, ATTACH_FILE_CNT, Integer.parseInt(cnt));
    }
    public static int getAttachFileCnt(Context context) {
        return getPrefInt(context, ATTACH_FILE_CNT, 0);
    }

    public static final String USE_SESSION_TIMEOUT = "USE_SESSION_TIMEOUT";
    public static void setUseSessionTimeout(Context context, String cnt) {
        // Although the key reads like a flag, the value is an int parsed from the string, with 0
        // as the getter's fallback.
        setPrefInt(context, USE_SESSION_TIMEOUT, Integer.parseInt(cnt));
    }
    public static int getUseSessionTimeout(Context context) {
        return getPrefInt(context, USE_SESSION_TIMEOUT, 0);
    }

    public static final String CHAT_ME_USE = "CHAT_ME_USE";
    public static void setChatMeUse(Context context, String flag) {
        setPrefBoolean(context, CHAT_ME_USE, flag.equals("Y"));
    }
    public static boolean getChatMeUse(Context context) {
        return getPrefBoolean(context, CHAT_ME_USE, false);
    }

    public static final String OGP_USE = "OGP_USE";
    public static void setOgpUse(Context context, String flag) {
        setPrefBoolean(context, OGP_USE, flag.equals("Y"));
    }
    public static boolean getOgpUse(Context context) {
        return getPrefBoolean(context, OGP_USE, false);
    }

    public static final String UPDATE_LOCATION = "UPDATE_LOCATION";
    public static void setUpdateLocation(Context context, String location) {
        // The location is stored verbatim. The getter's fallback is the text of
        // R.string.downloadurl, read through NSBStringUtil on every call.
        setPrefString(context, UPDATE_LOCATION, location);
    }
    public static String getUpdateLocation(Context context) {
        String string = getPrefString(context,UPDATE_LOCATION, NSBStringUtil.getStringResource(context, R.string.downloadurl));
        return string;
    }

    public static final String APP_VERSION = "APP_VERSION";
    public static void setAppVersion(Context context, String version) {
        setPrefString(context, APP_VERSION, version);
    }
    public static String getAppVersion(Context context) {
        // The fallback is the text of the R.string.url resource rather than a fixed literal.
        return getPrefString(context, APP_VERSION, NSBStringUtil.getStringResource(context, R.string.url));
    }

    public static final String GW_URL = "GW_URL";
    public static void setGroupWareUrl(Context context, String url) {
        setPrefString(context, GW_URL, url);
    }
    public static String getGroupWareUrl(Context context) {
        // The fallback is an empty string.
        return getPrefString(context, GW_URL, "");
    }

    public static final String USE_CHAR_FILTER = "USE_CHAR_FILTER";
    public static void setUseCharFilter(Context context, String value) {
        setPrefString(context, USE_CHAR_FILTER, value);
    }
    public static String getUseCharFilter(Context context) {
        // The value is stored and returned as a raw string, with "return" as the fallback; nothing
        // here parses or checks it.
        return getPrefString(context, USE_CHAR_FILTER, "return");
    }
}
