package com.zaltelix.ezmaru.ver2.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.CookieManager;

import androidx.core.app.ActivityCompat;

import com.loopj.android.http.PersistentCookieStore;
import com.zaltelix.ezmaru.ver2.R;

import org.apache.http.cookie.Cookie;

import java.util.ArrayList;

public class CommonUtil {

    /**
     * 권한 확인 및 요청
     * Request code 1 (album/camera) and 99 (app start) need storage and camera, every other code
     * storage only. Returns true when all are granted; otherwise asks for the missing ones with
     * requestCode, so the activity's permission result carries it, and returns false.
     */
    public static boolean checkPermission(Activity activity, int requestCode) {
        String[] permissions;
        if (requestCode == 1 || requestCode == 99) {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        } else {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        ArrayList<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }

        if (denied.isEmpty()) {
            return true;
        }

        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        return false;
    }

    /**
     * Copies the HTTP client's PersistentCookieStore into the WebView cookies, so the pages share
     * its session, and flushes them. Each cookie is set as "name=value;" with its domain as the
     * URL; path, expiry and flags are not carried over. A failure is logged.
     */
    public static void copySessionCookies(Context context, CookieManager cookieManager) {
        try {
            for (Cookie cookie : new PersistentCookieStore(context).getCookies()) {
                cookieManager.setCookie(cookie.getDomain(), cookie.getName() + "=" + cookie.getValue() + ";");
            }
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
        cookieManager.flush();
    }

    /**
     * Session id for the "Cookie: jsessionid=" header of image loads: the cached jsessionid_auth,
     * or else the "jsessionid" cookie of the persistent store (then cached). "" when there is none.
     */
    public static String getSessionid(Context context) {
        String jsessionid = PreferenceUtil.getPrefString(context, "jsessionid_auth", "");

        if ("".equals(jsessionid)) {
            PersistentCookieStore cookieStore = new PersistentCookieStore(context);
            for (Cookie cookie : cookieStore.getCookies()) {
                if (cookie.getName().equals("jsessionid")) {
                    jsessionid = cookie.getValue();
                    PreferenceUtil.setPrefString(context, "jsessionid_auth", jsessionid);
                }
            }
        }
        return jsessionid;
    }

    /**
     * File server URL of a server path (leading "/"), through "/v2/" plus OBJECTID2 when one is
     * stored.
     */
    public static String getImageUrladdSession(Context context, String path) {
        String objectId = PreferenceUtil.getPrefString(context, "OBJECTID2", "");
        String fileServer = context.getResources().getString(R.string.fileserver_get_url);

        if ("".equals(objectId)) {
            return fileServer + path;
        }
        return fileServer + "/v2/" + objectId + path;
    }

    /**
     * Emoticon URL of "view|thumb/<group>/<name>": from the file server through OBJECTID2 when one
     * is stored, otherwise from the origin server's emoticon folder as "<group>/<name>".
     */
    public static String getEmoticonUrladdSession(Context context, String path) {
        String objectId = PreferenceUtil.getPrefString(context, "OBJECTID2", "");

        if ("".equals(objectId)) {
            return context.getResources().getString(R.string.origin_url) + "/resources/emoticon/" + path.substring(path.indexOf("/") + 1);
        }
        return context.getResources().getString(R.string.fileserver_get_url) + "/v2/" + objectId + "/emoticon/" + path;
    }

    /**
     * 파일 확장자 (lower case, without the dot)
     */
    public static String getExtension(String fileName) {
        return fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
    }

    public static boolean isInstallApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 등록일 "yyyy-MM-dd HH:mm" (text as yyyyMMddHHmm..., at least 12 characters)
     */
    public static String makeDetailRegdateStringHipen(Context context, String text) {
        return text.substring(0, 4) + "-" + text.substring(4, 6) + "-" + text.substring(6, 8)
                + " " + text.substring(8, 10) + ":" + text.substring(10, 12);
    }

    /** Whether url has the scheme, host and port of origin (such as R.string.origin_url). */
    public static boolean isSameOrigin(String url, String origin) {
        if (url == null)
            return false;
        Uri target = Uri.parse(url);
        Uri own = Uri.parse(origin);
        return own.getScheme() != null && own.getScheme().equalsIgnoreCase(target.getScheme())
                && own.getHost() != null && own.getHost().equalsIgnoreCase(target.getHost())
                && own.getPort() == target.getPort();
    }
}
