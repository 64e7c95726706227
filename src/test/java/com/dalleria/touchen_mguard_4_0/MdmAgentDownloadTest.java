/*
 * Tests the agent download against a local HTTP server bound to a free loopback port. setUp starts
 * the server with one context that serves the fixed APK bytes. installAgent runs Init with a
 * chosen base URL and expects the not-installed code, because no agent package is installed here.
 * It then calls RS_MDM_InstallAgent and pumps the main looper until the listener answers. The
 * success test checks the cached file and the started install intent. The failure test points the
 * base URL at a path that no server context matches and checks that an already cached file is
 * unchanged.
 */
package com.dalleria.touchen_mguard_4_0;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The agent download of RS_MDM_InstallAgent: with no agent installed, the library fetches
 * SERVER_URL + "/all/files/androidDownloadAgent.do" into the app's cache directory as mGuard.apk
 * and opens the package installer on it. The MDM server's part is played here by a small HTTP
 * server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MdmAgentDownloadTest {
    /**
     * This is passed to Init and checked against the authority of the install intent's data URI,
     * so both places must use the same value.
     */
    private static final String AUTHORITY = "com.zaltelix.ezmaru.ver2.samyoungco.fileprovider";
    private static final byte[] APK = "agent apk bytes".getBytes(StandardCharsets.UTF_8);

    private HttpServer server;
    private String serverUrl;
    private Application app;
    private Boolean completed;
    private Activity lastActivity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so the real port is read back when serverUrl is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/all/files/androidDownloadAgent.do", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
            // The declared length is exactly APK.length, so a correct download reproduces these
            // bytes one for one.
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.start();
        serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // MDMAPI is a singleton, so releasing it after each test keeps one test's binding and
        // state out of the next.
        MDMAPI.getInstance().RS_MDM_Release(app);
    }

    private void installAgent(String url) throws InterruptedException {
        // A one-element array lets the lambda store the code it receives.
        int[] connect = {0};
        MDMAPI.getInstance().RS_MDM_Init(app, url, AUTHORITY, code -> connect[0] = code);
        // This is asserted without idling the looper, so it relies on Init reporting the
        // not-installed code before it returns.
        assertEquals(MDMResultCode.ERR_MDM_NOT_INSTALLED, connect[0]);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Resetting to null lets the wait loop tell "no answer yet" apart from either answer.
        completed = null;
        MDMAPI.getInstance().RS_MDM_InstallAgent(activity, new MDMAPI.FileDownloadProgressListener() {
            @Override
            public void onCompleted() {
                completed = true;
            }

            @Override
            public void onFailed() {
                completed = false;
            }
        });
        // The loop runs at most 200 rounds of idle plus a 25 ms sleep, about 5 s in all. Each
        // round runs whatever has been posted to the main looper, so the listener can fire.
        for (int i = 0; i < 200 && completed == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull("no answer from RS_MDM_InstallAgent", completed);
        // The activity is kept so the test can read the intent it started.
        lastActivity = activity;
    }

    @Test
    public void downloadsTheAgentAndOpensTheInstaller() throws Exception {
        installAgent(serverUrl);
        assertEquals(true, completed);
        File apk = new File(app.getCacheDir(), "mGuard.apk");
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(lastActivity).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(AUTHORITY, install.getData().getAuthority());
    }

    @Test
    public void missingAgentFileFailsAndKeepsTheAgentThatWasThere() throws Exception {
        File apk = new File(app.getCacheDir(), "mGuard.apk");
        // The cache is seeded with the known bytes first. A failed download must leave exactly
        // those bytes behind.
        Files.write(apk.toPath(), APK);
        // Appending "/nothing" puts the download path under a prefix that no server context
        // matches, so the request fails.
        installAgent(serverUrl + "/nothing");
        assertEquals(false, completed);
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
    }
}
