package com.weldano.ssm.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.weldano.ssm.lib.ApplicationJobHandler;
import com.weldano.ssm.lib.constants.Action;

/**
 * Receives the alarm that ApplicationJobHandler.schedule() sets and has the handler ask the SSM for
 * the application jobs to run now.
 */
public class ApplicationJobReceiver extends BroadcastReceiver {
	private final String TAG = "ApplicationJobReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "onReceive : " + intent.getAction());
		if(Action.ACTION_APPLICATION_JOB_RECEIVED.equals(intent.getAction())) {
			ApplicationJobHandler.getInstance(context.getApplicationContext()).checkJobList();
		}
	}
}
