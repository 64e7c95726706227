/*
 * Opens the user picker, presses its note button with nobody chosen, and presses send twice on the
 * write screen. With blank content the content toast shows, which means content is checked before
 * the receiver. With real content the receiver toast shows. The screen stays open, and user1's
 * list with mode ALL is read through a direct login to show that nothing was written.
 */
package com.zaltelix.ezmaru.ver2.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.SelectUserActivity;
import com.zaltelix.ezmaru.ver2.activities.WriteNoteActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of writing a note: no empty note, no note without a receiver. */
@RunWith(RobolectricTestRunner.class)
public class NoteRulesTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void noteWithoutContentOrReceiverIsRefused() throws Exception {
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        app.start(SelectUserActivity.class);
        app.expectText("Duri Lee", 5000);
        // the note button with nobody chosen
        app.click("btnNote");
        app.expectActivity(WriteNoteActivity.class, 5000);

        // Three spaces, to show that blanks do not count as content.
        app.type("et_content", "   ");
        app.clickText("보내기");
        app.expectToast("내용을 입력하세요.", 1000);
        app.type("et_content", "회의실 예약했습니다");
        app.clickText("보내기");
        // The content is valid now, so the missing receiver is what refuses.
        app.expectToast("받는 사람을 선택하세요.", 1000);
        assertTrue(app.top() instanceof WriteNoteActivity);

        ServerPeer user1 = ServerPeer.login("user1", "1234");
        // An empty list means neither press reached the server.
        assertEquals(0, user1.list("/mobile/note/noteList", "mode", "ALL").length());
    }
}
