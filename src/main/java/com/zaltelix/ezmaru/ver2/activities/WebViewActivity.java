/*
 * Reads a page address from the JSON string in the "paramData" extra and shows that page in a
 * WebView with JavaScript, zoom gestures and DOM storage enabled. The load waits until the WebView
 * cookie store has been emptied and refilled, so the first request already carries the app
 * session. Links stay inside the same view, except tel: links, which open the dialer. JavaScript
 * alert and confirm calls become native dialogs. Page script can close the screen through the
 * bridge object registered as "android".
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONObject;

/**
 * 웹 페이지 팝업.
 * Shows the page of an alliance entry inside the app. The extra "paramData" is the entry's JSON
 * object as a string; its "url" is loaded.
 */
public class WebViewActivity extends NSBBasicActivity {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("");

        // Any failure here is only logged: a missing extra, text that is not JSON, or a missing
        // "url" leaves loadUrl empty, and the WebView is still set up and asked to load it.
        String loadUrl = "";
        try {
            JSONObject paramData = new JSONObject(getIntent().getStringExtra("paramData"));
            loadUrl = paramData.getString("url");
        } catch (Exception e) {
            NSBLog.Exception(e);
        }

        webview = (WebView) findViewById(R.id.webview);

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Script sees this object as window.android. Only methods marked @JavascriptInterface are
        // visible to the page, and here that is closePage alone.
        webview.addJavascriptInterface(new WebAppInterface(mContext), "android");
        webview.setWebViewClient(new WebViewClientClass());
        webview.setWebChromeClient(new WebChromeClientClass());

        // The page shares the HTTP client's session: the WebView's cookies are replaced by those
        // of the loopj PersistentCookieStore (name=value per cookie domain).
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webview, true);
        // Copied into a final local so the anonymous callback below can read it.
        final String url = loadUrl;
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean removed) {
                // The copy runs inside the callback of the asynchronous removal, so the removal
                // cannot wipe the copied cookies. The page loads only after the copy.
                CommonUtil.copySessionCookies(mContext, cookieManager);

                webview.loadUrl(url);
            }
        });
    }

    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A tel: link hands its number to the dialer without leaving the page. Every other URL
            // loads in this same view. Returning true in both cases tells the WebView the app has
            // handled the navigation.
            if (url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }

    private class WebChromeClientClass extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The dialog cannot be cancelled, so the page's alert() stays blocked until OK is
            // tapped and result.confirm() releases it. Returning true stops the WebView from
            // showing its own dialog.
            new AlertDialog.Builder(mContext)
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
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
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // OK resolves the script's confirm() as true. The Cancel button, back or an outside
            // tap resolve it as false, so every way of closing the dialog settles the JsResult.
            new AlertDialog.Builder(mContext)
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
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    })
                    .setCancelable(true)
                    .create()
                    .show();
            return true;
        }
    }

    /* APP 과 WEB 간의 데이터 연결 */
    public class WebAppInterface {
        Context context;

        public WebAppInterface(Context c) {
            context = c;
        }

        /**
         * Page script calls this as android.closePage() to end the activity. A failure is only
         * printed.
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
}
