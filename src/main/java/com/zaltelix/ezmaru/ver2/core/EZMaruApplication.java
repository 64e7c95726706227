/*
 * Process-wide application object that creates the shared managers, configures the image loader
 * and the message cipher, and keeps one WebSocket connection to the server in static state. A
 * connection is built in steps: GetSocketBSONCode answers into getBsonCodeHandler, which calls
 * SocketIOSessionConnect, whose answer in sessionioAuthHandler stores the session ids and calls
 * connectWebSocket. Incoming text frames are routed by their type field to local broadcasts, the
 * video call screen, or a delayed forced logout. Outgoing messages get selected fields encrypted,
 * or are queued and a new handshake started while no client exists. The class also holds helpers
 * for dialogs, activity launches, network kind, device file checks, signature and APK hashes, and
 * URL extraction.
 */
package com.zaltelix.ezmaru.ver2.core;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.beardedhen.androidbootstrap.TypefaceProvider;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.engineio.client.Transport;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.DmailDetailActivity;
import com.zaltelix.ezmaru.ver2.activities.LoginActivity;
import com.zaltelix.ezmaru.ver2.activities.NoteDetailActivity;
import com.zaltelix.ezmaru.ver2.activities.VideoCallActivity;
import com.zaltelix.ezmaru.ver2.beans.Photo;
import com.zaltelix.ezmaru.ver2.memo.DetailMemoActivity;
import com.zaltelix.ezmaru.ver2.service.MqttService;
import com.zaltelix.ezmaru.ver2.util.AES256Cipher;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;
import com.zaltelix.ezmaru.ver2.util.SocketPingSender;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

import tech.gusavila92.websocketclient.WebSocketClient;

public class EZMaruApplication extends Application {
	/**
	 * Read from the socketio_url resource in onCreate and used as the server address in
	 * connectSocketIO.
	 */
	public String SOCKETIO_SERVER;
	/**
	 * While true, stopSocketService returns without closing the WebSocket, so an active call keeps
	 * its connection.
	 */
	public static boolean isCalling = false;
	/**
	 * Decides which path startSocketService takes and is sent as the cookie header value. It is
	 * set from the SESSIONID response field and then replaced by a stored cookie named
	 * "jsessionid" if one exists. logout empties it.
	 */
	private String jsessionid = "";
	/**
	 * Set only from the SESSIONID response field and placed in the WebSocket URL query; logout
	 * leaves it unchanged.
	 */
	private String sessionid = "";
	/**
	 * Socket.IO client built by connectSocketIO; the WebSocket path in this class does not use it.
	 */
	public static Socket socket;
	/**
	 * Null means "not connected": it is set in connectWebSocket and cleared by stopSocketService,
	 * onException and onCloseReceived. connectWebSocket and startSocketService both return early
	 * while it is non-null, so at most one client is created at a time.
	 */
	public static WebSocketClient webSocketClient;
	/**
	 * Assigned at the start of onCreate, so getInstance returns null until the application has
	 * been created.
	 */
	public static EZMaruApplication instance;
	public NSBTaskManager taskManager;
	public NSBImageManager imageManager;
	public NSBSessionManager sessionManager;
	public NSBCameraManager cameraManager;
	public static boolean reloadFlag = true;
	public static int CURRENT_PAGE;
	public static boolean GWMAIN_VIEW = true;
	/**
	 * While true, stopSocketService leaves the WebSocket open, so an upload in progress is not cut
	 * off.
	 */
	public static boolean isFileUploading = false;
	public static String callType = "video";
	/**
	 * Holds the 60-second keep-alive timer. onOpen cancels any earlier timer before it creates a
	 * new one.
	 */
	public Timer pingTimer = null;
	
	/**
	 * Holds DEVICENAME from the latest "newconnect" message. The delayed logout callback reads it
	 * when it builds its toast text.
	 */
	private String newConnectDeviceName = "";

	public static EZMaruApplication getInstance() {
		return instance;
	}

	public static boolean isCallActivity = true;

    public static String MSG_USE = "Y";

    public static String getMsgUse() {
        return EZMaruApplication.MSG_USE;
    }

    public static void setMsgUse(String msgUse) {
        EZMaruApplication.MSG_USE = msgUse;
    }

    public static String NOTE_USE = "Y";

    public static String getNoteUse() {
        return EZMaruApplication.NOTE_USE;
    }

    public static void setNoteUse(String msgUse) {
        EZMaruApplication.NOTE_USE = msgUse;
    }

    public static String IS_LANG = "ko";


    public EZMaruApplication() {
    }

    /**
     * Attaches the test target context as the base context. This goes through attachBaseContext
     * below, so MultiDex is installed as well.
     */
    public EZMaruApplication(Instrumentation instrumentation) {
        this();
        attachBaseContext(instrumentation.getTargetContext());
    }

    /**
     * Lets a caller build the application around an existing context. The override below then also
     * installs MultiDex.
     */
    public EZMaruApplication(Context context) {
        this();
        attachBaseContext(context);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex needs the base context that super.attachBaseContext has just set, so this call
        // must come after it.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Icon sets are registered before any view that uses the bootstrap widgets can be
        // inflated.
        TypefaceProvider.registerDefaultIconSets();
        try {
            // Forces these classes to load, and their static initializers to run, on the main
            // thread during startup. A failure here is only logged.
            Class.forName("android.os.AsyncTask");
            Class.forName("com.zaltelix.ezmaru.ver2.util.NetworkHelper$CheckWifiModeTask");
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
		// Set before the managers exist, so code that calls getInstance while this method is still
		// running may see null manager fields.
		instance = this;
		taskManager = new NSBTaskManager();
		imageManager = new NSBImageManager(this.getApplicationContext());
		sessionManager = new NSBSessionManager(this.getApplicationContext());
		this.cameraManager = new NSBCameraManager();

		// Image loader limits: decoded bitmaps are capped at 480x800, three worker threads run
		// just below normal priority in FIFO order, and a 2 MB LRU memory cache keeps one size per
		// image.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 1).tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13)
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
		ImageLoader.getInstance().init(config);
		// Must exist before sendSocketMessage can be called, because that method queues into this
		// list when no client exists.
		mSavedMessageList = new ArrayList<String>();
		SOCKETIO_SERVER = this.getSocketIOServerAddr();
		try {
			// If this constructor throws, the field stays null. decrypt and encrypt then throw
			// inside their callers' try blocks: incoming messages are broadcast undecrypted, and
			// outgoing messages are sent unencrypted.
			messageCryptoUtil = new AES256WithSHA256KeyUtil("MESSAGE_KEY_PLACEHOLDER");
		} catch (Exception e) {
			NSBLog.Exception(e);
		}
	}
	/**
	 * Converts density-independent pixels using the current display metrics, and the cast
	 * truncates. For example, 16 dip at density 1.5 gives 24.0, which becomes 24 px, and 15 dip
	 * gives 22.5, which becomes 22.
	 */
	public int convertDip2Pixels(int dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getApplicationContext().getResources().getDisplayMetrics());
	}

	public String getNodeFileServerAddr() {
		return this.getApplicationContext().getResources().getString(R.string.fileserver_url);
	}

	public String getNodeFileGetServerAddr() {
		return this.getApplicationContext().getResources().getString(R.string.fileserver_get_url);
	}

	public String getMqttServerAddr() {
		return this.getApplicationContext().getResources().getString(R.string.mqtt_url);
	}
	public String getMqttServerPort() {
		return this.getApplicationContext().getResources().getString(R.string.mqtt_port);
	}
	/**
	 * Returns the top activity's short class name relative to its package, for example
	 * ".activities.VideoCallActivity", which onRtcMessage compares against. It returns an empty
	 * string when there is no task or when any exception occurs.
	 */
	public String getTopActivityName(Context context) {
		String activityName = "";
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
			if (taskInfo.size() > 0) {
				ComponentName componentInfo = taskInfo.get(0).topActivity;
				activityName = componentInfo.getShortClassName();
			}
		} catch (Exception e) {
		}
		return activityName;
	}
	/**
	 * Returns the fully qualified class name of the top activity, or an empty string after logging
	 * if the lookup throws, for example when the task list is empty.
	 */
	public String getTopActivityFullName(Context context) {
		String activityName = "";
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
			activityName = taskInfo.get(0).topActivity.getClassName();
		} catch (Exception e) {
			NSBLog.Exception(e);
		}
		return activityName;
	}

	public String getSocketIOServerAddr() {
		return this.getApplicationContext().getResources().getString(R.string.socketio_url);
	}

	/**
	 * Scans every running service and matches on the fully qualified class name, so two services
	 * with the same simple name in different packages are not confused.
	 */
	public boolean serviceIsRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Does nothing while a client exists. Without a jsessionid the full handshake starts at the
	 * BSON step. With one, a session reconnect is tried first, and reconnectHandler then runs the
	 * BSON step on both success and error.
	 */
	public void startSocketService() {
		try {
            if (webSocketClient != null) return;
			if (this.jsessionid.isEmpty()) {
				NSBLog.SocketIO("jsessionid is empty");
				taskManager.GetSocketBSONCode(this.getApplicationContext(), getBsonCodeHandler);
			} else {
				NSBLog.SocketIO("jsessionid is not empty");
				taskManager.SocketIOSessionReconnect(getApplicationContext(), reconnectHandler);
			}

		} catch (Exception e) {
			NSBLog.Exception(e);
		}
	}

	/**
	 * Closes and forgets the client unless a file upload or a call is in progress; in those cases
	 * the connection is kept. The ping timer reference is dropped together with the client.
	 */
	public void stopSocketService() {
		NSBLog.SocketIO("stopSocketService()");
		try {
			if (webSocketClient != null) {
                if (isFileUploading){
                    return;
                }
				if(isCalling){
					return;
				}
				webSocketClient.close();
				webSocketClient =null;
				pingTimer =null;
			}
		}catch(Exception e){
			e.printStackTrace();
			if (webSocketClient != null) {
                if (isFileUploading){
                    return;
                }
				webSocketClient.close();
				webSocketClient =null;
				pingTimer =null;
			}
		}

	}
	/**
	 * Guarded by serviceIsRunning, so repeated calls do not send a second start intent.
	 */
	public void startMqttService() {
		if (!serviceIsRunning(MqttService.class)) {
			Intent i = new Intent(this.getApplicationContext(), MqttService.class);
			startService(i);
			NSBLog.Mqtt("mqtt service is start");
		}
	}

	public void stopMqttService() {
		if (serviceIsRunning(MqttService.class)) {
			Intent i = new Intent(this.getApplicationContext(), MqttService.class);
			stopService(i);
			NSBLog.Mqtt("mqtt service is stop");
		}
	}

	/**
	 * Reads the MediaStore DATA column from the first row. This needs a query that returns a
	 * non-null cursor with at least one row, otherwise the cursor calls throw.
	 */
	public String getFilePathFromUri(Context context,Uri contentUri) {
		String[] proj = { MediaStore.MediaColumns.DATA };
		Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
		cursor.moveToFirst();

		String path = cursor.getString(cursor.getColumnIndex(proj[0]));
		cursor.close();
		return path;
	}

	/**
	 * Clears the persistent cookies, the session manager state, the jsessionid and the OBJECTID2
	 * preference. The WebSocket client is left as it is.
	 */
	public void logout() {
		PersistentCookieStore ck = new PersistentCookieStore(getApplicationContext());
		ck.clear();
		this.sessionManager.logout();
		this.jsessionid = "";
		PreferenceUtil.setPrefString(getApplicationContext(),"OBJECTID2", "");
	}

	public FragmentManager GetFragmentManager(Context context) {
		// The context must be an AppCompatActivity, or this cast throws ClassCastException.
		FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
		return fm;
	}

	/**
	 * The cancel button has no listener and only dismisses the dialog. Only the OK button calls
	 * the given listener.
	 */
	public AlertDialog getConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(true);
		builder.setMessage(message);
		builder.setNegativeButton(R.string.string_cancel, null);
		builder.setPositiveButton(R.string.string_ok, listener);
		return builder.create();
	}
	/**
	 * Fills the custom layout with the photo's original name and size. The title is a fixed string
	 * rather than a resource.
	 */
	public AlertDialog getFileDownloadConfirmDialog(Context context, Photo photo, DialogInterface.OnClickListener listener) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogLayout = inflater.inflate(R.layout.dialog_filedownload_confirm, null);
		TextView filename =  (TextView)dialogLayout.findViewById(R.id.filename);
		TextView filesize = (TextView)dialogLayout.findViewById(R.id.filesize);
		filename.setText(photo.ORI_NAME);
		filesize.setText(photo.FILESIZE);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(true);
		builder.setTitle("파일 확인");
		builder.setNegativeButton(R.string.string_cancel, null);
		builder.setPositiveButton(R.string.string_ok, listener);
		builder.setView(dialogLayout);

		return builder.create();
	}
	/**
	 * Starts the activity from the application context, which requires FLAG_ACTIVITY_NEW_TASK. The
	 * context argument is only used to build the intent.
	 */
	public void goDetailMemoActivity(Context context, String id) {
		Intent intent = new Intent(context, DetailMemoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		intent.putExtra("code", id);

		startActivity(intent);
	}
	public void goChatActivityByScode(Context context, String scode) {
		Intent intent = new Intent(context, ChatActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// ChatActivity receives the start mode TYPE_START_BY_SCODE together with the scode to
		// open.
		intent.putExtra("type", TYPE_START_BY_SCODE);
		intent.putExtra("sCode", scode);
		
		startActivity(intent);
	}
	public void goDetailNoteActivity(Context context, String id, boolean isReserve) {
		Intent intent = new Intent(context, NoteDetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		bundle.putString("code", id);
		// The extra is added only when true, so the receiving activity has to treat a missing key
		// as false.
		if (isReserve) {
			bundle.putBoolean("isReserve", isReserve);
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}
	public void goDetailDmailActivity(Context context, String id, boolean isReserve) {
		Intent intent = new Intent(context, DmailDetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		bundle.putString("code", id);
		if (isReserve) {
			bundle.putBoolean("isReserve", isReserve);
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}
	private ArrayList<String> mSavedMessageList;
	private AES256WithSHA256KeyUtil messageCryptoUtil;

	/**
	 * Second handshake step: the BSON-code response is passed on with the user uuid, device id and
	 * company code to SocketIOSessionConnect, whose answer goes to sessionioAuthHandler. The lock
	 * is the handler object itself, so overlapping callbacks on this handler run one at a time.
	 */
	private NSBAsyncHttpResponseHandler getBsonCodeHandler = new NSBAsyncHttpResponseHandler() {
		public void onServerErrorDetected(String server_response) {
		}

		public void onDataReceiveSuccess(JSONObject jsonData) {
			synchronized (this) {
				try {
					taskManager.SocketIOSessionConnect(getApplicationContext(), sessionManager.getUserUuid(), DeviceHelper.getDeviceId(getApplicationContext()), sessionManager.getCompanySCode(), jsonData, sessionioAuthHandler);
				} catch (Exception e) {
					NSBLog.Exception(e);
				}
			}

		}
	};

	/**
	 * Third handshake step: it stores the session ids and then opens the WebSocket. A server error
	 * is only logged, so the handshake stops there.
	 */
	private NSBAsyncHttpResponseHandler sessionioAuthHandler = new NSBAsyncHttpResponseHandler() {
		public void onServerErrorDetected(String server_response) {
			Log.v("byte", server_response);
		}

		public void onDataReceiveSuccess(JSONObject jsonData) {
			synchronized (this) {
				try {
					Log.v("byte", "TEST SessionAuth received");
					jsessionid = jsonData.getString("SESSIONID");
					sessionid = jsonData.getString("SESSIONID");

					PersistentCookieStore ck = new PersistentCookieStore(getApplicationContext());
					List<Cookie> cookies = ck.getCookies();
					// Matching is exact and case-sensitive, and when several cookies are named
					// "jsessionid" the last one in the store wins.
					for (Cookie cookie : cookies) {

						if (cookie.getName().equals("jsessionid")) {
							jsessionid = cookie.getValue();
						}
					}
					EZMaruApplication.this.connectWebSocket();
				} catch (Exception e) {
					NSBLog.Exception(e);
				}
			}

		}
	};

	/**
	 * On a server error it waits 2 seconds on the main looper and restarts the handshake at the
	 * BSON step. On success it refreshes jsessionid from the cookie store before doing the same.
	 */
	private AsyncHttpResponseHandler reconnectWebSocketHandler = new NSBAsyncHttpResponseHandler() {
		public void onServerErrorDetected(String server_response) {
			Handler h = new Handler(Looper.getMainLooper());
			h.postDelayed(new Runnable() {
				@Override
				public void run() {
					taskManager.GetSocketBSONCode(getApplicationContext(), getBsonCodeHandler);
				}
			}, 2000);
		}
		public void onDataReceiveSuccess(JSONObject jsonData) {
			synchronized (this) {
				NSBLog.SocketIO(jsonData.toString());
				try {
					PersistentCookieStore ck = new PersistentCookieStore(getApplicationContext());
					List<Cookie> cookies = ck.getCookies();
					for (Cookie cookie : cookies) {
						if (cookie.getName().equals("jsessionid")) {
							jsessionid = cookie.getValue();
						}
					}
					taskManager.GetSocketBSONCode(getApplicationContext(), getBsonCodeHandler);
				} catch (Exception e) {
					NSBLog.Exception(e);
				}
			}
		}
	};

	/**
	 * Socket.IO connect listener: it schedules the next ping and synchronously notifies local
	 * receivers that the socket is connected.
	 */
	private Emitter.Listener onSocketConnected = args -> {
		NSBLog.SocketIO("onSocketConnected");
		SocketPingSender.scheduleNextPing(getApplicationContext());
		Intent intent = new Intent("ACTION_BROADCAST_SOCKET_CONNECTED");
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);
	};

	private Emitter.Listener onSocketDisconnected = new Emitter.Listener() {
		@Override
		public void call(Object... args) {
			NSBLog.SocketIO("onSocketDisconnected");
			// The package name must have at least four dot-separated parts. Part [2] is the marker
			// for "one of our activities is on top". For example, com.zaltelix.ezmaru.ver2 gives
			// "ezmaru".
			final String [] splitpackage = getPackageName().split("\\.");
			if( splitpackage.length < 4  )
				return ;
			Log.v("TEST", getTopActivityFullName(getApplicationContext()));
			// A reconnect is scheduled only when the top activity's class name contains the
			// package marker, the screen is on and a user uuid is present. Otherwise the
			// disconnect is left alone.
			if (getTopActivityFullName(getApplicationContext()).indexOf(splitpackage[2]) > -1 && DeviceHelper.isScreenOn(getApplicationContext()) && !sessionManager.getUserUuid().isEmpty()) {
				Handler h = new Handler(Looper.getMainLooper());
				h.postDelayed(new Runnable() {
					@Override
					public void run() {
						taskManager.SocketIOSessionReconnect(getApplicationContext(), reconnectHandler);
					}
				}, 2000);
			}
		}
	};

	private Emitter.Listener onSocketConnectionError = new Emitter.Listener() {
		@Override
		public void call(Object... args) {
			NSBLog.SocketIO("onSocketConnectionError");
			final String [] splitpackage = getPackageName().split("\\.");
			if( splitpackage.length < 4  )
				return ;
			// Same test as the disconnect listener but without the user uuid check, so a
			// connection error also retries when no user is logged in.
			if (getTopActivityFullName(getApplicationContext()).indexOf(splitpackage[2]) > -1 && DeviceHelper.isScreenOn(getApplicationContext())) {
				Handler h = new Handler(Looper.getMainLooper());
				h.postDelayed(new Runnable() {
					@Override
					public void run() {
						taskManager.SocketIOSessionReconnect(getApplicationContext(), reconnectHandler);
					}
				}, 2000);
			}
		}
	};
	
	/**
	 * Both outcomes end in the BSON step. Success first takes jsessionid from the SESSIONID field,
	 * and an error waits 2 seconds on the main looper before retrying.
	 */
	private AsyncHttpResponseHandler reconnectHandler = new NSBAsyncHttpResponseHandler() {
		public void onServerErrorDetected(String server_response) {
			Handler h = new Handler(Looper.getMainLooper());
			h.postDelayed(new Runnable() {
				@Override
				public void run() {
					taskManager.GetSocketBSONCode(getApplicationContext(), getBsonCodeHandler);
				}
			}, 2000);
			
		}
		public void onDataReceiveSuccess(JSONObject jsonData) {
			synchronized (this) {
				NSBLog.SocketIO(jsonData.toString());
				try {
					jsessionid = jsonData.getString("SESSIONID");
					taskManager.GetSocketBSONCode(getApplicationContext(), getBsonCodeHandler);
				} catch (Exception e) {
					NSBLog.Exception(e);
				}
			}
		}
	};

	/**
	 * Decrypts TITLE and NMC_CONTENT_ENC in place when they are present and broadcasts the result.
	 * If parsing or either decryption fails, the unchanged args[0] string is broadcast instead, so
	 * receivers still get the message.
	 */
	private Emitter.Listener onMessage = new Emitter.Listener() {

		@Override
		public void call(Object... args) {
			Intent intent = new Intent("ACTION_BROADCAST_SOCKET_DATA");
			try {
				NSBLog.SocketIO("onMessage-EZMaruApplication : " + args[0]);
				String message = (String) args[0];
				JSONObject obj = new JSONObject(message);
				if (obj.has("TITLE")) {
					obj.put("TITLE", messageCryptoUtil.decrypt(obj.getString("TITLE")));
					message = obj.toString();
				}
				if (obj.has("NMC_CONTENT_ENC")) {
					obj.put("NMC_CONTENT_ENC", messageCryptoUtil.decrypt(obj.getString("NMC_CONTENT_ENC")));
					message = obj.toString();
				}
				intent.putExtra("ACTION_BROADCAST_SOCKET_DATA", message);
				LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);
			} catch (Exception e) {
				NSBLog.Exception(e);
				intent.putExtra("ACTION_BROADCAST_SOCKET_DATA", (String) args[0]);
				LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);
			}

		}

	};
	/**
	 * The "call" action opens VideoCallActivity in a new task with the caller, sid and callerNic.
	 * A call that arrives while that activity is already on top is dropped. Any other action is
	 * broadcast unchanged. A missing body or field throws JSONException, which is printed, and
	 * nothing is launched.
	 */
	private Emitter.Listener onRtcMessage = args -> {
        Log.v("socketio", "rtc received : " + args[0]);
        try {

            String activityName = getTopActivityName(getApplicationContext());

            JSONObject obj = new JSONObject((String) args[0]).getJSONObject("body");
            String action = obj.getString("action");

            if (action.equals("call")) {
                if (!activityName.equals(".activities.VideoCallActivity")) {
                    Context context = getApplicationContext();

                    Intent intent = new Intent(context, VideoCallActivity.class);
                    intent.putExtra("start", "received");
                    intent.putExtra("message", (String) args[0]);
                    intent.putExtra("uuid", obj.getString("caller") );
                    intent.putExtra("sid", obj.getString("sid") );
                    intent.putExtra("callerNic", obj.getString("callerNic") );
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent("ACTION_BROADCAST_SOCKET_DATA");
                intent.putExtra("ACTION_BROADCAST_SOCKET_DATA", (String) args[0]);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    };
	/**
	 * Forwards online and offline status under its own broadcast action, kept apart from chat data
	 * so receivers can register for one without the other.
	 */
	private void onWebSocketOnOffMessage(JSONObject obj) {
		NSBLog.SocketIO("onOnOffMessage-EZMaruApplication : " + obj.toString());
		Intent intent = new Intent("ACTION_BROADCAST_ONOFFLINE");
		try {
			intent.putExtra("ACTION_BROADCAST_ONOFFLINE", obj.toString());
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);
		} catch (Exception e) {
			NSBLog.Exception(e);
			intent.putExtra("ACTION_BROADCAST_ONOFFLINE", obj.toString());
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);
		}
	}
	/**
	 * Changes obj in place. If TITLE decrypts but NMC_CONTENT_ENC then fails, the catch broadcasts
	 * obj with TITLE already in plain text and the content still encrypted.
	 */
	private void onWebSocketMessage(JSONObject obj) {
		NSBLog.SocketIO("onMessage-EZMaruApplication : " + obj.toString());
		Intent intent  = new Intent("ACTION_BROADCAST_SOCKET_DATA");
		try {

			if (obj.has("TITLE")) {
				obj.put("TITLE", messageCryptoUtil.decrypt(obj.getString("TITLE")));

			}
			if (obj.has("NMC_CONTENT_ENC")) {

				obj.put("NMC_CONTENT_ENC", messageCryptoUtil.decrypt(obj.getString("NMC_CONTENT_ENC")));

			}
			intent.putExtra("ACTION_BROADCAST_SOCKET_DATA", obj.toString());
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);
		} catch (Exception e) {
			NSBLog.Exception(e);
			intent.putExtra("ACTION_BROADCAST_SOCKET_DATA", obj.toString());
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);
		}
	}
	/**
	 * Broadcasts every action except "call", and does nothing for "call". When the body or action
	 * cannot be read, the catch sets the isCallActivity preference to true.
	 */
	private void onWeSocketRtcMessage(JSONObject obj) {
		Log.v("socketio", "rtc received : " + obj.toString());
		try {
			String activityName = getTopActivityName(getApplicationContext());

			JSONObject bodyObj = obj.getJSONObject("body");
			String action = bodyObj.getString("action");
			String calltype = "Video";

			if(bodyObj.has("calltype")){
				calltype =bodyObj.getString("calltype");
			}
			NSBLog.SocketIO("action : " + action);
            if (!action.equals("call")) {
                Intent intent = new Intent("ACTION_BROADCAST_SOCKET_DATA");
                intent.putExtra("ACTION_BROADCAST_SOCKET_DATA", obj.toString());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);
            }
		}catch (Exception e){
			PreferenceUtil.setPrefBoolean(getApplicationContext(),"isCallActivity",true);
			e.printStackTrace();
		}

	}
	/**
	 * Builds the connection URL as the websocket_url resource followed by
	 * "?sessionId=S&user=U&clientType=android". It returns without connecting if a client already
	 * exists. Both headers are added before connect() so they are part of the opening request.
	 */
	private void connectWebSocket() {
		NSBLog.SocketIO("connectWebSocket");
		URI uri;
		try {
			String siteUrl = this.getApplicationContext().getResources().getString(R.string.websocket_url);
			String url = siteUrl + "?sessionId=" + sessionid + "&user=" + this.sessionManager.getUserUuid() +"&clientType=android";
			uri = new URI(url);

			if(webSocketClient != null)return ;

			webSocketClient = new WebSocketClient(uri) {
				@Override
				public void onOpen() {
					NSBLog.SocketIO("onWebSocketConnected");
                    try {
                        SocketPingSender.scheduleNextPing(getApplicationContext());
						Intent intent = new Intent("ACTION_BROADCAST_SOCKET_CONNECTED");
						LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);

						// Sends what sendSocketMessage saved while there was no client.
						ArrayList<String> savedMessages = new ArrayList<String>(mSavedMessageList);
						// The list is copied and cleared before resending. sendSocketMessage
						// appends to mSavedMessageList if the client becomes null meanwhile, and
						// iterating a copy keeps that from changing the list being looped over.
						mSavedMessageList.clear();
						for (String savedMessage : savedMessages) {
							sendSocketMessage(savedMessage);
						}

						// Sends {"TYPE":"ping4ka","MESSAGE":""} at once and then every 60000 ms.
						// It checks the client on every run because the client can be cleared
						// while the timer keeps going.
						final TimerTask sockettimertask = new TimerTask() {
							@Override
							public void run() {
								JSONObject p4kaObj = new JSONObject();
								try {
									p4kaObj.put("TYPE", "ping4ka");
									p4kaObj.put("MESSAGE", "");
									if(getInstance().webSocketClient != null)
									   getInstance().webSocketClient.send(p4kaObj.toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						};
						if(pingTimer != null){
							pingTimer.cancel();
						}
						pingTimer = new Timer();
						pingTimer.schedule(sockettimertask,0, 60000);

					} catch (Exception e) {
						NSBLog.Exception(e);
					}
				}

				@Override
				public void onTextReceived(String message) {
					System.out.println("onTextReceived");
					System.out.println(message);

					try {
						// The lowercase "type" key takes priority over "TYPE". A message with
						// neither key gets an empty type that matches no case and is ignored, and
						// text that is not JSON is printed and dropped.
						JSONObject obj = new JSONObject(message);
						String msgType = "";
						if (obj.has("type")) {
							msgType = obj.getString("type");
						} else if(obj.has("TYPE")){
							msgType = obj.getString("TYPE");
						}

                        switch (msgType) {
							case "chat":
								onWebSocketMessage(obj);
								break;
							case "chatextra":
								onWebSocketMessage(obj);
								break;
							case "alarm":
								onWebSocketMessage(obj);
								break;
							case "favoriteUser":
								onWebSocketMessage(obj);
								break;
							case "profile":
								onWebSocketMessage(obj);
								break;
							case "onlinemembers":
								onWebSocketOnOffMessage(obj);
								break;
							case "rtc":
								// The raw frame text becomes args[0] of the rtc listener, which
								// parses it again and reads its "body" object.
								onRtcMessage.call(message);
								break;
							// Acts only when deviceid equals this device. After 1 second the
							// server logout runs, and onServerErrorDetected calls the success path
							// with null, so the local logout, toast and login screen happen either
							// way. The login activity receives type "force_out".
							case "force_logout":
								String device_id = obj.getString("deviceid");
								if (DeviceHelper.getDeviceId(getApplicationContext()).equals(device_id)) {
									Handler h = new Handler(Looper.getMainLooper());
									h.postDelayed(new Runnable() {
										@Override
										public void run() {
											taskManager.LogoutTask(getApplicationContext(), new NSBAsyncHttpResponseHandler() {
												public void onServerErrorDetected(String server_message) {
													onDataReceiveSuccess(null);
												}

												public void onDataReceiveSuccess(JSONObject jsonData) {
													String msg = getApplicationContext().getResources().getString(R.string.string_force_out);
													Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
													EZMaruApplication.getInstance().logout();
													Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
													intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
													intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													intent.putExtra("type", "force_out");
													startActivity(intent);
												}
											});
										}
									}, 1000);
								}
								break;
							case "newconnect":
								String client_type = obj.getString("CLIENTTYPE");
								String uid = obj.getString("UID");
								String device_id2 = obj.getString("DEVICEID");
                                newConnectDeviceName = obj.getString("DEVICENAME");

								String this_device_id = DeviceHelper.getDeviceId(getApplicationContext());
								// Only a login from another non-PC, non-WEB client logs this
								// device out. For example, CLIENTTYPE "ANDROID" with a different
								// DEVICEID triggers the logout, while "PC", "WEB" or the same
								// device id leaves the session alone.
								if (!client_type.equals("PC") && !client_type.equals("WEB")) {
                                    if (!this_device_id.equals(device_id2)) {
										Handler h = new Handler(Looper.getMainLooper());
										h.postDelayed(new Runnable() {
											@Override
											public void run() {
												taskManager.LogoutTask(getApplicationContext(), new NSBAsyncHttpResponseHandler() {
													public void onServerErrorDetected(String server_message) {
														onDataReceiveSuccess(null);
													}

													public void onDataReceiveSuccess(JSONObject jsonData) {
														String msg = String.format(getApplicationContext().getResources().getString(R.string.string_duplicate_login),
                                                                newConnectDeviceName);
														Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
														EZMaruApplication.getInstance().logout();
														Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
														intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
														intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
														startActivity(intent);
													}
												});
											}
										}, 1000);
									}
								}
								break;
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onBinaryReceived(byte[] data) {
					System.out.println("onBinaryReceived");
				}

				@Override
				public void onPingReceived(byte[] data) {
					System.out.println("onPingReceived");
				}

				@Override
				public void onPongReceived(byte[] data) {
					System.out.println("onPongReceived");
				}

				@Override
				public void onException(Exception e) {
					// The client is cleared before the handler runs. onWebSocketConnectionError
					// only logs, so an exception by itself starts no reconnect.
					webSocketClient = null;
					e.printStackTrace();
					System.out.println(e.getMessage());
					onWebSocketConnectionError();
				}

				@Override
				public void onCloseReceived() {
					// After clearing the client, onWebSocketDisconnected may restart the handshake
					// if the app is in front.
					webSocketClient = null;
					System.out.println("onCloseReceived");
					onWebSocketDisconnected();
				}

			};

			// 10000 * 5 sets a 50,000 ms connect timeout; reads time out after 90,000 ms.
			webSocketClient.setConnectTimeout(10000 * 5);
			webSocketClient.setReadTimeout(90000);
			webSocketClient.addHeader("cookie", "jsessionid=" + jsessionid);
			webSocketClient.addHeader("Origin", this.getApplicationContext().getResources().getString(R.string.origin_url));
			webSocketClient.connect();

		} catch (URISyntaxException e) {
			NSBLog.Exception(e);
		}
	}
	/**
	 * Uses the same in-front test as the Socket.IO disconnect listener, but restarts from the BSON
	 * step instead of a session reconnect, after 2 seconds on the main looper.
	 */
	private void onWebSocketDisconnected() {
		NSBLog.SocketIO("onWebSocketDisconnected");
		final String [] splitpackage = getPackageName().split("\\.");
		if( splitpackage.length < 4  )
			return ;
		Log.v("TEST", getTopActivityFullName(getApplicationContext()));
		if (getTopActivityFullName(getApplicationContext()).indexOf(splitpackage[2]) > -1 && DeviceHelper.isScreenOn(getApplicationContext()) && !sessionManager.getUserUuid().isEmpty()) {
			Handler h = new Handler(Looper.getMainLooper());
			h.postDelayed(new Runnable() {
				@Override
				public void run() {
					taskManager.GetSocketBSONCode(getApplicationContext(), getBsonCodeHandler);
				}
			}, 2000);
		}
	}

	private void onWebSocketConnectionError() {
		NSBLog.SocketIO("onWebSocketConnectionError");
	}


	/**
	 * Automatic reconnection is turned off, so reconnects come only from the connect-error and
	 * disconnect listeners. The cookie header is added to each transport request and reads
	 * jsessionid at request time, so a refreshed id is used without rebuilding the socket.
	 */
	private void connectSocketIO() {
		NSBLog.SocketIO("connectSocketIO");

		try {

			IO.Options options = new IO.Options();
			options.reconnection = false;
			options.multiplex = true;
			options.path = this.getApplicationContext().getResources().getString(R.string.socketio_resource);
			socket = IO.socket(SOCKETIO_SERVER, options);
			socket.io().on("transport", args -> {
				((Transport) args[0]).on("requestHeaders", headerArgs -> {
					Map headers = (Map) headerArgs[0];
					headers.put("cookie", "jsessionid=" + jsessionid);
				});
			});
			// Removing every listener first means each hasListeners check below is false, so each
			// handler is registered once per call.
			socket.off();
			if (!socket.hasListeners("chat")) {
				socket.on("chat", onMessage);
			}
			if (!socket.hasListeners("chatextra")) {
				socket.on("chatextra", onMessage);
			}
			if (!socket.hasListeners("alarm")) {
				socket.on("alarm", onMessage);
			}
			socket.hasListeners("rtc");
			if (!socket.hasListeners(Socket.EVENT_CONNECT)) {
				socket.on(Socket.EVENT_CONNECT, onSocketConnected);
			}
			if (!socket.hasListeners(Socket.EVENT_CONNECT_ERROR)) {
				socket.on(Socket.EVENT_CONNECT_ERROR, onSocketConnectionError);
			}
			if (!socket.hasListeners(Socket.EVENT_DISCONNECT)) {
				socket.on(Socket.EVENT_DISCONNECT, onSocketDisconnected);
			}
			socket.connect();
		} catch (Exception e) {
			NSBLog.Exception(e);
		}
	}

	/**
	 * Asks the server for the online state of a buddy. Without a client the request is dropped,
	 * and no handshake is started.
	 */
	public void getOnlineMemberStatus(String buddy){
		try {
			if (webSocketClient != null) {
				JSONObject chatObj = new JSONObject();
				chatObj.put("TYPE", "onlinemembers");
				chatObj.put("buddy", buddy );
				webSocketClient.send(chatObj.toString());
			}
		} catch (Exception e) {
			NSBLog.Exception(e);
		}
	}
	/**
	 * NMC_CONTENT_IOS is computed from the plain text before NMC_CONTENT_ENC is overwritten, so
	 * the two steps must stay in this order. If an exception is thrown partway, message is never
	 * reassigned and the original string is sent unchanged.
	 */
	public void sendSocketMessage(String message) {
		NSBLog.SocketIO(message);
		if (webSocketClient != null) {
			try {
				JSONObject obj = new JSONObject(message);

				if (obj.has("NMC_CONTENT_ENC")) {
					String content = AES256Cipher.AES_Encode(obj.getString("NMC_CONTENT_ENC"),"MESSAGE_KEY_PLACEHOLDER");
					obj.put("NMC_CONTENT_IOS",content);
					obj.put("NMC_CONTENT_ENC", messageCryptoUtil.encrypt(obj.getString("NMC_CONTENT_ENC")));
				}
				if (obj.has("NMC_EXTENSION_ENC")) {
					obj.put("NMC_EXTENSION_ENC", messageCryptoUtil.encrypt(obj.getString("NMC_EXTENSION_ENC")));
				}
				message = obj.toString();
			} catch (Exception e) {
				NSBLog.Exception(e);
			}
			webSocketClient.send(message);
		} else {
			// With no connection, the message is stored in mSavedMessageList and the handshake is
			// started. The new client's onOpen sends it.
			mSavedMessageList.add(message);
			taskManager.GetSocketBSONCode(getApplicationContext(), getBsonCodeHandler);
		}
	}
	public final static String  TYPE_START_BY_RUIDS = "TYPE_START_BY_RUIDS";
	public final static String  TYPE_START_NEW_GROUP = "TYPE_START_NEW_GROUP";
	public final static String  TYPE_START_BY_MY = "TYPE_START_BY_MY";
	/**
	 * Start mode that goChatActivityByScode passes to ChatActivity with the sCode extra.
	 */
	public final static String  TYPE_START_BY_SCODE = "TYPE_START_BY_SCODE";
	public final static String NONE_STATE = "NONE";
	public final static String MOBILE_STATE = "MOBILE";
	public final static String WIFE_STATE = "WIFE";

	/**
	 * Reports NONE when no network is active or no WebSocket client exists, so NONE also means
	 * "not connected to our server". Only Wi-Fi and mobile map to their own states; for example,
	 * an active Ethernet network with a client also returns NONE.
	 */
	public static String getWhatKindOfNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null) { // 연결되어있는 네트워크가 있는경우
			if (webSocketClient == null) {
				return NONE_STATE;
			} else {
				int type = ni.getType();
				if (type == ConnectivityManager.TYPE_WIFI) {
					return WIFE_STATE;
				} else if (type == ConnectivityManager.TYPE_MOBILE) {
					return MOBILE_STATE;
				}

			}
		}

		return NONE_STATE;
	}
	public static String actionType ="";
	public static String actionCode = "";
	public static String ogpMsgCode ="";
	public static String securityCode ="";
	public static String securityMode ="N";
	//Rooted Device Check
	public static boolean checkFiles(){
		try{
			File file = new File("/system/app/Superuser.apk");
			if( file.exists() ) {
				return true;
			}
		}catch( Throwable e ) {}

		try{
			File file = new File("/system/bin/su");
			if( file.exists() ) {
				return true;
			}
		}catch( Throwable e ) {}

		try{
			File file = new File("/system/xbin/su");
			if( file.exists() ) {
				return true;
			}
		}catch( Throwable e ) {}

		try{
			File file = new File("/system/xbin/busybox");
			if( file.exists() ) {
				return true;
			}
		}catch( Throwable e ) {}

		try{
			File file = new File("/system/bin/busybox");
			if( file.exists() ) {
				return true;
			}
		}catch( Throwable e ) {}

		return false;
	}

	/**
	 * Returns true as soon as launching "su" succeeds, and destroys the process at once without
	 * waiting for it. Only IOException is turned into false.
	 */
	public static boolean rootingCheck(){

		try{
			Process process = Runtime.getRuntime().exec("su");
			process.destroy();
			return true;
		}catch(IOException e){
			return false;
		}

	}

	/**
	 * Returns the Base64 of the SHA-1 digest of the first signing certificate, or null on any
	 * failure. Base64.DEFAULT adds a trailing newline, so compare against values made the same
	 * way.
	 */
	public static String getCertStr(Context context){
		PackageManager pm = context.getPackageManager();
		String packageName = context.getPackageName();
		int flags = PackageManager.GET_SIGNATURES;
		PackageInfo packageInfo = null;
		String sRet = null;
		try{
			packageInfo = pm.getPackageInfo(packageName,flags);
			Signature[] signatures = packageInfo.signatures;
			byte[] cert = signatures[0].toByteArray();

			MessageDigest md = MessageDigest.getInstance("SHA1");
			md.update(cert);
			sRet=	Base64.encodeToString(md.digest(), Base64.DEFAULT);

			Log.i("test","Cert="+sRet);
		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}catch(NoSuchAlgorithmException e){
			e.printStackTrace();
		}catch(Throwable e){
		}
		return sRet;
	}

	public static String getApkHash(Context context){
		PackageManager pm = context.getPackageManager();
		String packageName = context.getPackageName();
		int flags = PackageManager.GET_META_DATA;
		PackageInfo packageInfo = null;
		String sRet = null;
		try{
			packageInfo = pm.getPackageInfo(packageName,flags);
			// The installed APK file is read in 2048-byte chunks into an MD5 digest.
			String sourceDir = packageInfo.applicationInfo.sourceDir;
			try {
				//Get file input stream for reading the file content
				FileInputStream fis = new FileInputStream(sourceDir);

				//Create byte array to read data in chunks
				byte[] byteArray = new byte[2048];
				int bytesCount = 0;

				//Read file data and update in message digest
				MessageDigest digest = MessageDigest.getInstance("MD5");
				digest.reset();
				while ((bytesCount = fis.read(byteArray)) != -1) {
					digest.update(byteArray, 0, bytesCount);
				};

				//close the stream; We don't need it now.
				fis.close();

				//Get the hash's bytes
				byte[] bytes = digest.digest();

				//Convert it to hexadecimal format
				StringBuilder sb = new StringBuilder();
				for(int i=0; i< bytes.length ;i++)
				{
					// Adding 0x100 forces three hex digits, and substring(1) keeps the last two,
					// which gives zero padding. For example, 0x0A becomes 266, then "10a", then
					// "0a", and -1 masks to 255, then 511, then "1ff", then "ff".
					sb.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
				}

				//return complete hash
				return sb.toString();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}catch(Throwable e){
		}
		return null;
	}

	public static String UrlHtml(String content) {

		String Url ="";

		String regex = "[(http(s)?):\\/\\/(www\\.)?a-zA-Z0-9@:%._\\+~#=]{2,256}\\.[a-z]{2,6}\\b([-a-zA-Z0-9@:%_\\+.~#?&//=]*)";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(content);

		if(m.find())
		{
			Url = m.group(0);
			if(Url.indexOf("http://") >=0 ||Url.indexOf("https://") >=0 ){
			}else {
				Url = "http://"+Url;
			}
		}
		return Url;
	}

}
