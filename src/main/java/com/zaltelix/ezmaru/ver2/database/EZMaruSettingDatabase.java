/*
 * Stores app settings as rows in the setting table of the asset-copied "setting.db", where a
 * setting counts by whether a row with its name exists. The TYPE_ constants are the names callers
 * pass. changeSettingValue picks between deleting and inserting that row, and isExistSettingValue
 * reads back whether it is there. Write failures are only logged, so callers cannot tell whether a
 * change took effect.
 */
package com.zaltelix.ezmaru.ver2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class EZMaruSettingDatabase extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "setting.db";

    private static final int DATABASE_VERSION = 1;

    /**
     * Stored verbatim in the settingname column, so renaming a constant's text leaves rows saved
     * under the old text unmatched.
     */
    public static final String TYPE_PASS_LOCK = "TYPE_PASS_LOCK";
    public static final String TYPE_ALARM_PREVIEW = "TYPE_ALARM_PREVIEW";
    public static final String TYPE_ALARM_SOUND = "TYPE_ALARM_SOUND";
    public static final String TYPE_ALARM_VIBE = "TYPE_ALARM_VIBE";
    public static final String TYPE_ALARM_POPUP = "TYPE_ALARM_POPUP";
    public static final String TYPE_ALARM_PUSH = "TYPE_ALARM_PUSH";
    public static final String TYPE_ALARM_TIMECHECK = "TYPE_ALARM_TIMECHECK";
    public static final String TYPE_ALARM_TIME_START = "TYPE_ALARM_TIME_START";
    public static final String TYPE_ALARM_TIME_END = "TYPE_ALARM_TIME_END";

    public EZMaruSettingDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Returns true when no row is stored for the setting.
    public boolean isExistSettingValue(String settingName){
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT * FROM setting WHERE settingname=?;";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(settingName)});
        boolean bResult = false;

        try {

            // If getCount throws, the result falls back to false, the same answer as when a row
            // exists.
            bResult = cursor.getCount() <= 0;
            cursor.close();
        }catch (Throwable t){
            cursor.close();
        }

        return bResult;
    }

    /**
     * true removes the row and false adds it; for example changeSettingValue(TYPE_ALARM_SOUND,
     * false) inserts "TYPE_ALARM_SOUND", after which isExistSettingValue for that name returns
     * false.
     */
    public void changeSettingValue(String settingName, boolean bNeedDelete) {

        if(bNeedDelete){

            DeleteSettingValue(settingName);
        }else{

            InsertSettingValue(settingName);
        }

    }

    public void InsertSettingValue(String settingName) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            // Inserting a name that already has a row either adds a second row or fails on a table
            // constraint, depending on the schema; a failure is only logged.
            db.execSQL("INSERT INTO setting(settingname)" +
                    " VALUES(?);", new Object[]{settingName});

        } catch (Exception ex) {
            NSBLog.Exception(ex);
        }
    }

    public void DeleteSettingValue(String sCode) {
        SQLiteDatabase db = getWritableDatabase();

        try {
            // Deletes every row with this name, so rows left by repeated inserts are all cleared
            // at once.
            db.execSQL("DELETE FROM setting WHERE settingname=?", new Object[]{sCode});
        } catch (Exception ex) {

            NSBLog.Exception(ex);
        }
    }

}
