package com.zaltelix.ezmaru.ver2.alarm;

import com.astuetz.PagerSlidingTabStrip;
import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.AlarmActivity;
import com.zaltelix.ezmaru.ver2.files.Peer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void explore() throws Exception {
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        Peer user2 = Peer.login("user2", "1234");
        System.out.println("NOTE: " + user2.post("/mobile/note/write", "nteCode", "N" + System.nanoTime(), "ruids", "U0001" + Peer.SEP,
                "nteContent", "회의는 3시입니다", "mode", "W"));
        ((PagerSlidingTabStrip) app.view("tabs")).getTabsContainer().getChildAt(4).performClick();
        app.pump(1000);
        System.out.println("SCREEN1 " + app.screen());
        app.click("linear_alarm");
        app.expectActivity(AlarmActivity.class, 5000);
        app.pump(2000);
        System.out.println("SCREEN2 " + app.screen());
    }
}
