package com.zaltelix.ezmaru.ver2.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ibm.mqtt.IMqttClient;
import com.ibm.mqtt.MqttClient;
import com.ibm.mqtt.MqttException;
import com.ibm.mqtt.MqttNotConnectedException;
import com.ibm.mqtt.MqttPersistence;
import com.ibm.mqtt.MqttPersistenceException;
import com.ibm.mqtt.MqttSimpleCallback;
import com.zaltelix.ezmaru.ver2.activities.PushDialogActivity;
import com.zaltelix.ezmaru.ver2.beans.MqttData;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBNotificationManager;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.HomeBadgeUtil;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.json.JSONObject;

public class MqttService extends Service implements MqttSimpleCallback {
	/**
	 * Defines the set of possible states which the Connection can be in
	 */
	public enum MQTTConnectionStatus {
		INITIAL, // initial status in MQTTConnection
		CONNECTING, // attempting to connect
		CONNECTED, // connected
		NOTCONNECTED_WAITINGFORINTERNET, // can't connect because the phone
											// does not have Internet access
		NOTCONNECTED_USERDISCONNECT, // user has explicitly disconnected
		NOTCONNECTED_DATADISABLED, // can't connect because the user has
									// disabled data access
		NOTCONNECTED_UNKNOWNREASON
		// failed to connect for some reason
	}

	public final static int MAX_MQTT_CLIENTID_LENGTH = 22;

	/**
	 * We schedule a pending intent via the AlarmManager to perform periodic
	 * PINGs keeping the connection to the broker alive. This is the Action used
	 * for the Intent.
	 */
	public final static String MQTT_PING_ACTION = "org.mosquitto.android.mqtt.PING";

	/**
	 * Binder handed out to bound clients
	 */
	private LocalBinder<MqttService> mBinder;

	/*
	 * Application instance
	 */
	private EZMaruApplication app;

	/**
	 * Receiver that listens for changes in the Device Network Connectivity
	 */
	private NetworkConnectionIntentReceiver netConnReceiver;

	/**
	 * Receiver that listens for the BACKGROUND_DATA_SETTING_CHANGED intent
	 */
	private BackgroundDataChangeIntentReceiver dataEnabledReceiver;

	/**
	 * Receiver that listens for the PING intent packets
	 */
	private PingSender pingSender;

	/**
	 * Decrypts the payload of incoming messages
	 */
	private AES256WithSHA256KeyUtil shaUtil;

	/**
	 * Connection status is initially not connected.
	 */
	private MQTTConnectionStatus connectionStatus = MQTTConnectionStatus.INITIAL;

	/**
	 * Send our notifications to the NotificationManager framework
	 */
	private NSBNotificationManager notificationManager;

	/**
	 * Broker Hostname
	 */
	private String brokerHostName = "";

	/**
	 * the topic to listen
	 */
	private String topicName = "";

	/**
	 * Topic persistence, null: persistence store을 사용하지 않는다.
	 */
	private MqttPersistence usePersistence = null;

	/**
	 * Clean start will instruct the broker to clean all message and
	 * subscriptions on disconnect false.
	 */
	private boolean cleanStart = false;

	/**
	 * QOS values for topic as an array.
	 */
	private int[] qualitiesOfService = { 2 };

	/**
	 * This defines the keep alive period for our connection to the Broker in
	 * seconds.
	 */
	private short keepAliveSeconds = 20 * 60;

	/**
	 * Ping period
	 */
	private short pingSeconds = 60;

	/**
	 * The last MQTT Client ID used to connect to the broker. Re-using the same
	 * ID will allow a connection to be restored to the broker.
	 */
	private String mqttClientId = null;

	/**
	 * Defines the portion of the broker URI that indicates which port to
	 * connect to on the Broker.
	 */
	private int brokerPortNumber;

	/**
	 * MQTT client connection instance
	 */
	private IMqttClient mqttClient = null;

	private int total_byte = 0;

	/**
	 * log4j logger
	 */
	private final Logger log = Logger.getLogger(EZMaruApplication.class);

	boolean bConnectWork = false;

	/**
	 * Sets up the decryption key, the broker address, the topic and the
	 * receivers, then defines the broker connection.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		Log.v("TEMP", "mqtt onCreate");
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		app = EZMaruApplication.getInstance();
		notificationManager = new NSBNotificationManager(getApplicationContext());
		connectionStatus = MQTTConnectionStatus.INITIAL;
		mBinder = new LocalBinder<>(this);

		try {
			shaUtil = new AES256WithSHA256KeyUtil(DeviceHelper.getDeviceId(getApplicationContext()) + "_" + "ezmaru");
		} catch (Exception e) {
			NSBLog.Exception(e);
		}

		brokerHostName = app.getMqttServerAddr();
		brokerPortNumber = Integer.valueOf(app.getMqttServerPort());

		// topic = /EZMARU/user/ + [User Uuid] + '/' + [Device Id]
		topicName =
				"/EZMARU/user/" +
					app.sessionManager.getUserUuid()	+ "/" +
						DeviceHelper.getDeviceId(getApplicationContext());
		NSBLog.Mqtt(topicName);

		// Register for Background Data changes
		dataEnabledReceiver = new BackgroundDataChangeIntentReceiver();
		registerReceiver(dataEnabledReceiver, new IntentFilter(ConnectivityManager.ACTION_BACKGROUND_DATA_SETTING_CHANGED));

		defineConnectionToBroker(brokerHostName);
	}


	@Override
	public void onStart(final Intent intent, final int startId) {
		// This is the old onStart method that will be called on the pre-2.0
		// platform. On 2.0 or later we override onStartCommand() so this
		// method will not be called.

		// handle the start on a separate thread
		new Thread(new Runnable() {
			@Override
			public void run() {
				handleStart(intent, startId);
			}
		}, "MQTTservice").start();
	}


	@Override
	public int onStartCommand(final Intent intent, int flags, final int startId) {

		// handle the start on a separate thread
		new Thread(new Runnable() {
			@Override
			public void run() {
				handleStart(intent, startId);
			}
		}, "MQTTservice").start();
		return START_STICKY;

	}


	/**
	 * 인터넷 연결 테스트 후 connectToBroker 실행
	 */
	synchronized void handleStart(Intent intent, int startId) {
		Log.v("TEMP", "mqtt " +"handleStart");
		
		if (mqttClient == null) {
			// we were unable to define the MQTT client connection, so we stop
			// immediately - there is nothing that we can do

			this.stopSelf();
			return;
		}

		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		// backgroud data 사용여부
		if (cm.getBackgroundDataSetting() == false) {
			connectionStatus = MQTTConnectionStatus.NOTCONNECTED_DATADISABLED;
			return;
		}

		// Then we should check if we are already connected to the Broker
		if (isAlreadyConnected() == false) {

			connectionStatus = MQTTConnectionStatus.CONNECTING;

			if (isOnline()) {
				// we are connected to the internet, then connect to Broker
				if (connectToBroker()) {
					subscribeToTopic(topicName);
				}
			} else {
				// we have lost our data connection, then we don't connect to
				// the broker
				connectionStatus = MQTTConnectionStatus.NOTCONNECTED_WAITINGFORINTERNET;
			}
		}

		// Register receiver for a network changes
		// Changes in connectivity is a clue that we need to reconnect.
		if (netConnReceiver == null) {
			netConnReceiver = new NetworkConnectionIntentReceiver();
			this.registerReceiver(netConnReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
		if (pingSender == null) {
			// register the receiver for the Ping
			pingSender = new PingSender();
			ContextCompat.registerReceiver(this, pingSender, new IntentFilter(MQTT_PING_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
		}
	}


	/**
	 * Disconnects from the broker and releases the receivers and the binder.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		Log.v("TEMP", "onDestroy");

		disconnectFromBroker();
		if (dataEnabledReceiver != null) {
			unregisterReceiver(dataEnabledReceiver);
			dataEnabledReceiver = null;
		}

		if (mBinder != null) {
			mBinder.close();
			mBinder = null;
		}

	}


	/**
	 * Binder
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}


	/**
	 *
	 * @return 현재 mqtt server 연결상태
	 */
	public MQTTConnectionStatus getConnectionStatus() {
		return connectionStatus;
	}


	/**
	 * Disconnects from the broker on the user's request
	 */
	public void disconnect() {
		disconnectFromBroker();
		connectionStatus = MQTTConnectionStatus.NOTCONNECTED_USERDISCONNECT;
	}

	/************************************************************************/
	/* METHODS TO IMPLEMENT THE MqttSimpleCallback INTERFACE */
	/************************************************************************/

	/**
	 * Called if the application loses it's connection to the message broker.
	 * If we are online we reestablish the connection and re-subscribe.
	 */
	@Override
	public void connectionLost() throws Exception {
		Log.v("TEMP", "connectionLost");

		final PowerManager pm = (PowerManager) getSystemService(Service.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MQTT");
		wakeLock.acquire();

		try {
			if (!isOnline()) {
				connectionStatus = MQTTConnectionStatus.NOTCONNECTED_WAITINGFORINTERNET;
			} else {
				connectionStatus = MQTTConnectionStatus.NOTCONNECTED_UNKNOWNREASON;
				// reconnect
				if (connectToBroker() == true) {
					subscribeToTopic(topicName);
				}
			}
		} catch (Exception e) {
			NSBLog.Exception(e);
		} finally {
			wakeLock.release();
		}
	}


	/**
	 *
	 * @param topicName
	 * @param pyaload
	 * @param qos
	 */
	@Override
	public void publishArrived(String topicName, byte[] pyaload, int qos, boolean retained) {
		Log.v("TEMP", "publishArrived");

		final PowerManager pm = (PowerManager) getSystemService(Service.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MQTT");
		wakeLock.acquire();

		try {
			String s = new String(pyaload);
			try {
				messageArrived(s);
			} catch (Exception e) {
				NSBLog.Exception(e);
			}
			scheduleNextPing();
		} finally {
			wakeLock.release();
		}
	}


	/**
	 * Decrypts an incoming message, updates the badge count and shows the
	 * notification and, if enabled, the push pop-up.
	 * @param msg raw message
	 */
	public void messageArrived(String msg) throws Exception {
		Log.v("TEMP", "messageArrived");

		try {
			Log.v("mqtt", "mqttString : " + msg);

			if (0 == msg.getBytes().length) {
				return;
			}

			JSONObject totalData = new JSONObject(msg);

			String data = totalData.getString("data");
			String decodeData = shaUtil.decrypt(data);

			NSBLog.Mqtt(decodeData);
			if (0 == decodeData.getBytes().length) {
				return;
			}

			total_byte += decodeData.getBytes().length;
			MqttData mqttData = new MqttData(new JSONObject(decodeData));

			if ("badgecount".equals(mqttData.type)) {
				if (mqttData.count < 0) {
					String userUuid = app.sessionManager.getUserUuid();
					app.taskManager.GetMenuBadegeCount(getApplicationContext(), userUuid, badgeCountHandler);
					return;
				} else {
					HomeBadgeUtil.setHomeBadge(getApplicationContext(), mqttData.count);
				}
			}

			/* 설정 푸시 체크 */
			if (PreferenceUtil.getPrefBoolean(getApplicationContext(), "SETTING_PUSH", true) == false) {
				return;
			}

			log.info("\nGet Message Byte : " + decodeData.getBytes().length / 1000 + " byte / " + total_byte / 1000 + " byte" + " (" + mqttData.type + ")");
			SharedPreferences prefs = getSharedPreferences("EZMARU", MODE_PRIVATE);
			String lastPushCode = prefs.getString("lastPushCode", "");
			String objId = "";

			objId = mqttData.objId;
			Log.v("mqtt", "objId : " + objId);
			if (objId.equals(lastPushCode)) {
				return;
			}

			try {

				int useSessionTimeout = PermissionUtil.getUseSessionTimeout(getApplicationContext());
				if (useSessionTimeout > 0) {
					long lastConnTime = PreferenceUtil.getPrefLong(getApplicationContext(), "last_conntect_time", 0L);
					long curTime = new GregorianCalendar().getTimeInMillis();

					// session timeout is given in minutes
					if ((curTime - lastConnTime) > useSessionTimeout * 60000) {
						return;
					}
				}
			} catch (Exception e) {
				NSBLog.Exception(e);
			}

			// savePref
			SharedPreferences.Editor editor = getSharedPreferences("EZMARU", MODE_PRIVATE).edit();
			editor.putString("lastPushCode", objId);
			editor.apply();


			/* notification */
			if (false == "rtc".equals(mqttData.type)) {
				notificationManager.mqttNotify(decodeData);
			}

			/* pop-up notification 설정값 */
			if (PreferenceUtil.getPrefBoolean(getApplicationContext(), "SETTING_POPUP_PUSH", true) &&
							(mqttData.ccode.equals("EZ03") ||
							mqttData.ccode.equals("EZ04") ||
							mqttData.ccode.equals("EZ10") ||
							mqttData.ccode.equals("EZ12") ||
							mqttData.type.equals("rtc"))) {

				mqttData.type.equals("rtc");

				// 화면 켜져있는지 여부 확인
				PowerManager powerManager = (PowerManager) getSystemService(Service.POWER_SERVICE);
				if (powerManager.isScreenOn()) {
					if (app.getTopActivityName(this).indexOf("PushDialogActivity") > -1) {
						Intent intent = new Intent("ACTION_BROADCAST_MQTT_DATA");
						Bundle b = new Bundle();
						b.putString("type", "ACTION_BROADCAST_MQTT_DATA");
						b.putSerializable("ACTION_BROADCAST_MQTT_DATA", mqttData);
						intent.putExtras(b);
						LocalBroadcastManager.getInstance(this).sendBroadcastSync(intent);
					}
				} else {
					Intent intent = new Intent(this, PushDialogActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					Bundle b = new Bundle();
					b.putSerializable("data" , mqttData);
					intent.putExtras(b);
					startActivity(intent);
				}
			}

		} catch (Exception e) {
			NSBLog.Exception(e);
		}
	}


	public String getTopActivityName(Context activity) {
		String topActivityClassName = "";
		try {
			final ActivityManager activityManager = (ActivityManager) (activity.getSystemService(Context.ACTIVITY_SERVICE));
			List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
			ComponentName topActivity = runningTaskInfo.get(0).topActivity;
			topActivityClassName = topActivity.getShortClassName();
		} catch (Exception e) {
			NSBLog.Exception(e);
		}
		return topActivityClassName;
	}


	/**
	 * Creates the MQTT client for the given broker host and registers this
	 * service as its callback.
	 */
	private void defineConnectionToBroker(String brokerHostName) {
		Log.v("TEMP", "defineConnectionToBroker");
		String mqttConnSpec = "tcp" + "://" + brokerHostName + "@" + brokerPortNumber;

		try {
			// 최초 connection 생성 후 broker 와 topic 등록
			mqttClient = MqttClient.createMqttClient(mqttConnSpec, usePersistence);
			mqttClient.registerSimpleHandler(this);

		} catch (MqttException e) {
			// something went wrong!
			mqttClient = null;
			connectionStatus = MQTTConnectionStatus.NOTCONNECTED_UNKNOWNREASON;
		}
	}


	/**
	 * Connects to the broker and requests the current badge count.
	 */
	private boolean connectToBroker() {
		try {
			mqttClient.connect(generateClientId(), cleanStart, keepAliveSeconds);
			connectionStatus = MQTTConnectionStatus.CONNECTED;
			scheduleNextPing();

			String userUuid = app.sessionManager.getUserUuid();
			app.taskManager.GetMenuBadegeCount(getApplicationContext(), userUuid, badgeCountHandler);

			return true;
		} catch (MqttException e) {
			NSBLog.Exception(e);

			connectionStatus = MQTTConnectionStatus.NOTCONNECTED_UNKNOWNREASON;

			/*
			 * Schedule a reconnect using the alarm manager.
			 */
			scheduleNextPing();
		}

		return false;
	}


	/**
	 * Send a request to the message broker to be sent messages published with
	 * the specified topic name. Wildcards are allowed.
	 *
	 * @param topicName
	 *            to subscribe to (can be wild carded)
	 */
	private void subscribeToTopic(String topicName) {
		Log.v("TEMP", "subscribeToTopic");
		if (isAlreadyConnected() == false) {
			// quick sanity check - don't try and subscribe if we don't have
			// a connection
			Log.e("mqtt", "Unable to subscribe as we are not connected");
			return;
		} else if (isAlreadyConnectedByFlag() == false) {
			// quick sanity check - don't try and subscribe if we don't have
			// a connection
			Log.e("mqtt", "Unable to subscribe as we are not connected (flag)");
			return;
		}

		try {
			String[] topics = new String[1];
			topics[0] = topicName;
			mqttClient.subscribe(topics, qualitiesOfService);

		} catch (MqttNotConnectedException e) {
			Log.e("mqtt", "subscribe failed - MQTT not connected", e);
		} catch (IllegalArgumentException e) {
			Log.e("mqtt", "subscribe failed - illegal argument", e);
		} catch (MqttException e) {
			Log.e("mqtt", "subscribe failed - MQTT exception", e);
		}

	}


	/***
	 * Disconnect from the message broker
	 */
	private void disconnectFromBroker() {
		try {
			// unregister receiver(s)
			if (netConnReceiver != null) {
				unregisterReceiver(netConnReceiver);
				netConnReceiver = null;
			}
			if (pingSender != null) {
				unregisterReceiver(pingSender);
				pingSender = null;
			}
		} catch (Exception e) {
			Log.e("mqtt", "unregister failed", e);
		}

		try {

			if (mqttClient != null) {
				mqttClient.disconnect();
			}

		} catch (MqttPersistenceException e) {

		} finally {
			mqttClient = null;
		}


		/*
		 * Remove any existing notifications.
		 */
		NotificationManager n = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		n.cancelAll();

	}


	/***************************************************************************
	 * Utilities
	 **************************************************************************/

	/**
	 * Checks if the MQTT client thinks it has an active connection
	 *
	 * @return true if connection is kept, false otherwise
	 */
	private boolean isAlreadyConnected() {
		if (mqttClient != null && mqttClient.isConnected()) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Checks if the MQTT client thinks it has an active connection based on the
	 * connectionStatus flag.
	 *
	 * @return true if connection is kept, false otherwise
	 */
	private boolean isAlreadyConnectedByFlag() {
		if (mqttClient == null) {
			return false;
		} else if (connectionStatus == MQTTConnectionStatus.CONNECTED) {
			return true;
		}

		return false;
	}


	/**
	 * Schedule the next time that you want the phone to wake up and ping the
	 * message broker server
	 */
	private void scheduleNextPing() {
		// When the phone is off, the CPU may be stopped, so a Java Timer can't
		// be relied on for the pings. The Alarm Manager broadcasts the ping
		// intent for us later, waking the device if needed.
		Intent i = new Intent();
		i.setAction(MQTT_PING_ACTION);
		PendingIntent pi = PendingIntent.getBroadcast(MqttService.this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		// wall-clock time of the next ping
		Calendar wakeUpTime = Calendar.getInstance();
		wakeUpTime.add(Calendar.SECOND, pingSeconds);

		AlarmManager aMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		aMgr.set(AlarmManager.RTC_WAKEUP, wakeUpTime.getTimeInMillis(), pi);
	}


	/**
	 * @return a uniquish MQTTClient id made up of the current time and the
	 *         device id.
	 */
	private String generateClientId() {
		// if there is no mqttClientId generate one, otherwise return the
		// current value
		if (mqttClientId == null) {
			// generate something based on the current time plus the device's
			// unique id
			mqttClientId = Long.toString(new Date().getTime()) + Settings.System.getString(MqttService.this.getContentResolver(), "android_id");

			if (mqttClientId.length() > MAX_MQTT_CLIENTID_LENGTH) {
				mqttClientId = mqttClientId.substring(0, MAX_MQTT_CLIENTID_LENGTH);
			}
		}
		return mqttClientId;
	}


	/**
	 * @return whether the android service can be regarded as online or not
	 */
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
			return true;
		}

		return false;
	}


	/**
	 * Log4j Config
	 */
	private void configureLogger() {
		final LogConfigurator logConfigurator = new LogConfigurator();
		logConfigurator.setFileName(Environment.getExternalStorageDirectory() + File.separator + "ezmaru.log");
		logConfigurator.setRootLevel(Level.DEBUG);
		logConfigurator.setLevel("org.apache", Level.ERROR);
		logConfigurator.configure();
	}


	/************************************************************************/
	/* INTERNAL CLASSES */
	/************************************************************************/
	public class LocalBinder<S> extends Binder {
		private WeakReference<S> mService;

		public LocalBinder(S service) {
			mService = new WeakReference<S>(service);
		}

		public S getService() {
			return mService.get();
		}

		public void close() {
			mService = null;
		}
	}


	/***************************************************************************
	 * RECEIVERS
	 **************************************************************************/

	/**
	 * Called in response to a change in network connection - after losing a
	 * connection to the server, this allows us to wait until we have a usable
	 * data connection again
	 */
	private class NetworkConnectionIntentReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			final PowerManager pm = (PowerManager) getSystemService(Service.POWER_SERVICE);
			PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MQTT");
			wakeLock.acquire();

			try {
				if (isOnline() && isAlreadyConnected() == false) {

					// we have an internet connection - have another try at
					// connecting

					if (connectToBroker() == true) {
						subscribeToTopic(topicName);

					}
				}
			} catch (Exception e) {
				NSBLog.Exception(e);
			} finally {
				wakeLock.release();
			}
		}
	}


	/**
	 * Called in response to a change of the background data setting -
	 * reconnects when it is enabled, disconnects when it is disabled
	 */
	private class BackgroundDataChangeIntentReceiver extends BroadcastReceiver {

		@SuppressWarnings ("deprecation")
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.v("TEMP", "BackgroundDataChangeIntentReceiver onReceive");
			final PowerManager pm = (PowerManager) getSystemService(Service.POWER_SERVICE);
			PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MQTT");
			wakeLock.acquire();

			try {
				ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				if (cm.getBackgroundDataSetting()) {
					defineConnectionToBroker(brokerHostName);
					final Intent startIntent = intent;
					new Thread(new Runnable() {
						@Override
						public void run() {
							handleStart(startIntent, 0);
						}
					}, "MQTTservice").start();
				} else {
					connectionStatus = MQTTConnectionStatus.NOTCONNECTED_DATADISABLED;
					disconnectFromBroker();
				}

			} finally {
				wakeLock.release();
			}
		}
	}


	public class PingSender extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// on a failed ping, reconnect and re-subscribe

			try {
				mqttClient.ping();
			} catch (Exception e) {
				NSBLog.Exception(e);
				try {
					mqttClient.disconnect();
				} catch (Exception e2) {
					NSBLog.Exception(e2);
				}

				if (connectToBroker() == true) {
					subscribeToTopic(topicName);
				}
			}
			scheduleNextPing();
		}
	}

	private Hashtable<String, String> dataCache = new Hashtable<String, String>();


	private NSBAsyncHttpResponseHandler badgeCountHandler = new NSBAsyncHttpResponseHandler() {
		@Override
		public void onServerErrorDetected(String errMsg) {}


		@Override
		public void onDataReceiveSuccess(JSONObject response) {
			synchronized (this) {
				try {
					int msgCnt = Integer.valueOf(response.getString("alarmMessageCount"));
					int noticeCnt = Integer.valueOf(response.getString("alarmNoticeCount"));
					int dmCnt = Integer.valueOf(response.getString("alarmDmailCount"));

					int totalCnt = msgCnt + dmCnt + noticeCnt;

					HomeBadgeUtil.setHomeBadge(MqttService.this.getApplicationContext(), totalCnt);
				} catch (Exception e) {
					NSBLog.Exception(e);
				}

			}
		}
	};
}
