/*
 * Hosts a WebView that shows a bundled alliance page and bridges it to native screens.
 * onViewCreated configures JavaScript, zoom, and native alert and confirm dialogs. It then clears
 * the WebView cookies and, once that finishes, copies the session cookies and loads the page. The
 * page calls into WebAppInterface, exposed as android, to open a link in an external viewer or in
 * WebViewActivity. A local broadcast receiver for socket data is registered while the fragment is
 * resumed, and the subscription container lives from onCreate to onDestroy.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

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
import com.zaltelix.ezmaru.ver2.activities.WebViewActivity;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.databinding.FragmentAllianceBinding;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import okhttp3.CookieJar;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class AllianceFragment extends NSBBasicFragment {

    public static Fragment newInstance() {
        return new AllianceFragment();
    }
    private CompositeSubscription subscriptions;

    FragmentAllianceBinding binding;
    private SwipeRefreshLayout refreshLayout = null;
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and unsubscribed in onDestroy, so it spans the fragment's whole life rather
        // than just its view.
        subscriptions = new CompositeSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alliance, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebSettings settings = binding.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowContentAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes WebAppInterface to page scripts under the name android; only its methods
        // annotated with JavascriptInterface can be called from the page.
        binding.webview.addJavascriptInterface(new WebAppInterface(mContext), "android");

        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Stops the pull-to-refresh spinner once any load has finished, including a reload
                // started by a swipe.
                binding.swype.setRefreshing(false);
            }
        });
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
                // Returning true tells WebView that the dialog is handled here. The script waits
                // until result.confirm is called, which is why this dialog can be closed only with
                // its button.
                new androidx.appcompat.app.AlertDialog.Builder(mContext).setTitle("").setMessage(message).setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { result.confirm(); } }).setCancelable(false).create().show();
                return true;
            }
            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, final JsResult result) {
                // OK confirms the JsResult, while the cancel button and dismissal by back or an
                // outside tap cancel it, so the script's confirm call returns true only for OK.
                new androidx.appcompat.app.AlertDialog.Builder(mContext).setTitle("").setMessage(message).setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { result.confirm(); } }).setNegativeButton(android.R.string.cancel, new AlertDialog.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { result.cancel(); } })
                        .setOnCancelListener(new AlertDialog.OnCancelListener()
                        {
                            @Override
                            public void onCancel(DialogInterface dialog) { result.cancel(); } }).setCancelable(true).create().show();
                return true;
            }});

        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(binding.webview, true);
        // Cookie removal is asynchronous. Copying the session cookies and loading the page inside
        // the callback keeps the page from racing the removal and starts it with only the copied
        // cookies.
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean removed) {
                CommonUtil.copySessionCookies(mContext, cookieManager);

                binding.webview.loadUrl("file:///android_asset/html/alliance.html");
            }
        });

        binding.swype.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.webview.reload();
            }
        });

        initBinding();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so socket broadcasts are received only
        // while the fragment is in the foreground.
        bManager = LocalBroadcastManager.getInstance(mContext);
        bManager.registerReceiver(mSocketAlarmReceiver, new IntentFilter("ACTION_BROADCAST_SOCKET_DATA"));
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

    private LocalBroadcastManager bManager;

    private BroadcastReceiver mSocketAlarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The payload is a JSON string stored under the same name as the action; a missing or
            // malformed payload throws and is only logged.
            String action = intent.getStringExtra("ACTION_BROADCAST_SOCKET_DATA");
            try {
                JSONObject json = new JSONObject(action);
                String cmd = "";
                // The lowercase type key takes precedence; TYPE is read only when type is absent,
                // and the command stays empty when neither key exists.
                if(json.has("type"))
                    cmd = json.getString("type");
                else if(json.has("TYPE"))
                    cmd = json.getString("TYPE");

            } catch (Exception ex) {
                NSBLog.Exception(ex);
            }
        }
    };

    private static CookieJar cookieJar;

    public class WebAppInterface {
        Context context;

        /** Instantiate the interface and set the context */
        public WebAppInterface(Context context) {
            this.context = context;
        }

        /** 웹에서 전송한 데이터를 받는다 */
        @JavascriptInterface
        public void requestData(String strParam) {
            JSONObject retDatajson;
            try {
                // Expects JSON with a mode string and a paramData object; getString throws when
                // mode is missing, so such a call opens nothing and only prints the stack trace.
                retDatajson = new JSONObject(strParam);
                retDatajson.getString("mode");
                JSONObject paramData = retDatajson.getJSONObject("paramData");
                // A popType of web opens the url from paramData through ACTION_VIEW in whatever
                // app handles it; any other value passes the paramData JSON text unchanged to
                // WebViewActivity.
                if("web".equals(paramData.getString("popType")))
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(paramData.getString("url")));
                    context.startActivity(intent);
                } else {
                    String json = retDatajson.getString("paramData");
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("paramData", json);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        public void goToPage(String url){
        }
        @JavascriptInterface
        public void closePage(){
        }
    }
}
