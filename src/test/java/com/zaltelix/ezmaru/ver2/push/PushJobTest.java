package com.zaltelix.ezmaru.ver2.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.PushDialogActivity;
import com.zaltelix.ezmaru.ver2.service.MqttService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push while the app is away: the MQTT service hears the server, notifies and pops up. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();

    private List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    @Test
    public void chatMessageWhileAwayNotifiesAndOpensTheRoom() throws Exception {
        app.startAndLogin("user1", "1234");
        app.runServices();
        assertTrue(app.waitFor(() -> app.service(MqttService.class) != null
                && app.service(MqttService.class).getConnectionStatus() == MqttService.MQTTConnectionStatus.CONNECTED, 10000));
        app.toBackground();
        ServerClient user2 = ServerClient.login("user2", "1234", "pc-user2");
        user2.chat("U0001", "점심 같이 드실래요?");
        assertTrue(app.waitFor(() -> !notifications().isEmpty(), 10000));
        System.out.println("NOTIF " + shadowOf(notifications().get(0)).getContentText());
        app.expectActivity(PushDialogActivity.class, 5000);
        System.out.println(app.screen());
        app.click("btnOk");
        app.expectActivity(ChatActivity.class, 5000);
        System.out.println(app.screen());
    }
}
