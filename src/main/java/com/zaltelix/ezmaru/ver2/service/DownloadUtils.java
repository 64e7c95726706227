/*
 * Queues file downloads with the Android DownloadManager for three bean types and writes each into
 * the public Downloads directory under the file's original name. Each doDownload overload builds
 * the URL from the bean's FILEURL and the node file server address held by the application
 * singleton, appends an encoded form of the original name, and attaches a jsessionid Cookie
 * header. The session id is read from preferences; when it is empty it is recovered from the
 * persistent cookie store and written back for later calls. Every overload catches and logs any
 * exception, so a failure queues nothing and reports nothing to the caller.
 */
package com.zaltelix.ezmaru.ver2.service;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.loopj.android.http.Base64;
import com.loopj.android.http.PersistentCookieStore;
import com.zaltelix.ezmaru.ver2.beans.File;
import com.zaltelix.ezmaru.ver2.beans.GFile;
import com.zaltelix.ezmaru.ver2.beans.Photo;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import org.apache.http.cookie.Cookie;

import java.util.List;

public class DownloadUtils {

    /**
     * Used for system services, preferences and the cookie store for as long as this object lives.
     */
    private Context mContext;
    /**
     * Taken once at construction; it supplies the node file server address that every URL is built
     * against.
     */
    private EZMaruApplication app;

    public DownloadUtils(Context context) {
        this.mContext = context;
        this.app = EZMaruApplication.getInstance();
    }

    /**
     * Queues one download for a GFile and returns once the request is enqueued; the transfer
     * itself runs in DownloadManager.
     */
    public void doDownload(GFile gFile) {
        try {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            // The URL takes one of three forms: if FILEURL already contains the server address it
            // is used as is; otherwise, with a non-empty OBJECTID2 preference, it is server +
            // "/v2/" + objectid + FILEURL; otherwise it is server + FILEURL. Each form then gets
            // "/" plus the encoded name, for example an encoded "ab/c+d=" becomes "ab*c@d=". All
            // CR/LF sequences are then removed and the result trimmed, because the encoder flags
            // do not request unwrapped output and a long name would otherwise be split across
            // lines.
            String objectid = PreferenceUtil.getPrefString(mContext, "OBJECTID2", "");
            // The original file name is appended Base64-encoded, with '/' and '+' swapped for URL-safe characters
            Uri uri = Uri.parse(
                    ((gFile.getFILEURL().indexOf(app.getNodeFileGetServerAddr()) > -1) ?
                            gFile.getFILEURL() + "/" + Base64.encodeToString(gFile.getORI_NAME().getBytes(), Base64.NO_CLOSE)
                                    .replace("/", "*").replace("+", "@")
                            : !objectid.equals("") ?
                            app.getNodeFileGetServerAddr()
                                    + "/v2/" + objectid
                                    + gFile.getFILEURL() + "/" + Base64.encodeToString(gFile.getORI_NAME().getBytes(), Base64.NO_CLOSE).replace("/", "*").replace("+", "@")
                            : app.getNodeFileGetServerAddr()
                            + gFile.getFILEURL() + "/" + Base64.encodeToString(gFile.getORI_NAME().getBytes(), Base64.NO_CLOSE).replace("/", "*").replace("+", "@"))
                            .replaceAll("(?:\\r\\n|\\n\\r|\\n|\\r)", "")
                            .trim()
            );

            // An extension that MimeTypeMap does not know yields null, and that null is passed on
            // as the request's MIME type.
            String mimeType = mime.getMimeTypeFromExtension(gFile.getEXT());

            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(gFile.getORI_NAME());
            // The system notification stays visible while the file downloads and after it
            // completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(mimeType);
            // The saved name is the original name cut to its last path segment, so a name with
            // directory parts lands directly in Downloads.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,  getDownloadFileName(gFile.getORI_NAME()));
            // A cached session id takes priority; only an empty value triggers the cookie-store
            // lookup below.
            String jsessionid = PreferenceUtil.getPrefString(mContext, "jsessionid_auth", "");
            if("".equals(jsessionid)){
                PersistentCookieStore cookieStore = new PersistentCookieStore(mContext);
                List<Cookie> cookies = cookieStore.getCookies();
                // If several cookies are named jsessionid, each match overwrites the one before
                // and the last wins; if none matches, the header is sent as "jsessionid=" with an
                // empty value.
                for(Cookie cookie : cookies) {
                    if (cookie.getName().equals("jsessionid")) {
                        jsessionid = cookie.getValue();
                        PreferenceUtil.setPrefString(mContext, "jsessionid_auth", jsessionid);
                    }
                }
            }
            request.addRequestHeader("Cookie", "jsessionid=" + jsessionid);
            // Creates the Downloads directory if it is missing, since the request's destination is
            // a path inside it.
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
            downloadManager.enqueue(request);
        }catch (Exception e)
        {
            NSBLog.Exception(e);
        }
    }

    /**
     * Same URL, header and destination logic as the GFile overload, reading Photo's public fields
     * instead of getters.
     */
    public void doDownload(Photo photo) {
        try {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            String objectid = PreferenceUtil.getPrefString(mContext, "OBJECTID2", "");
            Uri uri = Uri.parse(
                    ((photo.FILEURL.indexOf(app.getNodeFileGetServerAddr()) > -1) ?
                            photo.FILEURL + "/" + Base64.encodeToString(photo.ORI_NAME.getBytes(), Base64.NO_CLOSE).replace("/", "*").replace("+", "@")
                            : !objectid.equals("") ?
                            app.getNodeFileGetServerAddr()
                                    + "/v2/" + objectid
                                    + photo.FILEURL + "/" + Base64.encodeToString(photo.ORI_NAME.getBytes(), Base64.NO_CLOSE).replace("/", "*").replace("+", "@")
                            : app.getNodeFileGetServerAddr()
                            + photo.FILEURL + "/" + Base64.encodeToString(photo.ORI_NAME.getBytes(), Base64.NO_CLOSE).replace("/", "*").replace("+", "@"))
                            .replaceAll("(?:\\r\\n|\\n\\r|\\n|\\r)", "")
                            .trim()
            );

            String mimeType = mime.getMimeTypeFromExtension(photo.EXT);

            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(photo.ORI_NAME);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(mimeType);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,  getDownloadFileName(photo.ORI_NAME));
            String jsessionid = PreferenceUtil.getPrefString(mContext, "jsessionid_auth", "");
            if("".equals(jsessionid)){
                PersistentCookieStore cookieStore = new PersistentCookieStore(mContext);
                List<Cookie> cookies = cookieStore.getCookies();
                for(Cookie cookie : cookies) {
                    if (cookie.getName().equals("jsessionid")) {
                        jsessionid = cookie.getValue();
                        PreferenceUtil.setPrefString(mContext, "jsessionid_auth", jsessionid);
                    }
                }
            }
            request.addRequestHeader("Cookie", "jsessionid=" + jsessionid);
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
            downloadManager.enqueue(request);
        }catch (Exception e)
        {
            NSBLog.Exception(e);
        }
    }

    /**
     * Same logic again for the app's File bean, which is not java.io.File.
     */
    public void doDownload(File file) {
        try {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            String objectid = PreferenceUtil.getPrefString(mContext, "OBJECTID2", "");
            Uri uri = Uri.parse(
                    ((file.FILEURL.indexOf(app.getNodeFileGetServerAddr()) > -1) ?
                            file.FILEURL + "/" + Base64.encodeToString(file.ORI_NAME.getBytes(), Base64.NO_CLOSE).replace("/", "*").replace("+", "@")
                            : !objectid.equals("") ?
                            app.getNodeFileGetServerAddr()
                                    + "/v2/" + objectid
                                    + file.FILEURL + "/" + Base64.encodeToString(file.ORI_NAME.getBytes(), Base64.NO_CLOSE).replace("/", "*").replace("+", "@")
                            : app.getNodeFileGetServerAddr()
                            + file.FILEURL + "/" + Base64.encodeToString(file.ORI_NAME.getBytes(), Base64.NO_CLOSE).replace("/", "*").replace("+", "@"))
                            .replaceAll("(?:\\r\\n|\\n\\r|\\n|\\r)", "")
                            .trim()
            );

            String mimeType = mime.getMimeTypeFromExtension(file.EXT);

            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(file.ORI_NAME);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(mimeType);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,  getDownloadFileName(file.ORI_NAME));
            String jsessionid = PreferenceUtil.getPrefString(mContext, "jsessionid_auth", "");
            if("".equals(jsessionid)){
                PersistentCookieStore cookieStore = new PersistentCookieStore(mContext);
                List<Cookie> cookies = cookieStore.getCookies();
                for(Cookie cookie : cookies) {
                    if (cookie.getName().equals("jsessionid")) {
                        jsessionid = cookie.getValue();
                        PreferenceUtil.setPrefString(mContext, "jsessionid_auth", jsessionid);
                    }
                }
            }
            request.addRequestHeader("Cookie", "jsessionid=" + jsessionid);
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
            downloadManager.enqueue(request);
        }catch (Exception e)
        {
            NSBLog.Exception(e);
        }
    }

    /**
     * Keeps only the text after the last '/' or '\'; with no separator both indexes are -1, so the
     * whole name is kept. For example "docs/a.txt" gives "a.txt", a bare "." or ".." becomes "_"
     * or "__", and a name ending in a separator gives an empty string.
     */
    private static String getDownloadFileName(String name) {
        String baseName = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (baseName.equals(".") || baseName.equals("..")) {
            baseName = baseName.replace('.', '_');
        }
        return baseName;
    }

    /**
     * Returns the lowercased text after the last '.': "Report.PDF" gives "pdf"; with no dot
     * lastIndexOf returns -1, so "README" gives "readme"; a trailing dot gives an empty string,
     * and a null argument throws.
     */
    public static String getFileExtention(String text) {
        String fileExtention = text.substring(text.lastIndexOf(".") + 1, text.length()).toLowerCase();
        return fileExtention;
    }
}
