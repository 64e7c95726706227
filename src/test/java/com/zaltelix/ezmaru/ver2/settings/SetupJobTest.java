/*
 * Covers the settings hub and the security and privacy page by calling their "android" bridge
 * objects directly, because the WebViews run no script. openHub launches the hub by intent and
 * returns its bridge. One test checks the version answer, opens and closes two sub-pages, and logs
 * out. The other withdraws the account through the "user-out" message, logs out, and checks that
 * the server then refuses a login with the account-expired toast.
 */
package com.zaltelix.ezmaru.ver2.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.LoginActivity;
import com.zaltelix.ezmaru.ver2.activities.SecurityPrivateActivity;
import com.zaltelix.ezmaru.ver2.activities.ServiceCenterActivity;
import com.zaltelix.ezmaru.ver2.activities.SetupActivity;
import com.zaltelix.ezmaru.ver2.activities.SetupBuddyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings hub (SetupActivity, a bundled page talking through the "android" bridge) and the
 * security and privacy page. Nothing in the tree opens the hub (MainViewPagerActivity.openSetup
 * is not wired), so the tests open it by its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();

    /**
     * Requires a logged-in app; it returns the bridge of the hub it opened.
     */
    private SetupActivity.WebAppInterface openHub() {
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), SetupActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return PasswordJobTest.bridge(app.expectActivity(SetupActivity.class, 5000), SetupActivity.WebAppInterface.class);
    }

    @Test
    public void hubShowsTheVersionOpensItsPagesAndLogsOut() {
        app.startAndLogin("user1", "1234");
        SetupActivity.WebAppInterface hub = openHub();
        // Right after openHub the hub is the top activity, so this is its WebView.
        WebView web = app.top().findViewById(R.id.webview);
        hub.requestData("{\"mode\":\"version\"}");
        // The version data sits inside an escaped JSON string in the javascript: call, so its
        // quotes appear as \", which the matched text spells out.
        assertTrue(app.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("new_version\\\":\\\"N")
                && String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("ver 2.0"), 5000));

        // Each sub-page is closed with back, so the hub is on top again before the next goToPage.
        hub.goToPage("service");
        app.expectActivity(ServiceCenterActivity.class, 5000);
        app.back();
        hub.goToPage("buddy");
        app.expectActivity(SetupBuddyActivity.class, 5000);
        app.back();

        // Logout is only called once the hub is confirmed to be back on top.
        app.expectActivity(SetupActivity.class, 5000);
        hub.logoutApp();
        app.expectActivity(LoginActivity.class, 5000);
        app.expectToast("로그아웃 되었습니다.", 3000);
    }

    @Test
    public void leavingTheServiceEndsTheAccount() {
        app.startAndLogin("user1", "1234");
        openHub().goToPage("security");
        SecurityPrivateActivity page = app.expectActivity(SecurityPrivateActivity.class, 5000);
        WebView web = page.findViewById(R.id.webview);
        SecurityPrivateActivity.WebAppInterface android = PasswordJobTest.bridge(page, SecurityPrivateActivity.WebAppInterface.class);

        android.requestData("{\"mode\":\"user-out\"}");
        // The answer must match the full callbackData call exactly, including its quoting.
        assertTrue(app.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl())
                .equals("javascript:callbackData('{\"mode\":\"user-out\",\"RESULT\":\"SUCCESS\"}');"), 5000));
        android.logoutApp(); // what the page does once the user saw "탈퇴 처리되었습니다."
        app.expectActivity(LoginActivity.class, 5000);

        app.type("et_id", "user1");
        app.type("et_password", "1234");
        // Logging in again with the old credentials is refused with the account-expired toast.
        app.click("btn_login");
        app.expectToast("사용 기간이 만료된 계정입니다.", 5000);
        // The refused login must leave the app on the login screen.
        assertTrue(app.top() instanceof LoginActivity);
    }
}
