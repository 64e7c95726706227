/*
 * Lets the user write a message and send it, using a local HTML editor page shown in a WebView.
 * Java drives the page by calling its functions through evaluateJavascript and loadUrl. The page
 * calls back through the WebAppInterface bridge, which is registered as "android". onCreate sets
 * up the WebView and loads the page; the page then calls callInit, and initView seeds the three
 * recipient maps and the dmail from the launch intent's "type". Pickers and dialogs update the
 * shared maps, mSelectedImageList, selectMode and mReservedTime. On send, callSetContents copies
 * the editor values into dmail and submits it in one of three ways: as an API task, as a direct
 * insert, or as an upload confirm followed by a file upload that ends in a local broadcast.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.ReserveTimeSelectDialogFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.SelectUserDialogFragment;
import com.zaltelix.ezmaru.ver2.adapter.EmoticonFragmentAdapter;
import com.zaltelix.ezmaru.ver2.adapter.EmoticonsGridAdapter;
import com.zaltelix.ezmaru.ver2.beans.Dmail;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.databinding.ActivityWriteDmailBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.ProgressHUD;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.FileUploadHelper;
import com.zaltelix.ezmaru.ver2.util.FileViewHelper;
import com.zaltelix.ezmaru.ver2.util.ImageFilePath;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;
import com.zaltelix.ezmaru.ver2.write.ISelectUserHiddenListener;
import com.zaltelix.ezmaru.ver2.write.ISelectUserListener;
import com.zaltelix.ezmaru.ver2.write.ISelectUserReferListener;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.listener.OnMultiSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bson.types.ObjectId;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WriteDmailActivity extends NSBBasicActivity implements ISelectUserListener, ISelectUserReferListener, ISelectUserHiddenListener, EmoticonsGridAdapter.EmoticonKeyClickListener, ReserveTimeSelectDialogFragment.ReserveTimeSelectDialogListener {
    /**
     * Inflated layout binding, assigned first thing in onCreate. The WebView, toolbar and emoticon
     * pager, tabs and panel are all reached through it, so nothing may touch it before
     * setContentView runs.
     */
    ActivityWriteDmailBinding binding;

    public boolean showSoftInput(View view, int flags) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Hides the soft keyboard using the window token of the focused view. When nothing has focus,
     * a new unattached View stands in so the call still has a view to read a token from.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = this.getCurrentFocus();
        if (focusView == null)
            focusView = new View(mContext);

        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

    /**
     * Turns a Java string into a double-quoted JavaScript string literal, with null treated as
     * empty, so titles and HTML can be spliced safely into evaluateJavascript calls. For example,
     * He said "hi" becomes "He said \"hi\"", and a newline becomes \n.
     */
    private static String jsString(String value) {
        return JSONObject.quote(value == null ? "" : value);
    }

    /**
     * Request codes for startActivityForResult, which onActivityResult uses to tell results apart.
     * The permission request codes 1 and 2 used by callSelectPicture and
     * onRequestPermissionsResult are a separate numbering.
     */
    private final int ACTION_PICK_IMAGE = 0;
    private final int ACTION_SELECT_USER = 1;
    private final int ACTION_PICK_FILE = 2;

    /**
     * Set from the intent's "type" extra. initView and callSetContents branch on the values write,
     * reply, allreply, forward and callapi.
     */
    private String CURRENT_TYPE = "";

    /**
     * The message being composed. It is a new Dmail for "write" and the intent's Serializable
     * "data" for every other type. callSetContents overwrites its fields just before sending.
     */
    private Dmail dmail;
    /**
     * The receive, reference and hidden recipient groups, each mapping user UUID to nickname.
     * LinkedHashMap keeps insertion order for the display string and the picker list. Putting a
     * UUID that is already present replaces its nickname instead of adding a second entry.
     */
    private LinkedHashMap<String, String> mSelectedUserHash;
    private LinkedHashMap<String, String> mSelectedUserReferHash;
    private LinkedHashMap<String, String> mSelectedUserHiddenHash;

    /**
     * Empty means no reservation. It is set by onReserveTimeSelected, cleared when the page calls
     * callReservDialog with anything other than "Y", and copied into dmail.RESERVEDATE on send.
     */
    private String mReservedTime = "";

    /**
     * Paths of the pending attachments. Both the image picker and the file picker replace the
     * whole list. A non-empty list sends the message through the upload-confirm path.
     */
    private ArrayList<String> mSelectedImageList;

    private Menu mMenu;

    private String htmlContents;
    /**
     * Names the recipient group that the next picker result fills and that showReceiveUser
     * redraws. Each callSelect* bridge method sets it before launching the picker.
     */
    private String selectMode = "receive";
    private String paramDate = "";
    /**
     * Captured once at creation. Its year, month and day are the D-day picker's default, and its
     * time is the earliest selectable date.
     */
    GregorianCalendar calendar;
    private int mCurrentYear, mCurrentMonth, mCurrentDay;

    private String htmlTitle;

    private ProgressHUD mProgressHUD;

    /**
     * Registers mFileUploadReceiver in onCreate; onDestroy unregisters it through this same
     * manager.
     */
    private LocalBroadcastManager bManager;

    /**
     * Runs when the page calls android.callInit(), so it runs on the WebView's bridge thread
     * rather than the UI thread. For that reason, page updates here are wrapped in webview.post or
     * runOnUiThread. The launching intent must carry a "type" extra, because the string
     * comparisons below are made on it.
     */
    private void initView(){
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // Fresh maps on each call, so the seeding below starts from empty groups.
        mSelectedUserHash = new LinkedHashMap<String, String>();
        mSelectedUserReferHash = new LinkedHashMap<String, String>();
        mSelectedUserHiddenHash = new LinkedHashMap<String, String>();

        mSelectedImageList = new ArrayList<String>();

        CURRENT_TYPE = extras.getString("type");
        // Reset so that the showReceiveUser call at the end redraws the receive line.
        selectMode = "receive";

        if(CURRENT_TYPE.equals("write")) {
            this.dmail = new Dmail();

            // The "write" type needs a "selectUserList" extra, because its size is read without a
            // null check. Each UserInfo becomes a receive entry from NUR_UUID to NUR_NIC.
            ArrayList<UserInfo> selectedUserList = (ArrayList<UserInfo>)getIntent().getSerializableExtra("selectUserList");
            for(int i = 0;i < selectedUserList.size(); i++){
                this.mSelectedUserHash.put(selectedUserList.get(i).NUR_UUID , selectedUserList.get(i).NUR_NIC);
            }
        }else if(CURRENT_TYPE.equals("reply")){
            // A reply goes only to the original sender, taken from the Dmail's UID and NIC.
            this.dmail = (Dmail)getIntent().getSerializableExtra("data");
            this.mSelectedUserHash.put(this.dmail.UID, this.dmail.NIC);
            // Posted because evaluateJavascript must run on the UI thread. The original HTML and
            // title pass through jsString so that quotes in them cannot break the script.
            this.binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    String encoded = NSBStringUtil.getBase64encode(dmail.CONTENT_HTML);
                    binding.webview.evaluateJavascript("setReplyContentHtml(" + jsString(dmail.CONTENT_HTML) + ", " + jsString(dmail.TITLE) + ");", null);
                }
            });
        } else if (CURRENT_TYPE.equals("allreply")) {
            this.dmail = (Dmail)getIntent().getSerializableExtra("data");

            try {
                // For "allreply", RUIDS holds a JSON array of objects with UID and NIC. Entries
                // from RUIDS_REF and RUIDS_HIDDEN are merged into the same receive map, so a user
                // listed in several groups collapses to one entry. The string "undefined" marks an
                // absent group list.
                JSONArray receiveUids = new JSONArray(this.dmail.RUIDS);
                for(int i = 0; i < receiveUids.length(); i++) {
                    this.mSelectedUserHash.put(receiveUids.getJSONObject(i).getString("UID"), receiveUids.getJSONObject(i).getString("NIC"));
                }

                if (!"undefined".equals(this.dmail.RUIDS_REF)) {
                    JSONArray rReceiveUids = new JSONArray(this.dmail.RUIDS_REF);
                    for (int i = 0; i < rReceiveUids.length(); i++) {
                        this.mSelectedUserHash.put(rReceiveUids.getJSONObject(i).getString("UID"), rReceiveUids.getJSONObject(i).getString("NIC"));
                    }
                }

                if(!"undefined".equals(this.dmail.RUIDS_HIDDEN)) {
                    JSONArray hiddenReceiveUids = new JSONArray(this.dmail.RUIDS_HIDDEN);
                    for (int i = 0; i < hiddenReceiveUids.length(); i++) {
                        this.mSelectedUserHash.put(hiddenReceiveUids.getJSONObject(i).getString("UID"), hiddenReceiveUids.getJSONObject(i).getString("NIC"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Called here directly; the check at the end of the method skips "allreply", so the
            // receive line is drawn only once.
            showReceiveUser();
            this.binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    binding.webview.evaluateJavascript("setReplyContentHtml(" + jsString(dmail.CONTENT_HTML) + ", " + jsString(dmail.TITLE) + ");", null);
                }
            });
        } else if (CURRENT_TYPE.equals("forward")) {
            // A forward starts with no recipients and immediately opens the user selection dialog,
            // passing it the (empty) receive map. This activity implements ISelectUserListener,
            // whose callback replaces the receive map with the users chosen.
            this.dmail = (Dmail)getIntent().getSerializableExtra("data");
            SelectUserDialogFragment selectUserDialogFragment = new SelectUserDialogFragment();
            Bundle bl = new Bundle();
            bl.putSerializable("selectedUserHash", this.mSelectedUserHash);
            selectUserDialogFragment.setArguments(bl);
            selectUserDialogFragment.show(getSupportFragmentManager(), "SelectUserDialogFragment");
            this.binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    binding.webview.evaluateJavascript("setReplyContentHtml(" + jsString(dmail.CONTENT_HTML) + ", " + jsString(dmail.TITLE) + ");", null);
                }
            });
        } else if (CURRENT_TYPE.equals("callapi")) {
            // For "callapi", the mode comes from the "apimode" extra and the original sender
            // becomes the only receiver. Every other user in RUIDS, RUIDS_REF and RUIDS_HIDDEN,
            // except the current user, goes to the reference map. For example, sender A with RUIDS
            // [me, B] and RUIDS_REF [C] gives receive {A} and reference {B, C}.
            this.dmail = (Dmail)getIntent().getSerializableExtra("data");
            this.dmail.MODE = extras.getString("apimode");

            String myUuid = app.sessionManager.getUserUuid();

            this.mSelectedUserHash.put(this.dmail.UID, this.dmail.NIC);

            try {
                JSONArray receiveUids = new JSONArray(this.dmail.RUIDS);
                for(int i = 0; i < receiveUids.length(); i++) {
                    if(!myUuid.equals(receiveUids.getJSONObject(i).getString("UID"))) {
                        this.mSelectedUserReferHash.put(receiveUids.getJSONObject(i).getString("UID"), receiveUids.getJSONObject(i).getString("NIC"));
                    }
                }

                if (!"undefined".equals(this.dmail.RUIDS_REF)) {
                    JSONArray rReceiveUids = new JSONArray(this.dmail.RUIDS_REF);
                    for (int i = 0; i < rReceiveUids.length(); i++) {
                        if(!myUuid.equals(rReceiveUids.getJSONObject(i).getString("UID"))) {
                            this.mSelectedUserReferHash.put(rReceiveUids.getJSONObject(i).getString("UID"), rReceiveUids.getJSONObject(i).getString("NIC"));
                        }
                    }
                }

                if(!"undefined".equals(this.dmail.RUIDS_HIDDEN)) {
                    JSONArray hiddenReceiveUids = new JSONArray(this.dmail.RUIDS_HIDDEN);
                    for (int i = 0; i < hiddenReceiveUids.length(); i++) {
                        if(!myUuid.equals(hiddenReceiveUids.getJSONObject(i).getString("UID"))) {
                            this.mSelectedUserReferHash.put(hiddenReceiveUids.getJSONObject(i).getString("UID"), hiddenReceiveUids.getJSONObject(i).getString("NIC"));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Both lines are pushed directly because showReceiveUser redraws only the group named
            // by selectMode. The content is then set to empty with the original title and flag
            // 'N', and setContentDisabled receives the type and mode.
            this.runOnUiThread(() -> {
                String recieveUser = "";
                if (this.mSelectedUserHash.size() > 0)
                    recieveUser = NSBStringUtil.showRecieveUserInfo(this.mSelectedUserHash);
                binding.webview.evaluateJavascript("setReceiveUserStr(" + jsString(recieveUser) + ");", null);


                String referUser = "";
                if (this.mSelectedUserReferHash.size() > 0)
                    referUser = NSBStringUtil.showRecieveUserInfo(this.mSelectedUserReferHash);
                binding.webview.evaluateJavascript("setReferenceUserStr(" + jsString(referUser) + ");", null);

                binding.webview.evaluateJavascript("setReplyContentHtml('', " + jsString(dmail.TITLE) + ", 'N');", null);
                binding.webview.evaluateJavascript("setContentDisabled(" + jsString(CURRENT_TYPE) + ", " + jsString(dmail.MODE) + ");", null);
            });
        }

        // The write, reply and forward types get their receive line here. allreply and callapi
        // have already drawn theirs above.
        if (!CURRENT_TYPE.equals("allreply") && !CURRENT_TYPE.equals("callapi"))
            showReceiveUser();
    }

    /**
     * Builds the screen and the bridge in this order: layout binding, action bar, upload receiver,
     * WebView settings, clients, then the "android" interface. All of this happens before the page
     * loads, so the page can call the bridge from its first script. The editor page is loaded only
     * inside the cookie-removal callback, after the session cookies are copied, so its requests
     * carry the current session. The emoticon list is requested alongside the page load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_write_dmail);

        //DatePicker
        calendar = new GregorianCalendar();
        // MONTH is zero-based, which matches DatePickerDialog's month argument in callSelectDay.
        mCurrentYear = calendar.get(Calendar.YEAR);
        mCurrentMonth = calendar.get(Calendar.MONTH);
        mCurrentDay = calendar.get(Calendar.DAY_OF_MONTH);

        setSupportActionBar(binding.toolbar.toolbar);
        //화살표 버튼
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(false);

        // The toolbar title shows the cancel text next to the up arrow, and the home item acts as
        // cancel in onOptionsItemSelected.
        setTitle(R.string.string_cancel);

        bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_BROADCAST_FILEUPLOAD_COMPLETE");
        // The IntentFilter matches on the action, and the receiver then also checks the "type"
        // extra for the same string.
        bManager.registerReceiver(mFileUploadReceiver, intentFilter);

        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        binding.webview.setWebViewClient(new WebViewClientClass());
        binding.webview.setWebChromeClient(new WebChromeClientClass());

        // The page reaches the bridge methods as window.android.
        binding.webview.addJavascriptInterface(new WebAppInterface(this.mContext), "android");

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(binding.webview, true);
        // removeAllCookies completes asynchronously, so copying the session cookies and loading
        // the page are both done in its callback. Loading earlier could clear cookies the page has
        // already received.
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean removed) {
                CommonUtil.copySessionCookies(mContext, cookieManager);

                binding.webview.loadUrl("file:///android_asset/html/dmailWrite.html");
            }
        });

        // Server errors are ignored, which leaves the emoticon pager empty. A response without
        // EMOTICON_GROUP_INFO hides the tabs.
        app.taskManager.getEmoticonList(mContext, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String msg) {}
            @Override
            public void onDataReceiveSuccess(JSONObject response) {
                try {
                    if(response.has("EMOTICON_GROUP_INFO")) {
                        mFragmentAdapter = new EmoticonFragmentAdapter(getSupportFragmentManager(), mContext, "dmail", response);

                        binding.emoticonsPager.setAdapter(mFragmentAdapter);
                        binding.emoticonsPager.setClipToPadding(false);
                        binding.emoticonsPager.setPageMargin(12);
                        binding.emoticonsPager.setCurrentItem(0);
                        binding.emoticontabs.setViewPager(binding.emoticonsPager);

                        // NUM_PAGES is a static field on the adapter class, read after the adapter
                        // has been built from this response. A single page needs no tab strip.
                        if (EmoticonFragmentAdapter.NUM_PAGES < 2)
                            binding.emoticontabs.setVisibility(View.GONE);
                        else
                            binding.emoticontabs.setVisibility(View.VISIBLE);
                    }
                    else{
                        binding.emoticontabs.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    NSBLog.Exception(ex);
                }
            }
        });
    }

    /**
     * monthOfYear is zero-based, hence the +1. paramDate left-pads the month to two digits.
     * selectDate is the value handed to the page's setDdayInfo.
     */
    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear,int dayOfMonth) {
            paramDate = String.format("%s%s%s", year, NSBStringUtil.lpad(String.valueOf(monthOfYear + 1), 2, "0"), dayOfMonth);
            final String selectDate = "" + year + (monthOfYear+1) + dayOfMonth;

            binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    binding.webview.loadUrl("javascript:setDdayInfo('" + selectDate + "');");
                }
            });
        }
    };

    /**
     * Backing out of the date picker clears the page's D-day display.
     */
    DialogInterface.OnCancelListener mOnCancelListener = new DialogInterface.OnCancelListener() {
        public void onCancel(DialogInterface p1) {
            binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    binding.webview.loadUrl("javascript:setDdayInfo('');");
                }
            });
        }
    };

    /**
     * Handles the first step of sending with attachments. The server's "BSON" value is used as the
     * ticket for uploading the pending paths together with dmail. This handler neither finishes
     * the activity nor hides the progress HUD; the activity closes when mFileUploadReceiver sees
     * the completion broadcast.
     */
    private NSBAsyncHttpResponseHandler fileConfirmHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String msg) {
            RxToast.toastError(mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject response) {
            try {
                for (int i = 0, len = mSelectedImageList.size(); i < len; i++) {
                    new File(mSelectedImageList.get(i)).length();
                }

                String ticket = response.getString("BSON");

                FileUploadHelper.uploadDmailFile(mContext, ticket, mSelectedImageList, dmail);
            } catch (Exception ex) {
                NSBLog.Exception(ex);
            }
        }
    };

    /**
     * Closes the screen after an upload completes, with the same completion toast as a direct
     * send. It acts only when the intent's "type" extra equals the upload-complete action.
     */
    private BroadcastReceiver mFileUploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("type");
            if (action.equals("ACTION_BROADCAST_FILEUPLOAD_COMPLETE")) {
                try {
                    RxToast.toast(mContext).call(WriteDmailActivity.this.getResources().getString(R.string.string_nsbbase_a_complete_dmail));
                    WriteDmailActivity.this.finish();
                } catch (Exception ex) {
                    NSBLog.Exception(ex);
                }
            }
        }
    };

    /**
     * Handles the result of a send without attachments. NOT_RECEIVE_USER_FAIL shows a modal asking
     * for recipients and hides the HUD, while any other error shows a generic error toast. On
     * success the result is set to -1 (RESULT_OK) and the activity finishes; the finally block
     * hides the HUD even if the toast throws.
     */
    private NSBAsyncHttpResponseHandler writeHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String msg) {
            if (msg.equals("NOT_RECEIVE_USER_FAIL")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setPositiveButton(R.string.string_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setMessage(WriteDmailActivity.this.getResources().getString(R.string.string_no_selected_user));
                builder.setCancelable(false);
                builder.show();

                if (mProgressHUD != null && mProgressHUD.isShowing())
                    mProgressHUD.hide();
            } else {
                RxToast.toastError(mContext).call();
            }
        }
        @Override
        public void onDataReceiveSuccess(JSONObject response) {
            try {
                RxToast.toast(mContext).call(WriteDmailActivity.this.getResources().getString(R.string.string_nsbbase_a_complete_dmail));

                setResult(-1);
                finish();
            } catch (Exception ex) {
                NSBLog.Exception(ex);
            } finally {
                if (mProgressHUD != null && mProgressHUD.isShowing())
                    mProgressHUD.hide();
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write_dmail, menu);
        mMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home closes the screen at once when isOnWritting is false; otherwise a confirm dialog asks
     * first and finishes only on its positive button. Send first checks the penalty permission and
     * then the recipient limit.
     */
    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                if (!isOnWritting()) {
                    this.finish();
                    break;
                }

                DialogInterface.OnClickListener cancelListener = (dialog, id2) -> this.finish();

                app.getConfirmDialog(mContext, getResources().getString(R.string.string_write_a_confirm_cancel), cancelListener).show();
                break;
            case R.id.menu_send:
                if (!PermissionUtil.getUseNote(mContext)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    // A user under penalty gets a fixed message and the send stops here.
                    builder.setMessage("페널티 대상으로 메신저 D-Link와 D-Talk의 발신 기능이 제한됩니다.");

                    builder.show();
                    return false;
                }

                // Only the receive group counts toward the limit; reference and hidden users are
                // not counted. For example, with a limit of 100 and 101 receivers, the warning
                // toast shows 100 and nothing is sent.
                if (!PermissionUtil.checkMaxNoteUserCount(mContext, mSelectedUserHash.size())) {
                    Toast.makeText(mContext,
                            String.format(getResources().getString(R.string.string_orgalluser_d_f_warning_maxnoteuserover), PermissionUtil.getMaxNoteUserCount(mContext)), Toast.LENGTH_SHORT).show();
                    return true;
                }

                // Nothing is sent in this method. The dmail fields are filled and submitted in
                // callSetContents, a bridge method that the page calls.
                binding.webview.loadUrl("javascript:getContents();");
                break;
        }

        return true;
    }

    @Override
    public void onSelectUserListener(LinkedHashMap<String, String> dt){
        // Each listener keeps the map it is given, instead of copying it, then redraws.
        // showReceiveUser draws whichever group selectMode currently names.
        this.mSelectedUserHash = dt;
        showReceiveUser();
    }

    @Override
    public void onSelectUserReferListener(LinkedHashMap<String, String> dt) {
        this.mSelectedUserReferHash = dt;
        showReceiveUser();
    }

    @Override
    public void onSelectUserHiddenListener(LinkedHashMap<String, String> dt) {
        this.mSelectedUserHiddenHash = dt;
        showReceiveUser();
    }

    /**
     * Handles the file picker and user picker results. A multi-select arrives as ClipData; a
     * single pick arrives as getData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ACTION_PICK_FILE) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> files = new ArrayList<String>();
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++){
                        Uri uri = data.getClipData().getItemAt(i).getUri();
                        files.add(ImageFilePath.getPath(mContext, uri));
                    }
                } else {
                    Uri uri = data.getData();
                    files.add(ImageFilePath.getPath(mContext, uri));
                }

                // Each file's size in MB is compared against the attachment limit, and one
                // oversized file rejects the whole batch while keeping the previous list. For
                // example, with a limit of 10, files of 3 MB and 12 MB give the toast and leave
                // mSelectedImageList unchanged.
                long attachFileSize = PermissionUtil.getAttachFileSize(mContext);
                boolean isOverMaxSize = false;
                for (int i = 0; i < files.size(); i++) {
                    if (NSBStringUtil.calculateFileSize(Uri.parse(files.get(i)), "MB") > attachFileSize) {
                        isOverMaxSize = true;
                    }
                }
                if (isOverMaxSize) {
                    RxToast.toast(mContext).call("첨부파일 최대 용량은 "+ Long.toString(attachFileSize) +"MB 입니다.");
                } else {
                    // An accepted batch replaces the earlier attachments rather than adding to
                    // them, and the page is told the new count.
                    mSelectedImageList.clear();
                    mSelectedImageList.addAll(files);

                    binding.webview.loadUrl("javascript:callSetFileCount(" + this.mSelectedImageList.size() + ");");
                }
            }
        } else if (requestCode == ACTION_SELECT_USER) {
            if (resultCode == RESULT_OK) {
                ArrayList<UserInfo> selectedUserList = (ArrayList<UserInfo>)data.getExtras().getSerializable("selectUserList");

                // selectMode, set by the bridge method that launched the picker, decides which
                // group is cleared and refilled from the returned UserInfo list.
                if ("receive".equals(selectMode)) {
                    // 수신자
                    this.mSelectedUserHash.clear();
                    for (int i = 0, len = selectedUserList.size(); i < len; i++) {
                        this.mSelectedUserHash.put(selectedUserList.get(i).NUR_UUID, selectedUserList.get(i).NUR_NIC);
                    }
                } else if ("refer".equals(selectMode)) {
                    // 참조자
                    this.mSelectedUserReferHash.clear();
                    for (int i = 0, len = selectedUserList.size(); i < len; i++) {
                        this.mSelectedUserReferHash.put(selectedUserList.get(i).NUR_UUID, selectedUserList.get(i).NUR_NIC);
                    }
                } else if ("hidden".equals(selectMode)) {
                    // 이메일 비밀참조자
                    this.mSelectedUserHiddenHash.clear();
                    for (int i = 0, len = selectedUserList.size(); i < len; i++) {
                        this.mSelectedUserHiddenHash.put(selectedUserList.get(i).NUR_UUID, selectedUserList.get(i).NUR_NIC);
                    }
                }

                showReceiveUser();
            }
        }
        // super runs for every request code, so fragment results still get delivered.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Redraws the page line for the group selectMode names, on the UI thread. An empty group sends
     * "" so the page line clears. Any unknown mode falls back to the receive line.
     */
    private void showReceiveUser() {
        this.runOnUiThread(() -> {
            switch (this.selectMode) {
                case "receive":
                    String recieveUser = "";
                    if (this.mSelectedUserHash.size() > 0)
                        recieveUser = NSBStringUtil.showRecieveUserInfo(this.mSelectedUserHash);
                    binding.webview.evaluateJavascript("setReceiveUserStr(" + jsString(recieveUser) + ");", null);
                    break;
                case "refer":
                    String referUser = "";
                    if (this.mSelectedUserReferHash.size() > 0)
                        referUser = NSBStringUtil.showRecieveUserInfo(this.mSelectedUserReferHash);
                    binding.webview.evaluateJavascript("setReferenceUserStr(" + jsString(referUser) + ");", null);
                    break;
                case "hidden":
                    String hiddenUser = "";
                    if (this.mSelectedUserHiddenHash.size() > 0)
                        hiddenUser = NSBStringUtil.showRecieveUserInfo(this.mSelectedUserHiddenHash);
                    binding.webview.evaluateJavascript("setHiddenReferenceUserStr(" + jsString(hiddenUser) + ");", null);
                    break;
                default:
                    String defaultUser = "";
                    if (this.mSelectedUserHash.size() > 0)
                        defaultUser = NSBStringUtil.showRecieveUserInfo(this.mSelectedUserHash);
                    binding.webview.evaluateJavascript("setReceiveUserStr(" + jsString(defaultUser) + ");", null);
                    break;
            }
        });
    }

    @Override
    public void emoticonKeyClickedIndex(String resourceId) {
        String comment = dmail.CONTENT_HTML;
        binding.webview.loadUrl("javascript:setEmotiInsert('" + resourceId + "');");
    }

    /**
     * Builds a custom emoticon URL. With no stored "OBJECTID2" preference, the URL is origin_url +
     * /resources/emoticon/ + imageName. Otherwise it is the file-server URL +
     * /v2/objectId/emoticon/view/ + lowercased group + / + imageName; for example, group "Basic"
     * and image "a.png" give .../emoticon/view/basic/a.png.
     */
    public void emoticonKeyClickedPrev(String imageName, String groupName) {
        String objectId = PreferenceUtil.getPrefString(mContext, "OBJECTID2", "");
        String imageUrl = "";
        if ("".equals(objectId)) {
            imageUrl = mContext.getResources().getString(R.string.origin_url) + "/resources/emoticon/" + imageName;
        } else {
            imageUrl = mContext.getResources().getString(R.string.fileserver_get_url) + "/v2/" + objectId + "/emoticon/view/" + groupName.toLowerCase() + "/" + imageName;
        }

        // A new ObjectId per insert makes every URL different, so the WebView cannot reuse a
        // cached copy.
        imageUrl += "?tmp=" + ObjectId.get().toString();

        binding.webview.loadUrl("javascript:setEmotiInsertCustom('" + imageUrl + "');");
        hideKeyboard();
    }

    private EmoticonKeyClickListener mEmoticonKeyClickListener;
    private EmoticonFragmentAdapter mFragmentAdapter;

    /**
     * True when dmail.CONTENTS has non-blank text, as last stored by callSetContents or carried in
     * with the intent's Dmail, or when attachments are pending.
     */
    private boolean isOnWritting() {
        return (dmail.CONTENTS.trim().length() > 0 || mSelectedImageList.size() > 0);
    }

    /**
     * While the emoticon panel is open, the first back press only closes the panel.
     */
    @Override
    public void onBackPressed() {
        if (binding.emoticonArea.getVisibility() == View.VISIBLE) {
            binding.emoticonArea.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private class WebViewClientClass extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        /**
         * After each page load, the page's callInitInfo receives the socketio_url resource as its
         * emoticon base, the locale's language code, an admin flag that is always false here, and
         * the character-filter setting.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            final String myUuid = app.sessionManager.getUserUuid();

            String emoticonUrl = getResources().getString(R.string.socketio_url);
            String viewlang = getResources().getConfiguration().locale.getLanguage();
            String useFilter = PermissionUtil.getUseCharFilter(mContext);
            boolean isDmailAdmin = false;
            binding.webview.loadUrl("javascript:callInitInfo('" + emoticonUrl + "', '" + viewlang + "', "+isDmailAdmin+", '"+useFilter+"');");
        }
    }

    /**
     * Replaces JavaScript alert and confirm with native dialogs. Returning true tells the WebView
     * the dialog is handled, and the page's script stays blocked until the JsResult is confirmed
     * or cancelled.
     */
    private class WebChromeClientClass extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The alert cannot be dismissed without its button, so OK is the only way to release
            // the script.
            new androidx.appcompat.app.AlertDialog.Builder(mContext)
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int which) {
                                    result.confirm();
                                }
                            })
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url,String message, final JsResult result) {
            // OK confirms. The cancel button or dismissing the dialog cancels, so the confirm
            // always resolves.
            new androidx.appcompat.app.AlertDialog.Builder(mContext)
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    result.confirm();
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    result.cancel();
                                }
                            })
                    .setOnCancelListener(
                            new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialog) {
                                    result.cancel();
                                }
                            }).setCancelable(true).create().show();
            return true;
        }
    }

    /**
     * Recycles the view tree and unregisters the upload receiver before super. Skipping the
     * unregister would leave LocalBroadcastManager holding this activity.
     */
    @Override
    protected void onDestroy() {
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());

        System.gc();

        bManager.unregisterReceiver(mFileUploadReceiver);
        super.onDestroy();
    }

    /**
     * Shows a single-button modal. Setting cancelable to false means only OK closes it.
     */
    private void callAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setPositiveButton(R.string.string_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Every result must be PERMISSION_GRANTED before the action continues. An empty grantResults
     * array leaves isAllGranted true. Code 1 comes from the album choice, which asks for storage
     * and camera; code 2 comes from the file choice, which asks for storage only.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean isAllGranted = true;
        for (int i = 0; i < grantResults.length; i++){
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                isAllGranted = false;
            }
        }

        if (isAllGranted) {
            // 모두 허용 클릭시
            if (requestCode == 1) {
                selectImage();
            } else if (requestCode == 2) {
                selectFile();
            }
        } else {
            RxToast.toast(mContext).call("이 기능은 권한이 허용되지 않아 사용할 수 없습니다. 기기의 설정에서 앱 권한을 허용해 주세요.");
        }
    }

    /**
     * Opens the multi-image picker, capped at the allowed attachment count. The camera tile shows
     * only when camera permission is granted. The chosen URIs go to selectedImageUpload.
     */
    private void selectImage() {
        int attachFileCnt = PermissionUtil.getAttachFileCnt(mContext);

        boolean cameraState = (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);

        TedImagePicker.with(this)
                .showCameraTile(cameraState)
                .max(attachFileCnt, mContext.getApplicationContext().getString(R.string.__picker_over_max_count_tips))
                .startMultiImage(new OnMultiSelectedListener() {
                    @Override
                    public void onSelected(List<? extends Uri> uriList) {
                        selectedImageUpload(uriList);
                    }
                });
    }

    /**
     * Turns picked URIs into paths and applies the same per-file MB limit as the file picker. An
     * empty pick changes nothing. An accepted pick replaces the attachment list and updates the
     * page count. Any exception is logged and leaves the list as it was before the replacement
     * step.
     */
    private void selectedImageUpload(List<? extends Uri> uriList) {
        try {
            ArrayList<String> files = new ArrayList<String>();
            if (uriList.size() > 0) {
                for (int i = 0; i < uriList.size(); i++){
                    Uri uri = uriList.get(i);
                    files.add(ImageFilePath.getPath(mContext, uri));
                }

                long attachFileSize = PermissionUtil.getAttachFileSize(mContext);
                boolean isOverMaxSize = false;
                for (int i = 0; i < files.size(); i++) {
                    if (NSBStringUtil.calculateFileSize(Uri.parse(files.get(i)), "MB") > attachFileSize) {
                        isOverMaxSize = true;
                    }
                }
                if (isOverMaxSize) {
                    RxToast.toast(mContext).call("첨부파일 최대 용량은 "+ Long.toString(attachFileSize) +"MB 입니다.");
                    return;
                }

                mSelectedImageList.clear();
                mSelectedImageList.addAll(files);
                binding.webview.loadUrl("javascript:callSetFileCount(" + mSelectedImageList.size() + ");");
            }
        } catch (Exception ex) {
            NSBLog.Exception(ex);
        }
    }

    /**
     * Opens the system content picker for any MIME type with multi-select allowed. The result
     * arrives in onActivityResult under ACTION_PICK_FILE.
     */
    private void selectFile() {
        Intent intent = new Intent();
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, ACTION_PICK_FILE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Methods the editor page calls as android.name(...). WebView runs them on its own background
     * thread, not the UI thread, which is why several of them post their page or view updates.
     * context is the activity's mContext passed in from onCreate.
     */
    public class WebAppInterface {
        Context context;

        public WebAppInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void callSelectPicture() {
            // When attachments are allowed, offers album (index 0) or file (index 1). Each choice
            // goes straight to its picker if permission is already held; otherwise it requests the
            // missing permissions and continues from onRequestPermissionsResult. When attachments
            // are not allowed, only a toast appears.
            boolean useAttachFile = PermissionUtil.getCanUploadAttachfile(mContext);
            if (useAttachFile) {
                String items[] = {"앨범", "파일"};
                AlertDialog.Builder builder = new AlertDialog.Builder(WriteDmailActivity.this.mContext);
                builder.setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            selectImage();
                        } else {
                            ActivityCompat.requestPermissions(WriteDmailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                        }
                    } else if (which == 1) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            selectFile();
                        } else {
                            ActivityCompat.requestPermissions(WriteDmailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        }
                    }
                });
                builder.show();
            } else {
                RxToast.toast(mContext).call(WriteDmailActivity.this.getResources().getString(R.string.string_write_a_file_permission_fail));
            }
        }

        @JavascriptInterface
        public void callSelectUser() {
            // selectMode is set before launching, so onActivityResult refills the right group. The
            // current group is passed as a UserInfo list so the picker opens with those users
            // already selected. The reference and hidden variants below differ only in mode and
            // map.
            selectMode = "receive";

            ArrayList<UserInfo> selectedUserList = new ArrayList<UserInfo>();
            ArrayList<Map.Entry<String, String>> setEntry = new ArrayList<Map.Entry<String, String>>(WriteDmailActivity.this.mSelectedUserHash.entrySet());
            for (Map.Entry<String, String> entry : setEntry) {
                UserInfo tmp = new UserInfo();
                tmp.NUR_UUID = entry.getKey().toString();
                tmp.NUR_NIC = entry.getValue().toString();

                selectedUserList.add(tmp);
            }
            Intent intent = new Intent(WriteDmailActivity.this.mContext, SelectUserNewActivity.class);
            Bundle bl = new Bundle();
            bl.putString("selectMode", selectMode);
            bl.putSerializable("selectedUserList", selectedUserList);
            intent.putExtras(bl);
            startActivityForResult(intent, ACTION_SELECT_USER);
        }

        @JavascriptInterface
        public void callSelectReferenceUser() {
            selectMode = "refer";

            ArrayList<UserInfo> selectedUserList = new ArrayList<UserInfo>();
            ArrayList<Map.Entry<String, String>> setEntry = new ArrayList<Map.Entry<String, String>>(WriteDmailActivity.this.mSelectedUserReferHash.entrySet());
            for(Map.Entry<String, String> entry : setEntry) {
                UserInfo tmp = new UserInfo();
                tmp.NUR_UUID = entry.getKey().toString();
                tmp.NUR_NIC = entry.getValue().toString();

                selectedUserList.add(tmp);
            }
            Intent intent = new Intent(WriteDmailActivity.this.mContext, SelectUserNewActivity.class);
            Bundle bl = new Bundle();
            bl.putString("selectMode", selectMode);
            bl.putSerializable("selectedUserList", selectedUserList);
            intent.putExtras(bl);
            startActivityForResult(intent, ACTION_SELECT_USER);
        }

        @JavascriptInterface
        public void callSelectHiddenReferenceUser() {
            selectMode = "hidden";

            ArrayList<UserInfo> selectedUserList = new ArrayList<UserInfo>();
            ArrayList<Map.Entry<String, String>> setEntry = new ArrayList<Map.Entry<String, String>>(WriteDmailActivity.this.mSelectedUserHiddenHash.entrySet());
            for(Map.Entry<String, String> entry : setEntry) {
                UserInfo tmp = new UserInfo();
                tmp.NUR_UUID = entry.getKey().toString();
                tmp.NUR_NIC = entry.getValue().toString();

                selectedUserList.add(tmp);
            }
            Intent intent = new Intent(WriteDmailActivity.this.mContext, SelectUserNewActivity.class);
            Bundle bl = new Bundle();
            bl.putString("selectMode", selectMode);
            bl.putSerializable("selectedUserList", selectedUserList);
            intent.putExtras(bl);
            startActivityForResult(intent, ACTION_SELECT_USER);
        }

        /**
         * Replaces all three groups with the current user as the only receiver, and shows the
         * user's own nickname as the receive line.
         */
        @JavascriptInterface
        public void callMyReceiveCheck() {
            WriteDmailActivity.this.mSelectedUserHash.clear();
            WriteDmailActivity.this.mSelectedUserReferHash.clear();
            WriteDmailActivity.this.mSelectedUserHiddenHash.clear();
            WriteDmailActivity.this.mSelectedUserHash.put(app.sessionManager.getUserUuid(), app.sessionManager.getNic());

            binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    binding.webview.evaluateJavascript("setReceiveUserStr(" + jsString(app.sessionManager.getNic()) + ");", null);
                }
            });
        }

        /**
         * Hides the keyboard, then toggles the emoticon panel on the UI thread.
         */
        @JavascriptInterface
        public void callEmotiList() {
            hideKeyboard();
            runOnUiThread(new Runnable() {
                public void run() {
                    if (binding.emoticonArea.getVisibility() == View.VISIBLE) {
                        binding.emoticonArea.setVisibility(View.GONE);
                    } else {
                        binding.emoticonArea.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        /**
         * "Y" opens the reservation time dialog, whose result arrives in onReserveTimeSelected.
         * Any other value clears the reservation.
         */
        @JavascriptInterface
        public void callReservDialog(String showDialogText) {
            if("Y".equals(showDialogText)) {
                ReserveTimeSelectDialogFragment dialog = new ReserveTimeSelectDialogFragment();
                dialog.show(WriteDmailActivity.this.getSupportFragmentManager(), "ReserveTimeSelectDialogFragment");
            } else {
                mReservedTime = "";
            }
        }

        @JavascriptInterface
        public void callInit() {
            WriteDmailActivity.this.initView();
        }

        @JavascriptInterface
        public void callNotTitle() {
            WriteDmailActivity.this.callAlertDialog(getResources().getString(R.string.string_write_a_warning_notitle));
        }

        @JavascriptInterface
        public void callNotContent() {
            WriteDmailActivity.this.callAlertDialog(getResources().getString(R.string.string_write_a_warning_nocontent));
        }

        @JavascriptInterface
        public void callNotiMsg(String msg) {
            WriteDmailActivity.this.callAlertDialog(msg);
        }

        @JavascriptInterface
        public void callSetContents(String title, String contents, String contentHtml, String jobtype, String receiveYn, String notConfirmSendYn, String replyNeedYn, String eachYn, String myReceiveYn, String reserveYn, String securityYn, String dDay, String charFilter) {
            WriteDmailActivity.this.dmail.TITLE = title;
            WriteDmailActivity.this.dmail.CONTENTS = contents;
            WriteDmailActivity.this.dmail.CONTENT_HTML = contentHtml;
            WriteDmailActivity.this.dmail.JOBTYPE = jobtype;
            WriteDmailActivity.this.dmail.RECEIVEYN = receiveYn;
            WriteDmailActivity.this.dmail.NOT_CONFIRM_SEND_YN = notConfirmSendYn;
            WriteDmailActivity.this.dmail.REPLY_NEED_YN = replyNeedYn;
            WriteDmailActivity.this.dmail.EACH_YN = eachYn;
            WriteDmailActivity.this.dmail.MY_RECEIVE_YN = myReceiveYn;
            WriteDmailActivity.this.dmail.RESERVEYN = reserveYn;
            WriteDmailActivity.this.dmail.RESERVEDATE = mReservedTime;
            WriteDmailActivity.this.dmail.D_DAY = dDay;
            WriteDmailActivity.this.dmail.CHARFILTER = charFilter;
            WriteDmailActivity.this.dmail.SECURITYYN = securityYn;

            mProgressHUD = ProgressHUD.show(mContext, NSBStringUtil.getStringResource(mContext, R.string.string_sending), true,true,null);
            mProgressHUD.show();

            if (CURRENT_TYPE.equals("write")) {
                WriteDmailActivity.this.dmail.CODE = ObjectId.get().toString();
                WriteDmailActivity.this.dmail.RUIDS = NSBStringUtil.makeRUIDS(WriteDmailActivity.this.mSelectedUserHash);
                WriteDmailActivity.this.dmail.RUIDS_REF = NSBStringUtil.makeRUIDS(WriteDmailActivity.this.mSelectedUserReferHash);
                WriteDmailActivity.this.dmail.RUIDS_HIDDEN = NSBStringUtil.makeRUIDS(WriteDmailActivity.this.mSelectedUserHiddenHash);
                WriteDmailActivity.this.dmail.MODE = "write";
            } else if (CURRENT_TYPE.equals("reply")) {
                WriteDmailActivity.this.dmail.CODE = ObjectId.get().toString();
                WriteDmailActivity.this.dmail.RUIDS =  NSBStringUtil.makeRUIDS(WriteDmailActivity.this.mSelectedUserHash);
                WriteDmailActivity.this.dmail.RUIDS = WriteDmailActivity.this.dmail.UID;
                WriteDmailActivity.this.dmail.MODE = "reply";
            } else if (CURRENT_TYPE.equals("allreply")) {
                WriteDmailActivity.this.dmail.CODE = ObjectId.get().toString();
                WriteDmailActivity.this.dmail.RUIDS =  NSBStringUtil.makeRUIDS(WriteDmailActivity.this.mSelectedUserHash);
                WriteDmailActivity.this.dmail.RUIDS_REF = NSBStringUtil.makeRUIDS(WriteDmailActivity.this.mSelectedUserReferHash);
                WriteDmailActivity.this.dmail.RUIDS_HIDDEN = NSBStringUtil.makeRUIDS(WriteDmailActivity.this.mSelectedUserHiddenHash);
                WriteDmailActivity.this.dmail.MODE = "allreply";
            } else if (CURRENT_TYPE.equals("forward")) {
                WriteDmailActivity.this.dmail.CODE = ObjectId.get().toString();
                WriteDmailActivity.this.dmail.RUIDS =  NSBStringUtil.makeRUIDS(WriteDmailActivity.this.mSelectedUserHash);
                WriteDmailActivity.this.dmail.RUIDS_REF = NSBStringUtil.makeRUIDS(WriteDmailActivity.this.mSelectedUserReferHash);
                WriteDmailActivity.this.dmail.RUIDS_HIDDEN = NSBStringUtil.makeRUIDS(WriteDmailActivity.this.mSelectedUserHiddenHash);
                WriteDmailActivity.this.dmail.MODE = "forward";
            } else if (CURRENT_TYPE.equals("callapi")) {
                // callapi skips the CODE and RUIDS step: dmail keeps the RUIDS from its intent
                // data and the MODE from "apimode", and is sent by this API task with its own
                // handler.
                app.taskManager.SendSynergyApiTask(mContext, dmail, new NSBAsyncHttpResponseHandler() {
                    @Override
                    public void onServerErrorDetected(String msg) {
                        RxToast.toastError(mContext).call();
                    }

                    @Override
                    public void onDataReceiveSuccess(JSONObject response) {
                        try {
                            RxToast.toast(mContext).call("정상처리 되었습니다.");
                            WriteDmailActivity.this.setResult(-1);
                            WriteDmailActivity.this.finish();
                        } catch (Exception ex) {
                            NSBLog.Exception(ex);
                        } finally {
                            if (mProgressHUD != null && mProgressHUD.isShowing())
                                mProgressHUD.hide();
                        }
                    }
                });
            }

            // callapi is excluded because it was already sent above. With attachments, sending is
            // the two-step confirm-then-upload; without them, it is a single insert handled by
            // writeHandler.
            if (!CURRENT_TYPE.equals("callapi")) {
                if (!mSelectedImageList.isEmpty()) {
                    app.taskManager.FileUploadConfirm(mContext, fileConfirmHandler);
                } else {
                    app.taskManager.InsertDmailTask(mContext, dmail, writeHandler);
                }
            }
        }

        @JavascriptInterface
        public void callSelectDday() {
            DatePickerDialog dialog = new DatePickerDialog(context, onDateSetListener, mCurrentYear, mCurrentMonth, mCurrentDay);
            dialog.setOnCancelListener(mOnCancelListener);
            dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            dialog.show();
        }

        @JavascriptInterface
        public void callImageLoad(String file) {
            try {
                JSONObject rawFile = new JSONObject(file);
                com.zaltelix.ezmaru.ver2.beans.File orgFile = new com.zaltelix.ezmaru.ver2.beans.File(rawFile);
                FileViewHelper.openFileView(this.context, orgFile);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void selectRemoveFile(String fileName) {
            for (int i = 0; i < mSelectedImageList.size(); i++) {
                if (mSelectedImageList.get(i).equals(fileName)) {
                    mSelectedImageList.remove(i);
                }
            }
        }

        @JavascriptInterface
        public void callImageView(String filePath) {
            try {
                FileViewHelper.openLocalFileView(this.context, filePath);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @JavascriptInterface
        public void hiddenEmoticonArea() {
            binding.emoticonArea.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReserveTimeSelected(String reservedtime) {
        if(reservedtime.equals("not selected")) {
            binding.webview.loadUrl("javascript:setReservInfo('');");
            return;
        }
        if(!reservedtime.isEmpty()) {
            this.mReservedTime = reservedtime;

            this.mReservedTime = this.mReservedTime.substring(0, 12);

            binding.webview.loadUrl("javascript:setReservInfo('" + this.mReservedTime + "');");
        }
    }

    public interface EmoticonKeyClickListener {
        void emoticonKeyClickedIndex( String emoticonResourceId );
    }
}
