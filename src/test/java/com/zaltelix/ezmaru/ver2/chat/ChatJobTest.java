/*
 * Exercises the chat room screen (ChatActivity) under a Korean locale as user1, while user2 takes
 * part through a ServerPeer. openRoomWithDuri logs both in and opens their 1:1 room. send types a
 * message, taps send, and waits until user2 has received the chat frame and the room shows the
 * row. It returns that frame, whose NMC_* fields the tests inspect. sendSticker attaches the first
 * server sticker first, so several tests send through it. The tests cover read counts, sending
 * while the connection is closed, stickers, replies, copy, notices, withdrawal, search and image
 * upload.
 */
package com.zaltelix.ezmaru.ver2.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The chat room jobs, as user1 (김하나) does them in the app while user2
 * (이두리) takes part from the server side (ServerPeer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class ChatJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();
    private ServerPeer duri;

    /** Logs in as user1 and opens the 1:1 room with 이두리 from her profile sheet in the friends tab. */
    private ChatActivity openRoomWithDuri() throws Exception {
        // user1 logs in before user2 connects, and the battery dialog is dismissed before the
        // friends tab can be used.
        app.startAndLogin("user1", "1234");
        duri = ServerPeer.login("user2", "1234").connect();
        app.clickText("나중에"); // the main screen's battery question
        ChatActivity room = app.openChatWith("이두리");
        // The action bar title of the opened room must be the other member's nickname, which shows
        // that the right room opened.
        assertEquals("이두리", String.valueOf(room.getSupportActionBar().getTitle()));
        return room;
    }

    /** Types into the room's input field (a day divider row of the list has the same id). */
    private void typeMessage(String text) {
        ((TextView) app.top().findViewById(R.id.inputArea).findViewById(R.id.contents)).setText(text);
        // pump(0) runs pending main-looper tasks, so the app has handled the text change before
        // the send button is clicked.
        app.pump(0);
    }

    /** Sends text as the user does, and returns the frame that reached Duri once the room shows it. */
    private JSONObject send(String text) {
        typeMessage(text);
        app.click("btn_send");
        // The wait is longer here, up to 10 seconds, because a send may first have to wait for a
        // reconnect. On failure the message dumps every frame user2 got and the current screen.
        if (!app.waitFor(() -> duri.chat("M", text) != null, 10000)) {
            throw new AssertionError("'" + text + "' did not reach Duri; he got " + duri.frames() + "\n" + app.screen());
        }
        // The row is only checked after the frame arrives, so a failure tells whether sending or
        // displaying broke.
        app.expectRow(text, 5000);
        return duri.chat("M", text);
    }

    @Test
    public void textArrivesLiveBothWaysAndTheReadCountGoesDown() throws Exception {
        openRoomWithDuri();
        JSONObject sent = send("안녕하세요");
        // NUR_UUID is the sender's id, so this confirms the frame came from user1.
        assertEquals("U0001", sent.getString("NUR_UUID"));
        TextView readCount = (TextView) app.view("readCountRight");
        // A count of 1 means the one other member has not read the message yet.
        assertTrue(app.waitFor(() -> readCount.isShown() && "1".contentEquals(readCount.getText()), 5000));

        // The read receipt names the room, "C" and the message's number, which arrives as a string
        // and is parsed to int.
        duri.sendRead(sent.getString("NMC_SCODE"), "C", Integer.parseInt(sent.getString("NMC_NO")));
        // view() may return null while the list rebuilds, so both null and hidden are handled
        // before the count counts as gone.
        assertTrue("the read count goes away", app.waitFor(() -> {
            View readCount2 = app.view("readCountRight");
            return readCount2 != null && !readCount2.isShown();
        }, 5000));

        // user2's reply reuses the room code and the RUIDS recipient list from user1's frame.
        duri.sendText(sent.getString("NMC_SCODE"), "C", sent.getString("RUIDS"), "반가워요");
        app.expectText("반가워요", 5000);
    }

    @Test
    public void aMessageSentWhileTheConnectionIsClosedGoesOutOnceItIsBack() throws Exception {
        ChatActivity room = openRoomWithDuri();
        room.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF)); // the app closes its connection
        // Lets the app handle the screen-off broadcast before the send, so the message is typed
        // while the connection is closed.
        app.pump(0);
        // send waits up to 10 seconds for the frame, so the app must reconnect and flush the
        // message within that time.
        send("다시 연결되면 가요");
    }

    /** Picks the first sticker of the server's sticker group, types text and sends both, as the user does. */
    private JSONObject sendSticker(String text) {
        app.click("btn_plus");
        // The result of this wait is not checked.
        app.waitFor(() -> app.view("emoticons_grid") != null, 5000); // the stickers come from the server
        app.clickRow("emoticons_grid", 0); // the first page is the server's sticker group
        return send(text);
    }

    @Test
    public void aStickerIsSentWithText() throws Exception {
        openRoomWithDuri();
        JSONObject sent = sendSticker("좋아요");
        // NMC_EXTENSION holds a JSON string, so it is parsed again before its type and sticker
        // data are read.
        JSONObject extension = new JSONObject(sent.getString("NMC_EXTENSION"));
        assertEquals("emoticon", extension.getString("type"));
        assertEquals("sticker", extension.getJSONObject("data").getString("group"));
        assertEquals("01.png", extension.getJSONObject("data").getString("name"));
    }

    @Test
    public void aReplyQuotesTheMessage() throws Exception {
        openRoomWithDuri();
        JSONObject first = sendSticker("회의 자료 보냈어요");
        // user2 answers with its own sticker message (group "sticker", name 02.png) so that the
        // app has a foreign message to reply to.
        duri.sendSticker(first.getString("NMC_SCODE"), "C", first.getString("RUIDS"), "몇 시에 볼까요?", "sticker", "02.png");
        app.expectText("몇 시에 볼까요?", 5000);
        app.longClickText("몇 시에 볼까요?");
        app.chooseItem("답장");
        app.expectText("이두리님에게 답장", 5000);
        // The NMC_CODE of this frame is what the reply must quote as oriCode.
        JSONObject question = duri.chat("M", "몇 시에 볼까요?");
        JSONObject reply = send("3시에 봬요");

        JSONObject data = new JSONObject(reply.getString("NMC_EXTENSION")).getJSONObject("data");
        assertEquals("reply", new JSONObject(reply.getString("NMC_EXTENSION")).getString("type"));
        assertEquals(question.getString("NMC_CODE"), data.getString("oriCode"));
        assertEquals("U0002", data.getString("oriUid"));
        assertEquals("몇 시에 볼까요?", data.getString("oriContent"));
        // After sending, the reply banner above the input must hide again.
        assertTrue("the reply area closes", app.waitFor(() -> !app.view("replyArea").isShown(), 5000));
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() throws Exception {
        ChatActivity room = openRoomWithDuri();
        sendSticker("복사할 내용");
        app.longClickText("복사할 내용");
        app.chooseItem("복사");
        ClipboardManager clipboard = (ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("복사할 내용", String.valueOf(clipboard.getText()));
    }

    @Test
    public void aMessagePostedAsNoticeReachesTheRoom() throws Exception {
        openRoomWithDuri();
        JSONObject sent = sendSticker("내일 10시 회의");
        app.longClickText("내일 10시 회의");
        app.chooseItem("공지");
        app.clickText("확인");
        assertTrue("the notice shows", app.waitFor(() -> app.view("noti_area").isShown(), 5000));
        assertEquals("내일 10시 회의", String.valueOf(((TextView) app.view("noti_contents")).getText()));

        assertTrue(app.waitFor(() -> duri.received(f -> "chatextra".equals(f.optString("TYPE"))
                && "N".equals(f.optString("NMC_CTYPE"))) != null, 5000));
        JSONObject notice = duri.received(f -> "N".equals(f.optString("NMC_CTYPE")));
        // The notice text in the chatextra frame is encrypted under a different key from the call
        // tests' key.
        assertEquals("내일 10시 회의", new AES256WithSHA256KeyUtil("ENCRYPTION_KEY_PLACEHOLDER").decrypt(notice.getString("NOTICE_CONTENTS")));
        // The server's stored room info must hold the notice as plain text, which checks
        // persistence as well as live delivery.
        JSONObject info = duri.post("/mobile/message/getChatInfo", "scode", sent.getString("NMC_SCODE")).getJSONObject("LIST");
        assertEquals("내일 10시 회의", info.getJSONObject("NOTICE").getString("NOTICE_CONTENTS"));
    }

    @Test
    public void aWithdrawnMessageIsWithdrawnForBoth() throws Exception {
        openRoomWithDuri();
        JSONObject sent = sendSticker("잘못 보낸 글");
        app.longClickText("잘못 보낸 글");
        app.chooseItem("회수");
        app.clickText("확인");
        app.expectText("회수된 메시지입니다.", 5000);
        // The B frame must name the NMC_CODE of the withdrawn message, not just any message in the
        // room.
        assertTrue("Duri is told", app.waitFor(() -> duri.received(f -> "chatextra".equals(f.optString("TYPE"))
                && "B".equals(f.optString("NMC_CTYPE")) && sent.optString("NMC_CODE").equals(f.optString("NMC_CODE"))) != null, 5000));
        // The first entry of the chat list is taken as the withdrawn message, which is the only
        // message in this fresh room.
        JSONObject kept = duri.post("/mobile/message/chatlist", "scode", sent.getString("NMC_SCODE"), "type", "", "pageSize", "30")
                .getJSONArray("LIST").getJSONObject(0);
        assertEquals("Y", kept.getString("NMC_WITHDRAW_FLAG"));
    }

    @Test
    public void searchFindsTheMessagesHoldingTheWord() throws Exception {
        openRoomWithDuri();
        send("점심 메뉴 정해요");
        send("회의실 예약했어요");
        send("점심은 12시");
        app.clickText("검색");
        app.type("msg_search_value", "점심");
        ((TextView) app.view("msg_search_value")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two of the three messages contain the word, so the count reads 2/2 with the current hit
        // on the second. search_prev then moves it to 1/2.
        assertTrue(app.waitFor(() -> "2/2".contentEquals(((TextView) app.view("search_cnt")).getText()), 5000));
        app.click("search_prev");
        assertEquals("1/2", String.valueOf(((TextView) app.view("search_cnt")).getText()));
    }

    @Test
    public void anImageIsSentThroughTheUploader() throws Exception {
        ChatActivity room = openRoomWithDuri();
        // Lets the app's services run, so the uploader that sends the picked file can work.
        app.runServices();
        File photo = new File(room.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), Base64.getDecoder().decode(PNG));
        app.click("btn_album");
        app.chooseItem("파일");
        // Answers the file picker the app launched with a URI of the file just written.
        app.answerOtherApp(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo))); // the system's file picker
        // Up to 15 seconds are allowed, because the file must be uploaded before the F frame goes
        // out.
        assertTrue("the image reached Duri", app.waitFor(() -> duri.chat("F", null) != null, 15000));
        JSONObject file = duri.chat("F", null).getJSONArray("FILE_LIST").getJSONObject(0);
        assertEquals("photo.png", file.getString("ORI_NAME"));
        // Fetches the uploaded file back from the local server at FILEURL under /fs. Its length
        // must equal the bytes written to the file.
        byte[] served = java.net.http.HttpClient.newHttpClient().send(java.net.http.HttpRequest.newBuilder(
                java.net.URI.create("http://127.0.0.1:18080/fs" + file.getString("FILEURL"))).build(), java.net.http.HttpResponse.BodyHandlers.ofByteArray()).body();
        assertEquals(Files.size(photo.toPath()), served.length);
    }

    /** A 1x1 PNG image. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
}
