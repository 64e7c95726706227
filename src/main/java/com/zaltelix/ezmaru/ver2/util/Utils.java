/*
 * Groups unrelated static helpers: an API level check, status bar colouring, and reading the phone
 * book into ContactItem objects. The list getContactList builds can be passed to getContactString
 * to get JSON text for sending. None of the methods keeps state between calls.
 */
package com.zaltelix.ezmaru.ver2.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zaltelix.ezmaru.ver2.beans.ContactItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class Utils {

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * 상태바 색상 변경
     * lightStatusBar true gives dark status bar icons (for a light screen), false light ones.
     */
    public static void setStatusBarColor(Activity activity, int color, boolean lightStatusBar) {
        Window window = activity.getWindow();
        // The status bar colour is drawn only while this flag is set; without it setStatusBarColor
        // has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);

        View decorView = window.getDecorView();
        // Starts from the current flags and changes only the light-status-bar bit, so other system
        // UI flags already set, such as fullscreen, stay as they are.
        int flags = decorView.getSystemUiVisibility();
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 주소록 목록 (name and phone number of each phone entry, tagged with userId).
     * Without the contacts permission or provider the list is empty.
     */
    public static ArrayList<ContactItem> getContactList(Context context, String userId) {
        ArrayList<ContactItem> contacts = new ArrayList<ContactItem>();
        Cursor cursor = null;
        try {
            // The projection order fixes the column indexes read below: 0 is the display name, 1
            // the number. A contact with several numbers gives one row per number.
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                String phone = cursor.getString(1);
                if (phone == null) {
                    continue;
                }
                // Keeps only digits and '+', so "(02) 555-0100" becomes "025550100"; a missing
                // name becomes an empty string.
                contacts.add(new ContactItem(userId, name == null ? "" : name, phone.replaceAll("[^0-9+]", "")));
            }
        } catch (Exception e) {
            NSBLog.Exception(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contacts;
    }

    /**
     * 주소록 전송 문자열: JSON array text of {"userId","name","phone"}
     */
    public static String getContactString(ArrayList<ContactItem> contacts) {
        JSONArray array = new JSONArray();
        try {
            // A failing put ends the loop, but the objects already added are still in the returned
            // text.
            for (ContactItem item : contacts) {
                JSONObject obj = new JSONObject();
                obj.put("userId", item.userId);
                obj.put("name", item.name);
                obj.put("phone", item.phone);
                array.put(obj);
            }
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
        return array.toString();
    }
}
