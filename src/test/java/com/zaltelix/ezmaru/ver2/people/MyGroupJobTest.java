/*
 * Logs in as user1 against the ServerRule server, opens the group "프로젝트 A" from the main page, and
 * checks that the member list screen carries the group name as its title and shows the members.
 * The test then taps chat and reads the ChatActivity's starting intent. That intent must start a
 * new group chat and list the invited users in a fixed order.
 */
package com.zaltelix.ezmaru.ver2.people;

import static org.junit.Assert.assertEquals;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.MyGroupUserListActivity;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** My group from the friends tab: its members from the server, and a group chat with all of them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR-w400dp-h1400dp")
public class MyGroupJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void myGroupListsItsMembersAndChatsWithThem() {
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        app.clickText("나중에"); // the battery optimisation question
        MainPages.expect(app, "내 그룹", "프로젝트 A");
        MainPages.tap(app, "프로젝트 A");

        MyGroupUserListActivity group = app.expectActivity(MyGroupUserListActivity.class, 5000);
        // The action bar title is a CharSequence, so String.valueOf turns it into plain text for
        // assertEquals; a missing title would compare as "null".
        assertEquals("프로젝트 A", String.valueOf(group.getSupportActionBar().getTitle()));
        app.expectText("이두리", 5000);
        // Asked with a timeout of 0 because the five-second wait just above has already seen the
        // list load.
        app.expectText("박세나", 0);
        app.clickText("채팅");

        ChatActivity chat = app.expectActivity(ChatActivity.class, 5000);
        assertEquals("TYPE_START_NEW_GROUP", chat.getIntent().getStringExtra("type"));
        List<String> invited = new ArrayList<>();
        // The extra is a serializable list; each element is cast to UserInfo and only its NUR_NIC
        // is kept, so the check compares nicknames in intent order.
        for (Object u : (List<?>) chat.getIntent().getSerializableExtra("inviteUserList")) {
            invited.add(((UserInfo) u).NUR_NIC);
        }
        // The invite list holds the three members in this exact order, with 김하나 last.
        assertEquals(List.of("이두리", "박세나", "김하나"), invited);
    }
}
