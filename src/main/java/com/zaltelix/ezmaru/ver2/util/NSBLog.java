package com.zaltelix.ezmaru.ver2.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 로그 출력
 * Each category goes to android.util.Log under its own tag and is appended to ezmaru.log on
 * external storage, the file LogActivity shows and deletes. A failed file write is ignored.
 */
public class NSBLog {

    private static final String TAG = "EZMaru";
    private static final String LOG_FILE_NAME = "ezmaru.log";

    public static void Exception(Throwable e) {
        Log.e(TAG + "-Exception", String.valueOf(e), e);
        writeFile("Exception", Log.getStackTraceString(e));
    }

    public static void SocketIO(String msg) {
        Log.d(TAG + "-SocketIO", String.valueOf(msg));
        writeFile("SocketIO", msg);
    }

    public static void Mqtt(String msg) {
        Log.d(TAG + "-Mqtt", String.valueOf(msg));
        writeFile("Mqtt", msg);
    }

    public static void Post(String msg) {
        Log.d(TAG + "-Post", String.valueOf(msg));
        writeFile("Post", msg);
    }

    public static void Http(String msg) {
        Log.d(TAG + "-Http", String.valueOf(msg));
        writeFile("Http", msg);
    }

    // 로그 파일에 한 줄씩 추가 (LogActivity 에서 읽음)
    private static synchronized void writeFile(String category, String msg) {
        try {
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + LOG_FILE_NAME);
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
            FileWriter writer = new FileWriter(file, true);
            try {
                writer.write(time + " [" + category + "] " + msg + "\n");
            } finally {
                writer.close();
            }
        } catch (Exception ignore) {
        }
    }
}
