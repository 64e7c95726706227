/*
 * Client side of a bound-service link to the com.weldano.ssm app: a process-wide singleton binds
 * to that app's remote service, forwards calls to it, and reports results and install, removal and
 * connection events to registered SSMLibListener objects. When a remote call cannot be made or
 * fails, the call and its arguments go into savedApiList under the method's name. A reconnect or
 * runApi() then replays them until one succeeds or a fourth try gives up, and either way the
 * outcome reaches listeners through returnHandler. Call initialize() first so the binding and the
 * uninstall receiver are set up, and release() when done so receivers and listeners are dropped.
 */
package com.weldano.ssm.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.weldano.ssm.data.SSMApiData;
import com.weldano.ssm.data.SSMResultData;
import com.weldano.ssm.lib.constants.SSMProtocolParam;
import com.weldano.ssm.lib.net.NetworkConnector;
import com.weldano.ssm.lib.net.RequestQueue;
import com.weldano.ssm.lib.security.SecureVolatileTokenJNI;
import com.weldano.ssm.lib.util.ApplicationManager;
import com.weldano.ssm.lib.util.SystemUtil;
import com.weldano.ssm.remoteprotocols.DeviceInfoResponse;
import com.weldano.ssm.remoteprotocols.ResultCode;
import com.weldano.ssm.remoteprotocols.SSMAIDL;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Listener callbacks from the three handlers run on the Looper of the thread that first created
 * the singleton, because each Handler is built with the no-argument constructor. The public
 * remote-call methods are synchronized and re-entrant, so a retry can call back into another
 * synchronized method on the same thread.
 */
public class SSMLib implements ServiceConnection, ResultCode, SSMProtocolParam {
    private static final String TAG = "SSMLib";

    /**
     * Proxy to the remote service. It is null until onServiceConnected and is set back to null on
     * disconnect or unbind. Every remote call also checks isBinderAlive, because a non-null proxy
     * can still point at a dead process.
     */
    private SSMAIDL ssmAidl;
    /**
     * Static and overwritten with the application context on every getInstance call, so receivers
     * and bindings are never tied to an Activity's lifetime.
     */
    private static Context appContext = null;
    private static volatile SSMLib uniqueInstance;

    /**
     * True from a successful bindService call until onServiceConnected, onServiceDisconnected or
     * an unbind. unbindAIDL and rebindAIDL use it to know a binding exists even though no proxy
     * has arrived yet.
     */
    private boolean mDoingBind = false;

    /**
     * Pending retries, keyed by the public method name. There is one entry per method, so a later
     * failing call replaces the earlier arguments, and the entry's count is the number of tries
     * made so far. It is static and so shared by every use of the class in the process.
     */
    private static final Map<String, SSMApiData> savedApiList = new HashMap<String, SSMApiData>();

    /** Constants for the connection state */
    private static final int STATE_BINDED = 1;

    /**
     * Posted 5000 ms after a successful bindService and removed in onServiceConnected. libHandler
     * takes no action on it.
     */
    private static final int STATE_BIND_TIMEOUT = 2;

    /**
     * Listeners each receive their callbacks in registration order. Every notification loop copies
     * this list first, so a listener can unregister itself from inside a callback without a
     * ConcurrentModificationException.
     */
    private List<SSMLibListener> ssmListeners = null;

    /**
     * Turns the STATE_BINDED message posted from onServiceConnected into onSSMConnected calls on
     * the handler's thread.
     */
    private Handler libHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg == null){
                return;
            }
            Log.d(TAG, "libHandler message : " + msg.what);

            if(msg.what == STATE_BINDED && ssmListeners != null){
                List<SSMLibListener> dumpList = new ArrayList<SSMLibListener>(ssmListeners);
                Log.d(TAG, "dumpList.size() : " + dumpList.size());

                for (SSMLibListener listener : dumpList) {
                    listener.onSSMConnected();
                }
                Log.d(TAG, "libHandler ssmListeners end");
            }
        }
    };

    /**
     * Receives status messages from the ApplicationManager created in startSSMInstaller. Only what
     * == -3 leads to an onSSMConnected notification, and other values are only logged.
     */
    private Handler installHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int result = msg.what;
            Log.d(TAG, "installHandler message : " + msg.what);

            if (-3 == result && ssmListeners != null) {
                List<SSMLibListener> dumpList = new ArrayList<SSMLibListener>(ssmListeners);
                Log.d(TAG, "dumpList.size() : " + dumpList.size());

                for (SSMLibListener listener : dumpList) {
                    listener.onSSMConnected();
                }

                Log.d(TAG, "installHandler ssmListeners end");
            }
        }
    };

    /**
     * Delivers the outcome of a remote call that had been saved for retry. sendResultAndRemove
     * packs an SSMResultData under "value", and each listener gets its key, which is the method
     * name, and its value, such as an int code or a returned map.
     */
    private Handler returnHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg == null){
                return;
            }

            Bundle b = msg.getData();
            if(b == null){
                return;
            }

            SSMResultData data = (SSMResultData) b.getParcelable("value");

            Log.d(TAG, "returnHandler message : " + msg.what);

            if(ssmListeners != null){
                List<SSMLibListener> dumpList = new ArrayList<SSMLibListener>(ssmListeners);
                Log.d(TAG, "dumpList.size() : " + dumpList.size());

                for (SSMLibListener listener : dumpList) {
                    listener.onSSMResult(data.getKey(), data.getValue());
                }
                Log.d(TAG, "returnHandler ssmListeners end");
            }
        }
    };

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d(TAG, "onServiceConnected()");

        // Wraps the raw binder in the generated proxy so the remote methods can be called as plain
        // Java calls.
        ssmAidl = SSMAIDL.Stub.asInterface(service);

        mDoingBind = false;

        // The pending 5000 ms timeout is no longer needed once the service has connected, so it
        // is removed before STATE_BINDED is posted.
        libHandler.removeMessages(STATE_BIND_TIMEOUT);
        libHandler.sendMessage(libHandler.obtainMessage(STATE_BINDED));

        // Job scheduling starts only once a live connection exists.
        ApplicationJobHandler.getInstance(appContext).schedule();

        // Calls that failed before the connection came up are replayed now. For example, a
        // setLoginStatus that returned -1 while unbound is retried here with its saved status.
        if (savedApiList != null && savedApiList.size() > 0) {
            runApi();
        }
    }

    /**
     * The proxy is dropped at once so every remote method sees it as unbound and saves its call.
     * bindAIDL then starts a new binding, and the saved calls replay when it connects.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d(TAG, "onServiceDisconnected()");

        ssmAidl = null;
        mDoingBind = false;
        bindAIDL();
    }

    /**
     * Private so that getInstance is the only way to get an object, which keeps a single binding
     * and listener list per process.
     */
    private SSMLib() {
        ssmListeners = new ArrayList<SSMLibListener>();
    }

    /**
     * Double-checked locking on the volatile uniqueInstance creates the object at most once. Each
     * call still refreshes appContext from the given context.
     */
    public static SSMLib getInstance(Context context) {
        appContext = context.getApplicationContext();

        if (uniqueInstance == null) {
            synchronized (SSMLib.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new SSMLib();
                }
            }
        }

        return uniqueInstance;
    }

    /**
     * A listener that is already registered is not added again, so it never receives a callback
     * twice.
     */
    public synchronized void registerSSMListener(SSMLibListener listener) {
        Log.d(TAG, "registerSSMListener");
        if (ssmListeners != null && !ssmListeners.contains(listener)) {
            ssmListeners.add(listener);
        }
    }

    /**
     * Unknown listeners are ignored. Because notification loops iterate over copies, a listener
     * removed while a loop is running may still receive that loop's callback.
     */
    public synchronized void unRegisterSSMListener(SSMLibListener listener) {
        if (ssmListeners != null && ssmListeners.contains(listener)) {
            Log.d(TAG, "unRegisterSSMListener");
            ssmListeners.remove(listener);
        }
    }

    /**
     * Returns -4 when neither SSM package is installed, -6 when the installed one counts as old,
     * the bindAIDL result when no live binder exists, and 0 when already connected. isInstalledSSM
     * may call onSSMConnected on listeners as a side effect when a live binding already exists.
     */
    public synchronized int initialize() {
        int result = 0;
        if (isInstalledSSM() == false) {
            result = -4;
        } else if (isInstalledOldSSM()) {
            result = -6;
        } else if (ssmAidl == null || ssmAidl.asBinder().isBinderAlive() == false) {
            result = bindAIDL();
            // The package-removal receiver is registered only when a bind was attempted, so a
            // repeat call on a live connection does not register it twice.
            registerActionUninstallMonitor();
        }
        Log.d(TAG, "initialize(), result : " + result);
        return result;
    }

    /**
     * Leaves the service binding alone; unbindAIDL handles that. Receivers are set to null after
     * unregistering so a second release does not unregister them again.
     */
    public synchronized void release() {
        Log.d(TAG, "release");
        if (appManager != null) {
            appManager.removeDownloadedFile();
        }

        if (ssmInstallReceiver != null) {
            appContext.unregisterReceiver(ssmInstallReceiver);
            ssmInstallReceiver = null;
        }

        if (ssmUninstallReceiver != null) {
            appContext.unregisterReceiver(ssmUninstallReceiver);
            ssmUninstallReceiver = null;
        }

        if(ssmListeners != null){
            Log.d(TAG, "clear ssmListeners start");
            ssmListeners.clear();
            Log.d(TAG, "clear ssmListeners end");
        }
    }

    /**
     * Downloads and installs the package through ApplicationManager, which reports progress to
     * installHandler. It then waits for the system's PACKAGE_ADDED broadcast in
     * SSMInstallReceiver. The forceUpdate argument is accepted, but this method does not read it.
     */
    public synchronized void startSSMInstaller(Activity activity, String apkUrl, String appHash, String apkFileName,
            boolean forceUpdate) {
        appManager = new ApplicationManager(activity, installHandler);
        appManager.startDownloadAndInstall(apkUrl, appHash, apkFileName);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        // Package broadcasts carry a package: data URI, and an IntentFilter with no data scheme
        // would not match them.
        intentFilter.addDataScheme("package");

        if (ssmInstallReceiver == null) {
            ssmInstallReceiver = new SSMInstallReceiver();
        }

        // The receiver is registered on the application context and unregisters itself once the
        // expected package arrives, so a listener for a later install has to call this method
        // again.
        appContext.registerReceiver(ssmInstallReceiver, intentFilter);
    }

    /**
     * Watches package removals for the SSM packages. Like the install filter, it needs the package
     * data scheme to match the broadcast.
     */
    private void registerActionUninstallMonitor() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addDataScheme("package");
        if (ssmUninstallReceiver == null) {
            ssmUninstallReceiver = new SSMUninstallReceiver();
        }

        appContext.registerReceiver(ssmUninstallReceiver, intentFilter);
    }

    /**
     * Listeners and receivers are released before SystemUtil.selfStop, so no callback reaches a
     * stopping process.
     */
    public synchronized void stopMyApp()
    {
        release();
        SystemUtil.selfStop();
    }

    /**
     * Created per installer run and used for both install reporting and cleanup of the downloaded
     * APK in release and on a completed install.
     */
    private ApplicationManager appManager;
    private BroadcastReceiver ssmInstallReceiver;
    private BroadcastReceiver ssmUninstallReceiver;

    /**
     * SSM 설치 완료 브로드 캐스트 수신 리시버 클래스
     */
    public class SSMInstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to PACKAGE_ADDED for com.weldano.ssm, and other packages' install
            // broadcasts are ignored. getSchemeSpecificPart takes the package name out of the
            // package: URI.
            String intentAction = intent.getAction();
            Log.d(TAG, "SSMInstallReceiver action : " + intentAction);
            String packageName = intent.getData().getSchemeSpecificPart();

            if (Intent.ACTION_PACKAGE_ADDED.equals(intentAction)
                    && "com.weldano.ssm".equals(packageName)) { // 설치가 완료되었을 때
                // 리시버 종료
                if (ssmInstallReceiver != null) {
                    // Unregisters through the context passed to onReceive, then nulls the field so
                    // release() does not unregister the same receiver twice.
                    context.unregisterReceiver(ssmInstallReceiver);
                    ssmInstallReceiver = null;
                }

                if (appManager != null) {
                    appManager.removeDownloadedFile();
                }

                if(ssmListeners != null){
                    List<SSMLibListener> dumpList = new ArrayList<SSMLibListener>(ssmListeners);
                    Log.d(TAG, "dumpList.size() : " + dumpList.size());

                    for (SSMLibListener listener : dumpList) {
                        listener.onSSMInstalled();
                    }
                    Log.d(TAG, "isInstalledSSM ssmListeners end");
                }
            }
        }
    }

    /**
     * Handles removal of either SSM package. When com.weldano.ssm_go is removed the receiver stays
     * registered, so a later removal of com.weldano.ssm is still seen. When com.weldano.ssm is
     * removed the receiver unregisters itself. In both cases listeners get onSSMRemoved, and an
     * installed com.weldano.ssmwatcher is handed to SystemUtil.forwardUninstaller.
     */
    public class SSMUninstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            String packageName = intent.getData().getSchemeSpecificPart();

            if (Intent.ACTION_PACKAGE_REMOVED.equals(intentAction) == false) {
                return;
            }

            // In this branch the watcher uninstall is forwarded before listeners are told. The
            // com.weldano.ssm branch below does the same two steps in the opposite order.
            if (packageName.equals("com.weldano.ssm_go") == true) {
                // ssmwatcher uninstaller
                if (SystemUtil.isInstalled(context, "com.weldano.ssmwatcher")) {
                    SystemUtil.forwardUninstaller(appContext, "com.weldano.ssmwatcher");
                }

                if(ssmListeners != null){
                    List<SSMLibListener> dumpList = new ArrayList<SSMLibListener>(ssmListeners);
                    Log.d(TAG, "dumpList.size() : " + dumpList.size());

                    for (SSMLibListener listener : dumpList) {
                        listener.onSSMRemoved();
                    }
                    Log.d(TAG, "SSMUninstallReceiver ssmListeners end");
                }
            } else if (packageName.equals("com.weldano.ssm") == true) {
                Log.d(TAG, "SSMUninstallReceiver : " + intentAction);
                // 리시버 종료
                if (ssmUninstallReceiver != null) {
                    // Unregisters through the context passed to onReceive and clears the field, so
                    // registerActionUninstallMonitor creates a fresh receiver next time.
                    context.unregisterReceiver(ssmUninstallReceiver);
                    ssmUninstallReceiver = null;
                }

                if(ssmListeners != null){
                    List<SSMLibListener> dumpList = new ArrayList<SSMLibListener>(ssmListeners);
                    Log.d(TAG, "dumpList.size() : " + dumpList.size());

                    for (SSMLibListener listener : dumpList) {
                        listener.onSSMRemoved();
                    }
                    Log.d(TAG, "SSMUninstallReceiver ssmListeners end");
                }

                // ssmwatcher uninstaller
                if (SystemUtil.isInstalled(context, "com.weldano.ssmwatcher")) {
                    SystemUtil.forwardUninstaller(appContext, "com.weldano.ssmwatcher");
                }
            }
        }
    }

    /**
     * Starts the SSM app's launcher activity through a one-shot PendingIntent. It returns quietly
     * when the package has no launch intent, and any failure from send() is swallowed, so the
     * caller gets no signal either way.
     */
    public void startSSM() {
        Intent intent = new Intent();
        intent = appContext.getPackageManager().getLaunchIntentForPackage("com.weldano.ssm");
        if (intent == null) {
            return;
        }
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent pi = PendingIntent.getActivity(appContext, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        try {
            pi.send();
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when com.weldano.ssm_go or com.weldano.ssm is installed. Besides the check, it
     * calls onSSMConnected on every listener when SSM4 is present and the binder is alive, so
     * callers such as initialize and bindAIDL can trigger that callback.
     */
    public boolean isInstalledSSM() {
        boolean isGoInstalled = SystemUtil.isInstalled(appContext, "com.weldano.ssm_go");
        boolean isInstalled = SystemUtil.isInstalled(appContext, "com.weldano.ssm");

        if (SystemUtil.isInstalledSSM4(appContext)) {
            if (ssmAidl != null && ssmAidl.asBinder().isBinderAlive()) {
                if(ssmListeners != null){
                    List<SSMLibListener> dumpList = new ArrayList<SSMLibListener>(ssmListeners);
                    Log.d(TAG, "dumpList.size() : " + dumpList.size());

                    for (SSMLibListener listener : dumpList) {
                        listener.onSSMConnected();
                    }
                    Log.d(TAG, "isInstalledSSM ssmListeners end");
                }
            }
        }

        Log.i(TAG, "isInstalledSSM(), isInstalled:" + isInstalled);

        if (isGoInstalled || isInstalled) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts as old when com.weldano.ssm_go is installed, or when com.weldano.ssm is installed
     * without SSM4. For example, ssm with SSM4 and no ssm_go gives false, while ssm_go alone gives
     * true whatever the SSM4 check says.
     */
    public boolean isInstalledOldSSM() {
        boolean isGoInstalled = SystemUtil.isInstalled(appContext, "com.weldano.ssm_go");
        boolean isInstalled = SystemUtil.isInstalled(appContext, "com.weldano.ssm");

        if (isInstalled) {
            isInstalled = SystemUtil.isInstalledSSM4(appContext) ? false : true;
        }

        Log.i(TAG, "isInstalledOldSSM(), isInstalled:" + (isGoInstalled || isInstalled));

        if (isGoInstalled || isInstalled) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns -4 or -6 from the install checks, -1 when bindService refuses, and 0 otherwise. The
     * 0 covers both a bind that was started and an existing live binding, so 0 does not by itself
     * mean a connection is pending.
     */
    private int bindAIDL() {
        Log.d(TAG, "bindAIDL");
        int result = 0;

        if (isInstalledSSM() == false) {
            result = -4;
        } else if (isInstalledOldSSM()) {
            result = -6;
        } else if (ssmAidl == null || ssmAidl.asBinder().isBinderAlive() == false) {
            // A fresh token is generated for this package on each bind attempt and passed with the
            // bind intent along with the values from SecureVolatileTokenJNI, under the extra1 to
            // extra4 keys.
            String token = SecureVolatileTokenJNI.generateSVT(appContext.getPackageName());

            // The explicit package makes the bind intent resolve only to the com.weldano.ssm
            // service, since Android rejects implicit service intents on newer releases.
            Intent intent = new Intent("com.weldano.ssm.remote");
            intent.setPackage("com.weldano.ssm");
            intent.putExtra("extra1", SecureVolatileTokenJNI.expirationTimeMinutes);
            intent.putExtra("extra2", appContext.getPackageName());
            intent.putExtra("extra3", SecureVolatileTokenJNI.outputLen);
            intent.putExtra("extra4", token);

            // BIND_AUTO_CREATE starts the remote service if it is not running. A true result only
            // means the request was accepted, and the proxy arrives later in onServiceConnected.
            boolean ret = appContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
            if (ret == false) {
                result = -1;
            } else {
                mDoingBind = true;
                Log.d(TAG, "bindAIDL mDoingBind = true");
                libHandler.sendMessageDelayed(libHandler.obtainMessage(STATE_BIND_TIMEOUT), 5000);
            }
        }
        Log.d(TAG, "bindAIDL(), result : " + result);

        return result;
    }

    public void unbindAIDL() {
        Log.d(TAG, "unbindAIDL");
        // Unbinds whenever a bind was made, also while it is still pending or after the binder
        // has died.
        if (mDoingBind || ssmAidl != null) {
            try {
                // unbindService throws IllegalArgumentException for a connection the system no
                // longer holds, so the call is wrapped and the state is reset anyway.
                appContext.unbindService(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ssmAidl = null;
            mDoingBind = false;
        }
    }

    public void rebindAIDL() {
        Log.d(TAG, "rebindAIDL");
        // A pending bind or a dead binder is unbound too, so bindAIDL does not add a second one.
        if (mDoingBind || ssmAidl != null) {
            try {
                appContext.unbindService(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ssmAidl = null;
            mDoingBind = false;
        }

        bindAIDL();
    }

    public boolean isBlinkServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("path.to.package.FlashBlinkService".equals(service.service.getClassName()))
                return true;
        }
        return false;
    }

    /**
     * Returns true whenever no proxy has arrived, including while a bind is still pending.
     */
    public boolean isRemote() {
        if (ssmAidl == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts the try about to be recorded: 1 when the method has no saved entry, otherwise the
     * saved count plus one. A third retry of a saved call with count 3 gets 4, which its caller
     * treats as final.
     */
    private int getTryCount(String key) {
        int cntApi = 1;
        if (savedApiList.containsKey(key)) {
            cntApi = savedApiList.get(key).getCntNumber() + 1;
        }
        return cntApi;
    }

    /**
     * Repeats the package checks itself, so it returns -4 or -6 without trying to bind, and those
     * codes go straight to listeners rather than being retried. Only -1, -2 and -3 are retried.
     */
    public synchronized int checkSSMValidation() {
        Log.d(TAG, "ssmAidl checkSSMValidation()");
        int result = 0;
        if (SystemUtil.isInstalled(appContext, "com.weldano.ssm") == false
                && SystemUtil.isInstalled(appContext, "com.weldano.ssm_go") == false) {
            result = -4;
        } else if (isInstalledOldSSM() == true) {
            result = -6;
        } else if (ssmAidl == null || ssmAidl.asBinder().isBinderAlive() == false) {
            result = -1;
        } else {
            try {
                result = ssmAidl.checkSSMValidation();
            } catch (RemoteException r) {
                Log.e(TAG, "ssmAidl onClick() - RemoteException !! ");
                r.printStackTrace();
                result = -3;
            } catch (Exception e) {
                Log.e(TAG, "ssmAidl onClick() - Exception !! ");
                e.printStackTrace();
                result = -3;
            }
        }

        // Unlike the other remote-call methods, this reads the count even on success. The value is
        // unused in that case.
        int cntApi = getTryCount("checkSSMValidation");

        // Retry scheme shared by every remote-call method. The first failure saves count 1. On -1
        // the retry waits for rebindAIDL's reconnect, and on -2 or -3 runApi calls this method
        // again at once, nested inside this call. Tries 2 and 3 save counts 2 and 3, and the
        // fourth try gets count 4, at which point sendResultAndRemove delivers the last failure
        // code and drops the entry.
        if (result == -3 || result == -2 || result == -1) {
            if (cntApi > 3) {
                sendResultAndRemove("checkSSMValidation", result);
            } else {
                // The empty string is only a placeholder argument, because replaying this call
                // needs no input.
                SSMApiData data = new SSMApiData(cntApi, "");
                savedApiList.put("checkSSMValidation", data);

                // A -1 result means there is no live binder, so rebinding is needed before a retry
                // can succeed. Other failures are retried directly.
                if(result == -1){
                    rebindAIDL();
                }else{
                    runApi();
                }
            }
        } else {
            sendResultAndRemove("checkSSMValidation", result);
        }
        Log.d(TAG, "checkSSMValidation(), result:" + result);

        return result;
    }

    /**
     * Follows the same retry scheme as checkSSMValidation but skips the package checks, so a
     * missing service shows up here only as -1.
     */
    public synchronized int checkV3Validation() {
        Log.d(TAG, "ssmAidl checkV3Validation()");
        int result = 0;
        if (ssmAidl == null || ssmAidl.asBinder().isBinderAlive() == false) {
            result = -1;
        } else {
            try {
                result = ssmAidl.checkV3Validation();
            } catch (RemoteException r) {
                Log.e(TAG, "ssmAidl onClick() - RemoteException !! ");
                r.printStackTrace();
                result = -3;
            } catch (Exception e) {
                Log.e(TAG, "ssmAidl onClick() - Exception !! ");
                e.printStackTrace();
                result = -3;
            }
        }

        if (result == -3 || result == -2 || result == -1) {
            int cntApi = getTryCount("checkV3Validation");
            if (cntApi > 3) {
                sendResultAndRemove("checkV3Validation", result);
            } else {
                SSMApiData data = new SSMApiData(cntApi, "");
                savedApiList.put("checkV3Validation", data);

                if(result == -1){
                    rebindAIDL();
                }else{
                    runApi();
                }
            }
        } else {
            sendResultAndRemove("checkV3Validation", result);
        }
        Log.d(TAG, "checkV3Validation(), result:" + result);

        return result;
    }

    /**
     * The caller's package name is sent with the status, so the remote side sees who reported it.
     * The status is saved as the retry argument and unboxed again in runApi.
     */
    public synchronized int setLoginStatus(int loginStatus) {
        Log.d(TAG, "ssmAidl setLoginStatus()");
        int result = 0;
        if (ssmAidl == null || ssmAidl.asBinder().isBinderAlive() == false) {
            result = -1;
        } else {
            try {
                result = ssmAidl.setLoginStatus(appContext.getPackageName(), loginStatus);
            } catch (RemoteException r) {
                Log.e(TAG, "ssmAidl onClick() - RemoteException !! ");
                r.printStackTrace();
                result = -3;
            } catch (Exception e) {
                Log.e(TAG, "ssmAidl onClick() - Exception !! ");
                e.printStackTrace();
                result = -3;
            }
        }

        if (result == -3 || result == -2 || result == -1) {
            int cntApi = getTryCount("setLoginStatus");
            if (cntApi > 3) {
                sendResultAndRemove("setLoginStatus", result);
            } else {
                SSMApiData data = new SSMApiData(cntApi, loginStatus);
                savedApiList.put("setLoginStatus", data);

                if(result == -1){
                    rebindAIDL();
                }else{
                    runApi();
                }
            }
        } else {
            sendResultAndRemove("setLoginStatus", result);
        }
        Log.d(TAG, "setLoginStatus(), result:" + result);

        return result;
    }

    /**
     * Translates each integer key into the string keys the remote call expects, then returns the
     * remote map. On any failure it returns an empty map, and that empty map is what listeners get
     * once the retries run out.
     */
    public synchronized Map<Integer, Integer> hWControl(Map<Integer, Integer> map) {
        Log.d(TAG, "ssmAidl hWControl()");
        int result = 0;
        Map<Integer, Integer> returnMap = new HashMap<Integer, Integer>();
        if (ssmAidl == null || ssmAidl.asBinder().isBinderAlive() == false) {
            result = -1;
        } else {
            try {
                // A null map throws here and is handled like a remote failure, -3, so it is saved
                // and retried with the same null map.
                Iterator<Integer> mapIterator = map.keySet().iterator();

                Map<String, Integer> hwTypeMap = new HashMap<String, Integer>();
                Map<String, Integer> ctlTypeMap = new HashMap<String, Integer>();

                while (mapIterator.hasNext()) {
                    int hwType = mapIterator.next();

                    // Example: {103: 1} becomes hwTypeMap {"hwType3": 103} and ctlTypeMap
                    // {"ctlType3": 1}. Any key outside 101 to 109 gets an empty name, so several
                    // such keys overwrite one another in both maps.
                    String strHwType = getHWCtlType(hwType, true);
                    String strCtlType = getHWCtlType(hwType, false);

                    hwTypeMap.put(strHwType, hwType);
                    ctlTypeMap.put(strCtlType, map.get(hwType));
                }

                Map<String, Integer> result2CtlTypeMap = new HashMap<String, Integer>();

                // result2CtlTypeMap is passed empty and is not read after the call.
                returnMap = ssmAidl.hWControl(hwTypeMap, ctlTypeMap, result2CtlTypeMap,
                        appContext.getPackageName());
            } catch (RemoteException r) {
                Log.e(TAG, "ssmAidl onClick() - RemoteException !! ");
                r.printStackTrace();
                result = -3;
            } catch (Exception e) {
                Log.e(TAG, "ssmAidl onClick() - Exception !! ");
                e.printStackTrace();
                result = -3;
            }
        }

        if (result == -3 || result == -2 || result == -1) {
            int cntApi = getTryCount("hWControl");
            if (cntApi > 3) {
                sendResultAndRemove("hWControl", returnMap);
            } else {
                // The original integer-keyed map is saved, not the translated ones, so a replay
                // through runApi translates it again.
                SSMApiData data = new SSMApiData(cntApi, map);
                savedApiList.put("hWControl", data);

                if(result == -1){
                    rebindAIDL();
                }else{
                    runApi();
                }
            }
        } else {
            sendResultAndRemove("hWControl", returnMap);
        }

        Log.d(TAG, "hWControl(), result:" + returnMap);

        return returnMap;
    }

    /**
     * Maps codes 101 to 109 to suffixes 1 to 9, returning "hwTypeN" when getHwType is true and
     * "ctlTypeN" otherwise. Any other code returns the empty string.
     */
    private String getHWCtlType(int ctlType, boolean getHwType) {
        String strHwType = "";
        switch (ctlType) {
        case 101: {
            strHwType = getHwType == true ? "hwType1" : "ctlType1";
            break;
        }

        case 102: {
            strHwType = getHwType == true ? "hwType2" : "ctlType2";
            break;
        }

        case 103: {
            strHwType = getHwType == true ? "hwType3" : "ctlType3";
            break;
        }

        case 104: {
            strHwType = getHwType == true ? "hwType4" : "ctlType4";
            break;
        }

        case 105: {
            strHwType = getHwType == true ? "hwType5" : "ctlType5";
            break;
        }

        case 106: {
            strHwType = getHwType == true ? "hwType6" : "ctlType6";
            break;
        }

        case 107: {
            strHwType = getHwType == true ? "hwType7" : "ctlType7";
            break;
        }

        case 108: {
            strHwType = getHwType == true ? "hwType8" : "ctlType8";
            break;
        }

        case 109: {
            strHwType = getHwType == true ? "hwType9" : "ctlType9";
            break;
        }
        }

        return strHwType;
    }

    /**
     * The URL is sent to the remote service as given and saved unchanged for retries.
     */
    public synchronized int forceAppInstall(String url) {
        Log.d(TAG, "ssmAidl forceAppInstall()");
        int result = 0;
        if (ssmAidl == null || ssmAidl.asBinder().isBinderAlive() == false) {
            result = -1;
        } else {
            try {
                result = ssmAidl.forceAppInstall(url);
            } catch (RemoteException r) {
                Log.e(TAG, "ssmAidl onClick() - RemoteException !! ");
                r.printStackTrace();
                result = -3;
            } catch (Exception e) {
                Log.e(TAG, "ssmAidl onClick() - Exception !! ");
                e.printStackTrace();
                result = -3;
            }
        }

        if (result == -3 || result == -2 || result == -1) {
            int cntApi = getTryCount("forceAppInstall");
            if (cntApi > 3) {
                sendResultAndRemove("forceAppInstall", result);
            } else {
                SSMApiData data = new SSMApiData(cntApi, url);
                savedApiList.put("forceAppInstall", data);

                if(result == -1){
                    rebindAIDL();
                }else{
                    runApi();
                }
            }
        } else {
            sendResultAndRemove("forceAppInstall", result);
        }

        Log.d(TAG, "forceAppInstall(), result:" + result);

        return result;
    }

    /**
     * Remote and local exceptions are mapped to -2 rather than -3 here. Both still take the
     * immediate runApi retry path, and after four tries listeners receive the empty or partial
     * map.
     */
    public synchronized Map<String, DeviceInfoResponse> getDeviceInfo(
            List<String> listDevInfoName) {
        Log.d(TAG, "ssmAidl getDeviceInfo()");
        int result = 0;
        Map<String, DeviceInfoResponse> retDevInfoList = new HashMap<String, DeviceInfoResponse>();

        if (ssmAidl == null || ssmAidl.asBinder().isBinderAlive() == false) {
            result = -1;
        } else {
            try {
                retDevInfoList = ssmAidl.getDeviceInfo(listDevInfoName);
            } catch (RemoteException r) {
                Log.e(TAG, "getDeviceInfo onClick() - RemoteException !! ");
                r.printStackTrace();
                result = -2;
            } catch (Exception e) {
                Log.e(TAG, "getDeviceInfo onClick() - Exception !! ");
                e.printStackTrace();
                result = -2;
            }
        }

        if (result == -3 || result == -2 || result == -1) {
            int cntApi = getTryCount("getDeviceInfo");
            if (cntApi > 3) {
                sendResultAndRemove("getDeviceInfo", retDevInfoList);
            } else {
                SSMApiData data = new SSMApiData(cntApi, listDevInfoName);
                savedApiList.put("getDeviceInfo", data);

                if(result == -1){
                    rebindAIDL();
                }else{
                    runApi();
                }
            }
        } else {
            sendResultAndRemove("getDeviceInfo", retDevInfoList);
        }

        Log.d(TAG, "getDeviceInfo(), result : " + retDevInfoList.size());

        return retDevInfoList;
    }

    /**
     * An Intent that is null or has a null or empty action gives -2 without a remote call. That -2
     * is still retried, so the call repeats four times and listeners then receive -2.
     */
    public synchronized int sendBroadcast(Intent intent) {
        Log.d(TAG, "ssmAidl sendBroadcast()");
        int result = 0;
        if (ssmAidl == null || ssmAidl.asBinder().isBinderAlive() == false) {
            result = -1;
        } else {
            try {
                if (intent == null || intent.getAction() == null || intent.getAction().equals("")) {
                    result = -2;
                } else {
                    result = ssmAidl.sendBroadcast(intent);
                }
            } catch (RemoteException r) {
                Log.e(TAG, "ssmAidl onClick() - RemoteException !! ");
                r.printStackTrace();
                result = -3;
            } catch (Exception e) {
                Log.e(TAG, "ssmAidl onClick() - Exception !! ");
                e.printStackTrace();
                result = -3;
            }
        }

        if (result == -3 || result == -2 || result == -1) {
            int cntApi = getTryCount("sendBroadcast");
            if (cntApi > 3) {
                sendResultAndRemove("sendBroadcast", result);
            } else {
                // The Intent object itself is saved for the retry, so later changes to it by the
                // caller would affect the replay.
                SSMApiData data = new SSMApiData(cntApi, intent);
                savedApiList.put("sendBroadcast", data);

                if(result == -1){
                    rebindAIDL();
                }else{
                    runApi();
                }
            }
        } else {
            sendResultAndRemove("sendBroadcast", result);
        }
        Log.d(TAG, "sendBroadcast(), result:" + result);

        return result;
    }

    /**
     * Accepts only the packageName com.weldano.ssm.installer and a non-empty serverURL that
     * java.net.URL can parse. Anything else gives -2 and goes through the same four-try retry
     * before listeners receive -2.
     */
    public synchronized int setServerUrl(String packageName, String serverURL) {
        Log.d(TAG, "ssmAidl sendBroadcast()");
        int result = 0;
        if (ssmAidl == null || ssmAidl.asBinder().isBinderAlive() == false) {
            result = -1;
        } else {
            try {
                if (packageName == null || packageName.length() <= 0|| packageName.equals("com.weldano.ssm.installer") == false || serverURL == null || serverURL.length() <= 0) {
                    result = -2;
                } else {
                    try {
                        // validates the URL format before handing it over
                        new URL(serverURL);
                        result = ssmAidl.setServerUrl(packageName, serverURL);
                    } catch (MalformedURLException e) {
                        result = -2;
                    }
                }
            } catch (RemoteException r) {
                Log.e(TAG, "ssmAidl onClick() - RemoteException !! ");
                r.printStackTrace();
                result = -3;
            } catch (Exception e) {
                Log.e(TAG, "ssmAidl onClick() - Exception !! ");
                e.printStackTrace();
                result = -3;
            }
        }

        if (result == -3 || result == -2 || result == -1) {
            int cntApi = getTryCount("setServerUrl");
            if (cntApi > 3) {
                sendResultAndRemove("setServerUrl", result);
            } else {
                // Both arguments are saved as one two-element array, because an SSMApiData holds a
                // single parameter object. runApi unpacks them by position 0 and 1.
                String[] data = {
                        packageName, serverURL
                };

                SSMApiData apiData = new SSMApiData(cntApi, data);
                savedApiList.put("setServerUrl", apiData);

                if(result == -1){
                    rebindAIDL();
                }else{
                    runApi();
                }

            }
        } else {
            sendResultAndRemove("setServerUrl", result);
        }
        Log.d(TAG, "sendBroadcast(), result:" + result);

        return result;
    }

    /**
     * Runs on a new thread so the network request never blocks the caller. The answer comes back
     * later as a Message on the given handler, with "url" and "result" in its Bundle, built by
     * OnGetUrlResponseListener.
     */
    public void requestDownloadSSMUrl(final Handler handler, final String serverUrl,
            final int valueType, final String value) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = NetworkConnector.makeUrl(serverUrl, "/agent/getSSMDownloadUrl.do");
                Log.d(TAG, "requestPreset url = " + url);

                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("url", url);

                // A JSONException here is only logged, so the request is still sent with whatever
                // fields were set before the failure.
                JSONObject requestObj = new JSONObject();
                try {
                    requestObj.put("valueType", valueType);
                    requestObj.put("value", value);
                    requestObj.put("manufacturersType", SystemUtil.getManufacturersType());
                    requestObj.put("deviceModelNm", Build.MODEL);
                    requestObj.put("osVersion", Build.VERSION.RELEASE);
                } catch (JSONException e) {
                    Log.d(TAG, e.toString());
                }
                OnGetUrlResponseListener listener = new OnGetUrlResponseListener(handler);

                // RequestQueue reads the endpoint, body and listener from these map keys. The same
                // listener also becomes the queue's default listener, which replaces any default
                // set by an earlier request.
                map.put("jsondata", requestObj);
                map.put("listener", listener);

                RequestQueue queue = RequestQueue.getInstance(appContext);
                queue.setDefaultListener(listener);
                queue.offer(map);
            }
        }).start();
    }

    /**
     * Turns the server's JSON reply into a Message for the caller's handler. onComplete always
     * sends exactly one message, even when the reply is empty or cannot be parsed.
     */
    public class OnGetUrlResponseListener implements NetworkConnector.OnResponseListener, ResultCode {
        Handler uiHandler;

        public OnGetUrlResponseListener(Handler handler) {
            uiHandler = handler;
        }

        @Override
        public void onComplete(Context context, String sResponseData) {
            Log.d(TAG, "onComplete sResponseData = " + sResponseData);
            // Defaults of -1 and an empty URL are what the handler gets when the reply is empty or
            // unparsable. Example: a reply with a "url" but no "result" sets url, then getInt
            // throws, so the handler receives that url with result -1.
            int result = -1;
            String url = "";

            if (sResponseData != null && sResponseData.length() > 0) {
                JSONTokener jsonTokener = new JSONTokener(sResponseData);
                try {
                    JSONObject responseObj = new JSONObject(jsonTokener);

                    url = responseObj.getString("url");
                    result = responseObj.getInt("result");
                }catch(JSONException e){
                    Log.d(TAG, "onComplete e = " + e.toString());
                }catch(Exception ee) {
                    Log.d(TAG, "onComplete ee = " + ee.toString());
                }
            }

            Bundle b = new Bundle();
            b.putString("url", url);
            b.putInt("result", result);
            Message msg = uiHandler.obtainMessage();
            msg.setData(b);
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Uses the same key translation and failure handling as hWControl, but makes the setHWState
     * remote call and keeps its own retry entry under "setHWState".
     */
    public synchronized Map<Integer, Integer> setHWState(Map<Integer, Integer> map) {
        Log.d(TAG, "ssmAidl hWControl()");
        int result = 0;
        Map<Integer, Integer> returnMap = new HashMap<Integer, Integer>();
        if (ssmAidl == null || ssmAidl.asBinder().isBinderAlive() == false) {
            result = -1;
        } else {
            try {
                Iterator<Integer> mapIterator = map.keySet().iterator();

                Map<String, Integer> hwTypeMap = new HashMap<String, Integer>();
                Map<String, Integer> ctlTypeMap = new HashMap<String, Integer>();

                while (mapIterator.hasNext()) {
                    int hwType = mapIterator.next();

                    String strHwType = getHWCtlType(hwType, true);
                    String strCtlType = getHWCtlType(hwType, false);

                    hwTypeMap.put(strHwType, hwType);
                    ctlTypeMap.put(strCtlType, map.get(hwType));
                }

                returnMap = ssmAidl.setHWState(hwTypeMap, ctlTypeMap, appContext.getPackageName());
            } catch (RemoteException r) {
                Log.e(TAG, "ssmAidl onClick() - RemoteException !! ");
                r.printStackTrace();
                result = -3;
            } catch (Exception e) {
                Log.e(TAG, "ssmAidl onClick() - Exception !! ");
                e.printStackTrace();
                result = -3;
            }
        }

        if (result == -3 || result == -2 || result == -1) {
            int cntApi = getTryCount("setHWState");
            if (cntApi > 3) {
                sendResultAndRemove("setHWState", returnMap);
            } else {
                SSMApiData data = new SSMApiData(cntApi, map);
                savedApiList.put("setHWState", data);

                if(result == -1){
                    rebindAIDL();
                }else{
                    runApi();
                }
            }
        } else {
            sendResultAndRemove("setHWState", returnMap);
        }

        Log.d(TAG, "hWControl(), result:" + returnMap);

        return returnMap;
    }

    /**
     * Has two paths. When an old SSM install is found, it asks the system to uninstall it and
     * relies on the uninstall receiver for the outcome. When only a current install exists, it
     * asks the remote service to remove it, with the usual retry and result delivery. When neither
     * package is installed it does nothing.
     */
    public synchronized void requestRemoveSSM() {
        Log.d(TAG, "ssmAidl requestRemoveSSM()");

        if(isInstalledSSM() && isInstalledOldSSM()) {
            // Returns the name of the installed old package, or an empty name when there is none
            // to remove.
            String oldSsmName = SystemUtil.checkInstalledSSM(appContext);
            if(oldSsmName.length() > 0) {
                // The receiver is unregistered before registerActionUninstallMonitor registers it
                // again, so the receiver is registered only once while the removal broadcast is
                // awaited.
                if(ssmUninstallReceiver != null){
                    appContext.unregisterReceiver(ssmUninstallReceiver);
                    ssmUninstallReceiver = null;
                }

                registerActionUninstallMonitor();

                SystemUtil.forwardUninstaller(appContext, oldSsmName);
            }
        }else if(isInstalledSSM()) {
            int result = 0;
            if (ssmAidl == null || ssmAidl.asBinder().isBinderAlive() == false) {
                result = -1;
            } else {
                try {
                    result = ssmAidl.requestRemoveSSM(appContext.getPackageName());
                } catch (RemoteException r) {
                    Log.e(TAG, "ssmAidl onClick() - RemoteException !! ");
                    r.printStackTrace();
                    result = -3;
                } catch (Exception e) {
                    Log.e(TAG, "ssmAidl onClick() - Exception !! ");
                    e.printStackTrace();
                    result = -3;
                }
            }

            if (result == -3 || result == -2 || result == -1) {
                int cntApi = getTryCount("requestRemoveSSM");
                if (cntApi > 3) {
                    sendResultAndRemove("requestRemoveSSM", result);
                } else {
                    SSMApiData data = new SSMApiData(cntApi, "");
                    savedApiList.put("requestRemoveSSM", data);

                    if(result == -1){
                        rebindAIDL();
                    }else{
                        runApi();
                    }
                }
            } else {
                sendResultAndRemove("requestRemoveSSM", result);
            }
        }
    }

    public boolean isOS4PreviousVersion() {
        Log.d(TAG, "ssmAidl isOS4PreviousVersion()");

        boolean bOS4PreviousVersion = false;

        return bOS4PreviousVersion;
    }

    /**
     * Replays every saved call in a fixed order, each through its public method so the retry count
     * and result delivery work as on the first try. A replayed call that fails with -2 or -3 calls
     * runApi again before returning, so one pass can go several levels deep. Each level stops at
     * the fourth try, when the entry is removed, and afterwards this loop's later containsKey
     * checks still run.
     */
    private void runApi() {
        Log.d(TAG, "runApi");

        if (savedApiList == null || savedApiList.isEmpty()) {
            return;
        }

        // Each step checks for the key again rather than iterating a snapshot, because an earlier
        // replay can add or remove entries.
        if (savedApiList.containsKey("checkSSMValidation")) {
            Log.d(TAG, "runApi KEY_CHECK_SSM_VALIDATION");
            checkSSMValidation();
        }

        if (savedApiList.containsKey("checkV3Validation")) {
            Log.d(TAG, "runApi KEY_CHECK_V3_VALIDATION");
            checkV3Validation();
        }

        if (savedApiList.containsKey("setLoginStatus")) {
            Log.d(TAG, "runApi KEY_SET_LOGIN_STATUS");
            // The saved argument is an Object. The cast and unboxing are wrapped so a wrongly
            // typed entry is logged instead of ending the replay of the calls that follow.
            try {
                int loginStatus = (Integer)savedApiList.get("setLoginStatus").getApiParameters();
                setLoginStatus(loginStatus);
            } catch (Exception e) {
                Log.d(TAG, "runApi KEY_SET_LOGIN_STATUS " + e.toString());
            }
        }

        if (savedApiList.containsKey("hWControl")) {
            Log.d(TAG, "runApi KEY_HW_CONTROL");
            @SuppressWarnings("unchecked")
            Map<Integer, Integer> status = (Map<Integer, Integer>) savedApiList.get("hWControl").getApiParameters();
            hWControl(status);
        }

        if (savedApiList.containsKey("forceAppInstall")) {
            Log.d(TAG, "runApi KEY_FORCE_APP_INSTALL");

            String url = (String)savedApiList.get("forceAppInstall").getApiParameters();
            forceAppInstall(url);
        }

        if (savedApiList.containsKey("getDeviceInfo")) {
            Log.d(TAG, "runApi KEY_GET_DEVICE_INFO");

            @SuppressWarnings("unchecked")
            List<String> devInfoNames = (List<String>)savedApiList.get("getDeviceInfo").getApiParameters();
            getDeviceInfo(devInfoNames);
        }

        if (savedApiList.containsKey("sendBroadcast")) {
            Log.d(TAG, "runApi KEY_SEND_BROADCAST");
            Intent intent = (Intent)savedApiList.get("sendBroadcast").getApiParameters();
            sendBroadcast(intent);
        }

        if (savedApiList.containsKey("setServerUrl")) {
            Log.d(TAG, "runApi KEY_SET_SERVER_URL");

            // Index 0 is the package name and index 1 the server URL, matching the array built in
            // setServerUrl.
            String[] parameters = (String[])savedApiList.get("setServerUrl").getApiParameters();
            setServerUrl(parameters[0], parameters[1]);
        }

        if(savedApiList.containsKey("requestRemoveSSM")) {
            Log.d(TAG, "runApi KEY_REQUEST_REMOVE_SSM");
            requestRemoveSSM();
        }

        if(savedApiList.containsKey("setHWState")) {
            Log.d(TAG, "runApi KEY_SET_HW_STATE");

            @SuppressWarnings("unchecked")
            Map<Integer, Integer> parameter = (Map<Integer, Integer>)savedApiList.get("setHWState").getApiParameters();
            setHWState(parameter);
        }
    }

    /**
     * Posts the result only when the key had a saved entry, so a call that succeeds on its first
     * try reaches listeners through its return value alone. A call that succeeds on a retry, or
     * gives up on the fourth try, is reported through onSSMResult.
     */
    public void sendResultAndRemove(String key, Object responseValue) {
        if (savedApiList.containsKey(key)) {
            SSMResultData resultData = new SSMResultData(key, responseValue);
            Bundle bundle = new Bundle();
            bundle.putParcelable("value", resultData);
            Message msg = returnHandler.obtainMessage();
            msg.setData(bundle);
            returnHandler.sendMessage(msg);
        }
        // Removal runs whether or not a result was posted. The next failure of the same method
        // therefore starts again at count 1.
        savedApiList.remove(key);
    }

    /**
     * Exposes mDoingBind so callers can tell a pending bind apart from no binding, which isRemote
     * cannot do.
     */
    public boolean doingBind() {
        Log.d(TAG, "doingBind = " + mDoingBind);
        return mDoingBind;
    }
}
