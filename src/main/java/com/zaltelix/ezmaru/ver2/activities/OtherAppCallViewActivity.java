/*
 * Completes a sign-in that another app starts through a link carrying an authinfo query value. The
 * value is encrypted and sent for an auth code, and the returned user data is checked against the
 * server by email. Depending on the check, the flow opens MainViewPagerActivity directly, logs in
 * again, or logs out and then logs in. A successful login runs loginHandler, then
 * onLoginCompleted, then authHandler and a nested authGoV1 request. Each async step either moves
 * to the next or ends the activity, often through a server logout first.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseActivity;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;
import com.zaltelix.ezmaru.ver2.databinding.ActivityOtherAppCallViewBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.AuthUtil;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;
import com.zaltelix.ezmaru.ver2.util.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherAppCallViewActivity extends NSBBaseActivity {
    ActivityOtherAppCallViewBinding binding;
    /**
     * Holds the raw authinfo value from the link, then is replaced by its encrypted form before
     * the first request.
     */
    String sessionId = "";
    private AES256WithSHA256KeyUtil messageCryptoUtil;
    /**
     * Instance used for the auth-code, user lookup, login and logout requests; the later
     * bson-code, authGoV1 and version-update calls go through app.taskManager instead.
     */
    NSBTaskManager taskManager = new NSBTaskManager();
    public static AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Read once in onCreate and sent later with the device version update, after a successful
     * authGoV1.
     */
    private String mVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_other_app_call_view);

        Utils.setStatusBarColor(this, Color.TRANSPARENT, true);

        // Read here because the value is only needed deep inside the async chain, after onCreate
        // has returned.
        mVersionName = DeviceHelper.getAppVersionNumber(this);

        Intent i = getIntent();
        Uri data = i.getData();

        // A launch without link data or without the authinfo parameter leaves sessionId null and
        // ends the activity below.
        sessionId = data != null ? data.getQueryParameter("authinfo") : null;
        if (sessionId == null) {
            RxToast.toast(mContext).call(getString(R.string.oauth_fail_msg));
            finish();
            return;
        }

        try {
            String secretKey = "YOUR_AES_KEY";
            // Any failure in building the key or encrypting the value lands in the catch below,
            // which shows the failure toast and closes the activity before any request is made.
            messageCryptoUtil = new AES256WithSHA256KeyUtil(secretKey);

            sessionId = messageCryptoUtil.encrypt(sessionId);

        } catch (Exception e) {
            NSBLog.Exception(e);
            RxToast.toast(mContext).call(getString(R.string.oauth_fail_msg));
            finish();
            return;
        }

        // Only this request is started from onCreate; every later step is started from inside a
        // response handler, so the order of steps is fixed by nesting.
        taskManager.getAuthCodeTway(mContext, sessionId, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    // DATA holds a JSON document encoded as a string, so it is parsed a second
                    // time; a missing or malformed DATA throws JSONException and ends in the
                    // "(TWAY SESSION OUT)" toast.
                    JSONObject jsonObject = new JSONObject(response.getString("DATA"));

                    // A missing RESULT key is reported as "(TWAY SESSION OUT)", while a RESULT
                    // other than SUCCESS is reported as "(SERVER ERROR2)".
                    if (jsonObject.has("RESULT")) {
                        if (jsonObject.getString("RESULT").equals("SUCCESS")) {
                            if (jsonObject.has("USERINFO")) {
                                JSONObject userInfoJson = new JSONObject(jsonObject.getString("USERINFO"));

                                // A missing sub, empcode or BSONCODE key also throws JSONException
                                // here and takes the "(TWAY SESSION OUT)" path.
                                String email = userInfoJson.getString("sub");
                                String empCpde = userInfoJson.getString("empcode");
                                String bsoncode = jsonObject.getString("BSONCODE");

                                UserInfo userInfo = new UserInfo();

                                userInfo.NUR_DEVICE_TYPE = "A";                //A: 안드로이드. I: IOS
                                userInfo.NUR_DEVICE_NAME = Build.MODEL;
                                userInfo.NUR_DEVICE_ID = DeviceHelper.getDeviceId(mContext);
                                userInfo.NUR_EMAIL = email;
                                userInfo.NUR_CODE = empCpde;


                                // userInfo and email are captured by the inner handler and
                                // completed there, once the server returns the user id.
                                taskManager.userExistForEmail(mContext, userInfo, new JsonHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                        super.onSuccess(statusCode, headers, response);
                                        try {
                                            String sendUserId = response.getString("userId");
                                            // Both fields are set before the empty check, so a
                                            // userId of "abc" gives NUR_USERID "[T]abc", and an
                                            // empty one gives just "[T]".
                                            userInfo.TYPE = "[T]";
                                            userInfo.NUR_USERID = userInfo.TYPE + sendUserId;
                                            // The password field joins the email and the bson code
                                            // with the character of code 15 between them, e.g.
                                            // "a@b" and "X1" give "a@b", that character, then
                                            // "X1".
                                            userInfo.NUR_PWD = email + (char) 15 + bsoncode;

                                            // An empty userId means no matching account, which is
                                            // reported as "(NOT EXSIST USER)" without reading
                                            // RESULT.
                                            if (!"".equals(sendUserId)) {
                                                String result = response.getString("RESULT");

                                                if ("SUCCESS".equals(result)) {
                                                    Intent intent = new Intent(mContext, MainViewPagerActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                } else if ("SESSION_OUT".equals(result)) {
                                                    // The session has lapsed, so the same UserInfo is
                                                    // used for a fresh login whose response goes to
                                                    // loginHandler.
                                                    taskManager.LoginTask(mContext, userInfo, loginHandler);
                                                } else if ("DIFF_USER".equals(result)) {
                                                    // A different user is signed in on this device, so
                                                    // that session is logged out first and the login is
                                                    // retried after a delay.
                                                    userLogoutAndLogin(userInfo);
                                                } else if ("NOT_USER".equals(result)) {
                                                    RxToast.toast(mContext).call(getString(R.string.oauth_fail_msg) + "(" + result + ")");
                                                    finish();
                                                } else {
                                                    RxToast.toast(mContext).call(getString(R.string.oauth_fail_msg) + "(" + result + ")");
                                                    finish();
                                                }
                                            } else {
                                                RxToast.toast(mContext).call(getString(R.string.oauth_fail_msg) + "(NOT EXSIST USER)");
                                                finish();
                                            }
                                        } catch (Exception e) {
                                            // Any exception here, including a missing userId or
                                            // RESULT key, is reported as "(SERVER ERROR1)".
                                            RxToast.toast(mContext).call(getString(R.string.oauth_fail_msg) + "(SERVER ERROR1)");
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                        super.onFailure(statusCode, headers, throwable, errorResponse);
                                        NSBLog.Http(String.valueOf(errorResponse));
                                        // Unlike the other failure paths, this one logs the error
                                        // response and closes without a toast.
                                        finish();
                                    }
                                });

                            } else {
                                RxToast.toast(mContext).call(getString(R.string.oauth_fail_msg) + "(NOT USERINFO)");
                                finish();
                            }
                        } else {
                            RxToast.toast(mContext).call(getString(R.string.oauth_fail_msg) + "(SERVER ERROR2)");
                            finish();
                        }
                    } else {
                        RxToast.toast(mContext).call(getString(R.string.oauth_fail_msg) + "(TWAY SESSION OUT)");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    RxToast.toast(mContext).call(getString(R.string.oauth_fail_msg) + "(TWAY SESSION OUT)");
                    finish();
                }
                // Runs after every branch above, including those that already called finish.
                System.out.println(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                super.onFailure(statusCode, headers, throwable, errorResponse);
                System.out.println(errorResponse);

                // A transport or HTTP failure of the auth-code request gets the same "(SERVER
                // ERROR2)" suffix as a non-SUCCESS RESULT.
                RxToast.toast(mContext).call(getString(R.string.oauth_fail_msg) + "(SERVER ERROR2)");
                finish();
            }
        });
    }

    // Login Handler
    private JsonHttpResponseHandler loginHandler = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // AuthUtil.checkAuth turns the raw login response into a map whose "result" entry
            // picks the branch and whose "resultMsg" entry holds the text shown on FAIL.
            HashMap loginResult = AuthUtil.checkAuth(mContext, response);

            if (loginResult.get("result").equals("SUCCESS")) {
                try {
                    JSONObject userInfo = response.getJSONObject("USER_INFO");
                    // When the response has no NUR_BATCH_TYPE, an empty string is stored so that
                    // no value from an earlier login is left behind.
                    if (userInfo.has("NUR_BATCH_TYPE")) {
                        PreferenceUtil.setPrefString(mContext, "nurBatchType", userInfo.getString("NUR_BATCH_TYPE"));
                    } else {
                        PreferenceUtil.setPrefString(mContext, "nurBatchType", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    finish();
                }

                try {
                    PersistentCookieStore store = new PersistentCookieStore(mContext);
                    List<Cookie> cookies = store.getCookies(); // 쿠키 얻어옴
                    Iterator<Cookie> elements = cookies.iterator();

                    while (elements.hasNext()) {
                        Cookie c = elements.next();
                        // The comparison is case-sensitive, so only a cookie named exactly
                        // JSESSIONID is copied into the response; if several match, the last one
                        // wins.
                        if (c.getName().equals("JSESSIONID")) {
                            String sessionId = c.getValue();
                            response.put("JSESSIONID", sessionId);
                        }
                    }
                    // Receives the login response with JSESSIONID added, which onLoginCompleted
                    // then stores as the user object.
                    onLoginCompleted(response);    //로그인 결과 처리
                } catch (Exception e) {
                    NSBLog.Exception(e);
                    userLogoutAndFinish();
                }
            } else if (loginResult.get("result").equals("FAIL")) {
                // The message comes from checkAuth; the cast assumes it stores a String under
                // resultMsg.
                RxToast.toast(mContext).call((String) loginResult.get("resultMsg"));

                userLogoutAndFinish();
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            NSBLog.Http(String.valueOf(errorResponse));

            userLogoutAndFinish();
        }
    };


    /**
     * Called only from loginHandler after a SUCCESS result; an INVALID_IP result logs out, any
     * other result stores the session and starts the bson-code request.
     */
    public void onLoginCompleted(JSONObject _loginResponse) {
        try {
            //로그인 실패처리
            if (_loginResponse.getString("RESULT").equals("INVALID_IP")) {
                RxToast.toast(mContext).call(NSBStringUtil.getStringResource(mContext, R.string.string_invalid_ip));
                userLogoutAndFinish();
                return;
            } else {
                app.sessionManager.setUserObject(_loginResponse);
                // The bson-code reply is handled by authHandler, which drives the rest of the
                // flow.
                app.taskManager.getBsonCode4ConnectAuthGoV1(mContext, authHandler);
                // Both the saved page index and the in-memory one are reset to 0.
                PreferenceUtil.setPrefInt(mContext, "current_page", 0);
                EZMaruApplication.CURRENT_PAGE = 0;
            }
        } catch (Exception e) {
            // An exception here, such as a missing RESULT key, is only logged, so the activity
            // stays open with no further request.
            NSBLog.Exception(e);
        }
    }

    // Auth Handler
    private JsonHttpResponseHandler authHandler = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);

            NSBLog.Http(response.toString());

            try {
                if (response.getString("RESULT").equals("SUCCESS")) {
                    // VALUEENC2 from this reply is the value passed on to authGoV1.
                    String bsoncode = response.getString("VALUEENC2");

                    app.taskManager.authGoV1(mContext, bsoncode, new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);

                            NSBLog.Http(response.toString());
                            //OBJECTID2 저장이 필요함.
                            try {
                                if (response.getString("RESULT").equals("SUCCESS")) {
                                    // OBJECTID2 is saved only on a SUCCESS result; every failure
                                    // path below resets it and jsessionid_auth to empty strings.
                                    PreferenceUtil.setPrefString(mContext, "OBJECTID2", response.getString("OBJECTID2"));

                                    PersistentCookieStore store = new PersistentCookieStore(mContext);
                                    List<Cookie> cookies = store.getCookies(); // 쿠키 얻어옴
                                    Iterator<Cookie> elements = cookies.iterator();

                                    while (elements.hasNext()) {
                                        Cookie c = elements.next();
                                        // Lowercase here, unlike the JSESSIONID lookup in
                                        // loginHandler; equals is case-sensitive, so each loop
                                        // matches only its own spelling.
                                        if (c.getName().equals("jsessionid")) {
                                            String sessionId = c.getValue();
                                            PreferenceUtil.setPrefString(mContext, "jsessionid_auth", sessionId);
                                        }
                                    }

                                    // The version update is sent without waiting for its reply
                                    // before MainViewPagerActivity opens; only a server error in
                                    // that reply triggers a logout.
                                    app.taskManager.DeviceVersionUpdate(mContext, DeviceHelper.getDeviceId(mContext), mVersionName, String.valueOf(Build.VERSION.RELEASE), deviceVersionUpdateHandler);

                                    Intent intent = new Intent(mContext, MainViewPagerActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    RxToast.toast(mContext).call(NSBStringUtil.getStringResource(mContext, R.string.string_error));

                                    PreferenceUtil.setPrefString(mContext, "jsessionid_auth", "");
                                    PreferenceUtil.setPrefString(mContext, "OBJECTID2", "");
                                    userLogoutAndFinish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                PreferenceUtil.setPrefString(mContext, "jsessionid_auth", "");
                                PreferenceUtil.setPrefString(mContext, "OBJECTID2", "");
                                userLogoutAndFinish();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            NSBLog.Http(String.valueOf(errorResponse));
                            RxToast.toast(mContext).call(NSBStringUtil.getStringResource(mContext, R.string.string_error));
                            PreferenceUtil.setPrefString(mContext, "jsessionid_auth", "");
                            PreferenceUtil.setPrefString(mContext, "OBJECTID2", "");
                            userLogoutAndFinish();
                        }
                    });
                } else {
                    // A RESULT other than SUCCESS from the bson-code request logs out without a
                    // toast.
                    userLogoutAndFinish();
                }
            } catch (Exception e) {
                NSBLog.Exception(e);
                userLogoutAndFinish();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            NSBLog.Http(String.valueOf(errorResponse));

            userLogoutAndFinish();
        }
    };

    /**
     * A successful version update needs no action, so only a server error is handled.
     */
    private NSBAsyncHttpResponseHandler deviceVersionUpdateHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onDataReceiveSuccess(JSONObject json) {

        }

        @Override
        public void onServerErrorDetected(String errorMsg) {
            userLogoutAndFinish();
        }
    };

    /**
     * The activity closes only after the logout request succeeds and app.logout() has run; on a
     * server error the callback does nothing and the activity stays open.
     */
    private void userLogoutAndFinish() {
        taskManager.LogoutTask(mContext, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onDataReceiveSuccess(JSONObject data) {
                app.logout();
                finish();
            }

            @Override
            public void onServerErrorDetected(String errorMsg) {
            }
        });
    }

    /**
     * Used for DIFF_USER: the current session is logged out, then the same UserInfo is sent to
     * LoginTask, whose reply goes to loginHandler.
     */
    private void userLogoutAndLogin(final UserInfo userInfo) {
        taskManager.LogoutTask(mContext, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onDataReceiveSuccess(JSONObject data) {
                app.logout();

                // The Handler is built inside runOnUiThread, so its no-argument constructor binds
                // it to the main thread's looper, where the delayed login then runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Log in again after a short delay once the logout has completed
                        Handler handler = new Handler();
                        // The login is posted 3000 ms after app.logout() has run; if the logout
                        // request fails, no login happens and the activity stays open.
                        handler.postDelayed(() -> {
                            taskManager.LoginTask(mContext, userInfo, loginHandler);
                        }, 3000);
                    }
                });
            }

            @Override
            public void onServerErrorDetected(String errorMsg) {
            }
        });
    }
}
