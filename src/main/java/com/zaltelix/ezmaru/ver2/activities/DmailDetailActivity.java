/*
 * Shows one dmail, chosen by the "code" intent extra, in a WebView that loads a server-hosted
 * detail page and talks to it through a JavaScript bridge. onCreate injects the presenter through
 * Dagger with that code and configures the WebView. It then clears cookies and copies the session
 * cookies in, and only after that loads the page. The page calls back into WebAppInterface:
 * callInit hands it user and locale values, and the other bridge methods build a Dmail from page
 * fields and open compose, attachment, file-view or groupware screens, or ask the presenter or a
 * task to bookmark, delete or send. A local broadcast receiver, registered in onCreate and
 * unregistered in onDestroy, records socket alarms for this dmail in static fields of
 * EZMaruApplication.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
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
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.AttachFileFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.DmailFragment;
import com.zaltelix.ezmaru.ver2.beans.Dmail;
import com.zaltelix.ezmaru.ver2.beans.File;
import com.zaltelix.ezmaru.ver2.chat.NSBReceiveUserListFragment;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.core.NSBNotificationManager;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;
import com.zaltelix.ezmaru.ver2.dagger.DaggerDmailDetailActivityComponent;
import com.zaltelix.ezmaru.ver2.dagger.DmailDetailActivityModule;
import com.zaltelix.ezmaru.ver2.databinding.FragmentDmaildetailBinding;
import com.zaltelix.ezmaru.ver2.presenter.DmailDetailActivityPresenter;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.FNVHash;
import com.zaltelix.ezmaru.ver2.util.FileViewHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

import javax.inject.Inject;

import net.simonvt.menudrawer.MenuDrawer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action0;
import rx.functions.Action1;

public class DmailDetailActivity extends NSBBasicActivity implements DmailDetailActivityPresenter.View {

    /**
     * Generated binding for fragment_dmaildetail; gives access to the toolbar, the webview and the
     * webProgress bar.
     */
    private FragmentDmaildetailBinding binding;
    private ProgressBar progress;

    /**
     * Kept so onDestroy can unregister the same receiver on the same manager that onCreate
     * registered it with.
     */
    private LocalBroadcastManager bManager;

    /**
     * Bookmark icon whose background ChangeBookmarkImageResource switches according to
     * mDmail.BOOKMARK_YN.
     */
    ImageView mBookmarkView;
    LinearLayout mBtnAllReply;
    LinearLayout mBtnDelete;
    LinearLayout mBtnDraw;
    LinearLayout mBtnFoward;
    LinearLayout mBtnReply;

    /**
     * Dmail code from the intent; feeds the Dagger module, the page init call, the notification
     * id, delete requests and every Dmail the bridge builds.
     */
    private String  mCode;
    /**
     * Replaced by each bridge call that builds a new Dmail, so doSideMenuAction and the bookmark
     * click act on whichever Dmail was built last.
     */
    private Dmail   mDmail;
    private MenuDrawer mDrawer;
    /**
     * These constants select the branch doSideMenuAction runs; ACTION_NOTHING matches none of its
     * cases, so it does nothing.
     */
    private final int ACTION_NOTHING    = 0;
    private final int ACTION_DELETE     = 1;
    private final int ACTION_REPLY      = 2;
    private final int ACTION_ALLREPLY   = 3;
    private final int ACTION_FOWARD     = 4;
    private final int ACTION_DRAW       = 5;
    /**
     * Written by sideMenuClickListener just before it closes the drawer.
     */
    private int ACTION_CURRENT          = ACTION_NOTHING;

    private NSBReceiveUserListFragment mReceiveUserFragment;
    private DmailFragment dmailFragment;

    /**
     * Filled by the inject call in onCreate; any presenter use must come after that call.
     */
    @Inject DmailDetailActivityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.fragment_dmaildetail);

        mCode = getIntent().getStringExtra("code");

        bManager = LocalBroadcastManager.getInstance(this);
        // Receives socket data broadcast inside the app under this action name; paired with the
        // unregister in onDestroy.
        bManager.registerReceiver(mSocketMessageReceiver, new IntentFilter("ACTION_BROADCAST_SOCKET_DATA"));

        // The module gets this activity twice, once as the context and once as the presenter's
        // View, plus the dmail code the presenter works on.
        DaggerDmailDetailActivityComponent.builder()
                .dmailDetailActivityModule(new DmailDetailActivityModule(this, this, mCode))
                .build().inject(this);

        // toolbar 만들기 ==================================================================
        if(binding.toolbar.toolbar != null) {
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setTitle(NSBStringUtil.getStringResource(mContext, R.string.string_dmail));
        }

        progress = binding.webProgress;

        // JavaScript must be on for the bridge; page scripts reach WebAppInterface under the name
        // "android".
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.setWebViewClient(new WebViewClientClass());
        binding.webview.addJavascriptInterface(new WebAppInterface(mContext), "android");
        binding.webview.getSettings().setSupportMultipleWindows(true);
        // Each popup window the page opens gets a fresh WebView that is not added to any layout.
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(mContext);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                // sendToTarget hands the new WebView back to the opener, and returning true tells
                // the WebView a window was created.
                resultMsg.sendToTarget();
                return true;
            }
        });

        // Built from the same origin_url resource that isOriginUrl compares hosts against, so
        // links within the page stay in this WebView.
        String urlPath = getResources().getString(R.string.origin_url) + "/resources/mobile/eden_common/html/dmailDetail.html";
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // File and content access is allowed, but file URLs may not read other file URLs or other
        // origins, per the two flags set false below.
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Compatibility mode lets some HTTP content load inside an HTTPS page.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        binding.webview.setDownloadListener(
                new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                                String mimetype, long contentLength) {
                        // Downloads start only when storage write permission is already granted;
                        // otherwise permission is requested with request code 1 and this listener
                        // does not enqueue the download.
                        if(PackageManager.PERMISSION_GRANTED == checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                            request.allowScanningByMediaScanner();
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // The file name comes from the URL, the Content-Disposition header and
                            // the MIME type, and the file is saved under the public Downloads
                            // folder.
                            String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                            dm.enqueue(request);
                        } else {
                            ActivityCompat.requestPermissions(DmailDetailActivity.this,
                                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                1);
                        }
                    }
                });

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(binding.webview, true);
        // removeAllCookies works asynchronously, so the session cookies are copied in its
        // callback, after the old cookies are gone; copying earlier could have them removed too.
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean removed) {
                CommonUtil.copySessionCookies(mContext, cookieManager);

                // The load is posted to the WebView so it runs on the UI thread and only after the
                // cookies are in place, so the page is requested with the app session.
                binding.webview.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.webview.loadUrl(urlPath);
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        // Cancels the notification for this dmail; its id is the 32-bit FNV hash of mCode, so it
        // must match the id the notification was posted under.
        try {
            // 알람 삭제 코드
            int code32 = FNVHash.hash32(mCode);
            NSBNotificationManager notiManager = new NSBNotificationManager(mContext);
            notiManager.notifyIdCancel(code32);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bManager.unregisterReceiver(mSocketMessageReceiver);
    }

    public void loadData() {
        // The isReserve extra, false when missing, tells the presenter whether this is a reserved
        // dmail.
        presenter.getDmailDetail(getIntent().getBooleanExtra("isReserve", false));
    }

    /**
     * Reply, all-reply and forward open WriteDmailActivity with a type string and mDmail; draw and
     * delete first show a confirmation dialog and call the presenter only on OK.
     */
    private void doSideMenuAction(int mode) {
        switch (mode) {
            case ACTION_REPLY:
                Intent replyIntent = new Intent(mContext, WriteDmailActivity.class);
                replyIntent.putExtra("type", "reply");
                replyIntent.putExtra("data", mDmail);
                startActivity(replyIntent);
                break;
            case ACTION_ALLREPLY:
                Intent allReplyIntent = new Intent(mContext, WriteDmailActivity.class);
                allReplyIntent.putExtra("type", "allreply");
                allReplyIntent.putExtra("data", mDmail);
                startActivity(allReplyIntent);
                break;
            case ACTION_FOWARD:
                Intent forwardIntent = new Intent(mContext, WriteDmailActivity.class);
                forwardIntent.putExtra("type", "forward");
                forwardIntent.putExtra("data", mDmail);
                startActivity(forwardIntent);
                break;
            case ACTION_DRAW:
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setCancelable(true);
                builder.setMessage(R.string.string_notedetail_a_confirm_draw);
                builder.setNegativeButton(R.string.string_cancel, null);
                builder.setPositiveButton(R.string.string_ok,
                        (dialogInterface, i) -> presenter.draw());
                builder.show();
                break;
            case ACTION_DELETE:
                DialogInterface.OnClickListener confirmListener = (dialog, which) ->
                        presenter.delete(getIntent().getBooleanExtra("isReserve", false), mCode);
                app.getConfirmDialog(mContext, NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_confirm_delete), confirmListener).show();
                break;
        }
    }

    /**
     * Bookmark acts at once; every other item only records the chosen action and closes the
     * drawer.
     */
    View.OnClickListener sideMenuClickListener = (view) -> {
        int viewid = view.getId();
        if (viewid == R.id.linear_reply) {
            ACTION_CURRENT = ACTION_REPLY; // 답장
            mDrawer.closeMenu(true);
        } else if (viewid == R.id.linear_allreply) {
            ACTION_CURRENT = ACTION_ALLREPLY; // 전체답장
            mDrawer.closeMenu(true);
        } else if (viewid == R.id.linear_delete) {
            ACTION_CURRENT = ACTION_DELETE; // 삭제
            mDrawer.closeMenu(true);
        } else if (viewid == R.id.linear_forward) {
            ACTION_CURRENT = ACTION_FOWARD; // 전달
            mDrawer.closeMenu(true);
        } else if (viewid == R.id.btn_bookmark) {
            presenter.bookmark(mDmail);
        } else if (viewid == R.id.linear_draw) {
            ACTION_CURRENT = ACTION_DRAW; // 회수
            mDrawer.closeMenu(true);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The static page index and groupware flag are set before MainViewPagerActivity starts, so
        // it opens on page 3 with the groupware view off.
        EZMaruApplication.CURRENT_PAGE = 3;
        EZMaruApplication.GWMAIN_VIEW = false;
        Intent intent = new Intent(mContext, MainViewPagerActivity.class);
        // CLEAR_TOP reuses an existing main activity in the task and removes activities above it;
        // super then finishes this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

    private boolean isOriginUrl(String url) {
        String originHost = Uri.parse(getResources().getString(R.string.origin_url)).getHost();
        String targetHost = Uri.parse(url).getHost();
        return originHost != null && originHost.equalsIgnoreCase(targetHost);
    }

    private void ChangeBookmarkImageResource() {
        // Expects mDmail and its BOOKMARK_YN to be non-null; "Y" shows the filled bookmark icon,
        // any other value the empty one.
        if (mDmail.BOOKMARK_YN.equals("Y")) {
            mBookmarkView.setBackgroundResource(R.drawable.bookmark_new);
        } else {
            mBookmarkView.setBackgroundResource(R.drawable.icon_un_bookmark);
        }
    }

    // Data Loading ---------------------------------------------

    @Override
    public Action1<Dmail> showDmailInfo() {
        return (dmail) -> {
        };
    }

    @Override
    public Action0 showError() {
        // Returns an action that shows the error toast when called; the bridge's server-error
        // handlers below call it.
        return () -> RxToast.toastError(mContext).call();
    }

    @Override
    public Action0 onFinish() {
        // Closes this activity when the presenter signals it is done.
        return () -> {
            finish();
        };
    }

    @Override
    public Action0 onSuccessDraw() {
        // After a successful draw the toast is shown and then the activity closes.
        return () -> {
            RxToast.toastResId(mContext).call(R.string.string_dmaildetail_a_result_draw_success);
            finish();
        };
    }

    @Override
    public Action1<Boolean> showBookmarkImg() {
        return (isBookmark) -> {
            if(isBookmark){

            } else {

            }
        };
    }

    /**
     * Every navigation returns true, so the WebView never loads a URL by itself: tel: links open
     * the dialer, origin-host links are loaded explicitly here, and the rest go to an external
     * app.
     */
    private class WebViewClientClass extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse(url));
                startActivity(intent);
            } else if (isOriginUrl(url)) {
                view.loadUrl(url);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // With no app to handle the URL, the error is logged and the navigation is
                    // dropped.
                    NSBLog.Exception(e);
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The progress bar stays visible from page start to page finish for each page load in
            // this WebView.
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progress.setVisibility(View.GONE);
        }
    }

    public class WebAppInterface {
        Context context;

        /**
        * Instantiate the interface and set the context
        */
        public WebAppInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void callInit() {
            // All values are read before posting so the Runnable only builds the script.
            final String uuid       = app.sessionManager.getUserUuid();
            final String url        = getResources().getString(R.string.socketio_url);
            final String loc        = getResources().getConfiguration().locale.getLanguage();
            final String token      = "";
            final String gwurl      = PermissionUtil.getGroupWareUrl(mContext);
            final String userid     = app.sessionManager.getUserId();

            binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    // Arguments go to callPageInit in a fixed order: uuid, dmail code, socket URL,
                    // language, token, user id, groupware URL, then false; each string is wrapped
                    // in single quotes.
                    binding.webview.loadUrl("javascript:callPageInit('" + uuid + "', '" + mCode + "', '" + url + "', '" + loc + "', '" + token + "', '" + userid + "', '" + gwurl + "', " + false + ");");
                }
            });
        }

        /**
         * Renames each page file entry's keys to the NNF_ keys that AttachFileFragment reads, with
         * NNF_NCODE and NNF_SCODE blank, and shows the fragment as a dialog.
         */
        @JavascriptInterface
        public void attachFileView(String data) {
            AttachFileFragment fileFragment = new AttachFileFragment();
            Bundle bundle = new Bundle();
            JSONArray fileList = null;
            try {
                fileList = new JSONArray(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONArray fileArr = new JSONArray();

            for(int i=0; i < fileList.length(); i++) {
                // An entry missing any listed key throws, is printed, and is left out while the
                // others are kept; for example [{"FILE_SIZE":"10",...}] becomes
                // [{"NNF_FILE_SIZE":"10",...}].
                try {
                    JSONObject file = new JSONObject();
                    file.put("NNF_FILE_SIZE", fileList.getJSONObject(i).getString("FILE_SIZE"));
                    file.put("NNF_FILEURL", fileList.getJSONObject(i).getString("FILEURL"));
                    file.put("NNF_ORI_NAME", fileList.getJSONObject(i).getString("ORI_NAME"));
                    file.put("NNF_REGDATE", fileList.getJSONObject(i).getString("REGDATE"));
                    file.put("NNF_FILETHUMBURL", fileList.getJSONObject(i).getString("FILETHUMBURL"));
                    file.put("NNF_NCODE", "");
                    file.put("NNF_SCODE", "");
                    file.put("VALID_YN", fileList.getJSONObject(i).getString("VALID_YN"));
                    file.put("DELETE_YN", fileList.getJSONObject(i).getString("DELETE_YN"));
                    file.put("VALID_DATE", fileList.getJSONObject(i).getString("VALID_DATE"));
                    file.put("NNF_EXT", fileList.getJSONObject(i).getString("EXT"));
                    file.put("NNF_FILE_MD5SUM", fileList.getJSONObject(i).getString("FILE_MD5SUM"));
                    file.put("NNF_CODE", fileList.getJSONObject(i).getString("CODE"));

                    fileArr.put(file);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The converted list goes to the fragment as a JSON string under "params".
            bundle.putString("params", fileArr.toString());
            fileFragment.setArguments(bundle);
            fileFragment.show(getSupportFragmentManager(), "AttachFileDialog");
        }

        @JavascriptInterface
        public void callReplyDmail(String value, String nic, String uid, String content_html, String title) {
            // A reply Dmail carries the current code as its parent code plus the sender uid, nic,
            // content and title, and is sent to compose as type "reply".
            mDmail = new Dmail();
            mDmail.PCODE = mCode;
            mDmail.UID = uid;
            mDmail.NIC = nic;
            mDmail.CONTENT_HTML = content_html;
            mDmail.TITLE = title;

            Intent forwardIntent = new Intent(mContext, WriteDmailActivity.class);
            forwardIntent.putExtra("type", "reply");
            forwardIntent.putExtra("data", mDmail);
            startActivity(forwardIntent);
        }

        @JavascriptInterface
        public void callReplyAllDmail(String value, String content_html, String title, String ruids, String ruids_ref, String ruids_hidden) {
            // All-reply sets both CODE and PCODE to the current code and carries the three
            // recipient lists from the page.
            mDmail = new Dmail();
            mDmail.CODE = mCode;
            mDmail.PCODE = mCode;
            mDmail.CONTENT_HTML = content_html;
            mDmail.TITLE = title;
            mDmail.RUIDS = ruids;
            mDmail.RUIDS_REF = ruids_ref;
            mDmail.RUIDS_HIDDEN = ruids_hidden;

            Intent allreplyIntent = new Intent(mContext, WriteDmailActivity.class);
            allreplyIntent.putExtra("type", "allreply");
            allreplyIntent.putExtra("data", mDmail);
            startActivity(allreplyIntent);
        }

        @JavascriptInterface
        public void callReplyForward(String value, String content_html, String title) {
            // Forward sets only CODE with the content and title; no recipients are copied.
            mDmail = new Dmail();
            mDmail.CODE = mCode;
            mDmail.CONTENT_HTML = content_html;
            mDmail.TITLE = title;

            Intent forwardIntent = new Intent(mContext, WriteDmailActivity.class);
            forwardIntent.putExtra("type", "forward");
            forwardIntent.putExtra("data", mDmail);
            startActivity(forwardIntent);
        }

        @JavascriptInterface
        public void callReplyDelete(String content) {
            // Deletion runs only after the user confirms; success goes through onBackPressed, so
            // the main screen is reopened as well.
            app.getConfirmDialog(mContext,
                    getResources().getString(R.string.string_notedetail_a_confirm_delete),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new NSBTaskManager().DeleteDmailTask(context, mCode, new NSBAsyncHttpResponseHandler() {
                                @Override
                                public void onServerErrorDetected(String errorMessage) {
                                    // On a server error the presenter-facing error toast is
                                    // reused.
                                    showError().call();
                                }

                                @Override
                                public void onDataReceiveSuccess(JSONObject dataJson) {
                                    onBackPressed();
                                }
                            });
                        }
                    }).show();
        }

        @JavascriptInterface
        public void setBookMark(String bmark_yn) {
            // The bookmark request carries only the code and the flag from the page, and replaces
            // mDmail.
            mDmail = new Dmail();
            mDmail.CODE = mCode;
            mDmail.BOOKMARK_YN = bmark_yn;
            presenter.bookmark(mDmail);
        }

        @JavascriptInterface
        public void callImageLoad(String data) {
            try {
                // The page's JSON becomes a File bean for FileViewHelper; malformed JSON is
                // printed and nothing opens.
                JSONObject json = new JSONObject(data);
                File file = new File(json);
                FileViewHelper.openFileView(context, file);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void callApi(String mode, String title, String uid, String nic, String ruids,
                            String ruidsRef, String ruidsHidden) {
            // The Dmail carries the parent code, sender, title and recipient lists, with empty
            // content.
            mDmail = new Dmail();
            mDmail.PCODE = mCode;
            mDmail.UID = uid;
            mDmail.NIC = nic;
            mDmail.CONTENT_HTML = "";
            mDmail.TITLE = title;
            mDmail.RUIDS = ruids;
            mDmail.RUIDS_REF = ruidsRef;
            mDmail.RUIDS_HIDDEN = ruidsHidden;

            // Only mode "read" is sent at once through SendSynergyApiTask with a success toast;
            // any other mode opens compose as type "callapi" with the mode in "apimode".
            if ("read".equals(mode)) {
                mDmail.MODE = mode;
                new NSBTaskManager().SendSynergyApiTask(mContext, mDmail, new NSBAsyncHttpResponseHandler() {
                    @Override
                    public void onServerErrorDetected(String errorMessage) {
                        showError().call();
                    }

                    @Override
                    public void onDataReceiveSuccess(JSONObject dataJson) {
                        try {
                            RxToast.toast(mContext).call("정상처리 되었습니다.");
                        } catch (Exception e) {
                            NSBLog.Exception(e);
                        }
                    }
                });
            } else {
                Intent intent = new Intent(mContext, WriteDmailActivity.class);
                intent.putExtra("type", "callapi");
                intent.putExtra("apimode", mode);
                intent.putExtra("data", mDmail);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void callGroupWare(String url) {
            // Opens the groupware screen at the given URL, tagged with link type "alarm".
            Intent intent = new Intent(mContext, GwMainActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("linktype", "alarm");
            startActivity(intent);
        }
    }

    /**
     * Handles in-app socket broadcasts whose payload is a JSON string in the extra of the same
     * name as the action.
     */
    private BroadcastReceiver mSocketMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                JSONObject data = new JSONObject(intent.getStringExtra("ACTION_BROADCAST_SOCKET_DATA"));
                Log.v("alarm-dmaildetail : ", data.toString());
                String msgType = "";
                // The message type may come under "type" or "TYPE"; when both are missing it stays
                // empty and nothing below runs.
                try {
                    if(data.has("type"))
                        msgType = data.getString("type");
                    else if(data.has("TYPE"))
                        msgType = data.getString("TYPE");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // categoryCode is read only for alarm messages; if it or action is missing, the
                // JSONException is caught by the outer handler and logged.
                if("alarm".equals(msgType) && "EZ12".equals(data.getString("categoryCode"))) {
                    dmailFragment = (DmailFragment) getSupportFragmentManager().findFragmentByTag("DmailFragment");
                    // Actions "R" and "D" store their letter and this dmail's code in the
                    // application's static fields; any other action changes nothing.
                    if("R".equals(data.getString("action"))) {
                        EZMaruApplication.actionType = "R";
                        EZMaruApplication.actionCode = mCode;
                    } else if("D".equals(data.getString("action"))) {
                        EZMaruApplication.actionType = "D";
                        EZMaruApplication.actionCode = mCode;
                    }
                }
            } catch (Exception e) {
                NSBLog.Exception(e);
            }
        }
    };
}
