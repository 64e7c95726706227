package com.zaltelix.ezmaru.ver2.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.ProfileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My profile from the more tab: my fields from the server, a change of one kept there, the picture removed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR-w400dp-h1400dp")
public class MyProfileJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();

    private ProfileActivity openMyProfile() {
        app.startAndLogin("user1", "1234");
        app.clickText("나중에"); // the battery optimisation question
        app.chooseTab(4);
        // The profile row does nothing until the tab has loaded my profile: tap again until it opens.
        for (int i = 0; i < 10 && !app.waitForActivity(ProfileActivity.class, 500); i++) {
            app.click("linear_profile");
        }
        ProfileActivity profile = app.expectActivity(ProfileActivity.class, 5000);
        app.expectText("개발1팀 팀장입니다.", 5000);
        return profile;
    }

    @Test
    public void changedStatusIsKeptAndShown() throws Exception {
        ProfileActivity profile = openMyProfile();
        MainPages.tapIn(app, profile.getWindow().getDecorView(), "회의 중");
        app.type("et_contents", "외근 중");
        app.click("btnOk");
        assertTrue("the dialog closes", app.waitFor(() -> app.view("et_contents") == null, 5000));
        app.expectText("외근 중", 5000);
        assertEquals("외근 중", ServerPeer.login("user2", "1234").profile("U0001").getString("NUR_STATUS"));
    }

    /** A nickname over ten letters is refused before it is sent; cancel leaves the field as it was. */
    @Test
    public void overlongNicknameIsRefused() throws Exception {
        ProfileActivity profile = openMyProfile();
        MainPages.tapIn(app, profile.getWindow().getDecorView(), "이름"); // the name row
        app.type("et_contents", "김하나김하나김하나김하");
        app.click("btnOk");
        app.expectToast("이름은 10자 이내로 입력하세요.", 3000);
        app.click("btnCancel");
        assertEquals(null, app.view("et_contents"));
        assertEquals("김하나", ServerPeer.login("user2", "1234").profile("U0001").getString("NUR_NIC"));
    }

    @Test
    public void pictureIsDeletedFromTheMenu() throws Exception {
        ServerPeer myPc = ServerPeer.login("user1", "1234");
        myPc.uploadProfilePicture("me.png", new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        ProfileActivity profile = openMyProfile();
        shadowOf(profile).clickMenuItem(20); // 프로필 사진 삭제
        app.pump(1000);
        assertEquals("", myPc.profile("U0001").getString("NUR_PIC"));
    }
}
