/*
 * Shows one board post in a WebView and reports edits or deletions back to the screen that opened
 * it. onCreate reads the extras, resets the WebView cookies to the session cookies and loads the
 * detail page. The page drives the rest through the "android" bridge: mode "init" makes showDetail
 * call the page's controller with the item and notice codes, "edit" opens the write screen for a
 * result, and "delete" records the deletion and leaves. noticeAction is shared state:
 * onActivityResult and requestData set it, and leavePage reads it to decide what result to return.
 * Every exit goes through leavePage, whether by back, the up arrow, the page's closePage or a
 * deletion.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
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
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONObject;

/**
 * 공지사항 상세.
 * Shows one board post (<url>/mobile/newBoardDetail). Extras "itemCode", "noticeCode",
 * "noticeName", "noticeFileSize" (from NoticeNewActivity, started for result) or "accessPath"
 * "chat" (from a chat row). The result carries "noticeAction" ("edit" or "delete"); from a chat,
 * leaving opens the post's board instead.
 */
public class NoticeNewDetailActivity extends NSBBasicActivity {
    /**
     * Request code for the edit screen, matched again in onActivityResult.
     */
    public static int ACTIVITY_NOTICE_EDIT = 1;

    private WebView webview;

    private String itemCode = "";
    private String noticeCode = "";
    private String noticeName = "";
    /**
     * Stays 0 when the extra is absent, because of the default passed to getLongExtra.
     */
    private long noticeFileSize = 0L;
    private String accessPath = "";
    /**
     * "" means nothing changed here, so leavePage sets no result and the caller gets the default
     * RESULT_CANCELED. It becomes "edit" after a successful edit and "delete" after a deletion.
     */
    private String noticeAction = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_new_detail);

        itemCode = getIntent().getStringExtra("itemCode");
        noticeCode = getIntent().getStringExtra("noticeCode");
        noticeName = getIntent().getStringExtra("noticeName");
        noticeFileSize = getIntent().getLongExtra("noticeFileSize", 0L);
        // Null unless the screen was opened from a chat; the equals checks in leavePage accept
        // null.
        accessPath = getIntent().getStringExtra("accessPath");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(noticeName);

        webview = (WebView) findViewById(R.id.webview);

        // The detail page lives under the server base address from the "url" string resource.
        String url = getResources().getString(R.string.url) + "/mobile/newBoardDetail";

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // LOAD_NO_CACHE makes the page load from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webview.addJavascriptInterface(new WebAppInterface(mContext), "android");
        webview.setWebViewClient(new WebViewClientClass());
        webview.setWebChromeClient(new WebChromeClientClass());

        // Same session as the HTTP client: the loopj cookies replace the WebView's.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webview, true);
        // Loading waits for the cookie removal to finish, so the copied session cookies are not
        // wiped before the page requests the post.
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean removed) {
                CommonUtil.copySessionCookies(mContext, cookieManager);

                webview.loadUrl(url);
            }
        });
    }

    /**
     * JSONObject.quote returns a double-quoted literal with quotes and backslashes escaped, so the
     * value cannot break the script. For example, ab"c becomes "ab\"c". String.valueOf turns a
     * null code into the text "null", so the page receives the string "null", not JS null.
     */
    private static String toJsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /** Asks the page to show the post. */
    private void showDetail() {
        // showDetail is called from the JavaScript bridge, whose methods do not run on the main
        // thread. Posting to the view moves the loadUrl call onto the WebView's UI thread.
        webview.post(new Runnable() {
            @Override
            public void run() {
                // With itemCode "A1" and noticeCode "N7" this runs
                // javascript:mobile_newboarddetail.controller.newBoardDetail("A1", "N7");.
                webview.loadUrl("javascript:mobile_newboarddetail.controller.newBoardDetail("
                        + toJsString(itemCode) + ", " + toJsString(noticeCode) + ");");
            }
        });
    }

    /** From a chat the post's board opens; otherwise the list learns what was done here. */
    private void leavePage() {
        // From a chat no result is set; instead the board list opens with initFlag "Y" and this
        // post's board code, name and file size.
        if ("chat".equals(accessPath)) {
            Intent intent = new Intent(mContext, NoticeNewActivity.class);
            intent.putExtra("initFlag", "Y");
            intent.putExtra("noticeCode", noticeCode);
            intent.putExtra("noticeName", noticeName);
            intent.putExtra("noticeFileSize", noticeFileSize);
            startActivity(intent);
        } else if (!"".equals(noticeAction)) {
            Intent intent = new Intent();
            intent.putExtra("noticeAction", noticeAction);
            intent.putExtra("itemCode", itemCode);
            setResult(Activity.RESULT_OK, intent);
        }
        // Every branch finishes the screen, whichever way the user or page left.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow takes the same path as back so the result rules still apply.
        if (android.R.id.home == item.getItemId()) {
            leavePage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called because leavePage finishes the activity itself.
        leavePage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful edit marks the post as edited and asks the page to show it again, so the
        // new content appears here. A later deletion overwrites "edit" with "delete".
        if (requestCode == ACTIVITY_NOTICE_EDIT && resultCode == RESULT_OK) {
            noticeAction = "edit";
            showDetail();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // No link loads inside this WebView. tel links go to the dialer, and any other link
            // goes to an outside app.
            if (url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            } else {
                try {
                    // If no app can open the link, the failure is only logged.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    NSBLog.Exception(e);
                }
            }
            return true;
        }
    }

    private class WebChromeClientClass extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The dialog cannot be cancelled, so result.confirm() is its only exit and the page
            // waits until OK is pressed.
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
            // Cancel and a back press both call result.cancel(), so the page's confirm() returns
            // false on every way out except OK.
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

        @JavascriptInterface
        public void requestData(String jsonTemp) {
            try {
                JSONObject object = new JSONObject(jsonTemp);
                String mode = object.getString("mode");

                if ("init".equals(mode)) {
                    showDetail();
                } else if ("edit".equals(mode)) {
                    // The write screen gets the same identifying extras plus "noticeAction"
                    // "edit". Its RESULT_OK comes back to onActivityResult under
                    // ACTIVITY_NOTICE_EDIT.
                    Intent intent = new Intent(mContext, NoticeNewWriteActivity.class);
                    intent.putExtra("noticeAction", "edit");
                    intent.putExtra("noticeCode", noticeCode);
                    intent.putExtra("noticeName", noticeName);
                    intent.putExtra("noticeFileSize", noticeFileSize);
                    intent.putExtra("itemCode", itemCode);
                    startActivityForResult(intent, ACTIVITY_NOTICE_EDIT);
                } else if ("delete".equals(mode)) {
                    // The page has deleted the post on the server.
                    noticeAction = "delete";
                    // leavePage finishes the activity and may start another one, so it runs on the
                    // main thread instead of the bridge thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RxToast.toastResId(mContext).call(R.string.notice_delete_str);
                            leavePage();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void closePage() {
            // Same main-thread hand-off as for deletion, so closing by the page also returns any
            // pending edit result.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    leavePage();
                }
            });
        }
    }
}
