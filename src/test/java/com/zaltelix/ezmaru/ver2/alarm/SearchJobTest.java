package com.zaltelix.ezmaru.ver2.alarm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.MainActivity;
import com.zaltelix.ezmaru.ver2.activities.SearchActivity;
import com.zaltelix.ezmaru.ver2.memo.DetailMemoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The timeline search (검색 of the six-tab main screen): a word finds the stored items that hold it,
 * a word in none of them finds nothing, and a word too short is refused before any search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void wordFindsTheStoredMessageThatHoldsItAndNoneForAnother() throws Exception {
        String memo = AlarmJobTest.memoFromUser2("점심은 김밥으로 정했습니다");
        AppDriver app = openSearch();

        search(app, "김밥");
        app.expectText("점심은 김밥으로 정했습니다", 5000);
        search(app, "짜장면");
        app.pump(1500);
        assertEquals(0, ((ListView) app.view("listview")).getAdapter().getCount());

        search(app, "김밥");
        app.expectText("점심은 김밥으로 정했습니다", 5000);
        app.clickRow("listview", 0);
        assertEquals(memo, app.expectActivity(DetailMemoActivity.class, 5000).getIntent().getStringExtra("code"));
    }

    @Test
    public void wordOfOneLetterIsRefused() throws Exception {
        AlarmJobTest.memoFromUser2("점심은 김밥으로 정했습니다");
        AppDriver app = openSearch();
        search(app, "김");
        app.expectToast("검색어는 2자리 이상으로 입력해 주세요", 5000);
        app.pump(1000);
        assertEquals(0, ((ListView) app.view("listview")).getAdapter().getCount());
    }

    /** user1 logs in and opens the search from the six-tab main screen, which nothing in the app starts. */
    private static AppDriver openSearch() {
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        app.top().startActivity(new Intent(app.top(), MainActivity.class));
        app.expectActivity(MainActivity.class, 5000);
        app.clickText("검색");
        app.expectActivity(SearchActivity.class, 5000);
        return app;
    }

    private static void search(AppDriver app, String word) {
        app.type("et_name", word);
        app.click("btn_ok");
    }
}
