package com.zaltelix.ezmaru.ver2.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.NoticeActivity;
import com.zaltelix.ezmaru.ver2.activities.NoticeBtalkActivity;
import com.zaltelix.ezmaru.ver2.activities.NoticeNewDetailActivity;
import com.zaltelix.ezmaru.ver2.activities.NoticeNewWriteActivity;
import com.zaltelix.ezmaru.ver2.activities.SetupActivity;
import com.zaltelix.ezmaru.ver2.web.WebPage;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Boards (게시판): the More tab's notice row opens the board screen, whose list and side menu are
 * server pages; the write screen saves a post through its page, and the list opens the post.
 * The pages' script does not run here, so the test does what each page would do.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static final String URL = "http://127.0.0.1:18080";

    private final AppDriver app = new AppDriver();

    /** Logs in and opens the board screen from the More tab; the list page reports its first board. */
    static WebPage openBoards(AppDriver app, String id) throws Exception {
        app.startAndLogin(id, "1234");
        app.chooseTab(4);
        app.click("linear_notice");
        NoticeActivity board = app.expectActivity(NoticeActivity.class, 5000);
        WebPage list = WebPage.in(board.getWindow().getDecorView(), "webview");
        app.waitFor(() -> list.lastLoaded().equals(URL + "/mobile/newBoard?cCode="), 3000);
        assertEquals(URL + "/mobile/newBoard?cCode=", list.lastLoaded());
        JSONObject first = list.post("/mobile/newBoard/postList", Map.of("cCode", "", "pageNo", "1", "pageSize", "20"))
                .getJSONObject("BOARD");
        first.put("mode", "title");
        list.request(first);
        app.pump(100);
        return list;
    }

    /** What the side menu page sends when the user picks the board with this name. */
    private void pickBoard(String name) throws Exception {
        WebPage menu = WebPage.in(app.top().getWindow().getDecorView(), "webview_menu");
        assertEquals(URL + "/mobile/newBoardMenu?cCode=", menu.lastLoaded());
        app.openDrawer();
        JSONArray boards = menu.post("/mobile/newBoard/boardList", Map.of()).getJSONArray("LIST");
        for (int i = 0; i < boards.length(); i++) {
            JSONObject b = boards.getJSONObject(i);
            if (b.getString("noticeName").equals(name)) {
                menu.request(new JSONObject().put("mode", "list").put("noticeCode", b.getString("noticeCode"))
                        .put("noticeName", name).put("noticeWriteYn", b.getString("noticeWriteYn"))
                        .put("noticeFileSize", b.getLong("noticeFileSize")).put("noticeFileDay", b.getInt("noticeFileDay")));
                app.pump(100);
                return;
            }
        }
        throw new AssertionError("no board " + name + " in " + boards);
    }

    private static String group(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue("'" + regex + "' in " + text, m.find());
        return m.group(1);
    }

    @Test
    public void aPostWrittenShowsInTheBoardAndOpens() throws Exception {
        WebPage list = openBoards(app, "user1");
        pickBoard("자유게시판");
        assertEquals("자유게시판", app.top().getTitle().toString());
        assertTrue(list.lastLoaded(), list.lastLoaded().startsWith(
                "javascript:mobile_newboard.controller.initBoardList(\"B002\", \"자유게시판\")"));

        // the write button (the first "메뉴" item, shown to whoever may write here)
        app.clickText("메뉴");
        NoticeNewWriteActivity write = app.expectActivity(NoticeNewWriteActivity.class, 5000);
        assertEquals("글쓰기 [자유게시판]", write.getTitle().toString());
        WebPage editor = WebPage.in(write.getWindow().getDecorView(), "webview");
        assertEquals(URL + "/mobile/newBoardWrite", editor.lastLoaded());
        editor.request(new JSONObject().put("mode", "init"));

        // send: the app asks the page to check the fields, the page says they are filled in
        app.clickText("메뉴");
        assertEquals("javascript:mobile_newboardwrite.controller.checkNoticeContents();", editor.lastLoaded());
        editor.request(new JSONObject().put("mode", "check-contents").put("returnFlag", "Y"));
        app.pump(100);
        String save = editor.lastLoaded();
        assertEquals("B002", group(save, "newBoardWrite\\(\"([^\"]*)\""));
        String itemCode = group(save, "newBoardWrite\\(\"B002\", \"([0-9a-f]{24})\"\\)");

        // the page saves the post and closes the editor; the board asks its list to reload
        JSONObject saved = editor.post("/mobile/newBoard/postWrite", Map.of("cCode", "B002", "itemCode", itemCode,
                "title", "주말 등산 모임", "contents", "토요일 아침 9시에 모입니다.", "removeFiles", ""));
        assertEquals("SUCCESS", saved.getString("RESULT"));
        editor.call("closePage");
        app.expectActivity(NoticeActivity.class, 5000);
        app.pump(100);
        assertEquals("javascript:mobile_newboard.controller.newBoardList(\"B002\");", list.lastLoaded());

        // the reloaded list shows the post; tapping it opens the post
        JSONObject row = list.post("/mobile/newBoard/postList", Map.of("cCode", "B002", "pageNo", "1", "pageSize", "20"))
                .getJSONArray("LIST").getJSONObject(0);
        assertEquals("주말 등산 모임", row.getString("TITLE"));
        assertEquals(itemCode, row.getString("itemCode"));
        list.request(new JSONObject().put("mode", "detail").put("itemCode", itemCode));
        NoticeNewDetailActivity detail = app.expectActivity(NoticeNewDetailActivity.class, 5000);
        assertEquals("자유게시판", detail.getTitle().toString());
        WebPage post = WebPage.in(detail.getWindow().getDecorView(), "webview");
        assertEquals(URL + "/mobile/newBoardDetail", post.lastLoaded());
        post.request(new JSONObject().put("mode", "init"));
        app.pump(100);
        assertEquals("javascript:mobile_newboarddetail.controller.newBoardDetail(\"" + itemCode + "\", \"B002\");",
                post.lastLoaded());
        JSONObject shown = post.post("/mobile/newBoard/postDetail", Map.of("itemCode", itemCode)).getJSONObject("LIST");
        assertEquals("주말 등산 모임", shown.getString("TITLE"));
        assertEquals("토요일 아침 9시에 모입니다.", shown.getString("CONTENTS"));
        assertEquals("김하나", shown.getString("NUR_NIC"));
    }

    @Test
    public void theNoticesOfTheSettingsPageListAndOpen() throws Exception {
        app.startAndLogin("user2", "1234");
        // nothing in the app opens the settings screen (its menu handlers are attached to no item)
        app.top().startActivity(new Intent(app.top(), SetupActivity.class));
        SetupActivity setup = app.expectActivity(SetupActivity.class, 5000);
        WebPage.in(setup.getWindow().getDecorView(), "webview").call("goToPage", "notice");
        app.expectActivity(NoticeBtalkActivity.class, 5000);
        app.expectText("서비스 점검 안내", 5000);
        app.clickRow("listview", 0);
        app.expectText("매주 일요일 02:00~04:00에 서비스 점검이 있습니다.", 3000);
    }

    @Test
    public void aPostWithAnEmptyTitleIsNotSaved() throws Exception {
        WebPage list = openBoards(app, "user1");
        app.clickText("메뉴");
        NoticeNewWriteActivity write = app.expectActivity(NoticeNewWriteActivity.class, 5000);
        WebPage editor = WebPage.in(write.getWindow().getDecorView(), "webview");
        app.clickText("메뉴");
        // the page finds the title empty: the app stops sending and stays on the editor
        editor.request(new JSONObject().put("mode", "check-contents").put("returnFlag", "N"));
        app.pump(300);
        assertEquals("javascript:mobile_newboardwrite.controller.checkNoticeContents();", editor.lastLoaded());
        assertTrue(app.top() instanceof NoticeNewWriteActivity);
        assertFalse(app.screen(), app.screen().contains("전송 중"));
        assertEquals(1, list.post("/mobile/newBoard/postList", Map.of("cCode", "B001")).getInt("LIST_COUNT"));
    }

    @Test
    public void theEditorsAttachButtonOpensTheFilePicker() throws Exception {
        openBoards(app, "user1");
        app.clickText("메뉴");
        NoticeNewWriteActivity write = app.expectActivity(NoticeNewWriteActivity.class, 5000);
        WebPage editor = WebPage.in(write.getWindow().getDecorView(), "webview");
        // the page's attach button; a WebView calls its bridge on a thread of its own
        JSONObject attach = new JSONObject().put("mode", "select-file");
        Thread bridge = new Thread(() -> editor.request(attach));
        bridge.start();
        bridge.join();
        app.pump(300);
        shadowOf(write.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.chooseItem("파일");
        assertEquals(Intent.ACTION_GET_CONTENT, app.otherAppRequest().getAction());
    }

    @Test
    public void anEditedPostIsSaved() throws Exception {
        WebPage list = openBoards(app, "user1");
        list.request(new JSONObject().put("mode", "detail").put("itemCode", "677500000000000000000001"));
        NoticeNewDetailActivity detail = app.expectActivity(NoticeNewDetailActivity.class, 5000);
        WebPage.in(detail.getWindow().getDecorView(), "webview").request(new JSONObject().put("mode", "edit"));
        NoticeNewWriteActivity write = app.expectActivity(NoticeNewWriteActivity.class, 5000);
        WebPage editor = WebPage.in(write.getWindow().getDecorView(), "webview");
        app.clickText("메뉴");
        // the page finds the fields filled in; a WebView calls its bridge on a thread of its own
        JSONObject filled = new JSONObject().put("mode", "check-contents").put("returnFlag", "Y");
        Thread bridge = new Thread(() -> editor.request(filled));
        bridge.start();
        bridge.join();
        app.pump(300);
        app.clickText("OK");
        assertEquals("javascript:mobile_newboardwrite.controller.newBoardWrite(\"B001\", \"677500000000000000000001\");",
                editor.lastLoaded());
    }

    @Test
    public void onlyThoseWhoMayWriteGetTheWriteButton() throws Exception {
        openBoards(app, "user2");
        assertEquals("공지사항", app.top().getTitle().toString());
        // user2 is no admin of the notice board: the only menu button is the side menu's
        assertEquals(1, menuButtons(app.top().getWindow().getDecorView()));
        app.clickText("메뉴");
        assertTrue(app.top() instanceof NoticeActivity);
        pickBoard("자유게시판");
        assertEquals(2, menuButtons(app.top().getWindow().getDecorView()));
        app.clickText("메뉴");
        app.expectActivity(NoticeNewWriteActivity.class, 5000);
    }

    /** The shown action bar buttons titled "메뉴" (string_menu). */
    private static int menuButtons(View view) {
        int n = view.isShown() && "메뉴".contentEquals(String.valueOf(view.getContentDescription())) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += menuButtons(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }
}
