/*
 * Hosts a web page for writing or editing a notice and connects it to native file picking and
 * upload. The page calls requestData and closePage through the object exposed as "android", and
 * the activity answers by running controller functions through javascript: URLs. Picked file paths
 * build up in mSelectedImageList, which the pickers, the remove handler and the upload all share.
 * Saving runs in order: the menu item asks the page to check its contents, a "Y" reply starts
 * writeProcess, any files are confirmed and uploaded, the upload-complete broadcast triggers
 * newBoardWrite, and closePage returns the notice code to the caller.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.Manifest;
import android.app.Activity;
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.databinding.ActivityNoticeNewWriteBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.ProgressHUD;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.FileUploadHelper;
import com.zaltelix.ezmaru.ver2.util.ImageFilePath;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.listener.OnMultiSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bson.types.ObjectId;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 공지사항 등록/수정 화면
 */
public class NoticeNewWriteActivity extends NSBBasicActivity {
    private ActivityNoticeNewWriteBinding binding;
    private WebView webview;
    private String noticeCode = "";
    private String noticeName = "";
    /**
     * Identifies the notice item. In write mode it is a fresh ObjectId hex string; in edit mode it
     * is the caller's itemCode extra. It is passed both to the page and to the upload helper.
     */
    private String itemCode = "";

    /**
     * Either "write" or "edit", taken from the launching intent. Any other value makes onCreate
     * show an error dialog that finishes the activity.
     */
    private String noticeAction = "";
    /**
     * Absolute paths of the attached files, resolved through ImageFilePath.getPath. The two
     * pickers add entries, and entries are removed only through the page's remove-file mode.
     */
    private ArrayList<String> mSelectedImageList;

    /**
     * Attachment limit in megabytes, as the toast messages state. It is checked per file when
     * picking and against the total size before uploading. It defaults to 0 when the extra is
     * absent.
     */
    private long noticeFileSize = 0;
    private int totalFileCnt = 0;

    /**
     * Request codes used by the permission requests. ACTION_PICK_FILE is also the request code for
     * the file picker result handled in onActivityResult.
     */
    private int ACTION_PICK_IMAGE = 1;
    private int ACTION_PICK_FILE = 2;

    /**
     * Created when the send menu item is tapped, and dismissed by loadingContent(false) or
     * closePage.
     */
    private ProgressHUD mProgressHUD = null;

    /**
     * Registered for the upload-complete broadcast in onCreate and unregistered in onDestroy, so
     * the receiver lives exactly as long as the activity.
     */
    private LocalBroadcastManager bManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notice_new_write);

        if (binding.toolbar.toolbar != null) {
            setSupportActionBar(binding.toolbar.toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        bManager = LocalBroadcastManager.getInstance(this);
        // Listens for the local broadcast that reports a finished file upload. The receiver then
        // tells the page to save the notice.
        bManager.registerReceiver(mFileUploadReceiver, new IntentFilter("ACTION_BROADCAST_FILEUPLOAD_COMPLETE"));

        noticeAction = getIntent().getStringExtra("noticeAction");
        noticeCode = getIntent().getStringExtra("noticeCode");
        noticeName = getIntent().getStringExtra("noticeName");
        noticeFileSize = getIntent().getLongExtra("noticeFileSize", 0);

        // 공지사항 쓰기/수정 타이틀 설정//
        String title = "edit".equals(noticeAction) ?
                NSBStringUtil.getStringResource(mContext, R.string.notice_title_edit) : NSBStringUtil.getStringResource(mContext, R.string.string_write);
        // For an edit of the notice "Events", the title becomes the edit title followed by "
        // [Events]". A missing noticeName is concatenated as " [null]".
        title += " [" + noticeName + "]";

        setTitle(title);

        // 작성
        if ("write".equals(noticeAction)) {
            // A new BSON ObjectId gives the item its identifier before anything is saved. The
            // uploaded files and the page's save call both use this same value.
            itemCode = ObjectId.get().toString();
        }
        // 수정
        else if ("edit".equals(noticeAction)) {
            itemCode = getIntent().getStringExtra("itemCode");
        }
        // 예외처리
        else {
            // For an unknown action, this non-cancelable dialog leaves finish() as the only way
            // out. The setup below still runs and the page still loads behind the dialog.
            new AlertDialog.Builder(mContext)
                    .setTitle("")
                    .setMessage(R.string.notice_error)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .create().show();
        }

        // 파일업로드 저장 ArrayList
        mSelectedImageList = new ArrayList<>();

        webview = findViewById(R.id.webview);
        callWebview(webview, "/mobile/newBoardWrite");
    }

    private void callWebview(WebView webview, String path) {
        // The page URL is the url string resource with the given path appended.
        String url = getResources().getString(R.string.url) + path;
        // load webview
        WebSettings webviewSettings = webview.getSettings();
        webviewSettings.setJavaScriptEnabled(true);
        webviewSettings.setBuiltInZoomControls(true);
        webviewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webviewSettings.setSupportZoom(true);
        webviewSettings.setDisplayZoomControls(false);
        webviewSettings.setAllowContentAccess(true);
        webviewSettings.setAllowUniversalAccessFromFileURLs(true);
        webviewSettings.setAllowFileAccessFromFileURLs(true);
        webviewSettings.setSupportMultipleWindows(false);
        webviewSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Exposes WebAppInterface to page scripts as window.android. This is the channel the page
        // uses to report modes and to ask to close.
        webview.addJavascriptInterface(new WebAppInterface(mContext), "android");
        webview.setWebViewClient(new WebViewClientClass());
        // This client replaces the one set on the line above. Its onPageFinished only defers to
        // WebViewClientClass.
        webview.setWebViewClient(new WebViewClientClass() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webview.setWebChromeClient(new WebChromeClientClass());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webview, true);
        // Loading waits for the cookie wipe to finish. Session cookies are copied into the cleared
        // store inside this callback, and only after that is the URL loaded.
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean removed) {
                CommonUtil.copySessionCookies(mContext, cookieManager);

                webview.loadUrl(url);
            }
        });
    }

    public class WebAppInterface {
        Context context;

        public WebAppInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void requestData(String message) {
            try {
                JSONObject jsObj = new JSONObject(message);

                String mode = jsObj.getString("mode");
                if ("init".equals(mode)) {
                    // 수정 모드 일 경우
                    if ("edit".equals(noticeAction)) {
                        webview.post(new Runnable() {
                            @Override
                            public void run() {
                                // In edit mode, once the page has initialised, it is told which
                                // item and notice to load. Both values go through toJsString so
                                // they land in the script as quoted literals.
                                webview.loadUrl("javascript:mobile_newboardwrite.controller.newBoardDetail"
                                        + "(" + toJsString(itemCode) + ", " + toJsString(noticeCode) + ");");
                            }
                        });
                    }
                }
                // 파일 업로드
                else if ("select-file".equals(mode)) {
                    runOnUiThread(() -> selectImageAndFile());
                }
                // 파일 삭제
                else if ("remove-file".equals(mode)) {
                    // The url is compared exactly against the stored paths, so the page must send
                    // back the same uri string it received in callSetFileSet.
                    String url = jsObj.getString("url");
                    selectRemoveFile(url);
                }
                // content 시작
                else if ("loading-content-start".equals(mode)) {

                }
                // content 끝
                else if ("loading-content-complete".equals(mode)) {
                    loadingContent(false);
                }
                // 내용 체크
                else if ("check-contents".equals(mode)) {
                    String returnFlag =  jsObj.getString("returnFlag");
                    if ("Y".equals(returnFlag)) {
                        // writeProcess shows dialogs and posts to the WebView, so it must run on
                        // the UI thread.
                        runOnUiThread(() -> writeProcess());
                    }
                    else {
                        // 로딩바 종료
                        loadingContent(false);
                    }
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
                Intent result = new Intent();
                result.putExtra("noticeCode", noticeCode);

                setResult(Activity.RESULT_OK, result);
                mProgressHUD.dismiss();
                mProgressHUD = null;

                finish();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the stop case does anything: it dismisses the HUD and prints the error if no HUD has
     * been created.
     */
    private void loadingContent(boolean isStart) {
        if (!isStart) {
            try {
                mProgressHUD.dismiss();
            }
            catch( Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 자바스크립트 문자열 리터럴로 변환
    private static String toJsString(String value) {
        return JSONObject.quote(String.valueOf(value))
                .replace("%", "\\u0025")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    public void selectRemoveFile(String url) {
        // Removes every stored path equal to url. An unknown url leaves the list unchanged.
        for(int i = 0; i < mSelectedImageList.size(); i++) {
            String fileUrl = mSelectedImageList.get(i);
            if (fileUrl.equals(url)) {
                mSelectedImageList.remove(i);
            }
        }
    }

    private void selectImageAndFile() {
        final String[] arrays = new String[]{"앨범", "파일"};

        // Item 0 picks images from the album through TedImagePicker, and item 1 picks any file
        // through the system content picker.
        new android.app.AlertDialog.Builder(mContext)
                .setItems(arrays, (dialog, which) -> {

                    switch (which) {
                        case 0:
                            // The album path needs both storage and camera permission, since the
                            // picker shows a camera tile. Without both, permission is requested
                            // with code ACTION_PICK_IMAGE and no picker opens at this point.
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                    checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                selectImage();
                            } else { //퍼미션 요청
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                        ACTION_PICK_IMAGE);
                            }
                            break;
                        case 1:
                            // Picking a file only needs storage permission. When it is missing,
                            // the request uses code ACTION_PICK_FILE.
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                selectFile();
                            } else { //퍼미션 요청
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        ACTION_PICK_FILE);
                            }
                            break;
                    }
                }).show();
    }

    private void selectImage() {
        // The attachment count from PermissionUtil caps how many images can be selected. The
        // formatted tip string is shown when the user tries to exceed that cap.
        int fileMax = PermissionUtil.getAttachFileCnt(mContext);
        TedImagePicker.with(this)
                .showCameraTile(true)
                .max(fileMax, String.format(mContext.getApplicationContext().getString(R.string.__picker_over_max_count_tips), fileMax))
                .image()
                .startMultiImage(new OnMultiSelectedListener() {
                    @Override
                    public void onSelected(List<? extends Uri> uriList) {
                        selectedImageUpload(uriList);
                    }
                });
    }

    private void selectFile() {
        PermissionUtil.getAttachFileCnt(mContext);
        Intent galleryIntent = new Intent();
        galleryIntent.setType("*/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        boolean isFiles = false;
        // With isFiles false, only a single file is requested, although onActivityResult also
        // accepts a ClipData result.
        galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isFiles);
        startActivityForResult(galleryIntent, ACTION_PICK_FILE);
    }

    /**
     * Resolves the picked URIs to paths and rejects the whole pick if any file exceeds the limit.
     * It then merges the new paths into mSelectedImageList and sends the full list to the page.
     * Any exception is logged, and the list may then be left partly updated.
     */
    private void selectedImageUpload(List<? extends Uri> uriList) {
        try {
            ArrayList<String> mResults = new ArrayList<>();
            if( uriList.size() > 0 ) {
                for (int i = 0; i < uriList.size(); i++) {
                    Uri uri = uriList.get(i);
                    mResults.add(ImageFilePath.getPath(mContext, uri));

                }

                long fileSize = noticeFileSize;
                boolean isMaxFlag = false;
                for(int i = 0; i < mResults.size(); i++) {
                    // Each file is measured with the MB unit and compared to noticeFileSize. A
                    // single oversized file sets the flag and rejects the entire pick.
                    double filesize = NSBStringUtil.calculateFileSize(Uri.parse(mResults.get(i)), "MB");

                    if( filesize > fileSize ) {
                        isMaxFlag = true;
                    }
                }

                // 업로드 가능 사이즈 체크
                if (isMaxFlag) {
                    RxToast.toast(mContext).call("첨부파일 최대 용량은 " + Long.toString(fileSize) + "MB 입니다.");
                    return;
                }

                // 이미 선택된 파일은 제외
                for (String data : mSelectedImageList) {
                    // Paths that are already attached are dropped so a re-picked file is not
                    // listed twice. Each call to remove takes out one matching entry per stored
                    // path.
                    mResults.remove(data);
                }

                // 이미지 public ArrayList에 추가
                mSelectedImageList.addAll(mResults);

                //JSON Array로 만들기
                JSONArray jArray = new JSONArray();//배열이 필요할때

                // The array describes the whole attached list, not only this pick, so the page can
                // redraw every entry. For example, "/sdcard/DCIM/a.jpg" yields the filename
                // "a.jpg". A path with no slash keeps its whole text, because lastIndexOf returns
                // -1 and -1 + 1 is 0.
                for(String uri : mSelectedImageList) {
                    JSONObject sObject = new JSONObject();//배열 내에 들어갈 json
                    sObject.put("uri", uri);
                    sObject.put("filename", uri.substring(uri.lastIndexOf("/")+1));
                    sObject.put("filesize", NSBStringUtil.calculateFileSize2(Uri.parse(uri), "MB") + "MB");

                    jArray.put(sObject);
                }

                // 자바스크립트 문자열 리터럴용 이스케이프
                String files = jArray.toString().replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\u0025");
                webview.post(new Runnable() {
                    @Override
                    public void run() {
                        webview.loadUrl("javascript:mobile_newboardwrite.controller" +
                                ".callSetFileSet('" + mSelectedImageList.size() + "', '" + files + "');");
                    }
                });

            }
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item_write = menu.add(R.string.string_menu);
        item_write.setOnMenuItemClickListener(item -> {
            // The HUD stays up across the whole save. It is dismissed on a failed content check, a
            // cancelled edit, an oversized upload, or in closePage.
            mProgressHUD = ProgressHUD.show(mContext,
                    NSBStringUtil.getStringResource(mContext, R.string.string_sending), true, true, null);
            mProgressHUD.show();

            webview.post(new Runnable() {
                @Override
                public void run() {
                    // The page validates its form and answers through requestData with mode
                    // check-contents.
                    webview.loadUrl("javascript:mobile_newboardwrite.controller.checkNoticeContents();");
                }
            });
            return false;
        });

        item_write.setIcon(R.drawable.btn_write_memo).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    // 쓰기... 처리
    private void writeProcess() {
        // 수정
        if ("edit".equals(noticeAction)) {
            // Edits need an extra confirmation. Cancelling the dialog dismisses the HUD and
            // nothing is saved.
            new AlertDialog.Builder(mContext).setTitle("")
                    .setMessage(NSBStringUtil.getStringResource(mContext, R.string.notice_modify_confirm))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // 파일 업로드 처리
                            if (!mSelectedImageList.isEmpty()) {
                                // With attachments, saving waits for the upload: the confirm
                                // handler starts the upload, and the completion broadcast calls
                                // newBoardWrite.
                                app.taskManager.FileUploadConfirm(mContext, fileConfirmHandler);
                                dialog.cancel();
                            } else {
                                // Without attachments, the page is told to save right away with
                                // the notice and item codes.
                                webview.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        webview.loadUrl("javascript:mobile_newboardwrite.controller" +
                                                ".newBoardWrite(" + toJsString(noticeCode) + ", " + toJsString(itemCode) + ");");
                                    }
                                });
                            }
                        }
                    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    loadingContent(false);
                    dialog.cancel();
                }
            }).create().show();
        } else {
            // 파일 업로드 처리
            if (!mSelectedImageList.isEmpty()) {
                app.taskManager.FileUploadConfirm(mContext, fileConfirmHandler);
            } else {
                webview.post(new Runnable() {
                    @Override
                    public void run() {
                        webview.loadUrl("javascript:mobile_newboardwrite.controller.newBoardWrite"
                                + "(" + toJsString(noticeCode) + ", " + toJsString(itemCode) + ");");
                    }
                });
            }
        }
    }

    /**
     * Receives the server's answer to the upload-confirm request. On success it checks the total
     * size of all attachments, then uploads them; a server error only shows an error toast.
     */
    private NSBAsyncHttpResponseHandler fileConfirmHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String errorCode) {
            RxToast.toastError(mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject jsonResponseObject) {
            try {
                long totalSize = 0;
                // 업로드 가능용량 체크

                int size = mSelectedImageList.size();
                for (int i = 0; i < size; i++) {
                    File file = new File(mSelectedImageList.get(i));
                    totalSize += file.length();
                }

                // Integer division truncates the total. For example, 5,767,168 bytes gives 5, so
                // with a 5 MB limit the check 5 < 5 is false and the upload goes ahead.
                totalSize = totalSize / 1024 / 1024;

                long fileSize = noticeFileSize;
                if (fileSize < totalSize) {
                    RxToast.toast(mContext).call("첨부파일 최대 용량은 " + Long.toString(fileSize) + "MB 입니다.");
                    loadingContent(false);
                    return;
                }

                // The BSON value from the confirm response and itemCode tie the uploaded files to
                // this item. Completion comes back through mFileUploadReceiver.
                FileUploadHelper.uploadNoticeFile(mContext, jsonResponseObject.getString("BSON"),
                        mSelectedImageList, itemCode);
            } catch (Exception e) {
                NSBLog.Exception(e);
            }
        }
    };

    @Override
    protected void onDestroy() {

        // Recycles the drawables and views under the decor view before the activity is torn down.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());

        System.gc();

        mProgressHUD = null;

        bManager.unregisterReceiver(mFileUploadReceiver);
        super.onDestroy();
    }

    private class WebViewClientClass extends WebViewClient {
        // tel: 링크는 전화 다이얼로 연결
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links open the dialer, and URLs with the same origin as origin_url stay in this
            // WebView. Every other URL is handed to an external viewer; if no app can open it, the
            // exception is logged.
            if (url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            } else if (CommonUtil.isSameOrigin(url, NSBStringUtil.getStringResource(mContext, R.string.origin_url))) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    NSBLog.Exception(e);
                }
            }
            // Returning true means the WebView never loads the URL by itself. Same-origin pages
            // load only through the explicit view.loadUrl call.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url,
                                  Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

    }

    private class WebChromeClientClass extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            new AlertDialog.Builder(mContext)
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new AlertDialog.OnClickListener() {
                                @Override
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
        public boolean onJsConfirm(WebView view, String url, String message,
                                   final JsResult result) {

            // Maps the page's confirm() to OK and Cancel buttons. Back or outside-tap cancellation
            // also calls result.cancel(), so the script always receives an answer.
            new AlertDialog.Builder(mContext)
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new AlertDialog.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    result.confirm();
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new AlertDialog.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    result.cancel();
                                }
                            })
                    .setOnCancelListener(
                            new DialogInterface.OnCancelListener() {

                                @Override
                                public void onCancel(
                                        DialogInterface dialog) {
                                    result.cancel();
                                }
                            }).setCancelable(true).create()
                    .show();

            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        if (requestCode == ACTION_PICK_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> mResults = new ArrayList<String>();

                // 여러 파일을 선택한 경우
                if(i.getClipData() != null ) {
                    for( int index = 0; index < i.getClipData().getItemCount(); index++ ) {
                        Uri uri = i.getClipData().getItemAt(index).getUri();
                        mResults.add(ImageFilePath.getPath(mContext, uri));
                    }

                }
                // 파일 하나를 선택한 경우
                else{
                    Uri uri = i.getData();
                    mResults.add(ImageFilePath.getPath(mContext, uri));
                }

                long fileSize = noticeFileSize;
                boolean isMaxFlag = false;

                for(int index = 0; index < mResults.size(); index++) {

                    double filesize = NSBStringUtil.calculateFileSize(Uri.parse(mResults.get(index)), "MB");

                    if( filesize > fileSize ) {
                        isMaxFlag = true;
                    }
                }

                // 업로드 가능 사이즈 체크
                if (isMaxFlag) {
                    // Unlike the image path, an oversized pick here only shows the toast and then
                    // falls through to super.
                    RxToast.toast(mContext).call("첨부파일 최대 용량은 " + Long.toString(fileSize) + "MB 입니다.");
                } else {
                    // 이미 선택된 파일은 제외
                    for (String data : mSelectedImageList) {
                        mResults.remove(data);
                    }

                    mSelectedImageList.addAll(mResults);

                    try {
                        JSONArray jArray = new JSONArray();//배열이 필요할때

                        for(String uri : mSelectedImageList) {
                            JSONObject sObject = new JSONObject();//배열 내에 들어갈 json
                            sObject.put("uri", uri);
                            sObject.put("filename", uri.substring(uri.lastIndexOf("/")+1));
                            sObject.put("filesize", NSBStringUtil.calculateFileSize2(Uri.parse(uri), "MB") + "MB");

                            jArray.put(sObject);
                        }

                        // 자바스크립트 문자열 리터럴용 이스케이프
                        String files = jArray.toString().replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\u0025");
                        // Runs directly rather than posted, since onActivityResult is delivered on
                        // the main thread.
                        webview.loadUrl("javascript:mobile_newboardwrite.controller" +
                                ".callSetFileSet(" + mSelectedImageList.size() + ", '" + files + "');");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        super.onActivityResult(requestCode, resultCode, i);
    }

    /**
     * Reacts only to messages whose type is the upload-complete action and whose category is
     * "newboard". It then asks the page to save the notice, which ends with closePage.
     */
    private BroadcastReceiver mFileUploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msgType = intent.getStringExtra("type");

            if (msgType.equals("ACTION_BROADCAST_FILEUPLOAD_COMPLETE")) {
                try {
                    String category = intent.getStringExtra("category");
                    if (category.equals("newboard")) {
                        webview.post(new Runnable() {
                            @Override
                            public void run() {
                                webview.loadUrl("javascript:mobile_newboardwrite.controller" +
                                        ".newBoardWrite(" + toJsString(noticeCode) + ", " + toJsString(itemCode) + ");");
                            }
                        });
                    }
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            }
        }
    };
}
