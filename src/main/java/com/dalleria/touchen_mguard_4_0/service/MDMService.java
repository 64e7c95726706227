/*
 * Runs as a started service that keeps Wi-Fi off while a start intent has forbidden it.
 * onStartCommand stores an allow flag and a message from the intent extras. A receiver registered
 * in onCreate checks that flag on every network state change, and when it is false it disables
 * Wi-Fi and shows the message.
 */
package com.dalleria.touchen_mguard_4_0.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.widget.Toast;

public class MDMService extends Service {

    public static final String WIFI_STATE = "wifiState";
    public static final String WIFI_STATE_MESSAGE = "message";

    private WifiReceiver mWifiReceiver;
    private boolean bAllow = true;
    private String message = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mWifiReceiver = new WifiReceiver();
        IntentFilter intentFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(mWifiReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, or one without extras, leaves the previous flag and message in place; on
        // a fresh instance that means Wi-Fi is allowed.
        if (intent != null) {
            if(intent.getExtras() != null) {
                // getBoolean yields false when the key is absent, so any start intent that carries
                // extras but no WIFI_STATE entry blocks Wi-Fi.
                bAllow = intent.getExtras().getBoolean(WIFI_STATE);
                message = intent.getExtras().getString(WIFI_STATE_MESSAGE);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(mWifiReceiver);
    }

    class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (bAllow == true) {
                return;
            } else {
                // Runs for every network state broadcast while blocked, so Wi-Fi is switched off
                // again each time the network state changes.
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                wifiManager.setWifiEnabled(false);
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
