/*
 * Runs a WebView page for writing or editing a calendar schedule and links it to native pickers,
 * dialogs and attachment upload. onCreate reads the mode from the intent, clears cookies, copies
 * the session cookies back in and only then loads the page. The page calls requestData on the
 * "android" interface with a mode string, and native results (dates, chosen users or groups,
 * attachments) go back by evaluating calendar_write.controller functions. Saving runs
 * check-contents, then the writeProcess confirm, then an optional upload confirm and upload, then
 * the upload-complete broadcast, then saveSchedule in the page, which answers with
 * insert/edit/delete to close the activity. mSelectedImageList holds the local attachment paths
 * shared by the pickers, the remove calls and the upload.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.DateTimeSelectDialogFragment;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.databinding.ActivityCalendarWriteBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.ProgressHUD;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.FileUploadHelper;
import com.zaltelix.ezmaru.ver2.util.FileViewHelperCommon;
import com.zaltelix.ezmaru.ver2.util.ImageFilePath;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.listener.OnMultiSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarWriteActivity extends NSBBasicActivity implements DateTimeSelectDialogFragment.DateTimeSelectDialogListener {

    /**
     * Request codes for the user and group selector screens; ACTION_PICK_FILE is 3, so all three
     * stay distinct when onActivityResult branches on them.
     */
    public static int ACTIVITY_CAL_CREATE = 1;
    public static int ACTIVITY_CAL_CREATE_GROUP = 2;

    private ActivityCalendarWriteBinding binding;
    private LocalBroadcastManager bManager;
    /**
     * Local paths of attachments picked in this session. New picks are added without duplicating
     * held paths, entries leave when the page reports a removal, and a non-empty list makes
     * writeProcess upload before saving.
     */
    private ArrayList<String> mSelectedImageList;
    private final int ACTION_PICK_FILE = 3;
    private ProgressHUD mProgressHUD;
    /**
     * Schedule id: taken from the intent in edit mode, otherwise a fresh ObjectId string made in
     * onCreate. It goes to the page's initPage and to uploadCalendarFile, so uploaded files and
     * the saved schedule share one id.
     */
    private String itemCode = "";
    /**
     * Only the exact value "edit" selects edit behaviour; any other value, including null, is
     * handled as a new schedule.
     */
    private String pageMode = "";

    /**
     * Set by a cal-view request and sent back unchanged with the chosen date, so the page knows
     * which field the date belongs to.
     */
    private String returnType = "";

    private long calendarFileSize = 0;
    /**
     * Attachment count reported by the page in select-file and remove-file; in edit mode the
     * pickers use it in place of the local list size.
     */
    private int isFileCnt = 0;

    /**
     * Opens the multi-image picker limited to the free slots, maxCnt minus pickedCnt; for example
     * a limit of 5 with 2 attached lets the user pick 3. When no slot is free it shows the limit
     * in an alert instead. The camera tile is offered only if camera permission is already
     * granted.
     */
    private void selectImage() {
        int maxCnt = com.zaltelix.ezmaru.ver2.util.PermissionUtil.getAttachFileCnt(mContext);
        int pickedCnt = mSelectedImageList.size();
        boolean showCameraTile = checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        // In edit mode the page's count is used, since the local list only holds files picked in
        // this session.
        if("edit".equals(pageMode)){
            pickedCnt = isFileCnt;
        }

        // Strictly greater: a count equal to the limit means no slot is left.
        if (maxCnt > pickedCnt) {
            TedImagePicker.with(CalendarWriteActivity.this)
                    .showCameraTile(showCameraTile)
                    .max(maxCnt - pickedCnt, String.format(mContext.getApplicationContext().getString(R.string.__picker_over_max_count_tips), maxCnt))
                    .image()
                    .startMultiImage(new OnMultiSelectedListener() {
                        @Override
                        public void onSelected(List<? extends Uri> uriList) {
                            // The picker hands back content URIs; path conversion, the size check
                            // and the page update all happen in selectedImageUpload.
                            selectedImageUpload(uriList);
                        }
                    });
        } else {
            callAlertDialog(String.format(mContext.getApplicationContext().getString(R.string.__picker_over_max_count_tips), maxCnt));
        }
    }

    /**
     * OK-only alert that the user cannot dismiss by tapping outside; it also ends the progress HUD
     * so no spinner is left behind the alert.
     */
    private void callAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        builder.setPositiveButton(R.string.string_ok, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.show();
        loadingContent(false);
    }

    /**
     * Turns picked URIs into file paths with ImageFilePath and checks each against the size limit
     * in MB. If any one is over, the whole batch is rejected with a toast. Otherwise paths already
     * held are dropped, the rest are appended, and the full list is sent to the page. For example,
     * holding [a] and picking [a, b] adds only b, and the page receives two entries, a and b. Any
     * exception is logged and the list stays as it was.
     */
    private void selectedImageUpload(List<? extends Uri> uriList) {
        try {
            ArrayList<String> mSelectedFileImageList = new ArrayList<>();
            // An empty selection does nothing.
            if (uriList.size() > 0) {
                for (int i = 0; i < uriList.size(); i++) {
                    Uri uri = uriList.get(i);
                    mSelectedFileImageList.add(ImageFilePath.getPath(mContext, uri));
                }
                long maxSize = com.zaltelix.ezmaru.ver2.util.PermissionUtil.getAttachFileSize(mContext);
                boolean isOverSize = false;
                for (int i = 0; i < mSelectedFileImageList.size(); i++) {
                    // One file over the limit is enough to reject the batch; a size equal to the
                    // limit passes.
                    if (NSBStringUtil.calculateFileSize(Uri.parse(mSelectedFileImageList.get(i)), "MB") > maxSize) {
                        isOverSize = true;
                    }
                }
                if(isOverSize == true){
                    RxToast.toast(mContext).call("첨부파일 최대 용량은 " + Long.toString(maxSize)+ "MB 입니다.");
                } else {
                    // remove(Object) drops the first matching copy in the new batch, so a path
                    // already held is not added twice.
                    for(String r : mSelectedImageList){
                        mSelectedFileImageList.remove(r);
                    }
                    mSelectedImageList.addAll(mSelectedFileImageList);

                    JSONArray jArray = new JSONArray();
                    // The JSON covers the whole list, not only the new files, so the page replaces
                    // its file set with the native one.
                    for(String r : mSelectedImageList){
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("uri", r);
                        // The file name is the text after the last '/'. With no slash, lastIndexOf
                        // gives -1, so the substring starts at 0 and the whole path is used.
                        jsonObject.put("filename", r.substring(r.lastIndexOf("/") + 1));
                        jsonObject.put("filesize", NSBStringUtil.calculateFileSize2(Uri.parse(r),"MB") + "MB");
                        jArray.put(jsonObject);
                    }

                    String files = jArray.toString();
                    // Posted to the WebView's thread before evaluateJavascript runs;
                    // JSONObject.quote turns the JSON text into an escaped JavaScript string
                    // literal.
                    binding.webview.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.webview.evaluateJavascript("calendar_write.controller.callSetFileSet('" + mSelectedImageList.size() + "', " + JSONObject.quote(files) + ");", null);
                        }
                    });
                }
            }
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
    }

    /**
     * Uses the same free-slot check as selectImage, then opens the system content chooser for any
     * MIME type with a single selection; onActivityResult handles the result under
     * ACTION_PICK_FILE.
     */
    private void selectFile() {
        int maxCnt = com.zaltelix.ezmaru.ver2.util.PermissionUtil.getAttachFileCnt(mContext);
        int pickedCnt = mSelectedImageList.size();

        if("edit".equals(pageMode)){
            pickedCnt = isFileCnt;
        }

        if (maxCnt > pickedCnt) {
            Intent intent = new Intent();
            intent.setType("*/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            startActivityForResult(intent, ACTION_PICK_FILE);
        } else {
            callAlertDialog(String.format(mContext.getApplicationContext().getString(R.string.__picker_over_max_count_tips), maxCnt));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_calendar_write);

        bManager = LocalBroadcastManager.getInstance(this);
        // Registered here and unregistered in onDestroy; this receiver is what resumes saving
        // after attachments finish uploading.
        bManager.registerReceiver(mFileUploadReceiver, new IntentFilter("ACTION_BROADCAST_FILEUPLOAD_COMPLETE"));

        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        mSelectedImageList = new ArrayList<String>();

        // May be null when the caller sets no extra; the later "edit".equals checks treat that as
        // a new schedule.
        pageMode = getIntent().getStringExtra("pageMode");
        if("edit".equals(pageMode)){
            getSupportActionBar().setTitle(getResources().getString(R.string.schedule_title_edit_str));
            itemCode = getIntent().getStringExtra("itemCode");

        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.schedule_title_write_str));
            // A new schedule gets its id on the device, so attachments can be uploaded against it
            // before the page saves the schedule.
            itemCode = org.bson.types.ObjectId.get().toString();
        }

        // The stored calendar version, "1.0" by default, is added as the ver query value, so a
        // different stored version gives a different page URL.
        String nowCalendarVersion = com.zaltelix.ezmaru.ver2.util.PreferenceUtil.getPrefString(mContext, "VERSION_CALENDAR", "1.0");
        String url = getResources().getString(R.string.origin_url) + "/resources/pc/js_module/calendar/mobile/calendar/src/calendar_write.html?ver=" + nowCalendarVersion;

        WebSettings webSettings = binding.webview.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setAllowContentAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);

        // Multiple windows are enabled so that window.open calls from the page reach
        // onCreateWindow in WebChromeClientClass.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);

        binding.webview.setWebViewClient(new CalendarWriteActivity.WebViewClientClass());
        // Exposes WebAppInterface to page scripts as the global "android"; every page request in
        // requestData arrives this way.
        binding.webview.addJavascriptInterface(new CalendarWriteActivity.WebAppInterface(mContext), "android");
        binding.webview.setWebChromeClient(new CalendarWriteActivity.WebChromeClientClass());

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(binding.webview, true);
        // Cookie removal is asynchronous. Session cookies are copied and the page is loaded only
        // in its callback, so the first request carries the current session and the removal cannot
        // wipe the copied cookies afterwards.
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean removed) {
                CommonUtil.copySessionCookies(mContext, cookieManager);

                binding.webview.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.webview.loadUrl(url);
                    }
                });
            }
        });
    }

    /**
     * Called by DateTimeSelectDialogFragment. The values "" and "not selected" are ignored; any
     * other value must be at least 12 characters long, since only its first 12 are sent to
     * callBackDatePicker together with returnType.
     */
    @Override
    public void onDateTimeSelected(String datetime) {
        if(!"".equals(datetime) && !"not selected".equals(datetime)) {
            String date = datetime.substring(0, 12);
            String finalDateTimeStr = date;
            binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    binding.webview.evaluateJavascript("calendar_write.controller.callBackDatePicker(" + JSONObject.quote(returnType) + ", " + JSONObject.quote(finalDateTimeStr) + ");", null);
                }
            });
        }
    }

    /**
     * Shows the sending HUD, then asks the user to confirm, with wording that depends on edit or
     * new mode. On OK with attachments pending, it asks the server for an upload confirmation, and
     * saveSchedule runs later from the upload broadcast. With no attachments it calls saveSchedule
     * directly. Cancel ends the HUD. On OK the HUD stays up until the page reports
     * loading-content-complete or raises an alert.
     */
    private void writeProcess() {
        binding.webview.post(new Runnable() {
            @Override
            public void run() {
                mProgressHUD = ProgressHUD.show(mContext, NSBStringUtil.getStringResource(mContext, R.string.string_sending), true, true, null);
                mProgressHUD.show();

                String confirmMessage = null;
                if ("edit".equals(pageMode)) {
                    confirmMessage = NSBStringUtil.getStringResource(mContext, R.string.calendar_edit_confirm);
                } else {
                    confirmMessage = NSBStringUtil.getStringResource(mContext, R.string.calendar_add_confirm);
                }
                new androidx.appcompat.app.AlertDialog.Builder(mContext)
                        .setTitle("")
                        .setMessage(confirmMessage)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!mSelectedImageList.isEmpty()) {
                                    app.taskManager.FileUploadConfirm(mContext, fileConfirmHandler);
                                    dialog.cancel();
                                } else {
                                    binding.webview.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.webview.loadUrl("javascript:calendar_write.controller.saveSchedule();");
                                        }
                                    });
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CalendarWriteActivity.this.loadingContent(false);
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();
            }
        });
    }

    /**
     * Handles the upload confirmation response: the server's "BSON" value and itemCode go to
     * uploadCalendarFile with every pending path, and saving continues when mFileUploadReceiver
     * gets the completion broadcast.
     */
    private NSBAsyncHttpResponseHandler fileConfirmHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onDataReceiveSuccess(JSONObject data) {
            try {
                for (int i = 0; i < mSelectedImageList.size(); i++) {
                    File file = new File(mSelectedImageList.get(i));
                    file.length();
                }
                // getString throws if the response has no "BSON" key; the exception is logged, so
                // neither the upload nor the save starts.
                FileUploadHelper.uploadCalendarFile(mContext, data.getString("BSON"), mSelectedImageList, itemCode);
            } catch (Exception e) {
                NSBLog.Exception(e);
            }
        }

        @Override
        public void onServerErrorDetected(String message) {

        }
    };

    /**
     * Starts the page's saveSchedule only for broadcasts whose type extra is the upload-complete
     * action and whose category is "calendar"; a missing category throws inside the try and is
     * logged.
     */
    private BroadcastReceiver mFileUploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String category = "";
            if(intent.getStringExtra("type").equals("ACTION_BROADCAST_FILEUPLOAD_COMPLETE")) {
                try {
                    category = intent.getStringExtra("category");
                    if(category.equals("calendar")) {
                        binding.webview.post(new Runnable() {
                            @Override
                            public void run() {
                                binding.webview.loadUrl("javascript:calendar_write.controller.saveSchedule();");
                            }
                        });
                    }
                } catch(Exception e) {
                    NSBLog.Exception(e);
                }
            }
        }
    };

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and rebuilt each time it is prepared, so the single accept action is
        // not added twice.
        menu.clear();
        menu.add(R.string.string_menu)
                .setOnMenuItemClickListener(item -> {
                    binding.webview.post(new Runnable() {
                        @Override
                        public void run() {
                            // Asks the page to check its inputs; the page answers through
                            // requestData with mode check-contents, which leads to writeProcess.
                            binding.webview.loadUrl("javascript:calendar_write.controller.checkNoticeContents();");
                        }
                    });
                    return false;
                })
                .setIcon(R.drawable.ic_action_accept)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Sends selector results back to the page. Users go out as a JSON array of NUR_UUID/NUR_NIC
     * entries tagged 'U', groups as NGP_CODE/NGP_NAME entries tagged 'G'. Picked files go through
     * the same size check, duplicate filter and callSetFileSet update as picked images.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        JSONArray jArray;
        String selectUser = "";
        if(requestCode == ACTIVITY_CAL_CREATE) {
            if (resultCode == RESULT_OK){
                jArray = new JSONArray();
                // The selector must return its choices as a serializable ArrayList under
                // "selectUserList"; the cast is unchecked.
                ArrayList<UserInfo> userList = (ArrayList<UserInfo>) intent.getExtras().getSerializable("selectUserList");

                for(int i = 0, size = userList.size(); i < size; i++) {
                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("NUR_UUID", userList.get(i).NUR_UUID);
                        jsonObject.put("NUR_NIC", userList.get(i).NUR_NIC);
                        jArray.put(jsonObject);
                        // The string is rebuilt after each entry, so it ends up holding the whole
                        // array; an empty result list leaves it as "".
                        selectUser = jArray.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                String finalSelectUser = selectUser;
                binding.webview.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.webview.evaluateJavascript("calendar_write.controller.callbackSelectUser(" + JSONObject.quote(finalSelectUser) + ", 'U');", null);
                    }
                });
            }
        } else if (requestCode == ACTIVITY_CAL_CREATE_GROUP) {
            if (resultCode == RESULT_OK) {
                jArray = new JSONArray();
                ArrayList<UserInfo> groupList = (ArrayList<UserInfo>) intent.getExtras().getSerializable("selectUserList");

                for(int i = 0, size = groupList.size(); i < size; i++) {
                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("NGP_CODE", groupList.get(i).NGP_CODE);
                        jsonObject.put("NGP_NAME", groupList.get(i).NGP_NAME);
                        jArray.put(jsonObject);
                        selectUser = jArray.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                String finalSelectUser = selectUser;
                binding.webview.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.webview.evaluateJavascript("calendar_write.controller.callbackSelectUser(" + JSONObject.quote(finalSelectUser) + ", 'G');", null);
                    }
                });
            }
        } else if (requestCode == ACTION_PICK_FILE) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> filePathList = new ArrayList<>();

                // Providers that allow several items return ClipData; otherwise the single item
                // comes in getData.
                if(null != intent.getClipData()) {
                    for(int i=0; i < intent.getClipData().getItemCount(); i++) {
                        Uri uri = intent.getClipData().getItemAt(i).getUri();
                        filePathList.add(ImageFilePath.getPath(mContext, uri));
                    }
                } else {
                    Uri uri = intent.getData();
                    filePathList.add(ImageFilePath.getPath(mContext, uri));
                }

                long maxSize = com.zaltelix.ezmaru.ver2.util.PermissionUtil.getAttachFileSize(mContext);
                boolean isOverSize = false;
                for (int i = 0; i < filePathList.size(); i++) {
                    if (NSBStringUtil.calculateFileSize(Uri.parse(filePathList.get(i)), "MB") > maxSize) {
                        isOverSize = true;
                    }
                }
                if(isOverSize == true){
                    // As with images, one oversize file rejects the whole selection and nothing is
                    // added.
                    RxToast.toast(mContext).call("첨부파일 최대 용량은 " + Long.toString(maxSize)+ "MB 입니다.");
                } else {
                    for(String r : mSelectedImageList){
                        filePathList.remove(r);
                    }
                    mSelectedImageList.addAll(filePathList);
                    try {
                        jArray = new JSONArray();
                        for(String r : mSelectedImageList){
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("uri", r);
                            jsonObject.put("filename", r.substring(r.lastIndexOf("/") + 1));
                            jsonObject.put("filesize", NSBStringUtil.calculateFileSize2(Uri.parse(r),"MB") + "MB");
                            jArray.put(jsonObject);
                        }

                        String files = jArray.toString();
                        // onActivityResult runs on the main thread, so the page is updated here
                        // without posting.
                        binding.webview.evaluateJavascript("calendar_write.controller.callSetFileSet(" + mSelectedImageList.size() + ", " + JSONObject.quote(files) + ");", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Recycles the view tree, drops the HUD reference and unregisters the upload receiver before
     * the base class finishes destruction.
     */
    @Override
    protected void onDestroy() {

        //unRegisterReceiver
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
        System.gc();
        mProgressHUD=null;
        bManager.unregisterReceiver(mFileUploadReceiver);

        super.onDestroy();
    }

    /**
     * Only the false case does anything: it dismisses the HUD. If no HUD has been created yet the
     * field is null, and the resulting exception is caught and printed.
     */
    private void loadingContent(boolean isOpen) {
        if (!isOpen) {
            try {
                mProgressHUD.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends every link the page follows to another app: tel: links go to the dialer and all others
     * to an ACTION_VIEW intent. Returning true cancels the WebView's own load, so the calendar
     * page stays shown. If no app can handle the link, the exception is logged.
     */
    private class WebViewClientClass extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {}

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if( url.startsWith("tel:")) {
                Intent tel = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(tel);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    NSBLog.Exception(e);
                }
            }
            return true;
        }

        @Override
         public void onPageFinished(WebView view, String url) {
        }
    }

    /**
     * Shows page alerts and confirms as native dialogs. Returning true means the app owns the
     * dialog and must call confirm or cancel on the JsResult, otherwise the page's script stays
     * blocked.
     */
    private class WebChromeClientClass extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            new androidx.appcompat.app.AlertDialog.Builder(mContext)
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                    // Closing a page alert also ends any pending spinner, since
                                    // the page may raise an alert instead of finishing a save.
                                    loadingContent(false);
                                }
                            })
                    .setCancelable(false)
                    .create()
                    .show();

            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            new androidx.appcompat.app.AlertDialog.Builder(mContext)
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK on a confirm leaves the HUD up because the page carries
                                    // on with its work.
                                    result.confirm(); }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.cancel();
                                    loadingContent(false);
                                }
                            })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                            loadingContent(false);
                        }
                    })
                    .setCancelable(true)
                    .create()
                    .show();

            return true;
        }

        // 새 창 요청은 외부 앱(VIEW 인텐트)으로 연다
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The hit-test extra holds the URL of the element that was tapped. Null means nothing
            // to open. False is returned in both cases, so no WebView window is ever created and
            // the URL, when present, opens in another app.
            String data = view.getHitTestResult().getExtra();
            if (data == null) {
                return false;
            }
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data)));
            return false;
        }
    }

    public class WebAppInterface {
        /**
         * The context given at construction, the activity's mContext, is used for the file viewer
         * calls.
         */
        Context context;

        /** Instantiate the interface and set the context */
        public WebAppInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void requestData(String params) {
            String mode = "";
            try {
                JSONObject jObject = new JSONObject(params);
                if(jObject.has("mode")) {
                    mode = jObject.getString("mode");
                }

                if("init".equals(mode)) {
                    binding.webview.post(new Runnable() {
                        @Override
                        public void run() {
                            String initDateTimeStr = getIntent().getStringExtra("initDateTime");
                            // A missing initDateTime extra becomes "". String.valueOf turns a null
                            // pageMode into the text "null" before it is quoted for initPage.
                            String initDateTime = getIntent().getStringExtra("initDateTime") == null ? "" : initDateTimeStr;
                            binding.webview.evaluateJavascript("calendar_write.controller.initPage(" + JSONObject.quote(NSBStringUtil.getEncKeyDataString(mContext, app.sessionManager.getUserUuid())) + ", " + JSONObject.quote(String.valueOf(itemCode)) + ", " + JSONObject.quote(String.valueOf(pageMode)) + ", " + JSONObject.quote(initDateTime) + ");", null);
                        }
                    });
                } else if("cal-view".equals(mode)) {
                    // Stored so onDateTimeSelected can tell the page which field the chosen date
                    // is for.
                    returnType = jObject.getString("returnType");
                    String initDate = jObject.getString("initDate");
                    String dateMode = jObject.getString("dateMode");
                    // The activity implements the dialog's listener, so the chosen value comes
                    // back through onDateTimeSelected.
                    DateTimeSelectDialogFragment dialog = new DateTimeSelectDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("initDate", initDate);
                    bundle.putString("dateMode", dateMode);
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "DateTimeSelectDialogFragment");

                } else if("select-user".equals(mode)) {
                    String selectedJson = jObject.getString("selectedUserList");
                    String viewType = jObject.getString("viewType");

                    ArrayList<UserInfo> userList = new ArrayList<UserInfo>();

                    // An empty string means nothing is selected yet, and the selector opens with
                    // an empty list.
                    if(!"".equals(selectedJson)) {
                        JSONArray jArray = new JSONArray(selectedJson);
                        for(int i = 0; i < jArray.length(); i++) {
                            JSONObject jsonObject = jArray.getJSONObject(i);
                            UserInfo userInfo = new UserInfo();
                            userInfo.NUR_UUID = jsonObject.getString("NUR_UUID");
                            userInfo.NUR_NIC = jsonObject.getString("NUR_NIC");
                            userList.add(userInfo);
                        }
                    }

                    // "view" opens a read-only list with no result; any other viewType opens the
                    // selector, whose answer arrives in onActivityResult under
                    // ACTIVITY_CAL_CREATE.
                    if("view".equals(viewType)) {
                        Intent intent = new Intent(mContext, SelectedUserListActivity.class); // 상세화면 열리는 부분
                        intent.putExtra("loadtype", 12);
                        intent.putExtra("code", itemCode);
                        intent.putExtra("title", getResources().getString(R.string.schedule_title_share_user_str));
                        intent.putExtra("userlist", userList);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, SelectUserNewActivity.class);
                        intent.putExtra("selectMode", "calendar");
                        intent.putExtra("selectedUserList", userList);
                        startActivityForResult(intent, ACTIVITY_CAL_CREATE);
                    }
                } else if("select-group".equals(mode)) {
                    String selectedJson = jObject.getString("selectedGroupList");
                    String viewType = jObject.getString("viewType");

                    ArrayList<UserInfo> groupList = new ArrayList<UserInfo>();

                    if(!"".equals(selectedJson)) {
                        JSONArray jArray = new JSONArray(selectedJson);
                        for(int i = 0; i < jArray.length(); i++) {
                            JSONObject jsonObject = jArray.getJSONObject(i);
                            UserInfo groupInfo = new UserInfo();
                            groupInfo.NGP_CODE = jsonObject.getString("NGP_CODE");
                            groupInfo.NGP_NAME = jsonObject.getString("NGP_NAME");
                            groupList.add(groupInfo);
                        }
                    }

                    // The read-only group list gets only the item code and title, not the group
                    // list parsed above.
                    if("view".equals(viewType)) {
                        Intent intent = new Intent(mContext, SelectedGroupListActivity.class); // 상세화면 열리는 부분
                        intent.putExtra("loadtype", "");
                        intent.putExtra("code", itemCode);
                        intent.putExtra("title", getResources().getString(R.string.schedule_title_share_group_str));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, SelectOrgOnlyActivity.class);
                        intent.putExtra("selectMode", "calendar");
                        intent.putExtra("selectedUserList", groupList);
                        startActivityForResult(intent, ACTIVITY_CAL_CREATE_GROUP);
                    }
                } else if("edit".equals(mode) || "delete".equals(mode) || "insert".equals(mode)) {
                    // The page reports that the insert, edit or delete is done: the HUD is ended
                    // and the screen closes.
                    loadingContent(false);
                    finish();
                } else if("select-file".equals(mode)) {
                    if(com.zaltelix.ezmaru.ver2.util.PermissionUtil.getCanUploadAttachfile(mContext)) {
                        // The page's count is stored before the chooser opens, so selectImage and
                        // selectFile can use it in edit mode.
                        isFileCnt = jObject.getInt("filecount");
                        String items[] = {"앨범", "파일"};
                        new AlertDialog.Builder(mContext).setItems(items, (dialog, which) -> {
                            // Item 0 is the album and item 1 is files. The album needs storage and
                            // camera permission and the file chooser needs storage permission;
                            // when a permission is missing it is requested with code 1 or 2 and no
                            // picker opens.
                            if (which == 0) {// 앨범
                                boolean readpermission = (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                                boolean camerapermission = (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);

                                if (readpermission && camerapermission) {
                                    selectImage();
                                } else {
                                    ActivityCompat.requestPermissions(CalendarWriteActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                                }
                            } else if (which == 1) { // 파일
                                boolean readpermission = (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                                if (readpermission) {
                                    selectFile();
                                } else {
                                    ActivityCompat.requestPermissions(CalendarWriteActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                                }
                            }
                        }).show();
                    } else {
                        RxToast.toast(mContext).call(getResources().getString(R.string.string_write_a_file_permission_fail));
                    }
                } else if("remove-file".equals(mode)) {
                    String path = jObject.getString("url");
                    // Paths equal to the page's "url" are removed from the pending list, and the
                    // count is updated from the page.
                    isFileCnt = jObject.getInt("filecount");
                    for (int i = 0; i < mSelectedImageList.size(); i++) {
                        if (mSelectedImageList.get(i).equals(path)) {
                            mSelectedImageList.remove(i);
                        }
                    }
                } else if("select-image-view".equals(mode)) {
                    String path = jObject.getString("url");
                    String name = jObject.getString("filename");
                    String opentype = jObject.getString("opentype");
                    // An opentype of "local" opens the file with view mode 1; any other value uses
                    // mode 0.
                    if("local".equals(opentype)) {
                        FileViewHelperCommon.openTypeFileView(context, path, name, 1);
                    } else {
                        FileViewHelperCommon.openTypeFileView(context, path, name, 0);
                    }
                } else if ("loading-content-complete".equals(mode)) {
                    loadingContent(false);
                    return;
                } else if ("check-contents".equals(mode)) {
                    String returnFlag =  jObject.getString("returnFlag");
                    // Only "Y" continues to the save confirmation; any other flag ends the HUD.
                    if("Y".equals(returnFlag)) {
                        writeProcess();
                    } else {
                        loadingContent(false);
                    }
                }

            } catch (Exception e)  {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void callSelectPicture() {
            if(com.zaltelix.ezmaru.ver2.util.PermissionUtil.getCanUploadAttachfile(mContext)) {
                String items[] = {"앨범", "파일"};
                new AlertDialog.Builder(mContext).setItems(items, (dialog, which) -> {
                    if (which == 0) {// 앨범
                        boolean readpermission = (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                        boolean camerapermission = (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);

                        if (readpermission && camerapermission) {
                            selectImage();
                        } else {
                            ActivityCompat.requestPermissions(CalendarWriteActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                        }

                    } else if (which == 1) { // 파일
                        boolean readpermission = (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                        if (readpermission) {
                            selectFile();
                        } else {
                            ActivityCompat.requestPermissions(CalendarWriteActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        }
                    }
                }).show();

            } else {
                RxToast.toast(mContext).call(getResources().getString(R.string.string_write_a_file_permission_fail));
            }
        }

        @JavascriptInterface
        public void callImageLoad(String obj) {
            try {
                JSONObject data = new JSONObject(obj);
                com.zaltelix.ezmaru.ver2.beans.File f = new com.zaltelix.ezmaru.ver2.beans.File(data);
                com.zaltelix.ezmaru.ver2.util.FileViewHelper.openFileView(context, f);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void selectRemoveFile(String path) {
            for (int i = 0; i < mSelectedImageList.size(); i++) {
                if (mSelectedImageList.get(i).equals(path)) {
                    mSelectedImageList.remove(i);
                }
            }
        }

        @JavascriptInterface
        public void callImageView(String path) {
            try {
                com.zaltelix.ezmaru.ver2.util.FileViewHelper.openLocalFileView(context, path);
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
    }
}
