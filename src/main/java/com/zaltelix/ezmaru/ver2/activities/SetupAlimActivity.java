/*
 * Shows a bundled HTML page in a WebView for editing notification options kept in shared
 * preferences, and links it to Java through an object named "android". The page calls requestData
 * to flip a switch or ask for the current values, goToPage to open the quiet-hours screen, and
 * closePage to leave. Current values reach the page through its callbackData function. setAlimData
 * sends them both on a "get-setting" request and on every onResume. setAlimData and requestData
 * share the same four preference keys: one reads them and the other writes them.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBBaseActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySetupAlimBinding;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SetupAlimActivity extends NSBBaseActivity {

    ActivitySetupAlimBinding binding;

    private Context mContext;
    private String deviceId = "";
    private String currentVerion = "";

    /**
     * Gathers the four switch states and a quiet-hours sentence from preferences and hands them to
     * the page as {"mode":mode,"RESULT":"SUCCESS","SETTING":{...}}. The mode is echoed so the page
     * can tell which request is being answered.
     */
    private void setAlimData(String mode) {
        // setAlimData is called from onResume and also from a bridge method, which runs off the
        // main thread. Posting to the WebView puts the loadUrl call on the UI thread in either
        // case.
        binding.webview.post(new Runnable() {
            @Override
            public void run() {

                String startAlarmTime = PreferenceUtil.getPrefString(getApplicationContext(), "alarm_start_time", "");
                String endAlarmTime = PreferenceUtil.getPrefString(getApplicationContext(), "alarm_end_time", "");
                String rejectTime = "";
                // The sentence is built only when quiet hours are on and both times are stored.
                // For example, start "22:00" and end "07:00" give "22:00부터 ~ 07:00까지 알림을 받지 않음.".
                // Otherwise reject_time_str stays empty.
                if(PreferenceUtil.getPrefBoolean(mContext, "SETTING_ALARM_REJECT", false)) {
                    if (!"".equals(startAlarmTime) && !"".equals(endAlarmTime)) {
                        rejectTime = startAlarmTime+"부터 ~ "+endAlarmTime+"까지 알림을 받지 않음.";
                    }
                }

                JSONObject sendJson = new JSONObject();
                try {

                    JSONObject settingJson = new JSONObject();

                    // Defaults apply to keys that were never written: push, popup display and
                    // preview count as on, and quiet hours as off, matching the read above.
                    settingJson.put("push", PreferenceUtil.getPrefBoolean(mContext, "SETTING_PUSH", true));
                    settingJson.put("display", PreferenceUtil.getPrefBoolean(mContext, "SETTING_POPUP_PUSH", true));
                    settingJson.put("preview", PreferenceUtil.getPrefBoolean(mContext, "SETTING_PREVIEW", true));
                    settingJson.put("settime", PreferenceUtil.getPrefBoolean(mContext, "SETTING_ALARM_REJECT", false));
                    settingJson.put("reject_time_str", rejectTime);

                    sendJson.put("mode", mode);
                    sendJson.put("RESULT", "SUCCESS");
                    sendJson.put("SETTING", settingJson);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The JSON text is placed inside single quotes, so callbackData receives one
                // string argument that the page must parse itself.
                binding.webview.loadUrl("javascript:callbackData('" + sendJson.toString() + "');");
            }
        });
    }

    @Override
    protected void onResume() {
        // Resending on each resume lets the page pick up quiet-hours times changed in
        // SettingAlarmActivity, which goToPage opens, once the user comes back.
        String mode = "get-setting";
        setAlimData(mode);

        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_setup_alim);

        setSupportActionBar(binding.toolbar.toolbar);

        // 버튼 및 타이틀 설정
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        this.setTitle(R.string.string_setting_a_header_alarmsetting);


        mContext = this;
        currentVerion = DeviceHelper.getAppVersionNumber(SetupAlimActivity.this);

        // 고유기기아이디 받기
        deviceId = DeviceHelper.getDeviceId(mContext.getApplicationContext());

        WebSettings webSet = binding.webview.getSettings();
        webSet.setJavaScriptEnabled(true);
        webSet.setBuiltInZoomControls(true);
        webSet.setSupportZoom(true);
        webSet.setDisplayZoomControls(false);

        webSet.setAllowContentAccess(true);
        webSet.setAllowUniversalAccessFromFileURLs(false);
        webSet.setAllowFileAccessFromFileURLs(false);

        webSet.setSupportMultipleWindows(false);
        webSet.setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webview.addJavascriptInterface(new SetupAlimActivity.WebAppInterface(mContext), "android"); //자바스크립트에서 함수 호출하기 위해서는 start
        binding.webview.setWebChromeClient(new WebChromeClient() {

            // Replaces the page's alert() with a native dialog. Returning true tells the WebView
            // the app handles it. Because the dialog cannot be cancelled, OK with result.confirm()
            // is the only way to release the waiting script.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(SetupAlimActivity.this).setTitle("").setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        }).setCancelable(false).create().show();
                return true;
            }

            // Shows confirm() natively. OK resolves it true and Cancel resolves it false.
            // Dismissing by back or by touching outside also calls cancel, so the script is never
            // left waiting.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(SetupAlimActivity.this).setTitle("").setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.cancel();
                                    }
                                })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                result.cancel();
                            }
                        }).setCancelable(true).create().show();
                return true;
            }

        });

        // Loaded last, after the bridge and clients are in place, because an interface added with
        // addJavascriptInterface only becomes visible to pages loaded afterwards.
        binding.webview.loadUrl("file:///android_asset/html/setupAlim.html");
    }

    /**
     * Holds the methods the page calls. WebView invokes them on its own background thread, not the
     * main thread.
     */
    public class WebAppInterface {

        Context context;

        /** Instantiate the interface and set the context */
        public WebAppInterface(Context c) {
            context = c;
        }

        /**
         * Takes a JSON string such as {"mode":"push","paramData":{"checked":false}}, which stores
         * false under SETTING_PUSH. A missing or malformed field throws JSONException, which is
         * only logged. Modes other than the five handled here are ignored.
         */
        @JavascriptInterface
        public void requestData(String paramData) {
            try {

                JSONObject paramJson = new JSONObject(paramData);

                String mode = paramJson.getString("mode");

                // Switch changes are saved without any reply to the page. The page learns stored
                // values only from a later get-setting request or onResume.
                if("push".equals(mode) || "display".equals(mode) || "preview".equals(mode) || "settime".equals(mode)) {

                    JSONObject actionParamData = paramJson.getJSONObject("paramData");

                    Boolean swiChecked = actionParamData.getBoolean("checked");

                    if("push".equals(mode)) {
                        PreferenceUtil.setPrefBoolean(mContext, "SETTING_PUSH", swiChecked);
                    } else if ("display".equals(mode)) {
                        PreferenceUtil.setPrefBoolean(mContext, "SETTING_POPUP_PUSH", swiChecked);
                    } else if ("preview".equals(mode)) {
                        PreferenceUtil.setPrefBoolean(mContext, "SETTING_PREVIEW", swiChecked);
                    } else if ("settime".equals(mode)) {
                        PreferenceUtil.setPrefBoolean(mContext, "SETTING_ALARM_REJECT", swiChecked);
                    }

                } else if("get-setting".equals(mode)) {

                    setAlimData(mode);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goToPage(String paramData) {

            // Only the "settime" value opens a screen; any other argument does nothing.
            if("settime".equals(paramData)) {
                Intent intent;
                intent = new Intent(mContext, SettingAlarmActivity.class);
                startActivity(intent);
            }

        }

        @JavascriptInterface
        public void closePage() {
            try {
                // Lets the page close the activity; any exception is only logged.
                SetupAlimActivity.this.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

}
