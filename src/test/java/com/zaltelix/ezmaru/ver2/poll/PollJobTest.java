package com.zaltelix.ezmaru.ver2.poll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.web.WebPage;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Polls (설문조사): the More tab's poll row lists the polls; a poll's detail shows its question
 * groups, takes the user's vote (reloading the counts from the server) and lists who voted.
 */
@RunWith(RobolectricTestRunner.class)
public class PollJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();

    /** Logs in and opens the poll whose row shows this text, from the More tab's poll list. */
    private PollDetailActivity openPoll(String id, String contents) {
        app.startAndLogin(id, "1234");
        app.chooseTab(4);
        app.click("linear_poll");
        app.expectActivity(PollListActivity.class, 5000);
        app.expectText("모든 설문 내역을 보여줍니다 (2건)", 5000);
        return tapPoll(contents);
    }

    /** Taps the row of the poll list that shows this text, once the list has loaded. */
    private PollDetailActivity tapPoll(String contents) {
        RecyclerView list = (RecyclerView) app.view("listview");
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 3 && !list.hasPendingAdapterUpdates()
                && list.findViewHolderForAdapterPosition(2) != null, 5000));
        app.clickText(contents);
        PollDetailActivity detail = app.expectActivity(PollDetailActivity.class, 5000);
        app.expectText(contents, 5000);
        return detail;
    }

    /** The option row (PollView) that shows this text, scrolled to. */
    private PollView option(String text) {
        PollView found = find(app.top().getWindow().getDecorView(), text);
        if (found == null) {
            app.scrollToText(text);
            found = find(app.top().getWindow().getDecorView(), text);
        }
        if (found == null) {
            throw new AssertionError("no option " + text + "\n" + app.screen());
        }
        return found;
    }

    private static PollView find(View view, String text) {
        if (view instanceof PollView && text.contentEquals(((PollView) view).tvContents.getText())) {
            return (PollView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PollView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps an option's radio button and waits until the reloaded poll shows its count. */
    private void vote(String text, String countAfter) {
        option(text).rbPollYn.performClick();
        expectCount(text, countAfter);
    }

    /** Waits until the option with this text shows this count of votes. */
    private void expectCount(String text, String count) {
        RecyclerView groups = (RecyclerView) app.view("listview");
        assertTrue(app.screen(), app.waitFor(() -> {
            if (groups.getAdapter().getItemCount() == 0 || groups.hasPendingAdapterUpdates()) {
                return false;
            }
            PollView found = find(app.top().getWindow().getDecorView(), text);
            if (found == null) {
                try {
                    app.scrollToText(text);
                } catch (IllegalArgumentException e) {
                    return false;
                }
                found = find(app.top().getWindow().getDecorView(), text);
            }
            return found != null && count.contentEquals(found.btnPollUserCount.getText());
        }, 5000));
    }

    @Test
    public void aVoteIsCountedOnceAndItsVotersAreListed() throws Exception {
        openPoll("user1", "워크숍 장소와 활동을 골라 주세요.");
        app.expectText("진행중", 3000);
        app.expectText("투표안함", 3000);
        assertEquals("0명", option("가평").btnPollUserCount.getText().toString());

        vote("가평", "1명");
        assertTrue(option("가평").rbPollYn.isChecked());
        app.expectText("투표함", 3000);
        // coming back to the poll, the vote is there once
        app.back();
        tapPoll("워크숍 장소와 활동을 골라 주세요.");
        expectCount("가평", "1명");
        assertTrue(option("가평").rbPollYn.isChecked());

        // user2 votes for it too; the voters of the option are both
        String user2 = WebPage.login("user2", "1234");
        assertEquals("SUCCESS", WebPage.post(user2, "/mobile/poll/newPollSelected", Map.of("npcCode", "P0001-1-1",
                "npcScode", "P0001", "npcCcode", "P0001-1", "duplication", "N", "data", "Y")).getString("RESULT"));
        app.back();
        tapPoll("워크숍 장소와 활동을 골라 주세요.");
        expectCount("가평", "2명");
        option("가평").btnPollUserCount.performClick();
        app.expectText("Hana Kim", 5000);
        app.expectText("Duri Lee", 5000);
    }

    @Test
    public void aSingleChoiceVoteMovesAndTappingItAgainTakesItBack() {
        openPoll("user1", "워크숍 장소와 활동을 골라 주세요.");
        vote("가평", "1명");
        // the place question takes one answer: choosing another moves the vote
        vote("강릉", "1명");
        assertEquals("0명", option("가평").btnPollUserCount.getText().toString());
        assertFalse(option("가평").rbPollYn.isChecked());
        // the activities question takes several
        vote("등산", "1명");
        vote("봉사활동", "1명");
        assertEquals("1명", option("등산").btnPollUserCount.getText().toString());
        assertEquals("1명", option("강릉").btnPollUserCount.getText().toString());
        // tapping a chosen option again takes the vote back
        vote("강릉", "0명");
        assertFalse(option("강릉").rbPollYn.isChecked());
        // the activities question is unsigned: its voters are not shown
        option("등산").btnPollUserCount.performClick();
        app.expectToast("무기명 설문입니다", 3000);
    }

    @Test
    public void aClosedPollTakesNoVote() {
        openPoll("user1", "마감된 설문입니다.");
        app.expectText("종료", 3000);
        assertFalse(option("한식").rbPollYn.isEnabled());
        option("한식").rbPollYn.performClick();
        app.pump(300);
        assertEquals("0명", option("한식").btnPollUserCount.getText().toString());
    }
}
