/*
 * Robolectric tests for the chat room's refusals, each checked both on screen and against what
 * user2's ServerPeer receives or reads from the server. The covered cases are a blank message that
 * is not sent, a blank room title and an empty invitation that are refused with a toast while the
 * screen stays open, and a member put out of a group room. That last case is driven by a
 * hand-built frame that user2 sends, and the test expects the notice toast and a return to the
 * main screen.
 */
package com.zaltelix.ezmaru.ver2.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.ChatTitleChangeActivity;
import com.zaltelix.ezmaru.ver2.activities.InviteUserNewActivity;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the chat room's jobs rest on: what is not sent, what is refused, who is put out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class ChatRulesTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();
    private ServerPeer duri;

    /** user1 opens the room with 이두리 from her profile sheet. */
    private ChatActivity openRoomWithDuri() throws Exception {
        app.startAndLogin("user1", "1234");
        duri = ServerPeer.login("user2", "1234").connect();
        app.clickText("나중에");
        ChatActivity room = app.openChatWith("이두리");
        return room;
    }

    /**
     * Sets the input text straight into the field, then pumps so queued UI work runs before the
     * send button is clicked.
     */
    private void typeMessage(ChatActivity room, String text) {
        ((TextView) room.findViewById(R.id.inputArea).findViewById(R.id.contents)).setText(text);
        app.pump(0);
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        ChatActivity room = openRoomWithDuri();
        // Spaces only, so the message counts as empty once it is trimmed.
        typeMessage(room, "   ");
        app.click("btn_send");
        app.pump(1000);
        // null from chat means no "M" frame reached user2 during the pumped second.
        assertNull("nothing reached Duri", duri.chat("M", null));
        // The room's own list also stays empty, so nothing was added locally either.
        assertEquals(0, room.mChatDataList.size());
    }

    @Test
    public void aUserPutOutOfAGroupRoomIsToldAndTheRoomCloses() throws Exception {
        app.startAndLogin("user1", "1234");
        duri = ServerPeer.login("user2", "1234").connect();
        String scode = duri.groupRoom("U0001,U0003");
        duri.sendText(scode, "G", "U0002,U0001,U0003", "회의방입니다");
        app.clickText("나중에");
        app.openChatFromList("회의방입니다");
        app.expectText("회의방입니다", 5000);

        // Duri puts user1 out from the room's member list, as ChatActivity.sendUserOutData does
        JSONArray users = new JSONArray().put(new JSONObject().put("i", "U0002").put("n", "이두리").put("t", "S"))
                .put(new JSONObject().put("i", "U0001").put("n", "김하나").put("t", "R"));
        // A fresh ObjectId gives the frame its own message code. The content joins the notice, the
        // separator and the member array, where "t" marks the sender as "S" and the one put out as
        // "R". It is encrypted as the app's frames are.
        duri.send(new JSONObject().put("TYPE", "chat").put("ACTION", "SEND").put("NMC_SCODE", scode)
                .put("NMC_CODE", new org.bson.types.ObjectId().toString()).put("NMC_CTYPE", "B").put("NMS_TYPE", "G")
                .put("NUR_UUID", "U0002").put("NUR_NIC", "이두리").put("RUIDS", "U0002,U0001,U0003")
                .put("NMC_CONTENT_ENC", new com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil("MESSAGE_KEY_PLACEHOLDER")
                        .encrypt("이두리님이 김하나님을 내보냈습니다.:‡: :‡:" + users)));
        // The toast shows the notice text only, and the room then closes to the main screen.
        app.expectToast("이두리님이 김하나님을 내보냈습니다.", 5000);
        app.expectActivity(MainViewPagerActivity.class, 5000);
        // Two of the three members remain on the server's list.
        assertEquals(2, duri.post("/mobile/message/chatUserList", "scode", scode).getJSONArray("LIST").length());
    }

    @Test
    public void anEmptyRoomTitleIsRefused() throws Exception {
        app.startAndLogin("user1", "1234");
        duri = ServerPeer.login("user2", "1234").connect();
        String scode = duri.groupRoom("U0001,U0003");
        duri.sendText(scode, "G", "U0002,U0001,U0003", "이름 없는 방");
        app.clickText("나중에");
        app.openChatFromList("이름 없는 방");
        app.clickText("메뉴");
        app.click("btn_change_name");
        app.expectActivity(ChatTitleChangeActivity.class, 5000);
        // A title of spaces only must be refused like an empty one.
        app.type("et_content", "  ");
        app.clickText("확인");
        app.expectToast("채팅방 이름을 입력하세요.", 5000);
        // Refusal keeps the title screen on top rather than returning to the room.
        assertTrue(app.top() instanceof ChatTitleChangeActivity);
    }

    @Test
    public void anInvitationWithNobodyChosenIsRefused() throws Exception {
        openRoomWithDuri();
        app.clickText("메뉴");
        app.click("btn_invite");
        app.expectActivity(InviteUserNewActivity.class, 5000);
        app.clickText("완료");
        app.expectToast("초대할 사용자를 선택하세요.", 5000);
        assertTrue(app.top() instanceof InviteUserNewActivity);
    }
}
