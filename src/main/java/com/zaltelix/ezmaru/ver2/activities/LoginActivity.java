/*
 * Runs the sign-in screen. On create it restores the remembered ID and decrypted password when the
 * save box is checked. A login tap validates both fields, encrypts the password and sends a
 * UserInfo through the application's task manager with loginHandler. loginHandler checks the reply
 * with AuthUtil, copies a JSESSIONID cookie value into it and hands it to onLoginCompleted. That
 * method rejects INVALID_IP replies and expired accounts, stores or clears saved credentials and
 * fills the session. It then opens MainViewPagerActivity directly, or, when USE_AUTH_GO_V1 is "Y",
 * only after both verification steps in authHandler report SUCCESS.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.ForgotPasswordDialogFragment;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.databinding.ActivityAuthBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.LightProgressDialog;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.AuthUtil;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;
import com.zaltelix.ezmaru.ver2.util.Utils;

import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the login, forgot-password and security buttons, and
 * onClick tells them apart by view id.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener{

    ActivityAuthBinding binding;

    private EZMaruApplication app;
    private Context mContext;
    /**
     * Created once in onCreate and reused; shown when a login request goes out and dismissed in
     * every loginHandler callback.
     */
    private AlertDialog progressDialog;

    /**
     * Encrypts the password before it is sent or saved and decrypts the saved copy; if its
     * constructor throws in onCreate it stays null, and each later encrypt or decrypt call ends in
     * that call's catch block.
     */
    private AES256WithSHA256KeyUtil pwdCryptoUtil;
    /**
     * App version string, reported to the server by DeviceVersionUpdate after verification
     * succeeds.
     */
    private String mVersionName;

    private JsonHttpResponseHandler loginHandler = new JsonHttpResponseHandler(){
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // Dismissing first closes the dialog whatever the outcome of the checks below.
            progressDialog.dismiss();
            // AuthUtil reduces the reply to a map whose "result" entry picks the branch; a value
            // other than SUCCESS or FAIL neither shows a message nor moves on.
            HashMap map = AuthUtil.checkAuth(mContext, response);
            if(map.get("result").equals("SUCCESS")){

                try{
                    // Cookies saved by the HTTP client are read back here, and the JSESSIONID
                    // value is added to the reply itself, so it reaches onLoginCompleted and the
                    // session manager along with the user data.
                    PersistentCookieStore cookieStore = new PersistentCookieStore(mContext);
                    List<Cookie> cookies = cookieStore.getCookies();
                    for(Cookie cookie : cookies){
                        if(cookie.getName().equals("JSESSIONID")){
                            response.put("JSESSIONID", cookie.getValue());
                        }
                    }

                    onLoginCompleted(response);
                }catch(Exception e){
                    NSBLog.Exception(e);
                }

            }else if(map.get("result").equals("FAIL")){
                // On FAIL the server's own message from the "resultMsg" entry is shown, and the
                // user stays on this screen.
                RxToast.toast(mContext)
                        .call((String) map.get("resultMsg"));
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            progressDialog.dismiss();
            // Both failure overloads behave the same: this one receives a JSON error body, the
            // next one a plain-text body, and each shows the generic error string.
            RxToast.toast(mContext)
                    .call(NSBStringUtil.getStringResource(mContext, R.string.string_error));
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            progressDialog.dismiss();
            RxToast.toast(mContext)
                    .call(NSBStringUtil.getStringResource(mContext, R.string.string_error));
        }
    };

    /**
     * Both callbacks are empty, so the outcome of the device version report never affects
     * navigation.
     */
    private NSBAsyncHttpResponseHandler deviceVersionUpdateHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onDataReceiveSuccess(JSONObject jsonObject) {

        }

        @Override
        public void onServerErrorDetected(String error_message_key) {

        }
    };

    /**
     * First step of the extra verification: on SUCCESS the VALUEENC2 value from this reply becomes
     * the input to authGoV1, whose nested handler decides whether the main screen opens.
     */
    private JsonHttpResponseHandler authHandler = new JsonHttpResponseHandler(){
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            NSBLog.Http(response.toString());
            try{
                if(response.getString("RESULT").equals("SUCCESS"))
                {
                    String valueEnc2 = response.getString("VALUEENC2");

                    // Second step; only when this reply also reports SUCCESS are OBJECTID2 and the
                    // session cookie stored and the main screen opened.
                    app.taskManager.authGoV1(mContext, valueEnc2, new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);
                            NSBLog.Http(response.toString());
                            try{
                                if(response.getString("RESULT").equals("SUCCESS")){
                                    //objectid2 저장
                                    PreferenceUtil.setPrefString(mContext, "OBJECTID2", response.getString("OBJECTID2"));

                                    // The lowercase jsessionid cookie, if present, is kept under
                                    // "jsessionid_auth" for later use.
                                    PersistentCookieStore cookieStore = new PersistentCookieStore(mContext);
                                    List<Cookie> cookies = cookieStore.getCookies();
                                    for(Cookie cookie : cookies){
                                        if(cookie.getName().equals("jsessionid")){
                                            String jsessionId = cookie.getValue();
                                            PreferenceUtil.setPrefString(mContext, "jsessionid_auth", jsessionId);
                                        }
                                    }
                                    // The device ID, app version and OS release are sent without
                                    // waiting for a reply, and navigation continues right away.
                                    app.taskManager.DeviceVersionUpdate(mContext, DeviceHelper.getDeviceId(mContext),
                                            mVersionName, String.valueOf(Build.VERSION.RELEASE), deviceVersionUpdateHandler);

                                    Intent i = new Intent(mContext, MainViewPagerActivity.class);
                                    startActivity(i);
                                    // Finishing removes the login screen from the back stack, so
                                    // Back from the main screen does not return here.
                                    finish();
                                }
                                else{
                                    String result = NSBStringUtil.getStringResource(mContext, R.string.string_error);
                                    RxToast.toast(mContext)
                                            .call(result);

                                    // A non-SUCCESS second step clears both verification values
                                    // and logs the application out, leaving the user on this
                                    // screen.
                                    PreferenceUtil.setPrefString(mContext, "jsessionid_auth", "");
                                    PreferenceUtil.setPrefString(mContext, "OBJECTID2", "");
                                    app.logout();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            NSBLog.Http(String.valueOf(errorResponse));

                            String message = NSBStringUtil.getStringResource(mContext, R.string.string_error);
                            RxToast.toast(mContext)
                                    .call(message);

                            // An HTTP failure on the second step gets the same clearing and logout
                            // as a non-SUCCESS reply.
                            PreferenceUtil.setPrefString(mContext, "jsessionid_auth", "");
                            PreferenceUtil.setPrefString(mContext, "OBJECTID2", "");
                            app.logout();
                        }
                    });

                }
                else{
                    // A non-SUCCESS first step only shows the error; unlike the second step it
                    // neither clears stored values nor logs out.
                    RxToast.toast(mContext)
                            .call(NSBStringUtil.getStringResource(mContext, R.string.string_error));
                }
            }catch(Exception e){
                NSBLog.Exception(e);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            // An HTTP failure on the first step clears the stored verification values but shows no
            // message.
            PreferenceUtil.setPrefString(mContext, "jsessionid_auth", "");
            PreferenceUtil.setPrefString(mContext, "OBJECTID2", "");
            NSBLog.Http(String.valueOf(errorResponse));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth);
        // The status bar is made transparent over this layout.
        Utils.setStatusBarColor(this, Color.TRANSPARENT, true);

        app = EZMaruApplication.getInstance();
        mContext = this;

        String loading = NSBStringUtil.getStringResource(this, R.string.string_login_a_logining);
        progressDialog = LightProgressDialog.create(this, loading);

        binding.btnLogin.setOnClickListener(this);
        binding.btnForgotpassword.setOnClickListener(this);

        // Read once here and later reused by the device version report.
        mVersionName = DeviceHelper.getAppVersionNumber(LoginActivity.this);

        binding.ckbLoginSave.setChecked(PreferenceUtil.getPrefBoolean(mContext, "login_save", false));
        // The checkbox state is written to preferences on every change, not only after a
        // successful login.
        binding.ckbLoginSave.setOnCheckedChangeListener((buttonView, isChecked) -> PreferenceUtil.setPrefBoolean(mContext, "login_save", isChecked));

        try {
            pwdCryptoUtil = new AES256WithSHA256KeyUtil("PLACEHOLDER_PWD_CRYPTO_KEY");
        } catch (Exception e) {
            NSBLog.Exception(e);
        }

        // Saved credentials are restored only while the remember option is on; onLoginCompleted
        // clears them when it is off.
        if(binding.ckbLoginSave.isChecked())
        {
            binding.etId.setText(PreferenceUtil.getPrefString(mContext, "login_id", ""));
            // The password is saved encrypted; an empty or unreadable value leaves the field empty.
            try {
                binding.etPassword.setText(pwdCryptoUtil.decrypt(PreferenceUtil.getPrefString(mContext, "login_pwd", "")));
            } catch (Exception e) {
                NSBLog.Exception(e);
            }
        }

        binding.btnSecurity.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the login screen comes to the front, the application's MQTT and socket
        // services are stopped.
        app.stopMqttService();
        app.stopSocketService();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == R.id.btn_login){
            // Checks run in order and stop at the first failure: empty trimmed ID, empty password
            // (spaces count as input), then untrimmed lengths over 50. For example, a 49-character
            // ID with two trailing spaces has length 51 and is rejected, although the trimmed ID
            // sent would be 49 characters.
            if(binding.etId.getEditableText().toString().trim().isEmpty()){
                String result = NSBStringUtil.getStringResource(mContext,  R.string.string_login_a_warning_inputaccount);
                RxToast.toast(mContext)
                        .call(result);
                return;
            }
            else if(binding.etPassword.getEditableText().toString().isEmpty()){
                String result = NSBStringUtil.getStringResource(mContext,  R.string.string_login_a_warning_inputpwd);
                RxToast.toast(mContext)
                        .call(result);
                return;
            }
            else if(binding.etId.getEditableText().toString().length() > 50){
                String result = NSBStringUtil.getStringResource(mContext,  R.string.string_login_a_warning_inputaccountlength);
                RxToast.toast(mContext)
                        .call(result);
                return;
            }
            else if(binding.etPassword.getEditableText().toString().length() > 50){
                String result = NSBStringUtil.getStringResource(mContext,  R.string.string_login_a_warning_inputpwdlength);
                RxToast.toast(mContext)
                        .call(result);
                return;
            }

            // The user can dismiss the progress dialog with Back while the request is in flight.
            progressDialog.setCancelable(true);

            progressDialog.show();

            UserInfo userInfo = new UserInfo();
            userInfo.NUR_USERID = binding.etId.getEditableText().toString().trim();
            try {
                // If encryption throws, NUR_PWD is left unassigned here and the request is still
                // sent.
                userInfo.NUR_PWD = pwdCryptoUtil.encrypt(binding.etPassword.getEditableText().toString()).trim();
            } catch (Exception e) {
                NSBLog.Exception(e);
            }
            userInfo.NUR_DEVICE_TYPE = "A";
            userInfo.NUR_DEVICE_NAME = Build.MODEL;
            userInfo.NUR_DEVICE_ID = DeviceHelper.getDeviceId(mContext);

            // The request runs asynchronously, and its outcome arrives in loginHandler.
            app.taskManager.LoginTask(mContext, userInfo, loginHandler);
            progressDialog.show();

        }else if(id == R.id.btn_forgotpassword){
            ForgotPasswordDialogFragment dialog = new ForgotPasswordDialogFragment();
            dialog.show(getSupportFragmentManager(), "forgotPasswordDialogFragment");
        }
        else if(id == R.id.btn_security){
            // The security page address is the R.string.url base with a fixed path appended,
            // opened by whatever app handles ACTION_VIEW.
            String url = NSBStringUtil.getStringResource(mContext, R.string.url) + "/mobile/security.html";
            Uri webpage = Uri.parse(url);

            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        }
    }

    public void onLoginCompleted(JSONObject jsonObject) {
        try {
            String result = jsonObject.getString("RESULT");
            // INVALID_IP is checked before USER_INFO is read, so that reply needs no user data.
            if(result.equals("INVALID_IP")){
                String message = NSBStringUtil.getStringResource(mContext, R.string.string_invalid_ip);
                RxToast.toast(mContext)
                        .call(message);
                return;
            }

            JSONObject user = jsonObject.getJSONObject("USER_INFO");
            // Both values are parsed to longs and compared as numbers, so they must share the same
            // digit layout; an end value equal to today still passes, because only a strictly
            // smaller value counts as expired.
            long useEndDate = Long.valueOf(user.getString("NGP_USE_ENDDATE"));
            long today = Long.valueOf(NSBStringUtil.getTodayString());

            if(useEndDate < today){
                String msg = NSBStringUtil.getStringResource(mContext, R.string.string_login_a_warning_accuntexpired);
                RxToast.toast(mContext).call(msg);
                return;
            }

            // Credentials are saved only after the IP and expiry checks pass, so a rejected login
            // never overwrites them.
            if(binding.ckbLoginSave.isChecked()){
                PreferenceUtil.setPrefString(mContext, "login_id", binding.etId.getEditableText().toString().trim());
                PreferenceUtil.setPrefString(mContext, "login_pwd", pwdCryptoUtil.encrypt(binding.etPassword.getEditableText().toString()).trim());
            }else{
                PreferenceUtil.setPrefString(mContext, "login_id", "");
                PreferenceUtil.setPrefString(mContext, "login_pwd", "");
            }

            // PERMISSION is required: if it is missing, getJSONObject throws, and the catch below
            // ends the method before the session is set or any screen opens.
            JSONObject permission = jsonObject.getJSONObject("PERMISSION");

            // DOMAIN is optional, and the group-ware URL is updated only when the server sends
            // one.
            if (permission.has("DOMAIN")) {
                String gw_mobile = permission.getJSONObject("DOMAIN").getString("GW_MOBILE");
                PermissionUtil.setGroupWareUrl(mContext, gw_mobile);
            }

            // 비밀번호 암호화 저장
            try {
                // This encrypted copy is stored whatever the remember option says, unlike
                // login_pwd above.
                PreferenceUtil.setPrefString(mContext, "save_pwd_enc", pwdCryptoUtil.encrypt(binding.etPassword.getEditableText().toString()).trim());
            } catch (Exception e) {
                NSBLog.Exception(e);
            }

            // Session 관리
            app.sessionManager.setUserObject(jsonObject);

            // The main screen's page index is reset both in preferences and in the static field,
            // so it opens on the first page.
            PreferenceUtil.setPrefInt(mContext, "current_page", 0);
            EZMaruApplication.CURRENT_PAGE = 0;

            // With the flag absent or not "Y", the main screen opens at once; with "Y",
            // authHandler drives the verification, and only its nested success path opens the main
            // screen.
            if(user.has("USE_AUTH_GO_V1")){
                if(user.getString("USE_AUTH_GO_V1").equals("Y")){
                    //본인인증부터 하자!!
                    app.taskManager.getBsonCode4ConnectAuthGoV1(mContext, authHandler);
                }
                else{
                    Intent i = new Intent(mContext, MainViewPagerActivity.class);
                    startActivity(i);
                    finish();
                }

            }
            else {
                Intent i = new Intent(mContext, MainViewPagerActivity.class);
                startActivity(i);
                finish();
            }
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
    }
}
