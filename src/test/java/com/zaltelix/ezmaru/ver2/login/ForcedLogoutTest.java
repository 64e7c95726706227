/*
 * Each test logs in through AppDriver, then ends the session from outside the app and expects a
 * logout. The outside causes are a PC peer's logoutfordevice request, another phone's login as
 * user1, a server restart, and a user without mobile permission. Each expects the matching message
 * and a return to LoginActivity. The variants where the network drops stop the server shortly
 * after the trigger, so the app's own logout request fails, yet the same toast and login screen
 * are expected.
 */
package com.zaltelix.ezmaru.ver2.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.IntroActivity;
import com.zaltelix.ezmaru.ver2.activities.LoginActivity;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The logouts the app does by itself: told by the server, another phone's login, a lost session, no app permission. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * One driver per test, since JUnit creates a new instance of the class for each test method.
     */
    private final AppDriver app = new AppDriver();

    @Test
    public void loggedOutFromThePcTheAppReturnsToLogin() throws Exception {
        app.startAndLogin("user1", "1234");
        // A PC peer logged in as user1, which is also the forcing device named in the request.
        ServerPeer pc = new ServerPeer("P", "pc-1", "PC");
        pc.login("user1", "1234", true);
        // This phone's device id, so the request can name it as the device to log out.
        String phone = DeviceHelper.getDeviceId(app.top());
        // The PC names this phone (type A, its id and model) as the target and itself as the
        // forcing device; the server must answer 200.
        assertEquals(200, pc.send("/common/logoutfordevice", "ndiType", "A", "ndiDid", phone, "ndiName", Build.MODEL,
                "ndiForceType", "P", "ndiForceDid", "pc-1", "ndiForceName", "PC").statusCode());

        app.expectToast("관리자에 의해 로그아웃되었습니다.", 10000);
        app.expectActivity(LoginActivity.class, 5000);
    }

    @Test
    public void loggedOutFromThePcAsTheNetworkDropsTheAppStillReturnsToLogin() throws Exception {
        app.startAndLogin("user1", "1234");
        ServerPeer pc = new ServerPeer("P", "pc-1", "PC");
        pc.login("user1", "1234", true);
        String phone = DeviceHelper.getDeviceId(app.top());
        pc.send("/common/logoutfordevice", "ndiType", "A", "ndiDid", phone, "ndiName", Build.MODEL,
                "ndiForceType", "P", "ndiForceDid", "pc-1", "ndiForceName", "PC");
        // Gives the app 300 ms of looper time before the server stops.
        app.pump(300);
        server.stop(); // the app's own logout request then fails

        app.expectToast("관리자에 의해 로그아웃되었습니다.", 10000);
        app.expectActivity(LoginActivity.class, 5000);
    }

    @Test
    public void anotherPhonesLoginLogsThisOneOut() throws Exception {
        app.startAndLogin("user1", "1234");
        ServerPeer other = new ServerPeer("A", "phone-2", "SM-S921N");
        // The second phone's login succeeds, and the toast must name its model, SM-S921N.
        assertEquals("SUCCESS", other.login("user1", "1234", true).getString("RESULT"));

        app.expectToast("다른 기기(SM-S921N)에서 로그인하여 로그아웃됩니다.", 10000);
        app.expectActivity(LoginActivity.class, 5000);
        // Only this phone is logged out; the second phone keeps its session.
        assertTrue("the other phone stays logged in", other.loggedIn());
    }

    @Test
    public void anotherPhonesLoginAsTheNetworkDropsStillLogsThisOneOut() throws Exception {
        app.startAndLogin("user1", "1234");
        new ServerPeer("A", "phone-2", "SM-S921N").login("user1", "1234", true);
        app.pump(300);
        server.stop(); // the app's own logout request then fails

        app.expectToast("다른 기기(SM-S921N)에서 로그인하여 로그아웃됩니다.", 10000);
        app.expectActivity(LoginActivity.class, 5000);
    }

    @Test
    public void anotherPhonesLoginWhileAwayLogsThisOneOutOnReturn() throws Exception {
        app.startAndLogin("user1", "1234");
        // The second login happens while the app is in the background, so the logout can only be
        // noticed on return.
        app.toBackground();
        new ServerPeer("A", "phone-2", "SM-S921N").login("user1", "1234", true);

        app.toForeground();
        app.expectToast("다른 기기(SM-S921N)에서 로그인하여 로그아웃됩니다.", 10000);
        app.expectActivity(LoginActivity.class, 5000);
        // The server's log must show that the userpermission check made on return was answered
        // NEWCONNECT.
        assertTrue("the main screen's check was told NEWCONNECT",
                Files.readString(Path.of("target/replacement-server.log")).contains("/common/userpermission -> NEWCONNECT"));
    }

    @Test
    public void aLostSessionLeadsBackToLogin() throws Throwable {
        app.startAndLogin("user1", "1234");
        // After the restart, opening the More tab must bring the session-expired toast within 15
        // seconds.
        server.restart();
        app.chooseTab(4);

        app.expectToast("세션이 만료되었습니다. 다시 로그인하세요.", 15000);
        app.expectActivity(LoginActivity.class, 5000);
    }

    @Test
    public void withoutAppPermissionTheUserIsLoggedOut() {
        // noapp logs in without mobile permission; the app shows the message and closes once it is
        // confirmed.
        app.startAndLogin("noapp", "1234");
        app.expectText("모바일 사용 권한이 없습니다.", 10000);
        app.clickText("확인");
        app.pump(500);
        // No activity is left on top.
        assertNull("the app closes", app.top());

        // Starting again leads to the login screen rather than the main screen, so the login was
        // not kept.
        app.start(IntroActivity.class);
        app.expectActivity(LoginActivity.class, 15000);
    }
}
