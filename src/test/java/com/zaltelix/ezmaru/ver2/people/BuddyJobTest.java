/*
 * Drives web-backed pages through WebPage: each request is a JSON object with a mode, and each
 * answer is seen as the last javascript: URL the page loaded, either callbackData or
 * callbackError. openSync starts the settings hub from the top activity, and its page's goToPage
 * call moves on to the friend sync page. expectData waits until the loaded callback carries a
 * given text. Friend lists are checked through a fresh ServerPeer login, whose friends() the tests
 * compare in order.
 */
package com.zaltelix.ezmaru.ver2.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.AddBuddyActivity;
import com.zaltelix.ezmaru.ver2.activities.SetupActivity;
import com.zaltelix.ezmaru.ver2.activities.SetupBuddyActivity;
import com.zaltelix.ezmaru.ver2.web.WebPage;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

import java.util.List;

/**
 * Friends from the phone's contacts (the settings hub's friend sync page) and from the add-friend
 * page. Nothing in the tree opens the hub or the add-friend page (MainViewPagerActivity's openSetup
 * and openAddFriendBuddy are not wired), so the tests start them with those methods' intents.
 */
@RunWith(RobolectricTestRunner.class)
public class BuddyJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * JUnit 4 makes a new test instance for each test, so each test drives its own AppDriver.
     */
    private final AppDriver app = new AppDriver();

    /**
     * Needs a logged-in app, since it starts from app.top().
     */
    private WebPage openSync() {
        app.top().startActivity(new Intent(app.top(), SetupActivity.class));
        app.expectActivity(SetupActivity.class, 5000);
        // WebPage.in is called again after the switch so that the hub's page is not returned.
        WebPage.in(app).call("goToPage", "buddy");
        app.expectActivity(SetupBuddyActivity.class, 5000);
        return WebPage.in(app);
    }

    private void expectData(WebPage page, String text) {
        // On timeout, the assertion message is the last URL loaded, which shows what the page got
        // instead.
        assertTrue(page.lastLoaded(), app.waitFor(() -> page.lastLoaded().startsWith("javascript:callbackData(")
                && page.lastLoaded().contains(text), 5000));
    }

    @Test
    public void syncMakesTheUserWithAContactsPhoneAFriend() throws Exception {
        // One fake contact: moveToNext returns true once, with row going from -1 to 0, then false
        // when row is 1; column 0 gives the name and every other column the phone number.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, new BaseCursor() {
            private int row = -1;

            @Override
            public boolean moveToNext() {
                return ++row == 0;
            }

            @Override
            public String getString(int column) {
                return column == 0 ? "한그룹" : "010-1000-0008";
            }

            @Override
            public void close() {
            }
        });
        app.startAndLogin("user1", "1234");
        WebPage page = openSync();
        page.request(new JSONObject().put("mode", "buddy-refresh"));
        expectData(page, "buddy-refresh");
        // The server user whose mobile number matches the contact is added after the two friends
        // user1 already had.
        assertEquals(List.of("이두리", "박세나", "한그룹"), ServerPeer.login("user1", "1234").friends());
    }

    @Test
    public void autoAddChoiceIsShownNextTime() throws Exception {
        app.startAndLogin("user1", "1234");
        openSync().request(new JSONObject().put("mode", "buddy-auto").put("userSync", "Y"));
        // The sync flag sits inside a string in the callback, so its quotes arrive escaped; the
        // Java literal stands for a backslash followed by a quote.
        expectData(WebPage.in(app), "\\\"sync_yn\\\":\\\"Y\\\"");
        app.back();
        // Leaves the sync page and the hub, so the next openSync loads fresh pages and the answer
        // must come from stored state.
        app.back();
        WebPage page = openSync();
        page.request(new JSONObject().put("mode", "get-sync-date"));
        // Here the quotes are not escaped, unlike the buddy-auto answer above.
        expectData(page, "\"user_sync\":\"Y\"");
    }

    @Test
    public void addFriendFindsAUserByNameAndRefusesAnUnknownOne() throws Exception {
        app.startAndLogin("user1", "1234");
        app.top().startActivity(new Intent(app.top(), AddBuddyActivity.class).putExtra("selectMode", "addfriend"));
        app.expectActivity(AddBuddyActivity.class, 5000);
        WebPage page = WebPage.in(app);
        page.request(new JSONObject().put("mode", "buddy-search").put("searchValue", "서대기"));
        expectData(page, "\"NUR_UUID\":\"U0009\"");
        // The search by name returns only the matching user, not this other one.
        assertFalse(page.lastLoaded().contains("한그룹"));
        page.request(new JSONObject().put("mode", "buddy-add").put("ncfSuid", "U0009"));
        expectData(page, "buddy-add");
        // An unknown id is answered through callbackError with FAIL, not callbackData.
        page.request(new JSONObject().put("mode", "buddy-add").put("ncfSuid", "U9999"));
        assertTrue(app.waitFor(() -> page.lastLoaded().startsWith("javascript:callbackError(")
                && page.lastLoaded().contains("FAIL"), 5000));
        // Only U0009 was added; the refused id left the list unchanged.
        assertEquals(List.of("이두리", "박세나", "서대기"), ServerPeer.login("user1", "1234").friends());
    }
}
