package com.zaltelix.ezmaru.ver2.main;

import android.content.Intent;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.SelectUserActivity;
import com.zaltelix.ezmaru.ver2.activities.SettingActivity;
import com.zaltelix.ezmaru.ver2.activities.TabMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The drawer main screen, started by its intent after login (nothing in the app starts it): the
 * friends, chat (D-Talk), note (D-Link), alarm and file entries show their lists from the server,
 * settings opens its own screen, and the write menu opens the user picker. (The memo entry shows
 * only with PermissionUtil's USE_FUNC_MEMO, which nothing in the app sets.)
 */
@RunWith(RobolectricTestRunner.class)
// A phone's height: under the tabs and filter buttons the lists need room to show rows.
@Config(qualifiers = "h800dp")
public class TabMainActivityJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void drawerEntriesListTheServersDataAndWriteOpensThePicker() throws Exception {
        try (ServerPeer user2 = ServerPeer.login("user2", "1234")) {
            user2.sendChat("U0001", "회의 자료 확인 부탁해요");
            user2.note("U0001", "오후 회의 3시로 변경");
            user2.dmail("U0001", "주간 보고", "주간 보고", "report.pdf");

            AppDriver app = new AppDriver();
            app.startAndLogin("user1", "1234");
            // A person opens it a moment later: every friends list shares one 1 s window of reloads.
            app.pump(1000);
            app.top().startActivity(new Intent(app.top(), TabMainActivity.class));
            app.expectActivity(TabMainActivity.class, 5000);
            app.expectRow("Duri Lee", 5000);

            app.openDrawer();
            app.clickText("D-Talk 목록");
            app.expectRow("회의 자료 확인 부탁해요", 5000);
            app.openDrawer();
            app.clickText("D-Link 목록");
            app.expectRow("오후 회의 3시로 변경", 5000);
            app.openDrawer();
            app.clickText("알림 목록");
            app.expectRow("주간 보고", 5000);
            app.openDrawer();
            app.clickText("파일 목록");
            app.expectRow("report.pdf", 5000);

            app.clickText("글쓰기");
            app.expectActivity(SelectUserActivity.class, 5000);
            app.back();
            app.openDrawer();
            app.clickText("설정");
            app.expectActivity(SettingActivity.class, 5000);
        }
    }
}
