package com.zaltelix.ezmaru.ver2.poll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.DatePicker;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;
import com.zaltelix.ezmaru.ver2.web.WebPage;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A vacation request (휴가신청): title, text and a day picked in the date dialog, sent with the
 * screen's check button; the server keeps it as a post of the vacation board or refuses it by its
 * rules. Nothing in the app opens this screen, so the test starts it by its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class VacationJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();

    private RequestVacationActivity open() {
        app.startAndLogin("user1", "1234");
        app.top().startActivity(new Intent(app.top(), RequestVacationActivity.class));
        return app.expectActivity(RequestVacationActivity.class, 5000);
    }

    /** Picks the day this many days from today in the date dialog; returns it as yyyyMMdd. */
    private String pickDay(int daysAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysAhead);
        app.click("btnSelectDate");
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        app.clickText("OK");
        return String.format("%tY%<tm%<td", day);
    }

    @Test
    public void aVacationRequestIsSentAndStored() throws Exception {
        open();
        app.type("et_title", "여름 휴가");
        app.type("et_contents", "가족 여행");
        String day = pickDay(10);
        app.expectText("선택된 날짜 : " + Integer.parseInt(day.substring(0, 4)) + "년 " + Integer.parseInt(day.substring(4, 6))
                + "월 " + Integer.parseInt(day.substring(6, 8)) + "일", 3000);
        app.clickText("확인");
        app.expectText("아래와 같이 휴가신청이 완료되었습니다.\n\n제목 : 여름 휴가\n날짜 : " + day.substring(0, 4) + "년 "
                + day.substring(4, 6) + "월 " + day.substring(6, 8) + "일", 5000);
        app.clickText("확인");
        app.expectActivity(MainViewPagerActivity.class, 5000);

        // the request is kept as a post of the vacation board, which shows its writer his own
        JSONArray posts = WebPage.post(WebPage.login("user1", "1234"), "/mobile/newBoard/postList",
                Map.of("cCode", "B900")).getJSONArray("LIST");
        assertEquals(1, posts.length());
        assertEquals("여름 휴가", posts.getJSONObject(0).getString("TITLE"));
        assertEquals(day, posts.getJSONObject(0).getString("VACATION_DATE"));
    }

    @Test
    public void aRequestWithoutTitleOrTooSoonIsRefused() throws Exception {
        open();
        app.type("et_contents", "병원 예약");
        pickDay(1);
        app.clickText("확인");
        app.expectText("제목을 입력하세요", 3000);
        app.clickText("확인");

        // the server wants three days' notice
        app.type("et_title", "병가");
        app.clickText("확인");
        app.expectText("3일 이후부터 선택하실수 있습니다", 5000);
        app.clickText("확인");
        assertTrue(app.top() instanceof RequestVacationActivity);
        assertEquals(0, WebPage.post(WebPage.login("user1", "1234"), "/mobile/newBoard/postList",
                Map.of("cCode", "B900")).getInt("LIST_COUNT"));
    }
}
