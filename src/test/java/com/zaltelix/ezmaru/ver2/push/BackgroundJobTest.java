/*
 * Checks the alarm-driven pings and the connectivity receiver that keep the app's connections up.
 * The ping test waits for the push service through PushJobTest.runPushService, then fires each
 * ping alarm. fire finds the scheduled alarm by the action of its intent, sends its PendingIntent
 * and waits until a later alarm with the same action is set. The network test clears the record of
 * started services and fakes an active mobile connection before sending a connectivity broadcast.
 * It then expects the first service started afterwards to be MqttService.
 */
package com.zaltelix.ezmaru.ver2.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.service.MqttService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The parts that keep the connections: the network change receiver and the two ping senders. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();
    private final Application context = RuntimeEnvironment.getApplication();

    /** The alarm the app set for a broadcast with this action, or null. */
    private ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Matches only on the saved intent's action and returns the first alarm found, so null
            // means no alarm for that action is scheduled.
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    /** The alarm goes off: its broadcast is sent, and the receiver sets the next one. */
    private void fire(String action) throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = alarm(action);
        assertNotNull("an alarm for " + action, alarm);
        // Sending the PendingIntent delivers the broadcast just as the alarm going off would.
        alarm.operation.send();
        // Comparing trigger times makes sure the alarm found before firing does not count; each
        // alarm(action) call scans the scheduled alarms again.
        assertTrue(action + " is set again", app.waitFor(() -> alarm(action) != null
                && alarm(action).triggerAtTime > alarm.triggerAtTime, 5000));
    }

    @Test
    public void pingSendersKeepTheSocketAndThePushConnectionAlive() throws Exception {
        app.startAndLogin("user1", "1234");
        PushJobTest.runPushService(app);

        fire("socketping"); // SocketPingSender sends ping4ka over the open WebSocket, then sets the next
        fire(MqttService.MQTT_PING_ACTION);
        // After both pings the push connection must still report CONNECTED.
        assertEquals(MqttService.MQTTConnectionStatus.CONNECTED, app.service(MqttService.class).getConnectionStatus());
    }

    @Test
    public void movingToMobileDataStartsThePushService() {
        app.startAndLogin("user1", "1234");
        // Clearing first means the service peeked below can only have been started by the
        // broadcast.
        shadowOf(context).clearStartedServices();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any query of the active network made during the broadcast now reports a connected
        // TYPE_MOBILE network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.pump(200);

        // peekNextStartedService leaves the intent in place, so runPushService below can still run
        // the service.
        Intent started = shadowOf(context).peekNextStartedService();
        assertNotNull("the receiver starts the push service", started);
        assertEquals(MqttService.class.getName(), started.getComponent().getClassName());
        // Running the started service also proves that it actually connects and subscribes.
        PushJobTest.runPushService(app);
    }
}
