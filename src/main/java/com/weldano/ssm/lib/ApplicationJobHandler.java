/*
 * Runs application jobs handed out by a remote service over a bound AIDL interface. getInstance
 * keeps one shared handler and, on first creation, registers a receiver for the job action;
 * schedule sets a repeating RTC_WAKEUP alarm that broadcasts that action every mInterval ms.
 * checkJobList asks the service for jobs on a new thread when the binder is alive, otherwise it
 * binds, and onServiceConnected then stores the interface and runs the check again. performJobList
 * dispatches each job by id to ApplicationJobManager and sends every non-null result back with
 * jid, appId and jobToken.
 */
package com.weldano.ssm.lib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.weldano.ssm.lib.constants.Action;
import com.weldano.ssm.lib.constants.Commons;
import com.weldano.ssm.lib.constants.SSMProtocolParam;
import com.weldano.ssm.lib.receiver.ApplicationJobReceiver;
import com.weldano.ssm.lib.security.SecureVolatileTokenJNI;
import com.weldano.ssm.remoteprotocols.ResultCode;
import com.weldano.ssm.remoteprotocols.SSMAIDL;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationJobHandler implements ServiceConnection, SSMProtocolParam, ResultCode {
	private final String TAG = "ApplicationJobHandler";
	private SSMAIDL mSsmAidl;
	
	/**
	 * Static, so shared by every instance; each getInstance call replaces it with the application
	 * context.
	 */
	private static Context mContext;
	private static ApplicationJobHandler mApplicationJobHandler;
	private static AlarmManager mAlarmManager;
	/**
	 * checkJobList replaces this with the service's jobCheckInterval when they differ; for
	 * example, 1800000 means checks every half hour.
	 */
	private static long mInterval = 3600000;	// default : 1 hour
	public interface Listner {
		public void onSuccessDataBackup(String backupPath);
		public void onSuccessDataRestore();
	}
	
	public ApplicationJobHandler() {
		
	}
	
	/**
	 * Only the first call creates the handler and registers the receiver; later calls only refresh
	 * mContext. The method is not synchronized.
	 */
	public static ApplicationJobHandler getInstance(Context context) {
		mContext = context.getApplicationContext();
		if(mApplicationJobHandler == null) {
			mApplicationJobHandler = new ApplicationJobHandler();
			registerRecevier();
		}
		return mApplicationJobHandler;
	}

	private static void registerRecevier() {
		ApplicationJobReceiver applicationJobReceiver = new ApplicationJobReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Action.ACTION_APPLICATION_JOB_RECEIVED);
		mContext.registerReceiver(applicationJobReceiver, filter);
	}
	
	/**
	 * @Function Name : schedule
	 * @param interval
	 * @Comment       : 어플리케이션 관리자 수행 간격 설정
	 */
	public void schedule(long interval) {
		mInterval = interval;
		schedule();
	}
	
	/**
	 * @Function Name : schedule
	 * @Comment       : 어플리케이션 관리자 실행 스케쥴
	 */
	public void schedule() {
		Intent intent = new Intent(Action.ACTION_APPLICATION_JOB_RECEIVED);
		// The same action, request code 0 and flags 0 match earlier PendingIntents, so cancel
		// below can remove an alarm that was set before.
		PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, intent, 0);
        // cancel runs only once the manager has been fetched in this process.
        if(mAlarmManager != null){
        	mAlarmManager.cancel(sender);
        }else{
        	mAlarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        }
        // A trigger time of 0 is already past, so the alarm fires at once and then repeats every
        // mInterval ms.
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, 0, mInterval, sender);
	}
	
	/**
	 * @Function Name : checkJobList
	 * @Comment       : SSM에 현재 수행되어야 할 Job List가 존재하는지 확인
	 */
	public void checkJobList() {
		Thread thread =new Thread(new Runnable() {
			@Override
			public void run() {
				// When there is no live binder, the check is deferred: bindAIDL connects, and
				// onServiceConnected calls checkJobList again.
				if(mSsmAidl != null && mSsmAidl.asBinder().isBinderAlive()) {
					Map<String, Object> params = null;
			    	
					try {
						params = new HashMap<String, Object>();
						params.put("appId", mContext.getPackageName());
						Map<String, Object> resultMap = mSsmAidl.requestApplicationJobList(params);
						
						// A missing result becomes -1, so only an explicit 0 goes on to read
						// jobList and jobCheckInterval.
						int result = Integer.parseInt(resultMap.get("result") != null ? resultMap.get("result").toString() : "-1");
						
						if(result == 0) {
							if(resultMap.get("jobList") != null) {
								List<Map<String, Object>> jobList = (List<Map<String, Object>>)resultMap.get("jobList");
								
								performJobList(jobList);
							}				
							
							if(resultMap.get("jobCheckInterval") != null) {
								long jobCheckInterval = Long.parseLong(resultMap.get("jobCheckInterval").toString());
								
								// Rescheduling restarts the alarm with an immediate first fire, so
								// it is done only when the interval actually changed.
								if(mInterval != jobCheckInterval) {
									schedule(jobCheckInterval);
								}
							}
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
			    } else {
			    	bindAIDL();
			    }
			}
		});
		thread.start();
	}
	
	/**
	 * @Function Name : performJobList
	 * @param jobList
	 * @Comment       : SSM에서 전달 받은 Job List를 수행
	 */
	public void performJobList(List<Map<String, Object>> jobList) {
		ApplicationJobManager jobManager = new ApplicationJobManager();
		for(Map<String, Object> job : jobList) {
			Map<String, Object> returnMap = null;
			String jobId = null;
			if(job.get("jid") != null) {
				jobId = job.get("jid").toString();
			}
			
			Log.d(TAG, "performJobList - job id : " + jobId);
			// Only these two ids are handled; any other id leaves returnMap null, and no response
			// is sent for it.
			if("app_job_id_10000001".equals(jobId)) {
				returnMap = jobManager.performAppDataBackup(mContext);
			} else if("app_job_id_10000002".equals(jobId)) {
				returnMap = jobManager.performAppDataRestore(mContext, job);
			}
			
			if(returnMap != null) {
				try {
					returnMap.put("jid", jobId);
					returnMap.put("appId", mContext.getPackageName());
					// String.valueOf turns a missing token into the text "null".
					returnMap.put("jobToken", String.valueOf(job.get("jobToken")));
					mSsmAidl.responseApplicationJobList(returnMap);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public void onServiceConnected(ComponentName arg0, IBinder service) {
		Log.d(TAG, "onServiceConnected()");
    	// onServiceDisconnected leaves this reference in place; the isBinderAlive checks are what
    	// trigger a rebind.
    	mSsmAidl = SSMAIDL.Stub.asInterface(service);
		checkJobList();
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.d(TAG, "onServiceDisconnected()");
	}
	
	
	
	/**
	 * @Function Name : bindAIDL
	 * @Comment       : SSM과 연결
	 */
	private void bindAIDL() {
		if(mSsmAidl == null || !mSsmAidl.asBinder().isBinderAlive()){
			// The token, its length and its expiry minutes are sent to the service in extras one
			// to four.
			String tempSecurityTokenValue = SecureVolatileTokenJNI.generateSVT(mContext.getPackageName());
			int outputLen = SecureVolatileTokenJNI.outputLen;
			String expirationTimeMinutes = SecureVolatileTokenJNI.expirationTimeMinutes;
			
			Intent intent = new Intent(Commons.SSM_REMOTE);
			// Setting the package makes the intent explicit, which Android requires for
			// bindService.
			intent.setPackage(Commons.SSM_PACKAGENAME);
			intent.putExtra("extra1", expirationTimeMinutes);
			intent.putExtra("extra2", mContext.getPackageName());
			intent.putExtra("extra3", outputLen);
			intent.putExtra("extra4", tempSecurityTokenValue);
			
			// When this returns false, no onServiceConnected callback follows, so no job check
			// runs until the next call.
			boolean result = mContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
			Log.d(TAG, "bindAIDL(), result : " + result);
		}
	}
}
