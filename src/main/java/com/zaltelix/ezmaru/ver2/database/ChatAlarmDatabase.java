/*
 * Records which scodes have chat alarms muted, as rows in the chatalarm table of "chat alarm.db",
 * which SQLiteAssetHelper opens from the app's assets. Muting inserts a row and unmuting deletes
 * the rows for that scode. isReceiveAlarm reads back whether any row exists. Writes report success
 * as a boolean instead of throwing.
 */
package com.zaltelix.ezmaru.ver2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class ChatAlarmDatabase extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "chatalarm.db";

    private static final int DATABASE_VERSION = 1;

    public ChatAlarmDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // A stored scode means alarms are muted for it, so no row means alarms are received.
    public boolean isReceiveAlarm(String scode){
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT * FROM chatalarm WHERE scode=?;";
        // String.valueOf turns a null scode into the text "null", so a null scode is looked up
        // under that literal.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(scode)});
        boolean bResult = false;

        try {

            // One or more matching rows, duplicates included, give false; if getCount throws,
            // bResult keeps its false default.
            bResult = cursor.getCount() <= 0;
            cursor.close();
        }catch (Throwable t){
            cursor.close();
        }

        return bResult;
    }

    public boolean InsertDoNotReceiveAlarmScode(String sCode) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL("INSERT INTO chatalarm(scode)" +
                    " VALUES(?);", new Object[]{sCode});
        } catch (Exception ex) {

            // Any SQL failure, for example a constraint the table defines, is logged and returned
            // as false instead of propagating.
            NSBLog.Exception(ex);
            return false;
        }

        return true;
    }

    public boolean DeleteDoNotReceiveAlarmScode(String sCode) {
        SQLiteDatabase db = getWritableDatabase();

        try {
            // Deletes every row with this scode, so one call unmutes even after repeated inserts;
            // a failure returns false without logging.
            db.execSQL("DELETE FROM chatalarm WHERE scode=?", new Object[]{sCode});
        } catch (Exception ex) {

            return false;
        }

        return true;
    }
}
