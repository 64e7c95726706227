/*
 * Records and looks up per-room alarm opt-outs in ChatAlarmDatabase, keyed by scode. Each call
 * opens a fresh database object and closes it before returning.
 */
package com.zaltelix.ezmaru.ver2.util;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.database.ChatAlarmDatabase;

public class SettingFlagUtil{
	
	public static final String SETTING_FILE_ORIGIN = "SETTING_FILE_ORIGIN";
	public static final String SETTING_PUSH = "SETTING_PUSH";
	public static final String SETTING_PUSH_WAKEUP = "SETTING_PUSH_WAKEUP";

	public static final String SETTING_PUSH_PREVIEW = "SETTING_PUSH_PREVIEW";

	/**
	 * The boolean picks between inserting scode into the do-not-receive entries and deleting it.
	 * The database is closed after either branch.
	 */
	public static void setChatAlarmByScode(Context context, boolean isDoNotReceive, String scode){
		ChatAlarmDatabase ChatAlarmDatabase = new ChatAlarmDatabase(context);

		if(isDoNotReceive)
			ChatAlarmDatabase.InsertDoNotReceiveAlarmScode(scode);
		else
			ChatAlarmDatabase.DeleteDoNotReceiveAlarmScode(scode);

		ChatAlarmDatabase.close();
	}

	//채팅방      있으면 false         없으면 true
	public static boolean isChatAlarmRecive(Context context, String scode) {
		ChatAlarmDatabase ChatAlarmDatabase = new ChatAlarmDatabase(context);

		// The result is read into a local first, so the database can be closed before the value is
		// returned.
		boolean isReceive = ChatAlarmDatabase.isReceiveAlarm(scode);

		ChatAlarmDatabase.close();

		return isReceive;
	}
}
