/*
 * Shows an agreement page in a WebView. The page name and toolbar title come from a JSON string in
 * the "paramStr" extra, and the page is loaded from origin_url under /resources/agreement/. Page
 * JavaScript can reach WebAppInterface through the object named "android". Its alert and confirm
 * calls appear as native dialogs. WebViewClientClass keeps same-origin links inside the WebView,
 * sends tel: links to the dialer and hands other links to an external activity.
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
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBBaseActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityServiceAgreementBinding;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceAgreementActivity extends NSBBaseActivity {

    ActivityServiceAgreementBinding binding;
    private Context mContext;
    private EZMaruApplication app;
    String deviceId = "";
    String paramData = "";

    private AES256WithSHA256KeyUtil cryptoUtil;

    public class WebAppInterface {
        Context context;
        public WebAppInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void requestData(String data) {
            // Parses the argument as JSON and reads its "mode" key. Malformed JSON or a missing
            // key is caught and printed, so the call never throws back into the page.
            try {
                JSONObject json = new JSONObject(data);

                String reqMode = json.getString("mode");

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goToPage(String page) {

        }

        @JavascriptInterface
        public void closePage() {
            try {
                // Bridge calls arrive on a WebView background thread rather than the UI thread;
                // finish() is called from there, and any exception is only printed.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_service_agreement);

        // getExtras() must be non-null, and paramStr should be a JSON object with string fields
        // page and title.
        String paramStr = getIntent().getExtras().getString("paramStr");

        String page = "";
        String title = "";

        // If parsing fails or a key is missing, the exception is printed. page and title then keep
        // their empty defaults, unless page was already read before title failed.
        try {
            JSONObject json = new JSONObject(paramStr);

            page = json.getString("page");
            title = json.getString("title");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle(title);

        // Assigned before the device id lookup and URL building, which both use mContext.
        mContext = this;
        app = EZMaruApplication.getInstance();

        deviceId = DeviceHelper.getDeviceId(mContext.getApplicationContext());

        try {
            cryptoUtil = new AES256WithSHA256KeyUtil("YOUR_AES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }

        GregorianCalendar c = new GregorianCalendar();

        // The current time in milliseconds is appended as ver, so every load asks for a distinct
        // URL. Together with LOAD_NO_CACHE, this keeps a stale copy of the page from being shown.
        String url = NSBStringUtil.getStringResource(mContext, R.string.origin_url) + "/resources/agreement/" + page + ".html?ver=" + c.getTimeInMillis();
        WebSettings webSettings = binding.webview.getSettings();

        // JavaScript must be on for the bridge and the alert and confirm dialogs. File access and
        // file-URL access are off, while content access stays on.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        binding.webview.addJavascriptInterface(new WebAppInterface(mContext), "android");
        binding.webview.setWebViewClient(new WebViewClientClass());

        // Returning true tells the WebView this code handles the alert. The page stays blocked
        // until result.confirm(), and the non-cancelable dialog makes OK the only way to reach it.
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
                new AlertDialog.Builder(ServiceAgreementActivity.this)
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
                new AlertDialog.Builder(ServiceAgreementActivity.this)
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
            };
        });

        binding.webview.loadUrl(url);
    }

    private class WebViewClientClass extends WebViewClient {
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every branch returns true, so the WebView never navigates by itself. Same-origin
            // URLs are loaded again explicitly, and tel: opens the dialer without placing a call.
            // Other URLs go to ACTION_VIEW; if no app handles them, the error is only printed.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else if (CommonUtil.isSameOrigin(url, NSBStringUtil.getStringResource(mContext, R.string.origin_url))) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }
}
