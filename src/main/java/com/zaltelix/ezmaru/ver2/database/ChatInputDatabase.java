/*
 * Keeps a chat input message per scode in the chatinput table of the asset-copied "chat.db".
 * getChatMsg reads the stored text back, and setChatMsg, updateChatMsg and deleteChatMsg change
 * it. Each method turns failures into a return value, "" or false, rather than throwing.
 */
package com.zaltelix.ezmaru.ver2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class ChatInputDatabase extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "chat.db";

    private static final int DATABASE_VERSION = 1;

    public ChatInputDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public String getChatMsg(String scode){
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT * FROM chatinput WHERE scode=?;";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(scode)});
        String result = "";

        try {

            // Only the first matching row is read; with no row the result stays "".
            if(cursor.moveToFirst()){

                // A NULL msg value comes back from getString as null, not "".
                result = cursor.getString(cursor.getColumnIndex("msg"));
            }

            cursor.close();
        }catch (Exception e){

            NSBLog.Exception(e);
            cursor.close();
            return "";
        }catch (Throwable t){
            cursor.close();
            return "";
        }

        return result;
    }

    public boolean setChatMsg(String scode, String msg) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            // INSERT OR REPLACE removes a row that conflicts on a unique key before inserting, so
            // if scode is the key this both creates and overwrites the message.
            db.execSQL("INSERT OR REPLACE INTO chatinput(scode, msg)" +
                    " VALUES(?, ?);", new Object[]{scode, msg});
        } catch (Exception ex) {
            NSBLog.Exception(ex);
            return false;
        }
        return true;
    }

    public boolean deleteChatMsg(String sCode) {
        SQLiteDatabase db = getWritableDatabase();

        try {
            db.execSQL("DELETE FROM chatinput WHERE scode=?", new Object[]{sCode});
        } catch (Exception ex) {

            return false;
        }

        return true;
    }

    public boolean updateChatMsg(String sCode, String chatMsg) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            // Changes only an existing row; when no row matches, nothing is written and true is
            // still returned.
            db.execSQL("UPDATE chatinput SET msg=? WHERE scode=?", new Object[]{chatMsg, sCode});
        } catch (Exception ex) {

            return false;
        }

        return true;
    }
}
