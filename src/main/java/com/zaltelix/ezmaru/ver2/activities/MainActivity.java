/*
 * Runs the main screen: a ViewPager of six list fragments kept in step with action-bar tabs, an
 * options menu whose buttons depend on the selected page and on two server flags, and a back key
 * that must be pressed twice to exit. Selecting a tab moves the pager, and selecting a page sets
 * the title, the menu flags and the tab, so the two stay aligned both ways. On creation it
 * requests the alarm and notice flags, whose handler stores them in static fields and rebuilds the
 * menu, and it forwards a push extra to a detail screen. A password dialog callback sends a
 * drop-out request whose success logs out and returns to login.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.IShowedFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.MainBookmarkListFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.MainChatListFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.MainDmailListFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.MainFileListFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.MainFriendsListFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.MainMemoListFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.MainNoteListFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.PasswordConfirmDialogFragment;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseActivity;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.write.ISelectUserListener;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Acts as listener for user selection and for the password confirm dialog; only the dialog
 * callback does any work.
 */
public class MainActivity extends NSBBaseActivity implements ISelectUserListener, PasswordConfirmDialogFragment.PasswordConfirmDialogListener {

    /**
     * [Fragment Variables]
     */
    private MainFriendsListFragment fragmentMainFriendsList;
    private MainChatListFragment fragmentChatList;
    private MainDmailListFragment fragmentDmailList;
    private MainMemoListFragment fragmentMemoList;
    private MainBookmarkListFragment fragmentBookmarkList;
    private MainFileListFragment fragmentFileList;
    private MainNoteListFragment fragmentNoteList;

    //View Pager Control
    private ViewPager mViewPager;

    /**
     * Supplies the fragment fields below by position and the tab titles, so it also sets how many
     * tabs are built.
     */
    private AppSelectionsPagerAdapter mViewPagerAdapter;

    /**
     * [Back Button Destroy Timer Variables]
     */
    private final int MSG_TIMER_EXPIRED = 1;
    private final int BACKKEY_TIMEOUT = 2;
    /**
     * A 2000 ms span; startTimer and onBackPressed both add 2 to it, so the second back press must
     * come within 2002 ms.
     */
    private final int MILLIS_IN_SEC = 2000;

    /**
     * True from a first back press until either the timer message arrives or a second press comes.
     */
    private boolean mIsBackKeyPressed = false;
    //Back Key Pressed Time
    private long mCurrentTimeInMillis = 0;

    /**
     * [Flag 쓰기 버튼 막기]
     */
    private boolean isWriteButtonHidden = true;

    /**
     * Always the opposite of isWriteButtonHidden after a page change: page 0 shows settings, pages
     * 1 to 5 show write instead.
     */
    private boolean isSettingButtonHidden = false;

    //알림, 소식 보유
    public static boolean isAlarmYn = false;
    /**
     * Static, so values set by the alarm handler outlive this instance and are read on every menu
     * rebuild.
     */
    public static boolean isNoticeYn = false;


    /**
     * Lets onResume skip the menu rebuild on the first resume, when the menu is being built
     * anyway.
     */
    private boolean mIsFirstLoading = true;

    //--------------------//
    // 생명주기 메서드
    //--------------------//
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_viewpager);

        //Main Friends Fragment
        fragmentMainFriendsList = new MainFriendsListFragment();
        // getItem returns these fields as they stand, so they are set before the adapter is
        // attached below.
        fragmentChatList = new MainChatListFragment();
        fragmentMemoList = new MainMemoListFragment();
        fragmentFileList = new MainFileListFragment();
        fragmentBookmarkList = new MainBookmarkListFragment();
        fragmentNoteList = new MainNoteListFragment();
        fragmentDmailList = new MainDmailListFragment();

        //ViewPager 초기화
        mViewPager = findViewById(R.id.pager);
        // Uses the support FragmentManager, which keeps each fragment it adds for a position and
        // reuses it later.
        mViewPagerAdapter = new AppSelectionsPagerAdapter(getSupportFragmentManager());       //ViewPager Adapter 초기화
        mViewPager.setAdapter(mViewPagerAdapter);
        //화면 밖에 유지할 페이지 수
        mViewPager.setOffscreenPageLimit(0);

        //Page Fragment가 변경될때 호출 되는 이벤트
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                ActionBar actionBar = getSupportActionBar();
                actionBar.setTitle(mViewPagerAdapter.getPageTitle(position).toString());
                // Page 0 (friends) hides write and shows settings; every other page swaps them,
                // and invalidateOptionsMenu makes onPrepareOptionsMenu rebuild the menu from the
                // new flags.
                if (position != 0) {

                    isWriteButtonHidden = false;
                    isSettingButtonHidden = true;
                    invalidateOptionsMenu();
                } else {

                    isWriteButtonHidden = true;
                    isSettingButtonHidden = false;
                    invalidateOptionsMenu();
                }
                // Keeps the tab strip in step when the user swipes; the tab listener then asks the
                // pager for the same position it already shows.
                actionBar.setSelectedNavigationItem(position);
                // instantiateItem returns the fragment already added for this position or gets one
                // from getItem; a page implementing IShowedFragment is told it is now on screen.
                Fragment viewPagerPosition = (Fragment) mViewPagerAdapter.instantiateItem(mViewPager, position);
                if (viewPagerPosition instanceof IShowedFragment){
                    ((IShowedFragment) viewPagerPosition).onShowedFragment();
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                //Unused
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                //Unused
            }
        });

        //ActionBar 구성
        final ActionBar actionBar = getSupportActionBar();

        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // A transparent drawable as the logo leaves no logo visible beside the tabs.
        actionBar.setLogo(new ColorDrawable(Color.TRANSPARENT));

        ActionBar.TabListener tabListener = new ActionBar.TabListener() {

            @Override
            public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
                //Unused
            }

            @Override
            public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
                //Unused
            }

            @Override
            public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
                // Tab position equals pager position, since tabs are added in adapter order.
                mViewPager.setCurrentItem(tab.getPosition());
            }
        };

        //ViewPager의 앱 목록 수에 맞춰 탭 생성
        for (int tabIndex = 0; tabIndex < mViewPagerAdapter.getCount(); tabIndex++) {
            // One tab per adapter page, so getCount gives six tabs and getPageTitle their labels.
            actionBar.addTab(actionBar.newTab()
                                      .setText(mViewPagerAdapter.getPageTitle(tabIndex))
                                      .setTabListener(tabListener));
        }


        // onPageSelected later replaces this with the title of the selected page.
        setTitle(R.string.string_main_friend);

        //알림 정보 요청 Task
        app.taskManager.alarmaAndNoticeInfo(mContext, alarmAndNotificationHandler);

        //Push Intent Check  redirection To target Page (Memo or Chat or Note or Dmail)
        Bundle bundle = getIntent().getExtras();
        // Extras come from a push notification: "intent" chooses the detail screen and "code"
        // names the item; any other "intent" value leaves the main screen as it is.
        if (bundle != null)
        {
            String intent = bundle.getString("intent");
            if (intent.equals("memo"))
            {
                app.goDetailMemoActivity(mContext, bundle.getString("code"));
            }
            else if (intent.equals("chat"))
            {
                app.goChatActivityByScode( mContext, bundle.getString("code"));
            }
            else if (intent.equals("note"))
            {
                app.goDetailNoteActivity(mContext, bundle.getString("code"), false);
            }
            else if (intent.equals("dmail"))
            {
                app.goDetailDmailActivity(mContext, bundle.getString("code"), false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //최초 로딩이 아닐 때만 메뉴 갱신
        if (!mIsFirstLoading) {
            // Later resumes rebuild the menu so the alarm and settings icons reflect flags that
            // may have changed while paused.
            invalidateOptionsMenu();
        }
        mIsFirstLoading = false;
        if (mViewPager.getCurrentItem() != 1 && mViewPager.getCurrentItem() != 2) {
            mViewPager.getCurrentItem();
        }
    }

    /**
     * Back KEY Time Handler
     */
    static class BackTimeHandler extends Handler {
        /**
         * The weak reference lets a delayed message run without keeping a finished activity alive;
         * the message is dropped once the reference is cleared.
         */
        private final WeakReference<MainActivity> mActivity;

        BackTimeHandler(MainActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Main Activity에서 Back Key 처리
     */
    private void handleMessage(Message msg) {
        // Ends the exit window, so the next back press counts as a first press again.
        if (msg.what == MSG_TIMER_EXPIRED) {
            mIsBackKeyPressed = false;
        }
    }

    //--------------------//
    // 메서드 Override
    //--------------------//

    /**
     *  OptionMenu 로딩 시 호출되는 메서드
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Needed because this runs on every invalidateOptionsMenu; without clearing, items would
        // pile up on each rebuild. Items are added in order: search, alarm, then write or
        // settings.
        menu.clear();

        MenuItem items = menu.add(R.string.string_search);
        items.setOnMenuItemClickListener(menuItem -> {
            Intent intents = new Intent(MainActivity.this, SearchActivity.class);
            startActivity(intents);
            // Returning false leaves normal menu handling to run after the screen is started.
            return false;
        });
        items.setIcon(R.drawable.ic_action_search);
        items.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem items2 = menu.add(R.string.string_alarm);

        items2.setOnMenuItemClickListener(menuItem -> {
            Intent intents = new Intent(MainActivity.this, AlarmActivity.class);
            startActivity(intents);
            return false;
        });

        // The alarm icon changes to its "new" variant only when the server sent ALARM_FLAG "Y".
        if (isAlarmYn) {
            items2.setIcon(R.drawable.btn_alarm_new);
        } else {
            items2.setIcon(R.drawable.btn_alarm);
        }

        items2.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Present only on pages 1 to 5, opening user selection before writing.
        if (!isWriteButtonHidden) {
            MenuItem items1 = menu.add(R.string.string_write);
            items1.setOnMenuItemClickListener(menuItem -> {
                Intent intents = new Intent(MainActivity.this, SelectUserActivity.class);
                startActivity(intents);
                return false;
            });
            items1.setIcon(R.drawable.btn_plus);
            items1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        // Present only on page 0; its icon shows "new" when NOTICE_FLAG was "Y".
        if (!isSettingButtonHidden) {

            MenuItem items3 = menu.add(NSBStringUtil.getStringResource(mContext, R.string.string_setting));

            items3.setOnMenuItemClickListener(menuItem -> {
                Intent intents = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(intents);
                return false;
            });

            if (isNoticeYn) {
                items3.setIcon(R.drawable.btn_setting_new);
            } else {
                items3.setIcon(R.drawable.btn_setting);
            }
            items3.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * ActionBar 생성
     *
     * @param menu : ActionBar에 표출 될 메뉴
     * @return <code>boolean</code>
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Main Activity에서 Back Key Press시
     */
    @Override
    public void onBackPressed() {
        // A first press at time t records t, shows a toast and starts the timer. A second press
        // finishes the activity if it comes by t+2002: with t=10000, a press at 11500 closes the
        // screen, while a press after the message near 12002 starts over as a first press.
        if (!mIsBackKeyPressed) {
            mIsBackKeyPressed = true;
            mCurrentTimeInMillis = Calendar.getInstance()
                                           .getTimeInMillis();
            RxToast.toastResId(mContext)
                   .call(R.string.string_check_app_terminate);
            startTimer();
        } else {
            mIsBackKeyPressed = false;
            if (Calendar.getInstance().getTimeInMillis() <= mCurrentTimeInMillis + (MILLIS_IN_SEC + 2)) {
                this.finish();
            }
        }
    }

    private void startTimer() {
        //2초 카운터
        BackTimeHandler backTimeHandler = new MainActivity.BackTimeHandler(MainActivity.this);
        // Each first press makes its own handler; its message only clears mIsBackKeyPressed.
        backTimeHandler.sendEmptyMessageDelayed(MSG_TIMER_EXPIRED, MILLIS_IN_SEC + 2);
    }

    @Override
    public void onMemoUploadCompleted() {
        mViewPager.getCurrentItem();
        RxToast.toastResId(mContext)
               .call(R.string.string_main_a_fileupladcomplete);
        // The toast comes before the parent's handling of the same upload event.
        super.onMemoUploadCompleted();
    }

    /**
     * Socket 데이터 receive 콜백 메서드
     *
     * @param tr      : Socket 데이터 구분 값
     * @param jsonobj : Socket 데이터
     */
    @Override
    public void onSocketDataReceived(String tr, JSONObject jsonobj) {
        if (tr.equals("EZ03")) {
            mViewPager.getCurrentItem();
        } else if (tr.equals("EZ04")) {
            mViewPager.getCurrentItem();
        } else if (tr.equals("EZ10")) {
            mViewPager.getCurrentItem();
            //유저 정보 변경
        } else if (tr.equals("TYPE_CHANGE_USER_INFO")) {
            mViewPager.getCurrentItem();
        }
    }

    //--------------------//
    // 이벤트 Listener
    //--------------------//

    protected NSBAsyncHttpResponseHandler alarmAndNotificationHandler = new NSBAsyncHttpResponseHandler() {

        @Override
        public void onDataReceiveSuccess(JSONObject jobj) {
            // Locks on the handler object, so only overlapping calls on this same handler are
            // serialized.
            synchronized (this) {

                try {

                    // getString throws if either key is missing, and then the catch leaves both
                    // flags unchanged; any value other than "Y" counts as false.
                    String alCheck = jobj.getString("ALARM_FLAG");
                    String noCheck = jobj.getString("NOTICE_FLAG");

                    if(alCheck.equals("Y")) {
                        isAlarmYn = true;
                    } else {
                        isAlarmYn = false;
                    }

                    if(noCheck.equals("Y")) {
                        isNoticeYn = true;
                    } else {
                        isNoticeYn = false;
                    }

                } catch (Exception e) {
                    NSBLog.Exception(e);
                } finally {
                    // Runs even after a parse failure, so the menu is rebuilt from whatever flags
                    // are current.
                    invalidateOptionsMenu();
                }

            }
        }

        @Override
        public void onServerErrorDetected(String errorCode) {

        }

    };

    private NSBAsyncHttpResponseHandler signOutHandler = new NSBAsyncHttpResponseHandler() {

        @Override
        public void onServerErrorDetected(String errorCode) {
            // Only AUTH_FAIL shows a message, telling the user the password was rejected; other
            // codes are ignored here.
            if (errorCode.equals("AUTH_FAIL")) {
                RxToast.toastResId(mContext)
                       .call(R.string.string_main_a_authfail);
            }
        }

        @Override
        public void onDataReceiveSuccess(JSONObject jobj) {
            synchronized (this) {

                // Clears the session, opens login and finishes this screen so back does not return
                // to it.
                app.logout();
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }
    };

    /**
     * PasswordConfirmDialogFragment OK Button 클릭시 호출되는 콜백 메서드
     *
     * @param requestType : 다이얼로그 사용용도
     */
    @Override
    public void onPasswordConfirmDialogOkBtnClicked(int requestType, String password) {
        // Only request type 0 is handled: the session user's group code goes into NGP_CODE and the
        // typed password into NUR_PWD, and the drop-out result goes to signOutHandler.
        if (requestType == 0) {
            UserInfo userinfo = new UserInfo(app.sessionManager.getUserObject());
            userinfo.NUR_UUID = userinfo.NUR_UUID;
            userinfo.NGP_CODE = userinfo.NUR_GCODE;
            userinfo.NUR_PWD = password;
            app.taskManager.groupUserDropOutTask(getApplicationContext(), userinfo, signOutHandler);
        }
    }

    //--------------------//
    // 내부 Class
    //--------------------//

    /**
     * ViewPager에 메인 탭별 Fragment를 제공하는 Adapter
     */
    public class AppSelectionsPagerAdapter extends FragmentPagerAdapter {

        public AppSelectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter에서 각 Fragment를 추가하는 메서드
         *
         * @param i : index 값
         * @return : index에 해당하는 Fragment 객체
         */
        @Override
        public Fragment getItem(int i) {

            // Positions 0 to 5 map to friends, chat, dmail, memo, bookmark and file, in the same
            // order as getPageTitle and the tabs.
            if (i == 0) {
                return fragmentMainFriendsList;
            } else if (i == 1) {
                return fragmentChatList;
            } else if (i == 2) {
                return fragmentDmailList;
            } else if (i == 3) {
                return fragmentMemoList;
            } else if (i == 4) {
                return fragmentBookmarkList;
            } else if (i == 5) {
                return fragmentFileList;
            }

            return null;
        }

        @Override
        public int getCount() {
            // Must match the branches of getItem and getPageTitle; a position past 5 would get a
            // null fragment and an empty title.
            return 6;
        }

        /**
         * 각 fragment의 이름 값을 가져오는 메서드
         *
         * @param position : index 값
         * @return <code>CharSequence</code>
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // Stays empty for any position outside 0 to 5.
            String pageTitle = "";

            if (position == 0) {
                pageTitle = NSBStringUtil.getStringResource(mContext, R.string.string_menu_friends);
            } else if (position == 1) {
                pageTitle = NSBStringUtil.getStringResource(mContext, R.string.string_menu_chat);
            } else if (position == 2) {
                pageTitle = NSBStringUtil.getStringResource(mContext, R.string.string_menu_dmail);
            } else if (position == 3) {
                pageTitle = NSBStringUtil.getStringResource(mContext, R.string.string_menu_memo);
            } else if (position == 4) {
                pageTitle = NSBStringUtil.getStringResource(mContext, R.string.string_menu_favorite);
            } else if (position == 5) {
                pageTitle = NSBStringUtil.getStringResource(mContext, R.string.string_menu_file);
            }
            return pageTitle;
        }
    }

    /**
     * Required by ISelectUserListener; selections are not acted on in this screen.
     */
    @Override
    public void onSelectUserListener(LinkedHashMap<String, String> userList) {

    }
}
