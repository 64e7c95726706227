/*
 * Shows one member's profile in a WebView that loads a bundled HTML page, with two-way calls
 * between that page and native code. The page calls the methods of the object registered as
 * "android" (requestData, closePage and goToPage). These start server tasks through the
 * application's task manager, or open the chat, SMS, dialer and image screens. Server replies
 * arrive on the handler fields, which post to the WebView and call the page's callbackData,
 * callbackError or setSelectedImage functions with escaped JSON text. A local upload-complete
 * broadcast triggers a session refresh, and the new thumbnail name is then sent to the page.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseActivity;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.databinding.ActivityMemberProfileBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.FileViewHelper;
import com.zaltelix.ezmaru.ver2.util.ImageFilePath;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.TelephonyUtil;
import com.zaltelix.ezmaru.ver2.util.Utils;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.listener.OnMultiSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberProfileActivity extends NSBBaseActivity {
    ActivityMemberProfileBinding binding;
    private Context mContext;
    private EZMaruApplication app;
    String deviceId = "";
    String paramData = "";
    /**
     * The profile being shown. It starts as the "userInfo" intent extra and is replaced by
     * getUserInfoHandler with server data. Its NUR_UUID is the target of the favorite, chat and
     * userinfo requests.
     */
    private UserInfo userinfo;
    /**
     * Holds the local path of the image picked for upload. selectedImageUpload clears it and adds
     * one path each time, so it has one entry after a pick.
     */
    private ArrayList<String> tempBundle;
    private AES256WithSHA256KeyUtil messageCryptoUtil;
    private AES256WithSHA256KeyUtil cryptoUtil;
    private String userInfoStr = "";
    /**
     * Delivers the upload-complete broadcast to mProfileUploadReceiver. The same instance must be
     * used to unregister in onDestroy.
     */
    protected LocalBroadcastManager broadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_profile);
        try {
            messageCryptoUtil = new AES256WithSHA256KeyUtil("YOUR_AES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        broadcastManager = LocalBroadcastManager.getInstance(this);
        // The receiver checks this action string again against the intent's "type" extra, so a
        // sender must set both.
        broadcastManager.registerReceiver(mProfileUploadReceiver, new IntentFilter("ACTION_BROADCAST_FILEUPLOAD_COMPLETE"));
        app = EZMaruApplication.getInstance();
        mContext = this;
        tempBundle = new ArrayList<>();

        deviceId = DeviceHelper.getDeviceId(mContext.getApplicationContext());

        try {
            cryptoUtil = new AES256WithSHA256KeyUtil("YOUR_AES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.setStatusBarColor(this, Color.TRANSPARENT, false);

        // The launching intent must carry extras that include a "userInfo" Serializable.
        // getExtras() returns null when there are no extras, and this line then throws.
        userinfo = (UserInfo) getIntent().getExtras().getSerializable("userInfo");

        WebSettings settings = binding.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);  // 브라우저 화면 확대/축소 컨트롤러

        settings.setAllowContentAccess(true);
        // Scripts in the asset page may not read other file URLs or other origins. The only links
        // into native code are the bridge object and the callbacks below.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The page sees this object as window.android. Only the methods marked
        // @JavascriptInterface can be called from script.
        binding.webview.addJavascriptInterface(new WebAppInterface(mContext), "android"); // javaclass 등록 및 별칭 설정
        binding.webview.setWebViewClient(new WebViewClientClass());
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Shows the page's alert() as a native dialog. The dialog cannot be dismissed
                // without OK, so result.confirm() always runs and the blocked script resumes.
                new AlertDialog.Builder(MemberProfileActivity.this)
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
                // Returning true tells the WebView that the dialog is handled here, so it shows
                // none of its own.
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Maps confirm() to OK for true, and to Cancel, back or outside touch for false.
                // Each path ends the JsResult, which the waiting script needs.
                new AlertDialog.Builder(MemberProfileActivity.this)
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
        // The page then asks for data itself, for example with mode "userinfo", which reaches
        // requestData.
        binding.webview.loadUrl("file:///android_asset/html/memberProfile.html");
    }

    private class WebViewClientClass extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //페이지 로딩 시작시
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            //페이지 로딩 완료시
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A tel: link opens the dialer with the number filled in and places no call.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("file:///android_asset/html/")) {
                // Pages under the asset folder stay in this WebView. They load only because of
                // this explicit loadUrl, since the method returns true.
                view.loadUrl(url);
            } else {
                // Any other URL goes to an outside app. If no app can take it, the exception is
                // printed and the page stays where it is.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returning true for every URL stops the WebView from following any link by itself.
            return true;
        }
    }


    public class WebAppInterface {
        Context context;

        /**
         * Instantiate the interface and set the context
         */
        public WebAppInterface(Context c) {
            this.context = c;
        }

        @JavascriptInterface
        public void requestData(String jsonString) {
            try {
                // Expects {"mode": ..., "paramData": "<json text>"}, where paramData is a string
                // that holds JSON and is parsed a second time. For example, mode "update-nic" with
                // paramData "{\"nic\":\"Neo\"}" calls UpdateUserProfileInfo(..., "nic", "Neo",
                // updateNicHandler).
                JSONObject jobj = new JSONObject(jsonString);
                String mode = jobj.getString("mode");
                if ("favorite".equals(mode)) {
                    String paramData = jobj.getString("paramData");
                    JSONObject jobjParamData = new JSONObject(paramData);
                    // The member cannot mark their own profile as a favorite. The request ends
                    // here and the page gets no callback.
                    if (app.sessionManager.getUserUuid().equals(userinfo.NUR_UUID)) {
                        return;
                    }
                    // "N" means the member is not a favorite yet, so a favorite request is sent.
                    // Any other value sends an unfavorite request. Both replies reach the page
                    // with mode "favorite".
                    if (jobjParamData.getString("favorite").equals("N")) {
                        app.taskManager.FavoriteUserTask(mContext, userinfo.NUR_UUID, favoriteUserTaskHandler);
                    } else {
                        app.taskManager.UnFavoriteUserTask(mContext, userinfo.NUR_UUID, favoriteUserTaskHandler);
                    }
                } else if ("update-nic".equals(mode)) {
                    String paramData = jobj.getString("paramData");
                    JSONObject jobjParamData = new JSONObject(paramData);
                    String nick = jobjParamData.getString("nic");
                    app.taskManager.UpdateUserProfileInfo(mContext, "nic", nick, updateNicHandler);
                } else if ("update-status".equals(mode)) {
                    String paramData = jobj.getString("paramData");
                    JSONObject jobjParamData = new JSONObject(paramData);
                    String nick = jobjParamData.getString("status");
                    app.taskManager.UpdateUserProfileInfo(mContext, "status", nick, updateStatusHandler);
                } else if ("select-user-image".equals(mode)) {
                    // Opens the image picker. The chosen file flows through selectedImageUpload,
                    // the upload check and finally the upload-complete broadcast.
                    selectImage();
                } else if ("userinfo".equals(mode)) {
                    // Fetches fresh data for the shown member. getUserInfoHandler passes it to the
                    // page and also replaces userinfo.
                    app.taskManager.GetUserInfo(mContext, userinfo.NUR_UUID, getUserInfoHandler);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void closePage() {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goToPage(String toWhere) {
            try {
                // Chat first asks the server for permission to talk to this member. The screen
                // opens only from the reply handler below.
                if ("chat".equals(toWhere)) {
                    String ruid = userinfo.NUR_UUID;
                    NSBTaskManager tk = new NSBTaskManager();
                    tk.GetTalkPermission(mContext, ruid, new NSBAsyncHttpResponseHandler() {
                        @Override
                        public void onDataReceiveSuccess(JSONObject object) {

                            // Locks on this anonymous handler object, because inside it "this" is
                            // the handler, not the activity.
                            synchronized (this) {
                                try {
                                    Intent intent = new Intent(mContext, ChatActivity.class);
                                    intent.putExtra("type", "TYPE_START_BY_RUIDS");
                                    intent.putExtra("ruid", userinfo.NUR_UUID);
                                    intent.putExtra("rName", userinfo.NUR_NIC);
                                    mContext.startActivity(intent);
                                    finish();

                                } catch (Exception e) {
                                    NSBLog.Exception(e);
                                }
                            }
                        }

                        @Override
                        public void onServerErrorDetected(String resultCode) {

                            synchronized (this) {
                                try {
                                    // "OTHER_DEPART_USER" shows a toast saying a user from another
                                    // department cannot be chatted with. "FAIL" shows a
                                    // try-again-later toast. Any other code opens the chat the
                                    // same way as success.
                                    if ("OTHER_DEPART_USER".equals(resultCode)) {
                                        RxToast.toast(mContext).call("다른부서 사용자와 대화를 할 수 없습니다");
                                    } else if ("FAIL".equals(resultCode)) {
                                        RxToast.toast(mContext).call("잠시 후 다시 시도하세요.");
                                    } else {
                                        Intent intent = new Intent(mContext, ChatActivity.class);
                                        intent.putExtra("type", "TYPE_START_BY_RUIDS");
                                        intent.putExtra("ruid", userinfo.NUR_UUID);
                                        intent.putExtra("rName", userinfo.NUR_NIC);
                                        mContext.startActivity(intent);
                                        finish();
                                    }

                                } catch (Exception e) {
                                    NSBLog.Exception(e);
                                }
                            }

                        }
                    });
                } else if ("mychat".equals(toWhere)) {
                    // Opening one's own chat space is allowed only on one's own profile. On anyone
                    // else's profile this mode does nothing.
                    if (app.sessionManager.getUserUuid().equals(userinfo.NUR_UUID)) {
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("type", "TYPE_START_BY_MY");
                        intent.putExtra("ruid", app.sessionManager.getUserUuid());
                        intent.putExtra("rName", app.sessionManager.getNic());
                        mContext.startActivity(intent);
                        finish();
                    }
                } else if ("sms".equals(toWhere)) {
                    Intent smsIntent = new Intent(Intent.ACTION_SENDTO);

                    Uri uri = null;

                    try {
                        // The number is appended as it is. A null NUR_PHONE gives "sms:null" and
                        // not an exception.
                        uri = Uri.parse("sms:" + userinfo.NUR_PHONE);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }

                    smsIntent.setData(uri);
                    // If no app handles SENDTO, the exception comes from here and is caught by the
                    // outer catch.
                    mContext.startActivity(smsIntent);
                } else if ("tel".equals(toWhere)) {
                    try {
                        // The completion callback passed to callPhone is empty, so nothing happens
                        // here after the call request.
                        TelephonyUtil.callPhone(mContext, userinfo.NUR_PHONE, userinfo.NUR_NIC, ()->  {
                        });
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                } else if ("img".equals(toWhere)) {
                    FileViewHelper.openProfileView(mContext, userinfo);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Keeps the JSON text intact inside a single-quoted JavaScript string literal
    private static String escapeForJs(String json) {
        // Doubles backslashes first, so the backslashes added for quotes and percent signs are not
        // doubled again. For example, a'b%c\d becomes a\'b\x25c\\d. The percent sign is written as
        // \x25 so the javascript: URL does not read it as the start of a URL escape.
        return json.replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\x25");
    }

    /**
     * Posts to the WebView's thread, because the handler may call this off the UI thread and the
     * WebView must be used on its own thread. "mode" is added to the server's own object, so the
     * page can route one callbackData function by mode.
     */
    private void callbackSuccess(JSONObject object, String mode) {
        final JSONObject obj = object;
        final String mod = mode;
        binding.webview.post(new Runnable() {
            @Override
            public void run() {
                try {
                    obj.put("mode", mod);
                    binding.webview.loadUrl("javascript:callbackData('" + escapeForJs(obj.toString()) + "');");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The page receives {"mode": mode, "RESULT": resultCode}. A put failure is only printed, and
     * the call still goes out with whatever keys were set.
     */
    private void callbackError(String resultCode, String mode) {
        final String result = resultCode;
        final String mod = mode;
        binding.webview.post(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                try {
                    object.put("mode", mod);
                    object.put("RESULT", result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                binding.webview.loadUrl("javascript:callbackError('" + escapeForJs(object.toString()) + "');");
            }
        });
    }

    /**
     * Works like callbackSuccess and callbackError for mode "userinfo", but first adds extra
     * fields and updates userinfo.
     */
    private NSBAsyncHttpResponseHandler getUserInfoHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String resultCode) {
            final String result = resultCode;
            binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("mode", "userinfo");
                        object.put("RESULT", result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    binding.webview.loadUrl("javascript:callbackError('" + escapeForJs(object.toString()) + "');");
                }
            });
        }

        @Override
        public void onDataReceiveSuccess(JSONObject response) {
            binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        response.put("mode", "userinfo");
                        // Gives the page the file server base URL from resources, so it can build
                        // image links from file names in the reply.
                        response.put("server_url", mContext.getResources().getString(R.string.fileserver_get_url));
                        // Later chat, SMS, call and image actions use these server values. If
                        // there is no "LIST" object, a JSONException skips the page callback.
                        userinfo = new UserInfo(response.getJSONObject("LIST"));
                        // "me" lets the page show edit controls for the signed-in member. "you" is
                        // for any other member.
                        if (userinfo.NUR_UUID.equals(app.sessionManager.getUserUuid())) {
                            response.put("type", "me");
                        } else {
                            response.put("type", "you");
                        }
                        binding.webview.loadUrl("javascript:callbackData('" + escapeForJs(response.toString()) + "');");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * The three handlers below differ only in the mode they pass, so each reply is tagged with the
     * request that caused it.
     */
    private NSBAsyncHttpResponseHandler favoriteUserTaskHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String resultCode) {
            callbackError(resultCode, "favorite");
        }

        @Override
        public void onDataReceiveSuccess(JSONObject object) {
            callbackSuccess(object, "favorite");
        }
    };
    private NSBAsyncHttpResponseHandler updateNicHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String resultCode) {
            callbackError(resultCode, "update-nic");
        }

        @Override
        public void onDataReceiveSuccess(JSONObject object) {
            callbackSuccess(object, "update-nic");
        }
    };
    private NSBAsyncHttpResponseHandler updateStatusHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String resultCode) {
            callbackError(resultCode, "update-status");
        }

        @Override
        public void onDataReceiveSuccess(JSONObject object) {
            callbackSuccess(object, "update-status");
        }
    };

    private void selectImage() {
        try {
            // The camera tile appears only when the CAMERA permission is already granted. No
            // permission request is made here.
            boolean fCameraOn = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

            // The picker allows one image. Picking past the limit shows the resource tip text.
            TedImagePicker.with(this).showCameraTile(fCameraOn)
                    .max(1, mContext.getApplicationContext().getString(R.string.__picker_over_max_count_tips))
                    .startMultiImage(new OnMultiSelectedListener() {
                        @Override
                        public void onSelected(List<? extends Uri> uriList) {
                            selectedImageUpload(uriList);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // A picker failure is shown to the user as a toast with the exception's message.
            RxToast.toast(mContext).call(e.getMessage());
        }
    }

    private void selectedImageUpload(List<? extends Uri> uriList) {
        // Uses only the first Uri and turns it into a file path. An empty list would throw here.
        String path = ImageFilePath.getPath(mContext, Uri.parse(uriList.get(0).toString()));
        tempBundle.clear();
        tempBundle.add(path);
        // Asks the server to confirm an upload before the stored path is used. The reply reaches
        // fileConfirmHandler.
        app.taskManager.FileUploadConfirm(mContext, fileConfirmHandler);
    }

    private NSBAsyncHttpResponseHandler fileConfirmHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String resultCode) {
            // A refused upload check shows a generic error toast. The page gets no callback.
            RxToast.toastError(mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject object) {
            try {
                ArrayList<String> execFileUploadList = new ArrayList<>();
                execFileUploadList.addAll(tempBundle);
            } catch (Exception e) {
                try {
                    NSBLog.Exception(e);
                } catch (Exception e2) {
                    NSBLog.Exception(e2);
                }
            }
        }
    };

    private BroadcastReceiver mProfileUploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String broadcast_type = intent.getStringExtra("type");
            // A broadcast without a "type" extra gives null here, and the equals call throws.
            if (broadcast_type.equals("ACTION_BROADCAST_FILEUPLOAD_COMPLETE")) {
                try {
                    // Refreshes the session after the upload. The reply's LIST.NUR_THUMB_PIC is
                    // the new thumbnail name.
                    app.taskManager.SessionModifidTask(mContext, new NSBAsyncHttpResponseHandler() {
                        @Override
                        public void onDataReceiveSuccess(JSONObject response) {
                            binding.webview.post(new Runnable() {
                                @Override
                                public void run() {
                                    JSONObject object = new JSONObject();
                                    try {
                                        String filename = response.getJSONObject("LIST").getString("NUR_THUMB_PIC");
                                        // The same thumbnail name is sent both as "uri" and as
                                        // "filename".
                                        object.put("uri", filename);
                                        object.put("filename", filename);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Runs even if the parse failed, and then sends an empty
                                    // object {}.
                                    binding.webview.loadUrl("javascript:setSelectedImage('" + escapeForJs(object.toString()) + "');");
                                }
                            });
                        }

                        // A failed session refresh is ignored, so the page keeps its old image.
                        @Override
                        public void onServerErrorDetected(String resultCode) {
                        }
                    });
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Recycles the view tree before the receiver is removed and the base class tears down.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
        System.gc();
        // Matches the registration in onCreate. Without it, the manager would keep a reference to
        // this finished activity's receiver.
        broadcastManager.unregisterReceiver(mProfileUploadReceiver);
        super.onDestroy();
    }
}
