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
        new AppDriver().startAndLogin("user1", "1234");
    }
}
