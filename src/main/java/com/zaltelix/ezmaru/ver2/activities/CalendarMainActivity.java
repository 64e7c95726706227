/*
 * Shows the server-hosted calendar page in a WebView that shares the app's login session, and
 * opens native screens when the page asks. onCreate clears the WebView cookies, copies in the
 * session cookies, and only then loads the page. The page calls requestData with mode "init" once;
 * initPage then hands it the string built from the user's uuid and sets initFlag to false. After
 * that, every onResume, such as coming back from the detail or write screen, calls initPage again.
 * Links to other hosts or schemes leave the WebView for outside apps, and script alert and confirm
 * calls become native dialogs.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.content.ActivityNotFoundException;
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
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import org.json.JSONObject;

/**
 * 캘린더 (일정 메인).
 * The calendar page (calendar_main.html next to calendar_detail/calendar_write/mycalendar) in a
 * WebView. The page asks for its init data and opens the detail, write and my-calendar screens
 * through the "android" bridge; coming back, it is initialised again so it shows the changes.
 */
public class CalendarMainActivity extends NSBBasicActivity {
    private WebView webview;

    /**
     * True until the first initPage script has been issued; while true, onResume does not
     * initialise a page that may not have loaded yet.
     */
    private boolean initFlag = true;

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after onCreate the flag is still true, so nothing runs here and the
        // page starts itself through "init".
        if (initFlag == false) {
            initPage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_main);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("캘린더");

        // The stored calendar version goes into the query string, "1.0" if none is stored. A new
        // value gives a new URL, so the LOAD_DEFAULT cache cannot serve an older copy under it.
        String versionProject = PreferenceUtil.getPrefString(mContext, "VERSION_CALENDAR", "1.0");

        final String url = getResources().getString(R.string.origin_url) + "/resources/pc/js_module/calendar/mobile/calendar/src/calendar_main.html?ver=" + versionProject;

        webview = (WebView) findViewById(R.id.webview);

        WebSettings webViewSettings = webview.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setBuiltInZoomControls(true);
        webViewSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webViewSettings.setSupportZoom(true);
        webViewSettings.setDisplayZoomControls(false);
        webViewSettings.setAllowContentAccess(true);
        webViewSettings.setSupportMultipleWindows(false);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webview.setWebViewClient(new WebViewClientClass());
        webview.addJavascriptInterface(new WebAppInterface(mContext), "android");
        webview.setWebChromeClient(new WebChromeClientClass());

        // The page talks to the server with the HTTP client's session cookies.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webview, true);
        // Removal is asynchronous, so copying inside the callback keeps the clearing from wiping
        // the fresh session cookies. The page loads only after the copy, so its first request
        // carries them. The removed flag is ignored.
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean removed) {
                CommonUtil.copySessionCookies(mContext, cookieManager);

                // Posted so loadUrl runs on the WebView's thread.
                webview.post(new Runnable() {
                    @Override
                    public void run() {
                        webview.loadUrl(url);
                    }
                });
            }
        });
    }

    private void initPage() {
        // requestData calls this from the bridge thread, and evaluateJavascript must run on the
        // WebView's thread, hence the post.
        webview.post(new Runnable() {
            @Override
            public void run() {
                // JSONObject.quote wraps the string in double quotes and escapes it, so it arrives
                // as one JS string argument.
                webview.evaluateJavascript("calendar_main.controller.initPage(" + JSONObject.quote(NSBStringUtil.getEncKeyDataString(mContext, app.sessionManager.getUserUuid())) + ");", null);
                // Cleared only after the script was issued, so an "init" request arriving before
                // this still calls initPage.
                initFlag = false;
            }
        });
    }

    public class WebAppInterface {
        Context context;

        public WebAppInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void requestData(String params) {
            try {
                JSONObject pramObj = new JSONObject(params);
                String mode = "";
                // A request without "mode" leaves it "" and matches no branch, so it is ignored.
                if (pramObj.has("mode")) {
                    mode = pramObj.getString("mode");
                }

                if ("init".equals(mode)) {
                    // Later "init" requests are ignored; once initialised, the page is refreshed
                    // from onResume instead.
                    if (initFlag) {
                        initPage();
                    }
                } else if ("detail".equals(mode)) {
                    Intent intent = new Intent(mContext, CalendarDetailActivity.class);
                    // A missing itemCode throws, is caught below, and no screen opens.
                    intent.putExtra("itemCode", pramObj.getString("itemCode"));
                    startActivity(intent);
                } else if ("write".equals(mode)) {
                    // initDateTime (yyyyMMddHHmm) is the day picked on the calendar, if any.
                    Intent intent = new Intent(mContext, CalendarWriteActivity.class);
                    intent.putExtra("pageMode", "write");
                    if (pramObj.has("initDateTime")) {
                        intent.putExtra("initDateTime", pramObj.getString("initDateTime"));
                    }
                    startActivity(intent);
                } else if ("mycal".equals(mode)) {
                    Intent intent = new Intent(mContext, CalendarMyActivity.class);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void closePage() {
            try {
                // Called from the page, e.g. its close button; ends this screen.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String originHost = Uri.parse(getResources().getString(R.string.origin_url)).getHost();
            if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && originHost != null && originHost.equalsIgnoreCase(uri.getHost())) {
                return false;
            }
            // Every other link returns true, so the WebView never loads it; if no app can handle
            // it, the exception is logged and nothing opens.
            try {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            } catch (ActivityNotFoundException e) {
                NSBLog.Exception(e);
            }
            return true;
        }
    }

    private class WebChromeClientClass extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Not cancelable and has one OK button, so result.confirm is the only way out; the
            // page's alert call waits until the JsResult is answered. Returning true tells the
            // WebView the dialog is handled here.
            new AlertDialog.Builder(mContext)
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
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
            // Back or a touch outside cancels the dialog, and the cancel listener answers
            // result.cancel. Each way of closing therefore answers the JsResult, with OK mapping
            // to confirm and every other way to cancel.
            new AlertDialog.Builder(mContext)
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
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
}
