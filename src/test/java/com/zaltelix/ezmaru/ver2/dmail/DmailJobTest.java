/*
 * Robolectric tests for dmail on the main screen's tab 3. The write and detail screens are web
 * pages, so tests act through WebPage. They read what the screen loaded into the page (lastLoaded)
 * or evaluated in it (lastEvaluated), and call the page's bridge methods by name to play the
 * page's part. Results are checked on the server through ServerPeer sessions for user1, user2 and
 * user3. The static helper send seeds dmails, pickFile answers the file picker, and fragmentView
 * and badge find views inside the main screen's fragments and tabs.
 */
package com.zaltelix.ezmaru.ver2.dmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.astuetz.PagerSlidingTabStrip;
import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.DmailDetailActivity;
import com.zaltelix.ezmaru.ver2.activities.OrganizationUserOrgListActivity;
import com.zaltelix.ezmaru.ver2.activities.SelectOrgActivity;
import com.zaltelix.ezmaru.ver2.activities.SelectUserNewActivity;
import com.zaltelix.ezmaru.ver2.activities.WriteDmailActivity;
import com.zaltelix.ezmaru.ver2.activities.fragments.DmailFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.OrgFragment;
import com.zaltelix.ezmaru.ver2.ui.BadgeView;
import com.zaltelix.ezmaru.ver2.web.WebPage;

import java.io.File;

import org.json.JSONArray;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Dmail (tab 3), as the users run it: writing with a reference and an attachment, the list with its
 * badge and live update, search and loading more, the detail page with its attachments, the
 * reply that reaches the sender, and the groupware's dmail confirmed and answered.
 */
@RunWith(RobolectricTestRunner.class)
public class DmailJobTest {
    /**
     * The base URL the app is expected to hand its pages; it appears in the init script and the
     * detail page address.
     */
    private static final String SERVER = "http://127.0.0.1:18080";

    @Rule
    public ServerRule server = new ServerRule();

    /** Logs in as user1 and opens the dmail with this title from the dmail tab's list. */
    static AppDriver openDmail(String title) {
        // Each call makes its own driver, so the returned one is the driver for that session.
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        app.chooseTab(3);
        app.expectText(title, 5000);
        app.clickText(title);
        app.expectActivity(DmailDetailActivity.class, 5000);
        return app;
    }

    /** Logs in as user1 and opens the write screen for Duri from his profile sheet, as the first test does. */
    private static WriteDmailActivity writeToDuri(AppDriver app) {
        app.startAndLogin("user1", "1234");
        // the org tab: find the other user, his profile sheet's mail button opens the write screen
        app.chooseTab(1);
        // The search field lives inside OrgFragment's view, so it is found by id name there rather
        // than on the activity.
        TextView search = (TextView) fragmentView(app, OrgFragment.class, "et_name");
        search.setText("이두리");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result row shows the English display name; the page init below passes 'en' too.
        app.expectText("Duri Lee", 5000);
        app.clickText("Duri Lee");
        app.click("btnDmail");
        return app.expectActivity(WriteDmailActivity.class, 5000);
    }

    @Test
    public void writeDmailWithReferenceAndAttachmentReachesBoth() throws Exception {
        AppDriver app = new AppDriver();
        WriteDmailActivity write = writeToDuri(app);
        WebPage.in(app).loaded();
        // Once the page reports loaded, the screen's first script gives it the server URL, 'en',
        // false and 'N'.
        assertEquals("javascript:callInitInfo('" + SERVER + "', 'en', false, 'N');", WebPage.in(app).lastLoaded());
        WebPage.in(app).call("callInit");
        // The page's init call makes the screen fill the receiver with the user the sheet was
        // opened for.
        assertEquals("setReceiveUserStr(\"Duri Lee\");", WebPage.in(app).lastEvaluated());

        // the reference through the user selection screen
        WebPage.in(app).call("callSelectReferenceUser");
        app.expectActivity(SelectUserNewActivity.class, 5000);
        TextView name = (TextView) app.view("et_name");
        name.setText("박세나");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.expectText("Sena Park", 5000);
        app.clickText("Sena Park");
        app.clickText("완료");
        app.expectActivity(WriteDmailActivity.class, 5000);
        assertEquals("setReferenceUserStr(\"Sena Park\");", WebPage.in(app).lastEvaluated());

        // a file through the page's attach button, "파일", the storage permission and the system's file picker
        WebPage.in(app).call("callSelectPicture");
        app.chooseItem("파일");
        app.allowPermissions();
        // A 1000-byte file is returned from the picker, and the page is then told it holds one
        // file.
        pickFile(app, write, "plan.txt", 1000);
        assertEquals("javascript:callSetFileCount(1);", WebPage.in(app).lastLoaded());

        app.runServices();
        app.clickText("보내기");
        // Clicking send makes the screen ask the page for its contents.
        assertEquals("javascript:getContents();", WebPage.in(app).lastLoaded());
        // The test answers as the page would: title, plain text, HTML, mode "O", then the page's
        // flags.
        WebPage.in(app).call("callSetContents", "출장 일정", "다음 주 출장 일정입니다", "<p>다음 주 출장 일정입니다</p>", "O",
                "N", "N", "N", "N", "N", "N", "N", "", "N");
        app.expectToast("메일을 보냈습니다.", 10000);

        ServerPeer user2 = ServerPeer.login("user2", "1234");
        JSONObject mail = user2.list("/mobile/dmail/dmailList", "mode", "R").getJSONObject(0);
        assertEquals("출장 일정", mail.getString("TITLE"));
        assertEquals("U0001", mail.getString("W_UID"));
        JSONObject detail = user2.post("/mobile/dmail/dmailDetail", "dmlCode", mail.getString("CODE")).getJSONObject("LIST");
        assertEquals("plan.txt", detail.getJSONArray("ATTACH_IMAGE").getJSONObject(0).getString("ORI_NAME"));
        JSONArray receivers = detail.getJSONArray("RECEIVE_USER");
        // Two receivers: the addressee and the reference user.
        assertEquals(2, receivers.length());
        ServerPeer user3 = ServerPeer.login("user3", "1234");
        // The reference user, user3, also finds the dmail at the top of the received list.
        assertEquals("출장 일정", user3.list("/mobile/dmail/dmailList", "mode", "R").getJSONObject(0).getString("TITLE"));
    }

    @Test
    public void referencePickedFromTheOrgChart() throws Exception {
        AppDriver app = new AppDriver();
        writeToDuri(app);
        WebPage.in(app).loaded();
        WebPage.in(app).call("callInit");
        WebPage.in(app).call("callSelectReferenceUser");
        app.expectActivity(SelectUserNewActivity.class, 5000);
        // the org chart: a unit's members, one ticked, come back as the selection
        app.click("btnOrg");
        app.expectActivity(SelectOrgActivity.class, 5000);
        app.expectText("연구개발본부", 5000);
        ListView tree = (ListView) app.view("treeview");
        // Clicks the row at position 2, which expands the division so its teams show.
        tree.performItemClick(tree.getChildAt(2), 2, tree.getItemIdAtPosition(2)); // 연구개발본부 opens
        app.expectText("개발1팀", 5000);
        app.clickText("보기");
        app.expectActivity(OrganizationUserOrgListActivity.class, 5000);
        app.expectText("이두리", 5000);
        app.clickText("이두리"); // ticks him
        app.clickText("확인");
        app.expectActivity(SelectOrgActivity.class, 5000);
        app.back();
        app.expectActivity(SelectUserNewActivity.class, 5000);
        // The selection screen counts the one member ticked in the org chart.
        app.expectText("선택된 사용자 (1)", 5000);
        app.clickText("완료");
        app.expectActivity(WriteDmailActivity.class, 5000);
        assertEquals("setReferenceUserStr(\"이두리\");", WebPage.in(app).lastEvaluated());
    }

    @Test
    public void newDmailRaisesTheBadgeAndComesIntoTheListLive() throws Exception {
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        // Lets the badge counts requested on resume arrive first, so they do not overwrite the new
        // dmail's badge.
        app.pump(1000); // the main screen's badge counts, asked for on resume, come in before the new dmail
        ServerPeer user2 = ServerPeer.login("user2", "1234");
        send(user2, "주간 보고", "U0001");
        // Index 3 is the dmail tab, the same one chooseTab(3) opens.
        BadgeView badge = badge(app, 3);
        assertTrue("the dmail tab's badge shows", app.waitFor(() -> badge.getVisibility() == View.VISIBLE, 5000));

        app.chooseTab(3);
        app.expectText("주간 보고", 5000);
        // Two in all: the one just sent and the one in the seed data.
        app.expectText("전체 메일 (2)", 1000); // and the seeded one
        // a second one while the list is open comes in without a refresh (a second after the last load)
        app.pump(1100);
        send(user2, "회의록 공유", "U0001");
        app.expectText("회의록 공유", 5000);
        app.expectText("전체 메일 (3)", 1000);
    }

    @Test
    public void listSearchesAndLoadsMorePages() throws Exception {
        ServerPeer user2 = ServerPeer.login("user2", "1234");
        // 52 reports plus one leave request, with the seeded dmail, make 54.
        for (int i = 1; i <= 52; i++) {
            send(user2, "일일 보고 " + i, "U0001");
        }
        send(user2, "휴가 신청", "U0001");
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        app.chooseTab(3);
        RecyclerView list = (RecyclerView) fragmentView(app, DmailFragment.class, "listview");
        // The first page holds 50 rows.
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 50, 5000));
        app.expectText("전체 메일 (54)", 1000); // and the seeded one

        // scrolling to the end loads the next page
        app.scrollToText("일일 보고 4");
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 54, 5000));
        app.expectRow("일일 보고 1", 5000);

        TextView search = (TextView) fragmentView(app, DmailFragment.class, "et_name");
        // The same one-second window as in the live-update test, so the search runs its own load.
        app.pump(1100);
        search.setText("휴가");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        app.expectText("휴가 신청", 1000);
        app.expectText("검색 결과 (1)", 1000);
    }

    @Test
    public void openedDmailIsReadShowsItsFilesAndTheReplyReachesTheSender() throws Exception {
        ServerPeer user2 = ServerPeer.login("user2", "1234");
        String code = send(user2, "주간 보고", "U0001", "report.txt");
        AppDriver app = openDmail("주간 보고");
        assertEquals(SERVER + "/resources/mobile/eden_common/html/dmailDetail.html", WebPage.in(app).lastLoaded());

        // the page asks for its init values and loads the dmail with the session the screen gave it
        WebPage.in(app).call("callInit");
        // The page is initialised with the user's id, the dmail code and the server URL.
        assertTrue(WebPage.in(app).lastLoaded(), WebPage.in(app).lastLoaded().startsWith("javascript:callPageInit('U0001', '" + code + "', '" + SERVER + "'"));
        // Posts with the session the screen gave the page, as the page itself would fetch the
        // dmail.
        JSONObject dmail = WebPage.in(app).post("/mobile/dmail/dmailDetail", Map.of("dmlCode", code))
                .getJSONObject("LIST");
        assertEquals("주간 보고", dmail.getString("TITLE"));
        JSONObject me = user2.list("/mobile/damil/receiveUserList", "dmlCode", code).getJSONObject(0);
        // Opening the dmail sets the receiver's read date on the sender's receiver list.
        assertFalse("the sender sees it read", me.getString("NRU_READ_DATE").isEmpty());

        // The page hands the attachment array as a JSON string, and the screen lists the file
        // names.
        WebPage.in(app).call("attachFileView", dmail.getJSONArray("ATTACH_IMAGE").toString());
        app.expectText("report.txt", 1000);
        app.back();

        // Arguments as the page passes them: the original code, the sender's nick and id, the
        // quoted HTML and the reply title.
        WebPage.in(app).call("callReplyDmail", code, dmail.getString("W_NIC"), dmail.getString("W_UID"),
                "<p>" + dmail.getString("CONTENTS") + "</p>", "RE: 주간 보고");
        app.expectActivity(WriteDmailActivity.class, 5000);
        WebPage.in(app).loaded();
        WebPage.in(app).call("callInit");
        app.clickText("보내기");
        WebPage.in(app).call("callSetContents", "RE: 주간 보고", "확인했습니다", "<p>확인했습니다</p>", "O",
                "N", "N", "N", "N", "N", "N", "N", "", "N");
        app.expectToast("메일을 보냈습니다.", 10000);

        JSONObject reply = user2.list("/mobile/dmail/dmailList", "mode", "R").getJSONObject(0);
        assertEquals("RE: 주간 보고", reply.getString("TITLE"));
        assertEquals("U0001", reply.getString("W_UID"));
        // PCODE links the reply to the dmail it answers.
        assertEquals(code, reply.getString("PCODE"));
        assertEquals("reply", reply.getString("mode"));
    }

    @Test
    public void detailBookmarksAndDeletesTheDmail() throws Exception {
        ServerPeer user2 = ServerPeer.login("user2", "1234");
        String code = send(user2, "주간 보고", "U0001");
        AppDriver app = openDmail("주간 보고");
        WebPage.in(app).call("callInit");
        ServerPeer user1 = ServerPeer.login("user1", "1234");

        // the page's star (the page passes the state it shows)
        WebPage.in(app).call("setBookMark", "N");
        // "N" is the state the star showed, so one dmail now appears in user1's "I" list.
        assertTrue(app.waitFor(() -> bookmarked(user1) == 1, 5000));

        // the page's delete button, the confirmation, back on the list without it
        WebPage.in(app).call("callReplyDelete", code);
        app.expectText("삭제하시겠습니까?", 1000);
        app.clickText("확인");
        app.expectActivity(com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity.class, 5000);
        app.expectText("전체 메일 (1)", 5000); // the seeded one
        // Only the seeded dmail is left for the receiver.
        assertEquals(1, user1.list("/mobile/dmail/dmailList", "mode", "ALL").length());
        // Deleting on the receiver's side leaves the dmail in the sender's "S" list.
        assertEquals(1, user2.list("/mobile/dmail/dmailList", "mode", "S").length());
    }

    @Test
    public void groupwareDmailIsConfirmedAndAnswered() throws Exception {
        AppDriver app = openDmail("출장비 정산 결재 요청");
        WebPage.in(app).call("callInit");
        String code = "677600000000000000000001";
        // The opened dmail carries the groupware marker in ETC_CODE.
        assertEquals("전자결재", WebPage.in(app).post("/mobile/dmail/dmailDetail", Map.of("dmlCode", code))
                .getJSONObject("LIST").getString("ETC_CODE"));

        // the page's buttons for a dmail the groupware sent: 확인 (read), then 회신 on the write screen
        String to = "[{\"UID\":\"U0001\",\"NIC\":\"김하나\"}]";
        // Arguments: the API mode, the reply title, the sender's id and nick, the receivers as
        // JSON, an empty array and the string "undefined".
        WebPage.in(app).call("callApi", "read", "RE: 출장비 정산 결재 요청", "U0003", "박세나", to, "[]", "undefined");
        app.expectToast("정상처리 되었습니다.", 5000);
        ServerPeer user3 = ServerPeer.login("user3", "1234");
        // The groupware sender's receiver list records the read action.
        assertEquals("read", user3.list("/mobile/damil/receiveUserList", "dmlCode", code).getJSONObject(0).getString("API_MODE"));
        WebPage.in(app).call("callApi", "reply", "RE: 출장비 정산 결재 요청", "U0003", "박세나", to, "[]", "undefined");
        app.expectActivity(WriteDmailActivity.class, 5000);
        WebPage.in(app).loaded();
        WebPage.in(app).call("callInit");
        app.clickText("보내기");
        WebPage.in(app).call("callSetContents", "RE: 출장비 정산 결재 요청", "승인합니다", "<p>승인합니다</p>", "O",
                "N", "N", "N", "N", "N", "N", "N", "", "N");
        // After a groupware reply the screen returns to the detail page, and no sent toast is
        // expected.
        app.expectActivity(DmailDetailActivity.class, 5000);
        JSONObject answer = user3.list("/mobile/damil/receiveUserList", "dmlCode", code).getJSONObject(0);
        assertEquals("reply", answer.getString("API_MODE"));
        assertEquals("승인합니다", answer.getString("API_CONTENT"));

        // a dmail he did not receive
        String other = send(user3, "주간 보고", "U0002");
        // The API call made with user1's page session finds no data for a dmail user1 did not
        // receive.
        assertEquals("NOT_DATA", WebPage.in(app).post("/api/synergyApiCall", Map.of("dmlCode", other, "apiMode", "read"))
                .getString("RESULT"));
    }

    /**
     * Wraps the checked exception so the count can be read inside a waitFor lambda.
     */
    private static int bookmarked(ServerPeer user) {
        try {
            return user.list("/mobile/dmail/dmailList", "mode", "I").length();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The second user sends a dmail over the server's API (with files uploaded first); returns its code. */
    static String send(ServerPeer from, String title, String to, String... files) throws Exception {
        // The same ObjectId keys both the uploads and the dmail, so the uploaded files belong to
        // it.
        String code = new org.bson.types.ObjectId().toString();
        for (String file : files) {
            // Each file's content is "내용 " followed by its name, in UTF-8.
            from.upload("dmail", code, "", file, ("내용 " + file).getBytes("UTF-8"));
        }
        JSONObject res = from.post("/mobile/dmail/write", "dmlCode", code, "dmlTitle", title, "dmlContent", title + " 본문",
                "dmlContentHtml", "<p>" + title + " 본문</p>", "dmlMode", "O", "ruidList", to, "writeMode", "write");
        assertEquals("SUCCESS", res.getString("RESULT"));
        return code;
    }

    /** The system's file picker returns a file of the given size to the screen that asked for one. */
    static void pickFile(AppDriver app, Activity screen, String name, long size) throws Exception {
        // setLength gives the file the requested size without writing its bytes.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.RandomAccessFile f = new java.io.RandomAccessFile(file, "rw")) {
            f.setLength(size);
        }
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        // The result is matched to the picker intent the screen started, so the screen must have
        // asked for a file first.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        app.pump(300);
    }

    public static View fragmentView(AppDriver app, Class<? extends Fragment> type, String idName) {
        Activity top = app.top();
        for (Fragment f : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
            // Takes the first fragment of the given type. It throws IllegalArgumentException if
            // the top screen holds none.
            if (type.isInstance(f)) {
                return f.getView().findViewById(top.getResources().getIdentifier(idName, "id", top.getPackageName()));
            }
        }
        throw new IllegalArgumentException("No " + type.getSimpleName() + " on " + top.getClass().getSimpleName());
    }

    /** The badge over the main screen's tab at this position. */
    private static BadgeView badge(AppDriver app, int position) {
        // The tab at this position in the strip's container; its first BadgeView child is
        // returned, and a missing badge throws.
        ViewGroup tab = (ViewGroup) ((PagerSlidingTabStrip) app.view("tabs")).getTabsContainer().getChildAt(position);
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (tab.getChildAt(i) instanceof BadgeView) {
                return (BadgeView) tab.getChildAt(i);
            }
        }
        throw new IllegalStateException("no badge on tab " + position);
    }
}
