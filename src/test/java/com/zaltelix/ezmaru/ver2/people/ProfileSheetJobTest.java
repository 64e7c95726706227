package com.zaltelix.ezmaru.ver2.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The profile sheet a tap on a user opens: favourite and friend on and off, and none on one's own row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR-w400dp-h1400dp")
public class ProfileSheetJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();

    private void openFriends() {
        app.startAndLogin("user1", "1234");
        app.clickText("나중에"); // the battery optimisation question
        MainPages.expect(app, "즐겨찾기 (1)", "이두리");
    }

    @Test
    public void favouriteAndFriendGoOffAndOnFromTheSheet() throws Exception {
        openFriends();
        ServerPeer myPc = ServerPeer.login("user1", "1234");
        MainPages.tap(app, "이두리");
        app.expectText("연구개발본부 > 개발1팀", 3000);
        app.expectText("[대리]", 0);

        app.pump(1000); // a person takes more than the list's one-second reload pause
        app.click("btn_favorite");
        MainPages.expect(app, "즐겨찾기 (0)");
        assertEquals(List.of(), myPc.favourites());
        app.pump(1000);
        app.click("btn_favorite");
        MainPages.expect(app, "즐겨찾기 (1)", "이두리");
        assertEquals(List.of("이두리"), myPc.favourites());

        app.clickText("친구 삭제");
        app.expectToast("친구에서 삭제했습니다.", 3000);
        app.expectText("친구 추가", 0);
        assertEquals(List.of("박세나"), myPc.friends());
        app.clickText("친구 추가");
        app.expectToast("친구로 추가했습니다.", 3000);
        assertEquals(List.of("이두리", "박세나"), myPc.friends());
    }

    /** On my own row the sheet shows who I am but offers no favourite, friend, chat or mail. */
    @Test
    public void ownSheetOffersNoActions() {
        openFriends();
        MainPages.tap(app, "김하나");
        app.expectText("회의 중", 3000);
        for (String id : new String[] {"btn_favorite", "btnFriend", "btnChat", "btnDmail"}) {
            assertFalse(id, app.view(id).getVisibility() == View.VISIBLE);
        }
    }
}
