/*
 * Hosts a web page editor for composing a message in write, reply, reply-all, forward or API mode,
 * and connects it to native pickers, dialogs and network tasks. Page and activity call each other
 * in both directions: the page calls WebAppInterface methods exposed as "android", and the
 * activity calls page functions through loadUrl or evaluateJavascript. onCreate clears cookies,
 * copies the session cookies and only then loads the page; initView runs only when the page calls
 * callInitView. Three recipient maps, the attachment path list, selectMode and the dmail bean are
 * shared by the bridge, the activity results and the send handlers. Sending runs from the menu
 * through the page to callSetContents, which either uploads attachments first or inserts the
 * message directly.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.Manifest;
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

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.ReserveTimeSelectDialogFragment;
import com.zaltelix.ezmaru.ver2.adapter.EmoticonFragmentAdapter;
import com.zaltelix.ezmaru.ver2.adapter.EmoticonsGridAdapter;
import com.zaltelix.ezmaru.ver2.beans.Dmail;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.databinding.ActivityWriteDmailCommonBinding;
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

/**
 * Implements the callbacks for the three recipient groups, emoticon clicks and the reserve-time
 * dialog, so those components can report straight back into this activity's state.
 */
public class WriteDmailCommonActivity extends NSBBasicActivity implements ISelectUserListener, ISelectUserReferListener, ISelectUserHiddenListener, EmoticonsGridAdapter.EmoticonKeyClickListener, ReserveTimeSelectDialogFragment.ReserveTimeSelectDialogListener {

    //region 전역 변수 선언 부분

    ActivityWriteDmailCommonBinding binding;

    /**
     * Kept from onCreateOptionsMenu so the toolbar menu can be reached later.
     */
    private Menu mMenu;
    /**
     * The same instance registers the upload receiver in onCreate and unregisters it in onDestroy;
     * both calls must use it.
     */
    private LocalBroadcastManager bManager;
    /**
     * Created in callSetContents when a send starts; the response handlers dismiss it and set it
     * back to null.
     */
    private ProgressHUD mProgressHUD;

    /**
     * Receivers, mapped from user UUID to nickname. LinkedHashMap keeps insertion order for the
     * text shown on the page, and a repeated UUID keeps one entry holding the last nickname
     * written.
     */
    private LinkedHashMap<String, String> mSelectedUserHash;
    /**
     * Reference recipients, same UUID-to-nickname layout as the receive map.
     */
    private LinkedHashMap<String, String> mSelectedUserReferHash;
    /**
     * Hidden reference recipients, same layout as the other two maps.
     */
    private LinkedHashMap<String, String> mSelectedUserHiddenHash;
    /**
     * Local paths of every attachment, from both the image picker and the file picker; used for
     * the count limit, duplicate filtering, removal from the page and the upload.
     */
    private ArrayList<String> mSelectedImageList;
    /**
     * Built fresh for "write" and taken from the intent for the other types; callSetContents fills
     * it before it is sent.
     */
    private Dmail dmail;
    private String htmlContents, htmlTitle;
    /**
     * Activity request codes. ACTION_PICK_FILE doubles as a permission request code; permission
     * codes and activity result codes arrive through separate callbacks, so the literal 1 used for
     * image permission does not meet ACTION_SELECT_USER.
     */
    private final int ACTION_PICK_IMAGE = 0;
    private final int ACTION_SELECT_USER = 1;
    private final int ACTION_PICK_FILE = 2;
    /**
     * Comes from the "type" extra; initView and callSetContents branch on write, reply, allreply,
     * forward and callapi, and any other value leaves dmail unset.
     */
    private String CURRENT_TYPE = "";
    /**
     * First 12 characters of the time chosen in the reserve dialog, or empty when no reservation
     * is set.
     */
    private String mReservedTime = "";
    /**
     * Names the recipient group, "receive", "refer" or "hidden", that the next selector result
     * fills and that showReceiveUser redraws.
     */
    private String selectMode = "receive";

    private EmoticonKeyClickListener mEmoticonKeyClickListener;
    /**
     * Created only when the emoticon response contains EMOTICON_GROUP_INFO.
     */
    private EmoticonFragmentAdapter mFragmentAdapter;

    /**
     * Today's date, used as the D-Day picker's starting selection; the month is zero-based as
     * Calendar returns it.
     */
    private int mCurrentYear, mCurrentMonth, mCurrentDay;
    /**
     * Set in onDateSet as year, zero-padded month and day.
     */
    private String paramDate = "";

    //endregion

    //region 기능 함수 선언 부분

    private void hideKeyboard() {
        // Hides the soft keyboard from whichever view has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View _view = getCurrentFocus();
        // With nothing focused, a new unattached View stands in so that getWindowToken is called
        // on an object instead of null.
        if (_view == null) {
            _view = new View(mContext);
        }
        imm.hideSoftInputFromWindow(_view.getWindowToken(), 0);
    }

    /**
     * interface of EmoticonClickListener.
     */

    public static interface EmoticonKeyClickListener {
        public void emoticonKeyClickedIndex(String emotiPath);
    }

    public boolean showSoftInput(View view, int flags) {
            throw new RuntimeException("Stub!");
    }

    /**
     * Captured in onCreate; its time becomes the D-Day picker's minimum date, so days before the
     * activity opened cannot be picked.
     */
    GregorianCalendar calendar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any later step touches the toolbar, web view or emoticon
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_write_dmail_common);

        // D-DAY Setting
        calendar = new GregorianCalendar();
        mCurrentYear = calendar.get(Calendar.YEAR);
        mCurrentMonth = calendar.get(Calendar.MONTH);
        mCurrentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // The toolbar from the included layout becomes the action bar, so getSupportActionBar
        // below is the toolbar.
        setSupportActionBar(binding.toolbar.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // The title beside the up arrow shows the cancel text; pressing that arrow goes through
        // the leave-confirmation path in onOptionsItemSelected.
        setTitle(R.string.string_cancel);

        bManager = LocalBroadcastManager.getInstance(this);
        // Listens for the upload-complete action; mFileUploadReceiver also checks the "type" extra
        // before finishing.
        bManager.registerReceiver(mFileUploadReceiver, new IntentFilter("ACTION_BROADCAST_FILEUPLOAD_COMPLETE"));

        WebSettings webSetting = binding.webview.getSettings();

        // The editor logic and the bridge calls run inside the page, so JavaScript has to be on.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);

        binding.webview.setWebViewClient(new WebViewClientClass());
        // Exposes the @JavascriptInterface methods to the page as window.android. The platform
        // calls them on a background thread, which is why their UI work is posted to the web view
        // or run through runOnUiThread.
        binding.webview.addJavascriptInterface(new WebAppInterface(this.mContext), "android");
        binding.webview.setWebChromeClient(new WebChromeClientClass());

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(binding.webview, true);
        // Cookie removal is asynchronous. The session cookies are copied and the page loaded only
        // inside this callback, so the page request carries the current session and not cookies
        // that the removal would wipe.
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean removed) {
                CommonUtil.copySessionCookies(mContext, cookieManager);

                String url = getResources().getString(R.string.origin_url);
                // The editor page path is appended to the origin_url resource.
                url = url + "/resources/mobile/common/html/dmailWrite.html";
                binding.webview.loadUrl(url);
            }
        });

        // The emoticon list loads in parallel with the page. A server error is ignored, so the
        // emoticon pager just stays without an adapter.
        app.taskManager.getEmoticonList(mContext, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String errorCode) {

            }

            @Override
            public void onDataReceiveSuccess(JSONObject result) {
                try {
                    // Without group info the tabs are hidden; with it, tabs show only when there
                    // are two or more pages, e.g. NUM_PAGES 1 hides them and 3 shows them.
                    if (result.has("EMOTICON_GROUP_INFO")) {
                        mFragmentAdapter = new EmoticonFragmentAdapter(getSupportFragmentManager(), mContext, "dmail", result);
                        binding.emoticonsPager.setAdapter(mFragmentAdapter);
                        binding.emoticonsPager.setClipToPadding(false);
                        // Sets a 12-pixel gap between pager pages, and the pager opens on the
                        // first page.
                        binding.emoticonsPager.setPageMargin(12);
                        binding.emoticonsPager.setCurrentItem(0);

                        binding.emoticontabs.setViewPager(binding.emoticonsPager);
                        if (mFragmentAdapter.NUM_PAGES < 2) {
                            binding.emoticontabs.setVisibility(View.GONE);
                        } else {
                            binding.emoticontabs.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.emoticontabs.setVisibility(View.GONE);
                    }
                }
                catch (Exception ex) {
                    NSBLog.Exception(ex);
                }
            }
        });
    }

    /**
     * Resets all recipient maps and the attachment list, then fills them from the intent according
     * to "type" and pushes them to the page. It runs on the bridge thread, so its page updates are
     * posted or run on the UI thread. The extras and "type" must be present; a missing one throws
     * before anything is shown.
     */
    private void initView() {
        Bundle extras = getIntent().getExtras();

        mSelectedUserHash = new LinkedHashMap<String, String>();
        mSelectedUserReferHash = new LinkedHashMap<String, String>();
        mSelectedUserHiddenHash = new LinkedHashMap<String, String>();
        mSelectedImageList = new ArrayList<String>();

        CURRENT_TYPE = extras.getString("type");
        selectMode = "receive";

        // Write: starts an empty message and preselects the receivers passed in the
        // "selectUserList" extra, which must be present.
        if (CURRENT_TYPE.equals("write"))
        {
            dmail = new Dmail();

            ArrayList<UserInfo> selectUserList = (ArrayList<UserInfo>) getIntent().getSerializableExtra("selectUserList");

            for (int i = 0; i < selectUserList.size(); i++)
            {
                // Keyed by NUR_UUID, so a user listed twice ends up once.
                mSelectedUserHash.put(selectUserList.get(i).NUR_UUID, selectUserList.get(i).NUR_NIC);
            }

            showReceiveUser();
        }
        else if (CURRENT_TYPE.equals("reply"))
        {
            // Reply: the original sender becomes the only receiver.
            dmail = (Dmail) getIntent().getSerializableExtra("data");

            mSelectedUserHash.put(dmail.UID, dmail.NIC);

            // When the original sender is the current user, the page is switched to its my-receive
            // mode instead of being given a receiver list.
            if (dmail.UID.equals(app.sessionManager.getUserUuid()))
            {
                //내가 보낸 우편에 회신
                binding.webview.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        binding.webview.loadUrl("javascript:setMyReceiveNote();");
                    }
                });
            }
            else
            {
                showReceiveUser();
            }

            // Sends the original body, title and code to the page to be quoted; it is posted, so
            // it runs after the post queued just above.
            setRelplyContentHtml(dmail.CODE);
        }
        else if (CURRENT_TYPE.equals("allreply"))
        {
            // Reply-all: every UID from RUIDS, RUIDS_REF and RUIDS_HIDDEN except the current user
            // goes into the receive map, not into the reference or hidden maps.
            dmail = (Dmail) getIntent().getSerializableExtra("data");
            try
            {
                // Each list is a JSON array of objects with "UID" and "NIC" keys.
                JSONArray array = new JSONArray(dmail.RUIDS);
                // Counts every listed recipient, the current user included, so the branch below
                // can tell "only me" apart from "no one".
                int receiveUserCount = array.length();
                for (int i = 0; i < array.length(); i++)
                {
                    if (!app.sessionManager.getUserUuid().equals(array.getJSONObject(i).getString("UID")))
                    {
                        mSelectedUserHash.put(array.getJSONObject(i).getString("UID"), array.getJSONObject(i).getString("NIC"));
                    }
                }

                // The literal text "undefined" marks a missing reference list and that list is
                // skipped.
                if (!"undefined".equals(dmail.RUIDS_REF))
                {
                    array = new JSONArray(dmail.RUIDS_REF);
                    receiveUserCount += array.length();
                    for (int i = 0; i < array.length(); i++)
                    {
                        if (!app.sessionManager.getUserUuid().equals(array.getJSONObject(i).getString("UID")))
                        {
                            mSelectedUserHash.put(array.getJSONObject(i).getString("UID"), array.getJSONObject(i).getString("NIC"));
                        }
                    }
                }

                if (!"undefined".equals(dmail.RUIDS_HIDDEN))
                {
                    array = new JSONArray(dmail.RUIDS_HIDDEN);
                    receiveUserCount += array.length();
                    for (int i = 0; i < array.length(); i++)
                    {
                        if (!app.sessionManager.getUserUuid().equals(array.getJSONObject(i).getString("UID")))
                        {
                            mSelectedUserHash.put(array.getJSONObject(i).getString("UID"), array.getJSONObject(i).getString("NIC"));
                        }
                    }
                }

                // Recipients existed but all were the current user, so the page switches to
                // my-receive mode. Example: RUIDS holds only me and both other lists are
                // "undefined", so the count is 1 and the map size is 0.
                if (receiveUserCount > 0 && mSelectedUserHash.size() == 0)
                {
                    //including myuser
                    binding.webview.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            binding.webview.loadUrl("javascript:setMyReceiveNote();");
                        }
                    });
                }
                else
                {
                    showReceiveUser();
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            setRelplyContentHtml(dmail.CODE);
        }
        else if (CURRENT_TYPE.equals("forward"))
        {
            // Forward: the recipient selector opens right away. initView has just emptied the
            // receive map, so it opens with no one preselected; the choice returns through
            // onActivityResult under ACTION_SELECT_USER with selectMode "receive".
            dmail = (Dmail) getIntent().getSerializableExtra("data");

            //region 이전에 선택된 수신자 유지를 위함..
            ArrayList<UserInfo> selectUserList = new ArrayList<UserInfo>();

            ArrayList<Map.Entry<String, String>> allUserList = new ArrayList<Map.Entry<String, String>>(mSelectedUserHash.entrySet());
            for (Map.Entry<String, String> user : allUserList) {
                UserInfo ui = new UserInfo();
                ui.NUR_UUID = user.getKey();
                ui.NUR_NIC = user.getValue();
                selectUserList.add(ui);
            }

            Intent intent = new Intent(mContext, SelectUserNewActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("selectMode", selectMode);
            bundle.putSerializable("selectedUserList", selectUserList);
            intent.putExtras(bundle);
            startActivityForResult(intent, ACTION_SELECT_USER);
            //endregion

            showReceiveUser();

            setRelplyContentHtml(dmail.CODE);
        }
        else if (CURRENT_TYPE.equals("callapi"))
        {
            // API mode: MODE comes from the "apimode" extra, the original sender becomes the
            // receiver, and every other listed user except the current user goes into the
            // reference map.
            dmail = (Dmail) getIntent().getSerializableExtra("data");
            dmail.MODE = extras.getString("apimode");

            String MyUid = app.sessionManager.getUserUuid();

            mSelectedUserHash.put(dmail.UID, dmail.NIC);

            try
            {
                JSONArray array = new JSONArray(dmail.RUIDS);

                for (int i = 0; i < array.length(); i++)
                {
                    if (!MyUid.equals(array.getJSONObject(i).getString("UID")))
                    {
                        mSelectedUserReferHash.put(array.getJSONObject(i).getString("UID"), array.getJSONObject(i).getString("NIC"));
                    }
                }

                if (!"undefined".equals(dmail.RUIDS_REF))
                {
                    array = new JSONArray(dmail.RUIDS_REF);
                    for (int i = 0; i < array.length(); i++)
                    {
                        if (!MyUid.equals(array.getJSONObject(i).getString("UID")))
                        {
                            mSelectedUserReferHash.put(array.getJSONObject(i).getString("UID"), array.getJSONObject(i).getString("NIC"));
                        }
                    }
                }

                if (!"undefined".equals(dmail.RUIDS_HIDDEN))
                {
                    array = new JSONArray(dmail.RUIDS_HIDDEN);
                    for (int i = 0; i < array.length(); i++)
                    {
                        if (!MyUid.equals(array.getJSONObject(i).getString("UID")))
                        {
                            mSelectedUserReferHash.put(array.getJSONObject(i).getString("UID"), array.getJSONObject(i).getString("NIC"));
                        }
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            // WebView calls must run on the UI thread and initView runs on the bridge thread. Both
            // recipient lines are pushed, then an empty body with the original title is sent, and
            // setContentDisabled receives the type and mode.
            runOnUiThread(() -> {
                //updatelist
                String nicStr = "";
                if (mSelectedUserHash.size() > 0)
                {
                    nicStr = NSBStringUtil.showRecieveUserInfo(mSelectedUserHash);
                }
                binding.webview.evaluateJavascript("setReceiveUserStr(" + jsString(nicStr) + ");", null);

                nicStr = "";
                if (mSelectedUserReferHash.size() > 0)
                {
                    nicStr = NSBStringUtil.showRecieveUserInfo(mSelectedUserReferHash);
                }

                binding.webview.evaluateJavascript("setReferenceUserStr(" + jsString(nicStr) + ");", null);
                binding.webview.evaluateJavascript("setReplyContentHtml('', " + jsString(dmail.TITLE) + ", 'N');", null);

                binding.webview.evaluateJavascript("setContentDisabled(" + jsString(CURRENT_TYPE) + ", " + jsString(dmail.MODE) + ");", null);
            });
        }
    }

    /**
     * set ReplyContent Html
     *
     * @param strMailCode
     */
    private void setRelplyContentHtml(String strMailCode) {
        // Sends the original HTML, title, mail code and current user UUID to the page's
        // setReplyContentHtml. Each value goes through jsString, so quotes and line breaks in the
        // HTML reach the page as a valid JavaScript string literal; posting keeps it on the UI
        // thread and after earlier posts.
        final String finalMailCode = strMailCode;
        binding.webview.post(new Runnable() {
            @Override
            public void run() {
                try {
                    binding.webview.evaluateJavascript("setReplyContentHtml(" + jsString(dmail.CONTENT_HTML) + ", " + jsString(dmail.TITLE) + ", " + jsString(finalMailCode) + ", " + jsString(app.sessionManager.getUserUuid()) + ");", null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the value as a double-quoted, escaped JavaScript literal: a"b becomes "a\"b".
     * String.valueOf turns null into the text null, so the page gets the string "null" rather than
     * a null value.
     */
    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    //endregion

    //region 오버라이딩 함수 및 리스너 선언 부분
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the send menu and keeps the reference for later use.
        getMenuInflater().inflate(R.menu.menu_write_dmail, menu);

        mMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home asks for confirmation only when something has been written or attached; send checks
        // the messaging permission and the receiver count before asking the page for its contents.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (isOnWritting()) {
                // Confirming finishes the activity; dismissing the dialog leaves the editor open.
                DialogInterface.OnClickListener onClickListener = (dialog, which) -> finish();
                app.getConfirmDialog(mContext, getResources().getString(R.string.string_write_a_confirm_cancel), onClickListener).show();

            } else {
                finish();
                return true;
            }
        } else if (id == R.id.menu_send) {

            // Without the note permission a plain OK alert explains that sending is restricted as
            // a penalty, and false is returned.
            if (PermissionUtil.getUseNote(mContext)) {

                // Only the receive map is counted against the maximum; reference and hidden
                // recipients are not. Within the limit the page's getContents runs, and
                // callSetContents is the bridge method that takes in the title, body and flags.
                if (PermissionUtil.checkMaxNoteUserCount(mContext, mSelectedUserHash.size())) {
                    binding.webview.loadUrl("javascript:getContents();");
                } else {
                    // The warning text is formatted with the allowed maximum.
                    Toast.makeText(mContext, String.format(getResources().getString(R.string.string_orgalluser_d_f_warning_maxnoteuserover), PermissionUtil.getMaxNoteUserCount(mContext)), Toast.LENGTH_SHORT).show();
                    return true;
                }
            } else {
                AlertDialog.Builder alert_alter = new AlertDialog.Builder(this);
                alert_alter.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alert_alter.setMessage("페널티 대상으로 메신저 D-Link와 D-Talk의 발신 기능이 제한됩니다.");
                alert_alter.show();
                return false;
            }

        }


        return true;
    }

    /**
     * K/Note
     * 수신자 ISelectUserListener
     */
    @Override
    public void onSelectUserListener(LinkedHashMap<String, String> set) {
        // Stores the caller's map itself, not a copy, then redraws. showReceiveUser follows
        // selectMode, so only the group named there is redrawn.
        this.mSelectedUserHash = set;
        showReceiveUser();
    }

    /**
     * K/Note
     * 참조자 ISelectUserListener
     */
    @Override
    public void onSelectUserReferListener(LinkedHashMap<String, String> set) {
        // Same as the receive listener but for the reference map; the redraw still follows
        // selectMode.
        this.mSelectedUserReferHash = set;
        showReceiveUser();
    }

    /**
     * K/Note
     * 숨은 참조자 ISelectUserListener
     */
    @Override
    public void onSelectUserHiddenListener(LinkedHashMap<String, String> set) {
        // Same as the receive listener but for the hidden map; the redraw still follows
        // selectMode.
        this.mSelectedUserHiddenHash = set;
        showReceiveUser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode)
        {
            case ACTION_PICK_IMAGE:
                break;
            case ACTION_PICK_FILE:
                if (resultCode == RESULT_OK)
                {
                    ArrayList<String> selectFile = new ArrayList<String>();

                    // ClipData is present when several items come back; otherwise the single item
                    // is in getData. selectFile asks for one item, so the single path is the usual
                    // one.
                    if (data.getClipData() != null)
                    {
                        // multi
                        for (int i = 0; i < data.getClipData().getItemCount(); i++)
                        {
                            Uri selectedImage = data.getClipData().getItemAt(i).getUri();
                            selectFile.add(ImageFilePath.getPath(mContext, selectedImage));
                        }
                    }
                    else
                    {
                        Uri selectedImage = data.getData();
                        selectFile.add(ImageFilePath.getPath(mContext, selectedImage));
                    }

                    // The limit is in MB and one oversized file rejects the whole batch. Example:
                    // limit 10 with files of 3 MB and 12 MB shows the toast and adds neither.
                    long nAttachFileSize = PermissionUtil.getAttachFileSize(mContext);
                    boolean isMaxFileSize = false;

                    for (int i = 0; i < selectFile.size(); i++)
                    {
                        if (NSBStringUtil.calculateFileSize(Uri.parse(selectFile.get(i)), "MB") > nAttachFileSize)
                        {
                            isMaxFileSize = true;
                        }
                    }

                    if (isMaxFileSize)
                    {
                        RxToast.toast(mContext).call("첨부파일 최대 용량은 " + Long.toString(nAttachFileSize) + "MB 입니다.");
                    }
                    else
                    {
                        // Drops paths that are already attached so the list keeps no repeats;
                        // ArrayList.remove(Object) drops only the first equal entry.
                        for (String prevImage : mSelectedImageList)
                        {
                            selectFile.remove(prevImage);
                        }

                        mSelectedImageList.addAll(selectFile);

                        JSONArray array = new JSONArray();

                        try
                        {
                            for (String fileuri : mSelectedImageList)
                            {
                                JSONObject obj = new JSONObject();
                                obj.put("uri", fileuri);
                                // The filename is the text after the last slash; a path with no
                                // slash gives index -1 + 1 = 0, so the whole string is used.
                                obj.put("filename", fileuri.substring(fileuri.lastIndexOf("/") + 1));

                                array.put(obj);
                            }

                            String json_string = array.toString();

                            // Sends the page the total count and the full list of uri and filename
                            // pairs, not just the new ones, so the page can redraw the whole
                            // attachment set.
                            binding.webview.loadUrl("javascript:callSetFileSet(" + Integer.toString(mSelectedImageList.size()) + ", '" + json_string + "');");
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }
                break;
            case ACTION_SELECT_USER:
                // The selector's list replaces the whole group named by selectMode; a cancelled
                // selection changes nothing.
                if (resultCode == RESULT_OK)
                {
                    ArrayList<UserInfo> selectedUserList = (ArrayList<UserInfo>)data.getExtras().getSerializable("selectUserList");

                    if ("receive".equals(selectMode))
                    {
                        //receive
                        mSelectedUserHash.clear();
                        for (int i = 0; i < selectedUserList.size(); i++)
                        {
                            mSelectedUserHash.put(selectedUserList.get(i).NUR_UUID, selectedUserList.get(i).NUR_NIC);
                        }
                    }
                    else if ("refer".equals(selectMode))
                    {
                        //refer
                        mSelectedUserReferHash.clear();
                        for (int i = 0; i < selectedUserList.size(); i++)
                        {
                            mSelectedUserReferHash.put(selectedUserList.get(i).NUR_UUID, selectedUserList.get(i).NUR_NIC);
                        }
                    }
                    else if ("hidden".equals(selectMode))
                    {
                        mSelectedUserHiddenHash.clear();
                        for (int i = 0; i < selectedUserList.size(); i++)
                        {
                            mSelectedUserHiddenHash.put(selectedUserList.get(i).NUR_UUID, selectedUserList.get(i).NUR_NIC);
                        }
                    }

                    showReceiveUser();
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Redraws the recipient line of the group named by selectMode only, on the UI thread; an
     * unknown mode falls back to the receive line. An empty map sends an empty string, which
     * clears that line on the page.
     */
    private void showReceiveUser() {
        runOnUiThread(() -> {

            switch (selectMode) {
                case "receive": {
                    // K/note 수신자
                    String nicStr = "";
                    if (mSelectedUserHash.size() > 0) {
                        nicStr = NSBStringUtil.showRecieveUserInfo(mSelectedUserHash);
                    }
                    binding.webview.evaluateJavascript("setReceiveUserStr(" + jsString(nicStr) + ");", null);
                    break;
                }
                case "refer": {
                    // K/note 참조자
                    String nicStr = "";
                    if (mSelectedUserReferHash.size() > 0) {
                        nicStr = NSBStringUtil.showRecieveUserInfo(mSelectedUserReferHash);
                    }
                    binding.webview.evaluateJavascript("setReferenceUserStr(" + jsString(nicStr) + ");", null);
                    break;
                }
                case "hidden": {
                    // K/note 숨은참조자
                    String nicStr = "";
                    if (mSelectedUserHiddenHash.size() > 0) {
                        nicStr = NSBStringUtil.showRecieveUserInfo(mSelectedUserHiddenHash);
                    }
                    binding.webview.evaluateJavascript("setHiddenReferenceUserStr(" + jsString(nicStr) + ");", null);
                    break;
                }
                default: {
                    String nicStr = "";
                    if (mSelectedUserHash.size() > 0) {
                        nicStr = NSBStringUtil.showRecieveUserInfo(mSelectedUserHash);
                    }
                    binding.webview.evaluateJavascript("setReceiveUserStr(" + jsString(nicStr) + ");", null);
                    break;
                }
            }
        });
    }

    //endregion

    /**
     * 작성페이지에서 이모티콘 선택시 호출 됩니다.
     */
    @Override
    public void emoticonKeyClickedIndex(String name) {
        // Inserts an emoticon in the page by name; the name is placed inside single quotes in the
        // script.
        String CONTENT_HTML = dmail.CONTENT_HTML;

        binding.webview.loadUrl("javascript:setEmotiInsert('" + name + "');");
    }

    /**
     * Builds an emoticon image URL and inserts it into the page. When the OBJECTID2 preference is
     * set, the file server v2 path is used with the category lowercased; otherwise the origin
     * resources path is used. Example: category "Basic", name "a.png" gives
     * fileserver/v2/<id>/emoticon/view/basic/a.png.
     */
    public void emoticonKeyClickedPrev(String categoryName, String name) {
        String strOriginUrl = "";
        String obid2 = "";

        obid2 = PreferenceUtil.getPrefString(mContext, "OBJECTID2", "");

        // A fresh ObjectId is added as the tmp query value, so each inserted URL is distinct.
        String tmp = ObjectId.get().toString();
        if(!"".equals(obid2)){
            strOriginUrl = mContext.getResources().getString(R.string.fileserver_get_url) + "/v2/" + obid2 + "/emoticon/view" + "/" + categoryName.toLowerCase() + "/" + name;
        }else{
            strOriginUrl = mContext.getResources().getString(R.string.origin_url) + "/resources/emoticon/" + name;
        }

        strOriginUrl += "?tmp=" + tmp;
        binding.webview.loadUrl("javascript:setEmotiInsertCustom('" + strOriginUrl + "');");

        this.hideKeyboard();
    }


    // 작성 중 나가기의 기준을 세우기 위해 사용됩니다.
    private boolean isOnWritting() {
        // True when the trimmed text or the attachment list is non-empty. CONTENTS changes only in
        // callSetContents, so text typed but not yet sent through that call is not seen here.
        return dmail.CONTENTS.trim().length() > 0 || mSelectedImageList.size() > 0;
    }

    /**
     * Bridge object exposed to the page. Its methods run on a background thread, so view and web
     * view work is posted or run on the UI thread; fields they change are the activity's shared
     * state.
     */
    public class WebAppInterface {
        Context context;

        public WebAppInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void callSelectPicture() {

            // Only users allowed to upload get the album or file choice; others get a toast.
            if (PermissionUtil.getCanUploadAttachfile(mContext)) {
                String[] items = {
                        getResources().getString(R.string.string_album_type_album),
                        getResources().getString(R.string.string_selected_file)
                };

                new AlertDialog.Builder(mContext)
                        .setItems(items, (d, which) -> {
                            // 권한 요청 코드: 1 = 앨범, 2 = 파일
                            switch (which) {
                                case 0:
                                    // Permission code 1 means album and ACTION_PICK_FILE means
                                    // file; onRequestPermissionsResult handles the same codes and
                                    // opens the matching picker when every permission is granted.
                                    if (CommonUtil.checkPermission(WriteDmailCommonActivity.this, 1))
                                        selectImage();
                                    break;
                                case 1:
                                    if (CommonUtil.checkPermission(WriteDmailCommonActivity.this, ACTION_PICK_FILE))
                                        selectFile();
                                    break;
                            }
                        })
                        .show();


            } else {
                RxToast.toast(mContext).call(getResources().getString(R.string.string_write_a_file_permission_fail));
            }
        }

        @JavascriptInterface
        public void callSelectUser()
        {
            // selectMode is set before launching so that the result and the redraw go to the
            // receive group; the current picks are passed so the selector opens with them.
            selectMode = "receive";

            ArrayList<UserInfo> selectUserList = new ArrayList<UserInfo>();

            ArrayList<Map.Entry<String, String>> allUserList = new ArrayList<Map.Entry<String, String>>(mSelectedUserHash.entrySet());
            for (Map.Entry<String, String> user : allUserList) {
                UserInfo ui = new UserInfo();
                ui.NUR_UUID = user.getKey();
                ui.NUR_NIC = user.getValue();
                selectUserList.add(ui);
            }

            Intent intent = new Intent(mContext, SelectUserNewActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("selectMode", selectMode);
            bundle.putSerializable("selectedUserList", selectUserList);
            intent.putExtras(bundle);
            startActivityForResult(intent, ACTION_SELECT_USER);
        }

        @JavascriptInterface
        public void callSelectReferenceUser()
        {
            // Same flow as callSelectUser, but the reference map is passed in and the result fills
            // it.
            selectMode = "refer";

            ArrayList<UserInfo> selectUserList = new ArrayList<UserInfo>();

            ArrayList<Map.Entry<String, String>> allUserList = new ArrayList<Map.Entry<String, String>>(mSelectedUserReferHash.entrySet());
            for (Map.Entry<String, String> user : allUserList) {
                UserInfo ui = new UserInfo();
                ui.NUR_UUID = user.getKey();
                ui.NUR_NIC = user.getValue();
                selectUserList.add(ui);
            }

            Intent intent = new Intent(mContext, SelectUserNewActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("selectMode", selectMode);
            bundle.putSerializable("selectedUserList", selectUserList);
            intent.putExtras(bundle);
            startActivityForResult(intent, ACTION_SELECT_USER);
        }

        @JavascriptInterface
        public void callSelectHiddenReferenceUser()
        {
            // Same flow as callSelectUser, but the hidden map is passed in and the result fills
            // it.
            selectMode = "hidden";

            ArrayList<UserInfo> selectUserList = new ArrayList<UserInfo>();

            ArrayList<Map.Entry<String, String>> allUserList = new ArrayList<Map.Entry<String, String>>(mSelectedUserHiddenHash.entrySet());
            for (Map.Entry<String, String> user : allUserList) {
                UserInfo ui = new UserInfo();
                ui.NUR_UUID = user.getKey();
                ui.NUR_NIC = user.getValue();
                selectUserList.add(ui);
            }

            Intent intent = new Intent(mContext, SelectUserNewActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("selectMode", selectMode);
            bundle.putSerializable("selectedUserList", selectUserList);
            intent.putExtras(bundle);
            startActivityForResult(intent, ACTION_SELECT_USER);
        }

        @JavascriptInterface
        public void callMyReceiveCheck()
        {
            // My-receive mode: all three groups are cleared and the current user becomes the only
            // receiver.
            mSelectedUserHash.clear();
            mSelectedUserReferHash.clear();
            mSelectedUserHiddenHash.clear();

            mSelectedUserHash.put(app.sessionManager.getUserUuid(), app.sessionManager.getNic());

            binding.webview.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // The nickname is placed inside single quotes in the script.
                    binding.webview.loadUrl("javascript:setReceiveUserStr('" + app.sessionManager.getNic() + "');");
                }
            });
        }

        @JavascriptInterface
        public void callEmotiList()
        {
            // Toggles the emoticon panel between shown and hidden on the UI thread.
            hideKeyboard();
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if(binding.emoticonArea.getVisibility() == View.VISIBLE){
                        binding.emoticonArea.setVisibility(View.GONE);
                    }else{
                        binding.emoticonArea.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @JavascriptInterface
        public void callReservDialog(String status)
        {
            // "Y" opens the reserve dialog; any other status clears mReservedTime, so
            // callSetContents then sends only the zero suffix as the reserve date.
            if ("Y".equals(status))
            {
                ReserveTimeSelectDialogFragment dialog = new ReserveTimeSelectDialogFragment();
                dialog.show(getSupportFragmentManager(), "ReserveTimeSelectDialogFragment");
            }
            else
            {
                mReservedTime = "";
            }
        }

        @JavascriptInterface
        public void callInit()
        {
            binding.webview.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // Sends the page the socket host, the UI language, the character-filter
                    // setting and the file endpoint; the third argument is always false.
                    String host = "";
                    String myUID = app.sessionManager.getUserUuid();

                    host = getResources().getString(R.string.socketio_url);

                    String lang = getResources().getConfiguration().locale.getLanguage();

                    String charFilter = PermissionUtil.getUseCharFilter(mContext);
                    String dynamicContainerUrl = PreferenceUtil.getPrefString(context, "OBJECTID2", "");
                    String dynamicContainerEndpoint = context.getResources().getString(R.string.fileserver_get_url);
                    String boardEndPoint = "";

                    // Without an OBJECTID2 preference the bare file server URL is used; otherwise
                    // "/v2/" and the id are appended to it.
                    if (dynamicContainerUrl.equals("")) {
                        boardEndPoint = dynamicContainerEndpoint;
                    } else
                    {
                        boardEndPoint = context.getResources().getString(R.string.fileserver_get_url) + "/v2/" + dynamicContainerUrl;
                    }

                    binding.webview.loadUrl("javascript:callInitInfo('" + host + "', '" + lang + "', false, '" + charFilter + "', '" + boardEndPoint + "');");
                }
            });
        }

        @JavascriptInterface
        public void callInitView() {
            // initView runs only from this page call, after the page is ready to receive
            // recipients and quoted content.
            initView();
        }

        @JavascriptInterface
        public void callNotTitle() {
            callAlertDialog(getResources().getString(R.string.string_write_a_warning_notitle));
        }

        @JavascriptInterface
        public void callNotContent() {
            callAlertDialog(getResources().getString(R.string.string_write_a_warning_nocontent));
        }

        @JavascriptInterface
        public void callNotiMsg(String msgStr) {
            callAlertDialog(msgStr);
        }

        /**
         * Copies the page's title, text, HTML and flags into dmail, shows progress, sets the
         * recipient fields and MODE by type, then starts the request. callapi uses its own task;
         * every other type either uploads attachments first or inserts directly.
         */
        @JavascriptInterface
        public void callSetContents(String title, String content, String html, String jobtype, String receiveYn, String notConfirm, String replyNeed,
                                    String eachYn, String myReceive, String reservYn, String securityYn, String dDay, String charFilter) {
            dmail.TITLE = title;
            dmail.CONTENTS = content;
            dmail.CONTENT_HTML = html;
            dmail.JOBTYPE = jobtype;
            dmail.RECEIVEYN = receiveYn;
            dmail.NOT_CONFIRM_SEND_YN = notConfirm;
            dmail.REPLY_NEED_YN = replyNeed;
            dmail.EACH_YN = eachYn;
            dmail.MY_RECEIVE_YN = myReceive;
            dmail.RESERVEYN = reservYn;
            // Example: a 12-character reserve time plus "00000" gives 17 characters; with no
            // reservation the value is just "00000".
            dmail.RESERVEDATE = mReservedTime + "00000";
            dmail.D_DAY = dDay;
            dmail.CHARFILTER = charFilter;
            dmail.SECURITYYN = securityYn;

            mProgressHUD = ProgressHUD.show(mContext, NSBStringUtil.getStringResource(mContext, R.string.string_sending), true, true, null);
            mProgressHUD.show();

            // write, allreply and forward each get a new ObjectId code and all three recipient
            // strings built from the maps.
            if (CURRENT_TYPE.equals("write")) {
                dmail.CODE = ObjectId.get().toString();
                dmail.RUIDS = NSBStringUtil.makeRUIDS(mSelectedUserHash);
                dmail.RUIDS_REF = NSBStringUtil.makeRUIDS(mSelectedUserReferHash);
                dmail.RUIDS_HIDDEN = NSBStringUtil.makeRUIDS(mSelectedUserHiddenHash);
                dmail.MODE = "write";
            } else if (CURRENT_TYPE.equals("reply")) {
                dmail.CODE = ObjectId.get().toString();
                dmail.RUIDS = NSBStringUtil.makeRUIDS(mSelectedUserHash);
                dmail.RUIDS = dmail.UID;
                dmail.MODE = "reply";
            } else if (CURRENT_TYPE.equals("allreply")) {
                dmail.CODE = ObjectId.get().toString();
                dmail.RUIDS = NSBStringUtil.makeRUIDS(mSelectedUserHash);
                dmail.RUIDS_REF = NSBStringUtil.makeRUIDS(mSelectedUserReferHash);
                dmail.RUIDS_HIDDEN = NSBStringUtil.makeRUIDS(mSelectedUserHiddenHash);
                dmail.MODE = "allreply";
            } else if (CURRENT_TYPE.equals("forward")) {
                dmail.CODE = ObjectId.get().toString();
                dmail.RUIDS = NSBStringUtil.makeRUIDS(mSelectedUserHash);
                dmail.RUIDS_REF = NSBStringUtil.makeRUIDS(mSelectedUserReferHash);
                dmail.RUIDS_HIDDEN = NSBStringUtil.makeRUIDS(mSelectedUserHiddenHash);
                dmail.MODE = "forward";
            } else if (CURRENT_TYPE.equals("callapi")) {
                // The API task sends the message as it stands and finishes with RESULT_OK when it
                // succeeds; no upload or insert follows.
                app.taskManager.SendSynergyApiTask(mContext, dmail, new NSBAsyncHttpResponseHandler() {
                    @Override
                    public void onServerErrorDetected(String errorCode) {
                        RxToast.toastError(mContext).call();
                    }

                    @Override
                    public void onDataReceiveSuccess(JSONObject result) {
                        try {
                            RxToast.toast(mContext).call("정상처리 되었습니다.");

                            setResult(RESULT_OK);
                            finish();
                        } catch (Exception ex) {
                            NSBLog.Exception(ex);
                        } finally {
                            mProgressHUD.dismiss();
                            mProgressHUD = null;
                        }
                    }
                });
            }

            //file에 대한 경우에는 파일업로드를 하고..
            if (!CURRENT_TYPE.equals("callapi")) {
                if (!mSelectedImageList.isEmpty()) {
                    app.taskManager.FileUploadConfirm(mContext, fileConfirmHandler);
                } else {
                    app.taskManager.InsertDmailTask(mContext, dmail, writeHandler);
                }
            }
        }

        @JavascriptInterface
        public void callSelectDday()
        {
            // Opens on the creation date, blocks earlier days, and on cancel clears the page's
            // D-Day.
            DatePickerDialog datePickerDialog = new DatePickerDialog(context, onDateSetListener, mCurrentYear, mCurrentMonth, mCurrentDay);
            datePickerDialog.setOnCancelListener(mOnCancelListener);
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            datePickerDialog.show();
        }

        @JavascriptInterface
        public void callImageLoad(String fileString) {
            try
            {
                // Builds a file bean from the page's JSON and opens the viewer; bad JSON is only
                // printed.
                JSONObject jfile = new JSONObject(fileString);

                com.zaltelix.ezmaru.ver2.beans.File write_file = new com.zaltelix.ezmaru.ver2.beans.File(jfile);
                FileViewHelper.openFileView(context, write_file);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void selectRemoveFile(String fileName) {
            // Compares against the stored full paths, so the page must send the path and not the
            // bare filename.
            for (int i = 0; i < mSelectedImageList.size(); i++)
            {
                if (mSelectedImageList.get(i).equals(fileName))
                {
                    mSelectedImageList.remove(i);
                }
            }
        }

        @JavascriptInterface
        public void callImageView(String fileName)
        {
            try
            {
                // Opens the local file viewer for the given path; failures are only printed.
                FileViewHelper.openLocalFileView(context, fileName);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }

        @JavascriptInterface
        public void hiddenEmoticonArea(){
            // Hides the emoticon panel.
            binding.emoticonArea.setVisibility(View.GONE);
        }
    }

    /**
     * D-DAY
     */
    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The month is zero-based, so +1; paramDate pads it to two digits (index 2 gives
            // "03"), while selectDate sent to the page uses the unpadded month ("3").
            paramDate = String.format("%s%s%s", String.valueOf(year), NSBStringUtil.lpad(String.valueOf(monthOfYear + 1), 2, "0"), String.valueOf(dayOfMonth));

            String selectDate = "" + year + (monthOfYear + 1) + dayOfMonth;
            binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    binding.webview.loadUrl("javascript:setDdayInfo('" + selectDate + "');");
                }
            });
        }
    };

    private DialogInterface.OnCancelListener mOnCancelListener = new DialogInterface.OnCancelListener()
    {
        @Override
        public void onCancel(DialogInterface dialog)
        {
            // Cancelling the D-Day picker sends an empty value so the page clears its D-Day.
            binding.webview.post(new Runnable()
            {
                @Override
                public void run()
                {
                    binding.webview.loadUrl("javascript:setDdayInfo('');");
                }
            });
        }
    };
    /**
     * Callback 수신 handler
     */
    private NSBAsyncHttpResponseHandler fileConfirmHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String errorCode) {
            // An error only shows a toast; the progress dialog stays up.
            RxToast.toastError(mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject result) {
            try {
                long tempd;

                for (int i = 0; i < mSelectedImageList.size(); i++) {
                    tempd = new File(mSelectedImageList.get(i)).length();
                }

                FileUploadHelper.uploadDmailFile(mContext, result.getString("BSON"), mSelectedImageList, dmail);
            } catch (Exception ex) {
                NSBLog.Exception(ex);
            }
        }
    };

    private NSBAsyncHttpResponseHandler writeHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String errorCode) {
            // NOT_RECEIVE_USER_FAIL gets an alert that cannot be cancelled and the progress dialog
            // is closed; any other code gets only an error toast.
            if (errorCode.equals("NOT_RECEIVE_USER_FAIL")) {
                AlertDialog.Builder alert_alter = new AlertDialog.Builder(mContext);
                alert_alter.setPositiveButton(R.string.string_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alert_alter.setMessage(getResources().getString(R.string.string_no_selected_user));
                alert_alter.setCancelable(false);
                alert_alter.show();

                mProgressHUD.dismiss();
                mProgressHUD = null;
            } else {
                RxToast.toastError(mContext).call();
            }
        }

        @Override
        public void onDataReceiveSuccess(JSONObject result) {
            try {
                // Shows the completion toast, returns RESULT_OK and finishes; the finally block
                // closes the progress dialog even if one of those steps throws.
                RxToast.toast(mContext).call(getResources().getString(R.string.string_nsbbase_a_complete_dmail));
                setResult(RESULT_OK);
                finish();
            } catch (Exception ex) {
                NSBLog.Exception(ex);
            } finally {
                mProgressHUD.dismiss();
                mProgressHUD = null;
            }
        }
    };

    private BroadcastReceiver mFileUploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent must carry a "type" extra; only the upload-complete value finishes the
            // activity.
            String strStatus = intent.getStringExtra("type");

            if (strStatus.equals("ACTION_BROADCAST_FILEUPLOAD_COMPLETE")) {
                try {
                    RxToast.toast(mContext).call(getResources().getString(R.string.string_nsbbase_a_complete_dmail));
                    finish();
                } catch (Exception ex) {
                    NSBLog.Exception(ex);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Recycles the view tree before the activity is torn down.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
        System.gc();

        mProgressHUD = null;

        // Releases the registration made in onCreate so LocalBroadcastManager no longer holds this
        // receiver.
        bManager.unregisterReceiver(mFileUploadReceiver);

        super.onDestroy();
    }

    /**
     * Shows a message with a single OK button; it cannot be cancelled, so OK is the only way out.
     */
    private void callAlertDialog(String message) {
        AlertDialog.Builder alert_alter = new AlertDialog.Builder(mContext);
        alert_alter.setPositiveButton(R.string.string_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert_alter.setMessage(message);
        alert_alter.setCancelable(false);
        alert_alter.show();
    }


    /**
     * 권한이 허용이 됬다면, 이미지 또는 파일을 선택하는 메소드
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Opens the picker for the request code only when every result is granted. An empty grant
        // array, as from an interrupted request, leaves isGranted true because the loop never
        // runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean isGranted = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            }
        }

        if (isGranted) {
            if (requestCode == 1) {
                selectImage();
            } else if (requestCode == ACTION_PICK_FILE) {
                selectFile();
            }
        } else {
            RxToast.toast(mContext).call("이 기능은 권한이 허용되지 않아 사용할 수 없습니다. 기기의 설정에서 앱 권한을 허용해 주세요.");
        }
    }


    /**
     * Opens the multi-image picker for the remaining slots only. Example: max 5 with 2 attached
     * lets 3 more be picked; at or above the max an alert is shown instead. The camera tile
     * appears only when camera permission is already granted.
     */
    private void selectImage() {

        int maxAttachFileCount = PermissionUtil.getAttachFileCnt(mContext);
        int currentAttachFileCount = mSelectedImageList.size();

        boolean showTiles = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        if (maxAttachFileCount > currentAttachFileCount) {
            TedImagePicker.with(this)
                    .showCameraTile(showTiles)
                    .max(maxAttachFileCount - currentAttachFileCount, String.format(mContext.getApplicationContext().getString(R.string.__picker_over_max_count_tips), maxAttachFileCount))
                    .image()
                    .startMultiImage(new OnMultiSelectedListener() {
                        @Override
                        public void onSelected(@NonNull List<? extends Uri> resultUri) {
                            selectedImageUpload(resultUri);
                        }
                    });
        } else {
            String message = String.format(mContext.getApplicationContext().getString(R.string.__picker_over_max_count_tips), maxAttachFileCount);
            callAlertDialog(message);
        }
    }

    /**
     * Same checks as the file picker result: convert to paths, reject the batch if any file is
     * over the MB limit, skip paths already attached, then send the whole list to the page. An
     * empty selection does nothing, and errors are logged.
     */
    private void selectedImageUpload(@NonNull List<? extends Uri> resultUri) {
        try {
            ArrayList<String> imageUrl = new ArrayList<>();

            if (resultUri.size() > 0) {
                for (int i = 0; i < resultUri.size(); i++) {
                    Uri uri = resultUri.get(i);
                    imageUrl.add(ImageFilePath.getPath(mContext, uri));
                }

                long nAttachFileSize = PermissionUtil.getAttachFileSize(mContext);
                boolean isMaxFileSize = false;

                for (int i = 0; i < imageUrl.size(); i++) {
                    if (NSBStringUtil.calculateFileSize(Uri.parse(imageUrl.get(i)), "MB") > nAttachFileSize) {
                        isMaxFileSize = true;
                    }
                }

                if (isMaxFileSize) {
                    RxToast.toast(mContext).call("첨부파일 최대 용량은 " + Long.toString(nAttachFileSize) + "MB 입니다.");
                } else {
                    for (String prevImage : mSelectedImageList) {
                        imageUrl.remove(prevImage);
                    }

                    mSelectedImageList.addAll(imageUrl);

                    JSONArray array = new JSONArray();

                    for (String fileuri : mSelectedImageList) {
                        JSONObject obj = new JSONObject();
                        obj.put("uri", fileuri);
                        obj.put("filename", fileuri.substring(fileuri.lastIndexOf("/") + 1));

                        array.put(obj);
                    }

                    String json_string = array.toString();

                    binding.webview.loadUrl("javascript:callSetFileSet(" + Integer.toString(mSelectedImageList.size()) + ", '" + json_string + "');");
                }

            }
        } catch (Exception ex) {
            NSBLog.Exception(ex);
        }

    }


    /**
     * Opens the system content picker for one file of any type when attachment slots remain;
     * otherwise it shows the max-count alert.
     */
    private void selectFile() {
        int maxAttachFileCount = PermissionUtil.getAttachFileCnt(mContext);
        int currentAttachFileCount = mSelectedImageList.size();
        if (maxAttachFileCount > currentAttachFileCount) {
            // 최대허용 가능한 첨부파일수가 아직 남았다면
            Intent intent = new Intent();
            intent.setType("*/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            startActivityForResult(intent, ACTION_PICK_FILE);
        } else {
            // 더이상 첨부파일을 선택할수 없다고 이야기
            String message = String.format(mContext.getApplicationContext().getString(R.string.__picker_over_max_count_tips), maxAttachFileCount);
            callAlertDialog(message);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * "not selected" clears the page's reservation but leaves mReservedTime as it was; an empty
     * string is ignored. Any other value must be at least 12 characters, and only its first 12 are
     * kept and shown.
     */
    @Override
    public void onReserveTimeSelected(String strDate) {
        if (strDate.equals("not selected")) {
            binding.webview.loadUrl("javascript:setReservInfo('');");
            return;
        }

        if (!strDate.isEmpty()) {
            mReservedTime = strDate;
            mReservedTime = mReservedTime.substring(0, 12);
            binding.webview.loadUrl("javascript:setReservInfo('" + mReservedTime + "');");
        }
    }

    /**
     * Setting a WebViewClient keeps navigation inside this web view rather than handing links to a
     * browser; both overrides do nothing.
     */
    private class WebViewClientClass extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }

    /**
     * Shows page alert and confirm prompts as native dialogs. Returning true means this code owns
     * the JsResult and must confirm or cancel it, or the page's script stays blocked waiting.
     */
    private class WebChromeClientClass extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            // The dialog cannot be cancelled, so only OK resolves the alert.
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
    }

    @Override
    public void onBackPressed() {
        // Back closes an open emoticon panel first and leaves the editor only when the panel is
        // hidden.
        if (binding.emoticonArea.getVisibility() == View.VISIBLE) {
            binding.emoticonArea.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

}
