/*
 * Hosts a WebView that loads a workgroup page from the origin_url server, with the app's session
 * cookies copied in before the first load. Links on that origin stay in the WebView, and other
 * URLs are handed to an outside app. JavaScript alerts and confirms become native dialogs.
 * Swipe-to-refresh clears the cache and reloads. The page talks back through WebAppInterface,
 * which answers an "init" request by passing a key string into the page. A local broadcast
 * receiver is registered only while the fragment is resumed.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.databinding.FragmentWorkgroupBinding;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import okhttp3.CookieJar;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class WorkgroupFragment extends NSBBasicFragment {
    private SwipeRefreshLayout refreshLayout = null;
    private static CookieJar cookieJar;
    /**
     * Kept in a field so onPause unregisters from the same manager that onResume registered with.
     */
    private LocalBroadcastManager bManager;

    /**
     * Created in onCreate and unsubscribed in onDestroy.
     */
    private CompositeSubscription subscriptions;

    FragmentWorkgroupBinding binding;

    public static Fragment newInstance() {
        WorkgroupFragment workgroupFragment = new WorkgroupFragment();
        return workgroupFragment;
    }

    /**
     * Listens for socket messages while the fragment is resumed; a message that is not valid JSON
     * throws, and the error is only logged.
     */
    private BroadcastReceiver mSocketAlarmReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String message = intent.getStringExtra("ACTION_BROADCAST_SOCKET_DATA");
            try {
                JSONObject jobj = new JSONObject(message);

                if (jobj.has("type"))
                    jobj.getString("type");
                else if (jobj.has("TYPE"))
                    jobj.getString("TYPE");

            } catch (Exception e) {
                NSBLog.Exception(e);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_workgroup, container, false);
        return binding.getRoot();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBinding();

        String strWorkUrl = "";
        // VERSION_TODO defaults to "1.0" and becomes the ver query parameter, so a changed stored
        // value gives a different page URL.
        String RESPONSEDATE = PreferenceUtil.getPrefString(mContext, "VERSION_TODO", "1.0");
        strWorkUrl = getResources().getString(R.string.origin_url) + "/resources/synergy/src/workgroup.html?ver=" + RESPONSEDATE;

        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);  //표시 여부는 별도 세팅 필요
        webSettings.setSupportZoom(true);        // 줌기능 사용 여부
        webSettings.setDisplayZoomControls(false); // 줌 표시 여부

        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);

        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Pages loaded in this WebView can call WebAppInterface as window.android, so navigation
        // stays on the origin_url origin and other URLs open in an outside app.
        binding.webview.addJavascriptInterface(new WebAppInterface(mContext), "android");
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load same-origin URLs itself. For any other URL
                // it tries an ACTION_VIEW intent and returns true, so the WebView never loads that
                // URL, even when no app can open it and the failure is logged.
                if (CommonUtil.isSameOrigin(url, getString(R.string.origin_url)))
                    return false;
                try {
                    Intent outside = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    outside.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(outside);
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Stops the refresh spinner started by a swipe once a page has loaded.
                binding.swype.setRefreshing(false);
            }
        });

        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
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
                // Both buttons and a cancel by back press or outside touch settle the result, so
                // the script always gets an answer: true for OK, false otherwise.
                new AlertDialog.Builder(mContext)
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
                                })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                result.cancel();
                            }
                        })
                        .setCancelable(true)
                        .create()
                        .show();

                return true;
            }

        });

        // 저장된 세션 쿠키를 웹뷰 쿠키로 옮긴다
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView as well.
        cookieManager.setAcceptThirdPartyCookies(binding.webview, true);
        final String url = strWorkUrl;
        // Loading waits for the removal callback: old cookies are cleared first, then the stored
        // session cookies are copied in, then the page is requested. Loading outside the callback
        // could race the asynchronous removal and lose the copied cookies.
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean removed) {
                CommonUtil.copySessionCookies(mContext, cookieManager);

                binding.webview.loadUrl(url);
            }
        });

        binding.swype.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // History, cache and drawn content are cleared before reloading so the page is
                // fetched again; onPageFinished then ends the spinner.
                binding.webview.clearHistory();
                binding.webview.clearCache(true);
                binding.webview.clearView();

                binding.webview.reload();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering here pairs with unregistering in onPause, so the receiver is live only while
        // the fragment is resumed.
        bManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter("ACTION_BROADCAST_SOCKET_DATA");
        bManager.registerReceiver(mSocketAlarmReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();

        bManager.unregisterReceiver(mSocketAlarmReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    private void initBinding() {
    }

    public class WebAppInterface {
        Context context;

        public WebAppInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void goToPage(String jsonInfo) {

        }

        @JavascriptInterface
        public void closePage() {

        }

        @JavascriptInterface
        public void requestData(String jsonInfo) {
            try {
                JSONObject json = new JSONObject(jsonInfo);
                // A missing "mode" throws JSONException, which is caught below; any mode other
                // than "init" or "link" does nothing.
                String mode = json.getString("mode");
                try {
                    if ("init".equals(mode)) {
                        // WebView calls must run on the UI thread, so the work is posted to it.
                        // There the current page URL is checked again, and the key string is sent
                        // only while that page is on origin_url.
                        binding.webview.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!CommonUtil.isSameOrigin(binding.webview.getUrl(), getString(R.string.origin_url)))
                                    return;
                                String condValue = NSBStringUtil.getEncKeyDataString(mContext, app.sessionManager.getUserUuid(), app.sessionManager.getUserId());
                                // condValue is placed inside single quotes in the script, so
                                // initPage receives it as a string.
                                binding.webview.loadUrl("javascript:workgroup.controller.initPage('" + condValue + "');");
                            }
                        });
                    } else if ("link".equals(mode)) {
                        // The url comes from the page's JSON and opens in an outside app through
                        // ACTION_VIEW; a missing "url" throws and is caught below.
                        String linkUrl = json.getString("url");
                        Intent linkGo = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                        linkGo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(linkGo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
