/*
 * Checks that pushes reach the app while it is in the background. Each test logs in as user1, then
 * loginAndLeave runs the started services and leaves the app. A separate ServerPeer login as user2
 * sends a chat, mail or note to U0001. Results are read from the shadow NotificationManager, the
 * PushDialogActivity on top and the launcher badge broadcasts. The last test turns push off in
 * settings first and counts the MQTT pushes in the server log, which proves the server still sent
 * one. runPushService is public static so the background test can reuse it.
 */
package com.zaltelix.ezmaru.ver2.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.DmailDetailActivity;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;
import com.zaltelix.ezmaru.ver2.activities.NoteDetailActivity;
import com.zaltelix.ezmaru.ver2.activities.PushDialogActivity;
import com.zaltelix.ezmaru.ver2.activities.SettingActivity;
import com.zaltelix.ezmaru.ver2.service.MqttService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Push while the app is away (screen off, app in the background): the MQTT service hears the
 * server's push for user1's device, shows the notification and the pop-up, and opening lands on
 * the item. user2 works from a PC beside the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();

    /**
     * Returns every notification posted so far; the tests check the first one.
     */
    private static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    /** Whether the app set the launcher's badge (HomeBadgeUtil) to this count. */
    private static boolean launcherBadgeSetTo(int count) {
        // Scans every broadcast sent during the test, so a badge count set at any earlier point
        // matches, not only the latest one.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> "android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())
                        && sent.getIntExtra("badge_count", -1) == count);
    }

    /**
     * Runs the services the app started and waits until the MQTT service is connected and
     * subscribed (it listens for its ping alarm once it is).
     */
    public static void runPushService(AppDriver app) {
        app.runServices();
        // All three conditions must hold at one poll: the service instance exists, it reports
        // CONNECTED, and some registered receiver's filter has MQTT_PING_ACTION.
        assertTrue("the MQTT service connects", app.waitFor(() -> app.service(MqttService.class) != null
                && app.service(MqttService.class).getConnectionStatus() == MqttService.MQTTConnectionStatus.CONNECTED
                && shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                        .anyMatch(r -> r.getIntentFilter().hasAction(MqttService.MQTT_PING_ACTION)), 10000));
    }

    /** Lets the MQTT service connect, then leaves the app with the screen off. */
    private void loginAndLeave() {
        runPushService(app);
        app.toBackground();
    }

    private static int pushesLogged() throws Exception {
        // A split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of times the marker occurs; for example, a log with two pushes to U0001 splits
        // into three pieces and gives 2. The path is relative to the working directory.
        return Files.readString(Path.of("target/replacement-server.log")).split("\\[mqtt\\] -> /EZMARU/user/U0001/", -1).length - 1;
    }

    @Test
    public void chatMessageWhileAwayPopsUpAndOpensTheRoom() throws Exception {
        app.startAndLogin("user1", "1234");
        loginAndLeave();

        ServerPeer.login("user2", "1234").sendChat("U0001", "점심 같이 드실래요?");

        assertTrue("a notification", app.waitFor(() -> !notifications().isEmpty(), 10000));
        // The notification text joins the sender's name and the message with " : ".
        assertEquals("이두리 : 점심 같이 드실래요?", shadowOf(notifications().get(0)).getContentText().toString());
        // the pop-up closes itself four seconds after it opens
        app.expectActivity(PushDialogActivity.class, 2000);
        // The pop-up's contents view holds only the message, without the sender.
        assertEquals("점심 같이 드실래요?", ((TextView) app.view("contents")).getText().toString());
        app.click("btnOk");
        app.expectActivity(ChatActivity.class, 5000);
        // Waits until the screen text shows the message under your_contents.
        assertTrue(app.waitFor(() -> app.screen().contains("[your_contents] 점심 같이 드실래요?"), 5000));
        // A count of 1 for the single unread message.
        assertTrue("the launcher badge showed the unread message", app.waitFor(() -> launcherBadgeSetTo(1), 5000));
    }

    @Test
    public void dmailWhileAwayNotifiesAndTheNotificationOpensIt() throws Exception {
        app.startAndLogin("user1", "1234");
        loginAndLeave();

        ServerPeer.login("user2", "1234").dmail("U0001", "주간 보고", "이번 주 보고서입니다.", null);

        assertTrue("a notification", app.waitFor(() -> !notifications().isEmpty(), 10000));
        // For mail, both the notification and the pop-up show the subject, not the body.
        assertEquals("이두리 : 주간 보고", shadowOf(notifications().get(0)).getContentText().toString());
        app.expectActivity(PushDialogActivity.class, 5000);
        assertEquals("주간 보고", ((TextView) app.view("contents")).getText().toString());
        // Closing the pop-up with cancel leaves the notification's own content intent to open the
        // mail.
        app.click("btnCancel");

        // Sends the notification's PendingIntent, as a tap on it would.
        notifications().get(0).contentIntent.send();
        app.expectActivity(DmailDetailActivity.class, 5000);
    }

    @Test
    public void noteWhileAwayPopsUpAndOpensTheNote() throws Exception {
        app.startAndLogin("user1", "1234");
        loginAndLeave();

        ServerPeer.login("user2", "1234").note("U0001", "회의실 예약했습니다.");

        // No notification is awaited first, so the pop-up wait gets the full ten seconds the push
        // may take.
        app.expectActivity(PushDialogActivity.class, 10000);
        assertEquals("회의실 예약했습니다.", ((TextView) app.view("contents")).getText().toString());
        app.click("btnOk");
        app.expectActivity(NoteDetailActivity.class, 5000);
    }

    @Test
    public void withPushSwitchedOffInSettingsNothingShows() throws Exception {
        app.startAndLogin("user1", "1234");
        app.chooseTab(4);
        app.click("linear_setting");
        app.expectActivity(SettingActivity.class, 5000);
        app.click("setting_switch"); // the first row: push notifications
        app.back();
        // The switch is turned off before the push service is started by loginAndLeave.
        app.expectActivity(MainViewPagerActivity.class, 5000);
        loginAndLeave();

        ServerPeer.login("user2", "1234").sendChat("U0001", "들리세요?");

        // The log proves the server sent an MQTT message for U0001, so the silence below comes
        // from the app; a missing or unreadable log counts as not yet.
        assertTrue("the server pushed", app.waitFor(() -> {
            try {
                return pushesLogged() > 0;
            } catch (Exception e) {
                return false;
            }
        }, 10000));
        // Two more seconds give a notification or pop-up time to appear if the app were going to
        // show one.
        app.pump(2000);
        assertTrue(notifications().isEmpty());
        assertFalse(app.top() instanceof PushDialogActivity);
    }
}
