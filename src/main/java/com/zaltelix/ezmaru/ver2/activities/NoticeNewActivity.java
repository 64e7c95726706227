/*
 * Shows a notice board screen built from two web views: a main page for the list and item details,
 * and a side drawer page for picking a board. Both load from the app's configured base URL with
 * the current board code. The pages call back into the activity through the "android" JavaScript
 * bridge to open detail screens, switch boards, stop refresh spinners, set the title or close the
 * screen. The activity pushes changes back by running controller functions in the main page. Board
 * fields start from intent extras and are later overwritten by bridge messages, and while resumed
 * the activity forwards matching socket alarms to the list page.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.loopj.android.http.PersistentCookieStore;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityNoticeNewBinding;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.apache.http.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/* 새로운 공지사항 */
public class NoticeNewActivity extends NSBBasicActivity {

    /**
     * Data binding for activity_notice_new; supplies the toolbar, drawer, main web view and its
     * SwipeRefreshLayout (swype).
     */
    ActivityNoticeNewBinding binding;

    /**
     * Current board code, appended to both page URLs as cCode and quoted into every controller
     * call; it stays empty unless the intent or a bridge message sets it.
     */
    private String noticeCode = "";
    private String noticeName = "";
    /**
     * "Y" makes the write button (menu item 0) visible; rewritten by the "list" and "title" bridge
     * messages.
     */
    private String noticeWriteYn = "N";
    /**
     * Passed on to the write and detail screens as noticeFileSize; defaults to 0 when no extra or
     * bridge message supplies it.
     */
    private long noticeFileSize = 0L;
    private int noticeFileDay = 0;
    /**
     * Read from the intent; only "Y" causes the board extras to be copied, and a null from
     * getStringExtra just compares unequal. Reset to "N" when the page reports a completed list
     * response.
     */
    private String initFlag = "N";
    /**
     * Menu saved on the first onPrepareOptionsMenu pass; bridge handlers toggle its item 0, so
     * they rely on this having been set.
     */
    private Menu noticeWriteMenu;

    /**
     * Set only by the "title" message; "Y" shows the write button regardless of noticeWriteYn.
     */
    private String noticeAdminYn = "N";

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    public static int ACTIVITY_NOTICE_WRITE = 1;
    public static int ACTIVITY_NOTICE_DETAIL = 2;
    public static int ACTIVITY_NOTICE_EDIT = 3;

    private WebView webviewMenu ;
    private SwipeRefreshLayout swypeMenu ;

    private View.OnClickListener sideMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId()) {

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_notice_new);

        setSupportActionBar(binding.toolbar.toolbar);
        // Up navigation is enabled while the title is cleared, since the title is later set from
        // the board name.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        this.setTitle("");

        try {

            // The try block keeps a malformed intent from aborting onCreate; the field defaults
            // remain in that case.
            initFlag = getIntent().getStringExtra("initFlag");

            if ("Y".equals(initFlag)) {
                noticeCode = getIntent().getStringExtra("noticeCode");
                noticeName = getIntent().getStringExtra("noticeName");
                noticeWriteYn = getIntent().getStringExtra("noticeWriteYn");
                // Absent numeric extras fall back to 0.
                noticeFileSize = getIntent().getLongExtra("noticeFileSize", 0L);
                noticeFileDay = getIntent().getIntExtra("noticeFileDay", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        webviewMenu = (WebView) findViewById(R.id.webview_menu);
        swypeMenu = (SwipeRefreshLayout) findViewById(R.id.swypeMenu);

        // The base URL is prefixed in callWebview, so with code "A1" the list page loads base +
        // "/mobile/newBoard?cCode=A1" and the menu page loads base +
        // "/mobile/newBoardMenu?cCode=A1".
        String url = ""; // 공지사항 화면을 불러온다.
        /* 리스트 및 리스트 상세를 불러오는 웹뷰 */
        callWebview(binding.webview, "list", url+"/mobile/newBoard?cCode="+noticeCode);
        /* 리스트를 선택할 수 있는 메뉴가 있는 웹뷰를 불러온다. */
        callWebview(webviewMenu, "menu", url+"/mobile/newBoardMenu?cCode="+noticeCode);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered here and unregistered in onPause, so socket alarms reach the page only while
        // the activity is in the foreground.
        bManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter filter = new IntentFilter("ACTION_BROADCAST_SOCKET_DATA");
        bManager.registerReceiver(mSocketNoticeReceiver, filter);

    }

    protected LocalBroadcastManager bManager;
    /**
     * Receives socket payloads as a JSON string stored under an extra that has the same name as
     * the action.
     */
    private BroadcastReceiver mSocketNoticeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                // A missing or malformed payload throws here and is logged by the outer catch, so
                // the broadcast is dropped.
                JSONObject object = new JSONObject(intent.getStringExtra("ACTION_BROADCAST_SOCKET_DATA"));

                Log.v("alarm-notice-new : ", object.toString());

                // Accepts either "type" or "TYPE", and the lowercase key wins when both exist;
                // with neither, type stays empty and nothing is forwarded.
                String type = "";
                try {
                    if (object.has("type"))
                        type = object.getString("type");
                    else if (object.has("TYPE")) {
                        type = object.getString("TYPE");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if ("alarm".equals(type)) {

                    // getString throws when categoryCode is absent; that is caught below.
                    String categoryCode = object.getString("categoryCode");
                    if ("EZ13".equals(categoryCode)) {
                        binding.webview.post(new Runnable() {
                            @Override
                            public void run() {
                                // JSONObject.quote turns the whole payload into one JavaScript
                                // string literal, so {"type":"alarm"} reaches realTimeAction as
                                // the string "{\"type\":\"alarm\"}" rather than as an object.
                                binding.webview.loadUrl("javascript:mobile_newboard.controller.realTimeAction("+JSONObject.quote(object.toString())+");");
                            }
                        });

                    }

                }

            } catch(Exception e) {
                NSBLog.Exception(e);
            }

        }
    };

    /**
     * Configures one web view and loads it. type picks the behaviour: "list" ties page-finished
     * and pull-to-refresh to binding.swype and newBoardList, while "menu" ties them to swypeMenu
     * and categoryList. Any other value gets neither a WebViewClient nor a refresh listener.
     */
    private void callWebview(WebView webview, String type, String url)  {

        url = getResources().getString(R.string.url) + url;

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // No cache, so each load fetches the page again from the server.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // APP 과 WEB 의 인터페이스
        webview.addJavascriptInterface(new NoticeNewActivity.WebAppInterface(mContext), "android");

        if ("list".equals(type)) {
            // Ending the spinner on page finish covers the initial load; refreshes triggered later
            // through JavaScript do not fire this and rely on the bridge's response-complete
            // messages.
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    binding.swype.setRefreshing(false);
                }
            });
        } else if ("menu".equals(type)) {
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    swypeMenu.setRefreshing(false);

                }
            });
        }

        // Routes page alert() and confirm() to native dialogs.
        webview.setWebChromeClient(new WebChromeClientClass());

        // CookieManager is one process-wide instance, so the removeAllCookies call on the second
        // callWebview run also clears what the first run set, and the loop below then copies the
        // store again.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webview, true);
        cookieManager.removeAllCookies(null);
        cookieManager.flush();


        try {
            // Copies cookies from the loopj persistent store into the WebView cookie jar, so pages
            // run with the same session as the app's HTTP client.
            PersistentCookieStore cookieStore = new PersistentCookieStore(mContext);
            List<org.apache.http.cookie.Cookie > cookies = cookieStore.getCookies();

            String cookieString = "";
            for (org.apache.http.cookie.Cookie cookie : cookies) {
                // cookieString is rebuilt for each cookie, so every setCookie call carries one
                // pair; a cookie named SID with value 42 is set as "SID=42;" under its own domain.
                cookieString = cookie.getName()+"="+cookie.getValue()+";";
                cookieManager.setCookie(cookie.getDomain(), cookieString);
            }
        } catch (Exception e) {
            NSBLog.Exception(e);
        }

        // Refresh 가능한 리스트뷰를 작성한다.

        if ("list".equals(type)) {
            // Pull-to-refresh asks the page script to reload the list for the current code instead
            // of reloading the URL; the spinner stops when the page sends
            // "list-response-complete".
            binding.swype.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    binding.webview.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.webview.loadUrl("javascript:mobile_newboard.controller.newBoardList("+JSONObject.quote(noticeCode)+");");
                        }
                    });

                }
            });
        } else if ("menu".equals(type)) {
            // The menu refresh calls categoryList; its spinner stops on
            // "menu-list-response-complete".
            swypeMenu.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    webviewMenu.post(new Runnable() {
                        @Override
                        public void run() {
                            webviewMenu.loadUrl("javascript:mobile_menu.controller.categoryList();");
                        }
                    });

                }
            });
        }

        // An effectively final copy is required because the url parameter was reassigned above and
        // is captured by the Runnable.
        final String finalUrl = url;
        // The load is queued on the view's message queue, so it runs after the settings, clients
        // and cookies above are in place.
        webview.post(new Runnable() {
            @Override
            public void run() {
                webview.loadUrl(finalUrl);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with the registration in onResume, which the activity lifecycle always runs
        // before onPause.
        bManager.unregisterReceiver(mSocketNoticeReceiver);

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This runs on every menu preparation; once the saved menu is populated, the guard stops
        // the items being added again. The first pass adds the write button at index 0 and the
        // drawer toggle at index 1.
        if (menu == noticeWriteMenu && menu.size() > 0) {
            return super.onPrepareOptionsMenu(menu);
        }
        // Opens the write screen in "write" mode; a RESULT_OK return reloads the list in
        // onActivityResult.
        MenuItem notice_write = menu.add(R.string.string_menu).setOnMenuItemClickListener(menuItem -> {
            Intent intent = new Intent(mContext, NoticeNewWriteActivity.class);
            intent.putExtra("noticeCode", noticeCode);
            intent.putExtra("noticeAction", "write");
            intent.putExtra("noticeName", noticeName);
            intent.putExtra("noticeFileSize", noticeFileSize);

            startActivityForResult(intent, ACTIVITY_NOTICE_WRITE);

            // Returning false leaves the click unconsumed, so normal menu handling still runs.
            return false;
        });

        // Starts hidden; the "list" and "title" bridge messages decide whether it shows.
        notice_write.setIcon(R.drawable.btn_plus).setVisible(false).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);



        MenuItem open_side_menu = menu.add(R.string.string_menu).setOnMenuItemClickListener(menuItem -> {

            // Toggles the side drawer that hosts the menu web view.
            if (binding.drawerLayout.isDrawerVisible(binding.drawer)) {
                binding.drawerLayout.closeDrawer(binding.drawer);
            } else {
                binding.drawerLayout.openDrawer(binding.drawer);
            }

            return false;
        });
        open_side_menu.setIcon(R.drawable.menubar_white_64x64_2x).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        this.noticeWriteMenu = menu;

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Both a successful write and a RESULT_OK from the detail screen refresh the page list
        // through newBoardList with the current code; other codes or results only reach super.
        if (requestCode == ACTIVITY_NOTICE_WRITE) {

            if (resultCode == RESULT_OK) {

                binding.webview.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.webview.loadUrl("javascript:mobile_newboard.controller.newBoardList("+JSONObject.quote(noticeCode)+");");
                    }
                });
            }
        } else if (requestCode == ACTIVITY_NOTICE_DETAIL) {

            if (resultCode == RESULT_OK) {
                String noticeAction = data.getStringExtra("noticeAction");

                if ("delete".equals(noticeAction)) {
                }

                // The list is reloaded whatever noticeAction the detail screen returned.
                binding.webview.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.webview.loadUrl("javascript:mobile_newboard.controller.newBoardList("+JSONObject.quote(noticeCode)+");");
                    }
                });
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows page dialogs natively; each path calls confirm or cancel exactly once so the page
     * script blocked on the dialog can continue, and returning true tells the WebView the dialog
     * is handled.
     */
    private class WebChromeClientClass extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Not cancelable, so OK is the only way to close the alert.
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
        };

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // OK returns true to the page script; Cancel, back or a tap outside returns false
            // through cancel().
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
        };
    }

    /* APP 과 WEB 간의 데이터 연결 */
    public class WebAppInterface {
        Context context;

        public WebAppInterface(Context c) {
            context = c;
        }

        /**
         * Called from page script on the WebView's bridge thread, not the UI thread, which is why
         * all view work below goes through runOnUiThread or post. It dispatches on "mode"; unknown
         * modes are ignored, and missing fields throw and are only printed.
         */
        @JavascriptInterface
        public void requestData(String jsonTemp) {

            try {

                JSONObject object = new JSONObject(jsonTemp);

                String id = object.getString("mode");

                if ("detail".equals(id)) {

                    String itemCode = object.getString("itemCode");
                    // Opens the detail screen for the tapped item with the current board's fields;
                    // its RESULT_OK triggers a list reload.
                    Intent intent = new Intent(mContext, NoticeNewDetailActivity.class);
                    intent.putExtra("itemCode", itemCode);
                    intent.putExtra("noticeCode", noticeCode);
                    intent.putExtra("noticeName", noticeName);
                    intent.putExtra("noticeFileSize", noticeFileSize);

                    startActivityForResult(intent, ACTIVITY_NOTICE_DETAIL);

                } else if ("list".equals(id)) {

                    // A board picked in the menu replaces all board fields, closes the drawer,
                    // sets write-button visibility from noticeWriteYn, then retitles the screen
                    // and asks the list page to load that board.
                    noticeCode = object.getString("noticeCode");
                    noticeName = object.getString("noticeName");
                    noticeWriteYn = object.getString("noticeWriteYn");
                    noticeFileSize = object.getLong("noticeFileSize");
                    noticeFileDay = object.getInt("noticeFileDay");

                    runOnUiThread(() -> binding.drawerLayout.closeDrawer(binding.drawer));

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if ("Y".equals(noticeWriteYn)) {
                                noticeWriteMenu.getItem(0).setVisible(true);
                            } else {
                                noticeWriteMenu.getItem(0).setVisible(false);
                            }

                        }
                    });

                    // 웹에서 리스트를 불러오도록 한다.
                    binding.webview.post(new Runnable() {
                        @Override
                        public void run() {

                            NoticeNewActivity.this.setTitle(noticeName);
                            // With code "A1" and name "Notice" this runs initBoardList("A1",
                            // "Notice"); quote escapes any quotes in the values.
                            binding.webview.loadUrl("javascript:mobile_newboard.controller.initBoardList("+JSONObject.quote(noticeCode)+", "+JSONObject.quote(noticeName)+");");

                        }
                    });

                } else if ("list-response-complete".equals(id)) {
                    // The page signals that its list finished loading, so the spinner started by
                    // pull-to-refresh is stopped.
                    runOnUiThread(() -> binding.swype.setRefreshing(false));
                    initFlag = "N";

                } else if ("menu-list-response-complete".equals(id)) {
                    runOnUiThread(() -> swypeMenu.setRefreshing(false));
                    initFlag = "N";

                } else if ("title".equals(id)) {

                    // Updates the board fields without reloading the list; the write button shows
                    // when noticeAdminYn is "Y" or, failing that, when noticeWriteYn is "Y". For
                    // example, admin "N" with write "Y" shows it, and "N" with "N" hides it.
                    noticeName = object.getString("noticeName");
                    noticeCode = object.getString("noticeCode");
                    noticeWriteYn = object.getString("noticeWriteYn");
                    noticeFileSize = object.getLong("noticeFileSize");
                    noticeFileDay = object.getInt("noticeFileDay");
                    noticeAdminYn = object.getString("noticeAdminYn");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if ("Y".equals(noticeAdminYn)) {
                                noticeWriteMenu.getItem(0).setVisible(true);
                            } else {
                                if ("Y".equals(noticeWriteYn)) {
                                    noticeWriteMenu.getItem(0).setVisible(true);
                                } else {
                                    noticeWriteMenu.getItem(0).setVisible(false);
                                }
                            }


                        }
                    });

                    binding.webview.post(new Runnable() {
                        @Override
                        public void run() {
                            // The title is set on the UI thread through the web view's queue.
                            NoticeNewActivity.this.setTitle(noticeName);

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
        public void closePage() {

            try {
                // Lets page script close this screen.
                finish();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
