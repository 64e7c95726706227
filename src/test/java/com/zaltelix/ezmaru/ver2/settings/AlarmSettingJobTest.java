/*
 * Runs the notification settings and the do-not-disturb screen under Robolectric against a test
 * server that ServerRule provides, with AppDriver doing the taps, waits and looper pumping. The
 * settings are set first by calling the page's "android" bridge object directly. Then
 * chatWhileAway sends the app to the background and has a second user send a chat, so the
 * resulting push is handled under the settings just chosen. One test expects the push dialog but
 * no notification inside the chosen window. The other turns the pop-up off and expects exactly one
 * notification and no dialog.
 */
package com.zaltelix.ezmaru.ver2.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;
import com.zaltelix.ezmaru.ver2.activities.PushDialogActivity;
import com.zaltelix.ezmaru.ver2.activities.SettingAlarmActivity;
import com.zaltelix.ezmaru.ver2.activities.SetupActivity;
import com.zaltelix.ezmaru.ver2.activities.SetupAlimActivity;
import com.zaltelix.ezmaru.ver2.push.PushJobTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * The notification settings page of the settings hub (SetupAlimActivity, whose page talks through
 * the "android" bridge) and its do-not-disturb time screen, obeyed by the next push.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    /** The settings hub (nothing in the tree opens it: MainViewPagerActivity.openSetup is not wired), then its "alim" page. */
    private SetupAlimActivity.WebAppInterface openNotificationSettings() {
        // The start comes from the application context rather than an activity, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), SetupActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The WebView runs no script, so the hub's bridge method is called directly to open the
        // "alim" page.
        PasswordJobTest.bridge(app.expectActivity(SetupActivity.class, 5000), SetupActivity.WebAppInterface.class).goToPage("alim");
        return PasswordJobTest.bridge(app.expectActivity(SetupAlimActivity.class, 5000), SetupAlimActivity.WebAppInterface.class);
    }

    /**
     * Taps the row with this id name, sets the TimePicker that opens, and confirms with "btn_ok";
     * the hour is 0 to 23.
     */
    private void pickTime(String row, int hour, int minute) {
        app.click(row);
        TimePicker picker = (TimePicker) app.view("timepicker");
        picker.setHour(hour);
        picker.setMinute(minute);
        app.click("btn_ok");
    }

    /**
     * Back on the main screen (an NSBBasicActivity, which closes the real-time socket when the app
     * goes away), leaves the app with the screen off and lets user2 send a chat message to user1.
     */
    private void chatWhileAway() throws Exception {
        // Callers may be several screens deep in settings, so the loop backs out until the main
        // screen is on top.
        while (!(app.top() instanceof MainViewPagerActivity)) {
            app.back();
        }
        // The push service is started while the app is still in front, before it goes to the
        // background.
        PushJobTest.runPushService(app);
        app.toBackground();
        // The message comes from a separate server session logged in as user2, not from the app
        // under test.
        ServerPeer.login("user2", "1234").sendChat("U0001", "회의 10분 전입니다.");
    }

    /**
     * Counts every notification posted through the shadowed NotificationManager.
     */
    private static int notificationCount() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications().size();
    }

    @Test
    public void doNotDisturbTimeIsKeptAndSilencesTheNotification() throws Exception {
        app.startAndLogin("user1", "1234");
        SetupAlimActivity.WebAppInterface page = openNotificationSettings();
        // Turns the do-not-disturb switch on with the same message the page would send, because
        // the later check expects "settime":true.
        page.requestData("{\"mode\":\"settime\",\"paramData\":{\"checked\":true}}");
        page.goToPage("settime");
        app.expectActivity(SettingAlarmActivity.class, 5000);
        Calendar now = Calendar.getInstance();
        // The window runs from the hour before now to half past the next hour, so it always
        // contains now. At 14:xx it is 13:00 to 15:30. At 00:xx it is (0+23)%24 = 23 to 1, which
        // wraps past midnight.
        int start = (now.get(Calendar.HOUR_OF_DAY) + 23) % 24;
        int end = (now.get(Calendar.HOUR_OF_DAY) + 1) % 24;
        pickTime("startTime", start, 0);
        pickTime("endTime", end, 30);
        // %02d pads single-digit hours, for example "09:00", to match the text the app builds.
        String range = String.format("%02d:00부터 ~ %02d:30까지 알림을 받지 않음.", start, end);
        assertEquals(String.format("%02d:00", start), ((TextView) app.view("startTimeValue")).getText().toString());

        app.back();
        // Going back reloads the alim page's data. The pump lets that reload run before the last
        // loaded URL is read.
        WebView web = app.expectActivity(SetupAlimActivity.class, 5000).findViewById(R.id.webview);
        app.pump(200);
        // String.valueOf turns a URL that has not loaded yet into "null", so the wait keeps
        // polling instead of throwing.
        assertTrue("the page shows the kept time", app.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl())
                .contains("\"settime\":true,\"reject_time_str\":\"" + range + "\""), 3000));

        chatWhileAway();
        // The pop-up dialog still opens inside the window; only the notification is held back.
        app.expectActivity(PushDialogActivity.class, 10000);
        assertEquals("no notification inside the do-not-disturb time", 0, notificationCount());
    }

    @Test
    public void popUpSwitchedOffLeavesOnlyTheNotification() throws Exception {
        app.startAndLogin("user1", "1234");
        // Switches the pop-up display off; the do-not-disturb time stays at its default.
        openNotificationSettings().requestData("{\"mode\":\"display\",\"paramData\":{\"checked\":false}}");

        chatWhileAway();
        assertTrue(app.waitFor(() -> notificationCount() == 1, 10000));
        // Gives a late dialog a second to appear, so its absence is not checked too early.
        app.pump(1000);
        assertTrue(!(app.top() instanceof PushDialogActivity));
    }
}
