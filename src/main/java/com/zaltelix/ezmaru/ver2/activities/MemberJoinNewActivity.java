/*
 * Runs a member sign-up web page inside a WebView and bridges it to native code through a
 * JavaScript object named "android". The page calls requestData with a JSON "mode"; the native
 * side encrypts the page's paramData, sends it through the application's task manager, and posts
 * each server reply back to the UI thread. There it is handed to the page's callbackData or
 * callbackError function with the mode added. A picked profile image is kept as a file path in
 * tempBundle until step4, which starts its upload before the final join request. goToLogin ends
 * the activity and hands the new user id back to the caller.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.databinding.ActivityMemberJoinNewBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.service.FileUploader;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.ImageFilePath;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.Utils;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.listener.OnMultiSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberJoinNewActivity extends AppCompatActivity {

    /**
     * Data-binding object for the layout; its webview field and the webview field below both come
     * from the view with id webview in this layout.
     */
    ActivityMemberJoinNewBinding binding;
    private WebView webview;
    private EZMaruApplication app;
    private Context mContext;

    /**
     * Read once in onCreate, then sent to the page in documentReady and passed to every step and
     * policy task.
     */
    String deviceId = "";
    /**
     * Holds the local path of the chosen profile image. selectedImageUpload clears it and adds one
     * path, and step4 uses an empty list to mean no image was picked.
     */
    private ArrayList<String> tempBundle;
    /**
     * Built in onCreate. If the constructor throws, this stays null and every later encrypt call
     * throws NullPointerException. requestData catches that, while documentReady turns it into a
     * RuntimeException.
     */
    private AES256WithSHA256KeyUtil cryptoUtil;
    /**
     * Used in goToLogin as the result code given to setResult, so the calling activity receives
     * resultCode 1.
     */
    private int REQUEST_MEMBERJOIN = 1;

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_join_new);
        app = EZMaruApplication.getInstance();
        mContext = this;
        tempBundle = new ArrayList<String>();
        deviceId = DeviceHelper.getDeviceId(mContext.getApplicationContext());
        try {
            cryptoUtil = new AES256WithSHA256KeyUtil("YOUR_SECRET_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.setStatusBarColor(this, 0, true);

        webview = (WebView) findViewById(R.id.webview);
        // The page address is the origin_url string resource with a fixed path appended.
        String url = getResources().getString(R.string.origin_url) + "/resources/mobile/firebase_auth/";
        WebSettings webkitSet = webview.getSettings();
        // The whole flow is driven by page script calling the bridge, so JavaScript must be on.
        webkitSet.setJavaScriptEnabled(true);
        webkitSet.setBuiltInZoomControls(true);
        webkitSet.setSupportZoom(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webkitSet.setDisplayZoomControls(false);
        webkitSet.setAllowContentAccess(true);
        webkitSet.setAllowUniversalAccessFromFileURLs(false);
        webkitSet.setAllowFileAccessFromFileURLs(false);
        webkitSet.setSupportMultipleWindows(false);
        webkitSet.setJavaScriptCanOpenWindowsAutomatically(true);

        // Page script reaches the methods of WebAppInterface as window.android.documentReady(),
        // window.android.requestData(json) and so on.
        webview.addJavascriptInterface(new WebAppInterface(mContext), "android");
        webview.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(MemberJoinNewActivity.this)
                        .setTitle("")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                }).setCancelable(false).create().show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(MemberJoinNewActivity.this)
                        .setTitle("")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new DialogInterface.OnClickListener() {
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
        });
        webview.loadUrl(url);
    }

    public class WebAppInterface {
        Context context;
        public WebAppInterface(Context c) {
            this.context = c;
        }

        @JavascriptInterface
        public void documentReady(){
            // WebView calls must run on the UI thread, and this method is entered on the bridge
            // thread.
            binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("deviceType", "A");
                        obj.put("deviceId", deviceId);
                        obj.put("secretKey", "YOUR_SECRET_KEY");
                    } catch (JSONException e) {
                        // Any failure is rethrown on the UI thread as a RuntimeException, so an
                        // error here stops the app instead of being logged.
                        throw new RuntimeException(e);
                    }
                    try {
                        // The ciphertext is placed inside a single-quoted JS string without
                        // escapeJs.
                        binding.webview.loadUrl("javascript:appInfo('"+ cryptoUtil.encrypt(obj.toString()) + "');");
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }

        @JavascriptInterface
        public void requestData(String json){
            try {
                JSONObject params = new JSONObject(json);
                // A missing mode makes getString throw JSONException. That is caught at the end of
                // this method, so the page gets no callback.
                final String mode = params.getString("mode");
                // Image picking needs no paramData. The result comes back later through
                // setSelectedImage instead of callbackData.
                if("select-user-image".equals(mode)){
                    selectImage();
                } else if("request-cert".equals(mode)){
                    String paramData = params.getString("paramData");
                    paramData = cryptoUtil.encrypt(paramData);
                    // The handler captures mode, so the reply tells the page which request it
                    // answers.
                    app.taskManager.requestForSms(mContext, paramData, new NSBAsyncHttpResponseHandler() {
                        @Override
                        public void onServerErrorDetected(String resultCode) {
                            callbackError(resultCode, mode);
                        }
                        @Override
                        public void onDataReceiveSuccess(JSONObject result) {
                            callbackSuccess(result,mode);
                        }
                    });
                } else if("confirm-cert".equals(mode)){
                    String paramData = params.getString("paramData");
                    paramData = cryptoUtil.encrypt(paramData);
                    app.taskManager.confirmForSms(mContext, paramData, new NSBAsyncHttpResponseHandler() {
                        @Override
                        public void onServerErrorDetected(String resultCode) {
                            callbackError(resultCode, mode);
                        }
                        @Override
                        public void onDataReceiveSuccess(JSONObject result) {
                            callbackSuccess(result,mode);
                        }
                    });
                } else {
                    // Every mode in this branch must carry paramData, policy included, or
                    // getString throws and no task starts. A mode matching none of the branches
                    // below is encrypted and then ignored.
                    String rawParamData = params.getString("paramData");
                    final String paramData = cryptoUtil.encrypt(rawParamData);
                    if (mode.equals("step1")) {
                        app.taskManager.btalkMemberJoinStep1Task(mContext, deviceId, paramData, btalkMemberJoinStep1TaskResult);
                    } else if (mode.equals("step2")) {
                        app.taskManager.btalkMemberJoinStep2Task(mContext, deviceId, paramData, btalkMemberJoinStep2TaskResult);
                    } else if (mode.equals("step3")) {
                        app.taskManager.btalkMemberJoinStep3Task(mContext, deviceId, paramData, btalkMemberJoinStep3TaskResult);
                    } else if (mode.equals("step4")) {
                        // With an image picked, step4 runs in sequence: FileUploadConfirm first,
                        // then on success the upload service starts, then the step4 join request.
                        // If the confirm call fails, step4 is never sent and the page gets
                        // callbackError with mode step4.
                        if(!tempBundle.isEmpty()){
                            app.taskManager.FileUploadConfirm(mContext, new NSBAsyncHttpResponseHandler() {
                                @Override
                                public void onServerErrorDetected(String resultCode) {
                                    callbackError(resultCode, mode);
                                }

                                @Override
                                public void onDataReceiveSuccess(JSONObject result) {
                                    try {
                                        // A copy is handed to the service, so a later selection
                                        // that clears tempBundle cannot change the list already
                                        // given for upload.
                                        ArrayList<String> movePaths = new ArrayList<>();
                                        movePaths.addAll(tempBundle);
                                        // Reads "BSON" from the confirm reply. If it is missing,
                                        // the catch below only logs it, no step4 request is made,
                                        // and the page gets no callback.
                                        Intent msgIntent = FileUploader.getIntent(mContext, result.getString("BSON"), movePaths, "profile", "");
                                        msgIntent.putExtra("object", "");
                                        mContext.startService(msgIntent);
                                        app.taskManager.btalkMemberJoinStep4Task(mContext, deviceId, paramData, btalkMemberJoinStep4TaskResult);
                                    } catch (Exception e) {
                                        NSBLog.Exception(e);
                                    }
                                }
                            });
                        } else {
                            // No image was picked, so the join request goes out without an upload.
                            app.taskManager.btalkMemberJoinStep4Task(mContext, deviceId, paramData, btalkMemberJoinStep4TaskResult);
                        }
                    } else if (mode.equals("policy")) {
                        // Policy sends only the device id. The encrypted paramData is not used.
                        app.taskManager.btalkPolicyTask(mContext, deviceId, btalkPolicyTaskResult);
                    }
                }
            } catch (JSONException e) {
                // Both catches only print the error, so a malformed request leaves the page
                // waiting with no callback.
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
        public void goToLogin(String userId){
            try {
                Intent intent = new Intent();
                intent.putExtra("userid", userId);
                setResult(REQUEST_MEMBERJOIN,intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Escapes text so it can be placed inside a single-quoted JavaScript string literal.
    private static String escapeJs(String text) {
        // Backslashes are doubled first; doing it later would double the backslashes added for
        // quotes. For example, a'b\c becomes a\'b\\c. A % becomes the JS escape \x25, which the
        // script reads back as %, so the javascript: URL never holds a bare percent sign that URL
        // decoding could misread.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\x25");
    }

    /**
     * Opens the image picker limited to one image, showing the camera tile only when camera
     * permission is already granted. A failure to start the picker is printed and shown as a
     * toast.
     */
    private void selectImage() {
        try {
            boolean hasCamera = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            TedImagePicker.with(this).showCameraTile(hasCamera).max(1 ,
                    mContext.getApplicationContext().getString(R.string.__picker_over_max_count_tips))
                    .startMultiImage(new OnMultiSelectedListener() {
                        @Override
                        public void onSelected(@NonNull List<? extends Uri> uriList) {
                            selectedImageUpload(uriList);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            RxToast.toast(mContext).call(e.getMessage());
        }
    }

    private void selectedImageUpload(List<? extends Uri> uriList) {
        // Only the first picked item is used. Its content Uri is resolved to a file path on the
        // device.
        String path = ImageFilePath.getPath(mContext,Uri.parse(uriList.get(0).toString()));
        // The path replaces any earlier selection, so tempBundle never holds more than one entry.
        tempBundle.clear();
        tempBundle.add(path);
        try {
            JSONObject item = new JSONObject();
            item.put("uri", path);
            // Derives the file name from the text after the last slash. For example,
            // /sdcard/DCIM/a.jpg gives filename a.jpg, and a path with no slash gives the whole
            // path, since lastIndexOf returns -1 and substring starts at 0.
            item.put("filename", path.substring(path.lastIndexOf("/") + 1));
            // Only tells the page which image was chosen. The file is uploaded later, in step4.
            webview.loadUrl("javascript:setSelectedImage('" + escapeJs(item.toString()) + "');");
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
    }

    /**
     * Delivers a server reply to the page. It adds "mode" into the received object itself and
     * calls callbackData on the UI thread. For example, a reply {"a":1} for confirm-cert arrives
     * as callbackData('{"a":1,"mode":"confirm-cert"}').
     */
    private void callbackSuccess(JSONObject result,String mode){
        JSONObject response = result;
        final String modes = mode;
        webview.post(new Runnable() {
            @Override
            public void run() {
                try {
                    response.put("mode", modes);
                    webview.loadUrl("javascript:callbackData('"+escapeJs(response.toString())+"');");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a new object {"mode":…, "RESULT":resultCode} and passes it to the page's
     * callbackError on the UI thread.
     */
    private void callbackError(String resultCode, String mode){
        final String modes = mode;
        final String result = resultCode;
        webview.post(new Runnable() {
            @Override
            public void run() {
                JSONObject response = new JSONObject();
                try {
                    response.put("mode", modes);
                    response.put("RESULT", result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sits outside the try, so the page is still called even if a put failed, though
                // possibly with fewer fields.
                webview.loadUrl("javascript:callbackError('"+escapeJs(response.toString())+"');");
            }
        });
    }

    /**
     * Reply handler for step1, built once per activity and reused for every step1 request. It
     * mirrors callbackError and callbackSuccess with the mode fixed to "step1".
     */
    private NSBAsyncHttpResponseHandler btalkMemberJoinStep1TaskResult = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String resultCode) {
            final String result = resultCode;
            webview.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("mode", "step1");
                        response.put("RESULT", result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    webview.loadUrl("javascript:callbackError('"+escapeJs(response.toString())+"');");
                }
            });
        }

        @Override
        public void onDataReceiveSuccess(JSONObject result) {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The mode is written into the server's own reply object before it is
                        // passed to callbackData.
                        result.put("mode", "step1");
                        webview.loadUrl("javascript:callbackData('"+escapeJs(result.toString())+"');");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Same handling as step1, tagged "step2".
     */
    private NSBAsyncHttpResponseHandler btalkMemberJoinStep2TaskResult = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String resultCode) {
            final String result = resultCode;
            webview.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("mode", "step2");
                        response.put("RESULT", result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    webview.loadUrl("javascript:callbackError('"+escapeJs(response.toString())+"');");
                }
            });
        }

        @Override
        public void onDataReceiveSuccess(JSONObject result) {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        result.put("mode", "step2");
                        webview.loadUrl("javascript:callbackData('" + escapeJs(result.toString()) + "');");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Same handling as step1, tagged "step3".
     */
    private NSBAsyncHttpResponseHandler btalkMemberJoinStep3TaskResult = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String resultCode) {
            final String result = resultCode;
            webview.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("mode", "step3");
                        response.put("RESULT", result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    webview.loadUrl("javascript:callbackError('"+escapeJs(response.toString())+"');");
                }
            });
        }

        @Override
        public void onDataReceiveSuccess(JSONObject result) {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        result.put("mode", "step3");
                        webview.loadUrl("javascript:callbackData('" + escapeJs(result.toString()) + "');");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Same handling as step1, tagged "step4". It is used both after the upload path and when no
     * image was picked.
     */
    private NSBAsyncHttpResponseHandler btalkMemberJoinStep4TaskResult = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String resultCode) {
            final String result = resultCode;
            webview.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("mode", "step4");
                        response.put("RESULT", result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    webview.loadUrl("javascript:callbackError('"+escapeJs(response.toString())+"');");
                }
            });
        }

        @Override
        public void onDataReceiveSuccess(JSONObject result) {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        result.put("mode", "step4");
                        webview.loadUrl("javascript:callbackData('" + escapeJs(result.toString()) + "');");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };


    /**
     * Same handling as step1, tagged "policy", for the policy task started with only the device
     * id.
     */
    private NSBAsyncHttpResponseHandler btalkPolicyTaskResult = new NSBAsyncHttpResponseHandler() {

        @Override
        public void onServerErrorDetected(String resultCode) {
            final String result = resultCode;
            webview.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("mode", "policy");
                        response.put("RESULT", result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    webview.loadUrl("javascript:callbackError('"+escapeJs(response.toString())+"');");
                }
            });
        }

        @Override
        public void onDataReceiveSuccess(JSONObject result) {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        result.put("mode", "policy");
                        webview.loadUrl("javascript:callbackData('" + escapeJs(result.toString()) + "');");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
}
