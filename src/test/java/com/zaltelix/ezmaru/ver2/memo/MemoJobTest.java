/*
 * Each test seeds data as user2 through share, which posts to /mobile/memo/write. It then logs
 * user1 in with AppDriver and reaches the memo through the More tab's alarm list, its bookmarks or
 * the org tree. Results are checked both on screen and by asking the server, using the memo
 * detail's REPLY array or the memo list. The helpers walk view trees in depth-first order.
 * choosePopupItem reads the last pop-up window Robolectric recorded, and treeRow calls the org
 * tree's item listeners directly. The department and bookmark tests turn on the memo function
 * through PermissionUtil before the app starts.
 */
package com.zaltelix.ezmaru.ver2.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.AlarmActivity;
import com.zaltelix.ezmaru.ver2.activities.BookmarkActivity;
import com.zaltelix.ezmaru.ver2.activities.WriteActivity;
import com.zaltelix.ezmaru.ver2.activities.WriteReplyActivity;
import com.zaltelix.ezmaru.ver2.activities.fragments.OrgFragment;
import com.zaltelix.ezmaru.ver2.dmail.DmailJobTest;
import com.zaltelix.ezmaru.ver2.memo.DetailMemoActivity;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.bson.types.ObjectId;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Memos (메모), as the users run them: a memo shared with the user opens from the alarm list, a
 * reply written under it shows there and its writer deletes it, a reply with a camera picture
 * arrives with it; with the memo function on (the
 * company's setting, which nothing in the app turns on by itself), a memo written to a department
 * reaches its members, and a bookmarked memo is in the memo list.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoJobTest {
    /**
     * JUnit applies this public rule around each test method.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void replyShowsUnderTheMemoAndItsWriterDeletesIt() throws Exception {
        // user2 is logged in before the app and kept for querying the server afterwards. share
        // returns the memo code that the detail calls use.
        ServerPeer user2 = ServerPeer.login("user2", "1234");
        String code = share(user2, "회의는 3시입니다", "U0001");
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        openFromAlarms(app, "회의는 3시입니다");

        // the side menu's reply button
        app.openSideMenu();
        // btn_reply sits in the side menu opened on the line above, so the order matters.
        app.click("btn_reply");
        app.expectActivity(WriteReplyActivity.class, 5000);
        app.type("et_content", "알겠습니다");
        // Registering returns to DetailMemoActivity, where the new reply row must show.
        app.clickText("등록");
        app.expectActivity(DetailMemoActivity.class, 5000);
        app.expectRow("알겠습니다", 5000);
        // The reply is read back from the server. Exactly one REPLY entry with the typed text
        // proves the app sent what was typed.
        JSONArray replies = user2.post("/mobile/memo/detail", "nelCode", code).getJSONObject("LIST").getJSONArray("REPLY");
        assertEquals(1, replies.length());
        assertEquals("알겠습니다", replies.getJSONObject(0).getString("REPLY_CONTENTS"));

        // its more button, "삭제", the confirmation
        app.click("btnMore");
        // btnMore opens a pop-up list, and choosePopupItem picks from the latest one.
        choosePopupItem(app, "삭제");
        app.expectText("관련글을 삭제하시겠습니까?", 1000);
        app.clickText("확인");
        // waitFor polls for up to 5000 ms until the reply text disappears. The server's REPLY
        // array must then be empty, so the deletion happened on the server and not only on screen.
        assertTrue(app.waitFor(() -> !app.showsText("알겠습니다"), 5000));
        assertEquals(0, user2.post("/mobile/memo/detail", "nelCode", code).getJSONObject("LIST").getJSONArray("REPLY").length());
    }

    @Test
    public void replyWithAPictureFromTheCameraArrivesWithIt() throws Exception {
        ServerPeer user2 = ServerPeer.login("user2", "1234");
        String code = share(user2, "현장 사진 부탁드립니다", "U0001");
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        openFromAlarms(app, "현장 사진 부탁드립니다");
        app.openSideMenu();
        app.click("btn_reply");
        app.expectActivity(WriteReplyActivity.class, 5000);
        app.type("et_content", "사진 올립니다");
        // the camera app takes the picture into the file the app gave it
        app.click("btn_album");
        // Choosing the camera makes the app send a request to another app, which is read back on
        // the next line.
        app.chooseItem("카메라");
        // The camera request's EXTRA_OUTPUT names the file the app expects the picture in. Only
        // its last path segment is used, so the picture is written directly under the external
        // storage root.
        Uri output = app.otherAppRequest().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment());
        // An 8×8 RGB image saved as JPEG gives the file real image content before the app reads
        // it.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The camera answers RESULT_OK with no data intent, so the app must take the picture from
        // the file it named.
        app.answerOtherApp(Activity.RESULT_OK, null);
        // Any service that the camera result started runs here, before 등록 is pressed.
        app.runServices();
        app.clickText("등록");
        app.expectActivity(DetailMemoActivity.class, 5000);

        // The picture upload is given up to 10 s, and the server is polled until it lists exactly
        // one reply.
        assertTrue(app.waitFor(() -> replies(user2, code).length() == 1, 10000));
        JSONObject reply = replies(user2, code).getJSONObject(0);
        assertEquals("사진 올립니다", reply.getString("REPLY_CONTENTS"));
        // The attachment's ORI_NAME must equal the name of the file the camera wrote.
        assertEquals(photo.getName(), reply.getJSONArray("REPLY_ATTACH_IMAGE").getJSONObject(0).getString("ORI_NAME"));
    }

    /**
     * Wraps post's checked exception in an IllegalStateException so it can be called inside the
     * waitFor lambda.
     */
    private static JSONArray replies(ServerPeer user, String code) {
        try {
            return user.post("/mobile/memo/detail", "nelCode", code).getJSONObject("LIST").getJSONArray("REPLY");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void memoToADepartmentReachesItsMembersWhenTheMemoFunctionIsOn() throws Exception {
        // The memo function is switched on before the app starts. Per the class comment, nothing
        // in the app turns it on by itself.
        PermissionUtil.setUseFuncMemo(RuntimeEnvironment.getApplication(), "Y");
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        // org tab: open the division, long-press the department, its members' memo button
        app.chooseTab(1);
        // treeRow looks only at rows on screen, so the division is scrolled into view first.
        app.scrollToText("연구개발본부");
        // A plain tap expands the division, which makes 개발1팀 appear as a row.
        treeRow(app, "연구개발본부", false);
        app.expectRow("개발1팀", 5000);
        // A long press on the department lists its members, and btnMemo is pressed on that view
        // next.
        treeRow(app, "개발1팀", true);
        app.expectText("Duri Lee", 5000);
        app.click("btnMemo");
        app.expectActivity(WriteActivity.class, 5000);
        // The write screen's recipient line names one member plus a count of one other.
        app.expectText("Hana Kim 외 1명", 1000);
        app.click("sw_type");
        app.type("et_content", "금요일 회식 장소 공지");
        app.clickText("보내기");
        // Leaving WriteActivity within 5 s is taken as the send having finished.
        assertTrue(app.waitFor(() -> !(app.top() instanceof WriteActivity), 5000));

        // user2 logs in only after the send, to read the memo list as one of the recipients.
        ServerPeer user2 = ServerPeer.login("user2", "1234");
        // The first row of page 1 (page size 10, status ALL) must be this memo, written by U0001,
        // the id the other tests share memos with as user1.
        JSONObject memo = user2.list("/mobile/memo/list", "pageNo", "1", "pageSize", "10", "nelStatus", "ALL").getJSONObject(0);
        assertEquals("금요일 회식 장소 공지", memo.getString("CONTENTS"));
        assertEquals("U0001", memo.getString("NUR_UUID"));
    }

    @Test
    public void bookmarkedMemoIsInTheMemoList() throws Exception {
        PermissionUtil.setUseFuncMemo(RuntimeEnvironment.getApplication(), "Y");
        ServerPeer user2 = ServerPeer.login("user2", "1234");
        // Two memos are shared, but only the first gets bookmarked, so the bookmarks page can be
        // shown to leave the second out.
        share(user2, "다음 주 일정 공유", "U0001");
        share(user2, "점심 메뉴 추천", "U0001");
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        openFromAlarms(app, "다음 주 일정 공유");
        // the memo's star, three of five, OK
        app.click("bookMark");
        ((RatingBar) app.view("ratingBar")).setRating(3);
        // btnOk saves the three-star rating that was set on the bar.
        app.click("btnOk");
        // The rating bar disappearing within 5 s is taken as the bookmark being saved.
        assertTrue(app.waitFor(() -> app.view("ratingBar") == null, 5000));
        // Two backs leave the detail and the alarm list, back to the main screen where tab 4 is
        // chosen.
        app.back();
        app.back();

        // More tab, bookmarks, the memos page
        app.chooseTab(4);
        app.click("linear_bookmark");
        app.expectActivity(BookmarkActivity.class, 5000);
        ((ViewPager) app.view("pager")).setCurrentItem(2);
        // Page index 2 of the bookmark pager is the memos page.
        app.expectRow("다음 주 일정 공유", 5000);
        // The memo that was never bookmarked must not be listed.
        assertFalse(app.showsText("점심 메뉴 추천"));
        app.clickText("다음 주 일정 공유");
        app.expectActivity(DetailMemoActivity.class, 5000);
        app.expectText("다음 주 일정 공유", 5000);
    }

    /** More tab, the alarm list, the memo's alarm: its detail. */
    private static void openFromAlarms(AppDriver app, String text) {
        app.chooseTab(4);
        app.click("linear_alarm");
        app.expectActivity(AlarmActivity.class, 5000);
        app.expectRow(text, 5000);
        app.clickText(text);
        app.expectActivity(DetailMemoActivity.class, 5000);
        app.expectText(text, 5000);
    }

    /** The user taps the item with this title in the pop-up menu that shows last. */
    private static void choosePopupItem(AppDriver app, String title) {
        // Reads the most recent pop-up window recorded by Robolectric's shadow of the application.
        // If no item matches the title, an IllegalArgumentException names the title.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(window.getContentView());
        // Items are compared through String.valueOf, so this matches String items and any item
        // whose toString equals the title.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.contentEquals(String.valueOf(items.getAdapter().getItem(i)))) {
                // The row view comes fresh from getView with no view to reuse, and is passed to
                // performItemClick with its position and id.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, items.getAdapter().getItemId(i));
                // Pumping 300 ms lets the click's result, such as a confirmation dialog, show
                // before the caller checks it.
                app.pump(300);
                return;
            }
        }
        throw new IllegalArgumentException("no pop-up item " + title);
    }

    /**
     * Searches depth-first and returns the first ListView in child order. It returns null if there
     * is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user taps or long-presses the org tree's row that shows this text. */
    private static void treeRow(AppDriver app, String text, boolean longPress) {
        // The org tree is looked up inside OrgFragment's view through DmailJobTest's helper.
        ListView tree = (ListView) DmailJobTest.fragmentView(app, OrgFragment.class, "treeview");
        // Only the tree's current children, which are the rows on screen, are searched. That is
        // why callers scroll to the text first.
        for (int i = 0; i < tree.getChildCount(); i++) {
            View row = tree.getChildAt(i);
            if (shows(row, text)) {
                // Adding the first visible position turns the child index into the adapter
                // position that the listeners expect.
                int position = tree.getFirstVisiblePosition() + i;
                if (longPress) {
                    // A long press calls the tree's long-click listener directly, bypassing touch
                    // handling.
                    tree.getOnItemLongClickListener().onItemLongClick(tree, row, position, tree.getItemIdAtPosition(position));
                } else {
                    tree.performItemClick(row, position, tree.getItemIdAtPosition(position));
                }
                // Pumping 300 ms lets an expansion or a members view appear before the next
                // lookup.
                app.pump(300);
                return;
            }
        }
        throw new IllegalArgumentException("no tree row " + text);
    }

    /**
     * Exact text match on any TextView in the subtree, checked depth-first.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The second user writes a memo shared with the given user over the server's API; returns its code. */
    static String share(ServerPeer from, String text, String to) throws Exception {
        // The memo code is created here as a new BSON ObjectId string. The same value is returned,
        // so tests can ask for the memo's detail by it.
        String code = new ObjectId().toString();
        // The to argument is sent as nrlRuid, with a file count of "0" and empty group code lists.
        JSONObject res = from.post("/mobile/memo/write", "nelCode", code, "nmoContents", text, "nelFileCnt", "0",
                "nelOpenYn", "Y", "nrlRuid", to, "nelReplyYn", "Y", "groupCodeList", "", "myGroupCodeList", "");
        // A seeding failure stops the test here, before the app is even started.
        assertEquals("SUCCESS", res.getString("RESULT"));
        return code;
    }
}
