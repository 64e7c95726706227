package com.zaltelix.ezmaru.ver2.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;

public class NetworkConnectionChangeReceiver extends BroadcastReceiver {

	private static final int NO_CONNECTION_TYPE = -1;

	public NetworkConnectionChangeReceiver() {

	}

	private static int sLastType = NO_CONNECTION_TYPE;

	@Override
	public void onReceive(Context context, Intent intent) {
		final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MQTT");
		wakeLock.acquire();
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo currentNetworkInfo = cm.getActiveNetworkInfo();
			final int currentType;
			if (currentNetworkInfo != null) {
				currentType = currentNetworkInfo.getType();
			} else {
				currentType = NO_CONNECTION_TYPE;
			}
			if (sLastType == currentType) {
				return;
			}

			boolean isConnect3G = false;
			boolean isWifiOn = false;

			if (currentNetworkInfo != null) {
				isWifiOn = currentNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
				isConnect3G = currentNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
			}

			// 와이파이 연결 상태 변화가 있다면 메세지를 보낸다.
			if (isWifiOn) {
				Intent sintent = new Intent("NETWORK_CONNECTION_CHANGE");
				sintent.putExtra("NETWORK_CONNECTION_CHANGE", "wifi");
				LocalBroadcastManager.getInstance(context).sendBroadcastSync(sintent);
			}

			if (isConnect3G) {
				Intent sintent = new Intent("NETWORK_CONNECTION_CHANGE");
				sintent.putExtra("NETWORK_CONNECTION_CHANGE", "mobile");
				LocalBroadcastManager.getInstance(context).sendBroadcastSync(sintent);
				EZMaruApplication.getInstance().startMqttService();
			}

			sLastType = currentType;
		} finally {
			wakeLock.release();
		}
	}

}
