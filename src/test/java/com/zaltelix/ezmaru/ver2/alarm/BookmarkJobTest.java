package com.zaltelix.ezmaru.ver2.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.BookmarkActivity;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Bookmarks (More tab, 즐겨찾기): a chat room bookmarked from its menu shows on the chat page with its
 * bookmark mark, opens from there, and leaves the page when its bookmark is taken off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class BookmarkJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void bookmarkedRoomShowsOnTheBookmarksAndLeavesThemWhenRemoved() {
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        app.chooseTab(0);
        app.expectText("이두리", 10000);
        app.clickText("이두리");
        app.click("btnChat");
        app.expectActivity(ChatActivity.class, 5000);
        app.expectText("이두리", 5000); // the room's title, once the room is loaded
        app.type("contents", "프로젝트 일정 공유드립니다");
        app.click("btn_send");
        toggleRoomBookmarkAndLeave(app);

        app.chooseTab(4);
        app.click("linear_bookmark");
        app.expectActivity(BookmarkActivity.class, 5000);
        app.expectText("프로젝트 일정 공유드립니다", 5000);
        assertEquals(View.VISIBLE, app.view("bookMark").getVisibility());

        app.clickText("프로젝트 일정 공유드립니다");
        app.expectActivity(ChatActivity.class, 5000);
        app.expectText("이두리", 5000);
        toggleRoomBookmarkAndLeave(app);
        app.expectActivity(BookmarkActivity.class, 5000);
        assertTrue("the room leaves the bookmarks", app.waitFor(() -> app.view("bookMark") == null, 5000));
    }

    /** Opens the room's menu, taps its bookmark star, and goes back (closing the menu first) out of the room. */
    private static void toggleRoomBookmarkAndLeave(AppDriver app) {
        app.clickText("메뉴");
        app.click("btn_bookmark");
        app.pump(1000);
        for (int i = 0; i < 3 && app.top() instanceof ChatActivity; i++) {
            app.back();
        }
    }
}
