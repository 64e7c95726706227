/*
 * Drives sign-in through the app's browsable link the way another app would. The test first gets
 * an authinfo from the freshly seeded server without any login. It then builds the VIEW intent,
 * checks that the package manager routes it to OtherAppCallViewActivity, and starts it. A valid
 * authinfo must end on a main screen with user1's session. An unknown one must show the failure
 * toast, leave the call screen and keep the session user empty.
 */
package com.zaltelix.ezmaru.ver2.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.GwMainActivity;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;
import com.zaltelix.ezmaru.ver2.activities.OtherAppCallViewActivity;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sign-in from another app: that app signs the user in on its side, gets an authinfo and opens
 * this app with a VIEW intent whose data carries it (the test plays the other app and the system
 * that resolves the intent).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInFromOtherAppJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();

    private void openFromOtherApp(String authInfo) {
        // The authinfo goes into the query unencoded. NEW_TASK is needed because startActivity is
        // called on the application context, not on an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("ezmaru://signin?authinfo=" + authInfo))
                .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no intent filter matches the link, resolveActivity returns null and the next line
        // fails on target.activityInfo.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(OtherAppCallViewActivity.class.getName(), target.activityInfo.name);
        // Pinning the resolved component starts exactly the screen the system picked.
        RuntimeEnvironment.getApplication().startActivity(intent.setClassName(target.activityInfo.packageName, target.activityInfo.name));
    }

    @Test
    public void authinfoFromTheOtherAppLogsTheUserIn() throws Exception {
        // Plays the other app's side: the sign-in call for seeded user1 returns the authinfo that
        // the link carries.
        String authInfo = ServerPeer.postWithoutLogin("/sso/tway/signin", "id", "user1", "password", "1234").getString("authinfo");

        openFromOtherApp(authInfo);

        assertTrue(app.waitFor(() -> app.top() instanceof MainViewPagerActivity || app.top() instanceof GwMainActivity, 20000));
        // U0001 is user1's id, the same id AlarmJobTest uses to address user1.
        assertEquals("U0001", EZMaruApplication.getInstance().sessionManager.getUserUuid());
    }

    @Test
    public void anUnknownAuthinfoIsRefused() {
        openFromOtherApp("not-a-sign-in");

        app.expectToast("인증에 실패했습니다.(SERVER ERROR2)", 10000);
        // Any of three outcomes passes: no screen left, the call screen finishing, or another
        // screen on top.
        assertTrue(app.waitFor(() -> app.top() == null || app.top().isFinishing() || !(app.top() instanceof OtherAppCallViewActivity), 3000));
        assertEquals("", EZMaruApplication.getInstance().sessionManager.getUserUuid());
    }
}
