/*
 * Drives the org tab through AppDriver and MainPages against the ServerRule server; every test
 * starts from openOrg, which logs in as user1, answers the battery prompt, switches to tab 1 and
 * waits for the top units. The tree test compares the full list of visible texts after each tap,
 * so it pins both what a tap shows and the order. The other tests open a unit's all-users dialog
 * with a long press, or find a user through the search and make them a favourite, then check the
 * result through a separate ServerPeer login.
 */
package com.zaltelix.ezmaru.ver2.people;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;
import com.zaltelix.ezmaru.ver2.activities.OrganizationUserListActivity;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The org tab: the unit tree opens and closes, a unit's members, all users below a unit, and the search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR-w400dp-h1400dp")
public class OrgJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();

    private MainViewPagerActivity openOrg() {
        MainViewPagerActivity main = app.startAndLogin("user1", "1234");
        app.clickText("나중에"); // the battery optimisation question
        app.chooseTab(1);
        MainPages.expect(app, "예시주식회사", "경영지원본부", "연구개발본부");
        return main;
    }

    @Test
    public void treeExpandsAndCollapsesAndListsAUnitsMembers() {
        openOrg();
        // Before anything is expanded the screen holds only the search field label, my own unit
        // with its count and the three top units, in screen order.
        assertEquals(List.of("이름", "내 부서 (1)", "예시주식회사", "경영지원본부", "연구개발본부"), MainPages.texts(app));
        MainPages.tap(app, "경영지원본부");
        // Expanding inserts each child unit followed by its member count right after the parent,
        // while 연구개발본부 moves down behind them.
        assertEquals(List.of("이름", "내 부서 (1)", "예시주식회사", "경영지원본부", "인사팀", "2명", "총무팀", "3명", "연구개발본부"),
                MainPages.texts(app));
        // A second tap collapses 경영지원본부 before 연구개발본부 opens, so only one branch's children show in
        // the next check.
        MainPages.tap(app, "경영지원본부");
        MainPages.tap(app, "연구개발본부");
        assertEquals(List.of("이름", "내 부서 (1)", "예시주식회사", "경영지원본부", "연구개발본부", "개발1팀", "2명", "개발2팀", "2명"),
                MainPages.texts(app));
        // Tapping the root hides everything beneath it; the following two taps reopen the root and
        // 연구개발본부 so the member count rows are back for the tap below.
        MainPages.tap(app, "예시주식회사");
        assertEquals(List.of("이름", "내 부서 (1)", "예시주식회사"), MainPages.texts(app));
        MainPages.tap(app, "예시주식회사");
        MainPages.tap(app, "연구개발본부");

        // Two rows read "2명" here; the one meant is 개발1팀's, and the title check on the next screen
        // confirms which unit opened.
        MainPages.tap(app, "2명"); // 개발1팀
        app.expectActivity(OrganizationUserListActivity.class, 5000);
        app.expectText("개발1팀", 3000);
        app.expectText("이두리", 5000);
        app.clickText("이두리");
        // The user's sheet shows the unit path from the division down to the team.
        app.expectText("연구개발본부 > 개발1팀", 3000);
    }

    /** Holding a unit lists everyone in and below it; the chat starts with whoever is left in the list. */
    @Test
    public void allUsersOfAUnitStartAGroupChat() {
        MainViewPagerActivity main = openOrg();
        MainPages.hold(app, "연구개발본부");
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("OrgAllUserListDialogFragment");
        app.expectText("박세나", 5000);
        // Rows are searched only inside the dialog's own window, so the org list behind it cannot
        // match.
        View root = dialog.getDialog().getWindow().getDecorView();
        // Taps btnDel in 한그룹's row, which drops that user from the list before chat is pressed.
        MainPages.tapInRow(app, root, "한그룹", "btnDel");
        app.clickText("채팅");

        ChatActivity chat = app.expectActivity(ChatActivity.class, 5000);
        assertEquals("TYPE_START_NEW_GROUP", chat.getIntent().getStringExtra("type"));
        List<String> invited = new ArrayList<>();
        for (Object u : (List<?>) chat.getIntent().getSerializableExtra("inviteUserList")) {
            invited.add(((UserInfo) u).NUR_NIC);
        }
        // The invite list comes back in dialog order, without 한그룹 and with 김하나 included.
        assertEquals(List.of("김하나", "이두리", "박세나"), invited);
    }

    /** A user found in the org search becomes a favourite there; the friends tab and the server show it. */
    @Test
    public void favouriteSetFromTheOrgSearchShowsOnTheFriendsTab() throws Exception {
        openOrg();
        // Types 박세나 into the field labelled "이름"; the results replace the tree under a "검색 결과"
        // header with their count.
        MainPages.search(app, "이름", "박세나");
        MainPages.expect(app, "검색 결과 (1)", "박세나");
        MainPages.tap(app, "박세나");
        app.expectText("연구개발본부 > 개발2팀", 3000);
        app.pump(1000); // a person takes more than the friends list's one-second reload pause
        app.click("btn_favorite");
        // Gives the favourite change time to reach the server before it is read back.
        app.pump(1000);
        // A fresh login reads user1's favourites from the server: the existing favourite 이두리 comes
        // first, then 박세나.
        assertEquals(List.of("이두리", "박세나"), ServerPeer.login("user1", "1234").favourites());
        app.back();

        // Tab 0 is the friends tab, whose favourites header should now count two.
        app.chooseTab(0);
        MainPages.expect(app, "즐겨찾기 (2)", "박세나");
    }
}
