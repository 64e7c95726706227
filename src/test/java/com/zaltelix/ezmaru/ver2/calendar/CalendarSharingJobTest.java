package com.zaltelix.ezmaru.ver2.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.CalendarDetailActivity;
import com.zaltelix.ezmaru.ver2.activities.CalendarMainActivity;
import com.zaltelix.ezmaru.ver2.activities.CalendarMyActivity;
import com.zaltelix.ezmaru.ver2.activities.CalendarMyCreateActivity;
import com.zaltelix.ezmaru.ver2.activities.CalendarWriteActivity;
import com.zaltelix.ezmaru.ver2.activities.SelectOrgOnlyActivity;
import com.zaltelix.ezmaru.ver2.activities.SelectUserNewActivity;
import com.zaltelix.ezmaru.ver2.activities.SelectedGroupListActivity;
import com.zaltelix.ezmaru.ver2.activities.SelectedUserListActivity;
import com.zaltelix.ezmaru.ver2.web.WebPage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bson.types.ObjectId;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sharing in the calendar: the event editor's and the "my calendar" form's pickers of users
 * (SelectUserNewActivity) and org units (SelectOrgOnlyActivity), and the event's share lists the
 * detail screen opens (SelectedUserListActivity, SelectedGroupListActivity). The calendar is opened
 * by its intent, as in CalendarJobTest; the pages' script does not run here, so the test does what
 * each page (stubs/server/pages/.../calendar/src) would do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class CalendarSharingJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();

    /** Logs in and opens the calendar's main screen, whose page has asked for its init data. */
    private WebPage openCalendar(String user) throws Exception {
        app.startAndLogin(user, "1234");
        app.top().startActivity(new Intent(app.top(), CalendarMainActivity.class));
        WebPage main = page(app.expectActivity(CalendarMainActivity.class, 5000));
        main.request(new JSONObject().put("mode", "init"));
        app.pump(100);
        return main;
    }

    private static WebPage page(android.app.Activity screen) {
        return WebPage.in(screen.getWindow().getDecorView(), "webview");
    }

    /** In the org unit picker: taps the row of a unit, as to open the units below it. */
    private void openUnit(String unit) {
        app.expectText(unit, 5000);
        ListView tree = (ListView) app.view("treeview");
        for (int i = 0; i < tree.getCount(); i++) {
            if (unit.contentEquals(((TextView) tree.getAdapter().getView(i, null, tree).findViewById(R.id.title)).getText())) {
                app.clickRow("treeview", i);
                return;
            }
        }
        throw new AssertionError("no row '" + unit + "'\n" + app.screen());
    }

    /** In the org unit picker: taps "선택" in the shown row of this unit. */
    private void chooseUnit(String unit) {
        app.expectText(unit, 3000);
        ListView tree = (ListView) app.view("treeview");
        for (int i = 0; i < tree.getChildCount(); i++) {
            View row = tree.getChildAt(i);
            if (unit.contentEquals(((TextView) row.findViewById(R.id.title)).getText())) {
                row.findViewById(R.id.userCount).performClick();
                app.pump(50);
                return;
            }
        }
        throw new AssertionError("no row '" + unit + "'\n" + app.screen());
    }

    /** The list a picker handed back to a page, e.g. in callbackSelectUser("[...]", 'U'). */
    private static JSONArray handedBack(String script) throws Exception {
        Matcher m = Pattern.compile("callbackSelectUser\\(['\"](.*)['\"], '([UG])'\\);$").matcher(script);
        assertTrue(script, m.find());
        return new JSONArray(m.group(1).replace("\\\"", "\"").replace("\\'", "'"));
    }

    private static String codes(JSONArray list, String key) throws Exception {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.length(); i++) {
            out.append(i == 0 ? "" : ",").append(list.getJSONObject(i).getString(key));
        }
        return out.toString();
    }

    @Test
    public void anEventSharedWithAUserAndAUnitIsSeenByThem() throws Exception {
        WebPage main = openCalendar("user1");
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        main.request(new JSONObject().put("mode", "write").put("initDateTime", day + "1400"));
        WebPage editor = page(app.expectActivity(CalendarWriteActivity.class, 5000));
        editor.request(new JSONObject().put("mode", "init"));
        app.pump(100);
        Matcher init = Pattern.compile("\", \"([0-9a-f]{24})\", \"write\", ").matcher(editor.lastEvaluated());
        assertTrue(editor.lastEvaluated(), init.find());
        String itemCode = init.group(1);

        // "공유 사용자 선택": the user picker, where user1 finds 이두리 by name
        editor.request(new JSONObject().put("mode", "select-user").put("viewType", "select").put("selectedUserList", ""));
        app.expectActivity(SelectUserNewActivity.class, 5000);
        TextView name = (TextView) app.view("et_name");
        name.setText("이두리");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.expectText("Duri Lee", 5000);
        app.clickText("Duri Lee");
        app.click("btnSelectOk");
        app.expectActivity(CalendarWriteActivity.class, 5000);
        JSONArray users = handedBack(editor.lastEvaluated());
        assertEquals("U0002", codes(users, "NUR_UUID"));

        // "공유 부서 선택": the org unit picker, where user1 opens 연구개발본부 and picks 개발2팀
        editor.request(new JSONObject().put("mode", "select-group").put("viewType", "select").put("selectedGroupList", ""));
        SelectOrgOnlyActivity org = app.expectActivity(SelectOrgOnlyActivity.class, 5000);
        assertEquals("조직도", org.getTitle().toString());
        openUnit("연구개발본부");
        chooseUnit("개발2팀");
        assertEquals("개발2팀", ((TextView) app.view("selected_item")).getText().toString());
        app.clickText("메뉴");
        app.expectActivity(CalendarWriteActivity.class, 5000);
        JSONArray groups = handedBack(editor.lastEvaluated());
        assertEquals("[{\"NGP_CODE\":\"G220\",\"NGP_NAME\":\"개발2팀\"}]", groups.toString());

        // send: the page saves the event with the lists it was handed
        app.clickText("메뉴");
        editor.request(new JSONObject().put("mode", "check-contents").put("returnFlag", "Y"));
        app.expectText("일정을 등록하시겠습니까?", 3000);
        app.clickText("OK");
        Map<String, String> event = new HashMap<>(Map.of("ncaCode", itemCode, "title", "주간 개발 회의", "contents", "",
                "place", "", "startDate", day + "1400", "endDate", day + "1500", "allDay", "N", "cmsMcode", "",
                "removeFiles", ""));
        event.put("shareUsers", codes(users, "NUR_UUID"));
        event.put("shareGroups", codes(groups, "NGP_CODE"));
        assertEquals("SUCCESS", editor.post("/extension/calendar/scheduleSave", event).getString("RESULT"));
        editor.request(new JSONObject().put("mode", "insert"));
        app.expectActivity(CalendarMainActivity.class, 5000);

        // 이두리 (chosen) and 박세나 (of 개발2팀) find it in their month
        Map<String, String> month = Map.of("currentYear", day.substring(0, 4),
                "currentMonth", String.valueOf(Integer.parseInt(day.substring(4, 6))), "viewType", "month");
        for (String other : new String[] {"user2", "user3"}) {
            JSONArray list = WebPage.post(WebPage.login(other, "1234"), "/mobile/schedule/getScheduleList", month).getJSONArray("LIST");
            assertEquals(other, 1, list.length());
            assertEquals("주간 개발 회의", list.getJSONObject(0).getString("NCA_TITLE"));
        }
    }

    @Test
    public void aCalendarSharedWithAHigherUnitReachesTheUnitsBelow() throws Exception {
        WebPage main = openCalendar("user1");
        main.request(new JSONObject().put("mode", "mycal"));
        WebPage list = page(app.expectActivity(CalendarMyActivity.class, 5000));
        list.request(new JSONObject().put("mode", "init"));
        app.pump(100);
        list.request(new JSONObject().put("mode", "create-mycal").put("itemCode", "").put("returnPage", "mycalendar")
                .put("pageMode", "write"));
        WebPage form = page(app.expectActivity(CalendarMyCreateActivity.class, 5000));
        form.request(new JSONObject().put("mode", "init"));
        app.pump(100);

        // "공유 부서 선택": user1 picks 개발1팀
        form.request(new JSONObject().put("mode", "select-group").put("selectedGroupList", ""));
        app.expectActivity(SelectOrgOnlyActivity.class, 5000);
        openUnit("연구개발본부");
        chooseUnit("개발1팀");
        app.clickText("메뉴");
        app.expectActivity(CalendarMyCreateActivity.class, 5000);
        JSONArray groups = handedBack(form.lastLoaded());
        assertEquals("G210", codes(groups, "NGP_CODE"));

        // and again: the picker shows 개발1팀 as chosen; a tap on it drops it, and he picks 연구개발본부
        form.request(new JSONObject().put("mode", "select-group").put("selectedGroupList", groups.toString()));
        app.expectActivity(SelectOrgOnlyActivity.class, 5000);
        app.expectText("연구개발본부", 5000);
        app.clickText("개발1팀");
        assertFalse(app.screen(), app.showsText("개발1팀"));
        chooseUnit("연구개발본부");
        app.clickText("메뉴");
        app.expectActivity(CalendarMyCreateActivity.class, 5000);
        groups = handedBack(form.lastLoaded());
        assertEquals("[{\"NGP_CODE\":\"G200\",\"NGP_NAME\":\"연구개발본부\"}]", groups.toString());

        // save: the page stores the calendar with that unit
        app.clickText("메뉴");
        assertEquals("SUCCESS", form.post("/extension/calendar/myCalendarSave", Map.of("cmsMcode", "", "name", "R&D 일정",
                "color", "#4a90d9", "shareUsers", "", "shareGroups", codes(groups, "NGP_CODE"))).getString("RESULT"));
        form.request(new JSONObject().put("mode", "insert"));
        app.expectActivity(CalendarMyActivity.class, 5000);

        // 박세나 of 개발2팀, below 연구개발본부, has it among her calendars
        JSONArray hers = WebPage.post(WebPage.login("user3", "1234"), "/extension/calendar/myCalendarList", Map.of())
                .getJSONArray("LIST");
        assertEquals(1, hers.length());
        assertEquals("R&D 일정", hers.getJSONObject(0).getString("CMS_NAME"));
    }

    @Test
    public void anEventSharedWithHerOpensWithItsShareLists() throws Exception {
        // user1, at his PC, shares an event with 이두리 and with 개발2팀
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String itemCode = ObjectId.get().toString();
        Map<String, String> event = new HashMap<>(Map.of("ncaCode", itemCode, "title", "신규 서비스 리뷰", "contents", "",
                "place", "", "startDate", day + "1000", "endDate", day + "1100", "allDay", "N", "cmsMcode", "",
                "removeFiles", ""));
        event.put("shareUsers", "U0002");
        event.put("shareGroups", "G220");
        assertEquals("SUCCESS", WebPage.post(WebPage.login("user1", "1234"), "/extension/calendar/scheduleSave", event)
                .getString("RESULT"));

        // 박세나 of 개발2팀 finds it in her calendar and opens it
        WebPage main = openCalendar("user3");
        JSONArray month = main.post("/mobile/schedule/getScheduleList", Map.of("currentYear", day.substring(0, 4),
                "currentMonth", String.valueOf(Integer.parseInt(day.substring(4, 6))), "viewType", "month")).getJSONArray("LIST");
        assertEquals("신규 서비스 리뷰", month.getJSONObject(0).getString("NCA_TITLE"));
        main.request(new JSONObject().put("mode", "detail").put("itemCode", itemCode));
        WebPage shown = page(app.expectActivity(CalendarDetailActivity.class, 5000));
        shown.request(new JSONObject().put("mode", "init"));
        app.pump(100);
        JSONObject s = shown.post("/extension/calendar/scheduleDetail", Map.of("ncaCode", itemCode)).getJSONObject("LIST");

        // "공유 사용자 1명": the list of the users it is shared with
        shown.request(new JSONObject().put("mode", "select-user").put("itemCode", itemCode)
                .put("selectedUserList", s.getJSONArray("SHARE_USER_LIST").toString()));
        SelectedUserListActivity users = app.expectActivity(SelectedUserListActivity.class, 5000);
        assertEquals("공유할 사용자", users.getTitle().toString());
        app.expectRow("이두리", 5000);
        app.back();

        // "공유 부서 1개": the list of its org units
        app.expectActivity(CalendarDetailActivity.class, 5000);
        shown.request(new JSONObject().put("mode", "select-group").put("itemCode", itemCode)
                .put("selectedGroupList", s.getJSONArray("SHARE_GROUP_LIST").toString()));
        SelectedGroupListActivity groups = app.expectActivity(SelectedGroupListActivity.class, 5000);
        assertEquals("공유할 부서", groups.getTitle().toString());
        app.expectRow("연구개발본부 > 개발2팀", 5000);
    }
}
