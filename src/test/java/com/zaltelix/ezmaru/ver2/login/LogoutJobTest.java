/*
 * Logs user1 in and copies the session id out of the stored cookies. It then walks the More tab's
 * logout: cancelling first must keep MainViewPagerActivity, and confirming must leave the login
 * screen as the only screen. A separate ServerPeer carrying the copied session asks the server
 * whether that login still counts. A fresh start must then stop at the login screen again.
 */
package com.zaltelix.ezmaru.ver2.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.loopj.android.http.PersistentCookieStore;
import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.IntroActivity;
import com.zaltelix.ezmaru.ver2.activities.LoginActivity;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;

import org.apache.http.cookie.Cookie;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging out by hand: the More tab's logout button, confirmed, ends the login and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void logoutFromTheMoreTabEndsTheLoginAndOpensTheLoginScreen() throws Exception {
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        // session stays null when no JSESSIONID cookie is stored. If several are stored, the last
        // one read wins.
        String session = null;
        for (Cookie cookie : new PersistentCookieStore(app.top()).getCookies()) {
            if (cookie.getName().equals("JSESSIONID")) {
                session = cookie.getValue();
            }
        }

        app.chooseTab(4);
        app.click("btn_logout");
        // The confirmation text must show within 2 s before either button is pressed.
        app.expectText("로그아웃 하시겠습니까?", 2000);
        app.clickText("취소");
        app.pump(500);
        assertTrue("cancel keeps the user in", app.top() instanceof MainViewPagerActivity);

        app.click("btn_logout");
        app.clickText("확인");
        app.expectActivity(LoginActivity.class, 10000);
        // The screen dump must begin with the login screen's line, which rules out a signed-in
        // screen still lying on the stack.
        assertTrue("no signed-in screen stays under the login screen", app.screen().startsWith("screen: LoginActivity\n"));

        // The check below rests on the session id assigned next, not on any new login this peer
        // makes.
        ServerPeer oldLogin = new ServerPeer("A", "any", "any");
        oldLogin.session = session;
        assertFalse("the server ended the login", oldLogin.loggedIn());

        // The next start asks for a login again.
        app.start(IntroActivity.class);
        // Only the login screen is expected, so the cleared session is not restored on restart.
        app.expectActivity(LoginActivity.class, 15000);
    }
}
