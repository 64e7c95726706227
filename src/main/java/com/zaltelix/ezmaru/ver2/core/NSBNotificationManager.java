package com.zaltelix.ezmaru.ver2.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.DmailDetailActivity;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;
import com.zaltelix.ezmaru.ver2.activities.NoteDetailActivity;
import com.zaltelix.ezmaru.ver2.beans.MqttData;
import com.zaltelix.ezmaru.ver2.memo.DetailMemoActivity;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.FNVHash;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;
import com.zaltelix.ezmaru.ver2.util.SettingFlagUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Posts and cancels the push notifications. A notification's id is FNVHash.hash32 of the code of
 * the item it opens (chat room scode, memo, note or dmail code), so a detail screen can cancel it
 * with notifyIdCancel(FNVHash.hash32(code)).
 */
public class NSBNotificationManager {
	public static final String CHANNEL_ID = "ezmaru_push";

	private Context mContext;
	private NotificationManager mNotificationManager;

	public NSBNotificationManager(Context context) {
		mContext = context;
		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "알림", NotificationManager.IMPORTANCE_HIGH);
			mNotificationManager.createNotificationChannel(channel);
		}
	}

	/**
	 * Shows the notification for one decrypted push message (the JSON text MqttData reads). Only
	 * chat (EZ03), memo (EZ04), note (EZ10) and dmail (EZ12) pushes are shown. Nothing is shown for
	 * a chat room whose alarm is off, or inside the do-not-disturb time (SETTING_ALARM_REJECT,
	 * alarm_start_time ~ alarm_end_time). With SETTING_PREVIEW off only the title is shown.
	 */
	public void mqttNotify(String json) {
		try {
			MqttData data = new MqttData(new JSONObject(json));

			String title;
			String name;
			String contents;
			String code;
			Intent intent;

			if ("EZ03".equals(data.ccode)) {
				if (!SettingFlagUtil.isChatAlarmRecive(mContext, data.lcode)) {
					return;
				}
				title = NSBStringUtil.getStringResource(mContext, R.string.string_push_d_f_newchat_full);
				name = data.snic;
				contents = getChatContents(data);
				code = data.lcode;

				intent = new Intent(mContext, ChatActivity.class);
				intent.putExtra("type", "TYPE_START_BY_SCODE");
				intent.putExtra("sCode", code);
				intent.putExtra("intent", "chat");
			} else if ("EZ04".equals(data.ccode)) {
				JSONObject detail = new JSONObject(data.detailInfo);
				if ("R".equals(data.action)) {
					title = NSBStringUtil.getStringResource(mContext, R.string.string_push_d_f_memoreply_full);
					name = detail.optString("REPLY_NIC");
					contents = detail.optString("REPLY_CONTENTS");
					code = data.reply.CODE;
				} else {
					title = NSBStringUtil.getStringResource(mContext, R.string.string_push_d_f_memo_full);
					name = detail.optString("NIC");
					contents = detail.optString("CONTENTS");
					code = data.memo.CODE;
				}

				intent = new Intent(mContext, DetailMemoActivity.class);
				intent.putExtra("code", code);
				intent.putExtra("intent", "memo");
			} else if ("EZ10".equals(data.ccode)) {
				JSONObject detail = new JSONObject(data.detailInfo);
				title = NSBStringUtil.getStringResource(mContext, R.string.string_push_d_f_newnote_full);
				name = detail.optString("NUR_NIC");
				contents = detail.optString("NTE_CONTENT");
				code = detail.optString("NTE_CODE");

				intent = new Intent(mContext, NoteDetailActivity.class);
				intent.putExtra("code", code);
				intent.putExtra("intent", "note");
			} else if ("EZ12".equals(data.ccode)) {
				JSONObject detail = new JSONObject(data.detailInfo);
				title = NSBStringUtil.getStringResource(mContext, R.string.string_push_d_f_newdmail_full);
				name = detail.optString("W_NIC");
				contents = detail.optString("TITLE");
				code = detail.optString("CODE");

				// A secured dmail never shows its title, and opens through the main screen.
				if ("Y".equals(detail.optString("SECURITY_YN"))) {
					contents = NSBStringUtil.getStringResource(mContext, R.string.string_push_d_f_newdmail);
					intent = new Intent(mContext, MainViewPagerActivity.class);
				} else {
					intent = new Intent(mContext, DmailDetailActivity.class);
					intent.putExtra("code", code);
					intent.putExtra("intent", "dmail");
				}
			} else {
				return;
			}

			if (isRejectTime()) {
				return;
			}

			String text = name + " : " + contents;
			if (!PreferenceUtil.getPrefBoolean(mContext, "SETTING_PREVIEW", true)) {
				text = title;
			}

			int id = FNVHash.hash32(code);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pendingIntent = PendingIntent.getActivity(mContext, id, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			int defaults = 0;
			if (PreferenceUtil.getPrefBoolean(mContext, "SETTING_SOUND", true)) {
				defaults |= NotificationCompat.DEFAULT_SOUND;
			}
			if (PreferenceUtil.getPrefBoolean(mContext, "SETTING_VIBE", true)) {
				defaults |= NotificationCompat.DEFAULT_VIBRATE;
			}

			NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
					.setSmallIcon(android.R.drawable.stat_notify_chat)
					.setContentTitle(title)
					.setContentText(text)
					.setStyle(new NotificationCompat.BigTextStyle().bigText(text))
					.setContentIntent(pendingIntent)
					.setAutoCancel(true)
					.setDefaults(defaults)
					.setSilent(defaults == 0)
					.setPriority(NotificationCompat.PRIORITY_HIGH);

			mNotificationManager.notify(id, builder.build());
		} catch (Exception e) {
			NSBLog.Exception(e);
		}
	}

	/**
	 * Removes the notification posted with this id.
	 */
	public void notifyIdCancel(int id) {
		mNotificationManager.cancel(id);
	}

	/**
	 * The chat text as the push pop-up shows it: decrypted, a fixed text for a file, and the
	 * ":‡:"-separated parts for I, A and E messages.
	 */
	private String getChatContents(MqttData data) throws Exception {
		if ("F".equals(data.messagetype)) {
			return NSBStringUtil.getStringResource(mContext, R.string.string_push_d_f_type_file);
		}

		String contents = new AES256WithSHA256KeyUtil("MESSAGE_KEY_PLACEHOLDER").decrypt(data.contentsEnc);
		String[] subfix = contents.split(":‡:");
		if (subfix.length > 1) {
			if ("I".equals(data.messagetype)) {
				contents = subfix[1] + "\n" + subfix[0];
			} else if ("A".equals(data.messagetype)) {
				contents = subfix[1];
			} else if ("E".equals(data.messagetype)) {
				contents = subfix[0];
			}
		}
		return contents;
	}

	/**
	 * True inside the do-not-disturb time. The times are "HH:mm"; an end before the start runs
	 * past midnight.
	 */
	private boolean isRejectTime() {
		if (!PreferenceUtil.getPrefBoolean(mContext, "SETTING_ALARM_REJECT", false)) {
			return false;
		}
		String start = PreferenceUtil.getPrefString(mContext, "alarm_start_time", "");
		String end = PreferenceUtil.getPrefString(mContext, "alarm_end_time", "");
		if ("".equals(start) || "".equals(end)) {
			return false;
		}

		String now = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
		if (start.compareTo(end) <= 0) {
			return now.compareTo(start) >= 0 && now.compareTo(end) < 0;
		}
		return now.compareTo(start) >= 0 || now.compareTo(end) < 0;
	}
}
