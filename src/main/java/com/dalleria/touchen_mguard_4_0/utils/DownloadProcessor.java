/*
 * Downloads a list of URLs to files on a worker thread and reports progress through a Handler.
 * startDownload pairs each URL with a destination file, drops those that already exist in skip
 * mode, and starts a DownloadProcessor, whose run fetches each Download in order through download.
 * download resumes from the current file length with an HTTP Range request, writes the body at
 * that offset, and posts length, progress, completion or error messages to the DownloadHandler. In
 * overwrite mode each file is first copied to a temporary backup, which is restored when the
 * request fails. abort sets a volatile flag that run and download check between steps, and after
 * it run posts MSG_ABORTED instead of MSG_FINISHED.
 */
package com.dalleria.touchen_mguard_4_0.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class DownloadProcessor extends Thread {

    private static final String TAG = "DownloadProcessor";

    /** 다운로드 타입 skip(이미 파일이 존재하면 skip) */
    public static final int DOWNLOAD_SKIP = 0;
    /** 다운로드 타입 overwrite(이미 파일이 존재하면 overwrite) */
    public static final int DOWNLOAD_OVERWRITE = 1;
    /** 다운로드 타입 append(이미 파일이 존재하면 이어받기) */
    public static final int DOWNLOAD_APPEND = 2;
    private static AllowAllX509TrustManager mAllowAllX509TrustManager;

    /** Download Handler **/
    public static class DownloadHandler extends Handler {
        /** 다운로드 시작 */
        public static final int MSG_SET_LENGTH = 0;
        /** 다운로드 진행률 */
        public static final int MSG_ON_RECV = 1;
        /** 다운로드 종료 */
        public static final int MSG_FINISHED = 2;
        /** 다운로드 에러 */
        public static final int MSG_ERROR = 3;
        /** 다운로드 중지 */
        public static final int MSG_ABORTED = 4;
        /** 다운로드 완료 */
        public static final int MSG_DOWNLOADED = 5;

        /**
         * 생성자
         *
         */
        public DownloadHandler() {
            // Without a Looper argument the handler binds to the looper of the thread that
            // constructs it, so messages are handled on that thread.
            super();
        }

        /**
         * 생성자
         *
         * @param looper 핸들러가 속한 쓰레드
         */
        public DownloadHandler(Looper looper) {
            super(looper);
        }

        /**
         * 다운로드 시작
         *
         * @param length 총 다운로드할 길이
         */
        public void sendSetLength(long length) {
            // obj carries the expected total file size as a Long; when resuming, this includes the
            // bytes already on disk.
            sendMessage(this.obtainMessage(MSG_SET_LENGTH, Long.valueOf(length)));
        }

        /**
         * 다운로드 길이
         *
         * @param length 다운로드 길이
         */
        public void sendOnRecv(long length) {
            // obj is the cumulative byte offset in the file, not the size of the last chunk.
            sendMessage(this.obtainMessage(MSG_ON_RECV, Long.valueOf(length)));
        }

        /** 다운로드 종료 */
        public void sendFinished() {
            sendMessage(this.obtainMessage(MSG_FINISHED));
        }

        /**
         * 다운로드 에러
         *
         * @param msg 에러 메시지
         */
        public void sendError(String msg) {
            sendMessage(this.obtainMessage(MSG_ERROR, msg));
        }

        /** 다운로드 취소 */
        public void sendAborted() {
            sendMessage(this.obtainMessage(MSG_ABORTED));
        }

        /**
         * 다운로드 완료
         *
         * @param file 다운로드 완료 파일이름
         */
        public void sendDownloaded(Download file) {
            // obj is the Download itself, so the receiver can call getDestination to find the
            // file.
            sendMessage(this.obtainMessage(MSG_DOWNLOADED, file));
        }
    }

    private Download[] mDownloads;
    private DownloadHandler mHandler;

    /**
     * Volatile so that the worker sees an abort from another thread at its next check; a read
     * already in progress still runs until it returns or hits the read timeout.
     */
    protected volatile boolean mStopped = false;

    /**
     * DownloadProcessor 생성자
     *
     * @param downloads 다운로드 목록
     * @param handler 다운로드 핸들러
     */
    public DownloadProcessor(Download[] downloads, DownloadHandler handler) {
        mDownloads = downloads;
        mHandler = handler;
        try {
            mAllowAllX509TrustManager = new AllowAllX509TrustManager(null);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // Downloads run one after another; once stopped, the remaining entries are passed over
        // untouched.
        for (Download d : mDownloads) {
            if (!mStopped) {
                download(d);
                // The backup is removed after each overwrite download whatever the outcome, so any
                // restore has to happen inside download.
                if (DOWNLOAD_OVERWRITE == d.downloadType) {
                    if (d.backup != null && d.backup.exists()) {
                        d.backup.delete();
                    }
                }
            }
        }
        // MSG_FINISHED is posted even when some downloads reported MSG_ERROR; only a stop changes
        // it to MSG_ABORTED.
        if (!mStopped) {
            if (mHandler != null) {
                mHandler.sendFinished();
            }
        } else {
            if (mHandler != null) {
                mHandler.sendAborted();
            }
        }
    }

    private static void trustAllHosts() {
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("TLS");
            // Init with null arguments uses the platform's default key managers, trust managers
            // and random source. The resulting factory becomes the process-wide default for every
            // HttpsURLConnection created afterwards.
            sc.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 다운로드 실행 */
    public void download(Download d) {
        String TAG = DownloadProcessor.TAG;
        Log.d(TAG, "downloadImage: " + d.url.toString());

        HttpURLConnection conn = null;
        HttpsURLConnection https_conn = null;
        InputStream in = null;
        RandomAccessFile out = null;
        try {
            long totalSize, rangeStart = 0;

            URL url = d.url;
            final String https = "https";
            // In case of https
            if (https.equals(url.getProtocol().toLowerCase(Locale.getDefault()))) {
                trustAllHosts();
                https_conn = (HttpsURLConnection) url.openConnection();
                conn = https_conn;
                // DO_NOT_VERIFY defers to the default hostname verifier, so standard hostname
                // checking is kept for this connection.
                https_conn.setHostnameVerifier(DO_NOT_VERIFY);
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            if (conn == null) {
                return;
            }

            // Overwrite mode copies the existing file aside and deletes it, so the length read
            // next is 0 and no Range header is sent.
            if (DOWNLOAD_OVERWRITE == d.downloadType) {
                d.backup();
                d.getDestination().delete();
            }

            totalSize = d.getDestination().length();
            // resume from the current end of the file
            rangeStart = totalSize;
            // Example: a 1000-byte partial file sends "bytes=1000-"; an empty or missing file has
            // length 0 and requests the whole body.
            if (0 < totalSize) {
                String range = "bytes=" + totalSize + "-";
                conn.setRequestProperty("Range", range);
            }

            // Both the connect and read timeouts are set, at 10 s.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setUseCaches(false);
            // getResponseCode opens the connection and sends the request, so every header and
            // timeout must be set before this call.
            final int responseCode = conn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK // 200
                    || responseCode == HttpURLConnection.HTTP_PARTIAL){ // 206
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // The server sent the whole body, so the file starts over from the beginning.
                    totalSize = 0;
                    rangeStart = 0;
                }
                // getContentLength returns -1 when the length is unknown. Example: resuming at
                // 1000 with a 206 carrying 500 bytes gives 1500; a 200 with unknown length gives
                // -1, and MSG_SET_LENGTH is skipped.
                totalSize += conn.getContentLength();
                if (0 <= totalSize && !mStopped) {
                    if (mHandler != null) {
                        mHandler.sendSetLength(totalSize);
                    }
                }

                in = conn.getInputStream();

                out = new RandomAccessFile(d.getDestination().getAbsolutePath(), "rw");
                // After a 200 the file is truncated, so bytes from an earlier, longer file do not
                // remain past the new end.
                if (0 == rangeStart) {
                    out.setLength(0);
                }

                if (0 < rangeStart) {
                    if (!mStopped) {
                        if (mHandler != null) {
                            mHandler.sendOnRecv(rangeStart);
                        }
                    }
                    // After a 206 the writes continue from the old end, and the first MSG_ON_RECV
                    // reports the bytes already present.
                    out.seek(rangeStart);
                }

                int n;
                byte[] buffer = new byte[2048];

                // The stop flag is checked before each read; a stop leaves the loop without
                // MSG_DOWNLOADED, and the finally block then runs abortCleanup.
                while (true) {
                    if (!mStopped) {
                        n = in.read(buffer);
                    } else {
                        break;
                    }

                    if (0 > n) {
                        break;
                    }
                    // The progress message is posted before the chunk is written; each chunk is at
                    // most 2048 bytes.
                    rangeStart += n;
                    if (!mStopped) {
                        if (mHandler != null) {
                            mHandler.sendOnRecv(rangeStart);
                        }
                    }
                    out.write(buffer, 0, n);
                }

                if (!mStopped) {
                    if (mHandler != null) {
                        mHandler.sendDownloaded(d);
                    }
                }
            } else {
                // In overwrite mode, any status other than 200 or 206 puts the backed-up file
                // back.
                if (DOWNLOAD_OVERWRITE == d.downloadType) {
                    d.restore();
                }
                if (!mStopped) {
                    // Status code : 416 - Requested Range Not Satisfiable
                    if (responseCode == 416) {
                        // A 416 means the Range start was at or past the end of the resource. A
                        // second request without a Range header fetches the full length, and if it
                        // equals the local file length the file is treated as already complete.
                        // Example: a 5000-byte local file against a 5000-byte resource yields
                        // MSG_DOWNLOADED; against 6000 bytes it yields MSG_ERROR.
                        HttpURLConnection conn_content_check = null;
                        HttpsURLConnection https_conn_content_check = null;

                        URL url_content_check = d.url;
                        // In case of https
                        if (https.equals(url_content_check.getProtocol().toLowerCase(Locale.getDefault()))) {
                            trustAllHosts();
                            https_conn_content_check = (HttpsURLConnection) url_content_check.openConnection();
                            conn_content_check = https_conn_content_check;
                            https_conn_content_check.setHostnameVerifier(DO_NOT_VERIFY);
                        } else {
                            conn_content_check = (HttpURLConnection) url_content_check.openConnection();
                        }
                        // getContentLength connects implicitly, so this probe needs no explicit
                        // connect call.
                        final int content_length = conn_content_check.getContentLength();
                        conn_content_check.disconnect();
                        // totalSize still holds the local file length here, because the 200/206
                        // branch did not run.
                        if (totalSize == content_length) {
                            if (!mStopped) {
                                if (mHandler != null) {
                                    mHandler.sendDownloaded(d);
                                }
                            }
                        } else {
                            String errMsg = "conn.getResponseCode() : " + responseCode;
                            if (!mStopped) {
                                if (mHandler != null) {
                                    mHandler.sendError(errMsg);
                                }
                            }
                            Log.d(TAG, errMsg);
                        }

                    } else {
                        String errMsg = "conn.getResponseCode() : " + responseCode;
                        if (!mStopped) {
                            if (mHandler != null) {
                                mHandler.sendError(errMsg);
                            }
                        }
                        Log.d(TAG, errMsg);
                    }
                }
            }
            conn.disconnect();
        } catch (Exception e) {
            // Failures after a stop are dropped silently. Otherwise the destination is cleaned up
            // according to its download type and the message is reported.
            if (!mStopped) {
                d.abortCleanup();
                if (mHandler != null) {
                    mHandler.sendError(e.getLocalizedMessage());
                }
                Log.d(TAG, "Unexpected error : " + e);
                e.printStackTrace();
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    if (!mStopped) {
                        if (mHandler != null) {
                            mHandler.sendError("Error writing output: " + e.getLocalizedMessage());
                        }
                    }
                    return;
                }
                // Cleanup after a stop runs only after the file handle is closed, and only if the
                // output file was opened.
                if (mStopped) {
                    d.abortCleanup();
                }
            }
        }
    }

    /**
     * 다운로드 파일 갯수 얻어오기
     *
     */
    public int getDownloadCount() {
        // Counts only the Downloads that were queued after startDownload dropped the skipped
        // files.
        return (mDownloads != null ? mDownloads.length : 0);
    }

    /** 다운로드 중지 */
    public void abort() {
        // Takes effect at the worker's next check of mStopped; it does not interrupt a blocking
        // read.
        mStopped = true;
    }

    // Download Source Data class
    public static class Download {
        public String name;
        public boolean directory; // just flag (flag for directory)
        public URL url;
        /**
         * Either the target file or, when it is a directory at construction time, the folder that
         * receives name.
         */
        public File dst;
        public long length;
        /**
         * Temporary copy made by backup in overwrite mode; null until then.
         */
        public File backup;
        public int downloadType; // refer to download type(skip, overwrite, append)

        /**
         * 생성자
         *
         * @param url Download Data URL
         * @param dst 다운로드 할 디렉토리 or 파일
         */
        public Download(URL url, File dst, int downloadType) {
            Log.d(TAG, "Download URL : " + url.toString());
            Log.d(TAG, "Download FILE : " + dst.getAbsolutePath());
            this.url = url;
            this.dst = dst;
            this.downloadType = downloadType;

            // Creates the parent folder of dst by dropping the last path element. Example:
            // "/sdcard/a/b.apk" splits into "", "sdcard", "a", "b.apk" and rejoins as "/sdcard/a".
            // mkdir creates only that one level, so it fails quietly when the grandparent is
            // missing.
            String dst_path = dst.getAbsolutePath();
            String[] dst_path_str = dst_path.split(File.separator);
            String temp_path = "";
            int dst_path_str_length = dst_path_str.length;
            if (0 < dst_path_str.length) {
                dst_path_str_length = dst_path_str.length - 1;
            } else {
                dst_path_str_length = dst_path_str.length;
            }
            for (int k = 0; k < dst_path_str_length; k++) {
                if (0 == k) {
                    temp_path = dst_path_str[k];
                }
                else {
                    temp_path += File.separator + dst_path_str[k];
                }
            }
            File temp_dst_file = new File(temp_path);
            if(!temp_dst_file.exists()){
                temp_dst_file.mkdir();
            }

            String filename = null;

            // Decided once here; if dst does not exist yet it counts as a file, and getDestination
            // returns dst itself.
            this.directory = dst.isDirectory();

            {
                // The name comes from the last URL path segment: "/files/a.apk" gives "a.apk". For
                // an empty path the only segment is "", so name stays null. name is assigned
                // whether or not dst is a directory.
                String url_path = url.getPath();
                String[] url_path_str = url_path.split(File.separator);
                int url_path_str_length = url_path_str.length;
                if (0 < url_path_str_length) {
                    url_path_str_length = url_path_str_length - 1;
                }
                if (url_path_str_length < url_path_str.length && 0 < url_path_str[url_path_str_length].length()) {
                    filename = url_path_str[url_path_str_length];
                }
            }

            if (null != filename) {
                name = filename;
            }
        }

        public File getDestination() {
            // A new File is built on each call, so callers always see the current length and
            // existence of the target.
            return this.directory ? new File(dst.getAbsolutePath() + File.separator + name) : dst;
        }

        /**
         * Overwrite puts the backup back, append keeps the partial file so a later run can resume
         * from its length, and skip or any other type deletes it.
         */
        public void abortCleanup() {
            if (DOWNLOAD_OVERWRITE == downloadType) {
                restore();
            } else {
                if (DOWNLOAD_APPEND != downloadType) {
                    getDestination().delete();
                }
            }
        }

        public void backup() {
            try {
                if (getDestination() != null) {
                    if (getDestination().exists()) {
                        Log.d(TAG, "backup - file name : " + getDestination().getName() + ", file size : " + getDestination().length());
                        // createTempFile needs a prefix of at least three characters, so a shorter
                        // file name throws; the exception is caught and no backup is made.
                        backup = File.createTempFile(getDestination().getName(), ".backup");
                        Util.copy(getDestination(), backup);
                        // deleteOnExit only removes the copy at normal VM exit; run normally
                        // deletes it earlier.
                        backup.deleteOnExit();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void restore() {
            try {
                if (backup != null) {
                    if (backup.exists()) {
                        Log.d(TAG, "restore - file name : " + backup.getName() + ", file size : " + backup.length());
                        // The destination was deleted before downloading, so it is created again
                        // before both files are handed to Util.copy.
                        getDestination().createNewFile();
                        Util.copy(backup, getDestination());
                        // Deleting the backup makes a second restore call do nothing.
                        backup.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 다운로드 Hostname Verify class
    public static class InnerHostnameVerifier implements HostnameVerifier {
        private URL url = null;

        /**
         * 생성자
         *
         * @param url 다운로드 URL
         */
        public InnerHostnameVerifier(URL url) {
            this.url = url;
        }

        /**
         * 다운로드 호스트 확인
         *
         * @param host Host
         * @param session SSL 세션
         */
        public boolean verify(String host, SSLSession session) {
            // Accepts only a host that exactly equals the URL's host, compared case-sensitively; a
            // null host is rejected.
            if (host == null || !host.equals(url.getHost())) {
                Log.d(TAG, "InnerHostnameVerifier miss matching : " + host + ", " + url.getHost());
                return false;
            }
            return true;
        }
    }

    /**
     * SSL 다운로드 Hostname Verifier
     */
    final static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * 파일 다운로드
     *
     * @param context 컨텍스트
     * @param downloadType 다운로드 타입(skip, overwrite, append)
     * @param urls URL
     * @param files 다운로드 할 이미지이름
     * @return 성공: DownloadProcessor, 실패: null
     */
    public static DownloadProcessor startDownload(final Context context, DownloadHandler handler, int downloadType, String[] urls, String[] files) {
        // validation check.
        if (null == urls || 0 == urls.length) {
            Log.d(TAG, "downloadFile (sourceUrls is null)");
            return null;
        }
        if (null == files || (1 > files.length))
        {
            Log.d(TAG, "downloadFile (destFiles is null)");
            return null;
        }
        // urls and files are parallel arrays: index i of each forms one Download, so their lengths
        // must match.
        if (urls.length != files.length){
            Log.d(TAG, "downloadFile (item count mismatch)");
            return null;
        }

        DownloadProcessor retVal = null;

        try {
            ArrayList<Download> downloadList = new ArrayList<Download>();
            for (int i = 0; i < files.length; i++) {
                Log.d(TAG, "destFiles : " + files[i]);
                File file = new File(files[i]);
                // In skip mode, or any type other than overwrite and append, an existing path,
                // whether file or folder, is dropped without any handler message.
                if (file.exists() && downloadType != DOWNLOAD_OVERWRITE && downloadType != DOWNLOAD_APPEND) {
                    Log.d(TAG, "downloadfile : file(" + files[i] + ") is already exists. DOWNLOAD_SKIP");
                    continue;
                }
                // For a bad address, new URL throws MalformedURLException, an IOException, so
                // nothing is started and null is returned.
                downloadList.add(new Download(new URL(urls[i]), file, downloadType));
            }
            // When every pair was skipped, no thread starts, null is returned and the handler
            // receives nothing.
            if (downloadList.size() > 0) {
                Download[] downloads = (Download[]) downloadList.toArray(new Download[0]);
                DownloadProcessor dw = new DownloadProcessor(downloads, handler);
                dw.start();
                retVal = dw;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return retVal;
    }

    /**
     * PresignedUrl 파일 다운로드 (지원하지 않음)
     *
     * @param context 컨텍스트
     * @param downloadType 다운로드 타입(skip, overwrite, append)
     * @param baseUrlString URL
     * @param srcFiles 복호화 할 파일들
     * @param destDir 다운로드 디렉토리
     * @param destFiles 다운로드된 파일들
     * @return 항상 null
     */
    public static DownloadProcessor startDownloadPrestUrl(final Context context, final DownloadHandler handler, final int downloadType, final String baseUrlString, String[] srcFiles,
            String destDir, String[] destFiles) {
        return null;
    }

}
