package com.zaltelix.ezmaru.ver2.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The friends tab: my profile, favourites, my groups and my department's users from the server,
 * the search by each type of the spinner, and the live updates other screens and users cause.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR-w400dp-h1400dp")
public class FriendsJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();

    private void openFriends() {
        app.startAndLogin("user1", "1234");
        app.clickText("나중에"); // the battery optimisation question
        MainPages.expect(app, "내 프로필", "김하나");
    }

    @Test
    public void friendsTabListsMyProfileFavouritesGroupsAndDepartment() {
        openFriends();
        assertEquals(List.of("이름", "내 프로필", "회의 중", "김하나", "과장", "즐겨찾기 (1)", "이두리", "대리",
                "내 그룹", "프로젝트 A", "2명", "부서원(1)", "이두리", "대리"), MainPages.texts(app));
    }

    /** Each search type finds the users whose field matches; the result header counts them. */
    @Test
    public void searchFindsUsersByEachType() {
        openFriends();
        String[][] searches = {
                {"이름", "이두리", "검색 결과 (1)", "이두리"},
                {"부서", "개발2팀", "검색 결과 (2)", "박세나"},
                {"아이디", "user3", "검색 결과 (1)", "박세나"},
                {"사무실 전화", "2001", "검색 결과 (1)", "박세나"},
                {"휴대전화", "1000-0003", "검색 결과 (1)", "박세나"},
                {"이메일", "user2@", "검색 결과 (1)", "이두리"},
                {"직급", "과장", "검색 결과 (1)", "김하나"},
                {"직책", "팀장", "검색 결과 (1)", "김하나"},
        };
        for (String[] s : searches) {
            app.pump(1000); // a person takes more than the list's one-second reload pause
            MainPages.search(app, s[0], s[1]);
            MainPages.expect(app, s[2], s[3]);
        }
    }

    /** A search without a match says so; one too short is refused before it is sent; clearing the field shows the friends again. */
    @Test
    public void emptyAndTooShortSearches() {
        openFriends();
        app.pump(1000);
        MainPages.search(app, "이름", "없는사람");
        MainPages.expect(app, "검색 결과 (0)");
        assertFalse(MainPages.texts(app).contains("이두리"));

        app.pump(1000);
        MainPages.search(app, "이름", "김");
        app.expectToast("검색어는 2자리 이상으로 입력해 주세요", 3000);
        app.pump(1000);
        MainPages.search(app, "사무실 전화", "200");
        app.expectToast("숫자 검색어는 4자리 이상으로 입력해 주세요", 3000);
        assertTrue("nothing new was searched", MainPages.texts(app).contains("검색 결과 (0)"));

        app.pump(1000);
        app.type("et_name", "");
        MainPages.expect(app, "즐겨찾기 (1)", "이두리");
    }

    /** Another user's profile change and a favourite changed on my PC show without a reload by hand. */
    @Test
    public void profileAndFavouriteChangesShowLive() throws Exception {
        openFriends();
        ServerPeer duri = ServerPeer.login("user2", "1234");
        duri.post("/mobile/user/userProfileUpdate", "mode", "status", "nurData", "휴가 중");
        MainPages.expect(app, "이두리", "휴가 중");

        app.pump(1000);
        ServerPeer myPc = ServerPeer.login("user1", "1234");
        myPc.post("/mobile/user/favoriteUser", "nfuSuid", "U0003");
        MainPages.expect(app, "즐겨찾기 (2)", "박세나");
    }
}
