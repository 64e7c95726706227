/*
 * Changes user1's password in two places and checks the result against the server.
 * openPasswordDialog reaches ProfileActivity from the More tab and picks its menu item, and change
 * fills the dialog's three fields. canLogin probes the server with a separate PC login, so the
 * phone's own session is not disturbed. The third test walks from the hub to the security page and
 * on to PwdChangeActivity. It drives that page's bridge directly and reads each answer from the
 * javascript: URL last loaded into the WebView. The static bridge helper is also used by the other
 * settings tests.
 */
package com.zaltelix.ezmaru.ver2.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.LoginActivity;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;
import com.zaltelix.ezmaru.ver2.activities.ProfileActivity;
import com.zaltelix.ezmaru.ver2.activities.PwdChangeActivity;
import com.zaltelix.ezmaru.ver2.activities.SecurityPrivateActivity;
import com.zaltelix.ezmaru.ver2.activities.SetupActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Password change: in the profile's dialog (ProfileActivity's menu item 40) and on the security
 * page's password screen (PwdChangeActivity, whose page talks through the "android" bridge).
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobTest {
    /**
     * Must be public for JUnit to apply it as a rule.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();

    /** Opens the own profile from the More tab and picks "change password" (menu item 40). */
    private void openPasswordDialog() {
        app.chooseTab(4);
        // The profile row does nothing until the tab has loaded my profile: tap again until it opens.
        for (int i = 0; i < 10 && !app.waitForActivity(ProfileActivity.class, 500); i++) {
            app.click("linear_profile");
        }
        // RoboMenuItem(40) simulates choosing the item without inflating a real menu; the pump
        // then lets the dialog appear.
        app.expectActivity(ProfileActivity.class, 5000).onOptionsItemSelected(new RoboMenuItem(40));
        app.pump(200);
    }

    /**
     * The arguments are, in order, the current password, the new one and the retyped new one.
     */
    private void change(String now, String next, String again) {
        app.type("password", now);
        app.type("new_password", next);
        app.type("new_re_password", again);
        app.click("btn_change_password");
    }

    /**
     * Logs in as a fresh PC with device id "pc-check". Any Exception thrown by that login makes
     * the result false.
     */
    private static boolean canLogin(String password) {
        try {
            ServerPeer.loginAsPc("user1", password, "pc-check");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void profileDialogChangeIsKeptAndAskedAtTheNextLogin() {
        app.startAndLogin("user1", "1234");
        openPasswordDialog();
        change("1234", "abcd123!", "abcd123!");
        app.expectToast("비밀번호가 변경되었습니다.", 5000);

        // Going back closes the profile, which returns to the main screen where the logout button
        // is.
        app.back();
        app.expectActivity(MainViewPagerActivity.class, 5000);
        app.click("btn_logout");
        app.clickText("확인");
        app.expectActivity(LoginActivity.class, 5000);
        app.type("et_id", "user1");
        app.type("et_password", "1234");
        app.click("btn_login");
        // The old password must now be refused before the new one is tried on the same form.
        app.expectToast("아이디 또는 비밀번호가 일치하지 않습니다.", 5000);
        app.type("et_password", "abcd123!");
        app.click("btn_login");
        // The longer wait covers the full login flow into the main screen.
        app.expectActivity(MainViewPagerActivity.class, 10000);
    }

    @Test
    public void profileDialogRefusesMismatchedAndWrongCurrentPasswords() {
        app.startAndLogin("user1", "1234");
        openPasswordDialog();
        // The retyped password differs only in its last character.
        change("1234", "abcd123!", "abcd123?");
        app.expectToast("새 비밀번호가 일치하지 않습니다.", 3000);
        // The new passwords match here, so this time only the wrong current password is refused;
        // the expected text comes from a string resource.
        change("9999", "abcd123!", "abcd123!");
        app.expectToast(RuntimeEnvironment.getApplication().getString(R.string.string_changepassword_d_f_warning_checkpwd), 5000);
        // Neither refused attempt may have changed the stored password.
        assertTrue("the password stays", canLogin("1234"));
    }

    @Test
    public void securityPageChangesThePasswordAndRefusesAWrongCurrentOne() throws Exception {
        app.startAndLogin("user1", "1234");
        // nothing in the tree opens the settings hub (MainViewPagerActivity.openSetup is not wired)
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), SetupActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        bridge(app.expectActivity(SetupActivity.class, 5000), SetupActivity.WebAppInterface.class).goToPage("security");
        bridge(app.expectActivity(SecurityPrivateActivity.class, 5000), SecurityPrivateActivity.WebAppInterface.class)
                .goToPage("{\"page\":\"pwd\",\"title\":\"비밀번호 변경\"}");
        PwdChangeActivity page = app.expectActivity(PwdChangeActivity.class, 5000);
        WebView web = page.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:18080/resources/agreement/pwd.html?ver="));
        PwdChangeActivity.WebAppInterface android = bridge(page, PwdChangeActivity.WebAppInterface.class);

        // paramData is itself a JSON string inside the message, so its quotes are escaped twice.
        android.requestData("{\"mode\":\"change-pwd\",\"paramData\":\"{\\\"nowPwd\\\":\\\"9999\\\",\\\"newPwd\\\":\\\"abcd123!\\\"}\"}");
        // A failure comes back as a callbackError(...) call carrying PWD_FAIL. loaded() turns a
        // null URL into "", so startsWith is safe before anything has loaded.
        assertTrue(app.waitFor(() -> loaded(web).startsWith("javascript:callbackError(") && loaded(web).contains("PWD_FAIL"), 5000));
        android.requestData("{\"mode\":\"change-pwd\",\"paramData\":\"{\\\"nowPwd\\\":\\\"1234\\\",\\\"newPwd\\\":\\\"abcd123!\\\"}\"}");
        assertTrue(app.waitFor(() -> loaded(web).startsWith("javascript:callbackData(") && loaded(web).contains("SUCCESS"), 5000));
        // The server now accepts the new password for a separate login.
        assertTrue(canLogin("abcd123!"));
    }

    /**
     * Gives "" instead of null when the WebView has loaded nothing yet.
     */
    private static String loaded(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        return url == null ? "" : url;
    }

    /**
     * Returns the object the activity registered as "android" on its "webview" WebView. Class.cast
     * throws ClassCastException if the object has another type, and passes null through.
     */
    static <T> T bridge(Activity activity, Class<T> type) {
        WebView web = activity.findViewById(R.id.webview);
        return type.cast(shadowOf(web).getJavascriptInterface("android"));
    }
}
