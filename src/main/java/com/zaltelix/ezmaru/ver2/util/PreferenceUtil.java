/*
 * Reads and writes single String, boolean, int and long values in one private preferences file,
 * opened through getPref by every method, so all callers share the same store. Each setter saves
 * with apply, which updates the in-memory values at once and writes to disk in the background, so
 * a getter called right after a setter already sees the new value.
 */
package com.zaltelix.ezmaru.ver2.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 앱 설정값 저장
 * Typed values in the app's private "EZMARU" preferences, the file NSBSessionManager also uses.
 * Each getter returns the given default while the key has not been stored.
 */
public class PreferenceUtil {

    /**
     * Changing this name switches to a new empty file, so every getter would fall back to its
     * default.
     */
    private static final String PREF_NAME = "EZMARU";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setPrefString(Context context, String key, String value) {
        getPref(context).edit().putString(key, value).apply();
    }

    public static String getPrefString(Context context, String key, String defValue) {
        return getPref(context).getString(key, defValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        getPref(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return getPref(context).getBoolean(key, defValue);
    }

    public static void setPrefInt(Context context, String key, int value) {
        getPref(context).edit().putInt(key, value).apply();
    }

    public static int getPrefInt(Context context, String key, int defValue) {
        return getPref(context).getInt(key, defValue);
    }

    public static void setPrefLong(Context context, String key, long value) {
        getPref(context).edit().putLong(key, value).apply();
    }

    public static long getPrefLong(Context context, String key, long defValue) {
        return getPref(context).getLong(key, defValue);
    }
}
