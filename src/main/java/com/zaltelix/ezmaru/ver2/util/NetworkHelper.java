/*
 * Reports whether Wi-Fi is connected, checking ConnectivityManager on an AsyncTask thread while
 * the caller waits.
 */
package com.zaltelix.ezmaru.ver2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

public class NetworkHelper {

	public static boolean isOnWifi(Context context){
		boolean result = false;

		try {
			// get() blocks the calling thread until doInBackground returns. Any exception, such as
			// interruption or a background failure, gives false.
			result = new CheckWifiModeTask().execute(context).get();
		} catch(Exception e) {
			result = false;
		}

		return result;
	}

	public static class CheckWifiModeTask extends AsyncTask<Context, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Context... params) {
			boolean result = false;
			result = isOnWifi(params[0].getApplicationContext());
			return result;
		}

		private boolean isOnWifi(Context context) {
			ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			return wifi.isConnected();
		}
	}
}
