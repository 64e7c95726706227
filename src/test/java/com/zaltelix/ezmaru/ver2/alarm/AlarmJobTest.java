/*
 * Covers user1's alarm list, reached from the More tab. Each test first has user2 write a memo
 * shared with user1, which gives user1 one alarm. It then logs user1 in and opens the list. The
 * tests check that deleting needs a confirmation and empties the list on the server too. They also
 * check that returning from an opened alarm does not show it twice.
 */
package com.zaltelix.ezmaru.ver2.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.AlarmActivity;
import com.zaltelix.ezmaru.ver2.memo.DetailMemoActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The alarm list (More tab, 알림): what other users did for the user, deleted one by one (MemoJobTest opens one). */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void deletedAlarmLeavesTheListAfterTheUserConfirms() throws Exception {
        memoFromUser2("회의실 예약했습니다");
        AppDriver app = openAlarms();
        app.expectText("회의실 예약했습니다", 5000);

        app.click("btn_delete");
        app.expectText("알림을 삭제하시겠습니까?", 5000);
        app.clickText("확인");
        // The row's delete button vanishing is taken as the row leaving the list.
        assertTrue("the row leaves the list", app.waitFor(() -> app.view("btn_delete") == null, 5000));
        // With a freshly seeded server, the memo's alarm was user1's only one, so the server's
        // list must now be empty.
        assertEquals(0, ServerPeer.login("user1", "1234").post("/mobile/common/totalAlarm", "pageNo", "1", "pageSize", "20")
                .getJSONArray("LIST").length());
    }

    @Test
    public void comingBackFromAnAlarmShowsEachAlarmOnce() throws Exception {
        memoFromUser2("회의실 예약했습니다");
        AppDriver app = openAlarms();
        app.expectText("회의실 예약했습니다", 5000);

        app.clickText("회의실 예약했습니다");
        app.expectActivity(DetailMemoActivity.class, 5000);
        app.back();
        app.expectActivity(AlarmActivity.class, 5000);
        // Pumping lets any reload on return finish. Exactly one item means the reload replaced the
        // rows rather than appending them.
        app.pump(1000);
        assertEquals(1, ((RecyclerView) app.view("listview")).getAdapter().getItemCount());
    }

    /** user2 writes a memo shared with user1; returns its code. */
    static String memoFromUser2(String text) throws Exception {
        // nanoTime makes each memo code unique, even when several memos are written in one test.
        String code = "M" + System.nanoTime();
        // U0001 is user1. The recipient list ends with ServerPeer.SEP.
        ServerPeer.login("user2", "1234").post("/mobile/memo/write", "nelCode", code, "nmoContents", text,
                "nelOpenYn", "Y", "nrlRuid", "U0001" + ServerPeer.SEP, "nelReplyYn", "Y");
        return code;
    }

    private static AppDriver openAlarms() {
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        // Tab 4 is the More tab, which holds the alarm row.
        app.chooseTab(4);
        app.click("linear_alarm");
        app.expectActivity(AlarmActivity.class, 5000);
        return app;
    }
}
