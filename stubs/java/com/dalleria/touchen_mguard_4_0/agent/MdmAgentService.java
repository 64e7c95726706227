/*
 * Stand-in for the mGuard MDM agent: the other app (package com.dalleria.touchen_mguard_4_0) whose
 * remote service MDMAPI binds with the action com.dalleria.touchen_mguard_4_0.RemoteMDMService.
 * It has no screens and no MDM server behind it. It answers each IMdmMonitor call through the
 * caller's IMdmMonitorListener, from the call's arguments and from what it was told before: the
 * user who logged in (loginDirectly, any non-empty id and password), the apps in office mode
 * (officeLogin, officeAuth, officeLogout), and the FIDO pattern code and OTP it handed out (each
 * good for one use). The device checks are the plain ones: rooting from Build.TAGS ("test-keys")
 * and an su binary, VPN from the active network's transports.
 */
package com.dalleria.touchen_mguard_4_0.agent;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.dalleria.touchen_mguard_4_0.MDMResultCode;
import com.dalleria.touchen_mguard_4_0.remote.aidl.IMdmMonitor;
import com.dalleria.touchen_mguard_4_0.remote.aidl.IMdmMonitorListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MdmAgentService extends Service {
    private static final String TAG = "MdmAgentService";

    private final SecureRandom random = new SecureRandom();

    private String loginUserId = null;
    private final Set<String> officeModes = new HashSet<>();
    private String fidoUserId = null;
    private String fidoOfficeCode = null;
    private int fidoPatternCode = -1;
    private String otpValue = null;

    private final IMdmMonitor.Stub binder = new IMdmMonitor.Stub() {

        @Override
        public synchronized int isLogin() {
            return loginUserId != null ? MDMResultCode.ERR_MDM_SUCCESS : MDMResultCode.ERR_MDM_NOT_LOGIN;
        }

        @Override
        public synchronized void officeBlock(String officeCode, int type, IMdmMonitorListener listener) {
            if (loginUserId == null) {
                answer(listener, MDMResultCode.ERR_MDM_NOT_LOGIN, "");
                return;
            }
            answer(listener, MDMResultCode.ERR_MDM_SUCCESS, String.valueOf(type));
        }

        // Each entry is "key|value"; MDMAPI adds "packageName|<caller>" to the caller's officeCode.
        @Override
        public synchronized void officeLoginCheck(List<String> loginList, IMdmMonitorListener listener) {
            Map<String, String> params = new HashMap<>();
            if (loginList != null) {
                for (String entry : loginList) {
                    int bar = entry.indexOf('|');
                    if (bar > 0) {
                        params.put(entry.substring(0, bar), entry.substring(bar + 1));
                    }
                }
            }
            String officeCode = params.get("officeCode");
            if (officeCode == null || officeCode.isEmpty()) {
                answer(listener, MDMResultCode.ERR_MDM_INTERNAL_INVALID_PARAMETER, "");
            } else if (loginUserId == null) {
                answer(listener, MDMResultCode.ERR_MDM_NOT_LOGIN, "");
            } else {
                answer(listener, MDMResultCode.ERR_MDM_SUCCESS, loginUserId);
            }
        }

        @Override
        public synchronized void officeLogin(String officeCode, IMdmMonitorListener listener) {
            if (loginUserId == null) {
                answer(listener, MDMResultCode.ERR_MDM_NOT_LOGIN, "");
            } else if (!officeModes.add(officeCode)) {
                answer(listener, MDMResultCode.ERR_MDM_ALLEADY_OFFICE_MODE, "");
            } else {
                answer(listener, MDMResultCode.ERR_MDM_SUCCESS, "");
            }
        }

        @Override
        public synchronized void officeLogout(String officeCode, IMdmMonitorListener listener) {
            if (!officeModes.remove(officeCode)) {
                answer(listener, MDMResultCode.ERR_MDM_ALLEADY_PERSONAL_MODE, "");
            } else {
                answer(listener, MDMResultCode.ERR_MDM_SUCCESS, "");
            }
        }

        @Override
        public int isRooting() {
            boolean rooted = (Build.TAGS != null && Build.TAGS.contains("test-keys"))
                    || new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
            return rooted ? MDMResultCode.ERR_MDM_DEVICE_ROOTING : MDMResultCode.ERR_MDM_SUCCESS;
        }

        @Override
        public synchronized void getDeviceUserInfo(IMdmMonitorListener listener) {
            if (loginUserId == null) {
                answer(listener, MDMResultCode.ERR_MDM_NOT_LOGIN, "");
                return;
            }
            try {
                JSONObject info = new JSONObject();
                info.put("userId", loginUserId);
                info.put("model", Build.MODEL);
                answer(listener, MDMResultCode.ERR_MDM_SUCCESS, info.toString());
            } catch (JSONException e) {
                answer(listener, MDMResultCode.ERR_MDM_FAILED, "");
            }
        }

        @Override
        public synchronized void checkAgent(IMdmMonitorListener listener) {
            if (loginUserId == null) {
                answer(listener, MDMResultCode.ERR_MDM_NOT_LOGIN, "");
            } else if (isRooting() != MDMResultCode.ERR_MDM_SUCCESS) {
                answer(listener, MDMResultCode.ERR_MDM_DEVICE_ROOTING, "");
            } else {
                answer(listener, MDMResultCode.ERR_MDM_SUCCESS, "");
            }
        }

        @Override
        public synchronized int loginDirectly(String id, String pwd, IMdmMonitorListener listener) {
            if (id == null || id.isEmpty() || pwd == null || pwd.isEmpty()) {
                answer(listener, MDMResultCode.ERR_MDM_FAILED, "");
                return MDMResultCode.ERR_MDM_FAILED;
            }
            loginUserId = id;
            answer(listener, MDMResultCode.ERR_MDM_SUCCESS, id);
            return MDMResultCode.ERR_MDM_SUCCESS;
        }

        // MDMAPI sends (appName, appVerCode, appVerName, sendData).
        @Override
        public synchronized int sendOfficeData(String appName, String appVerCode, String appVerName, String sendData, IMdmMonitorListener listener) {
            if (loginUserId == null) {
                answer(listener, MDMResultCode.ERR_MDM_NOT_LOGIN, "");
                return MDMResultCode.ERR_MDM_NOT_LOGIN;
            }
            answer(listener, MDMResultCode.ERR_MDM_SUCCESS, appName);
            return MDMResultCode.ERR_MDM_SUCCESS;
        }

        // The info always starts with the pattern code and a comma, since the library parses it.
        @Override
        public synchronized int getFidoPattern(String userId, String officeCode, IMdmMonitorListener listener) {
            if (loginUserId == null || !loginUserId.equals(userId)) {
                fidoPatternCode = -1;
                answer(listener, MDMResultCode.ERR_MDM_NOT_LOGIN, "-1,");
                return MDMResultCode.ERR_MDM_NOT_LOGIN;
            }
            fidoUserId = userId;
            fidoOfficeCode = officeCode;
            fidoPatternCode = 1 + random.nextInt(9);
            answer(listener, MDMResultCode.ERR_MDM_SUCCESS, fidoPatternCode + "," + officeCode);
            return MDMResultCode.ERR_MDM_SUCCESS;
        }

        // authResult is the pattern index the caller got back from getFidoPattern; patternCode is
        // the one the library kept. Both must match the pattern handed out for this user and office.
        @Override
        public synchronized int getFidoAuthResult(String userId, String authResult, String officeCode, int patternCode, IMdmMonitorListener listener) {
            boolean ok = fidoPatternCode != -1 && patternCode == fidoPatternCode
                    && String.valueOf(fidoPatternCode).equals(authResult)
                    && userId != null && userId.equals(fidoUserId)
                    && officeCode != null && officeCode.equals(fidoOfficeCode);
            fidoPatternCode = -1;
            answer(listener, ok ? MDMResultCode.ERR_MDM_FIDO_SUCCESS : MDMResultCode.ERR_MDM_FIDO_FAIL, "");
            return MDMResultCode.ERR_MDM_SUCCESS;
        }

        // The real agent opens its registration screen here; the stand-in has none.
        @Override
        public synchronized int goFidoRegisterActivity(IMdmMonitorListener listener) {
            answer(listener, MDMResultCode.ERR_MDM_SUCCESS, "");
            return MDMResultCode.ERR_MDM_SUCCESS;
        }

        @Override
        public synchronized int getOtpValue(IMdmMonitorListener listener) {
            if (loginUserId == null) {
                answer(listener, MDMResultCode.ERR_MDM_NOT_LOGIN, "");
                return MDMResultCode.ERR_MDM_NOT_LOGIN;
            }
            otpValue = String.format(Locale.US, "%06d", random.nextInt(1000000));
            answer(listener, MDMResultCode.ERR_MDM_SUCCESS, otpValue);
            return MDMResultCode.ERR_MDM_SUCCESS;
        }

        // MDMAPI sends (officeCode, userId, otpAuthNumber, seed). The stand-in checks the number
        // against the OTP it handed out, so it needs no seed. A good number opens office mode.
        @Override
        public synchronized void officeAuth(String officeCode, String userId, String otpAuthNumber, String seed, IMdmMonitorListener listener) {
            if (loginUserId == null || !loginUserId.equals(userId)) {
                answer(listener, MDMResultCode.ERR_MDM_NOT_LOGIN, "");
            } else if (otpValue == null || !otpValue.equals(otpAuthNumber)) {
                otpValue = null;
                answer(listener, MDMResultCode.ERR_MDM_FAILED, "OTP");
            } else {
                otpValue = null;
                officeModes.add(officeCode);
                answer(listener, MDMResultCode.ERR_MDM_SUCCESS, "");
            }
        }

        // Answers "1" when the active network runs through a VPN, else "0".
        @Override
        public int getSGVPNStatus(IMdmMonitorListener listener) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm != null ? cm.getNetworkCapabilities(cm.getActiveNetwork()) : null;
            boolean vpn = caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            answer(listener, MDMResultCode.ERR_MDM_SUCCESS, vpn ? "1" : "0");
            return MDMResultCode.ERR_MDM_SUCCESS;
        }
    };

    private static void answer(IMdmMonitorListener listener, int result, String info) {
        if (listener == null) {
            return;
        }
        try {
            listener.callBackCompleted(result, info);
        } catch (RemoteException e) {
            Log.w(TAG, "caller gone: " + e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
