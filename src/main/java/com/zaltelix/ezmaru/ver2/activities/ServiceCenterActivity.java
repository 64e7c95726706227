/*
 * Opens a fixed service center URL in a WebView with JavaScript enabled, a single closePage bridge
 * and native dialogs for the page's alert and confirm. Link clicks go through WebViewClientClass,
 * which hands tel: links to the dialer, loads same-origin URLs in place and passes any other URL
 * to another app.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.content.ActivityNotFoundException;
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
import com.zaltelix.ezmaru.ver2.core.NSBBaseActivity;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.GregorianCalendar;

/**
 * 고객센터.
 * Shows the server-hosted service center page (<origin_url>/resources/agreement/servicecenter.html,
 * next to the agreement pages) in a WebView; its phone links open the dialer.
 */
public class ServiceCenterActivity extends NSBBaseActivity {

    private WebView webview;

    /**
     * Exposed to the page as window.android. closePage lets the page close this screen.
     */
    public class WebAppInterface {
        Context context;

        public WebAppInterface(Context c) {
            context = c;
        }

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
        setContentView(R.layout.activity_service_center);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // The title is a fixed Korean string rather than a string resource.
        setTitle("고객센터");

        GregorianCalendar c = new GregorianCalendar();

        // The changing ver query, with LOAD_NO_CACHE, loads a fresh copy on each open.
        String url = NSBStringUtil.getStringResource(mContext, R.string.origin_url) + "/resources/agreement/servicecenter.html?ver=" + c.getTimeInMillis();

        webview = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        // The page cannot open a second window, so window.open has no new window to use.
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Registered before loadUrl so the page's script can see window.android once it runs.
        webview.addJavascriptInterface(new WebAppInterface(mContext), "android");
        webview.setWebViewClient(new WebViewClientClass());

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
                new AlertDialog.Builder(ServiceCenterActivity.this)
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
                new AlertDialog.Builder(ServiceCenterActivity.this)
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

    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links open the dialer. Every other URL is loaded in this same WebView.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else if (CommonUtil.isSameOrigin(url, NSBStringUtil.getStringResource(mContext, R.string.origin_url))) {
                // Same-origin links are loaded explicitly, because returning true below stops the
                // WebView's own navigation.
                view.loadUrl(url);
            } else {
                try {
                    // An ActivityNotFoundException, when no app handles the link, is only logged
                    // and the page stays.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Always true, so the WebView never loads a URL itself; each route above decides.
            return true;
        }
    }
}
