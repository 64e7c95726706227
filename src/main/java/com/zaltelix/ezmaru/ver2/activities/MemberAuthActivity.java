/*
 * Hosts a web page that runs an SMS member-verification flow and bridges it to the app's encrypted
 * server calls. onCreate sets up a WebView with JavaScript enabled, exposes WebAppInterface under
 * the name "android", shows the page's alert and confirm calls as native dialogs, and loads the
 * page. The page is expected to call documentReady first, receiving encrypted device and user info
 * through its appInfo function. It then calls requestData with a mode of "request-cert" or
 * "confirm-cert". Server replies go back through callbackSuccess or callbackError, which call the
 * page's callbackData or callbackError functions with the mode attached.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.databinding.ActivityMemberAuthBinding;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberAuthActivity extends AppCompatActivity {
    /**
     * Its webview is the same view as the webview field, since both come from the layout set by
     * setContentView; the bridge uses one and the callbacks use the other.
     */
    ActivityMemberAuthBinding binding;
    private Context mContext;
    private EZMaruApplication app;

    private AES256WithSHA256KeyUtil cryptoUtil;
    private WebView webview;
    private ArrayList<String> tempBundle;
    /**
     * Filled once in onCreate and read later by documentReady when building the payload for
     * appInfo.
     */
    private String deviceId = "";
    private String paramData = "";

    /**
     * Holds the "userid" extra and is added as "userId" to every payload this screen encrypts.
     */
    private String userid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_auth);
        app = EZMaruApplication.getInstance();
        mContext = MemberAuthActivity.this;
        tempBundle = new ArrayList<String>();
        deviceId = DeviceHelper.getDeviceId(mContext.getApplicationContext());

        Intent intent = getIntent();
        // This is null if the caller passed no "userid" extra, and JSONObject.put with a null
        // value then leaves "userId" out of the payload.
        userid = intent.getStringExtra("userid");


        // If construction throws, cryptoUtil stays null, so each later encrypt call throws.
        // requestData catches and logs that failure, while documentReady rethrows it.
        try {
            cryptoUtil = new AES256WithSHA256KeyUtil("YOUR_SECRET_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Utils.setStatusBarColor(MemberAuthActivity.this, 0, true);


        webview = (WebView) findViewById(R.id.webview);

        String loadUrl = getResources().getString(R.string.origin_url) + "/resources/mobile/firebase_auth_confirm/";

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowContentAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Every @JavascriptInterface method of WebAppInterface becomes callable from page script
        // as android.<method>(...).
        webview.addJavascriptInterface(new MemberAuthActivity.WebAppInterface(mContext), "android");

        webview.setWebChromeClient(new WebChromeClient(){
            //Alert 창 띄우는 부분
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true tells the WebView that the app shows the alert itself. The page's
                // alert stays blocked until result.confirm() runs, and the dialog cannot be
                // cancelled, so OK is the only way to release it.
                new AlertDialog.Builder(MemberAuthActivity.this)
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

            //confirm 창 띄우는 부분
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Both the Cancel button and dismissing the dialog (back key or an outside tap)
                // call result.cancel(), so the page's confirm() returns false in either case and
                // is never left waiting.
                new AlertDialog.Builder(MemberAuthActivity.this)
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
        });
        webview.loadUrl(loadUrl);

    }

    public class WebAppInterface {
        Context context;

        public WebAppInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void documentReady(){
            // Bridge methods are invoked off the UI thread, while WebView calls must run on the
            // thread that owns the view, so the reply is posted to the view.
            binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject nObj = new JSONObject();
                    try {
                        nObj.put("userId", userid);
                        nObj.put("deviceType", "A");
                        nObj.put("deviceId", deviceId);
                        nObj.put("secretKey", "YOUR_SECRET_KEY");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    try {
                        // The encrypted JSON (userId, deviceType "A", deviceId, secretKey) is
                        // spliced into a single-quoted argument to the page's appInfo. Any failure
                        // here is rethrown unchecked on the UI thread.
                        binding.webview.loadUrl("javascript:appInfo('"+ cryptoUtil.encrypt(nObj.toString()) +"');");
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });

        }



        @JavascriptInterface
        public void requestData(String params) {
            JSONObject jsonParam = null;
            try {
                // Expects input shaped like {"mode":"request-cert","paramData":{...}}. A missing
                // key or malformed JSON throws JSONException, which is logged, and nothing is
                // sent.
                jsonParam = new JSONObject(params);
                final String mode = jsonParam.getString("mode");
                // The return value is discarded, so this line only makes a missing "paramData"
                // fail early. The next line also requires that value to be a JSON object.
                jsonParam.getString("paramData");

                JSONObject nObj = null;
                nObj = jsonParam.getJSONObject("paramData");
                nObj.put("userId", userid);

                // The payload is encrypted before the mode is checked. Any mode other than the two
                // below is encrypted and then dropped without a server call or a reply to the
                // page.
                final String param = cryptoUtil.encrypt(nObj.toString());

                if ("request-cert".equals(mode)) {

                    // Both handlers pass the original mode through, so the page can tell which
                    // step a reply belongs to.
                    app.taskManager.requestForSms(MemberAuthActivity.this.mContext, param, new NSBAsyncHttpResponseHandler() {
                        @Override
                        public void onServerErrorDetected(String result) {
                            callbackError(result, mode);
                        }

                        @Override
                        public void onDataReceiveSuccess(JSONObject obj) {
                            callbackSuccess(obj, mode);
                        }
                    });
                }else if ("confirm-cert".equals(mode)) {
                    app.taskManager.confirmForSms(MemberAuthActivity.this.mContext, param, new NSBAsyncHttpResponseHandler() {
                        @Override
                        public void onServerErrorDetected(String result) {
                            callbackError(result, mode);
                        }

                        @Override
                        public void onDataReceiveSuccess(JSONObject obj) {
                            callbackSuccess(obj, mode);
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
        public void closePage(){
            try {
                // closePage and goToLogin both just finish this activity, which returns to
                // whatever screen is below it.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goToLogin(final String nType){
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }




    }
    private void callbackSuccess(JSONObject obj, String mode) {
        final JSONObject data = obj;
        final String mode1 = mode;

        // The response handler's thread is not known here, so the work is posted to make sure
        // loadUrl runs on the WebView's thread.
        webview.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // This adds "mode" to the server's response object itself. For example,
                    // {"RESULT":"OK"} becomes {"RESULT":"OK","mode":"confirm-cert"} before it is
                    // quoted.
                    data.put("mode", mode1);
                    // pass the JSON text as a properly escaped JS string literal
                    webview.loadUrl("javascript:callbackData(" + JSONObject.quote(data.toString()) + ");");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void callbackError(String result, String mode) {
        final String result1 = result;
        final String mode2 = mode;

        webview.post(new Runnable() {
            @Override
            public void run() {
                // Builds an object like {"mode":"request-cert","RESULT":"<server text>"}. quote
                // then turns it into a single JS string literal such as
                // "{\"mode\":\"request-cert\",...}", which the page receives as text rather than
                // as an object.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("mode", mode2);
                    obj.put("RESULT", result1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // pass the JSON text as a properly escaped JS string literal
                webview.loadUrl("javascript:callbackError(" + JSONObject.quote(obj.toString()) + ");");
            }
        });
    }

}
