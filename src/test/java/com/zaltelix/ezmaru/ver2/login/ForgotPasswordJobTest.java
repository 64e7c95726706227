/*
 * Drives the forgot-password dialog through AppDriver and checks two sides of each attempt: what
 * the app shows (a toast, and whether the dialog stays open) and what the server did, read from
 * its log file. openDialog must run first in each test. It starts the intro screen, waits up to 15
 * s for the login screen and opens the dialog.
 */
package com.zaltelix.ezmaru.ver2.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.IntroActivity;
import com.zaltelix.ezmaru.ver2.activities.LoginActivity;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "Forgot password" on the login screen: the server mails the user about his password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordJobTest {
    /**
     * JUnit needs a rule field to be public, and it applies the rule around each test method on a
     * fresh instance of this class.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();

    /**
     * The assertNotNull on the send button is the check that the dialog really opened, so every
     * later step can rely on it.
     */
    private void openDialog() {
        app.start(IntroActivity.class);
        app.expectActivity(LoginActivity.class, 15000);
        app.click("btn_forgotpassword");
        assertNotNull(app.view("btn_change_password"));
    }

    /**
     * Reads the whole log on each call, relative to the working directory, so a check sees
     * everything logged so far. If the file is missing, readString throws and the test fails.
     */
    private static String serverLog() throws Exception {
        return Files.readString(Path.of("target/replacement-server.log"));
    }

    @Test
    public void forgotPasswordMailsTheUser() throws Exception {
        openDialog();
        app.type("et_id", "user1");
        app.click("btn_change_password");
        // The wait here is 10000 ms because the answer comes back from the server. Refusals the
        // app makes on its own are waited for only 2000 ms.
        app.expectToast("비밀번호 찾기 메일을 발송했습니다.", 10000);
        assertNull("the dialog closes", app.view("btn_change_password"));
        // The log line names the recipient, so this proves the mail went to user1's address and
        // not merely that some request arrived.
        assertTrue(serverLog().contains("[mail] to user1@example.com"));
    }

    @Test
    public void emptyOrUnknownIdIsRefusedAndTheDialogStays() throws Exception {
        openDialog();
        // Clicking with the id field left empty. The refusal must come without any request, which
        // the log check just below confirms.
        app.click("btn_change_password");
        app.expectToast("아이디를 입력하세요.", 2000);
        assertFalse("nothing is sent", serverLog().contains("/sendfindpwdmail"));

        // The same dialog is reused. An id the server does not know gets the failure toast, and
        // the send button is still there afterwards.
        app.type("et_id", "nobody");
        app.click("btn_change_password");
        app.expectToast("비밀번호 찾기에 실패했습니다.", 10000);
        assertNotNull("the dialog stays for another try", app.view("btn_change_password"));
    }
}
