/*
 * Runs IntroActivity without the server rule, so the start never gets its version answer. A nested
 * folder holding a file is prepared under external storage beforehand. The test checks that the
 * start deletes the whole temp folder, then shows the error toast and stays on the intro screen.
 */
package com.zaltelix.ezmaru.ver2.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.activities.IntroActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start screen's rules: it clears the temp folder, and without the server's version answer it goes no further. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

    @Test
    public void withoutTheServerTheStartStopsAtAnErrorAfterClearingTheTempFolder() throws Exception {
        File temp = new File(Environment.getExternalStorageDirectory(), "ezmaru/temp/sub");
        // mkdirs returns false if the folder already exists, so this also asserts that the test
        // starts from nothing.
        assertTrue(temp.mkdirs());
        Files.writeString(new File(temp, "left.jpg").toPath(), "x");

        AppDriver app = new AppDriver();
        app.start(IntroActivity.class);
        // Checks the parent, ezmaru/temp, so the folder itself must be gone, not just its emptied
        // subfolder.
        assertFalse("the temp folder is gone", temp.getParentFile().exists());

        app.expectToast("오류가 발생했습니다. 잠시 후 다시 시도하세요.", 20000);
        // Pumping 1000 ms after the error gives any late move to another screen time to show.
        app.pump(1000);
        assertTrue("neither the login nor the main screen opens", app.top() instanceof IntroActivity);
    }
}
