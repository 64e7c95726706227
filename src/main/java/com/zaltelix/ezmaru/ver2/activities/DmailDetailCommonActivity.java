/*
 * Shows one dmail in a WebView that loads a shared HTML page, and connects that page to native
 * screens and server calls. The page calls methods on a JavaScript bridge exposed as "android".
 * Through it the page gets its init parameters, opens attachments, starts reply, forward or
 * compose screens, deletes or withdraws the mail, and sets a bookmark. mCode is read from the
 * launching intent and drives most of this: the injected presenter, the page init call, the reply
 * drafts and notification cancelling. A local broadcast receiver is registered in onCreate and
 * unregistered in onDestroy, and reacts to socket alarm messages while the screen is alive. Most
 * exit paths go through onBackPressed, which relaunches the main pager screen before finishing.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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
import com.zaltelix.ezmaru.ver2.dagger.DaggerDmailDetailCommonActivityComponent;
import com.zaltelix.ezmaru.ver2.dagger.DmailDetailCommonActivityModule;
import com.zaltelix.ezmaru.ver2.databinding.FragmentDmaildetailCommonBinding;
import com.zaltelix.ezmaru.ver2.presenter.DmailDetailCommonActivityPresenter;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.FNVHash;
import com.zaltelix.ezmaru.ver2.util.FileViewHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import javax.inject.Inject;

import net.simonvt.menudrawer.MenuDrawer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Implements the presenter's View contract. The page content itself is rendered by the WebView,
 * and showDmailInfo and showBookmarkImg return actions that do nothing.
 */
public class DmailDetailCommonActivity extends NSBBasicActivity implements DmailDetailCommonActivityPresenter.View {

    /**
     * Data binding for the layout; gives access to the included toolbar and the webview used
     * throughout.
     */
    private FragmentDmaildetailCommonBinding binding;

    /**
     * Set by the Dagger component built in onCreate, so it is null until inject has run.
     */
    @Inject
    DmailDetailCommonActivityPresenter presenter;

    /**
     * Dmail code from the "code" extra. It keys the presenter module, is passed to the page in
     * callPageInit, becomes CODE/PCODE of the reply drafts, is the delete target and is hashed
     * into the notification id.
     */
    private String mCode;

    /**
     * Visible between onPageStarted and onPageFinished of the WebView client.
     */
    private ProgressBar progress;

    private NSBReceiveUserListFragment mReceiveUserFragment;
    private DmailFragment dmailFragment;

    /**
     * Kept so onDestroy unregisters the receiver from the same manager it was registered with.
     */
    private LocalBroadcastManager bManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.fragment_dmaildetail_common);

        mCode = getIntent().getStringExtra("code");

        bManager = LocalBroadcastManager.getInstance(this);
        // Paired with unregisterReceiver in onDestroy; registering without that pairing would keep
        // the receiver alive after the activity is gone.
        bManager.registerReceiver(mSocketMessageReceiver, new IntentFilter("ACTION_BROADCAST_SOCKET_DATA"));

        // mCode must already be read here because the module takes it; presenter is usable only
        // after inject returns.
        DaggerDmailDetailCommonActivityComponent.builder()
                .dmailDetailCommonActivityModule(new DmailDetailCommonActivityModule(this, this, mCode))
                .build()
                .inject(this);

        // The action bar is configured only when the included toolbar exists. The up arrow is
        // shown and the home icon hidden, and a press on it is handled in onOptionsItemSelected.
        if (binding.toolbar.toolbar != null) {
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setTitle(NSBStringUtil.getStringResource(mContext, R.string.string_dmail));
        }

        progress = (ProgressBar) findViewById(R.id.web_progress);
        binding.webview.setWebViewClient(new WebViewClientClass());
        // Exposes WebAppInterface to page script as window.android; only its @JavascriptInterface
        // methods are callable from the page.
        binding.webview.addJavascriptInterface(new WebAppInterface(mContext), "android");
        // With multiple windows supported, window.open and target=_blank links reach
        // onCreateWindow instead of replacing this page.
        binding.webview.getSettings().setSupportMultipleWindows(true);
        binding.webview.setWebChromeClient(new WebChromeClientClass());

        // The same static page is used for every dmail; which mail it shows is decided by the code
        // handed over in callPageInit.
        String url = getResources().getString(R.string.origin_url) + "/resources/mobile/common/html/dmailDetail.html";

        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);

        // These settings widen what the page may load: content URIs, file URLs reading other file
        // or network origins, script-opened windows, and HTTP subresources on HTTPS pages under
        // compatibility mode.
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView only, alongside the global accept
        // flag.
        cookieManager.setAcceptThirdPartyCookies(binding.webview, true);

        // Cookie removal is asynchronous, so copying the session cookies and loading the page both
        // happen inside its callback. Copying after the call returned could have the copied
        // cookies wiped by the pending removal, and loading earlier could send the request without
        // the session.
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean removed) {
                CommonUtil.copySessionCookies(mContext, cookieManager);

                // Queues the load on the WebView's own thread, and only after the session cookies
                // have been copied.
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
     * Any navigation the page starts leaves the WebView: tel: links open the dialer and everything
     * else goes to ACTION_VIEW. Returning true means the WebView never follows the link itself, so
     * it keeps showing the page from the initial loadUrl.
     */
    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the WebView's default script dialogs with app dialogs. Each path must resolve the
     * JsResult once, or the page script waiting on alert or confirm stays blocked.
     */
    private class WebChromeClientClass extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The dialog is not cancelable, so OK is the only way out, and that always calls
            // confirm.
            new androidx.appcompat.app.AlertDialog.Builder(mContext)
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
            new androidx.appcompat.app.AlertDialog.Builder(mContext)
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

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Takes the URL from the hit test of the touched element, such as a tapped link. A
            // popup opened by script without a tapped link gives null, and nothing opens.
            String url = view.getHitTestResult().getExtra();
            if (url == null) {
                return false;
            }
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getContext().startActivity(browserIntent);
            // Returning false tells the WebView that no child window was made, so resultMsg is
            // never sent; the URL only opens in an external app.
            return false;
        }
    }

    /**
     * Page script calls these methods on a WebView background thread, not the UI thread. That is
     * why view work is posted to the webview or to the main looper.
     */
    public class WebAppInterface {
        Context context;

        public WebAppInterface(Context c) {
            // Receives the activity's mContext from onCreate; used for preferences, the file
            // viewer and the delete task.
            context = c;
        }

        @JavascriptInterface
        public void callInit() {
            // evaluateJavascript must run on the UI thread, which the bridge thread is not.
            binding.webview.post(new java.lang.Runnable(){
                @Override
                public void run(){
                    String user_uuid = app.sessionManager.getUserUuid(); //세션 uuid
                    String socket_url = getResources().getString(R.string.socketio_url); //소켓 url
                    String language = getResources().getConfiguration().locale.getLanguage(); //언어
                    //연결서버 정보 꺼내오기
                    String PREF_OBJECTID = PreferenceUtil.getPrefString(context, "OBJECTID2", "");
                    String fileUploadUrl = getResources().getString(R.string.fileserver_get_url);
                    // With stored id "abc" the URL becomes the configured file server URL plus
                    // "/v2/abc"; with no stored id the bare configured URL is sent.
                    if(!PREF_OBJECTID.equals("")){fileUploadUrl = getResources().getString(R.string.fileserver_get_url) + "/v2/" + PREF_OBJECTID;}
                    boolean offlineMode = PreferenceUtil.getPrefBoolean(context, "login_offline", false);

                    // Calls the page's callPageInit with eight arguments. JSONObject.quote turns
                    // each string into an escaped JS string literal, so quotes or newlines in
                    // values cannot break the call. The fifth argument is the literal false, and
                    // offline mode is written as a bare boolean literal.
                    binding.webview.evaluateJavascript("callPageInit("
                            + JSONObject.quote(user_uuid) + ", "
                            + JSONObject.quote(mCode) + ", "
                            + JSONObject.quote(socket_url) + ", "
                            + JSONObject.quote(language) + ", "
                            + false + ", "
                            + JSONObject.quote(fileUploadUrl) + ", "
                            + JSONObject.quote(PREF_OBJECTID) + ", "
                            + "" + offlineMode + ""

                            + ");", null);

                }
            });
        }

        @JavascriptInterface
        public void attachFileView(String json) {
            // The dialog takes its file list as a JSON string in the "params" argument, using
            // NNF_-prefixed field names.
            AttachFileFragment AttachFileFragment = new AttachFileFragment();
            Bundle bundle = new Bundle();
            JSONArray jsonarray=null;
            try {
                jsonarray = new JSONArray(json);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            //////////bean으로 변환
            JSONArray jay = new JSONArray();
            // Renames each page item's keys for the dialog, for example FILE_SIZE to NNF_FILE_SIZE
            // and EXT to NNF_EXT. NCODE and SCODE are left blank, and VALID_YN, DELETE_YN and
            // VALID_DATE keep their names.
            for(int i=0; i<jsonarray.length();i++)
            {
                // An item that lacks any listed key throws at getString and is skipped whole,
                // because jay.put runs only after every field was copied.
                try {
                    JSONObject jo = new JSONObject();

                    jo.put("NNF_FILE_SIZE", jsonarray.getJSONObject(i).getString("FILE_SIZE"));
                    jo.put("NNF_FILEURL", jsonarray.getJSONObject(i).getString("FILEURL"));
                    jo.put("NNF_ORI_NAME", jsonarray.getJSONObject(i).getString("ORI_NAME"));
                    jo.put("NNF_REGDATE", jsonarray.getJSONObject(i).getString("REGDATE"));
                    jo.put("NNF_FILETHUMBURL", jsonarray.getJSONObject(i).getString("FILETHUMBURL"));
                    jo.put("NNF_NCODE", "");
                    jo.put("NNF_SCODE", "");
                    jo.put("VALID_YN", jsonarray.getJSONObject(i).getString("VALID_YN"));
                    jo.put("DELETE_YN", jsonarray.getJSONObject(i).getString("DELETE_YN"));
                    jo.put("VALID_DATE", jsonarray.getJSONObject(i).getString("VALID_DATE"));
                    jo.put("NNF_EXT", jsonarray.getJSONObject(i).getString("EXT"));
                    jo.put("NNF_FILE_MD5SUM", jsonarray.getJSONObject(i).getString("FILE_MD5SUM"));
                    jo.put("NNF_CODE", jsonarray.getJSONObject(i).getString("CODE"));
                    jay.put(jo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }//end for문
            bundle.putString("params", jay.toString());

            AttachFileFragment.setArguments(bundle);
            // Shown as a dialog fragment under the tag "AttachFileDialog".
            AttachFileFragment.show(getSupportFragmentManager(),"AttachFileDialog");

        }

        @JavascriptInterface
        public void callReplyDmail(String code, String nic, String uid, String contentHTML, String title) {
            // mDmail is overwritten on each bridge call. CODE and PCODE both take this screen's
            // mCode rather than the code argument, and the draft goes to the compose screen as the
            // "data" extra with type "reply".
            mDmail = new Dmail();
            mDmail.PCODE = mCode;
            mDmail.UID = uid;
            mDmail.NIC = nic;
            mDmail.CONTENT_HTML = contentHTML;
            mDmail.TITLE = title;
            mDmail.CODE = mCode;

            Intent intent = new Intent(mContext, WriteDmailCommonActivity.class);
            intent.putExtra("type", "reply");
            intent.putExtra("data", mDmail);
            startActivity(intent);
        }

        @JavascriptInterface
        public void callReplyAllDmail(String code, String contentHTML, String title, String rUIDs, String rUIDsREF, String rUIDsHidden) {
            // All-reply carries the three recipient lists from the page so the compose screen can
            // prefill them.
            mDmail = new Dmail();
            mDmail.CODE = mCode;
            mDmail.PCODE = mCode;
            mDmail.CONTENT_HTML = contentHTML;
            mDmail.TITLE = title;
            mDmail.RUIDS = rUIDs;
            mDmail.RUIDS_REF = rUIDsREF;
            mDmail.RUIDS_HIDDEN = rUIDsHidden;

            Intent intent = new Intent(mContext, WriteDmailCommonActivity.class);
            intent.putExtra("type", "allreply");
            intent.putExtra("data", mDmail);
            startActivity(intent);
        }

        @JavascriptInterface
        public void callReplyForward(String code, String contentHTML, String title) {
            // A forward draft sets CODE, content and title but no PCODE, unlike the reply drafts.
            mDmail = new Dmail();
            mDmail.CODE = mCode;
            mDmail.CONTENT_HTML = contentHTML;
            mDmail.TITLE = title;

            Intent intent = new Intent(mContext, WriteDmailCommonActivity.class);
            intent.putExtra("type", "forward");
            intent.putExtra("data", mDmail);
            startActivity(intent);
        }

        @JavascriptInterface
        public void callReplyDelete(String code) {
            // Nothing is sent until the user accepts the confirm dialog; the delete request
            // targets mCode.
            app.getConfirmDialog(mContext, getResources().getString(R.string.string_notedetail_a_confirm_delete),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NSBTaskManager taskManager = new NSBTaskManager();
                            taskManager.DeleteDmailTask(context, mCode, new NSBAsyncHttpResponseHandler() {

                                @Override
                                public void onServerErrorDetected(String strErrorMsg) {
                                    showError().call();
                                }

                                @Override
                                public void onDataReceiveSuccess(JSONObject jsonResult) {
                                    // A zero delay just queues the toast and the exit on the main
                                    // thread.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        public void run() {
                                            RxToast.toast(mContext).call(getResources().getString(R.string.notice_delete_str));
                                            onBackPressed();
                                        }
                                    }, 0);
                                }
                            });
                        }
                    }
            ).show();
        }

        @JavascriptInterface
        public void callWithdraw(String code, String pcode) {
            // Withdraw uses the shared app.taskManager and the code/pcode supplied by the page,
            // whereas delete uses mCode and a fresh task manager.
            app.getConfirmDialog(mContext, getResources().getString(R.string.string_notedetail_a_confirm_draw),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            app.taskManager.dmailWithdraw(mContext, code, pcode, new NSBAsyncHttpResponseHandler() {

                                @Override
                                public void onServerErrorDetected(String strErrorMsg) {
                                    showError().call();
                                }

                                @Override
                                public void onDataReceiveSuccess(JSONObject jsonResult) {
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        public void run() {
                                            RxToast.toast(mContext).call(getResources().getString(R.string.string_dmaildetail_a_result_draw_success));
                                            onBackPressed();
                                        }
                                    }, 0);
                                }
                            });
                        }
                    }
            ).show();
        }

        @JavascriptInterface
        public void setBookMark(String bookMarkYN) {
            // The presenter gets a fresh Dmail holding only CODE and the Y/N flag from the page.
            mDmail = new Dmail();
            mDmail.CODE = mCode;
            mDmail.BOOKMARK_YN = bookMarkYN;
            presenter.bookmark(mDmail);

        }

        /**
         * Parses the page's file JSON into a File bean and opens the file viewer. Malformed JSON
         * is only logged and nothing opens.
         */
        @JavascriptInterface
        public void callImageLoad(String json) {
            JSONObject fileObj = null;
            try {
                fileObj = new JSONObject (json);
                File fileObj2 = new File(fileObj);
                FileViewHelper.openFileView(context, fileObj2);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void callApi(String mode, String title, String uid, String nic, String receiveUsers, String receiveUsersNickname, String receiveUsersUid) {

            // The draft is built the same way for every mode, with empty content and the page's
            // three recipient strings.
            mDmail = new Dmail();
            mDmail.PCODE = mCode;
            mDmail.UID = uid;
            mDmail.NIC = nic;
            mDmail.CONTENT_HTML = "";
            mDmail.TITLE = title;
            mDmail.RUIDS = receiveUsers;
            mDmail.RUIDS_REF = receiveUsersNickname;
            mDmail.RUIDS_HIDDEN = receiveUsersUid;

            // Only "read" is sent to the server from here, with MODE set on the bean. Any other
            // mode opens the compose screen, with the mode in the "apimode" extra and MODE left
            // unset.
            if ("read".equals(mode)) {
                mDmail.MODE = mode;

                NSBTaskManager taskManager = new NSBTaskManager();
                taskManager.SendSynergyApiTask(mContext, mDmail, new NSBAsyncHttpResponseHandler() {

                    @Override
                    public void onServerErrorDetected(String strErrorMsg) {
                        showError().call();
                    }

                    @Override
                    public void onDataReceiveSuccess(JSONObject jsonResult) {
                        try {
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                public void run() {
                                    RxToast.toast(mContext).call("정상처리 되었습니다.");
                                }
                            }, 0);
                        } catch (Exception e) {
                            NSBLog.Exception(e);
                        }

                    }
                });

            } else {
                Intent intent = new Intent(mContext, WriteDmailCommonActivity.class);
                intent.putExtra("type", "callapi");
                intent.putExtra("apimode", mode);
                intent.putExtra("data", mDmail);
                startActivity(intent);
            }
        }

        /**
         * Called by the page when it has no data to show; shows an error toast and leaves through
         * onBackPressed on the main thread.
         */
        @JavascriptInterface
        public void closePageNoData() {
            try {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        RxToast.toast(mContext).call(getResources().getString(R.string.notice_error));
                        onBackPressed();
                    }
                }, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Called by the page when the mail has been withdrawn; shows a notice and leaves the same
         * way.
         */
        @JavascriptInterface
        public void closePageWithdraw() {
            try {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        RxToast.toast(mContext).call(getResources().getString(R.string.string_dmail_f_confirm));
                        onBackPressed();
                    }
                }, 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void callReceiveUserList(String mode, String uidList) {
            // The recipient list screen gets this mail's code, the mode string and the page's uid
            // list.
            Intent intent = new Intent(mContext, ReceiveUserListActivity.class); // 대상자 전체 보기
            intent.putExtra("code", mCode);
            intent.putExtra("rtype", mode); // 수신자/수신참조 모드
            intent.putExtra("hrefer", uidList); // uidlist
            startActivity(intent);

        }

    }

    /**
     * Records the chosen drawer action in ACTION_CURRENT and closes the drawer instead of acting
     * at once; only bookmark calls the presenter directly.
     */
    private View.OnClickListener sideMenuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();



            if (id == R.id.linear_reply) { // 답장
                ACTION_CURRENT = ACTION_REPLY;
                mDrawer.closeMenu(true);
            } else if (id == R.id.linear_allreply) { // 전체답장
                ACTION_CURRENT = ACTION_ALLREPLY;
                mDrawer.closeMenu(true);
            } else if (id == R.id.linear_delete) { // 삭제
                ACTION_CURRENT = ACTION_DELETE;
                mDrawer.closeMenu(true);
            } else if (id == R.id.linear_forward) { // 전달
                ACTION_CURRENT = ACTION_FOWARD;
                mDrawer.closeMenu(true);
            } else if (id == R.id.btn_bookmark) { // 북마크
                presenter.bookmark(mDmail);
            } else if (id == R.id.linear_draw) { //회수
                ACTION_CURRENT = ACTION_DRAW;
                mDrawer.closeMenu(true);
            }


        }
    };



    /**
     * Runs a recorded drawer action. Delete and draw ask for confirmation first, and the reply and
     * forward cases pass the current mDmail to the compose screen.
     */
    private void doSideMenuAction(int actionId){
        switch (actionId) {
            case ACTION_DELETE: {
                // isReserve defaults to false when the launching intent has no such extra, and
                // decides which delete the presenter performs.
                AlertDialog.OnClickListener listener = (dialog, which) -> presenter.delete(getIntent().getBooleanExtra("isReserve",false), mCode);

                app.getConfirmDialog(mContext, NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_confirm_delete), listener).show();

                break;
            }
            case ACTION_FOWARD: {
                Intent intent = null;
                intent = new Intent(mContext, WriteDmailCommonActivity.class);
                intent.putExtra("type", "forward");
                intent.putExtra("data", mDmail);

                startActivity(intent);
                break;
            }
            case ACTION_REPLY: {
                Intent intent = new Intent(mContext, WriteDmailCommonActivity.class);
                intent.putExtra("type", "reply");
                intent.putExtra("data", mDmail);
                startActivity(intent);

                break;
            }
            case ACTION_ALLREPLY: {
                Intent intent = new Intent(mContext, WriteDmailCommonActivity.class);
                intent.putExtra("type", "allreply");
                intent.putExtra("data", mDmail);
                startActivity(intent);

                break;
            }
            case ACTION_DRAW: {

                // Uses a platform AlertDialog; cancel has no listener and just dismisses, and OK
                // calls presenter.draw, whose success comes back through onSuccessDraw.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setCancelable(true);
                builder.setMessage(R.string.string_notedetail_a_confirm_draw);
                builder.setNegativeButton(R.string.string_cancel, null);
                builder.setPositiveButton(R.string.string_ok, (dialog, which) -> presenter.draw());
                builder.show();

                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        try {
            // The notification id is the 32-bit FNV hash of mCode, so it matches only if the
            // poster hashed the same code. Any failure is swallowed so resume still runs.
            int noteId = FNVHash.hash32(mCode);
            NSBNotificationManager nsbNoti = new NSBNotificationManager(mContext);
            nsbNoti.notifyIdCancel(noteId);
        }catch(Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    public void loadData(){
        // Asks the presenter for the detail, passing the same isReserve flag as delete.
        presenter.getDmailDetail(getIntent().getBooleanExtra("isReserve",false));
    }

    private MenuDrawer mDrawer;

    LinearLayout mBtnReply, mBtnAllReply, mBtnFoward, mBtnDelete, mBtnDraw;

    private Dmail mDmail;

    /**
     * Drawer action ids; ACTION_CURRENT starts as ACTION_NOTHING, which doSideMenuAction ignores
     * through its default case.
     */
    private final int ACTION_NOTHING = 0;
    private final int ACTION_DELETE = 1;
    private final int ACTION_REPLY = 2;
    private final int ACTION_ALLREPLY = 3;
    private final int ACTION_FOWARD = 4;
    private final int ACTION_DRAW = 5;
    private int ACTION_CURRENT = ACTION_NOTHING;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Up navigation goes through onBackPressed so it relaunches the main pager like the
            // back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        // Sets the static page index before relaunching the main pager. CLEAR_TOP finishes the
        // activities above an existing pager instance, and super then finishes this screen.
        EZMaruApplication.CURRENT_PAGE = 3;
        Intent intent = new Intent(mContext, MainViewPagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public Action1<Dmail> showDmailInfo() {
        // Returns an action that ignores the dmail.
        return dmail -> {};
    }



    ImageView mBookmarkView;
    private void ChangeBookmarkImageResource(){
        // Only "Y" shows the bookmarked icon; any other value shows the unbookmarked one.
        if(mDmail.BOOKMARK_YN.equals("Y")){
            mBookmarkView.setBackgroundResource(R.drawable.bookmark_new);
        }else{
            mBookmarkView.setBackgroundResource(R.drawable.icon_un_bookmark);
        }
    }

    @Override
    public Action0 showError() {
        // Error toast used by the server-error callbacks of delete, withdraw and the read API
        // call.
        return () -> RxToast.toastError(mContext).call();
    }

    @Override
    public Action0 onFinish() {
        return () -> finish();
    }

    /**
     * Finishes directly without going through onBackPressed, so the main pager is not relaunched
     * on this path.
     */
    @Override
    public Action0 onSuccessDraw() {
        return () -> {
            RxToast.toastResId(mContext).call(R.string.string_dmaildetail_a_result_draw_success);
            finish();
        };
    }

    @Override
    public Action1<Boolean> showBookmarkImg() {
        // Both branches are empty, so the bookmark result changes nothing on screen.
        return b -> {
            if(b){
            } else {

            }
        };
    }

    /**
     * Handles socket messages forwarded as a JSON string in the extra. The type is read from
     * "type" or "TYPE", and only alarm messages with category "EZ12" are acted on.
     */
    private BroadcastReceiver mSocketMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                // A missing extra or malformed JSON throws here and ends in the outer catch, so
                // the message is ignored.
                JSONObject noticeObj = new JSONObject(intent.getStringExtra("ACTION_BROADCAST_SOCKET_DATA"));

                Log.v("alarm-dmaildetail : ",noticeObj.toString());

                String type = "";
                try {
                    if(noticeObj.has("type")) {
                        type = noticeObj.getString("type");
                    } else if(noticeObj.has("TYPE")){
                        type = noticeObj.getString("TYPE");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A missing categoryCode or action key throws from getString and is swallowed by
                // the outer catch.
                if("alarm".equals(type) && "EZ12".equals(noticeObj.getString("categoryCode"))) {
                    dmailFragment = (DmailFragment) getSupportFragmentManager().findFragmentByTag("DmailFragment");

                    if("R".equals(noticeObj.getString("action"))) { // 읽음
                        // For read and delete, the action and this screen's mCode go into static
                        // application fields for other screens to read. The message's own code is
                        // not checked.
                        EZMaruApplication.actionType = "R";
                        EZMaruApplication.actionCode = mCode;
                    } else if("D".equals(noticeObj.getString("action"))) { // 삭제
                        EZMaruApplication.actionType = "D";
                        EZMaruApplication.actionCode = mCode;
                    } else if("C".equals(noticeObj.getString("action"))) { // 회수
                        // For recall, the user is told and the screen is left on the main thread.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {
                                RxToast.toast(mContext).call(getResources().getString(R.string.string_dmail_f_confirm));
                                onBackPressed();
                            }
                        }, 0);
                    }
                }
            } catch (Exception e) {
                NSBLog.Exception(e);
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate so no more socket messages reach this
        // activity.
        bManager.unregisterReceiver(mSocketMessageReceiver);
    }
}
