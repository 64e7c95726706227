/*
 * Robolectric tests that drive the chat room's menu jobs through AppDriver as user1, while a
 * ServerPeer logged in as user2 checks from the server side what arrived. Each test starts the app
 * against the ServerRule server and either opens the one-to-one room through openRoomWithDuri or
 * has user2 make a room and post into it first. Only then does it act through the menu drawer.
 * Results are read both from the screen and from user2's received frames or server lists. The duri
 * field stays null until openRoomWithDuri or the test body assigns it, so every test sets it
 * before using it.
 */
package com.zaltelix.ezmaru.ver2.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.ChatChangeBackgroundActivity;
import com.zaltelix.ezmaru.ver2.activities.ChatTitleChangeActivity;
import com.zaltelix.ezmaru.ver2.activities.InviteUserNewActivity;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;
import com.zaltelix.ezmaru.ver2.activities.MsgDetailActivity;
import com.zaltelix.ezmaru.ver2.chat.ChatFileViewActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The jobs of the chat room's menu (the drawer the action bar's menu button opens) and long text,
 * as user1 does them while user2 (이두리) takes part from the server side.
 */
@RunWith(RobolectricTestRunner.class)
// A phone's height: under the main screen's tabs and filter buttons the chat list needs room.
@Config(qualifiers = "ko-rKR-h800dp")
public class ChatRoomMenuJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();
    /**
     * Assigned per test; JUnit makes a new instance of the class for each test method, so no peer
     * carries over between tests.
     */
    private ServerPeer duri;

    /** Logs in as user1, opens the room with Duri from her profile sheet and says hello; returns the frame Duri got. */
    private JSONObject openRoomWithDuri() throws Exception {
        app.startAndLogin("user1", "1234");
        // The peer connects before user1 sends anything, so the wait below can find the hello
        // frame on it.
        duri = ServerPeer.login("user2", "1234").connect();
        app.clickText("나중에"); // the main screen's battery question
        ChatActivity room = app.openChatWith("이두리");
        ((TextView) room.findViewById(R.id.inputArea).findViewById(R.id.contents)).setText("안녕하세요");
        app.click("btn_send");
        // Polls for up to 10 s for a frame of type "M" with the hello text. The frame is then
        // fetched again to return it, because the lambda cannot hand it out.
        assertTrue(app.waitFor(() -> duri.chat("M", "안녕하세요") != null, 10000));
        return duri.chat("M", "안녕하세요");
    }

    /** The title the room's action bar shows. */
    private String title() {
        // Casts the top screen, so this throws unless a ChatActivity is on top. String.valueOf
        // turns a null title into "null", so the waits that compare it keep polling instead of
        // failing.
        return String.valueOf(((ChatActivity) app.top()).getSupportActionBar().getTitle());
    }

    @Test
    public void inviteMakesAGroupRoomWithTheInvitee() throws Exception {
        openRoomWithDuri();
        app.clickText("메뉴");
        app.click("btn_invite");
        app.expectActivity(InviteUserNewActivity.class, 5000);
        app.type("et_name", "세나");
        ((TextView) app.view("et_name")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.expectText("박세나", 5000);
        app.clickText("박세나");
        app.clickText("완료");

        ChatActivity group = app.expectActivity(ChatActivity.class, 5000);
        // A frame of type "I" tells the existing member of the invitation.
        assertTrue("Duri is told of the invitation", app.waitFor(() -> duri.chat("I", null) != null, 10000));
        JSONObject invite = duri.chat("I", null);
        assertTrue(invite.getString("INVITE_RUIDS").contains("U0003"));
        JSONArray members = duri.post("/mobile/message/chatUserList", "scode", invite.getString("NMC_SCODE")).getJSONArray("LIST");
        // Three members: user1, user2 and the invited U0003.
        assertEquals(3, members.length());
        assertEquals("G", invite.getString("NMS_TYPE"));
        // The title is passed as the failure message so a wrong title shows in the report.
        assertTrue(title(), app.waitFor(() -> "그룹채팅 3".equals(title()), 5000)); // the room of three
    }

    @Test
    public void titleChangeRenamesTheGroupRoom() throws Exception {
        app.startAndLogin("user1", "1234");
        duri = ServerPeer.login("user2", "1234").connect();
        // user2 makes a group room with user1 and user3; the returned scode is the room the
        // message goes to.
        String scode = duri.groupRoom("U0001,U0003");
        duri.sendText(scode, "G", "U0002,U0001,U0003", "프로젝트 시작합니다");
        app.clickText("나중에");
        app.openChatFromList("프로젝트 시작합니다");
        app.expectText("프로젝트 시작합니다", 5000);

        app.clickText("메뉴");
        app.click("btn_change_name");
        app.expectActivity(ChatTitleChangeActivity.class, 5000);
        app.type("et_content", "프로젝트 A");
        app.clickText("확인");
        app.expectActivity(ChatActivity.class, 5000);
        assertTrue(app.waitFor(() -> "프로젝트 A".equals(title()), 5000));

        app.back();
        app.expectActivity(MainViewPagerActivity.class, 5000);
        // the chat lists share one reload window, which another list took on return: pull this one
        app.pump(1000);
        app.pullToRefresh();
        app.expectText("프로젝트 A", 5000);
    }

    @Test
    public void aBackgroundChosenFromTheBasicOnesIsKeptForTheRoom() throws Exception {
        JSONObject hello = openRoomWithDuri();
        app.clickText("메뉴");
        app.click("btn_background");
        app.expectActivity(ChatChangeBackgroundActivity.class, 5000);
        // firstGrid is checked for null before its count is read. It is called twice because the
        // grid may not exist yet on the first poll.
        assertTrue("the two basic backgrounds show", app.waitFor(() -> firstGrid() != null && firstGrid().getCount() == 2, 5000));
        GridView grid = firstGrid();
        // A row view for position 0 is made from the adapter so the click carries the first basic
        // background.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getItemIdAtPosition(0));
        app.pump(500);
        app.back();
        app.expectActivity(ChatActivity.class, 5000);

        // A second session as user1 reads the room's saved background from the server;
        // try-with-resources closes it.
        try (ServerPeer pc = ServerPeer.login("user1", "1234").connect()) {
            JSONObject info = pc.post("/mobile/message/getChatInfo", "scode", hello.getString("NMC_SCODE")).getJSONObject("LIST");
            assertEquals("basic-blue.png", info.getJSONObject("USER_CHAT_BG").getString("NMB_CODE"));
        }
    }

    /** The first page's grid of the background screen (its layout gives the grid no id). */
    private GridView firstGrid() {
        // Returns the root view of the first fragment whose view is a shown GridView. It returns
        // null if none is found yet, which keeps the wait above polling.
        for (Fragment page : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (page.getView() instanceof GridView && page.getView().isShown()) {
                return (GridView) page.getView();
            }
        }
        return null;
    }

    @Test
    public void theRoomsFilesShowWhatWasSent() throws Exception {
        JSONObject hello = openRoomWithDuri();
        // The file goes to the same room, using the scode and RUIDS taken from the hello frame
        // user2 received.
        duri.sendFile(hello.getString("NMC_SCODE"), "C", hello.getString("RUIDS"), "회의록.txt",
                "3시 회의".getBytes(StandardCharsets.UTF_8));
        app.expectText("회의록.txt", 5000);
        app.clickText("메뉴");
        app.click("btn_all_image");
        app.expectActivity(ChatFileViewActivity.class, 5000);
        app.expectText("회의록.txt", 5000);
    }

    @Test
    public void leavingTheRoomTellsTheOthersAndDropsIt() throws Exception {
        JSONObject hello = openRoomWithDuri();
        app.clickText("메뉴");
        app.click("btn_close");
        app.clickText("확인");
        app.expectActivity(MainViewPagerActivity.class, 5000);
        assertTrue("Duri is told", app.waitFor(() -> duri.chat("E", null) != null, 5000));
        // A frame of type "E" carries the leave notice; plain() yields its text for the prefix
        // check.
        assertTrue(ServerPeer.plain(duri.chat("E", null)).startsWith("김하나님이 나갔습니다."));
        JSONArray members = duri.post("/mobile/message/chatUserList", "scode", hello.getString("NMC_SCODE")).getJSONArray("LIST");
        // Only user2 remains in the room after user1 leaves.
        assertEquals(1, members.length());
    }

    @Test
    public void longTextOpensInFull() throws Exception {
        app.startAndLogin("user1", "1234");
        duri = ServerPeer.login("user2", "1234").connect();
        String scode = duri.room("U0001");
        // 500 characters plus a tail, so the list's cut form and the full text differ.
        String longText = "가".repeat(500) + " 끝까지 읽어 주세요";
        duri.sendText(scode, "C", "U0002,U0001", longText);
        app.clickText("나중에");
        app.openChatFromList(longText);
        // Only the prefix is expected in the room, since the list cuts the text before the tail.
        app.expectText("가".repeat(500), 5000); // the room's list cuts long text
        app.clickText("전체 보기");
        app.expectActivity(MsgDetailActivity.class, 5000);
        app.expectText(longText, 5000);
    }
}
