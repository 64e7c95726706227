/*
 * Shows one calendar schedule item in a server-hosted WebView page and connects that page to
 * native screens through a JavaScript bridge named "android". onCreate sets up the WebView, clears
 * cookies, copies the session cookies and only then loads the page. The page sends requests to
 * requestData; on "init" the activity answers by calling calendar_detail.controller.initPage with
 * an encrypted user key and the item code. initFlag is shared by the bridge, onResume and
 * swipe-refresh so that initPage runs once per page load and runs again when the user returns to
 * this screen. The toolbar home button, back and the page's closePage return the item code as
 * RESULT_OK, or open the calendar main screen instead when accessPath is "chat".
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.AttachFileFragment;
import com.zaltelix.ezmaru.ver2.beans.Group;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityCalendarDetailBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarDetailActivity extends NSBBasicActivity {
    /**
     * Request code for opening CalendarWriteActivity, used by both the edit menu item and the
     * page's "edit" request.
     */
    public static int ACTIVITY_CALENDAR_WRITE = 1;

    private ActivityCalendarDetailBinding binding;

    private Menu subMenu;

    /**
     * Identifies the schedule shown; it comes from the "itemCode" extra, is replaced by an "edit"
     * request from the page, and is returned in every result intent.
     */
    private String itemCode = "";
    private String userGrade = "N";
    /**
     * True until initPage has run for the current page load; swipe-refresh sets it back to true.
     */
    private boolean initFlag = true;
    /**
     * Only the value "chat" changes the exit path; a null or missing extra takes the
     * result-returning branch, because equals is called on the literal.
     */
    private String accessPath = "";

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after onCreate the flag is still true, so nothing is sent here and
        // the page's own "init" request starts it; later resumes, such as returning from the edit
        // screen, re-run initPage so the page shows current data.
        if(initFlag == false) {
            binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    binding.webview.evaluateJavascript("calendar_detail.controller.initPage(" + toJsString(NSBStringUtil.getEncKeyDataString(mContext, app.sessionManager.getUserUuid())) + ", " + toJsString(itemCode) + ");", null);
                }
            });
        }
    }

    /**
     * Turns a value into a quoted, escaped JavaScript string literal so it can be placed inside
     * the evaluated script; for example ab"c becomes "ab\"c", and a null value becomes the quoted
     * text "null".
     */
    private static String toJsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_calendar_detail);
        setSupportActionBar(binding.toolbar.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.schedule_title_detail_str));
        itemCode = getIntent().getStringExtra("itemCode");

        accessPath = getIntent().getStringExtra("accessPath");

        // The stored calendar version is added as the ver query value (default "1.0"), so each
        // version gives a distinct URL for the default cache mode.
        String versionProject = PreferenceUtil.getPrefString(mContext, "VERSION_CALENDAR", "1.0");

        final String url = getResources().getString(R.string.origin_url)+"/resources/pc/js_module/calendar/mobile/calendar/src/calendar_detail.html?ver=" + versionProject;

        final WebSettings webViewSettings = binding.webview.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setBuiltInZoomControls(true);
        webViewSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //pinch 확대 및 축소기능
        webViewSettings.setSupportZoom(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webViewSettings.setDisplayZoomControls(false);
        webViewSettings.setAllowContentAccess(true);
        webViewSettings.setAllowUniversalAccessFromFileURLs(true);
        webViewSettings.setAllowFileAccessFromFileURLs(true);
        // Together with automatic window opening, this sends the page's window.open calls to
        // onCreateWindow in the chrome client.
        webViewSettings.setSupportMultipleWindows(true);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The client below sends every link the page navigates to out to another app instead of
        // loading it here.
        binding.webview.setWebViewClient(new WebViewClientClass());
        //javascript 를 사용
        binding.webview.addJavascriptInterface(new CalendarDetailActivity.WebAppInterface(mContext), "android");

        // Handles the page's alert and confirm dialogs natively and sends new-window requests to
        // an external viewer.
        binding.webview.setWebChromeClient(new WebChromeClientClass());

        binding.webview.getSettings().setAllowUniversalAccessFromFileURLs(true);
        // Allows the page to load some insecure subresources when it is served over HTTPS.
        binding.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //파일 다운로드
        binding.webview.setDownloadListener(new DownloadListener() {
            // The file is queued with DownloadManager only when the storage permission is already
            // granted; otherwise this call only requests the permission, with request code 1.
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                //Do the downloading of file
                if (checkSelfPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!
                    // The file name is guessed from the URL and the Content-Disposition header,
                    // with no MIME type given, and the file is saved into the public Downloads
                    // folder.
                    String fileName = URLUtil.guessFileName(url, contentDisposition, null);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    dm.enqueue(request);
                    RxToast.toast(mContext).call(getResources().getString(R.string.string_downloading_file));
                } else {
                    ActivityCompat.requestPermissions(
                            CalendarDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        //cookie
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        cookieManager.setAcceptThirdPartyCookies(binding.webview, true);
        // The order matters: old cookies are cleared first, then the session cookies are copied,
        // and only then is the page loaded, so the first request already carries the current
        // session.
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

        // Reloading creates a new page load, so initFlag is reset so that the reloaded page's
        // "init" request calls initPage again.
        binding.swype.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.webview.reload();
                initFlag = true;
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calendar, menu);
        // Kept so the bridge can hide menu items later when the page reports the detail data.
        subMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the write screen in edit mode for the current item; the result comes back under
        // ACTIVITY_CALENDAR_WRITE.
        if (R.id.calEdit == item.getItemId()) {
            Intent intent = new Intent(mContext, CalendarWriteActivity.class);
            intent.putExtra("itemCode", itemCode);
            intent.putExtra("pageMode", "edit");
            startActivityForResult(intent, ACTIVITY_CALENDAR_WRITE);
            return true;
        }
        // Deletion itself is left to the page script; this activity finishes only when the page
        // then sends a "delete" request.
        if (R.id.calDelete == item.getItemId()) {
            binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    binding.webview.evaluateJavascript("calendar_detail.controller.deleteSchedule(" + toJsString(itemCode) + ");", null);
                }
            });
            return true;
        }

        // Same exit logic as closePage and onBackPressed, followed by finish.
        if (android.R.id.home == item.getItemId()) {
            try {
                if("chat".equals(accessPath)) {
                    Intent intent = new Intent(mContext, CalendarMainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("itemCode", itemCode);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Methods marked JavascriptInterface are called by the page script on a WebView background
     * thread, not the UI thread, which is why WebView calls and menu changes below are posted or
     * run with runOnUiThread.
     */
    public class WebAppInterface {
        Context context;

        public WebAppInterface(Context c) {
            context = c;
        }
        /**
         * params must be a JSON object with a "mode" key; a missing mode becomes "" and matches no
         * branch. Any parse error or missing key inside a branch is caught below, so the page gets
         * no reply.
         */
        @JavascriptInterface
        public void requestData(String params) {
            try {

                JSONObject pramObj = new JSONObject(params);
                String mode = "";
                if(pramObj.has("mode")) {
                    mode = pramObj.getString("mode");
                }
                if("init".equals(mode)) {
                    // A repeated "init" from the same page load is ignored once initPage has run
                    // and cleared the flag.
                    if(initFlag) {
                        binding.webview.post(new Runnable() {
                            @Override
                            public void run() {
                                binding.webview.evaluateJavascript("calendar_detail.controller.initPage(" + toJsString(NSBStringUtil.getEncKeyDataString(mContext, app.sessionManager.getUserUuid())) + ", " + toJsString(itemCode) + ");", null);
                                initFlag = false;
                            }
                        });
                    }

                } else if ("cal-detail".equals(mode)) {
                    // The page's "cal-detail" report stores userGrade and hides both the edit and
                    // delete menu items.
                    userGrade = pramObj.getString("userGrade");
                    // Menu items can only be changed on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            subMenu.findItem(R.id.calEdit)
                                    .setVisible(false);

                            subMenu.findItem(R.id.calDelete)
                                    .setVisible(false);
                        }
                    });
                } else if ("edit".equals(mode)) {
                    // The page's item code replaces the field before the write screen opens, and
                    // pageMode receives the mode value "edit".
                    itemCode = pramObj.getString("itemCode");
                    Intent intent = new Intent(mContext, CalendarWriteActivity.class);
                    intent.putExtra("itemCode", itemCode);
                    intent.putExtra("pageMode", mode);
                    startActivityForResult(intent, ACTIVITY_CALENDAR_WRITE);
                } else if ("delete".equals(mode)) {
                    // Sent by the page after it deletes the item; returns the current item code so
                    // the caller can react, then closes this screen.
                    Intent intent = new Intent();
                    intent.putExtra("itemCode", itemCode);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if ("select-user".equals(mode)) {
                    String selectedUserList = pramObj.getString("selectedUserList");
                    // This local variable hides the field, so a share-user request never changes
                    // the activity's itemCode.
                    String itemCode = pramObj.getString("itemCode");
                    ArrayList<UserInfo> ubl = new ArrayList<>();
                    // An empty string gives an empty list; each element must have NUR_UUID and
                    // NUR_NIC, otherwise the JSONException ends the whole request before the
                    // screen opens.
                    if(!"".equals(selectedUserList)) {
                        JSONArray selectedUserArray = new JSONArray(selectedUserList);
                        for (int i = 0; i < selectedUserArray.length(); i++) {
                            JSONObject object = selectedUserArray.getJSONObject(i);
                            UserInfo bean = new UserInfo();
                            bean.NUR_UUID = object.getString("NUR_UUID");
                            bean.NUR_NIC = object.getString("NUR_NIC");
                            ubl.add(bean);
                        }
                    }
                    Intent intent = new Intent(mContext, SelectedUserListActivity.class);
                    // The user list is sent as a serializable ArrayList under "userlist", with
                    // load type 12.
                    intent.putExtra("loadtype", 12);
                    intent.putExtra("code", itemCode);
                    intent.putExtra("title", getResources().getString(R.string.schedule_title_share_user_str));
                    intent.putExtra("userlist", ubl);
                    startActivity(intent);
                } else if ("select-group".equals(mode)) {
                    String selectedGroupList = pramObj.getString("selectedGroupList");
                    String itemCode = pramObj.getString("itemCode");
                    ArrayList<Group> gbl = new ArrayList<>();
                    if(!"".equals(selectedGroupList)) {
                        JSONArray selectedGroupArray = new JSONArray(selectedGroupList);
                        for (int i = 0; i < selectedGroupArray.length(); i++) {
                            JSONObject object = selectedGroupArray.getJSONObject(i);
                            Group bean = new Group();
                            // Group entries map NCG_CODE to id and NCG_NAME to text; a missing key
                            // ends the whole request through the outer catch.
                            bean.id = object.getString("NCG_CODE");
                            bean.text = object.getString("NCG_NAME");
                            gbl.add(bean);
                        }
                    }
                    Intent intent = new Intent(mContext, SelectedGroupListActivity.class);
                    intent.putExtra("loadtype", "");
                    intent.putExtra("code", itemCode);
                    intent.putExtra("title", getResources().getString(R.string.schedule_title_share_group_str));
                    startActivity(intent);
                } else if ("file".equals(mode)) {
                    // Each file entry from the page uses NCA_-prefixed keys; the loop below copies
                    // them into NNF_-keyed objects for the attachment dialog and leaves NNF_NCODE
                    // and NNF_SCODE blank.
                    String settingFileList = pramObj.getString("fileList");
                    AttachFileFragment attachFileDialog = new AttachFileFragment();

                    Bundle extra = new Bundle();

                    JSONArray fileArray = null;

                    // A parse error is only printed here, and the code continues with fileArray
                    // still null.
                    try {
                        fileArray = new JSONArray(settingFileList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    JSONArray normalizeFileArray = new JSONArray();

                    // An entry that is missing any key is skipped by the inner catch while the
                    // rest are kept; for example, with three files where the second has no
                    // NCA_EXT, the dialog gets two entries.
                    for(int i=0; i < fileArray.length(); i++) {
                        try {
                            JSONObject newFileItemObj = new JSONObject();
                            newFileItemObj.put("NNF_FILE_SIZE", fileArray.getJSONObject(i).getString("NCA_FILE_SIZE"));
                            newFileItemObj.put("NNF_FILEURL", fileArray.getJSONObject(i).getString("FILEURL"));
                            newFileItemObj.put("NNF_ORI_NAME", fileArray.getJSONObject(i).getString("NCA_ORI_NAME"));
                            newFileItemObj.put("NNF_REGDATE", fileArray.getJSONObject(i).getString("NCA_REGDATE"));
                            newFileItemObj.put("NNF_FILETHUMBURL", fileArray.getJSONObject(i).getString("FILETHUMBURL"));
                            newFileItemObj.put("NNF_NCODE", "");
                            newFileItemObj.put("NNF_SCODE", "");
                            newFileItemObj.put("VALID_YN", fileArray.getJSONObject(i).getString("VALID_YN"));
                            newFileItemObj.put("VALID_DATE", fileArray.getJSONObject(i).getString("VALID_DATE"));
                            newFileItemObj.put("NNF_EXT", fileArray.getJSONObject(i).getString("NCA_EXT"));
                            newFileItemObj.put("NNF_FILE_MD5SUM", fileArray.getJSONObject(i).getString("NCA_FILE_MD5SUM"));
                            newFileItemObj.put("NNF_CODE",fileArray.getJSONObject(i).getString("NCA_CODE"));
                            normalizeFileArray.put(newFileItemObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The dialog receives the normalized list as one JSON string under "params".
                    extra.putString("params", normalizeFileArray.toString());
                    attachFileDialog.setArguments(extra);
                    attachFileDialog.show(getSupportFragmentManager(), "AttachFileDialog");

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        @JavascriptInterface
        public void closePage () {
            try {
                if("chat".equals(accessPath)) {
                    Intent intent = new Intent(mContext, CalendarMainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("itemCode", itemCode);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private class WebViewClientClass extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }
        @Override
        public void onPageFinished(WebView view, String url) {
            // Stops the swipe-refresh spinner once a load or reload finishes.
            binding.swype.setRefreshing(false);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true below means the WebView never navigates itself: tel: links open the
            // dialer, and every other URL goes to an external ACTION_VIEW handler, which is only
            // logged if no app can take it.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    NSBLog.Exception(e);
                }
            }
            return true;
        }
    }


    /**
     * The script stays blocked on alert and confirm until the JsResult is resolved, so each dialog
     * path below calls confirm or cancel.
     */
    private class WebChromeClientClass extends WebChromeClient {

        //Alert창이 떴을 때 대처
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            //알람 창을 띄운다.
            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext)
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new AlertDialog.OnClickListener() {
                                // OK is the only way to close the alert, because the dialog is
                                // made non-cancelable below.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            });
            dialog.setCancelable(false).create().show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // OK confirms, while the Cancel button, back or a touch outside the dialog cancels, so
            // the page's confirm returns false in those cases.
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

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            // Opens the link under the last touch, taken from the hit test, in an external app.
            // Returning false in both branches means the WebView never creates a new window, and
            // nothing opens when the touch was not on a link.
            WebView.HitTestResult result = view.getHitTestResult();
            String data = result.getExtra();
            if (data == null) {
                return false;
            }
            Context context = view.getContext();
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
            context.startActivity(browserIntent);
            return false;
        }
    }

    /**
     * Sets the result or opens the main calendar before super finishes the activity; an exception
     * is only printed, and super still runs.
     */
    @Override
    public void onBackPressed() {
        try {
            if("chat".equals(accessPath)) {
                Intent intent = new Intent(mContext, CalendarMainActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("itemCode", itemCode);
                setResult(Activity.RESULT_OK, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }
}
