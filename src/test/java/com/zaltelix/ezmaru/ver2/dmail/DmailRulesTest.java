/*
 * Runs the app under Robolectric against the server from ServerRule and checks four dmail rules
 * from two sides. The first side is what the app shows, through AppDriver and the page bridge
 * WebPage. The second is what the server then lists, through fresh ServerPeer logins. Each test
 * calls the page's functions itself, such as callInit and callSetContents, after WebPage.loaded()
 * in the order the page would. Three tests reach the write screen through openWriteTo, and the
 * forward test reaches it from an opened dmail.
 */
package com.zaltelix.ezmaru.ver2.dmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.WriteDmailActivity;
import com.zaltelix.ezmaru.ver2.activities.fragments.OrgFragment;
import com.zaltelix.ezmaru.ver2.web.WebPage;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the dmail jobs rest on: no recipient, the attachment size, reserved sending, a withdrawn dmail. */
@RunWith(RobolectricTestRunner.class)
public class DmailRulesTest {
    /**
     * JUnit applies the rule around every test method of this class.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void forwardWithNoRecipientIsRefused() throws Exception {
        ServerPeer user2 = ServerPeer.login("user2", "1234");
        // user2 sends a dmail to U0001, and the last assertion of this test counts it in user2's
        // own list.
        DmailJobTest.send(user2, "주간 보고", "U0001");
        AppDriver app = DmailJobTest.openDmail("주간 보고");
        // Forwards the opened dmail with an empty first argument, the body HTML and the FW
        // subject, which must bring up the write screen within five seconds.
        WebPage.in(app).call("callReplyForward", "", "<p>주간 보고 본문</p>", "FW: 주간 보고");
        app.expectActivity(WriteDmailActivity.class, 5000);
        WebPage.in(app).loaded();
        // forwarding opens the user picker first; the user closes it without choosing anyone
        WebPage.in(app).call("callInit");
        // The picker's OK button must exist, which shows the picker opened; on failure the
        // assertion message is the screen dump.
        assertTrue(app.screen(), app.view("btnOk") != null);
        app.back();

        app.clickText("보내기");
        // Sends with no recipient chosen, using the same argument shape as the reserved send but
        // with every flag "N".
        WebPage.in(app).call("callSetContents", "FW: 주간 보고", "참고하세요", "<p>참고하세요</p>", "O",
                "N", "N", "N", "N", "N", "N", "N", "", "N");
        app.expectText("선택된 사용자가 없습니다.", 5000);
        // The refusal leaves the user on the write screen instead of closing it.
        assertTrue(app.top() instanceof WriteDmailActivity);
        // Nothing reached user3, and user2 still holds only the original dmail, so the refused
        // forward was not stored.
        assertEquals(0, ServerPeer.login("user3", "1234").list("/mobile/dmail/dmailList", "mode", "R").length());
        assertEquals(1, user2.list("/mobile/dmail/dmailList", "mode", "ALL").length());
    }

    @Test
    public void attachmentOverTheSizeLimitIsRefused() throws Exception {
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        // The write activity is kept because pickFile needs it to deliver the chosen file.
        WriteDmailActivity write = openWriteTo(app, "이두리", "Duri Lee");
        WebPage.in(app).call("callSelectPicture");
        app.chooseItem("파일");
        // Permissions are allowed only on this first pick; the second pick below goes to the file
        // chooser without this step.
        app.allowPermissions();
        // the company allows 20 MB a file (P06)
        DmailJobTest.pickFile(app, write, "video.mp4", 21L * 1024 * 1024);
        app.expectToast("첨부파일 최대 용량은 20MB 입니다.", 2000);
        // The refused file must not reach the page's file count.
        assertFalse(WebPage.in(app).lastLoaded().startsWith("javascript:callSetFileCount"));

        WebPage.in(app).call("callSelectPicture");
        app.chooseItem("파일");
        // Exactly 20 MiB (20,971,520 bytes) is accepted, so the limit includes its bound.
        DmailJobTest.pickFile(app, write, "slides.pdf", 20L * 1024 * 1024);
        // The count is 1, not 2, because the refused video was never added.
        assertEquals("javascript:callSetFileCount(1);", WebPage.in(app).lastLoaded());
    }

    @Test
    public void reservedDmailWaitsInTheSendersReservedBox() throws Exception {
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        openWriteTo(app, "이두리", "Duri Lee");
        // the page's reserve box opens the time dialog, which offers an hour from now
        WebPage.in(app).call("callReservDialog", "Y");
        // Accepts the offered time, after which the page is told that time as twelve digits.
        app.click("btn_ok");
        assertTrue(WebPage.in(app).lastLoaded(), WebPage.in(app).lastLoaded().matches("javascript:setReservInfo\\('\\d{12}'\\);"));
        // Removing every non-digit leaves exactly those twelve digits, since the rest of the call
        // text holds none.
        String time = WebPage.in(app).lastLoaded().replaceAll("\\D", "");

        app.clickText("보내기");
        // This is the same send as in the refusal test, except that the sixth flag after "O" is
        // "Y" here.
        WebPage.in(app).call("callSetContents", "출장 일정", "다음 주 출장 일정입니다", "<p>다음 주 출장 일정입니다</p>", "O",
                "N", "N", "N", "N", "N", "Y", "N", "", "N");
        app.expectToast("메일을 보냈습니다.", 10000);

        ServerPeer user2 = ServerPeer.login("user2", "1234");
        // The recipient has nothing under mode R yet, while the sender has exactly one dmail under
        // mode B.
        assertEquals(0, user2.list("/mobile/dmail/dmailList", "mode", "R").length());
        ServerPeer user1 = ServerPeer.login("user1", "1234");
        JSONArray reserved = user1.list("/mobile/dmail/dmailList", "mode", "B");
        assertEquals(1, reserved.length());
        // The stored RESERV_DATE begins with the chosen digits and may carry more after them.
        assertTrue(reserved.getJSONObject(0).getString("RESERV_DATE").startsWith(time));
        // The app's tab 3 list shows the reserved dmail as well, with the 예약 label.
        app.chooseTab(3);
        app.expectText("출장 일정", 5000);
        app.expectText("예약", 1000);
    }

    @Test
    public void withdrawnDmailCanOnlyBeDeletedByItsRecipient() throws Exception {
        ServerPeer user2 = ServerPeer.login("user2", "1234");
        // The dmail's code is kept for the withdraw call below.
        String code = DmailJobTest.send(user2, "주간 보고", "U0001");
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        app.chooseTab(3);
        // Waits for the list to load before withdrawing, so the change has to arrive in a list
        // already shown.
        app.expectText("받은 메일", 5000);
        // the sender withdraws it: the row turns into a withdrawn one at once
        assertEquals("SUCCESS", user2.post("/mobile/note/noteWithdraw", "nteCode", code).getString("RESULT"));
        // The withdrawn label appears with no action from the user.
        app.expectText("회수", 5000);

        app.clickText("주간 보고");
        // Tapping a withdrawn row asks to delete it instead of opening it, and the next assertion
        // shows the main screen is still on top.
        app.expectText("회수된 항목을 삭제하시겠습니까?", 1000);
        assertTrue(app.top() instanceof com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity);
        app.clickText("확인");
        // Waits up to five seconds for the row to leave the list.
        assertTrue(app.waitFor(() -> !app.showsText("주간 보고"), 5000));
        ServerPeer user1 = ServerPeer.login("user1", "1234");
        assertEquals(1, user1.list("/mobile/dmail/dmailList", "mode", "ALL").length()); // the seeded one
        // The sender's mode S list still holds the dmail, so deleting on the recipient's side
        // leaves the sender's copy.
        assertEquals(1, user2.list("/mobile/dmail/dmailList", "mode", "S").length());
    }

    /** Org tab, search, the user's profile sheet, its mail button: the write screen with its page loaded. */
    private static WriteDmailActivity openWriteTo(AppDriver app, String name, String shown) throws Exception {
        app.chooseTab(1);
        // Tab 1 shows OrgFragment, whose search field is reached through
        // DmailJobTest.fragmentView.
        TextView search = (TextView) DmailJobTest.fragmentView(app, OrgFragment.class, "et_name");
        search.setText(name);
        // Fires the keyboard's search action, as a user pressing search would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result is matched by the shown name, which differs from the name typed into the
        // search.
        app.expectText(shown, 5000);
        app.clickText(shown);
        // The profile sheet's mail button opens the write screen.
        app.click("btnDmail");
        WriteDmailActivity write = app.expectActivity(WriteDmailActivity.class, 5000);
        WebPage.in(app).loaded();
        // callInit is called as the page would call it on load, before any caller uses the page.
        WebPage.in(app).call("callInit");
        return write;
    }
}
