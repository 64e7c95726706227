/*
 * Shows the settings screen as a local HTML page in a WebView and lets that page call Java through
 * an object exposed as "android". The WebChromeClient turns the page's alert and confirm calls
 * into native dialogs and answers them. WebAppInterface handles the page's calls: it fetches the
 * server app version and passes it back to the page's callbackData function, opens a native screen
 * for a type string, closes this activity, or logs out and restarts the app at LoginActivity.
 * Page-to-native calls go through requestData or goToPage, and native-to-page replies go through
 * javascript: URLs.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySetupBinding;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SetupActivity extends NSBBaseActivity {

    ActivitySetupBinding binding;

    /**
     * Set to this activity in onCreate. The bridge and its network callbacks use it to start
     * activities and show toasts.
     */
    private Context mContext;
    private String deviceId = "";
    /**
     * Read once in onCreate and used only for the "ver ..." label sent to the page. The
     * new_version comparison uses its own fresh lookup instead.
     */
    private String currentVerion = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this ,R.layout.activity_setup);
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle(R.string.string_setting);
        mContext = this;
        currentVerion = DeviceHelper.getAppVersionNumber(this);
        deviceId = DeviceHelper.getDeviceId(mContext.getApplicationContext());

        // JavaScript must be on for the page to reach the bridge. File-URL cross-origin access is
        // turned off while content access stays on.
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
        // The page reaches the methods marked with @JavascriptInterface through a global named
        // android, for example android.goToPage('buddy').
        binding.webview.addJavascriptInterface(new WebAppInterface(mContext), "android");
        binding.webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
            {
                new AlertDialog.Builder(SetupActivity.this)
                        .setTitle("")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which)
                                    {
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
                new AlertDialog.Builder(SetupActivity.this)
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
        // The page is loaded only after the client and bridge are set up, so its first calls find
        // them in place.
        binding.webview.loadUrl("file:///android_asset/html/setup.html");
    }
    /**
     * Android calls these methods on a WebView background thread, not the UI thread, so any call
     * that touches the WebView has to be posted to it.
     */
    public class WebAppInterface {
        Context context;

        /** Instantiate the interface and set the context */
        public WebAppInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void requestData(final String responseData) {
            try {
                JSONObject jsonObj = new JSONObject(responseData);
                final String mode = jsonObj.getString("mode");
                if ("version".equals(mode)) {
                    app.taskManager.GetAppVersionTask(mContext, new NSBAsyncHttpResponseHandler() {
                        @Override
                        public void onDataReceiveSuccess(final JSONObject response) {
                            try {
                                String currentVersion = DeviceHelper.getAppVersionNumber(context);
                                // The page gets a callback only when the response has VERSION.
                                // Otherwise, and on a server error, it gets no answer at all.
                                if (response.has("VERSION")) {
                                    try {
                                        // Any difference after trimming the server value gives
                                        // "Y", even if the server version is older. For example,
                                        // installed "1.2.3" against server "1.2.3 " gives "N".
                                        if (currentVersion.equals(response.getString("VERSION").trim())) {
                                            response.put("new_version", "N");
                                        } else {
                                            response.put("new_version", "Y");
                                        }
                                        response.put("current_version", "ver " + currentVerion);
                                        response.put("mode", mode);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // loadUrl must run on the UI thread, so the call is posted to
                                    // the WebView instead of being made from this callback's
                                    // thread.
                                    binding.webview.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // JSONObject.quote turns the JSON text into a quoted
                                            // and escaped JavaScript string literal, so
                                            // callbackData receives a string that the page must
                                            // parse itself.
                                            binding.webview.loadUrl("javascript:callbackData(" + JSONObject.quote(response.toString()) + ");");
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onServerErrorDetected(String result) {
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
        public void goToPage(final String type) {
            if( "buddy".equals( type ) ) {
                Intent tuner_activity = new Intent( mContext, SetupBuddyActivity.class );
                startActivity( tuner_activity );
            }else if( "version".equals( type ) ) {
                Intent setup_alim = new Intent( mContext, VersionInfoActivity.class );

                startActivity( setup_alim );
            }else if( "alim".equals( type ) ) {
                Intent setup_alim = new Intent( mContext, SetupAlimActivity.class );

                startActivity( setup_alim );
            } else if( "notice".equals( type ) ) {
                Intent setup_others = new Intent( mContext, NoticeBtalkActivity.class );

                startActivity( setup_others );
            } else if( "security".equals( type ) ) {
                Intent setup_others = new Intent( mContext, SecurityPrivateActivity.class );

                startActivity( setup_others );
            } else if( "service".equals( type ) ) {
                Intent setup_others = new Intent( mContext, ServiceCenterActivity.class );

                startActivity( setup_others );
            }
        }

        @JavascriptInterface
        public void closePage() {
            try {
                SetupActivity.this.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void logoutApp() {
            try {
                SetupActivity.this.app.taskManager.LogoutTask(mContext, new NSBAsyncHttpResponseHandler() {
                    @Override
                    public void onServerErrorDetected(String result) {

                    }

                    @Override
                    public void onDataReceiveSuccess(JSONObject response) {
                        Toast.makeText(mContext,"로그아웃 되었습니다.",Toast.LENGTH_LONG).show();
                        EZMaruApplication.getInstance().logout();
                        //로그인 액티비티로 넘어가야함.
                        Intent gotoLogin = new Intent(mContext, LoginActivity.class);
                        // CLEAR_TASK only takes effect together with NEW_TASK, and together they
                        // remove the existing back stack so that back cannot return to logged-in
                        // screens.
                        gotoLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        gotoLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(gotoLogin);

                        ((Activity)mContext).finish();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
