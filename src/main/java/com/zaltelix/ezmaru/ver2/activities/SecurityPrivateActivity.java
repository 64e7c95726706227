/*
 * Shows a security and privacy screen as a bundled HTML page inside a WebView and links that page
 * to native account actions. When the page finishes loading, an init message with the userout page
 * URL is pushed into the page's JavaScript callbackData function. The page calls back through
 * WebAppInterface, registered as window.android, to run the leaveBtalk or logout requests, open
 * the password change screen, or close. Results of asynchronous server calls are posted onto the
 * WebView and delivered through the same callbackData function. WebViewClientClass filters link
 * navigation so only bundled assets and pages from the configured origin stay in the WebView.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySecurityPrivateBinding;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SecurityPrivateActivity extends NSBBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_security_private);
        setSupportActionBar(binding.toolbar.toolbar);

        // Must come after setSupportActionBar; before that call getSupportActionBar returns null
        // and these calls would throw.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle(R.string.string_security_private);

        // The WebView client and the JavaScript bridge, both created below and invoked later, read
        // mContext and app from these fields.
        mContext = SecurityPrivateActivity.this;
        app = EZMaruApplication.getInstance();

        deviceId = DeviceHelper.getDeviceId(mContext.getApplicationContext());
        try {
            // If construction throws, the exception is only logged and cryptoUtil stays null; the
            // screen still loads.
            cryptoUtil = new AES256WithSHA256KeyUtil("<AES256_KEY_PLACEHOLDER>");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // webview 설정
        WebSettings webSettings = binding.webview.getSettings();
        // JavaScript is required, because both the page's callbackData function and its calls into
        // the android bridge depend on it.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        // Content provider URLs may be loaded, but scripts on file URLs are barred from reading
        // other file or cross-origin content.
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);

        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Registered under the name android, so page scripts call window.android.requestData(...),
        // closePage(), goToPage(...) and logoutApp(); only methods marked with JavascriptInterface
        // are reachable.
        binding.webview.addJavascriptInterface(new WebAppInterface(mContext), "android");
        binding.webview.setWebViewClient(new WebViewClientClass());

        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true below keeps the page's alert blocked until result.confirm is
                // called; the dialog is non-cancelable, so OK is the only way out and confirm
                // always runs.
                new AlertDialog.Builder(SecurityPrivateActivity.this)
                        .setTitle("")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                }).setCancelable(false).create().show();

                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Cancelable, so the back key can also end the dialog; the cancel listener maps
                // that to result.cancel, making the page's confirm() return false just as the
                // Cancel button does.
                new AlertDialog.Builder(SecurityPrivateActivity.this)
                        .setTitle("")
                        .setMessage(message)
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
                                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                result.cancel();
                            }
                        }).setCancelable(true).create().show();

                return true;
            }
        });




        // Loaded last so the client and the bridge above are already in place when onPageFinished
        // fires.
        binding.webview.loadUrl("file:///android_asset/html/securityPrivate.html");

    }


    /**
     * Hooks page lifecycle and navigation for the settings page; onPageStarted does nothing.
     */
    private class WebViewClientClass extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // =================================
            // 페이지 로딩 완료
            // =================================
            // 페이지 로딩 완료 후 동작하도록 webview에 post로 실행함
            binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject initCallData = new JSONObject();
                    try {
                        // curDate is the current epoch time in milliseconds, appended as the ver
                        // query value so each load produces a different userout URL.
                        String curDate = Long.valueOf(System.currentTimeMillis()).toString();

                        initCallData.put("mode", "init");
                        initCallData.put("userout_url", mContext.getResources().getString(R.string.origin_url) + "/resources/agreement/userout.html?ver=" + curDate);
                        initCallData.put("RESULT", "SUCCESS");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The JSON goes inside a single-quoted JavaScript string passed to the page's
                    // callbackData; if a put failed, any keys added before the failure are still
                    // sent.
                    binding.webview.loadUrl("javascript:callbackData('" + initCallData.toString() + "');");
                }
            });
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // request를 보내기 전에 URL에 대한 조작을 할 수 있게 하는 콜백함수
            // "tel:"로 시작하는 URL은 전화 다이얼 화면을 띄우고, 앱 내부 페이지 및 서버 페이지는 webview에서 로드하며
            // 그 외의 URL은 외부 브라우저로 엶

            if (url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            } else if (isAppPage(url)) {
                view.loadUrl(url);
            } else {
                try {
                    // Failures such as no app handling the URL are caught and logged, and the
                    // current page stays in place.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Always true, so the WebView never navigates on its own; an allowed page loads only
            // through the explicit view.loadUrl above.
            return true;
        }

        private boolean isAppPage(String url) {
            Uri target = Uri.parse(url);
            String scheme = target.getScheme();
            if ("file".equalsIgnoreCase(scheme)) {
                String path = target.getPath();
                return path != null && path.startsWith("/android_asset/") && !path.contains("..");
            }
            Uri origin = Uri.parse(mContext.getResources().getString(R.string.origin_url));
            return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(scheme)
                    && origin.getAuthority() != null && origin.getAuthority().equalsIgnoreCase(target.getAuthority());
        }
    }


    /**
     * These methods run when page JavaScript calls them, on a WebView background thread rather
     * than the main thread, which is why replies to the page go through binding.webview.post.
     */
    public class WebAppInterface {
        Context context;
        public WebAppInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void requestData(String jsonStr) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                String mode = jsonObject.getString("mode");
                if ("user-out".equals(mode)) {
                    // On success the reply echoes the requested mode with RESULT SUCCESS, so the
                    // page can tell which request finished; on a server error only a long toast is
                    // shown and the page is not called back.
                    app.taskManager.leaveBtalk(mContext, new NSBAsyncHttpResponseHandler() {
                        @Override
                        public void onServerErrorDetected(String error) {
                            Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
                            return;
                        }

                        @Override
                        public void onDataReceiveSuccess(JSONObject response) {
                            binding.webview.post(new Runnable() {
                                @Override
                                public void run() {
                                    JSONObject callData = new JSONObject();
                                    try {
                                        callData.put("mode", mode);
                                        callData.put("RESULT", "SUCCESS");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    binding.webview.loadUrl("javascript:callbackData('" + callData.toString() + "');");
                                }
                            });
                            return;
                        }
                    });
                } else if ("sessionout".equals(mode)) {
                    // After the logout request succeeds, a LoginTask is sent with the session's
                    // user id, the password stored under save_pwd_enc, and this device's model and
                    // id, opening a new session for the same user; a server error is ignored.
                    app.taskManager.LogoutTask(mContext, new NSBAsyncHttpResponseHandler() {
                        @Override
                        public void onServerErrorDetected(String error) {

                        }

                        @Override
                        public void onDataReceiveSuccess(JSONObject response) {
                            Toast.makeText(mContext, "로그아웃 되었습니다.", Toast.LENGTH_LONG).show();

                            try {
                                String devicePwd = PreferenceUtil.getPrefString(mContext, "save_pwd_enc", "");

                                UserInfo userInfoBean = new UserInfo();
                                userInfoBean.NUR_USERID = app.sessionManager.getUserId();
                                userInfoBean.NUR_PWD = PreferenceUtil.getPrefString(mContext, "save_pwd_enc", "");
                                userInfoBean.NUR_DEVICE_TYPE = "A";
                                userInfoBean.NUR_DEVICE_NAME = Build.MODEL;
                                userInfoBean.NUR_DEVICE_ID = DeviceHelper.getDeviceId(mContext);

                                // The login response goes to the default handler with no further
                                // processing.
                                app.taskManager.LoginTask(mContext, userInfoBean, new JsonHttpResponseHandler() {

                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                        super.onSuccess(statusCode, headers, response);
                                    }

                                });
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    });
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void closePage() {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goToPage(String paramStr) {
            // Opens PwdChangeActivity with the page's string passed unchanged as the paramStr
            // extra; this activity stays open beneath it.
            Intent intent = new Intent(mContext, PwdChangeActivity.class);
            intent.putExtra("paramStr", paramStr);
            startActivity(intent);
        }

        @JavascriptInterface
        public void logoutApp() {
            try {
                app.taskManager.LogoutTask(mContext, new NSBAsyncHttpResponseHandler() {
                    @Override
                    public void onDataReceiveSuccess(JSONObject response) {

                        Toast.makeText(mContext, "로그아웃 되었습니다.", Toast.LENGTH_LONG).show();
                        EZMaruApplication.getInstance().logout();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        ((Activity) mContext).finish();
                    }

                    @Override
                    public void onServerErrorDetected(String error) {

                    }

                });
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private EZMaruApplication app;
    String deviceId = "";
    String paramData = "";
    private Context mContext;
    private AES256WithSHA256KeyUtil cryptoUtil;

    ActivitySecurityPrivateBinding binding;
}
