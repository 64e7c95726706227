package com.zaltelix.ezmaru.ver2.login;

import static org.junit.Assert.assertTrue;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.activities.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start's version check: without an answer from the server the start goes no further. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @Test
    public void withoutTheServerTheStartStopsAtAnError() {
        AppDriver app = new AppDriver();
        app.start(IntroActivity.class);
        app.expectToast("오류가 발생했습니다. 잠시 후 다시 시도하세요.", 20000);
        app.pump(1000);
        assertTrue("neither the login nor the main screen opens", app.top() instanceof IntroActivity);
    }
}
