/*
 * Checks the login screen's refusals in two groups. The first group is checks the app makes by
 * itself, proven local because the server log never shows /loginProcess. The second is answers
 * from the server, after which LoginActivity stays on top and no JSESSIONID cookie is stored. The
 * save-login tests tick ckb_login_save, log in to GwMainActivity, and then either log out to see
 * the fields refilled or read the stored password preference. toLogin must come first in each
 * test. tryLogin overwrites both fields on every call, so earlier input never carries over.
 */
package com.zaltelix.ezmaru.ver2.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.loopj.android.http.PersistentCookieStore;
import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.GwMainActivity;
import com.zaltelix.ezmaru.ver2.activities.IntroActivity;
import com.zaltelix.ezmaru.ver2.activities.LoginActivity;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import android.widget.CheckBox;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login screen's rules: what it refuses before and after asking the server, and "save login". */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();

    private void toLogin() {
        app.start(IntroActivity.class);
        app.expectActivity(LoginActivity.class, 15000);
    }

    private void tryLogin(String id, String password) {
        app.type("et_id", id);
        app.type("et_password", password);
        app.click("btn_login");
    }

    @Test
    public void emptyAndOverlongFieldsAreRefusedWithTheirMessages() throws Exception {
        toLogin();
        // Fifty characters is the limit. For example, "a" repeated 50 times is accepted further
        // down, while 50 plus one character (51) is refused, for the id and the password alike.
        String fifty = "a".repeat(50);

        // An id of three spaces is expected to be refused as empty rather than sent.
        tryLogin("   ", "1234");
        app.expectToast("아이디를 입력하세요.", 2000);
        tryLogin("user1", "");
        app.expectToast("비밀번호를 입력하세요.", 2000);
        tryLogin(fifty + "a", "1234");
        app.expectToast("아이디는 50자 이내로 입력하세요.", 2000);
        tryLogin("user1", fifty + "1");
        app.expectToast("비밀번호는 50자 이내로 입력하세요.", 2000);

        // The log is read once, after all four refusals, so a request from any one of them fails
        // this check.
        assertFalse("nothing refused here reaches the server",
                Files.readString(Path.of("target/replacement-server.log")).contains("/loginProcess"));

        // Fifty characters are allowed: that login goes to the server, which does not know the id.
        tryLogin(fifty, fifty);
        // At exactly 50 characters both fields pass the app's checks, and the answer is the
        // server's mismatch message. This shows the limit is inclusive.
        app.expectToast("아이디 또는 비밀번호가 일치하지 않습니다.", 10000);
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void refusalsOfTheServerShowTheirMessageAndLogNobodyIn() {
        toLogin();

        tryLogin("user1", "4321");
        app.expectToast("아이디 또는 비밀번호가 일치하지 않습니다.", 10000);
        tryLogin("ipuser", "1234");
        app.expectToast("허용되지 않은 IP에서 접속했습니다.", 10000);

        // Pumping 500 ms gives any screen change after a refusal time to happen before top() is
        // checked.
        app.pump(500);
        assertTrue(app.top() instanceof LoginActivity);
        assertFalse("a refused login leaves no session for the next start",
                new PersistentCookieStore(app.top()).getCookies().stream()
                        .anyMatch(c -> c.getName().equals("JSESSIONID")));

        // The server lets an account past its end date in; the app itself refuses it.
        tryLogin("expired", "1234");
        // This refusal comes after the server has accepted the login. The later check makes sure
        // the app still does not leave the login screen.
        app.expectToast("사용 기간이 만료된 계정입니다.", 10000);
        app.pump(500);
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void savedLoginIsFilledInAfterLoggingOut() {
        toLogin();
        ((CheckBox) app.view("ckb_login_save")).setChecked(true);
        tryLogin("user1", "1234");
        app.expectActivity(GwMainActivity.class, 20000); // which the main screen opens over itself on the first start
        // Back leaves GwMainActivity, so that logOut finds MainViewPagerActivity on top.
        app.back();
        logOut();
        // After logging out with save on, the login screen is refilled with exactly what was
        // typed.
        assertEquals("user1", ((TextView) app.view("et_id")).getText().toString());
        assertEquals("1234", ((TextView) app.view("et_password")).getText().toString());

        // Without "save login" the next login screen comes empty.
        ((CheckBox) app.view("ckb_login_save")).setChecked(false);
        // The fields still hold the saved values, so this logs in again as user1 without typing,
        // now with save turned off.
        app.click("btn_login");
        logOut();
        assertEquals("", ((TextView) app.view("et_id")).getText().toString());
        assertEquals("", ((TextView) app.view("et_password")).getText().toString());
    }

    @Test
    public void savedPasswordIsNotStoredInPlainText() {
        toLogin();
        ((CheckBox) app.view("ckb_login_save")).setChecked(true);
        tryLogin("user1", "1234");
        app.expectActivity(GwMainActivity.class, 20000);
        // The empty default means an absent login_pwd fails the assertion just as a plain "1234"
        // would.
        String stored = PreferenceUtil.getPrefString(app.top(), "login_pwd", "");
        assertFalse("the saved password is kept, not in plain text: " + stored, stored.isEmpty() || stored.equals("1234"));
    }

    /** From the main screen, the More tab's logout (as LogoutJobTest walks it). */
    private void logOut() {
        // Waits for the main pager, picks tab index 4, presses logout, confirms with 확인, and waits
        // for the login screen. Tests call it only after a login has reached the main screen.
        app.expectActivity(MainViewPagerActivity.class, 20000);
        app.chooseTab(4);
        app.click("btn_logout");
        app.clickText("확인");
        app.expectActivity(LoginActivity.class, 10000);
    }
}
