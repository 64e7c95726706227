/*
 * Drives the app as user1 against the server of ServerRule, and checks each result through a
 * second, directly logged-in ServerPeer for user2 that calls the mobile note endpoints. Notes are
 * seeded with send, which posts to the write endpoint under a fresh ObjectId code, asserts SUCCESS
 * and returns that code for later lookups. openFromAlarms walks from the main screen's More tab
 * through the alarm list into a note's detail. The tests cover a note with a camera picture,
 * opening a note and replying, bookmarking, and the password step of a secured note.
 */
package com.zaltelix.ezmaru.ver2.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.viewpager.widget.ViewPager;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.AlarmActivity;
import com.zaltelix.ezmaru.ver2.activities.BookmarkActivity;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;
import com.zaltelix.ezmaru.ver2.activities.NoteDetailActivity;
import com.zaltelix.ezmaru.ver2.activities.SelectUserActivity;
import com.zaltelix.ezmaru.ver2.activities.WriteNoteActivity;
import com.zaltelix.ezmaru.ver2.activities.fragments.TempMainNoteListFragment;

import java.io.File;

import org.bson.types.ObjectId;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Notes (쪽지), as the users run them: a note with a picture written to a chosen user reaches him and opens; a
 * received note opens from the alarm list, and its reply (WriteNoteActivity) reaches the sender;
 * a bookmarked note is in the note list; a secured note of the note list opens after the password.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void noteWrittenToAChosenUserReachesHimAndOpens() throws Exception {
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        // the user picker with the note button (nothing reachable in the tree starts it any more)
        app.start(SelectUserActivity.class);
        // Waits for the picker's list to load before tapping the user.
        app.expectText("Duri Lee", 5000);
        app.clickText("Duri Lee");
        app.click("btnNote");
        app.expectActivity(WriteNoteActivity.class, 5000);
        // The user chosen in the picker is carried into the write screen as the receiver.
        app.expectText("Duri Lee", 1000);
        app.type("et_content", "내일 회의 자료 부탁드립니다");
        // a picture from the camera
        app.click("btn_album");
        app.chooseItem("카메라");
        // A real 8x8 PNG in the cache directory gives the picked picture a file whose name can be
        // checked on the server.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "board.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        // Hands the top activity a camera result whose data is the file's URI, as if the camera
        // had returned it.
        shadowOf(app.top()).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        app.runServices();
        app.clickText("보내기");
        app.expectToast("쪽지를 보냈습니다.", 10000);

        ServerPeer user2 = ServerPeer.login("user2", "1234");
        // Mode R is user2's received list, and its first row is taken as the note just sent.
        JSONObject note = user2.list("/mobile/note/noteList", "mode", "R").getJSONObject(0);
        assertEquals("내일 회의 자료 부탁드립니다", note.getString("NTE_CONTENT"));
        // NUR_UUID carries the sender, U0001 being user1.
        assertEquals("U0001", note.getString("NUR_UUID"));
        // This is read before the detail call below, because opening the detail as user2 turns the
        // flag to Y, as the last line checks.
        assertEquals("N", note.getString("READ_YN"));
        JSONObject opened = user2.post("/mobile/note/noteDetail", "nteCode", note.getString("NTE_CODE")).getJSONObject("LIST");
        assertEquals("내일 회의 자료 부탁드립니다", opened.getString("CONTENTS"));
        // ORI_NAME keeps the name of the file written above.
        assertEquals("board.png", opened.getJSONArray("ATTACH_IMAGE").getJSONObject(0).getString("ORI_NAME"));
        assertEquals("Y", user2.list("/mobile/note/noteList", "mode", "R").getJSONObject(0).getString("READ_YN"));
    }

    @Test
    public void receivedNoteOpensFromTheAlarmsAndTheReplyReachesTheSender() throws Exception {
        ServerPeer user2 = ServerPeer.login("user2", "1234");
        String code = send(user2, "내일 휴가입니다", "U0001");
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        openFromAlarms(app, "내일 휴가입니다");
        app.expectText("받은 쪽지", 1000);
        // Opening the detail on user1's side must have set a read date in the sender's receiver
        // list; the message is reported when it is empty.
        assertFalse("the sender sees it read", user2.list("/mobile/note/receiveUserList", "nteCode", code)
                .getJSONObject(0).getString("NRU_READ_DATE").isEmpty());

        app.openSideMenu();
        app.clickText("답장");
        app.expectActivity(WriteNoteActivity.class, 5000);
        // The reply comes pre-addressed to the sender of the opened note.
        app.expectText("Duri Lee", 1000);
        app.type("et_content", "잘 다녀오세요");
        app.clickText("보내기");
        app.expectToast("쪽지를 보냈습니다.", 5000);

        JSONObject reply = user2.list("/mobile/note/noteList", "mode", "R").getJSONObject(0);
        assertEquals("잘 다녀오세요", reply.getString("NTE_CONTENT"));
        assertEquals("U0001", reply.getString("NUR_UUID"));
        // The reply is written with mode reply, while send always uses write.
        assertEquals("reply", reply.getString("mode"));
    }

    @Test
    public void bookmarkedNoteIsInTheNoteList() throws Exception {
        ServerPeer user2 = ServerPeer.login("user2", "1234");
        send(user2, "보고서 검토 부탁드립니다", "U0001");
        // A second, unbookmarked note lets the list check show that only the bookmarked one
        // appears.
        send(user2, "점심 같이 하시죠", "U0001");
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        openFromAlarms(app, "보고서 검토 부탁드립니다");
        app.openSideMenu();
        app.click("btn_bookmark");
        app.pump(500);
        // The side menu, the detail and the alarm list are left in turn, which returns to the main
        // screen, where chooseTab works.
        app.back();
        app.back();
        app.back();

        // More tab, bookmarks, the notes page
        app.chooseTab(4);
        app.click("linear_bookmark");
        app.expectActivity(BookmarkActivity.class, 5000);
        ((ViewPager) app.view("pager")).setCurrentItem(1);
        app.expectRow("보고서 검토 부탁드립니다", 5000);
        // The second note was never bookmarked, so it must not be listed.
        assertFalse(app.showsText("점심 같이 하시죠"));
        app.clickText("보고서 검토 부탁드립니다");
        app.expectActivity(NoteDetailActivity.class, 5000);
        app.expectText("보고서 검토 부탁드립니다", 5000);
    }

    @Test
    public void securedNoteOfTheNoteListOpensAfterThePassword() throws Exception {
        ServerPeer user2 = ServerPeer.login("user2", "1234");
        // Written directly rather than through send, because send fixes nteSecurityYn to N; Y here
        // is the only difference.
        assertEquals("SUCCESS", user2.post("/mobile/note/write", "nteCode", new ObjectId().toString(), "ruids", "U0001",
                "nteContent", "인사 평가 결과입니다", "mode", "write", "nteReservYn", "N", "nteReceiveYn", "N",
                "nteSecurityYn", "Y", "nteRejectYn", "N").getString("RESULT"));
        AppDriver app = new AppDriver();
        // startAndLogin returns the main activity, which hosts the note list fragment added below.
        MainViewPagerActivity main = app.startAndLogin("user1", "1234");
        // the note list with the four tabs (nothing reachable in the tree shows it any more)
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TempMainNoteListFragment.newInstance()).commitNow();
        // A secured note's row shows this placeholder, not its content; the content appears only
        // in the detail after the password.
        app.expectRow("비밀 쪽지입니다.", 5000);
        app.clickText("비밀 쪽지입니다.");
        // The same password user1 logged in with.
        app.type("et_password", "1234");
        app.click("btnOk");
        app.expectActivity(NoteDetailActivity.class, 5000);
        app.expectText("인사 평가 결과입니다", 5000);
    }

    /** More tab, the alarm list, the note's alarm: its detail. */
    static void openFromAlarms(AppDriver app, String text) {
        app.chooseTab(4);
        app.click("linear_alarm");
        app.expectActivity(AlarmActivity.class, 5000);
        app.expectRow(text, 5000);
        app.clickText(text);
        app.expectActivity(NoteDetailActivity.class, 5000);
        app.expectText(text, 5000);
    }

    /** The second user sends a note over the server's API; returns its code. */
    static String send(ServerPeer from, String text, String to) throws Exception {
        // The client makes the note's code, so it is known before the post and returned to the
        // caller.
        String code = new ObjectId().toString();
        JSONObject res = from.post("/mobile/note/write", "nteCode", code, "ruids", to, "nteContent", text, "mode", "write",
                "nteReservYn", "N", "nteReceiveYn", "N", "nteSecurityYn", "N", "nteRejectYn", "N");
        // Stops the test at the seed if the server refuses, rather than later at a screen wait.
        assertEquals("SUCCESS", res.getString("RESULT"));
        return code;
    }
}
