package com.zaltelix.ezmaru.ver2.dmail;

import android.view.ViewGroup;
import com.astuetz.PagerSlidingTabStrip;
import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void explore() throws Exception {
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        app.chooseTab(3);
        app.pump(2000);
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) app.view("pager");
        System.out.println("EXPLORE pager " + pager.getCurrentItem() + " frags " + ((androidx.fragment.app.FragmentActivity) app.top()).getSupportFragmentManager().getFragments());
        System.out.println("EXPLORE1 " + app.screen());
        ServerUser u2 = ServerUser.login("user2", "1234");
        String code = "5f0000000000000000000001";
        u2.upload("dmail", code, "report.txt", "hello".getBytes());
        System.out.println("EXPLORE write " + u2.post("/mobile/dmail/write", "dmlCode", code, "dmlTitle", "주간 보고", "dmlContent", "본문입니다",
                "dmlContentHtml", "<p>본문입니다</p>", "dmlMode", "O", "ruidList", "U0001", "writeMode", "write"));
        app.pump(3000);
        System.out.println("EXPLORE2 " + app.screen());
        app.clickText("주간 보고");
        app.pump(2000);
        System.out.println("EXPLORE3 " + app.screen());
        System.out.println("EXPLORE url " + org.robolectric.Shadows.shadowOf((android.webkit.WebView) app.view("webview")).getLastLoadedUrl());
    }
}
