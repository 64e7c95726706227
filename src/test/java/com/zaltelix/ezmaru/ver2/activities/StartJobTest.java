package com.zaltelix.ezmaru.ver2.activities;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: IntroActivity checks the version, the login screen logs a seeded user in, the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void startLogsInToTheMainScreen() {
        AppDriver app = new AppDriver();
        app.start(IntroActivity.class);
        app.expectActivity(LoginActivity.class, 15000);
        app.type("et_id", "user1");
        app.type("et_password", "1234");
        app.click("btn_login");
        // On the first start the main screen opens the groupware screen over itself until the
        // permission check has stored the user's batch type; back shows the main screen.
        app.expectActivity(GwMainActivity.class, 20000);
        app.back();
        app.expectActivity(MainViewPagerActivity.class, 5000);
    }
}
