/*
 * Hosts a password-change web page inside a WebView and acts as its bridge to the server. onCreate
 * reads page and title from the JSON extra, builds the page URL, configures the WebView and
 * registers WebAppInterface under the JavaScript name "android". When the page calls requestData
 * with mode "change-pwd", the paramData string is encrypted with cryptoUtil and sent through
 * app.taskManager. The response handler then passes the result to callbackSuccess or
 * callbackError. Both post back to the UI thread and call a page function with a JSON argument
 * escaped by escapeJs.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseActivity;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 비밀번호 변경.
 * Opened from the security page with the extra "paramStr", a JSON string with "page" and "title"
 * (as ServiceAgreementActivity takes it). Shows <origin_url>/resources/agreement/<page>.html; the
 * page hands the passwords over as "paramData" of mode "change-pwd", which goes encrypted to
 * /btalk/changeUserPwdSession, and gets the answer back through callbackData / callbackError.
 */
public class PwdChangeActivity extends NSBBaseActivity {

    /**
     * Set once in onCreate and used later by the callbacks, which run after the page has loaded.
     */
    private WebView webview;

    /**
     * Stays null if the constructor in onCreate throws; requestData's encrypt call then throws
     * too, the outer catch logs it, and no request is sent.
     */
    private AES256WithSHA256KeyUtil cryptoUtil;

    public class WebAppInterface {
        Context context;

        public WebAppInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void requestData(String data) {
            // WebView runs bridge methods on its own background thread, not the UI thread, so the
            // replies further down go through webview.post.
            try {
                JSONObject json = new JSONObject(data);
                // mode is final because the anonymous handler below captures it and echoes it back
                // to the page.
                final String mode = json.getString("mode");

                // Any other mode is silently ignored; the page gets no callback at all.
                if ("change-pwd".equals(mode)) {
                    // Only the paramData string is encrypted; mode is read as plain JSON and never
                    // leaves the device.
                    String paramData = cryptoUtil.encrypt(json.getString("paramData"));
                    // The handler does not call the page directly; it delegates to callbackError
                    // or callbackSuccess, which switch to the UI thread.
                    app.taskManager.changeUserPwdSession(mContext, paramData, new NSBAsyncHttpResponseHandler() {
                        @Override
                        public void onServerErrorDetected(String resultCode) {
                            callbackError(resultCode, mode);
                        }

                        @Override
                        public void onDataReceiveSuccess(JSONObject result) {
                            callbackSuccess(result, mode);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Lets the page close this screen from its own buttons.
         */
        @JavascriptInterface
        public void closePage() {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_change);

        // If the extra is missing or is not JSON with both keys, the catch below logs it, page and
        // title stay "", and the URL becomes <origin_url>/resources/agreement/.html.
        String paramStr = getIntent().getStringExtra("paramStr");

        String page = "";
        String title = "";

        try {
            JSONObject json = new JSONObject(paramStr);

            page = json.getString("page");
            title = json.getString("title");
        } catch (Exception e) {
            e.printStackTrace();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle(title);

        try {
            cryptoUtil = new AES256WithSHA256KeyUtil("YOUR_AES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }

        GregorianCalendar c = new GregorianCalendar();

        // ver is the current time in milliseconds, so each open requests a new URL. Together with
        // LOAD_NO_CACHE below, this keeps an old copy of the page from being shown.
        String url = NSBStringUtil.getStringResource(mContext, R.string.origin_url) + "/resources/agreement/" + page + ".html?ver=" + c.getTimeInMillis();

        webview = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Must be registered before loadUrl so the page's script finds window.android when it
        // runs.
        webview.addJavascriptInterface(new WebAppInterface(mContext), "android");
        webview.setWebViewClient(new WebViewClientClass());

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
                new AlertDialog.Builder(PwdChangeActivity.this)
                        .setTitle("")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                        })
                        .setCancelable(false)
                        .create()
                        .show();

                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final android.webkit.JsResult result) {
                new AlertDialog.Builder(PwdChangeActivity.this)
                        .setTitle("")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface arg0) {
                                result.cancel();
                            }
                        })
                        .setCancelable(true)
                        .create()
                        .show();

                return true;
            }
        });

        webview.loadUrl(url);
    }

    // Escapes text so it can be placed inside a single-quoted JavaScript string literal.
    private static String escapeJs(String text) {
        // For example, a value "100%" becomes 100\x25 inside the literal, which JavaScript reads
        // back as "100%". This keeps the '%' from being taken as a percent-escape of the
        // javascript: URL.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\x25");
    }

    /** The server's answer goes to the page whole, with the request's mode added. */
    private void callbackSuccess(final JSONObject result, final String mode) {
        // The HTTP handler may call this off the UI thread, and WebView methods must be called on
        // the UI thread, so the work is posted.
        webview.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The server's own JSON object is modified in place. The page receives the
                    // server's fields plus "mode":"change-pwd".
                    result.put("mode", mode);
                    webview.loadUrl("javascript:callbackData('" + escapeJs(result.toString()) + "');");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void callbackError(final String resultCode, final String mode) {
        webview.post(new Runnable() {
            @Override
            public void run() {
                // For resultCode "E01" the page receives {"mode":"change-pwd","RESULT":"E01"}. If
                // a put fails, the partly filled object is still sent.
                JSONObject response = new JSONObject();
                try {
                    response.put("mode", mode);
                    response.put("RESULT", resultCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                webview.loadUrl("javascript:callbackError('" + escapeJs(response.toString()) + "');");
            }
        });
    }

    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Three routes: tel: opens the dialer, same-origin URLs load here, and everything else
            // goes to another app through ACTION_VIEW.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else if (CommonUtil.isSameOrigin(url, NSBStringUtil.getStringResource(mContext, R.string.origin_url))) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returning true every time means the WebView never navigates on its own. Only the
            // explicit loadUrl above changes the page.
            return true;
        }
    }
}
