package com.zaltelix.ezmaru.ver2.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.NoticeActivity;
import com.zaltelix.ezmaru.ver2.activities.NoticeNewDetailActivity;
import com.zaltelix.ezmaru.ver2.web.WebPage;

import java.util.Map;

import org.bson.types.ObjectId;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The board list (NoticeNewActivity, which the More tab's notice row opens as NoticeActivity)
 * keeps itself current: a post deleted from its page, and a post a colleague writes meanwhile,
 * reach the open list. The pages' script does not run here, so the test does what each page
 * would do.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeListJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static final String NOTICE = "677500000000000000000001";
    private static final String RELOAD = "javascript:mobile_newboard.controller.newBoardList(\"B001\");";

    private final AppDriver app = new AppDriver();

    /** Opens the boards as BoardJobTest does; their first board is the notices. */
    private WebPage openBoards(String id) throws Exception {
        WebPage list = BoardJobTest.openBoards(app, id);
        assertEquals("공지사항", app.top().getTitle().toString());
        return list;
    }

    /** Taps the seeded notice in the list; its page shows it. */
    private WebPage openTheNotice(WebPage list) throws Exception {
        list.request(new JSONObject().put("mode", "detail").put("itemCode", NOTICE));
        NoticeNewDetailActivity detail = app.expectActivity(NoticeNewDetailActivity.class, 5000);
        WebPage post = WebPage.in(detail.getWindow().getDecorView(), "webview");
        post.request(new JSONObject().put("mode", "init"));
        app.pump(100);
        assertEquals("서비스 점검 안내", post.post("/mobile/newBoard/postDetail", Map.of("itemCode", NOTICE))
                .getJSONObject("LIST").getString("TITLE"));
        return post;
    }

    @Test
    public void aNoticeDeletedFromItsPageLeavesTheListReloadedWithoutIt() throws Exception {
        WebPage list = openBoards("user1");
        WebPage post = openTheNotice(list);
        assertEquals("Y", post.post("/mobile/newBoard/postDetail", Map.of("itemCode", NOTICE))
                .getJSONObject("LIST").getString("EDIT_YN"));

        // 삭제: the page deletes the post on the server, then tells the app
        assertEquals("SUCCESS", post.post("/mobile/newBoard/postDelete", Map.of("itemCode", NOTICE)).getString("RESULT"));
        post.request(new JSONObject().put("mode", "delete"));
        app.expectToast("공지가 삭제되었습니다.", 3000);
        app.expectActivity(NoticeActivity.class, 5000);
        assertTrue(app.waitFor(() -> RELOAD.equals(list.lastLoaded()), 3000));
        assertEquals(0, list.post("/mobile/newBoard/postList", Map.of("cCode", "B001")).getInt("LIST_COUNT"));
    }

    @Test
    public void aReaderMayNotDeleteAndLeavingThePostDoesNotReloadTheList() throws Exception {
        WebPage list = openBoards("user2");
        WebPage post = openTheNotice(list);
        String before = list.lastLoaded();
        // user2 is neither the writer nor an admin: the page hides 수정/삭제 and the server refuses
        assertEquals("N", post.post("/mobile/newBoard/postDetail", Map.of("itemCode", NOTICE))
                .getJSONObject("LIST").getString("EDIT_YN"));
        assertEquals("PERMISSION_FAIL", post.post("/mobile/newBoard/postDelete", Map.of("itemCode", NOTICE))
                .getString("RESULT"));
        app.back();
        app.expectActivity(NoticeActivity.class, 5000);
        app.pump(300);
        assertEquals(before, list.lastLoaded());
        assertEquals(1, list.post("/mobile/newBoard/postList", Map.of("cCode", "B001")).getInt("LIST_COUNT"));
    }

    @Test
    public void aNoticeAColleagueWritesReachesTheOpenList() throws Exception {
        WebPage list = openBoards("user2");

        // user1, the notice board's admin, writes a notice at his PC
        String code = new ObjectId().toHexString();
        try (ServerPeer user1 = ServerPeer.login("user1", "1234")) {
            user1.ok("/mobile/newBoard/postWrite", "cCode", "B001", "itemCode", code,
                    "title", "연말 휴무 안내", "contents", "12월 31일은 휴무입니다.", "removeFiles", "");
        }

        // the server's alarm EZ13 is handed to the list page, which adds the post
        assertTrue(list.lastLoaded(), app.waitFor(() -> list.lastLoaded().contains("연말 휴무 안내"), 5000));
        String js = list.lastLoaded();
        assertTrue(js, js.startsWith("javascript:mobile_newboard.controller.realTimeAction(\""));
        String payload = new JSONObject("{\"p\":" + js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')) + "}").getString("p");
        JSONObject alarm = new JSONObject(payload);
        assertEquals("EZ13", alarm.getString("categoryCode"));
        assertEquals("W", alarm.getString("action"));
        assertEquals(code, alarm.getJSONObject("detailInfo").getString("itemCode"));
        assertEquals("연말 휴무 안내", list.post("/mobile/newBoard/postList", Map.of("cCode", "B001"))
                .getJSONArray("LIST").getJSONObject(0).getString("TITLE"));
    }
}
