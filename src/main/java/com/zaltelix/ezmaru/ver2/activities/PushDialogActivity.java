package com.zaltelix.ezmaru.ver2.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.PushDialogFragment;
import com.zaltelix.ezmaru.ver2.beans.MqttData;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

/**
 * Host of the push pop-up. MqttService starts it with the MqttData under "data" while the screen
 * is off; the extras go to PushDialogFragment as its arguments. While this screen is on top, later
 * pushes arrive as the local ACTION_BROADCAST_MQTT_DATA broadcast and are shown in the same dialog.
 * The fragment finishes this activity itself.
 */
public class PushDialogActivity extends NSBBasicActivity {

    private PushDialogFragment mFragment;

    private LocalBroadcastManager bManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started while the screen is off, so the pop-up has to show over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_push_dialog);

        mFragment = (PushDialogFragment) getSupportFragmentManager().findFragmentByTag("PushDialogFragment");
        if (mFragment == null) {
            mFragment = new PushDialogFragment();
            mFragment.setArguments(getIntent().getExtras());
            mFragment.show(getSupportFragmentManager(), "PushDialogFragment");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        bManager = LocalBroadcastManager.getInstance(this);
        bManager.registerReceiver(mMqttDataReceiver, new IntentFilter("ACTION_BROADCAST_MQTT_DATA"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        bManager.unregisterReceiver(mMqttDataReceiver);
    }

    /**
     * The service sends this with sendBroadcastSync from its own thread; showData moves to the UI
     * thread itself.
     */
    private BroadcastReceiver mMqttDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                mFragment.showData((MqttData) intent.getSerializableExtra("ACTION_BROADCAST_MQTT_DATA"));
            } catch (Exception e) {
                NSBLog.Exception(e);
            }
        }
    };
}
