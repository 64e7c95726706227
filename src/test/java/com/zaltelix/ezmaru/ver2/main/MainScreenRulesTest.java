package com.zaltelix.ezmaru.ver2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.DmailDetailActivity;
import com.zaltelix.ezmaru.ver2.activities.MainActivity;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;
import com.zaltelix.ezmaru.ver2.activities.TabMainActivity;
import com.zaltelix.ezmaru.ver2.memo.DetailMemoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the two older main screens rest on: push routing, menus per tab, back, alarm badges. */
@RunWith(RobolectricTestRunner.class)
// A phone's height: under the tabs and filter buttons the lists need room to show rows.
@Config(qualifiers = "h800dp")
public class MainScreenRulesTest {
    private static final String EXIT_HINT = "뒤로 버튼을 한 번 더 누르면 종료됩니다.";

    @Rule
    public ServerRule server = new ServerRule();

    /** A push's extras ("intent", "code") open the mail or memo they name over the six-tab screen. */
    @Test
    public void pushExtrasOpenTheItemTheyName() throws Exception {
        String mail;
        String memo;
        try (ServerPeer user2 = ServerPeer.login("user2", "1234")) {
            mail = user2.dmail("U0001", "주간 보고", "주간 보고", "report.pdf");
            memo = user2.memo("U0001", "점심 메뉴 정리");
        }
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");

        app.top().startActivity(new Intent(app.top(), MainActivity.class).putExtra("intent", "dmail").putExtra("code", mail));
        assertEquals(mail, app.expectActivity(DmailDetailActivity.class, 5000).getIntent().getStringExtra("code"));
        app.top().startActivity(new Intent(app.top(), MainActivity.class).putExtra("intent", "memo").putExtra("code", memo));
        assertEquals(memo, app.expectActivity(DetailMemoActivity.class, 5000).getIntent().getStringExtra("code"));
    }

    /**
     * The friends tab offers the setting menu and no write menu, every other tab the reverse; the
     * alarm icon marks unread alarms (a mail came), the setting icon unread board posts (none: the
     * seeded notice is the user's own).
     */
    @Test
    public void menusFollowTheTabAndTheServersFlags() throws Exception {
        try (ServerPeer user2 = ServerPeer.login("user2", "1234")) {
            user2.dmail("U0001", "주간 보고", "주간 보고", "report.pdf");
        }
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        app.top().startActivity(new Intent(app.top(), MainActivity.class));
        app.expectActivity(MainActivity.class, 5000);

        assertTrue(app.screen(), app.waitFor(() -> iconOf(app, "알림") == R.drawable.btn_alarm_new, 5000));
        assertEquals(R.drawable.btn_setting, iconOf(app, "설정"));
        assertFalse(app.showsText("글쓰기"));
        app.chooseTab("메일");
        app.expectText("글쓰기", 5000);
        assertFalse(app.showsText("설정"));
    }

    /**
     * Back leaves either screen only when pressed twice (the first press warns); in the drawer
     * screen, back on a later page of a list goes to its first page before that.
     */
    @Test
    public void backWarnsFirstAndReturnsToTheFirstPage() {
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        app.top().startActivity(new Intent(app.top(), MainActivity.class));
        app.expectActivity(MainActivity.class, 5000);
        app.pump(300); // the screen settles, so that the two presses come close together
        app.back();
        assertTrue(app.top() instanceof MainActivity);
        app.back();
        app.expectActivity(MainViewPagerActivity.class, 2000);
        assertTrue(app.newToasts(true).contains(EXIT_HINT));

        app.top().startActivity(new Intent(app.top(), TabMainActivity.class));
        app.expectActivity(TabMainActivity.class, 5000);
        app.openDrawer();
        app.clickText("D-Talk 목록");
        app.clickText("안 읽음");
        app.back();
        assertTrue(app.top() instanceof TabMainActivity);
        assertFalse(app.newToasts(true).contains(EXIT_HINT));
        app.pump(300);
        app.back();
        app.back();
        app.expectActivity(MainViewPagerActivity.class, 2000);
        assertTrue(app.newToasts(true).contains(EXIT_HINT));
    }

    /**
     * In the drawer screen the alarm icon shows only while something is unread; opening the drawer
     * asks the server again, and the chat entry counts the unread message.
     */
    @Test
    public void unreadMessageRaisesTheAlarmIconAndTheChatBadge() throws Exception {
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        app.top().startActivity(new Intent(app.top(), TabMainActivity.class));
        app.expectActivity(TabMainActivity.class, 5000);
        app.pump(500);
        assertNull(app.view("actionbar_alarm"));

        try (ServerPeer user2 = ServerPeer.login("user2", "1234")) {
            user2.sendChat("U0001", "회의 자료 확인 부탁해요");
        }
        app.openDrawer();
        assertTrue(app.screen(), app.waitFor(() -> "1".contentEquals(badgeOf(app, 1)), 5000));
        assertNotNull(app.view("actionbar_alarm"));
    }

    /** The badge that the drawer's row at this position shows, or "" if it shows none. */
    private static CharSequence badgeOf(AppDriver app, int row) {
        View view = ((ViewGroup) app.view("left_drawer")).getChildAt(row);
        TextView badge = view == null ? null : view.findViewById(app.top().getResources()
                .getIdentifier("badge", "id", app.top().getPackageName()));
        return badge != null && badge.isShown() ? badge.getText() : "";
    }

    /** The drawable resource of the action bar menu item with this title, or 0 if none shows. */
    private static int iconOf(AppDriver app, String title) {
        ActionMenuItemView item = menuItem(app.top().getWindow().getDecorView(), title);
        return item == null ? 0 : shadowOf(item.getItemData().getIcon()).getCreatedFromResId();
    }

    private static ActionMenuItemView menuItem(View view, String title) {
        if (view instanceof ActionMenuItemView && title.contentEquals(((ActionMenuItemView) view).getItemData().getTitle())) {
            return (ActionMenuItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ActionMenuItemView found = menuItem(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
