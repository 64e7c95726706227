package com.zaltelix.ezmaru.ver2.main;

import android.content.Intent;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.AlarmActivity;
import com.zaltelix.ezmaru.ver2.activities.MainActivity;
import com.zaltelix.ezmaru.ver2.activities.SearchActivity;
import com.zaltelix.ezmaru.ver2.activities.SelectUserActivity;
import com.zaltelix.ezmaru.ver2.activities.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The six-tab main screen, started by its intent after login (nothing in the app starts it): each
 * tab lists what the server keeps for the user, and the search, alarm, write and setting menus
 * open their screens.
 */
@RunWith(RobolectricTestRunner.class)
// A phone's height: under the tabs and filter buttons the lists need room to show rows.
@Config(qualifiers = "h800dp")
public class MainActivityJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void tabsListTheServersDataAndMenusOpenTheirScreens() throws Exception {
        try (ServerPeer user2 = ServerPeer.login("user2", "1234"); ServerPeer pc = ServerPeer.login("user1", "1234")) {
            user2.sendChat("U0001", "회의 자료 확인 부탁해요");
            user2.dmail("U0001", "주간 보고", "주간 보고", "report.pdf");
            user2.memo("U0001", "점심 메뉴 정리");
            pc.bookmarkRoom("U0002");

            AppDriver app = new AppDriver();
            app.startAndLogin("user1", "1234");
            // A person opens it a moment later: every friends list shares one 1 s window of reloads.
            app.pump(1000);
            app.top().startActivity(new Intent(app.top(), MainActivity.class));
            app.expectActivity(MainActivity.class, 5000);
            app.expectRow("Duri Lee", 5000);

            app.chooseTab("채팅");
            // its lists share one reload window with the favourites' chat list: a pull fills it
            app.pump(1000);
            app.pullToRefresh();
            app.expectRow("회의 자료 확인 부탁해요", 5000);
            app.chooseTab("메일");
            app.expectRow("주간 보고", 5000);
            app.chooseTab("메모");
            app.expectRow("점심 메뉴 정리", 5000);
            app.chooseTab("즐겨찾기");
            app.expectRow("회의 자료 확인 부탁해요", 5000);
            app.chooseTab("파일");
            app.expectRow("report.pdf", 5000);

            app.clickText("검색");
            app.expectActivity(SearchActivity.class, 5000);
            app.back();
            app.clickText("알림");
            app.expectActivity(AlarmActivity.class, 5000);
            app.back();
            app.clickText("글쓰기");
            app.expectActivity(SelectUserActivity.class, 5000);
            app.back();
            app.chooseTab("친구");
            app.clickText("설정");
            app.expectActivity(SettingActivity.class, 5000);
        }
    }
}
