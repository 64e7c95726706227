package com.zaltelix.ezmaru.ver2.activities;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.ChatFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.DmailFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.FriendsFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.MemberProfileFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.MoreFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.OrgFragment;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;
import com.zaltelix.ezmaru.ver2.dagger.DaggerMainViewPagerActivityComponent;
import com.zaltelix.ezmaru.ver2.dagger.MainViewPagerActivityModule;
import com.zaltelix.ezmaru.ver2.databinding.ActivityMainViewPagerBinding;
import com.zaltelix.ezmaru.ver2.presenter.MainViewPagerActivityPresenter;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.BadgeView;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;
import com.dalleria.touchen_mguard_4_0.MDMAPI;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action0;
import rx.functions.Action1;

public class MainViewPagerActivity extends NSBBasicActivity
        implements MainViewPagerActivityPresenter.View {

    ActivityMainViewPagerBinding binding;
    private static final String TAG = "MainViewPagerActivity";
    /**
     * This must match the cases in the adapter and the lengths of the icon arrays it indexes.
     */
    private static final int NUM_PAGES = 5;
    private static final int NUM_PAGES_6 = 6;
    private static final int NUM_PAGES_BTALK = 5;
    private static final int NUM_PAGES_ORG = 4;

    public ViewPager.OnPageChangeListener delegatePageListener;

    private Menu mMenu;
    private SlidingUpPanelLayout mLayout;

    private MDMAPI.MGuardConnectionListener mGuardConnectionListener = null;
    private int initResult = -1;
    private MDMAPI mMdmApi = null;

    private FragmentPagerAdapter mFragmentAdapter;

    private MemberProfileFragment mMemberProfileFragment;

    @Inject
    MainViewPagerActivityPresenter presenter;

    NSBTaskManager taskManager = new NSBTaskManager();

    /**
     * Both the result and server errors of the device version report are ignored.
     */
    private NSBAsyncHttpResponseHandler deviceVersionUpdateHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onDataReceiveSuccess(JSONObject rootNode) {
        }

        @Override
        public void onServerErrorDetected(String errorCode) {
            return;
        }
    };

    private static final int REQUEST_CODE_UPDATE = 123;

    private AppUpdateManager appUpdateManager;
    private FakeAppUpdateManager fakeAppUpdateManager;

    /**
     * An empty value means the server has not sent NUR_BATCH_TYPE; only "N" hides groupware.
     */
    private String nurBatchType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_view_pager);
        setSupportActionBar(binding.toolbar.toolbar);
        DaggerMainViewPagerActivityComponent.builder()
                .mainViewPagerActivityModule(new MainViewPagerActivityModule(this, this))
                .build()
                .inject(this);

        mFragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager());

        binding.pager.setAdapter(mFragmentAdapter);
        binding.pager.setClipToPadding(false);
        // The margin is in pixels, not dp.
        binding.pager.setPageMargin(12);
        // One page on each side of the current one stays created, which is the set of pages
        // findViewById and the fragment lookup can reach.
        binding.pager.setOffscreenPageLimit(1);

        // A value of 0 is treated as unset, so preferences are read only at process start or when
        // page 0 was last shown. Otherwise the in-process value wins.
        if(EZMaruApplication.CURRENT_PAGE == 0) {
            EZMaruApplication.CURRENT_PAGE = PreferenceUtil.getPrefInt(mContext, "current_page", 0);
        }
        binding.pager.setCurrentItem(EZMaruApplication.CURRENT_PAGE);

        // The tab strip forwards pager events to this listener, so page changes are handled here
        // and not on the pager.
        binding.tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        getSupportActionBar().setTitle(mFragmentAdapter.getPageTitle(position));
                        setTopMenu();

                        // Order matters: the new tab gets its selected icon first. The old tab is
                        // then reset using currentPageSelected before it is overwritten below.
                        binding.tabs.resetTabMenu(position, ICONS_NEW_SELECTED[position]);
                        binding.tabs.resetTabMenu(currentPageSelected, ICONS_NEW[currentPageSelected]);

                        currentPageSelected = position;

                        // The page is kept both in the static field and in preferences, so both
                        // this process and a later one reopen on it.
                        EZMaruApplication.CURRENT_PAGE = position;
                        PreferenceUtil.setPrefInt(mContext, "current_page", position);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });


        binding.tabs.setShouldExpand(true);
        binding.tabs.setViewPager(binding.pager);
        // onPageSelected does not fire for the initial item, so the title and selected icon are
        // set by hand here.
        getSupportActionBar().setTitle(mFragmentAdapter.getPageTitle(EZMaruApplication.CURRENT_PAGE));
        binding.tabs.resetTabMenu(EZMaruApplication.CURRENT_PAGE, ICONS_NEW_SELECTED[EZMaruApplication.CURRENT_PAGE]);
        currentPageSelected = EZMaruApplication.CURRENT_PAGE;

        // The tab views exist only after setViewPager, so the badges must be created after it.
        // Children 2, 3 and 4 are the chat, dmail and more tabs.
        mBadgeMessage = new BadgeView(mContext, binding.tabs.getTabsContainer().getChildAt(2));
        mBadgeDmail = new BadgeView(mContext, binding.tabs.getTabsContainer().getChildAt(3));
        mBadgeAlarm = new BadgeView(mContext, binding.tabs.getTabsContainer().getChildAt(4));
        mBadgeNote = mBadgeAlarm;

        mBadgeMessage.setText("N");
        mBadgeAlarm.setText("N");
        mBadgeDmail.setText("N");

        try {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            // The prompt appears on every onCreate until the app is exempt from battery
            // optimizations. Declining only shows a toast.
            if (powerManager.isIgnoringBatteryOptimizations(mContext.getPackageName()) == false) {
                AlertDialog.Builder alert = new AlertDialog.Builder(this).setTitle(NSBStringUtil.getStringResource(mContext, R.string.string_permission_required))
                        .setMessage(NSBStringUtil.getStringResource(mContext, R.string.string_permission_agree))
                        .setPositiveButton(NSBStringUtil.getStringResource(mContext, R.string.string_permission_yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                                        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                                        mContext.startActivity(intent);
                                    }
                                }
                        ).setNegativeButton(NSBStringUtil.getStringResource(mContext, R.string.string_permission_no), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Toast.makeText(MainViewPagerActivity.this, NSBStringUtil.getStringResource(mContext, R.string.string_permission_canceled), Toast.LENGTH_SHORT).show();
                                    }
                                }
                        );
                alert.create().show();
            }
            CommonUtil.checkPermission(this, 99);
        } catch (Exception e) {
            NSBLog.Exception(e);
        }

        // 그룹웨어를 사용할 경우 그룹웨어 시작화면으로 이동
        if (EZMaruApplication.GWMAIN_VIEW == true) {
            nurBatchType = PreferenceUtil.getPrefString(mContext, "nurBatchType", "");
            // Only an exact "N" skips the redirect; the empty default still opens the groupware
            // screen.
            if (!"N".equals(nurBatchType)) {
                Intent intent = new Intent(mContext, GwMainActivity.class);
                intent.putExtra("url", "");
                intent.putExtra("linktype", "main");
                startActivity(intent);
            }
        }

        // The flag is set back to true after the check, so a caller that clears it before starting
        // this activity suppresses the redirect only once.
        EZMaruApplication.GWMAIN_VIEW = true;
        // This is created in onCreate, ahead of its first use in checkForAppUpdate, which only
        // runs from the second resume onward.
        appUpdateManager = AppUpdateManagerFactory.create(mContext);
    }

    /**
     * Only UPDATE_AVAILABLE raises the alarm badge and toast; no update flow is started here.
     */
    private void checkForAppUpdate(JSONObject o) {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                showBadgeAlarm().call(true);
                RxToast.toastResId(mContext).call(R.string.string_new_version);
                return;
            }

            return;

        });
    }

    /**
     * The outcome is delivered to onActivityResult under REQUEST_CODE_UPDATE.
     */
    private void startAppUpdate(AppUpdateInfo appUpdateInfo, int updateType) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    updateType,
                    // The current activity making the update request.
                    this,
                    // Include a request code to later monitor this update request.
                    REQUEST_CODE_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_UPDATE) {
            if (resultCode != RESULT_OK) {
                Log.e("AppUpdate", "Update failed. Result code: " + resultCode);
            } else {
                Log.d("AppUpdate", "Update completed successfully");
            }
        }
    }

    /**
     * The snackbar stays until acted on. completeUpdate installs an update that has already been
     * downloaded.
     */
    private void popupSnackbarForCompleteUpdate() {
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(android.R.id.content),
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", view -> appUpdateManager.completeUpdate());
        snackbar.show();
    }

    /**
     * An activity's onTouchEvent gets only touches that no view consumed, so taps on empty space
     * hide the keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onTouchEvent(ev);
    }


    /**
     * On API 34 and above, for apps targeting 34 or higher, receivers registered through a context
     * must state an exported flag or registration throws. Receivers registered through
     * LocalBroadcastManager do not pass through here.
     */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 34 && getApplicationInfo().targetSdkVersion >= 34) {
            // targeting U+ (version 14 and above) thus requiring the exported state flag
            return super.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            return super.registerReceiver(receiver, filter);
        }
    }

    private LocalBroadcastManager bManager;
    private BroadcastReceiver mNotiMessageReceiver;
    private boolean firstFlag = false;

    /**
     * The first onResume, which comes straight after onCreate, returns early. Receiver
     * registration, badge counts, the password and permission checks and the version check only
     * run from the second resume onward.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(firstFlag == false) {
            firstFlag = true;
            return;
        }

        PreferenceUtil.setPrefBoolean(mContext, "isCallActivity", true);
        EZMaruApplication.isCalling = false;

        EZMaruApplication.GWMAIN_VIEW = true;


        // A new receiver is built and registered on every resume; onPause unregisters the one from
        // the previous resume.
        bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter("ACTION_BROADCAST_SOCKET_DATA");

        mNotiMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // get data from intent

                String strData = intent.getStringExtra("ACTION_BROADCAST_SOCKET_DATA");

                try {
                    JSONObject joData = new JSONObject(strData);
                    // The type key is accepted in either lower or upper case; if neither is
                    // present the type stays empty and nothing is shown.
                    String type = "";
                    if (joData.has("type")) {
                        type = joData.getString("type");
                    } else if (joData.has("TYPE")) {
                        type = joData.getString("TYPE");
                    }

                    // Own messages and "@logonhistory" entries do not raise the chat badge. A
                    // missing NUR_UUID throws and is only logged.
                    if ("chat".equals(type)) {
                        if (app.sessionManager.getUserUuid().equals(joData.getString("NUR_UUID")))
                            return;
                        if("@logonhistory".equals(joData.getString("NUR_UUID")))
                            return;

                        runOnUiThread(() -> {
                            mBadgeMessage.show();
                        });

                    } else if ("alarm".equals(type)) {
                        // EZ10 raises the note badge and EZ12 raises the dmail badge. Action "D"
                        // is ignored, action "W" is skipped when the user sent it, and any other
                        // action shows the badge without a sender check.
                        if ("EZ10".equals(joData.getString("categoryCode"))) {
                            if ("D".equals(joData.getString("action"))) {
                                return;
                            } else if ("W".equals(joData.getString("action"))) {
                                // The sender key differs by category: NUR_UUID here, W_UID for
                                // EZ12.
                                JSONObject jo = joData.getJSONObject("detailInfo");
                                if (app.sessionManager.getUserUuid().equals(jo.getString("NUR_UUID")))
                                    return;
                            }
                            runOnUiThread(() -> {
                                mBadgeNote.show();
                            });
                        } else if ("EZ12".equals(joData.getString("categoryCode"))) {
                            if ("D".equals(joData.getString("action"))) {
                                return;
                            } else if ("W".equals(joData.getString("action"))) {
                                JSONObject jo = joData.getJSONObject("detailInfo");
                                if (app.sessionManager.getUserUuid().equals(jo.getString("W_UID")))
                                    return;
                            }

                            runOnUiThread(() -> {
                                mBadgeDmail.show();
                            });
                        }
                    } else if ("rtc".equals(type)) {
                    }

                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            }
        };

        // register the listener with the intent filter
        bManager.registerReceiver(mNotiMessageReceiver, intentFilter);

        EZMaruApplication.IS_LANG = getResources().getConfiguration().locale.getLanguage();

        String useruuid = app.sessionManager.getUserUuid();
        // The presenter reports the counts back through the showBadge* actions below.
        presenter.getMenuBadgeCount(useruuid);

        // 비밀번호 변경 대상 체크
        String useUuid_ = app.sessionManager.getUserUuid();
        String deviceId = DeviceHelper.getDeviceId(mContext);
        String login_pwd = PreferenceUtil.getPrefString(mContext, "save_pwd_enc", "");
        taskManager.GetChangePwdCheck(mContext, useUuid_, login_pwd,
                new NSBAsyncHttpResponseHandler() {
                    @Override
                    public void onDataReceiveSuccess(JSONObject rootNode) {
                        try {
                            // Logout happens only when RESULT is SUCCESS and CHANGE_PWD_FLAG is
                            // exactly "Y".
                            if ("SUCCESS".equals(rootNode.getString("RESULT"))) {
                                if ("Y".equals(rootNode.getString("CHANGE_PWD_FLAG"))) {
                                    // 비밀번호 변경대상이면 로그아웃 처리 한다.
                                    String msg = getApplicationContext().getResources().getString(R.string.string_changepassword_d_f_warning_checkpwd);
                                    logoutApp(msg);
                                }
                            }
                        } catch(Exception e) {
                            NSBLog.Exception(e);
                        }

                    }

                    @Override
                    public void onServerErrorDetected(String errorCode) {
                        return;
                    }
                });


        String uuid_ = app.sessionManager.getUserUuid();
        String id_ = app.sessionManager.getUserId();
        // The whole response is parsed inside one try, so a missing "MOBILE" or "COM" object, or a
        // non-numeric C04/C05, jumps straight to the catch. Every later step is then skipped,
        // including the session check, the use-app dialog and the Chat/Note defaults below.
        taskManager.GetMyPermissionTask(mContext, uuid_, id_, deviceId,
                new NSBAsyncHttpResponseHandler() {
                    @Override
                    public void onDataReceiveSuccess(JSONObject rootNode) {
                        NSBLog.Http(rootNode.toString());
                        try {
                            if (rootNode.getString("RESULT").equals("SUCCESS")) {
                                JSONObject perNode = rootNode.getJSONObject("PERMISSION").getJSONObject("MOBILE");
                                if (perNode.has("M04")) {
                                    PermissionUtil.setCanUploadAttachfile(mContext, perNode.getString("M04"));
                                }

                                if (perNode.has("M08")) {
                                    PermissionUtil.setCanViewAttachfile(mContext, perNode.getString("M08"));
                                }

                                // Each P key writes the same setting as its M counterpart and runs
                                // after it, so when both keys are present the P value is the one
                                // that stays.
                                if (perNode.has("P04")) {
                                    PermissionUtil.setCanUploadAttachfile(mContext, perNode.getString("P04"));
                                }

                                if (perNode.has("P08")) {
                                    PermissionUtil.setCanViewAttachfile(mContext, perNode.getString("P08"));
                                }

                                // 보안인증
                                if (perNode.has("M02")) {
                                    PermissionUtil.setUseDeviceAuth(mContext, perNode.getString("M02"));
                                }

                                if (perNode.has("P02")) {
                                    PermissionUtil.setUseDeviceAuth(mContext, perNode.getString("P02"));
                                }

                                // M08 and P08 are applied a second time here; the result is the
                                // same as before, with P08 last.
                                if (perNode.has("M08")) {
                                    PermissionUtil.setCanViewAttachfile(mContext, perNode.getString("M08"));
                                }

                                if (perNode.has("P08")) {
                                    PermissionUtil.setCanViewAttachfile(mContext, perNode.getString("P08"));
                                }

                                if (perNode.has("M07")) {
                                    PermissionUtil.setCanDownloadAttachfile(mContext, perNode.getString("M07"));
                                }

                                if (perNode.has("P07")) {
                                    PermissionUtil.setCanDownloadAttachfile(mContext, perNode.getString("P07"));
                                }

                                if (perNode.has("P01")) {
                                    PermissionUtil.setUseApp(mContext, perNode.getString("P01"));
                                }

                                if (perNode.has("P13")) {
                                    PermissionUtil.setUseMsg(mContext, perNode.getString("P13"));
                                }

                                if (perNode.has("P14")) {
                                    PermissionUtil.setUseNote(mContext, perNode.getString("P14"));
                                }

                                if (perNode.has("P06")) {
                                    PermissionUtil.setAttachFileSize(mContext, perNode.getString("P06"));
                                }

                                if (perNode.has("P05")) {
                                    PermissionUtil.setAttachFileCnt(mContext, perNode.getString("P05"));
                                }

                                // The COM section holds shared settings; MOBILE above holds the
                                // per-device ones.
                                perNode = rootNode.getJSONObject("PERMISSION").getJSONObject("COM");

                                if (perNode.has("C02")) {
                                    PermissionUtil.setCanChangeUserPicture(mContext, perNode.getString("C02"));
                                }

                                if (perNode.has("C04")) {
                                    // Integer.valueOf throws on a non-numeric string, which aborts
                                    // the rest of this handler.
                                    PermissionUtil.setMaxChatUserCount(mContext, Integer.valueOf(perNode.getString("C04")));
                                }

                                if (perNode.has("C05")) {
                                    PermissionUtil.setMaxNoteUserCount(mContext, Integer.valueOf(perNode.getString("C05")));
                                }

                                if (perNode.has("C27")) {
                                    PermissionUtil.setUseSessionTimeout(mContext, perNode.getString("C27"));
                                    try {
                                        int timeout = PermissionUtil.getUseSessionTimeout(mContext);
                                        if (timeout > 0) {
                                            // With no stored time the default 0 makes the gap the
                                            // whole epoch time, so the first check after the value
                                            // is cleared always counts as expired.
                                            long lastConnectTime = PreferenceUtil.getPrefLong(mContext, "last_conntect_time", 0);
                                            GregorianCalendar cal = new GregorianCalendar();
                                            // The timeout is in minutes and the product is an int,
                                            // which is exact up to 35791 minutes. For example, 30
                                            // minutes gives 1,800,000 ms.
                                            if (cal.getTimeInMillis() - lastConnectTime > (timeout * 60000)) {
                                                RxToast.toastResId(mContext).call(R.string.string_session_expired);
                                                EZMaruApplication.getInstance().logout();
                                                PreferenceUtil.setPrefString(getApplicationContext(), "login_pwd", "");
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                startActivity(intent);
                                                // finish() does not return from this callback; the
                                                // rest of the permission handling still runs after
                                                // the login screen is started.
                                                finish();
                                            }
                                            // This is written even on the expiry path, so the next
                                            // login is measured from now and is not expired
                                            // straight away.
                                            PreferenceUtil.setPrefLong(mContext, "last_conntect_time", cal.getTimeInMillis());
                                        }
                                    } catch (Exception e) {
                                        NSBLog.Exception(e);
                                    }

                                }

                                // This reads the stored value, so it reflects P01 when the server
                                // sent it and the earlier stored value otherwise.
                                if (!PermissionUtil.getUseApp(mContext)) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setPositiveButton(R.string.__picker_done, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            app.logout();
                                            finish();
                                        }
                                    });
                                    builder.setMessage(R.string.string_permission_mobile);
                                    builder.show();
                                }

                                if (rootNode.has("USE_CHAR_FILTER")) {
                                    PermissionUtil.setUseCharFilter(mContext, rootNode.getString("USE_CHAR_FILTER"));
                                }
                                if (rootNode.has("CHAT_ME_USE")) {
                                    PermissionUtil.setChatMeUse(mContext, rootNode.getString("CHAT_ME_USE"));
                                }

                                // DOMAIN is optional, but when present it must contain GW_MOBILE
                                // or the handler aborts.
                                perNode = rootNode.getJSONObject("PERMISSION");
                                if (perNode.has("DOMAIN")) {
                                    PermissionUtil.setGroupWareUrl(mContext, perNode.getJSONObject("DOMAIN").getString("GW_MOBILE"));
                                }

                                // USE_OGP defaults to "Y" when missing and USE_CALENDAR defaults
                                // to "N".
                                if (rootNode.has("USE_OGP")) {
                                    PermissionUtil.setOgpUse(mContext, rootNode.getString("USE_OGP"));
                                } else {
                                    PermissionUtil.setOgpUse(mContext, "Y");
                                }

                                if (rootNode.has("USE_CALENDAR")) {
                                    PreferenceUtil.setPrefString(mContext, "USE_CALENDAR", rootNode.getString("USE_CALENDAR"));
                                } else {
                                    PreferenceUtil.setPrefString(mContext, "USE_CALENDAR", "N");
                                }

                                // This updates the field used by the menu and the value read by
                                // the next onCreate for the groupware redirect. The menu only
                                // picks it up on its next prepare.
                                if(rootNode.has("NUR_BATCH_TYPE")) {
                                    nurBatchType = rootNode.getString("NUR_BATCH_TYPE");
                                    PreferenceUtil.setPrefString(mContext, "nurBatchType", rootNode.getString("NUR_BATCH_TYPE"));
                                }

                            } else if (rootNode.getString("RESULT").equals("NEWCONNECT")) {
                                // NEWCONNECT means the account is signed in on another device, and
                                // the message is formatted with that device's name.
                                String format = getResources().getString(R.string.string_duplicate_login);
                                Object[] arg = {rootNode.getString("DEVICENAME")};
                                String msg = String.format(format, arg);
                                logoutApp(msg);

                            }

                            // These run for any RESULT, including NEWCONNECT, and reset each flag
                            // to "N" when the key is absent.
                            if (rootNode.has("ChatDisableLeave")) {
                                PreferenceUtil.setPrefString(mContext, "ChatDisableLeave", rootNode.getString("ChatDisableLeave"));
                            } else {
                                PreferenceUtil.setPrefString(mContext, "ChatDisableLeave", "N");
                            }

                            if (rootNode.has("ChatDisableRedraw")) {
                                PreferenceUtil.setPrefString(mContext, "ChatDisableRedraw", rootNode.getString("ChatDisableRedraw"));
                            } else {
                                PreferenceUtil.setPrefString(mContext, "ChatDisableRedraw", "N");
                            }

                            if (rootNode.has("ChatDisableSave")) {
                                PreferenceUtil.setPrefString(mContext, "ChatDisableSave", rootNode.getString("ChatDisableSave"));
                            } else {
                                PreferenceUtil.setPrefString(mContext, "ChatDisableSave", "N");
                            }

                            if (rootNode.has("ChatDisablePrint")) {
                                PreferenceUtil.setPrefString(mContext, "ChatDisablePrint", rootNode.getString("ChatDisablePrint"));
                            } else {
                                PreferenceUtil.setPrefString(mContext, "ChatDisablePrint", "N");
                            }

                            if (rootNode.has("ChatDisableCopy")) {
                                PreferenceUtil.setPrefString(mContext, "ChatDisableCopy", rootNode.getString("ChatDisableCopy"));
                            } else {
                                PreferenceUtil.setPrefString(mContext, "ChatDisableCopy", "N");
                            }

                            if (rootNode.has("NoteDisableDelete")) {
                                PreferenceUtil.setPrefString(mContext, "NoteDisableDelete", rootNode.getString("NoteDisableDelete"));
                            } else {
                                PreferenceUtil.setPrefString(mContext, "NoteDisableDelete", "N");
                            }

                            if (rootNode.has("NoteDisableRedraw")) {
                                PreferenceUtil.setPrefString(mContext, "NoteDisableRedraw", rootNode.getString("NoteDisableRedraw"));
                            } else {
                                PreferenceUtil.setPrefString(mContext, "NoteDisableRedraw", "N");
                            }

                            if (rootNode.has("VER_LIMIT_OFFSET")) {
                                JSONObject offset = rootNode.getJSONObject("VER_LIMIT_OFFSET");
                                // Only "1" is stored and any other value is stored as empty. When
                                // VER_LIMIT_OFFSET itself is missing, both preferences are left
                                // unchanged.
                                if("1".equals(offset.getString("CHATDETAIL_LIST"))) {
                                    PreferenceUtil.setPrefString(mContext, "CHATDETAIL_LIST", offset.getString("CHATDETAIL_LIST"));
                                } else {
                                    PreferenceUtil.setPrefString(mContext, "CHATDETAIL_LIST", "");
                                }

                                if("1".equals(offset.getString("CHATDETAIL_SEARCH"))) {
                                    PreferenceUtil.setPrefString(mContext, "CHATDETAIL_SEARCH", offset.getString("CHATDETAIL_SEARCH"));
                                } else {
                                    PreferenceUtil.setPrefString(mContext, "CHATDETAIL_SEARCH", "");
                                }
                            }

                            // Missing VER_* keys are stored as empty strings and not kept from an
                            // earlier response.
                            if(rootNode.has("VER_CHAT_READ_HERE")) {
                                PreferenceUtil.setPrefString(mContext, "VER_CHAT_READ_HERE", rootNode.getString("VER_CHAT_READ_HERE"));
                            } else {
                                PreferenceUtil.setPrefString(mContext, "VER_CHAT_READ_HERE", "");
                            }
                            if(rootNode.has("VER_CHAT_REPLY")) {
                                PreferenceUtil.setPrefString(mContext, "VER_CHAT_REPLY", rootNode.getString("VER_CHAT_REPLY"));
                            } else {
                                PreferenceUtil.setPrefString(mContext, "VER_CHAT_REPLY", "");
                            }

                            if(rootNode.has("USE_EXTENSION_FOR_CHAT_INVITE")) {
                                PreferenceUtil.setPrefString(mContext, "USE_EXTENSION_FOR_CHAT_INVITE", rootNode.getString("USE_EXTENSION_FOR_CHAT_INVITE"));
                            } else {
                                PreferenceUtil.setPrefString(mContext, "USE_EXTENSION_FOR_CHAT_INVITE", "");
                            }

                            // 대화정보 - 대화나가기
                            if(rootNode.has("VER_CHAT_GETOUT")) {
                                PreferenceUtil.setPrefString(mContext, "VER_CHAT_GETOUT", rootNode.getString("VER_CHAT_GETOUT"));
                            } else {
                                PreferenceUtil.setPrefString(mContext, "VER_CHAT_GETOUT", "");
                            }

                            // 쪽지함 - 열람대상자
                            if(rootNode.has("VER_DMAIL_VIEW_USERS")) {
                                PreferenceUtil.setPrefString(mContext, "VER_DMAIL_VIEW_USERS", rootNode.getString("VER_DMAIL_VIEW_USERS"));
                            } else {
                                PreferenceUtil.setPrefString(mContext, "VER_DMAIL_VIEW_USERS", "");
                            }

                            // 그룹웨어 연계 메뉴
                            if(rootNode.has("VER_EDENBIZ_GROUPWARE")) {
                                PreferenceUtil.setPrefString(mContext, "VER_EDENBIZ_GROUPWARE", rootNode.getString("VER_EDENBIZ_GROUPWARE"));
                            } else {
                                PreferenceUtil.setPrefString(mContext, "VER_EDENBIZ_GROUPWARE", "");
                            }

                        } catch (Exception e) {
                            NSBLog.Exception(e);
                        }
                    }

                    @Override
                    public void onServerErrorDetected(String errorCode) {
                        try {
                            String msg = "";
                            boolean logoutError = false;
                            // These four codes force a logout. DEVICE_AUTH_FAIL and any other code
                            // leave the user signed in.
                            if (errorCode.equals("FAIL_DEVICE")) {
                                msg = getApplicationContext().getResources().getString(R.string.string_permission_auth_fail);
                                logoutError = true;
                            } else if (errorCode.equals("PERMISSION_FAIL")) {
                                msg = getApplicationContext().getResources().getString(R.string.string_permission_mobile);
                                logoutError = true;
                            } else if (errorCode.equals("INVALID_IP")) {
                                msg = getApplicationContext().getResources().getString(R.string.string_invalid_ip);
                                logoutError = true;
                            } else if (errorCode.equals("FORCE_LOGOUT")) {
                                msg = getApplicationContext().getResources().getString(R.string.string_force_out);
                                logoutError = true;
                            } else if (errorCode.equals("DEVICE_AUTH_FAIL")) {
                            }

                            if (logoutError) {
                                logoutApp(msg);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

        taskManager.GetAppVersionTask(mContext, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String error) {
                showError().call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject o) {
                try {
                    if (o.has("VERSION")) {
                        // Store-managed builds use the Play in-app update check; others compare
                        // against the server's VERSION string.
                        if (o.has("USESTORE") && o.getBoolean("USESTORE") == true) {
                            checkForAppUpdate(o);
                        } else {
                            getVersionCheck(o);
                        }
                    } else {
                        RxToast.toast(mContext).call(mContext.getString(R.string.version_unable_str));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            String appVersionNo_ = DeviceHelper.getAppVersionNumber(this);
            taskManager.DeviceVersionUpdate(mContext, DeviceHelper.getDeviceId(mContext), appVersionNo_, String.valueOf(Build.VERSION.RELEASE), deviceVersionUpdateHandler);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 저장된 jsessionid가 없으면 쿠키에서 찾아 저장한다.
        try {
            // The stored value is filled from cookies only when it is empty. Only a cookie named
            // exactly "jsessionid" counts, and when several match the last one wins.
            String jsessionid_auth = PreferenceUtil.getPrefString(mContext, "jsessionid_auth", "");
            if("".equals(jsessionid_auth)) {
                PersistentCookieStore persistentCookieStore = new PersistentCookieStore(mContext);
                List<Cookie> cookies_auth = persistentCookieStore.getCookies();
                for (Cookie name : cookies_auth) {
                    // 쿠키 중에서 JSESSIONID 값 찾음
                    if (name.getName().equals("jsessionid")) {
                        String jsessionid_ = name.getValue();
                        PreferenceUtil.setPrefString(mContext, "jsessionid_auth", jsessionid_);

                    }
                }
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is a two-step chain. The VALUEENC2 value from the first call is passed to authGoV1, and
     * success there stores OBJECTID2 and the session cookie.
     */
    private JsonHttpResponseHandler authHandler = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
            super.onSuccess(statusCode, headers, object);
            try {
                NSBLog.Http(object.toString());
                if (object.getString("RESULT").equals("SUCCESS")) {
                    String code = object.getString("VALUEENC2");

                    taskManager.authGoV1(mContext, code, new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);
                            NSBLog.Http(response.toString());
                            try {
                                if (response.getString("RESULT").equals("SUCCESS")) {
                                    PreferenceUtil.setPrefString(mContext, "OBJECTID2", response.getString("OBJECTID2"));

                                    PersistentCookieStore persistentCookieStore = new PersistentCookieStore(mContext);
                                    List<Cookie> cookies = persistentCookieStore.getCookies();
                                    for (Cookie name : cookies) {
                                        // 쿠키 중에서 JSESSIONID 값 찾음
                                        if (name.getName().equals("jsessionid")) {
                                            String jsessionid_ = name.getValue();
                                            PreferenceUtil.setPrefString(mContext, "jsessionid_auth", jsessionid_);

                                        }
                                    }
                                } else {
                                    // A non-SUCCESS result restarts the whole two-step chain after
                                    // 5000 ms with this same handler, with no limit on the number
                                    // of tries.
                                    runOnUiThread(() -> {
                                        // new Handler() binds to the looper of the thread it is
                                        // created on, so it is created inside runOnUiThread to get
                                        // the main looper.
                                        new android.os.Handler().postDelayed(
                                                () -> {
                                                    // 5초 후 다시 시도한다.
                                                    taskManager.getBsonCode4ConnectAuthGoV1(mContext, authHandler);
                                                }, 5000);
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // A failed second step also retries the full chain after 5000 ms.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            NSBLog.Http(errorResponse.toString());
                            runOnUiThread(() -> {
                                new android.os.Handler().postDelayed(
                                        () -> {
                                            // 5초 후 다시 시도한다.
                                            taskManager.getBsonCode4ConnectAuthGoV1(mContext, authHandler);
                                        }, 5000);
                            });
                        }
                    });
                }
            } catch (Exception e) {
                NSBLog.Exception(e);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            // The try keeps a failing log call from escaping the callback.
            try {
                NSBLog.Http(errorResponse.toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    private void finishOnResumeDialogOk(DialogInterface dialog, int which) {
        try {
            finish();
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
    }

    private void finishOnResumeDialogCancel(DialogInterface dialog, int which) {
        try {
            finish();
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
    }

    private boolean newVerFlag = false;

    private void getVersionCheck(JSONObject o) {

        try {
            String appVersionNo = DeviceHelper.getAppVersionNumber(mContext);

            PermissionUtil.setAppVersion(mContext, o.getString("VERSION"));

            newVerFlag = false;
            // This is a plain string comparison, so any difference, including a server version
            // lower than the installed one, prompts for an update. For example, "1.2.3" against
            // "1.2.4".
            if (!appVersionNo.equals(o.getString("VERSION"))) {
                newVerFlag = true;
            }

            if (o.has("EXTENSION")) {
                JSONObject cal = o.getJSONObject("EXTENSION").getJSONObject("Schedule");
                String version_cal = cal.getString("Version");
                PreferenceUtil.setPrefString(mContext, "VERSION_CALENDAR", version_cal);

                cal = o.getJSONObject("EXTENSION").getJSONObject("Board");
                String version_board = cal.getString("Version");
                PreferenceUtil.setPrefString(mContext, "VERSION_BOARD", version_board);

                cal = o.getJSONObject("EXTENSION").getJSONObject("Todo");
                String version_todo = cal.getString("Version");
                PreferenceUtil.setPrefString(mContext, "VERSION_TODO", version_todo);
            } else {
                PreferenceUtil.setPrefString(mContext, "VERSION_CALENDAR", "1.0.0");
                PreferenceUtil.setPrefString(mContext, "VERSION_BOARD", "1.0.0");
                PreferenceUtil.setPrefString(mContext, "VERSION_TODO", "1.0.0");
            }

            if (newVerFlag) {
                String str = "";
                // Without LOCATION the last stored update location is used.
                if (o.has("LOCATION")) {
                    str = o.getString("LOCATION");
                    PermissionUtil.setUpdateLocation(mContext, str);
                } else {
                    str = PermissionUtil.getUpdateLocation(mContext);
                }

                String finalStr = str;

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // The dialog cannot be dismissed by back or an outside tap; OK opens the location
                // and the activity stays open.
                builder.setCancelable(false);
                builder.setMessage(R.string.string_new_version);
                builder.setPositiveButton(R.string.string_ok, (dialog, which) -> {
                    try {
                        Intent loginIntent = new Intent(Intent.ACTION_VIEW);
                        loginIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        loginIntent.setData(Uri.parse(finalStr));
                        startActivity(loginIntent);
                    } catch (Exception e) {
                        NSBLog.Exception(e);
                    }
                });

                builder.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishOnVersionDialogOk(DialogInterface dialog, int which) {
        try {
            finish();
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
    }

    /**
     * 앱에서 로그아웃 시킨다.
     *
     * @param msg 로그아웃 시 보여줄 메시지
     */
    private void logoutApp(String msg) {
        // Local logout runs once the server logout call returns, whether it succeeds or reports
        // an error, and the message is shown in both cases.
        taskManager.LogoutTask(getApplicationContext(), new NSBAsyncHttpResponseHandler() {
            @Override
            public void onDataReceiveSuccess(JSONObject rootNode) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                EZMaruApplication.getInstance().logout();
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                // CLEAR_TASK with NEW_TASK empties the task, so back from the login screen does
                // not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                MainViewPagerActivity.this.finish();
            }

            @Override
            public void onServerErrorDetected(String errorCode) {
                onDataReceiveSuccess(null);
            }
        });
    }

    /**
     * bManager and the receiver are only set once onResume has passed its first-call return. Until
     * then, unregistering throws and the empty catch absorbs it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            bManager.unregisterReceiver(mNotiMessageReceiver);
        } catch(Exception ex) {
        }

    }

    private int currentPageSelected = 0;

    private BadgeView mBadgeMessage;
    private BadgeView mBadgeNote;
    private BadgeView mBadgeDmail;
    private BadgeView mBadgeAlarm;

    /**
     * FragmentPagerAdapter keeps its fragments in the FragmentManager and calls getItem only when
     * no fragment with the page's tag exists. After recreation, existing fragments are reused and
     * newInstance is not called again.
     */
    private class MainFragmentAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

        public MainFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // 뷰페이저가 하는일은 자신이 가진 페이지의 전체 갯수를 알려주고, 각 프래그먼트마다 어떤 내용을 보여줄지에 대한 정보를 넘겨준다.
            switch (position) {
                case 0:
                    return FriendsFragment.newInstance();
                case 1:
                    return OrgFragment.newInstance();
                case 2:
                    return ChatFragment.newInstance("ALL");
                case 3:
                    // The flag is set only when this page's fragment is actually created, not
                    // every time the tab is shown.
                    EZMaruApplication.reloadFlag = true;
                    return DmailFragment.newInstance("ALL");
                case 4:
                    return MoreFragment.newInstance();
                // getCount never exposes positions past 4, so this null is not reached by the
                // pager.
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.string_main_friend);
                case 1:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_main_org);
                case 2:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_main_chat);
                case 3:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_main_dmail);
                case 4:
                    return NSBStringUtil.getStringResource(mContext, R.string.string_main_more);
            }

            return "";
        }

        /**
         * This must equal the number of cases in getItem and getPageTitle and the length of
         * ICONS_NEW and ICONS_NEW_SELECTED, all of which are indexed by position.
         */
        @Override
        public int getCount() {
            return NUM_PAGES;
        }

        @Override
        public int getPageIconResId(int position) {
            return ICONS_NEW[position];
        }
    }

    private static final int[] ICONS = new int[]{
            R.drawable.icon_menu1_normal,
            R.drawable.icon_menu2_normal,
            R.drawable.icon_menu3_normal,
            R.drawable.icon_menu4_normal,
            R.drawable.icon_menu5_normal
    };

    private static final int[] ICONS_NOT_ORG = new int[]{
            R.drawable.icon_menu1_normal,
            R.drawable.icon_menu3_normal,
            R.drawable.icon_menu4_normal,
            R.drawable.icon_menu5_normal
    };

    private static final int[] ICONS_6 = new int[]{
            R.drawable.icon_menu1_normal_old,
            R.drawable.icon_menu2_normal_old,
            R.drawable.icon_menu3_normal_old,
            R.drawable.icon_menu4_normal_old,
            R.drawable.icon_menu6_normal_old,
            R.drawable.icon_menu5_normal_old
    };

    /**
     * Order must match the pages in getItem; the tab strip asks for icons by position.
     */
    private static final int[] ICONS_NEW = new int[]{
            R.drawable.ezmaru_icon_buddy_gray,
            R.drawable.ezmaru_icon_org_gray,
            R.drawable.ezmaru_icon_chat_gray,
            R.drawable.ezmaru_icon_dmail_gray,
            R.drawable.ezmaru_icon_more_gray,
    };

    /**
     * Same order and length as ICONS_NEW; the selected and unselected icons are swapped by
     * position in onPageSelected.
     */
    private static final int[] ICONS_NEW_SELECTED = new int[]{
            R.drawable.ezmaru_icon_buddy_blue,
            R.drawable.ezmaru_icon_org_blue,
            R.drawable.ezmaru_icon_chat_blue,
            R.drawable.ezmaru_icon_dmail_blue,
            R.drawable.ezmaru_icon_more_blue,
    };

    private static final int[] ICONS_GREEN_SELECTED = new int[]{
            R.drawable.ezmaru_icon_buddy_green,
            R.drawable.ezmaru_icon_org_green,
            R.drawable.ezmaru_icon_chat_green,
            R.drawable.ezmaru_icon_dmail_green,
            R.drawable.ezmaru_icon_more_green
    };

    private static final int[] ICONS_BTALK = new int[]{
            R.drawable.btalk_icon_my_gray,
            R.drawable.btalk_icon_buddy_gray,
            R.drawable.btalk_icon_chat_gray,
            R.drawable.btalk_icon_b_gray,
            R.drawable.btalk_icon_buddhism_gray
    };

    private static final int[] ICONS_BTALK_SELECTED = new int[]{
            R.drawable.btalk_icon_my_red,
            R.drawable.btalk_icon_buddy_red,
            R.drawable.btalk_icon_chat_red,
            R.drawable.btalk_icon_b_red,
            R.drawable.btalk_icon_buddhism_red,
    };



    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared first because this runs on every prepare and would otherwise add the
        // items again.
        menu.clear();

        // Only an exact "N" hides the groupware item; the empty initial value shows it.
        if (!"N".equals(nurBatchType)) {
            menu.add("그룹웨어").setOnMenuItemClickListener(this::openGroupware).setIcon(R.drawable.groupware_home).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        menu.add(R.string.string_write).setOnMenuItemClickListener(this::openSelectUser2).setIcon(R.drawable.btn_plus).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        mMenu = menu;
        setTopMenu();

        return super.onPrepareOptionsMenu(menu);
    }

    private boolean toggleFriendSearchArea(MenuItem item) {
        LinearLayout button = null;
        // findViewById on the pager searches every attached page, and an offscreen limit of 1
        // keeps neighbours attached, so the first matching view in view order is toggled.
        if (binding.pager.getCurrentItem() == 1) {
            button = (LinearLayout) binding.pager.findViewById(R.id.search_area_friend);
        } else if (binding.pager.getCurrentItem() == 2) {
            button = (LinearLayout) binding.pager.findViewById(R.id.search_area_chat);
        }

        if (button != null) {
            if (button.getVisibility() == View.GONE) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }
        // Returning false leaves the click unconsumed, so normal menu handling still runs.
        return false;
    }

    private boolean toggleSearchArea(MenuItem item) {
        LinearLayout button = null;
        if (binding.pager.getCurrentItem() == 0) {
            button = (LinearLayout) binding.pager.findViewById(R.id.search_area_friend);
        } else if (binding.pager.getCurrentItem() == 1) {
            button = (LinearLayout) binding.pager.findViewById(R.id.search_area_org);
        } else if (binding.pager.getCurrentItem() == 2) {
            button = (LinearLayout) binding.pager.findViewById(R.id.search_area_chat);
        } else if (binding.pager.getCurrentItem() == 3) {
            button = (LinearLayout) binding.pager.findViewById(R.id.search_area_dmail);
        }

        if (button != null) {
            if (button.getVisibility() == View.GONE) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }
        return false;
    }

    private boolean openGroupware(MenuItem menuItem) {
        Intent intent = new Intent(mContext, GwMainActivity.class);
        intent.putExtra("url", "");
        intent.putExtra("linktype", "main");
        startActivity(intent);
        return false;
    }

    private boolean openGroupware2(MenuItem menuItem) {
        Intent intent = new Intent(mContext, GwMainActivity.class);
        intent.putExtra("url", "");
        intent.putExtra("linktype", "main");
        startActivity(intent);
        return false;
    }

    private boolean openGroupware3(MenuItem menuItem) {
        Intent intent = new Intent(mContext, GwMainActivity.class);
        intent.putExtra("url", "");
        intent.putExtra("linktype", "main");
        startActivity(intent);
        return false;
    }

    private boolean onScheduleMenuItem(MenuItem menuItem) {
        scheduleExcute();
        return false;
    }

    private boolean openAddFriendBuddy(MenuItem menuItem) {
        Intent intent = new Intent(mContext, AddBuddyActivity.class);
        Bundle b = new Bundle();
        b.putString("selectMode", "addfriend");
        intent.putExtras(b);
        startActivity(intent);
        return false;
    }

    private boolean openAddFriendSelectUser(MenuItem menuItem) {
        Intent intent = new Intent(mContext, SelectUserNewActivity.class);
        Bundle b = new Bundle();
        b.putString("selectMode", "addfriend");
        intent.putExtras(b);
        startActivity(intent);
        return false;
    }

    private boolean openSelectUser(MenuItem menuItem) {
        Intent intent = new Intent(mContext, SelectUserNewActivity.class);
        startActivity(intent);
        return false;
    }

    private boolean openSelectUser2(MenuItem menuItem) {
        Intent intent = new Intent(mContext, SelectUserNewActivity.class);
        startActivity(intent);
        return false;
    }


    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    private boolean openSetup(MenuItem menuItem) {
        Intent intent = new Intent(mContext, SetupActivity.class);
        startActivity(intent);
        return false;
    }

    private boolean openSetup2(MenuItem menuItem) {
        Intent intent = new Intent(mContext, SetupActivity.class);
        startActivity(intent);
        return false;
    }

    private void setTopMenu() {
        int c = binding.pager.getCurrentItem();
    }


    /**
     * This runs a chain of two requests: user info gives the department code, then an auth key is
     * fetched. The combined JSON is encrypted and handed to another app as the "authinfo" extra.
     */
    private void scheduleExcute() {
        Context appContext = mContext.getApplicationContext();
        String deviceid = DeviceHelper.getDeviceId(appContext);

        app.taskManager.GetUserInfo(mContext, app.sessionManager.getUserUuid(), new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String error) {
                RxToast.toast(mContext).call(mContext.getString(R.string.group_info_unable_str));
            }

            @Override
            public void onDataReceiveSuccess(JSONObject o) {
                try {
                    JSONArray array = o.getJSONObject("LIST").getJSONArray("DEPART_INFO");
                    // Only the first DEPART_INFO entry is used; an empty array throws and is only
                    // logged.
                    JSONObject departInfo = (JSONObject) array.get(0);
                    final String deptid = departInfo.getString("NCU_CCODE");

                    app.taskManager.GetAuthKey(mContext, deviceid, app.sessionManager.getUserUuid(), new NSBAsyncHttpResponseHandler() {
                        @Override
                        public void onServerErrorDetected(String error) {
                            RxToast.toast(mContext).call("인증키 호출에 실패하였습니다. ");
                        }

                        @Override
                        public void onDataReceiveSuccess(JSONObject o) {
                            if (o.has("AUTHKEY")) {
                                try {
                                    // The key is trimmed before the empty check, so a key made
                                    // only of whitespace is rejected as invalid.
                                    final String authKey = o.getString("AUTHKEY").trim();
                                    final String userId = o.getString("NUR_EXT1").trim();

                                    if (authKey.equals("")) {
                                        RxToast.toast(mContext).call("잘못된 인증키 입니다.");
                                    } else {
                                        JSONObject obj = new JSONObject();
                                        obj.put("deviceid", deviceid);
                                        obj.put("authkey", authKey);
                                        obj.put("userid", userId);
                                        obj.put("uid", app.sessionManager.getUserUuid());
                                        obj.put("loginid", app.sessionManager.getUserId());
                                        obj.put("deptid", deptid);

                                        AES256WithSHA256KeyUtil aes = null;
                                        try {
                                            aes = new AES256WithSHA256KeyUtil("SCHEDULE_ENC_KEY_PLACEHOLDER");
                                            String b64EnData = aes.encrypt(obj.toString()).toString().trim();

                                            PackageManager pkgManager = mContext.getPackageManager();
                                            // getLaunchIntentForPackage returns null when no
                                            // launchable package has that name, so the next line
                                            // throws and control lands in the install dialog
                                            // below.
                                            Intent appIntent = pkgManager.getLaunchIntentForPackage("com.president.schedule");
                                            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            appIntent.putExtra("authinfo", b64EnData);
                                            startActivity(appIntent);

                                        } catch (Exception ex) {
                                            // Any exception from encryption or from launching also
                                            // ends here, so every such failure is shown as the app
                                            // not being installed.
                                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
                                            builder.setCancelable(false);
                                            builder.setMessage("일정관리 앱이 설치되지 않았습니다.\n다운로드 페이지로 이동합니다.");
                                            builder.setPositiveButton(R.string.string_ok, (dialog, which) -> {
                                                try {
                                                    Intent loginIntent = new Intent(Intent.ACTION_VIEW);
                                                    loginIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                                    loginIntent.setData(Uri.parse("https://mdm.example/bm/"));
                                                    startActivity(loginIntent);
                                                } catch (Exception e) {
                                                    NSBLog.Exception(e);
                                                }
                                            });

                                            builder.create().show();
                                            ex.printStackTrace();
                                        }
                                    }
                                } catch (JSONException e) {
                                    RxToast.toast(mContext).call("인증키 호출에 실패하였습니다. ");
                                    e.printStackTrace();
                                }
                            } else {
                                RxToast.toast(mContext).call("인증키 호출에 실패하였습니다. ");
                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public String getTopActivityName(Context context) {
        String strPackageName = "";

        try {
            ActivityManager aManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningTasks(1) yields at most one task. An empty list or any other failure is
            // logged, and an empty string is returned.
            ComponentName componentInfo = aManager.getRunningTasks(1).get(0).topActivity;

            strPackageName = componentInfo.getShortClassName();
        } catch (Exception e) {
            NSBLog.Exception(e);
        }

        return strPackageName;
    }

    @Override
    public Action0 showError() {
        return () -> RxToast.toastError(mContext).call();
    }

    /**
     * The badge views are created in onCreate, so these actions must only be called after it.
     */
    @Override
    public Action1<Boolean> showBadgeAlarm() {
        return isShow -> {
            if (isShow) {
                mBadgeAlarm.show();
            } else {
                mBadgeAlarm.hide();
            }
        };
    }

    @Override
    public Action1<Boolean> showBadgeMessage() {
        return isShow -> {
            if (isShow) {
                mBadgeMessage.show();
            } else {
                mBadgeMessage.hide();
            }
        };
    }

    @Override
    public Action1<Boolean> showBadgeNote() {
        return isShow -> {
            if (isShow) {
                mBadgeNote.show();
            } else {
                mBadgeNote.hide();
            }
        };
    }

    @Override
    public Action1<Boolean> showBadgeDmail() {
        return isShow -> {
            if (isShow) {
                mBadgeDmail.show();
            } else {
                mBadgeDmail.hide();
            }
        };
    }


    /**
     * This returns the stored listener when one is set, otherwise a new one. A result of -100
     * shows a blocking dialog whose only button closes the activity; any other result goes on to
     * the agent check.
     */
    public MDMAPI.MGuardConnectionListener isInstalled() {
        return mGuardConnectionListener == null ?
                new MDMAPI.MGuardConnectionListener() {
                    @Override
                    public void onComplete(int result) {
                        initResult = result;

                        if (initResult == -100) {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
                            builder.setCancelable(false);
                            builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    MainViewPagerActivity.this.finish();
                                }
                            });
                            builder.setMessage("Bguard를 설치하세요.");
                            builder.show();
                        } else {
                            // The callback is stored so later calls to isLogin reuse it.
                            mGuardCallbackListener = isLogin();
                            mMdmApi.RS_MDM_CheckAgent(mGuardCallbackListener);
                        }
                    }
                }
                : mGuardConnectionListener;
    }

    private final String mMdmServerUrl = "mdm.example";
    private MDMAPI.MGuardCallbackListener mGuardCallbackListener = null;

    private int checkagentResult = -1;

    /**
     * This follows the same pattern as isInstalled: the stored callback is reused, and -101 shows
     * a blocking dialog that closes the activity.
     */
    public MDMAPI.MGuardCallbackListener isLogin() {
        return mGuardCallbackListener == null ?
                new MDMAPI.MGuardCallbackListener() {
                    @Override
                    public void onCompleted(int result, String resultMsg) {
                        checkagentResult = result;
                        if (checkagentResult == -101) {// Bguard에 로그인이 되지 않은 경우
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
                            builder.setCancelable(false);
                            builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    MainViewPagerActivity.this.finish();
                                }
                            });
                            builder.setMessage("Bguard가 로그인 되어 있지 않습니다.");
                            builder.show();
                        }
                    }
                }
                : mGuardCallbackListener;
    }

    /**
     * An expanded or anchored panel is collapsed first, so back only leaves the activity once the
     * panel is collapsed or absent.
     */
    @Override
    public void onBackPressed() {
        if (mLayout != null && (mLayout.getPanelState() == PanelState.EXPANDED || mLayout.getPanelState() == PanelState.ANCHORED)) {
            mLayout.setPanelState(PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }


    public void linearOnClick(View view) {
    }


    /**
     * This does nothing when there is no sliding panel.
     */
    public void profileView(boolean open) {
        if (mLayout != null) {
            if (open) {
                mLayout.setPanelState(PanelState.ANCHORED);
            } else {
                mLayout.setPanelState(PanelState.COLLAPSED);
            }
        }
    }

    /**
     * This assumes a MemberProfileFragment is attached in R.id.fragmentLayout.
     */
    public void getProfileUserInfo(UserInfo userInfo) {
        MemberProfileFragment profileFragment = (MemberProfileFragment)getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        profileFragment.getUserInfo(userInfo);
    }

    /**
     * The page at position 0 must already be instantiated; otherwise the lookup returns null and
     * the cast result cannot be used.
     */
    public void userListReload() {
        FriendsFragment friendsFragment = (FriendsFragment) findFragmentByPosition(0);
        friendsFragment.reloadData();
    }

    private Fragment findFragmentByPosition(int position) {
        FragmentPagerAdapter fragmentPagerAdapter = mFragmentAdapter;
        // This is the tag FragmentPagerAdapter gives the fragments it adds, built from the pager
        // id and getItemId, which defaults to the position. It returns null if that page has not
        // been created yet.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + binding.pager.getId() + ":"
                + fragmentPagerAdapter.getItemId(position));
    }
}
