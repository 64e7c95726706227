/*
 * Shows a bundled friends page in a WebView and answers its requests through a Java object named
 * "android". Through requestData the page can upload the device contact list in encrypted form
 * ("buddy-refresh"), switch automatic syncing ("buddy-auto"), or read the stored sync flag and
 * last sync date ("get-sync-date"). closePage ends the activity. Server work goes through
 * app.taskManager, whose handlers post results back to the page as callbackData or callbackError
 * calls. The first two modes write the preferences user_sync_date and user_sync, and the third
 * reads them. Links the page follows are routed by WebViewClientClass instead of loading in the
 * WebView.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.ContactItem;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySetupBuddyBinding;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;
import com.zaltelix.ezmaru.ver2.util.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SetupBuddyActivity extends NSBBaseActivity {

    ActivitySetupBuddyBinding binding;

    private Context mContext;
    private EZMaruApplication app;

    String deviceId = "";
    String paramData = "";

    /**
     * Built once in onCreate and used only by buddy-refresh. If its constructor throws, the error
     * is just logged and the field stays null. A later encrypt call then fails inside
     * requestData's catch, and the page gets no callback.
     */
    private AES256WithSHA256KeyUtil cryptoUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_setup_buddy);

        setSupportActionBar(binding.toolbar.toolbar);

        // 버튼 및 타이틀 설정
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        this.setTitle(R.string.string_main_friend);

        mContext = this;
        app = EZMaruApplication.getInstance();

        // 고유기기아이디 받기
        deviceId = DeviceHelper.getDeviceId(mContext.getApplicationContext());

        try {
            cryptoUtil = new AES256WithSHA256KeyUtil("YOUR_AES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }

        WebSettings webSet = binding.webview.getSettings();
        webSet.setJavaScriptEnabled(true);
        webSet.setBuiltInZoomControls(true);
        webSet.setSupportZoom(true);
        webSet.setDisplayZoomControls(false);

        webSet.setAllowContentAccess(true);
        webSet.setAllowUniversalAccessFromFileURLs(false);
        webSet.setAllowFileAccessFromFileURLs(false);

        webSet.setSupportMultipleWindows(true);
        webSet.setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webview.addJavascriptInterface(new SetupBuddyActivity.WebAppInterface(mContext), "android"); //자바스크립트에서 함수 호출하기 위해서는 start
        // Installed before the first load so that every navigation from the page goes through
        // shouldOverrideUrlLoading.
        binding.webview.setWebViewClient(new SetupBuddyActivity.WebViewClientClass());
        binding.webview.setWebChromeClient(new WebChromeClient() {

            // Native replacement for alert(). It is not cancellable, so OK with its
            // result.confirm() is the only way to let the script continue.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(SetupBuddyActivity.this).setTitle("").setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        }).setCancelable(false).create().show();
                return true;
            }

            // Native confirm(): OK gives true, and Cancel or dismissal gives false, so every path
            // resolves the waiting JsResult.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(SetupBuddyActivity.this).setTitle("").setMessage(message)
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

        // Loaded after the bridge is added, since the interface only appears in pages loaded
        // afterwards.
        binding.webview.loadUrl("file:///android_asset/html/setupBuddy.html");
    }

    /**
     * Returns true for every URL, so the WebView never navigates on its own. tel: links open the
     * dialer, bundled asset pages are loaded explicitly into this WebView, and everything else
     * goes to whichever app handles ACTION_VIEW.
     */
    private class WebViewClientClass extends WebViewClient {
        // 새로운 url이 로드될때 처리 새로운 url을 webview에 로드할지의 처리
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            } else if (url.startsWith("file:///android_asset/")) {
                view.loadUrl(url);
            } else {
                // When no installed app can open a URL, ActivityNotFoundException is only logged
                // and the page stays where it is.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }
    }

    /**
     * Holds the methods the page calls as window.android. WebView runs them on a background
     * thread, so each reply is posted back to the WebView before loadUrl.
     */
    public class WebAppInterface {

        Context context;

        /** Instantiate the interface and set the context */
        public WebAppInterface(Context c) {
            context = c;
        }

        /**
         * Expects JSON with a "mode" field. A missing field or bad JSON throws and is only logged,
         * and unknown modes do nothing. Each reply carries the same mode so the page can match it
         * to its request.
         */
        @JavascriptInterface
        public void requestData(String paramData) {
            try {

                JSONObject paramJson = new JSONObject(paramData);

                String mode = paramJson.getString("mode");

                if("buddy-refresh".equals(mode)) {
                    // Reads the device contacts for the signed-in user, serializes them into one
                    // string and encrypts it. sendBuddyList is given only the encrypted string,
                    // not the list or the plain text.
                    String userId = app.sessionManager.getUserId();
                    ArrayList<ContactItem> upContacts = Utils.getContactList(mContext, userId);
                    String plainRequestString = Utils.getContactString(upContacts);
                    String encryptRequestString = cryptoUtil.encrypt(plainRequestString);

                    app.taskManager.sendBuddyList(mContext, encryptRequestString, new NSBAsyncHttpResponseHandler() {

                        // Reports the server's error code as {"mode":mode,"RESULT":Code} through
                        // callbackError; no preference changes on this path.
                        @Override
                        public void onServerErrorDetected(final String Code) {
                            binding.webview.post(new Runnable() {
                                @Override
                                public void run() {

                                    JSONObject resultJson = new JSONObject();

                                    try {
                                        resultJson.put("mode", mode);
                                        resultJson.put("RESULT", Code);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // JSONObject.quote turns the JSON text into an escaped,
                                    // double-quoted JavaScript string, e.g. {"a":1} becomes
                                    // "{\"a\":1}", so inner quotes cannot end the argument early.
                                    binding.webview.loadUrl("javascript:callbackError("+JSONObject.quote(resultJson.toString())+");");
                                }
                            });
                        }

                        @Override
                        public void onDataReceiveSuccess(JSONObject data) {
                            binding.webview.post(new Runnable() {
                                @Override
                                public void run() {

                                    JSONObject resultJson = data;

                                    try {

                                        String successDateInfoString = NSBStringUtil.getTodayString();
                                        PreferenceUtil.setPrefString(mContext, "user_sync_date", successDateInfoString);

                                        String dateFormateString1 = NSBStringUtil.makeDateFormatString(mContext, successDateInfoString);

                                        resultJson.put("UPDATE", dateFormateString1);
                                        resultJson.put("mode", mode);

                                        binding.webview.loadUrl("javascript:callbackData("+JSONObject.quote(resultJson.toString())+");");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });

                } else if("buddy-auto".equals(mode)) {

                    // The new flag comes from the page. A request without "userSync" throws here,
                    // and nothing is sent to the server.
                    final String refUserSync = paramJson.getString("userSync");

                    app.taskManager.setBuddySyncYn(mContext, refUserSync, new NSBAsyncHttpResponseHandler() {

                        @Override
                        public void onServerErrorDetected(final String Code) {
                            binding.webview.post(new Runnable() {
                                @Override
                                public void run() {

                                    JSONObject resultJson = new JSONObject();

                                    try {
                                        resultJson.put("mode", mode);
                                        resultJson.put("RESULT", Code);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    binding.webview.loadUrl("javascript:callbackError("+JSONObject.quote(resultJson.toString())+");");
                                }
                            });
                        }

                        @Override
                        public void onDataReceiveSuccess(final JSONObject data) {

                            // The flag is saved only after the server accepts it, and before the
                            // reply is posted, so a later get-sync-date already sees it. On a
                            // server error the stored value stays as it was.
                            PreferenceUtil.setPrefString(mContext, "user_sync", refUserSync);

                            binding.webview.post(new Runnable() {
                                @Override
                                public void run() {

                                    JSONObject resultJson = data;

                                    try {
                                        resultJson.put("mode", mode);
                                        // sync_yn echoes the value that was just stored.
                                        resultJson.put("sync_yn", refUserSync);

                                        binding.webview.loadUrl("javascript:callbackData("+JSONObject.quote(resultJson.toString())+");");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });

                } else if("get-sync-date".equals(mode)) {
                    // Answers from preferences alone, without a server call; both values default
                    // to an empty string.
                    String userSync = PreferenceUtil.getPrefString(mContext, "user_sync", "");

                    String dateInfo = PreferenceUtil.getPrefString(mContext, "user_sync_date", "");

                    String dateFormateString = "";
                    // A stored date shorter than 12 characters, including the empty default, is
                    // sent unchanged. Only longer values are passed to makeDateFormatString.
                    if("".equals(dateInfo) || dateInfo.length() < 12) {
                        // 그대로 내보낸다.
                        dateFormateString = dateInfo;
                    } else {
                        dateFormateString = NSBStringUtil.makeDateFormatString(mContext, dateInfo);
                    }

                    final JSONObject resultJson = new JSONObject();

                    try {
                        resultJson.put("user_sync", userSync);
                        resultJson.put("user_sync_date", dateFormateString);
                        resultJson.put("mode", mode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The object is built on the bridge thread, and only the loadUrl call is
                    // posted. This reply is wrapped in single quotes instead of JSONObject.quote,
                    // and the page receives the JSON text as one string either way.
                    binding.webview.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.webview.loadUrl("javascript:callbackData('"+resultJson.toString()+"');");
                        }
                    });

                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void closePage() {
            try {
                // Lets the page end the activity; any exception is only logged.
                SetupBuddyActivity.this.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

}
