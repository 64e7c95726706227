/*
 * Drives the app as user1 to a memo that user2 shared, opens the memo's reply screen from the
 * detail's side menu, and submits content that is only blanks. It checks three things: the refusal
 * toast shows, the reply screen stays on top, and the memo's server detail, read back as user2,
 * lists no replies.
 */
package com.zaltelix.ezmaru.ver2.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.AlarmActivity;
import com.zaltelix.ezmaru.ver2.activities.WriteReplyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rule of writing under a memo: an empty reply is refused and nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class MemoRulesTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void emptyReplyIsRefused() throws Exception {
        ServerPeer user2 = ServerPeer.login("user2", "1234");
        // share returns the memo's code, which the last assertion uses to read the memo back from
        // the server.
        String code = MemoJobTest.share(user2, "회의는 3시입니다", "U0001");
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        app.chooseTab(4);
        app.click("linear_alarm");
        app.expectActivity(AlarmActivity.class, 5000);
        app.expectRow("회의는 3시입니다", 5000);
        app.clickText("회의는 3시입니다");
        app.expectActivity(DetailMemoActivity.class, 5000);
        app.openSideMenu();
        app.click("btn_reply");
        app.expectActivity(WriteReplyActivity.class, 5000);

        // Spaces and a newline only, so a check on length alone would let this through.
        app.type("et_content", "  \n ");
        app.clickText("등록");
        app.expectToast("내용을 입력하세요.", 1000);
        assertTrue(app.top() instanceof WriteReplyActivity);
        // The memo was freshly shared with no replies, so any reply that reached the server would
        // make this count 1.
        assertEquals(0, user2.post("/mobile/memo/detail", "nelCode", code).getJSONObject("LIST").getJSONArray("REPLY").length());
    }
}
