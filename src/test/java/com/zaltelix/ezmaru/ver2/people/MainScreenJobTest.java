package com.zaltelix.ezmaru.ver2.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.GwMainActivity;
import com.zaltelix.ezmaru.ver2.activities.IntroActivity;
import com.zaltelix.ezmaru.ver2.activities.LoginActivity;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The main screen: its five tabs, the badges from the server's counts and from its alarms, the
 * page it reopens on, and the checks it makes each time the user comes back to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR-w400dp-h1400dp")
public class MainScreenJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();

    private static void mail(ServerPeer from, String toUuid, String title) throws Exception {
        from.post("/mobile/dmail/write", "dmlCode", new org.bson.types.ObjectId().toString(), "dmlTitle", title,
                "dmlContent", title, "dmlContentHtml", "<p>" + title + "</p>", "dmlMode", "O",
                "ruidList", toUuid + ":‡:", "writeMode", "write");
    }

    @Test
    public void fiveTabsAndTheirBadges() throws Exception {
        ServerPeer duri = ServerPeer.login("user2", "1234");
        mail(duri, "U0001", "회의 자료");
        MainViewPagerActivity main = app.startAndLogin("user1", "1234");
        app.clickText("나중에"); // the battery optimisation question

        assertTrue("the unread mail is counted", app.waitFor(() -> MainPages.badgeShown(app, 3), 5000));
        assertFalse(MainPages.badgeShown(app, 2));
        assertFalse(MainPages.badgeShown(app, 4));
        String[] titles = {"친구", "조직도", "채팅", "메일", "더보기"};
        for (int i = 0; i < titles.length; i++) {
            app.chooseTab(i);
            assertEquals(titles[i], String.valueOf(main.getSupportActionBar().getTitle()));
        }

        duri.post("/mobile/note/write", "nteCode", new org.bson.types.ObjectId().toString(), "nteContent", "확인 부탁드립니다",
                "ruids", "U0001:‡:");
        assertTrue("a note's alarm raises the more tab's badge", app.waitFor(() -> MainPages.badgeShown(app, 4), 5000));
    }

    @Test
    public void mainScreenReopensOnTheLastPage() {
        app.startAndLogin("user1", "1234");
        app.clickText("나중에");
        app.chooseTab(2);
        AppDriver.closeAll(); // the process ends; a new one starts with the application's statics over

        AppDriver again = new AppDriver();
        again.start(IntroActivity.class);
        MainViewPagerActivity main = again.expectActivity(MainViewPagerActivity.class, 15000);
        assertEquals(2, ((ViewPager) again.view("pager")).getCurrentItem());
        assertEquals("채팅", String.valueOf(main.getSupportActionBar().getTitle()));
    }

    /** Back on the main screen, a user who must change his password is logged out with the reason. */
    @Test
    public void passwordToChangeLogsOutOnTheMainScreen() {
        app.start(IntroActivity.class);
        app.expectActivity(LoginActivity.class, 15000);
        app.type("et_id", "changepw");
        app.type("et_password", "1234");
        app.click("btn_login");
        app.expectActivity(GwMainActivity.class, 20000);
        app.back(); // the main screen shows, and checks
        app.expectToast("비밀번호 변경이 필요합니다. 비밀번호를 확인하세요.", 10000);
        app.expectActivity(LoginActivity.class, 5000);
    }

    /** Back after longer than the session may stay idle (C27 minutes), the user is logged out; back sooner, not. */
    @Test
    public void idleSessionTimesOut() {
        app.startAndLogin("idle", "1234");
        app.toBackground();
        app.toForeground();
        app.pump(2000);
        assertTrue(app.top() instanceof MainViewPagerActivity);

        app.toBackground();
        // Two minutes pass: the time the app noted when it left the screen lies two minutes back.
        PreferenceUtil.setPrefLong(RuntimeEnvironment.getApplication(), "last_conntect_time",
                PreferenceUtil.getPrefLong(RuntimeEnvironment.getApplication(), "last_conntect_time", 0) - 120000);
        app.toForeground();
        app.expectToast("세션이 만료되었습니다. 다시 로그인하세요.", 10000);
        app.expectActivity(LoginActivity.class, 5000);
    }
}
