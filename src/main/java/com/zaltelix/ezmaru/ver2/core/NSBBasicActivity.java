/*
 * Base activity for the app's screens, tying socket, MQTT and session handling to the activity
 * lifecycle. onResume starts the socket and MQTT services through the application object,
 * registers three local receivers and a system screen-off receiver, schedules a timer that
 * restarts the socket service every second, and copies a stored jsessionid cookie into
 * preferences. onPause undoes the registrations that onResume made and saves a timestamp, so the
 * two must stay paired. onStop cancels the timer and, 500 ms later, checks whether the app is
 * still in the foreground; if it is not, it updates the launcher badge from the server and stops
 * the socket service.
 */
package com.zaltelix.ezmaru.ver2.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.LoginActivity;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.ForegroundCheckTask;
import com.zaltelix.ezmaru.ver2.util.HomeBadgeUtil;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.json.JSONArray;
import org.json.JSONObject;

public class NSBBasicActivity extends AppCompatActivity {
	protected Context mContext;
	protected EZMaruApplication app;

	/**
	 * Created in onResume and cancelled and set to null by onTimmerStop; public so other code can
	 * stop the periodic reconnect.
	 */
	public Timer connectTimer = null;

	/**
	 * Assigned only in onResume, so onPause relies on onResume having run first.
	 */
	private LocalBroadcastManager bManager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Application singleton used by every receiver and handler below.
		app = EZMaruApplication.getInstance();



	}

	@Override
	protected void onResume() {
		super.onResume();
		bManager = LocalBroadcastManager.getInstance(this);

		app.startSocketService();
		app.startMqttService();


		// These receivers only get intents sent through LocalBroadcastManager in this process;
		// each one is unregistered again in onPause.
		IntentFilter intentFilter = new IntentFilter("ACTION_BROADCAST_SESSION_DISCONNECTED");
		bManager.registerReceiver(mSessionDisconnectReceiver, intentFilter);

		IntentFilter intentFilter2 = new IntentFilter("NETWORK_CONNECTION_CHANGE");
		bManager.registerReceiver(mNetworkChangeReceiver, intentFilter2);

		IntentFilter intentFilter3 = new IntentFilter("ACTION_BROADCAST_SOCKET_CONNECTED");
		bManager.registerReceiver(mSocketConnectedReceiver, intentFilter3);

		// 스크린 OFF 브로드캐스트 리시버
		IntentFilter screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		// Screen-off is a system broadcast, so it is registered on the activity context rather
		// than the local manager.
		registerReceiver(mScreenReceiver, screenOffFilter);

		try {
			// 1초마다 소켓 서비스 연결 시도
			TimerTask myTask = new TimerTask() {
				@Override
				public void run() {
					app.startSocketService();

				}

			};



			// Cancels any earlier timer so that a repeated onResume does not leave two timers
			// running.
			if(connectTimer != null) {
				onTimmerStop();
			}

			connectTimer = new Timer();
			// Delay 0 and period 1000 ms: the first attempt runs at once, then every second on the
			// Timer's own thread until onTimmerStop.
			connectTimer.schedule(myTask, 0, 1000);

		}catch(Exception e){
			NSBLog.Exception(e);
		}


		try {
			String cookie_auth = PreferenceUtil.getPrefString(mContext, "jsessionid_auth", "");

			// The cookie store is read only while no value is stored; if several cookies are named
			// jsessionid, the last one in the list is kept.
			if ("".equals(cookie_auth)) {

				PersistentCookieStore cookieStore = new PersistentCookieStore(mContext);

				List<Cookie> cookies = cookieStore.getCookies();

				for (Cookie cookie2 : cookies) {

					if (cookie2.getName().equals("jsessionid")) {
						cookie_auth = cookie2.getValue();
						PreferenceUtil.setPrefString(mContext, "jsessionid_auth", cookie_auth);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}




	}

	@Override
	protected void onPause() {
		super.onPause();

		try{
			// An exception in any step skips the steps after it, including the timestamp write.
			bManager.unregisterReceiver(mSessionDisconnectReceiver);
			bManager.unregisterReceiver(mSocketConnectedReceiver);
			bManager.unregisterReceiver(mNetworkChangeReceiver);
			unregisterReceiver(mScreenReceiver);


			GregorianCalendar gc = new GregorianCalendar();
			long endTime =  gc.getTimeInMillis();
			// Stores the current time in milliseconds under the key as spelled here.
			PreferenceUtil.setPrefLong(mContext, "last_conntect_time", endTime);
		}catch(Exception e){
			NSBLog.Exception(e);
		}

	}

	@Override
	protected void onStop() {
		super.onStop();

		// Stopping the timer first keeps its one-second task from starting the socket service
		// again after it is stopped below.
		onTimmerStop();


		// The foreground check runs 500 ms after onStop rather than straight away; the Handler
		// posts to the thread that created it.
		Handler handler = new Handler();
		handler.postDelayed(() -> {
			try{
				ForegroundCheckTask foregroundTask = new ForegroundCheckTask();
				// get() blocks this thread until the task returns its result.
				boolean isForeground = foregroundTask.execute(mContext).get();
				if(!isForeground){
					String uuid = app.sessionManager.getUserUuid();
					app.taskManager.GetMenuBadegeCount(mContext, uuid, new NSBAsyncHttpResponseHandler() {
						@Override
						public void onDataReceiveSuccess(JSONObject result) {
							try {
								// Counts arrive as strings; a missing message, note or dmail key
								// throws and the catch below leaves the badge untouched. Example:
								// message 2, dmail 1, notice 3 gives a badge of 6; note and board
								// counts are not added.
								int alarmMessageCount = Integer.valueOf(result.getString("alarmMessageCount"));
								int alarmNoteCount = Integer.valueOf(result.getString("alarmNoteCount"));
								int alarmDmailCount = Integer.valueOf(result.getString("alarmDmailCount"));
								int alarmNoticeCount = 0;
								if(result.has("alarmNoticeCount"))
									alarmNoticeCount = Integer.valueOf(result.getString("alarmNoticeCount"));

								int alarmBoardCount = 0;
								if(result.has("alarmBoardCount"))
									result.getString("alarmBoardCount");

								HomeBadgeUtil.setHomeBadge(mContext,alarmMessageCount+alarmDmailCount+alarmNoticeCount);
							} catch (Exception e) {
								NSBLog.Exception(e);
							}
						}

						@Override
						public void onServerErrorDetected(String error) {

						}
					});



					// Runs only when the app is not in the foreground.
					app.stopSocketService();
				}
			}catch (Exception e){
			}
		}, 500);
	}


	/**
	 * Shared handler for requests whose success needs no action; a server error shows the generic
	 * error toast.
	 */
	protected NSBAsyncHttpResponseHandler doNotingHandler = new NSBAsyncHttpResponseHandler() {

		@Override
		public void onServerErrorDetected(String error) {
			RxToast.toastError(mContext).call();
		}


		@Override
		public void onDataReceiveSuccess(JSONObject result) {

		}
	};

	/**
	 * Works whether or not a timer exists, leaving connectTimer null either way.
	 */
	public void onTimmerStop(){
		try{
			if(this.connectTimer != null){
				this.connectTimer.cancel();
			}

			this.connectTimer=null;;
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private BroadcastReceiver mSessionDisconnectReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onSessionDisconnected();
		}
	};


	/**
	 * Handles the unread socket data list and rebroadcasts each entry of LIST as a string extra
	 * under ACTION_BROADCAST_SOCKET_DATA.
	 */
	protected NSBAsyncHttpResponseHandler socketConnectHandler = new NSBAsyncHttpResponseHandler(){

		@Override
		public void onServerErrorDetected(String error) {
			RxToast.toastError(mContext).call();

		}

		@Override
		public void onDataReceiveSuccess(JSONObject result){
			// Locks this handler instance so two responses cannot interleave their broadcasts.
			synchronized (this){
				try{
					JSONArray list = result.getJSONArray("LIST");
					for(int j=0; j<list.length(); j++){

						Intent sendIntent = new Intent("ACTION_BROADCAST_SOCKET_DATA");
						sendIntent.putExtra("ACTION_BROADCAST_SOCKET_DATA", list.getString(j));
						// sendBroadcastSync delivers to every matching receiver before returning,
						// so entries arrive in array order.
						LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(sendIntent);
					}
				} catch (Exception e) {
					NSBLog.Exception(e);
				}
			}
		}
	};


	private BroadcastReceiver mSocketConnectedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// On each socket-connected broadcast, asks the server for unread socket data and
			// passes it to socketConnectHandler.
			app.taskManager.GetNotReadSocketDataListTask(mContext, socketConnectHandler);
		}
	};


	protected BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String strAction = intent.getAction();

			if(strAction.equals(Intent.ACTION_SCREEN_OFF)) {
				app.stopSocketService();
			}
		}
	};


	private BroadcastReceiver mNetworkChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	/**
	 * Shows the session-expired toast, logs out, opens LoginActivity and finishes this activity so
	 * it is not left on the back stack.
	 */
	public void onSessionDisconnected() {

		RxToast.toastResId(mContext).call(R.string.string_session_expired);
		app.logout();
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}


	/*
	ansyc http 통신 로그인
	 */
	private JsonHttpResponseHandler loginHandler = new JsonHttpResponseHandler(){

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			super.onSuccess(statusCode, headers, response);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {

			super.onFailure(statusCode, headers, throwable, response);
			// Runs after the library's default failure handling and shows the generic error toast.
			RxToast.toastResId(mContext).call(R.string.string_error);
		}
	};


	/*
	로그인 정보 생성
	 */
	private UserInfo getUserInfo(){
		String userPW = PreferenceUtil.getPrefString(EZMaruApplication.getInstance().getApplicationContext(), "save_pwd_enc","");
		// Fills the user ID from the session manager, the password from the save_pwd_enc
		// preference, device type "A", the device model and the device ID.
		UserInfo info = new UserInfo();
		info.NUR_USERID = app.sessionManager.getUserId();
		info.NUR_PWD = PreferenceUtil.getPrefString(EZMaruApplication.getInstance().getApplicationContext(), "save_pwd_enc","");
		info.NUR_DEVICE_TYPE = "A";
		info.NUR_DEVICE_NAME = Build.MODEL;
		info.NUR_DEVICE_ID = DeviceHelper.getDeviceId(EZMaruApplication.getInstance().getApplicationContext());

		return info;
	}






	/*
	ActionBar외 Menu Item 의 onOptionsItemSelected
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			switch (item.getItemId()) {
				// The toolbar home button closes this activity; the item is still passed to the
				// superclass.
				case android.R.id.home:
					finish();
					break;
				default:
					break;
			}
		}
		catch(Exception e){
			NSBLog.Exception(e);
		}
		return super.onOptionsItemSelected(item);
	}
}
