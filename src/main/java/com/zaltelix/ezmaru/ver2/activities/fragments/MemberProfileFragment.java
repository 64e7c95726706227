/*
 * Shows one member's profile in a WebView that loads a bundled HTML page, and connects that page's
 * JavaScript to the app's server tasks. The page calls the "android" bridge (requestData,
 * closePage, goToPage), and each request starts a task on app.taskManager with one of the response
 * handlers kept as fields. Each handler posts back to the WebView by running callbackData or
 * callbackError with a JSON string tagged by "mode". The userinfo field is set only when the
 * response to getUserInfo arrives, so bridge actions that read it depend on that call having
 * finished. A new profile image goes through the picker, a file-upload confirm request, the
 * FileUploader service and a local completion broadcast, which refreshes the session and sends the
 * new image URL to the page.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;
import com.zaltelix.ezmaru.ver2.activities.VideoCallActivity;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;
import com.zaltelix.ezmaru.ver2.databinding.FragmentMemberProfileBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.service.FileUploader;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.FileViewHelper;
import com.zaltelix.ezmaru.ver2.util.ImageFilePath;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;
import com.zaltelix.ezmaru.ver2.util.TelephonyUtil;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.listener.OnMultiSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment hosted by either ChatActivity or MainViewPagerActivity; the loadtype argument decides
 * which one getActivity() is cast to, so a wrong loadtype for the real host ends in a
 * ClassCastException.
 */
public class MemberProfileFragment extends NSBBasicFragment {

    /**
     * Set in onCreateView; every handler below posts through binding.profileWebview, so they
     * assume the view is still alive when a response arrives.
     */
    FragmentMemberProfileBinding binding;
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so each view lifetime holds
     * exactly one registration of the upload receiver.
     */
    protected LocalBroadcastManager broadcastManager;

    /**
     * Built in onViewCreated; stays null if the constructor throws, because the exception is only
     * printed.
     */
    private AES256WithSHA256KeyUtil cryptoUtil;
    private AES256WithSHA256KeyUtil messageCryptoUtil;
    /**
     * Holds the local path of the picked profile image, filled by selectedImageUpload and copied
     * into the upload intent by fileConfirmHandler; it is cleared before each add, so it holds at
     * most one pending selection.
     */
    private ArrayList<String> tempBundle;

    String deviceId = "";
    String paramData = "";

    /**
     * Set only by getUserInfoHandler on success and read by the bridge methods; until then it is
     * null, and bridge calls that use it fail inside their catch blocks.
     */
    private UserInfo userinfo;
    private String userInfoStr = "";

    /**
     * "ChatActivity" selects the ChatActivity host; any other value is treated as
     * MainViewPagerActivity, except the favorite reload, which needs exactly
     * "MainViewPagerActivity".
     */
    private String loadtype = "";

    public MemberProfileFragment() {
    }

    /**
     * Stores loadtype in the arguments bundle, so the value survives fragment recreation;
     * onViewCreated reads it back.
     */
    public static Fragment newInstance(String loadtype) {
        MemberProfileFragment fragment = new MemberProfileFragment();
        Bundle args = new Bundle();
        args.putString("loadtype", loadtype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_profile, container, false);
        View view = binding.getRoot();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A constructor failure is printed and leaves messageCryptoUtil null, and setup continues.
        try {
            messageCryptoUtil = new AES256WithSHA256KeyUtil("<AES_KEY_PLACEHOLDER>");
        } catch (Exception e) {
            e.printStackTrace();
        }

        tempBundle = new ArrayList<String>();

        // Uses the application context, so the helper holds no reference to the hosting activity.
        deviceId = DeviceHelper.getDeviceId(mContext.getApplicationContext());

        try {
            cryptoUtil = new AES256WithSHA256KeyUtil("<AES_KEY_PLACEHOLDER>");
        } catch (Exception e) {
            e.printStackTrace();
        }

        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        // The filter matches on the action, and the receiver also requires a "type" extra carrying
        // the same string before it does anything.
        broadcastManager.registerReceiver(mProfileFragmentUploadReceiver, new IntentFilter("ACTION_BROADCAST_FILEUPLOAD_COMPLETE"));

        // getArguments() is non-null only when the fragment was made through newInstance;
        // otherwise this line throws and setup stops here.
        loadtype = getArguments().getString("loadtype");

        WebSettings webSettings = binding.profileWebview.getSettings();
        // JavaScript must be on for the page to call the "android" bridge and for the javascript:
        // callbacks below to run; cross-origin access from file URLs stays off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Exposes WebAppInterface to the page as window.android; only its @JavascriptInterface
        // methods are callable from script.
        binding.profileWebview.addJavascriptInterface(new WebAppInterface(mContext), "android");

        binding.profileWebview.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView web, String url) {
                super.onPageFinished(web, url);
            }
        });

        // Native dialogs replace the WebView's built-in alert and confirm; returning true means
        // the app owns the JsResult, and the page's script waits until confirm or cancel is called
        // on it.
        binding.profileWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The alert is not cancelable, so OK is the only way to release the waiting
                // script.
                new AlertDialog.Builder(mContext)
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
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // OK maps to confirm (true in JavaScript), while Cancel or a back-press maps to
                // cancel (false); the cancel listener is needed because the dialog is cancelable
                // and would otherwise leave the result unanswered.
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

        // Loads the bundled page; from then on the page drives everything through the bridge.
        binding.profileWebview.loadUrl("file:///android_asset/html/memberProfile.html");

        initBinding();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so the receiver cannot fire into a view that is being torn
        // down, matching the registration in onViewCreated.
        broadcastManager.unregisterReceiver(mProfileFragmentUploadReceiver);
        super.onDestroyView();
    }

    /**
     * Answers GetUserInfo: on error the page gets {"mode":"userinfo","RESULT":code}; on success it
     * stores userinfo, tags the response and tells the host to show the profile panel.
     */
    private NSBAsyncHttpResponseHandler getUserInfoHandler = new NSBAsyncHttpResponseHandler() {

        @Override
        public void onServerErrorDetected(final String resultCode) {
            binding.profileWebview.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("mode", "userinfo");
                        jsonObj.put("RESULT", resultCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // quote turns the JSON into a JavaScript string literal, and each % becomes
                    // \x25 so loadUrl's URL decoding cannot change it; for example "50%" is sent
                    // as "50\x25", which JavaScript reads back as "50%".
                    binding.profileWebview.loadUrl("javascript:callbackError(" + JSONObject.quote(jsonObj.toString()).replace("%", "\\x25") + ");");
                }
            });
        }

        @Override
        public void onDataReceiveSuccess(final JSONObject response) {

            binding.profileWebview.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The response object is changed in place and then sent whole, so the page
                        // also receives the server's own fields.
                        response.put("mode", "userinfo");
                        // Gives the page the file server base so it can build image URLs from bare
                        // filenames.
                        response.put("server_url", mContext.getResources().getString(R.string.fileserver_get_url));
                        // A response without a "LIST" object throws JSONException here; the trace
                        // is printed, and the page gets no callback and the panel is not shown.
                        userinfo = new UserInfo(response.getJSONObject("LIST"));
                        // "me" marks the signed-in user's own profile and "you" anyone else's, and
                        // the page uses this to choose which actions to offer.
                        if (userinfo.NUR_UUID.equals(app.sessionManager.getUserUuid())) {
                            response.put("type", "me");
                        } else {
                            response.put("type", "you");
                        }
                        binding.profileWebview.loadUrl("javascript:callbackData(" + JSONObject.quote(response.toString()).replace("%", "\\x25") + ");");
                        // The host shows the panel only after the page has its data, so the panel
                        // never opens empty.
                        if ("ChatActivity".equals(loadtype)) {
                            ((ChatActivity) getActivity()).profileView(true);
                        } else {
                            ((MainViewPagerActivity) getActivity()).profileView(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    /**
     * Shared by favorite and unfavorite requests; the user list is reloaded only when the host is
     * MainViewPagerActivity, and the page always gets the result tagged "favorite".
     */
    private NSBAsyncHttpResponseHandler favoriteUserTaskHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(final String resultCode) {
            callbackError(resultCode, "favorite");
        }

        @Override
        public void onDataReceiveSuccess(final JSONObject response) {
            if ("MainViewPagerActivity".equals(loadtype)) {
                ((MainViewPagerActivity) getActivity()).userListReload();
            }
            callbackSuccess(response, "favorite");
        }
    };

    private NSBAsyncHttpResponseHandler updateNicHandler = new NSBAsyncHttpResponseHandler() {

        /**
         * 성공했을시 콜백
         *
         * @param response 서버 아웃풋
         */
        @Override
        public void onDataReceiveSuccess(final JSONObject response) {
            // Sends the server output back to the page as a "update-nic" result.
            callbackSuccess(response, "update-nic");
        }

        /**
         * 에러가 있을시 콜백
         *
         * @param resultCode 서버 아웃풋
         */
        @Override
        public void onServerErrorDetected(final String resultCode) {
            callbackError(resultCode, "update-nic");
        }
    };

    private NSBAsyncHttpResponseHandler updateStatusHandler = new NSBAsyncHttpResponseHandler() {

        /**
         * 서버에서 성공적으로 데이터를 받아 왔을 경우 호출되는 함수
         * @param response 서버에서 받는 데이터
         */
        @Override
        public void onDataReceiveSuccess(final JSONObject response) {
            // Sends the server output back to the page as a "update-status" result.
            callbackSuccess(response, "update-status");
        }

        /**
         * 서버에서 실패했을경우 호출되는 함수
         * @param resultCode 서버 결과 코드
         */
        @Override
        public void onServerErrorDetected(final String resultCode) {
            callbackError(resultCode, "update-status");
        }
    };

    /**
     * Second step of an image change: the server's confirm reply carries a "BSON" value, which is
     * handed to FileUploader together with the picked path.
     */
    private NSBAsyncHttpResponseHandler fileConfirmHandler = new NSBAsyncHttpResponseHandler() {
        /**
         * 서버에서 성공적으로 데이터를 받아 왔을 경우 호출되는 함수
         * @param response 서버에서 받는 데이터
         */
        @Override
        public void onDataReceiveSuccess(final JSONObject response) {
            try {
                ArrayList<String> strArrList = new ArrayList<>();
                // Copies the paths so a later selectedImageUpload clearing tempBundle cannot
                // change the list already put into the intent.
                strArrList.addAll(tempBundle);

                // The "profile" category is what the upload receiver later checks to decide
                // whether to refresh the profile image.
                Intent intent = FileUploader.getIntent(
                        mContext,
                        response.getString("BSON"),
                        strArrList,
                        "profile",
                        "");

                intent.putExtra("object", "");
                // The upload runs in a service, and its completion comes back through
                // mProfileFragmentUploadReceiver, not through this handler.
                mContext.startService(intent);

            } catch (Exception e) {
                try {
                    NSBLog.Exception(e);
                } catch (Exception ex) {
                    NSBLog.Exception(ex);
                }
            }
        }

        /**
         * 서버에서 실패했을경우 호출되는 함수
         *
         * @param resultCode 서버 결과 코드
         */
        @Override
        public void onServerErrorDetected(final String resultCode) {
            // The page is not told about this failure; the user only sees a generic error toast.
            RxToast.toastError(mContext).call();
        }
    };

    /**
     * 프로필 이미지 upload complete
     **/
    private BroadcastReceiver mProfileFragmentUploadReceiver = new BroadcastReceiver() {
        // Last step of an image change: after a profile upload finishes, it reloads the session
        // and pushes the stored filename to the page.
        @Override
        public void onReceive(android.content.Context context, Intent intent) {

            // The sender must put a "type" extra on the intent; this check sits outside the try
            // block, so a missing extra is not caught here.
            if (intent.getStringExtra("type").equals("ACTION_BROADCAST_FILEUPLOAD_COMPLETE")) {

                try {
                    // Uploads from other categories share the same broadcast and are ignored.
                    if (intent.getStringExtra("category").equals("profile")) {

                        // Reloading the session returns the user's stored record, whose
                        // LIST.NUR_PIC holds the new image filename.
                        app.taskManager.SessionModifidTask(mContext, new NSBAsyncHttpResponseHandler() {
                            @Override
                            public void onDataReceiveSuccess(final JSONObject response) {
                                binding.profileWebview.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        JSONObject jobj = new JSONObject();
                                        try {
                                            String filename = response.getJSONObject("LIST").getString("NUR_PIC");
                                            // Both picture fields get the same filename, so later
                                            // uses such as the call screen's thumbnail show the
                                            // new image.
                                            userinfo.NUR_PIC = filename;
                                            userinfo.NUR_THUMB_PIC = filename;
                                            // The page receives the full URL for display and the
                                            // bare filename, built from the same server base as
                                            // server_url.
                                            jobj.put("uri", mContext.getResources().getString(R.string.fileserver_get_url) + filename);
                                            jobj.put("filename", filename);
                                            binding.profileWebview.loadUrl("javascript:setSelectedImage(" + JSONObject.quote(jobj.toString()).replace("%", "\\x25") + ");");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }

                            // A failed session reload is ignored, so the page keeps showing the
                            // old image.
                            @Override
                            public void onServerErrorDetected(final String resultCode) {

                            }
                        });

                    }
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }

            }
        }
    };

    /**
     * Bridge registered as "android"; its methods are called by the WebView on a background
     * thread, and results go back to the page through posted callbacks.
     */
    public class  WebAppInterface {

        Context context;

        /** Instantiate the interface and set the context */
        public WebAppInterface(Context c) {
            this.context = c;
        }

        /**
         * Takes {"mode":...,"paramData":"..."}, where paramData is itself a JSON string; for
         * example {"mode":"update-nic","paramData":"{\"nic\":\"neo\"}"} calls
         * UpdateUserProfileInfo with "nic" and "neo", and the reply comes back through
         * updateNicHandler.
         */
        @JavascriptInterface
        public void requestData(String jsonData) {
            try {
                JSONObject jsonObj = new JSONObject(jsonData);
                String act = jsonObj.getString("mode");
                if ("favorite".equals(act)) {
                    String paramData = jsonObj.getString("paramData");
                    JSONObject data = new JSONObject(paramData);
                    // Favoriting is skipped on the signed-in user's own profile; "N" means not yet
                    // a favorite and sends a favorite request, and any other value sends an
                    // unfavorite request.
                    if (!app.sessionManager.getUserUuid().equals(userinfo.NUR_UUID)) {
                        if (data.getString("favorite").equals("N")) {
                            app.taskManager.FavoriteUserTask(mContext, userinfo.NUR_UUID, favoriteUserTaskHandler);
                        } else {
                            app.taskManager.UnFavoriteUserTask(mContext, userinfo.NUR_UUID, favoriteUserTaskHandler);
                        }
                    }
                } else if ("update-nic".equals(act)) {
                    String paramData = jsonObj.getString("paramData");
                    JSONObject data = new JSONObject(paramData);
                    String nic = data.getString("nic");
                    app.taskManager.UpdateUserProfileInfo(mContext, "nic", nic, updateNicHandler);
                } else if ("update-status".equals(act)) {
                    String paramData = jsonObj.getString("paramData");
                    JSONObject data = new JSONObject(paramData);
                    String status = data.getString("status");
                    app.taskManager.UpdateUserProfileInfo(mContext, "status", status, updateStatusHandler);
                } else if ("select-user-image".equals(act)) {
                    // Starts the picker; the chosen image continues through selectedImageUpload
                    // and fileConfirmHandler.
                    selectImage();
                } else if ("userinfo".equals(act)) {

                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Lets the page hide the profile panel in whichever host loadtype names.
         */
        @JavascriptInterface
        public void closePage() {
            try {
                if ("ChatActivity".equals(loadtype)) {
                    ((ChatActivity) getActivity()).profileView(false);
                } else {
                    ((MainViewPagerActivity) getActivity()).profileView(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs the page's action buttons; every branch except "mychat" acts on the displayed
         * profile held in userinfo.
         */
        @JavascriptInterface
        public void goToPage(String type) {
            try {
                // Asks the server first whether talking to this user is allowed, using its own
                // NSBTaskManager instance rather than app.taskManager.
                if ("chat".equals(type)) {
                    String ruids = userinfo.NUR_UUID;
                    NSBTaskManager taskManager = new NSBTaskManager();
                    taskManager.GetTalkPermission(mContext, ruids, new NSBAsyncHttpResponseHandler() {
                        @Override
                        public void onDataReceiveSuccess(JSONObject response) {
                            synchronized (this) {
                                try {
                                    Intent intent = new Intent(mContext, ChatActivity.class);
                                    intent.putExtra("type", "TYPE_START_BY_RUIDS");
                                    intent.putExtra("ruid", userinfo.NUR_UUID);
                                    intent.putExtra("rName", userinfo.NUR_NIC);
                                    mContext.startActivity(intent);
                                    // Inside a ChatActivity host the current chat is closed in
                                    // favor of the new one; otherwise only the profile panel is
                                    // hidden.
                                    if ("ChatActivity".equals(loadtype)) {
                                        ((ChatActivity) getActivity()).closeChat();
                                    } else {
                                        ((MainViewPagerActivity) getActivity()).profileView(false);
                                    }
                                } catch (Exception e) {
                                    NSBLog.Exception(e);
                                }
                            }
                        }

                        @Override
                        public void onServerErrorDetected(final String resultCode) {
                            synchronized (this) {
                                try {
                                    // Only these two codes block the chat with a message; every
                                    // other error code opens the chat exactly as success does.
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
                                        if ("ChatActivity".equals(loadtype)) {
                                            ((ChatActivity) getActivity()).closeChat();
                                        } else {
                                            ((MainViewPagerActivity) getActivity()).profileView(false);
                                        }
                                    }
                                } catch (Exception e) {
                                    NSBLog.Exception(e);
                                }
                            }
                        }
                    });

                } else if ("mychat".equals(type)) {
                    // Only on the user's own profile; it opens a chat with oneself, using the
                    // session's uuid and nickname.
                    if (app.sessionManager.getUserUuid().equals(userinfo.NUR_UUID)) {
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("type", "TYPE_START_BY_MY");
                        intent.putExtra("ruid", app.sessionManager.getUserUuid());
                        intent.putExtra("rName", app.sessionManager.getNic());
                        mContext.startActivity(intent);
                        if ("ChatActivity".equals(loadtype)) {
                            ((ChatActivity) getActivity()).closeChat();
                        } else {
                            ((MainViewPagerActivity) getActivity()).profileView(false);
                        }
                    }
                } else if ("sms".equals(type)) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    Uri uri = null;
                    // If parsing throws, the intent goes out with null data.
                    try {
                        uri = Uri.parse("sms:" + userinfo.NUR_PHONE);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    intent.setData(uri);
                    mContext.startActivity(intent);
                } else if ("tel".equals(type)) {
                    try {
                        // Passes an empty callback, so nothing happens here after the call
                        // request.
                        TelephonyUtil.callPhone(mContext, userinfo.NUR_PHONE, userinfo.NUR_NIC, () -> {
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("img".equals(type)) {
                    FileViewHelper.openProfileView(mContext, userinfo);
                } else if ("video".equals(type)) {
                    // The call type and the "isCallActivity" flag are set before the permission
                    // check, so they are set even when permissions are requested instead.
                    EZMaruApplication.callType = "video";
                    PreferenceUtil.setPrefBoolean(mContext, "isCallActivity", true);
                    int cameraper = mContext.checkSelfPermission(Manifest.permission.CAMERA);
                    int audioper = mContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO);

                    // Both camera and microphone are required, for voice calls as well as video.
                    if (cameraper == PackageManager.PERMISSION_GRANTED && audioper == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(mContext, VideoCallActivity.class);
                        intent.putExtra("calltype", "video");
                        intent.putExtra("start", "offer");
                        intent.putExtra("uuid", userinfo.NUR_UUID);
                        intent.putExtra("calleeNic", userinfo.NUR_NIC);
                        intent.putExtra("callerpic", userinfo.NUR_THUMB_PIC);
                        // The caller and callee pictures both get the displayed profile's
                        // thumbnail.
                        intent.putExtra("calleepic", userinfo.NUR_THUMB_PIC);
                        mContext.startActivity(intent);
                    } else {
                        // Request code 1; the cast requires mContext to be an Activity, and a
                        // failed cast is caught by the outer catch.
                        ActivityCompat.requestPermissions((Activity)mContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);
                    }
                } else if ("voice".equals(type)) {
                    EZMaruApplication.callType = "voice";
                    PreferenceUtil.setPrefBoolean(mContext, "isCallActivity", true);
                    int cameraper = mContext.checkSelfPermission(Manifest.permission.CAMERA);
                    int audioper = mContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO);

                    if (cameraper == PackageManager.PERMISSION_GRANTED && audioper == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(mContext, VideoCallActivity.class);
                        intent.putExtra("calltype", "voice");
                        intent.putExtra("start", "offer");
                        intent.putExtra("uuid", userinfo.NUR_UUID);
                        intent.putExtra("calleeNic", userinfo.NUR_NIC);
                        intent.putExtra("callerpic", userinfo.NUR_THUMB_PIC);
                        intent.putExtra("calleepic", userinfo.NUR_THUMB_PIC);
                        mContext.startActivity(intent);
                    } else {
                        ActivityCompat.requestPermissions((Activity)mContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Posts to the WebView's thread because responses and bridge calls can arrive elsewhere, then
     * tags the response with mode so the page knows which request it answers.
     */
    private void callbackSuccess(final JSONObject response, final String act) {
        binding.profileWebview.post(new Runnable() {
            @Override
            public void run() {
                try {
                    response.put("mode", act);
                    binding.profileWebview.loadUrl("javascript:callbackData(" + JSONObject.quote(response.toString()).replace("%", "\\x25") + ");");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same path as callbackSuccess, but it sends a new {"mode","RESULT"} object to the page's
     * callbackError.
     */
    private void callbackError(final String resultCode, final String act) {
        binding.profileWebview.post(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("mode", act);
                    jsonObj.put("RESULT", resultCode);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                binding.profileWebview.loadUrl("javascript:callbackError(" + JSONObject.quote(jsonObj.toString()).replace("%", "\\x25") + ");");
            }
        });
    }

    /**
     * The camera tile is shown only when camera permission is already granted; multi-select with a
     * maximum of 1 returns a list with one image at most.
     */
    private void selectImage() {

        try {
            boolean isCameraPermissionGranted = (mContext.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
            TedImagePicker.with(mContext)
                    .showCameraTile(isCameraPermissionGranted)
                    .max(1, mContext.getApplicationContext().getString(R.string.__picker_over_max_count_tips))
                    .startMultiImage(new OnMultiSelectedListener() {
                        @Override
                        public void onSelected(List<? extends Uri> uriList) {
                            selectedImageUpload(uriList);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            RxToast.toast(mContext).call(e.getMessage());
        }
    }

    private void selectedImageUpload(List<? extends Uri> uriList) {

        // Uses only the first URI and turns it into a file path for the uploader; an empty list
        // would throw here.
        String selectedImagePath = ImageFilePath.getPath(mContext, Uri.parse(uriList.get(0).toString()));

        // Clearing first keeps exactly one path, the latest pick.
        tempBundle.clear();
        tempBundle.add(selectedImagePath);

        // Only asks the server to confirm; the upload itself starts in fileConfirmHandler once the
        // server returns BSON.
        app.taskManager.FileUploadConfirm(mContext, fileConfirmHandler);
    }

    /**
     * Public entry for hosts: only NUR_UUID of the argument is used, the result reaches
     * getUserInfoHandler, and it must run after onViewCreated because that handler posts through
     * binding.
     */
    public void getUserInfo(UserInfo userinfo) {
        app.taskManager.GetUserInfo(mContext, userinfo.NUR_UUID, getUserInfoHandler);
    }

    private void initBinding() {

    }
}
