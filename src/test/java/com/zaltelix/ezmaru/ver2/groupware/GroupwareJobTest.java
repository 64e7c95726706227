package com.zaltelix.ezmaru.ver2.groupware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.DmailDetailActivity;
import com.zaltelix.ezmaru.ver2.activities.GwMainActivity;
import com.zaltelix.ezmaru.ver2.activities.IntroActivity;
import com.zaltelix.ezmaru.ver2.activities.LoginActivity;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;
import com.zaltelix.ezmaru.ver2.web.WebPage;

import java.util.Map;

import org.bson.types.ObjectId;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The groupware screen (그룹웨어): the main screen opens it over itself unless the server's
 * NUR_BATCH_TYPE, which the permission check stores, is "N"; its menu item opens it too, and a
 * dmail's link into the groupware opens it at that link. The pages' script does not run here, so
 * the test does what each page would do.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupwareJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static final String GW = "http://127.0.0.1:18080/gw/mobile/";

    private final AppDriver app = new AppDriver();

    /** Starts the app and logs in; returns with the groupware screen the main screen opened on top. */
    private GwMainActivity login(String id) {
        app.start(IntroActivity.class);
        app.expectActivity(LoginActivity.class, 15000);
        app.type("et_id", id);
        app.type("et_password", "1234");
        app.click("btn_login");
        return app.expectActivity(GwMainActivity.class, 20000);
    }

    @Test
    public void theGroupwareScreenOpensForAUserWhoseBatchTypeAsksForIt() throws Exception {
        GwMainActivity gw = login("gwuser");
        WebPage page = WebPage.in(gw.getWindow().getDecorView(), "webview");
        assertEquals(GW, page.lastLoaded());
        assertEquals("그룹웨어", gw.getTitle().toString());
        // the start page (from the server) lists the latest posts it asks the server for
        assertTrue(WebPage.get(GW).contains("<h3>공지사항</h3>"));
        assertEquals("서비스 점검 안내", page.post("/mobile/newBoard/postList", Map.of("cCode", "", "pageNo", "1",
                "pageSize", "5")).getJSONArray("LIST").getJSONObject(0).getString("TITLE"));

        // "back to the messenger" on the page closes it; the main screen's menu opens it again
        page.call("closePage");
        app.expectActivity(MainViewPagerActivity.class, 5000);
        assertTrue(app.waitFor(() -> "Y".equals(PreferenceUtil.getPrefString(app.top(), "nurBatchType", "")), 5000));
        app.clickText("그룹웨어");
        gw = app.expectActivity(GwMainActivity.class, 5000);
        assertEquals(GW, WebPage.in(gw.getWindow().getDecorView(), "webview").lastLoaded());
    }

    @Test
    public void aUserWhoseBatchTypeIsNGetsNoGroupwareScreenOnceItIsStored() throws Exception {
        // the first start knows no batch type yet: the screen opens; the permission check stores "N"
        app.startAndLogin("user1", "1234");
        assertTrue(app.waitFor(() -> "N".equals(PreferenceUtil.getPrefString(app.top(), "nurBatchType", "")), 5000));

        app.chooseTab(4);
        app.click("btn_logout");
        app.clickText("확인");
        app.expectActivity(LoginActivity.class, 10000);
        app.type("et_id", "user1");
        app.type("et_password", "1234");
        app.click("btn_login");
        app.expectActivity(MainViewPagerActivity.class, 20000);
        app.pump(1500);
        assertTrue(app.screen(), app.top() instanceof MainViewPagerActivity);
        assertTrue(app.screen(), !app.screen().contains("GwMainActivity"));
    }

    @Test
    public void aDmailsGroupwareLinkOpensTheGroupwareScreenAtThatLink() throws Exception {
        String link = GW + "?menu=approval&doc=17";
        String user2 = WebPage.login("user2", "1234");
        assertEquals("SUCCESS", WebPage.post(user2, "/mobile/dmail/write", Map.of("dmlCode", new ObjectId().toString(),
                "dmlTitle", "결재 요청", "dmlContent", "결재 문서를 확인해 주세요.",
                "dmlContentHtml", "<a href=\"" + link + "\">결재 문서</a>를 확인해 주세요.", "ruidList", "U0008:‡:"))
                .getString("RESULT"));

        login("gwuser");
        app.back();
        app.expectActivity(MainViewPagerActivity.class, 5000);
        app.chooseTab(3);
        app.expectText("결재 요청", 5000);
        app.clickText("결재 요청");
        DmailDetailActivity dmail = app.expectActivity(DmailDetailActivity.class, 5000);
        WebPage page = WebPage.in(dmail.getWindow().getDecorView(), "webview");
        // the page asks for its init values and gets the groupware address with them
        page.call("callInit");
        app.pump(100);
        assertTrue(page.lastLoaded(), page.lastLoaded().startsWith("javascript:callPageInit(")
                && page.lastLoaded().contains("'" + GW + "'"));

        // the user taps the link in the dmail
        page.call("callGroupWare", link);
        GwMainActivity gw = app.expectActivity(GwMainActivity.class, 5000);
        assertEquals(link, WebPage.in(gw.getWindow().getDecorView(), "webview").lastLoaded());
        assertTrue(WebPage.get(link).contains("그룹웨어"));
    }
}
