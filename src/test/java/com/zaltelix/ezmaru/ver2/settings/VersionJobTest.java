/*
 * Checks three screens. The version screen, reached from the More tab, reports that no update
 * exists, hides its update button and leads to the licence text. The log viewer, started by
 * intent, shows the request log written while logging in, then clears both its view and the log
 * file on disk.
 */
package com.zaltelix.ezmaru.ver2.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.LogActivity;
import com.zaltelix.ezmaru.ver2.activities.OpenSourceLicenseActivity;
import com.zaltelix.ezmaru.ver2.activities.VersionInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Version info with the update check, the open-source licences, and the log viewer. */
@RunWith(RobolectricTestRunner.class)
public class VersionJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();

    @Test
    public void versionInfoFindsNoUpdateAndShowsTheLicences() {
        app.startAndLogin("user1", "1234");
        app.chooseTab(4);
        app.click("linear_version");
        app.expectActivity(VersionInfoActivity.class, 5000);
        // The update check runs after the screen opens, so its result dialog is awaited.
        app.expectText("최신 버전입니다.", 5000);
        assertEquals("현재 버전 2.0", ((TextView) app.view("appVersion")).getText().toString());
        // Closing the dialog leaves the update button hidden, since the app is already on the
        // newest version.
        app.clickText("확인");
        assertEquals(View.GONE, app.view("btnUpdate").getVisibility());

        app.click("btnOpenSource");
        app.expectActivity(OpenSourceLicenseActivity.class, 5000);
        assertTrue(((TextView) app.view("license")).getText().toString().contains("Apache License 2.0"));
    }

    @Test
    public void logViewerShowsTheLogAndDeletesIt() {
        app.startAndLogin("user1", "1234");
        // nothing in the tree opens the log viewer
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), LogActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        app.expectActivity(LogActivity.class, 5000);
        // The login done by startAndLogin has already written its "/loginProcess" request to the
        // log.
        assertTrue(((TextView) app.view("tv_log")).getText().toString().contains("/loginProcess"));

        app.click("btn_delete");
        app.clickText("확인");
        // Deleting clears both the text on screen and the "ezmaru.log" file in external storage.
        assertEquals("", ((TextView) app.view("tv_log")).getText().toString());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "ezmaru.log").exists());
    }
}
