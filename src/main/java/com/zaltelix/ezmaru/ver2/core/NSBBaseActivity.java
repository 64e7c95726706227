/*
 * Base activity that keeps the application object and its own context, and listens for app-wide
 * local broadcasts while it is in the foreground. onResume starts the socket service, unless the
 * launching intent's "intent" extra is memo, chat, note or dmail, and always starts the MQTT
 * service. It then registers three receivers, which onPause removes again, so registration follows
 * each resume and pause. The socket receiver parses the payload and forwards it by type to the
 * onSocketDataReceived hook, mostly only when MainActivity is on top. The message receiver turns
 * upload-complete events into hook calls or toasts. finishHandler and doNotingHandler are
 * ready-made response handlers that subclasses can pass to requests.
 */
package com.zaltelix.ezmaru.ver2.core;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.LoginActivity;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.ProgressHUD;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONObject;

/**
 * 안드로이드 기본 액티비티입니다. 
 * 
 */
public class NSBBaseActivity extends AppCompatActivity {

	/** Application 객체 */
	protected EZMaruApplication app;
	/** LocalBroadcast 객체 */
	protected LocalBroadcastManager bManager;
	/** 현재 액티비티의 Context 객체 */
	protected Context mContext;
	/** 프로그레스 다이얼로그 */
	protected ProgressHUD mProgressHUD;

	/**
	 * On success, closes the activity with RESULT_OK. On any server or HTTP error it only shows
	 * the generic error toast, and the activity stays open.
	 */
	protected NSBAsyncHttpResponseHandler finishHandler = new NSBAsyncHttpResponseHandler() {

		@Override
		public void onServerErrorDetected(String statusCode) {
			RxToast.toastError(mContext).call();

		}

		@Override
		public void onDataReceiveSuccess(JSONObject getCertresult) {
			synchronized (this) {
				try {
					// The result has to be set before finish() so the calling activity receives
					// RESULT_OK.
					setResult(RESULT_OK);
					finish();
				} catch (Exception e) {
					NSBLog.Exception(e);
				}
			}
		}
	};
	
	/**
	 * For requests whose success needs no follow-up; only errors produce feedback (a toast).
	 */
	protected NSBAsyncHttpResponseHandler doNotingHandler = new NSBAsyncHttpResponseHandler() {

		@Override
		public void onServerErrorDetected(String statusCode) {
			RxToast.toastError(mContext).call();
		}

		@Override
		public void onDataReceiveSuccess(JSONObject getCertresult) {
		}
	};

	/**
	 * Application 객체와 현재 액티비티의 Context를 초기화합니다.
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// app and mContext are set here and used by every receiver and handler below, so
		// subclasses must call super.onCreate before those can fire.
		app = EZMaruApplication.getInstance();
		mContext = this;
		
		
	}

	/** 액티비티가 재 실행될때 호출되는 이벤트 콜백 메서드입니다. */
	@Override
	protected void onResume() {
		super.onResume();
		Bundle ex = getIntent().getExtras();
		if (ex != null) {
			String intentType = ex.getString("intent");
			// A missing "intent" extra, or any value outside these four, starts the socket
			// service.
			if (intentType == null || !(intentType.equals("memo") || intentType.equals("chat") || intentType.equals("note") || intentType.equals("dmail"))) {
				// 소켓 서비스 시작
				app.startSocketService();
			}
		} else {
			app.startSocketService();
		}
		// Unlike the socket service, the MQTT service starts on every resume.
		app.startMqttService();
		// 메시지 수신
		bManager = LocalBroadcastManager.getInstance(this);
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("ACTION_BROADCAST_CHAT");
		// mMassageReceiver is registered under two filters.
		// LocalBroadcastManager.unregisterReceiver drops all filters of a receiver in one call, so
		// onPause needs just one call for it.
		bManager.registerReceiver(mMassageReceiver, mIntentFilter);
		// 파일 메모 업로드 완료
		bManager.registerReceiver(mMassageReceiver, new IntentFilter("ACTION_BROADCAST_FILEUPLOAD_COMPLETE"));
		// 메시지 수신
		bManager.registerReceiver(mSocketDataReceiver, new IntentFilter("ACTION_BROADCAST_SOCKET_DATA"));
		bManager.registerReceiver(filedownloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		
	}
	
	/** 액티비티가 종료될때 호출되는 이벤트 콜백 메서드입니다. */
	@Override
	protected void onDestroy() {
		// Exceptions in this cleanup are logged, not rethrown, so super.onDestroy always runs.
		try {
			// The HUD is dismissed before the window's views are handed to RecycleUtils.
			if (mProgressHUD != null) {
			if (mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
			}
			RecycleUtils.recursiveRecycle(getWindow().getDecorView());
			System.gc();
		} catch (Exception e) {
			// catch anything
			NSBLog.Exception(e);
		}

		super.onDestroy();
	}
	
	

	/** 액티비티가 일지 정지될때 호출되는 이벤트 콜백 메서드입니다. 이벤트 리시버를 해제합니다. */
	@Override
	protected void onPause() {
		super.onPause();

		// bManager is assigned in onResume, which the lifecycle always runs before onPause.
		bManager.unregisterReceiver(mMassageReceiver);
		bManager.unregisterReceiver(mSocketDataReceiver);
		bManager.unregisterReceiver(filedownloadCompleteReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// handle item selection
		try {
			switch (item.getItemId()) {

			// The action-bar home button closes the activity. The event is still passed to super
			// afterwards.
			case android.R.id.home:
				finish();
				break;
			}
		} catch (Exception e) {
			NSBLog.Exception(e);
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Needs a support action bar; getSupportActionBar() returns null without one.
	 */
	protected void setTitle(String title) {
		getSupportActionBar().setTitle(title);
	}
	
	/**
	 * 소켓으로 들어온 데이터를 처리합니다. 
	 * <pre>
	 * 데이터를 처리하려면 이 메서드를 Override하여 처리루틴을 기록하세요. 
	 * </pre>
	 * @param ccode
	 * @param data
	 */
	public void onSocketDataReceived(String ccode, JSONObject data) {
		
	}
	
	/**
	 * 파일을 업로드하여, 업로드 작업이 완료되었고, 현재 액티비티가 MainActivity인 경우 호출되는 콜백메서드입니다. 
	 * 메모나 노트 업로드 작업 완료시 처리할 루틴을 정의할 수 있습니다.
	 */
	public void onMemoUploadCompleted() {
		
	}
	
	/**
	 * 프로필 이미지 변경 작업이 완료되었다면, 현재 액티비티에서 호출되는 콜백 메서드입니다. 
	 * 프로필 이미지 변경 작업 완료시 처리할 루틴을 정의할 수 있습니다. 
	 */
	public void onProfileImageUploadCompleted() {
	}

	/** 소켓으로 들어온 메시지를 종류별로 분배하는 리시버입니다 */
	private BroadcastReceiver mSocketDataReceiver = new BroadcastReceiver() {
		// Every socket message arrives as a JSON string under the extra named after the action.
		@Override
		public void onReceive(Context context, Intent intent) {
			String Result = intent.getStringExtra("ACTION_BROADCAST_SOCKET_DATA");
			String activityName = app.getTopActivityName(mContext);
			String type = null;
			JSONObject obj = null;
			try {
				obj = new JSONObject(Result);
				// The type key may be lower- or upper-case; lower-case is checked first.
				if (obj.has("type")) {
					type = obj.getString("type");
				} else if(obj.has("TYPE")) {
					type = obj.getString("TYPE"); 
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A missing type or an unparsable payload leaves type null, and the message is
			// dropped.
			if (type == null) {
				return;
			}

			if (type.equals("chat")) {
				// Chat, alarm and onlinemembers messages reach the hook only while MainActivity is
				// the top activity; custom and profile messages are handled in any activity.
				if (activityName.equals("com.zaltelix.ezmaru.ver2.activities.MainActivity")) {
					onSocketDataReceived("EZ03", obj);
				}

			} else if (type.equals("alarm")) {
				if (activityName.equals("com.zaltelix.ezmaru.ver2.activities.MainActivity")) {
					// 메모/쪽지 실시간 업데이트
					try {
						// Only these three category codes are forwarded, unchanged, as the ccode;
						// any other categoryCode is ignored.
						String code = obj.getString("categoryCode");
						if (code.equals("EZ04")) {
							onSocketDataReceived("EZ04", obj);
						} else if (code.equals("EZ10")) {
							onSocketDataReceived("EZ10", obj);
						} else if (code.equals("EZ12")) {
							onSocketDataReceived("EZ12", obj);
						}
	
					} catch (Exception e) {
						NSBLog.Exception(e);
					}
				}

			} else if (type.equals("onlinemembers")) {
				if (activityName.equals("com.zaltelix.ezmaru.ver2.activities.MainActivity")) {
					try {
						onSocketDataReceived("ONLINE_MEMBERS", obj);
					} catch (Exception e) {
						NSBLog.Exception(e);
					}
				}
			} else if (type.equals("custom")) {
				try {
					String alarmtype = obj.getString("ALARM_TYPE");
					String deviceID = obj.getString("deviceID");
					// A removeDevice alarm acts only when its deviceID matches this device. It
					// then logs out, opens LoginActivity, closes this activity and shows a toast.
					// A missing ALARM_TYPE or deviceID throws and is logged.
					if ("removeDevice".equals(alarmtype)) {
						if (deviceID.equals(DeviceHelper.getDeviceId(mContext))) {
							app.logout();
							Intent i = new Intent(mContext, LoginActivity.class);
							startActivity(i);
							finish();
							RxToast.toastResId(mContext).call(R.string.string_nsbbase_a_result_removedevice);
						}
					}
				} catch (Exception e) {
					NSBLog.Exception(e);
				}
			} else if (type.equals("profile")) {
				try {
					// Profile changes are forwarded under a fixed code regardless of the top
					// activity.
					onSocketDataReceived("TYPE_CHANGE_USER_INFO", obj);
				} catch (Exception e) {
					NSBLog.Exception(e);
				}
			}
		}
	};
	
	private BroadcastReceiver filedownloadCompleteReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Shows the same toast for every completion broadcast; the intent's contents are not
			// read.
			RxToast.toastResId(mContext).call(R.string.string_nsbbase_a_complete_download);
		}
	};
	
	/** 액티비티 이벤트 메시지 리시버 콜백 메서드 */
	private BroadcastReceiver mMassageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				
				String type = intent.getStringExtra("type");
				String activityName = app.getTopActivityName(mContext);
				// Only intents whose "type" extra is ACTION_BROADCAST_FILEUPLOAD_COMPLETE are
				// acted on. Any exception, including one from a missing extra, is caught and
				// ignored.
				if (type.equals("ACTION_BROADCAST_FILEUPLOAD_COMPLETE")) {
					String category = intent.getStringExtra("category");
					if (category.equals("memo")) {
						// For memo, note and dmail: when MainActivity is on top, the hook
						// refreshes it; otherwise the user gets a category-specific toast.
						if (activityName.equals("com.zaltelix.ezmaru.ver2.activities.MainActivity")) {
							onMemoUploadCompleted();
						} else {
							RxToast.toastResId(mContext).call(R.string.string_nsbbase_a_complete_memo);
						}
					} else if (category.equals("note")) {
						if (activityName.equals("com.zaltelix.ezmaru.ver2.activities.MainActivity")) {
							onMemoUploadCompleted();
						} else {
							RxToast.toastResId(mContext).call(R.string.string_nsbbase_a_complete_note);
						}
					} else if (category.equals("dmail")) {
						if (activityName.equals("com.zaltelix.ezmaru.ver2.activities.MainActivity")) {
							onMemoUploadCompleted();
						} else {
							RxToast.toastResId(mContext).call(R.string.string_nsbbase_a_complete_dmail);
						}
						
					} else if(category.equals("profile")) {
						// Profile uploads call the hook only when ProfileActivity is on top.
						if (activityName.equals("com.zaltelix.ezmaru.ver2.profile.ProfileActivity")) {
							onProfileImageUploadCompleted();
						} else {
							RxToast.toastResId(mContext).call(R.string.string_nsbbase_a_complete_changeprofileimage);
						}
					
					}
				}
			} catch (Exception e) {

			}
		}
	}; //// 액티비티 이벤트 메시지 리시버 콜백 메서드 끝
	
	
}
