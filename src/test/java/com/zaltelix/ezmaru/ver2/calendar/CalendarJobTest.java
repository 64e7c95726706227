/*
 * Drives the calendar's server-page screens under Robolectric, with the test standing in for each
 * page's script: it sends the bridge requests a page would send, posts to the server as the page
 * would, and checks what the app then loads or evaluates in each web view. openCalendar logs in,
 * waits for the stored calendar version, starts the main screen by intent and sends its init, and
 * each test builds on the page it returns. Each step follows the same order: send a request, pump
 * the app, then assert on lastLoaded or lastEvaluated. group pulls the item code the write screen
 * hands its page, which the save and detail steps reuse.
 */
package com.zaltelix.ezmaru.ver2.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TimePicker;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.CalendarDetailActivity;
import com.zaltelix.ezmaru.ver2.activities.CalendarMainActivity;
import com.zaltelix.ezmaru.ver2.activities.CalendarMyActivity;
import com.zaltelix.ezmaru.ver2.activities.CalendarMyCreateActivity;
import com.zaltelix.ezmaru.ver2.activities.CalendarWriteActivity;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;
import com.zaltelix.ezmaru.ver2.web.WebPage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The calendar (캘린더): its screens are server pages (calendar_main, calendar_write,
 * calendar_detail, mycalendar, mycalendar_write). Nothing in the app opens the calendar's main
 * screen any more (only an event opened from a chat did, and that row no longer opens it), so the
 * test starts it by its intent; from there the user goes on as the pages lead. The pages' script
 * does not run here, so the test does what each page would do.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Every screen's page must load from this base plus its file name and "?ver=1.0.0"; the
     * assertions compare the whole string, so any change of base or version fails each of them.
     */
    private static final String PAGES = "http://127.0.0.1:18080/resources/pc/js_module/calendar/mobile/calendar/src/";

    /**
     * JUnit makes a new instance per test method, so each test drives its own app and no state
     * carries over between tests.
     */
    private final AppDriver app = new AppDriver();

    /** Logs in and opens the calendar's main screen; its page has asked for its init data. */
    private WebPage openCalendar() throws Exception {
        app.startAndLogin("user1", "1234");
        // the main screen's version check stores the calendar's page version
        assertTrue(app.waitFor(() -> PreferenceUtil.getPrefString(app.top(), "VERSION_CALENDAR", null) != null, 5000));
        // Started from whatever activity is on top after login, since nothing in the app opens
        // this screen; the wait above makes sure the calendar version is stored first.
        app.top().startActivity(new Intent(app.top(), CalendarMainActivity.class));
        CalendarMainActivity main = app.expectActivity(CalendarMainActivity.class, 5000);
        WebPage page = WebPage.in(main.getWindow().getDecorView(), "webview");
        assertEquals(PAGES + "calendar_main.html?ver=1.0.0", page.lastLoaded());
        // The init request stands in for the page asking for its data; the pump lets the app
        // answer, and the answer must be a call of calendar_main.controller.initPage.
        page.request(new JSONObject().put("mode", "init"));
        app.pump(100);
        assertTrue(page.lastEvaluated(), page.lastEvaluated().startsWith("calendar_main.controller.initPage(\""));
        return page;
    }

    /**
     * Returns the first capture group of the first match, failing the test with the pattern and
     * text when nothing matches; the regex must contain a group, or m.group(1) throws.
     */
    private static String group(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue("'" + regex + "' in " + text, m.find());
        return m.group(1);
    }

    @Test
    public void anEventWrittenShowsInTheCalendarAndOpens() throws Exception {
        WebPage main = openCalendar();
        // Appending "0900" gives the yyyyMMddHHmm start time sent as initDateTime; the write page
        // must echo that value back in its init call.
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());

        // the user taps a day and "write"
        main.request(new JSONObject().put("mode", "write").put("initDateTime", day + "0900"));
        CalendarWriteActivity write = app.expectActivity(CalendarWriteActivity.class, 5000);
        assertEquals("일정 등록", write.getSupportActionBar().getTitle().toString());
        WebPage editor = WebPage.in(write.getWindow().getDecorView(), "webview");
        assertEquals(PAGES + "calendar_write.html?ver=1.0.0", editor.lastLoaded());
        editor.request(new JSONObject().put("mode", "init"));
        app.pump(100);
        // Anchored at both ends, so the whole evaluated script must match: a 24-hex-digit code,
        // mode "write", then the tapped start time; the captured code later becomes ncaCode on
        // save and the item opened in the detail screen.
        String itemCode = group(editor.lastEvaluated(),
                "^calendar_write\\.controller\\.initPage\\(\"[^)]*\", \"([0-9a-f]{24})\", \"write\", \"" + day + "0900\"\\);$");

        // the user sets the end time with the app's date-time picker
        editor.request(new JSONObject().put("mode", "cal-view").put("returnType", "end").put("initDate", day + "1000")
                .put("dateMode", "datetime"));
        // The cal-view request makes the app show its date-time picker seeded at 10:00; setting
        // 10:30 and pressing OK must hand back returnType "end" with the time as day + "1030".
        app.pump(100);
        ((TimePicker) app.view("timepicker")).setHour(10);
        ((TimePicker) app.view("timepicker")).setMinute(30);
        app.click("btn_ok");
        assertEquals("calendar_write.controller.callBackDatePicker(\"end\", \"" + day + "1030\");", editor.lastEvaluated());

        // send: the page finds the fields filled in, the user confirms, the page saves and reports
        app.clickText("메뉴");
        // The toolbar action does not save directly: the app asks the page to check its contents,
        // and saving only follows the page's answer.
        assertEquals("javascript:calendar_write.controller.checkNoticeContents();", editor.lastLoaded());
        // returnFlag "Y" reports the fields as filled, which makes the app ask for confirmation.
        editor.request(new JSONObject().put("mode", "check-contents").put("returnFlag", "Y"));
        app.expectText("일정을 등록하시겠습니까?", 3000);
        app.clickText("OK");
        // OK makes the app call saveSchedule, after which the test posts the save itself as the
        // page would.
        assertEquals("javascript:calendar_write.controller.saveSchedule();", editor.lastLoaded());
        // The posted fields mirror the page's save; endDate matches the picker's 10:30, and empty
        // strings mean no calendar, no sharing and no removed files.
        Map<String, String> event = new HashMap<>();
        event.put("ncaCode", itemCode);
        event.put("title", "분기 실적 회의");
        event.put("contents", "3층 대회의실");
        event.put("place", "대회의실");
        event.put("startDate", day + "0900");
        event.put("endDate", day + "1030");
        event.put("allDay", "N");
        event.put("cmsMcode", "");
        event.put("shareUsers", "");
        event.put("shareGroups", "");
        event.put("removeFiles", "");
        assertEquals("SUCCESS", editor.post("/extension/calendar/scheduleSave", event).getString("RESULT"));
        // "insert" reports the save to the app, which closes the editor and returns to the main
        // screen, where the page is initialised again.
        editor.request(new JSONObject().put("mode", "insert"));

        // back on the calendar, the page is initialised again and lists the month with the event
        app.expectActivity(CalendarMainActivity.class, 5000);
        app.pump(100);
        assertTrue(main.lastEvaluated(), main.lastEvaluated().startsWith("calendar_main.controller.initPage(\""));
        // currentMonth is sent without a leading zero: a month of "03" is parsed to 3 and sent as
        // "3".
        JSONArray month = main.post("/mobile/schedule/getScheduleList", Map.of("currentYear", day.substring(0, 4),
                "currentMonth", String.valueOf(Integer.parseInt(day.substring(4, 6))), "viewType", "month",
                "ntsUuid", "U0001")).getJSONArray("LIST");
        assertEquals(1, month.length());
        assertEquals("분기 실적 회의", month.getJSONObject(0).getString("NCA_TITLE"));

        // tapping it opens the event
        main.request(new JSONObject().put("mode", "detail").put("itemCode", itemCode));
        CalendarDetailActivity detail = app.expectActivity(CalendarDetailActivity.class, 5000);
        assertEquals("일정 상세", detail.getSupportActionBar().getTitle().toString());
        WebPage shown = WebPage.in(detail.getWindow().getDecorView(), "webview");
        assertEquals(PAGES + "calendar_detail.html?ver=1.0.0", shown.lastLoaded());
        shown.request(new JSONObject().put("mode", "init"));
        app.pump(100);
        // The detail page's init must end with the tapped event's code, showing the screen carries
        // the code it was opened with.
        assertTrue(shown.lastEvaluated(), shown.lastEvaluated().startsWith("calendar_detail.controller.initPage(\"")
                && shown.lastEvaluated().endsWith(", \"" + itemCode + "\");"));
        JSONObject s = shown.post("/extension/calendar/scheduleDetail", Map.of("ncaCode", itemCode)).getJSONObject("LIST");
        assertEquals("분기 실적 회의", s.getString("NCA_TITLE"));
        assertEquals("3층 대회의실", s.getString("NCA_CONTENTS"));
        assertEquals(day + "0900", s.getString("NCA_START_DATE"));
        // Hands the user's grade from the detail answer to the app; nothing is asserted on it,
        // only pumped before going back.
        shown.request(new JSONObject().put("mode", "cal-detail").put("userGrade", s.getString("USER_GRADE")));
        app.pump(100);
        app.back();
        app.expectActivity(CalendarMainActivity.class, 5000);
    }

    @Test
    public void aCalendarCreatedIsListedInMyCalendars() throws Exception {
        WebPage main = openCalendar();
        // "mycal" opens the screen that manages the user's own calendars.
        main.request(new JSONObject().put("mode", "mycal"));
        CalendarMyActivity mine = app.expectActivity(CalendarMyActivity.class, 5000);
        assertEquals("내 캘린더 관리", mine.getSupportActionBar().getTitle().toString());
        WebPage list = WebPage.in(mine.getWindow().getDecorView(), "webview");
        assertEquals(PAGES + "mycalendar.html?ver=1.0.0", list.lastLoaded());
        list.request(new JSONObject().put("mode", "init"));
        app.pump(100);
        // This page is driven by loading javascript: URLs with single-quoted arguments, so its
        // results are read from lastLoaded rather than lastEvaluated.
        assertTrue(list.lastLoaded(), list.lastLoaded().startsWith("javascript:mycalendar.controller.initPage('"));
        assertEquals(0, list.post("/extension/calendar/myCalendarList", Map.of()).getJSONArray("LIST").length());

        // "new calendar"
        list.request(new JSONObject().put("mode", "create-mycal").put("itemCode", "").put("returnPage", "mycalendar")
                .put("pageMode", "write"));
        // An empty itemCode with pageMode "write" opens the form for a new calendar; its init must
        // end with the mode and that empty code.
        CalendarMyCreateActivity create = app.expectActivity(CalendarMyCreateActivity.class, 5000);
        assertEquals("내 캘린더 만들기", create.getSupportActionBar().getTitle().toString());
        WebPage form = WebPage.in(create.getWindow().getDecorView(), "webview");
        assertEquals(PAGES + "mycalendar_write.html?ver=1.0.0", form.lastLoaded());
        form.request(new JSONObject().put("mode", "init"));
        app.pump(100);
        assertTrue(form.lastLoaded(), form.lastLoaded().startsWith("javascript:mycalendar_write.controller.initPage('")
                && form.lastLoaded().endsWith("', 'write', '');"));

        // save: the page stores the calendar, shared with user2, and reports it
        app.clickText("메뉴");
        assertEquals("javascript:mycalendar_write.controller.saveCalendar();", form.lastLoaded());
        // shareUsers "U0002" shares the calendar with user2, which the end of the test checks from
        // user2's side.
        assertEquals("SUCCESS", form.post("/extension/calendar/myCalendarSave", Map.of("cmsMcode", "", "name", "개발1팀 일정",
                "color", "#4a90d9", "shareUsers", "U0002", "shareGroups", "")).getString("RESULT"));
        form.request(new JSONObject().put("mode", "insert"));

        // back on my calendars, the page reloads its list
        app.expectActivity(CalendarMyActivity.class, 5000);
        app.pump(100);
        // After the form reports "insert", the list page is refreshed with getMyCalInfo rather
        // than a full init.
        assertEquals("javascript:mycalendar.controller.getMyCalInfo();", list.lastLoaded());
        JSONArray calendars = list.post("/extension/calendar/myCalendarList", Map.of()).getJSONArray("LIST");
        assertEquals(1, calendars.length());
        assertEquals("개발1팀 일정", calendars.getJSONObject(0).getString("CMS_NAME"));
        // and user2, with whom it is shared, sees it too
        String user2 = WebPage.login("user2", "1234");
        assertEquals("개발1팀 일정", WebPage.post(user2, "/extension/calendar/myCalendarList", Map.of())
                .getJSONArray("LIST").getJSONObject(0).getString("CMS_NAME"));
    }

    @Test
    public void anEventIsSavedOnlyWhenThePageAcceptsItAndTheUserConfirms() throws Exception {
        WebPage main = openCalendar();
        main.request(new JSONObject().put("mode", "write"));
        CalendarWriteActivity write = app.expectActivity(CalendarWriteActivity.class, 5000);
        WebPage editor = WebPage.in(write.getWindow().getDecorView(), "webview");
        editor.request(new JSONObject().put("mode", "init"));
        app.pump(100);
        // Without initDateTime the page's init ends with an empty start time.
        assertTrue(editor.lastEvaluated(), editor.lastEvaluated().endsWith(", \"write\", \"\");"));

        // the page finds the title empty: no question, nothing saved
        app.clickText("메뉴");
        // returnFlag "N" means the page found the title empty, so the app asks nothing and loads
        // no save call.
        editor.request(new JSONObject().put("mode", "check-contents").put("returnFlag", "N"));
        app.pump(200);
        assertFalse(app.screen(), app.screen().contains("일정을 등록하시겠습니까?"));
        assertEquals("javascript:calendar_write.controller.checkNoticeContents();", editor.lastLoaded());

        // filled in, but the user cancels the question: nothing saved, the sending sign goes
        app.clickText("메뉴");
        editor.request(new JSONObject().put("mode", "check-contents").put("returnFlag", "Y"));
        app.expectText("일정을 등록하시겠습니까?", 3000);
        // Cancelling must leave the editor open, load no save call and remove the "전송 중" sending
        // sign.
        app.clickText("Cancel");
        app.pump(200);
        assertEquals("javascript:calendar_write.controller.checkNoticeContents();", editor.lastLoaded());
        assertFalse(app.screen(), app.screen().contains("전송 중"));
        assertTrue(app.top() instanceof CalendarWriteActivity);
        // The month query leaves the month unpadded as above; an empty LIST shows that neither
        // attempt saved an event.
        assertEquals(0, main.post("/mobile/schedule/getScheduleList", Map.of("currentYear",
                new SimpleDateFormat("yyyy").format(new Date()), "currentMonth",
                String.valueOf(Integer.parseInt(new SimpleDateFormat("MM").format(new Date()))))).getJSONArray("LIST").length());
    }
}
