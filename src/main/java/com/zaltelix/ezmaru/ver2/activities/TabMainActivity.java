/*
 * Runs the main screen, where a navigation drawer picks which list fragment fills the content
 * frame and the last drawer entry opens settings. The drawer list comes from DrawerMenuItem and
 * depends on the memo permission flag. Badge counts are fetched on resume and each time the drawer
 * opens; the response sets per-entry badges and isHaveAlarm, which onPrepareOptionsMenu reads to
 * decide whether to show the alarm action. A local broadcast receiver can also set that flag while
 * the screen is resumed. Back presses first return the pager to page 0, and after that a second
 * press within a short window finishes the activity.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.MainAlarmListFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.MainChatListFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.MainFileListFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.MainFriendsListFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.MainMemoListFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.MainNoteListFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.NSBMainViewPagerFragment;
import com.zaltelix.ezmaru.ver2.adapter.MenuDrawerAdapter;
import com.zaltelix.ezmaru.ver2.beans.DrawerMenuItem;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityTabMainBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecoration;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class TabMainActivity extends NSBBasicActivity implements MenuDrawerAdapter.OnItemClickListener{
    private ActivityTabMainBinding binding;
    private MenuDrawerAdapter mMenuDrawerAdapter;
    private CharSequence mTitle;
    private CharSequence mDrawerTitle;
    private ArrayList<DrawerMenuItem> mMenuList;
    private ActionBarDrawerToggle mDrawerToggle;
    private TextView mBadgeIcon;
    private String uuid;
    /**
     * What-code of the delayed message BackTimeHandler delivers when the back-press window ends;
     * handleMessage reacts only to this value.
     */
    private final int MSG_TIMER_EXPIRED = 1;
    private final int BACKKEY_TIMEOUT = 2;
    /**
     * Length of the double-press exit window in milliseconds; both the timer delay and the exit
     * check add 2, giving 2002 ms.
     */
    private final int MILLIS_IN_SEC = 2000;
    /**
     * True between a first back press on page 0 and either a second press or the timer expiring.
     */
    private boolean mIsBackKeyPressed = false;
    /**
     * Wall-clock time of the first back press, compared against on the second press.
     */
    private long mCurrentTimeInMillis = 0;
    /**
     * Fragment last placed in content_frame; onBackPressed reads and resets its pager page.
     */
    private NSBMainViewPagerFragment mCurrentFragment;

    private LocalBroadcastManager bManager;
    /**
     * Set by the badge response and by the socket receiver; onPrepareOptionsMenu shows the alarm
     * action only while it is true.
     */
    private boolean isHaveAlarm = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_tab_main);

        uuid = app.sessionManager.getUserUuid();

        // Get arrays that will be displayed as drawer list
        mTitle = mDrawerTitle = getTitle();

        // The memo flag is read again in selectItem and badgeCountHandler, and their index
        // mappings assume this list was built with the same flag value.
        mMenuList = DrawerMenuItem.GetDrawerMenuList(PermissionUtil.getUseFuncMemo(mContext));

        // Set the drawer menu shadow
        binding.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        binding.leftDrawer.addItemDecoration(
                new DividerItemDecoration(mContext, 1));

        binding.leftDrawer.setHasFixedSize(true);
        binding.leftDrawer.setLayoutManager(new LinearLayoutManager(this));

        // The activity itself is the click listener, so drawer taps arrive in onClick and go on to
        // selectItem.
        mMenuDrawerAdapter = new MenuDrawerAdapter(mMenuList, this);
        binding.leftDrawer.setAdapter(mMenuDrawerAdapter);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // Subclassed so the action bar title switches between the selected section's title and the
        // activity title as the drawer closes and opens.
        mDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, R.string.app_name, R.string.app_name) {

            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle(mTitle);
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle(mDrawerTitle);
                invalidateOptionsMenu();

                // Badge counts are refetched on every open; the answer arrives later in
                // badgeCountHandler, which refreshes the adapter again.
                String uuid = app.sessionManager.getUserUuid();
                app.taskManager.GetMenuBadegeCount(mContext, uuid, badgeCountHandler);
                mMenuDrawerAdapter.notifyDataSetChanged();
            }
        };

        binding.drawerLayout.setDrawerListener(mDrawerToggle);

        if (savedInstanceState == null) {
            // Select default
            selectItem(0);
        } else {
            // After a recreation the framework restores the fragment in content_frame, so it is
            // looked up rather than rebuilt, giving onBackPressed a fragment to act on.
            mCurrentFragment = (NSBMainViewPagerFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered here and unregistered in onPause, so socket broadcasts update the alarm flag
        // only while the screen is in the foreground.
        bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter("ACTION_BROADCAST_SOCKET_DATA");
        bManager.registerReceiver(mNotiMessageReceiver, filter);

        String uuid = app.sessionManager.getUserUuid();
        // Refreshes badges each time the screen comes back to the foreground.
        app.taskManager.GetMenuBadegeCount(mContext, uuid, badgeCountHandler);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Relies on onResume having set bManager; pairing the two calls keeps registrations from
        // stacking up across resumes.
        bManager.unregisterReceiver(mNotiMessageReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View childView, int position) {
        selectItem(position);
    }

    /** 메뉴 선택 */
    private void selectItem(int position) {
        NSBMainViewPagerFragment fragment = null;

        // Positions follow the drawer order. With memo on, the order is friends, chat, note, memo,
        // alarm, file, settings. With memo off, the memo entry is absent and every later entry
        // moves up one, so settings is at 5 instead of 6.
        if (PermissionUtil.getUseFuncMemo(mContext)) {
            if (position == 0) {
                fragment = MainFriendsListFragment.newInstance();
            } else if (position == 1) {
                fragment = MainChatListFragment.newInstance();
            } else if (position == 2) {
                fragment = MainNoteListFragment.newInstance();
            } else if (position == 3) {
                fragment = MainMemoListFragment.newInstance();
            } else if (position == 4) {
                fragment = MainAlarmListFragment.newInstance();
            } else if (position == 5) {
                fragment = MainFileListFragment.newInstance();
            } else if (position == 6) {
                // Settings is a separate activity, so the method returns before the fragment
                // transaction and the title change, and the current fragment and title stay as
                // they were.
                startActivity(new Intent(mContext, SettingActivity.class));
                binding.drawerLayout.closeDrawer(binding.leftDrawer);
                return;
            }
        } else {
            if (position == 0) {
                fragment = MainFriendsListFragment.newInstance();
            } else if (position == 1) {
                fragment = MainChatListFragment.newInstance();
            } else if (position == 2) {
                fragment = MainNoteListFragment.newInstance();
            } else if (position == 3) {
                fragment = MainAlarmListFragment.newInstance();
            } else if (position == 4) {
                fragment = MainFileListFragment.newInstance();
            } else if (position == 5) {
                startActivity(new Intent(mContext, SettingActivity.class));
                binding.drawerLayout.closeDrawer(binding.leftDrawer);
                return;
            }
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace removes whichever list fragment was in content_frame, so only one section is
        // live at a time.
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment).commit();

        // Recorded for onBackPressed, which works on the pager of the visible section.
        mCurrentFragment = fragment;

        // Set item title
        mTitle = mMenuList.get(position).mTitle;
        // mTitle is also the title onDrawerClosed restores, so the section name survives opening
        // and closing the drawer.
        setTitle(mTitle);

        // Close drawer
        binding.drawerLayout.closeDrawer(binding.leftDrawer);

        // Rebuilds the action items through onPrepareOptionsMenu.
        invalidateOptionsMenu();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // This expects selectItem or onCreate to have set mCurrentFragment. A later page goes back to page 0
        // first, and the double-press exit only applies from page 0.
        if (mCurrentFragment.getCurrentPageIndex() > 0) {
            mCurrentFragment.setCurrentPageIndex(0);
        } else {
            if (mIsBackKeyPressed == false) {
                mIsBackKeyPressed = true;
                // Example: a first press at 10000 ms allows an exit until 12002 ms, so a second
                // press at 11500 finishes; once the timer has fired, the next press counts as a
                // new first press.
                mCurrentTimeInMillis = Calendar.getInstance().getTimeInMillis();
                RxToast.toastResId(mContext).call(R.string.string_check_app_terminate);

                // The timer clears mIsBackKeyPressed after the window, so a late second press
                // starts over instead of exiting.
                startTimer();
            } else {
                // The flag is cleared whether or not the time check passes, so a second press that
                // comes too late needs yet another press to try again.
                mIsBackKeyPressed = false;

                if (Calendar.getInstance().getTimeInMillis() <= mCurrentTimeInMillis + MILLIS_IN_SEC + 2) {
                    finish();
                }
            }
        }
    }

    /* 초기화용 타이머 시작*/
    private void startTimer(){
        // A new handler is made for each first press; the no-argument Handler constructor binds to
        // the calling thread's looper, here the main thread.
        BackTimeHandler handler = new BackTimeHandler(this);
        handler.sendEmptyMessageDelayed(MSG_TIMER_EXPIRED, MILLIS_IN_SEC + 2);
    }

    static class BackTimeHandler extends Handler {
        /**
         * Holds the activity weakly so a pending delayed message does not keep a finished activity
         * reachable; if the reference has been cleared, the message is dropped.
         */
        private final WeakReference<TabMainActivity> mActivity;

        BackTimeHandler(TabMainActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TabMainActivity activity = mActivity.get();
            if(activity != null){
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Called from BackTimeHandler on the main thread, and ends the double-press window.
     */
    private void handleMessage(Message msg){
        if(msg.what == MSG_TIMER_EXPIRED){
            mIsBackKeyPressed = false;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt from scratch on each invalidateOptionsMenu call, and clearing it
        // first avoids duplicate items.
        menu.clear();

        if (isHaveAlarm) {
            // A custom action view lets the alarm item carry a badge view; tapping it toggles the
            // drawer, and opening the drawer refetches the counts.
            View view = LayoutInflater.from(mContext).inflate(R.layout.action_bar_alarm, null);

            RelativeLayout v = (RelativeLayout)view.findViewById(R.id.actionbar_alarm);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (binding.drawerLayout.isDrawerOpen(3)) {
                        binding.drawerLayout.closeDrawer(3);
                    } else {
                        binding.drawerLayout.openDrawer(3);
                    }
                }
            });

            // mBadgeIcon is replaced on every rebuild and points at the badge of the alarm item
            // shown most recently.
            mBadgeIcon = (TextView) v.findViewById(R.id.icon_badge);

            MenuItem mi = menu.add(NSBStringUtil.getStringResource(mContext, R.string.string_alarm));
            mi.setActionView(view).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        // The write action is added on every rebuild, whatever the alarm state, and opens
        // SelectUserActivity.
        MenuItem mi = menu.add(NSBStringUtil.getStringResource(mContext, R.string.string_write));
        mi.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent i = new Intent(mContext, SelectUserActivity.class);
                startActivity(i);
                return false;
            }
        });
        mi.setIcon(R.drawable.btn_plus)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onPrepareOptionsMenu(menu);
    }

    private NSBAsyncHttpResponseHandler badgeCountHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onDataReceiveSuccess(JSONObject data) {
            // Locks on the anonymous handler object itself, so deliveries to this handler run one
            // at a time.
            synchronized (this) {
                try {
                    // Each count arrives as a string and all are parsed before anything is
                    // assigned, so a missing key or non-numeric value throws into the catch and
                    // leaves the badges and isHaveAlarm unchanged.
                    int alarmMessageIntCount = Integer.valueOf(data.getString("alarmMessageCount"));
                    int alarmNoteIntCount = Integer.valueOf(data.getString("alarmNoteCount"));
                    int alarmMemoIntCount = Integer.valueOf(data.getString("alarmMemoCount"));
                    int alarmDmailIntCount = Integer.valueOf(data.getString("alarmDmailCount"));
                    int alarmIntCount = Integer.valueOf(data.getString("alarmCount"));

                    int totalNum;

                    // Example: message 2, dmail 1, memo 3 and alarm 0 total 6 with memo on and 3
                    // with memo off.
                    if (PermissionUtil.getUseFuncMemo(mContext)) {
                        totalNum = alarmMessageIntCount + alarmDmailIntCount + alarmMemoIntCount + alarmIntCount;
                    } else {
                        totalNum = alarmMessageIntCount + alarmDmailIntCount + alarmIntCount;
                    }

                    // These indexes assume the drawer order built in onCreate with the same memo
                    // flag; with memo off, the alarm count moves from index 4 to index 3.
                    mMenuList.get(1).mBadeCount = alarmMessageIntCount;

                    mMenuList.get(2).mBadeCount = alarmDmailIntCount;
                    if (PermissionUtil.getUseFuncMemo(mContext)) {
                        mMenuList.get(3).mBadeCount = alarmMemoIntCount;
                        mMenuList.get(4).mBadeCount = alarmIntCount;
                    } else {
                        mMenuList.get(3).mBadeCount = alarmIntCount;
                    }

                    mMenuDrawerAdapter.notifyDataSetChanged();

                    // The flag is recomputed from the server total, so a zero total clears an
                    // alarm set earlier by the broadcast receiver.
                    if (totalNum > 0) {
                        isHaveAlarm = true;
                    } else {
                        isHaveAlarm = false;
                    }

                    invalidateOptionsMenu();
                } catch(Exception e) {
                    NSBLog.Exception(e);
                }
            }
        }
        @Override
        public void onServerErrorDetected(String serverErrorMessage) {
        }
    };

    private BroadcastReceiver mNotiMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The flag stays set until the next badge response recomputes it.
            if (isHaveAlarm) {
                // 이미 있으면 시도하지 않음.
                return;
            }

            String msgJson = intent.getStringExtra("ACTION_BROADCAST_SOCKET_DATA");
            try {
                JSONObject msgData = new JSONObject(msgJson);

                String typeVal = "";
                // An upper-case TYPE key takes precedence over a lower-case type key. With neither
                // key the type is empty, which is not among the excluded values, so it sets the
                // flag.
                if (msgData.has("TYPE")) {
                    typeVal = msgData.getString("TYPE");
                } else if (msgData.has("type")) {
                    typeVal = msgData.getString("type");
                }

                // Any type outside these five, including an unrecognised one, sets the alarm flag
                // and rebuilds the menu; parse failures are logged and leave the flag as it was.
                if ("favorite".equals(typeVal) || "status".equals(typeVal) || "onlinemembers".equals(typeVal) ||  "newconnect".equals(typeVal) || "chatextra".equals(typeVal)) {
                    // 상관없는 메시지 제외
                } else {
                    isHaveAlarm = true;
                    invalidateOptionsMenu();
                }
            } catch(Exception e) {
                NSBLog.Exception(e);
            }
        }
    };
}
