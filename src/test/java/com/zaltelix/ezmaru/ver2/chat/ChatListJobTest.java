/*
 * Tests the chat list tab of the main screen as user1, while user2 (and user3 in one test) write
 * through ServerPeer. textView searches the shown view tree depth-first for a TextView with
 * exactly the given text. row climbs from it to the list row, the direct child of a RecyclerView.
 * unread reads that row's badge. The sticker test replaces the JVM-wide default ProxySelector to
 * note which threads fetch emoticon URLs, and restores it in a finally block.
 */
package com.zaltelix.ezmaru.ver2.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat list tab (ChatFragment): user1's rooms with their last message and unread count,
 * updated live while others write, opened with a tap and left with a long press.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatListJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final AppDriver app = new AppDriver();
    private ServerPeer duri;

    /** Duri writes to user1 in their 1:1 room (made by the server when there is none); returns the room code. */
    private String duriWrites(String... texts) throws Exception {
        // room() returns user2's 1:1 room code with U0001. Every message then goes there with
        // recipients U0002 and U0001.
        String scode = duri.room("U0001");
        for (String text : texts) {
            duri.sendText(scode, "C", "U0002,U0001", text);
        }
        return scode;
    }

    /** The shown row of the chat list that shows this text. */
    private View row(String text) {
        // The loop walks up the parents and stops at the first view whose parent is a
        // RecyclerView. If no shown view has the text, v starts null and the AssertionError below
        // is thrown.
        for (View v = textView(app.top().getWindow().getDecorView(), text); v != null;
                v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof RecyclerView) {
                return v;
            }
        }
        throw new AssertionError("no row shows '" + text + "'\n" + app.screen());
    }

    private static TextView textView(View view, String text) {
        // Hidden subtrees are skipped, so views of hidden rows or screens never match.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals needs the whole text to match, so a row whose text only contains the
        // string is not found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The unread count the row showing this text shows, "" when none. */
    private String unread(String text) {
        TextView badge = row(text).findViewById(com.zaltelix.ezmaru.ver2.R.id.badge_str);
        // A hidden badge counts as no unread messages and yields "".
        return badge.isShown() ? badge.getText().toString() : "";
    }

    @Test
    public void roomsShowTheirLastMessageAndUnreadCountLiveAndOpen() throws Exception {
        app.startAndLogin("user1", "1234");
        duri = ServerPeer.login("user2", "1234").connect();
        duriWrites("첫 번째 소식", "두 번째 소식");
        app.clickText("나중에");
        // The tab at index 2 is where these tests expect the chat list.
        app.chooseTab(2);
        app.expectText("두 번째 소식", 10000);
        // After two messages the room shows 2 unread. The third message below must raise it to 3
        // live, without reopening the tab.
        assertEquals("2", unread("두 번째 소식"));

        duriWrites("세 번째 소식");
        app.expectText("세 번째 소식", 5000);
        assertEquals("3", unread("세 번째 소식"));

        app.clickText("세 번째 소식");
        app.expectActivity(ChatActivity.class, 5000);
        app.expectRow("첫 번째 소식", 5000);
        app.back();
        app.expectActivity(MainViewPagerActivity.class, 5000);
        app.expectText("세 번째 소식", 5000);
        // Opening the room marks its messages read, so after going back the badge hides and unread
        // returns "".
        assertTrue("read now", app.waitFor(() -> "".equals(unread("세 번째 소식")), 5000));
    }

    @Test
    public void leavingARoomFromTheListDropsItAndTellsTheOthers() throws Exception {
        app.startAndLogin("user1", "1234");
        duri = ServerPeer.login("user2", "1234").connect();
        duriWrites("나가도 돼요");
        app.clickText("나중에");
        app.chooseTab(2);
        app.expectText("나가도 돼요", 10000);
        row("나가도 돼요").performLongClick();
        app.chooseItem("채팅방 나가기");
        app.clickText("확인");
        assertTrue("the room leaves the list", app.waitFor(() -> !app.showsText("나가도 돼요"), 5000));
        assertTrue("Duri is told", app.waitFor(() -> duri.chat("E", null) != null, 5000));
        // plain() turns the E frame into text, which must start with the notice that user1 left.
        assertTrue(ServerPeer.plain(duri.chat("E", null)).startsWith("김하나님이 나갔습니다."));
    }

    @Test
    public void aWithdrawnMessageShowsAsWithdrawnInItsOwnRoomOnly() throws Exception {
        app.startAndLogin("user1", "1234");
        duri = ServerPeer.login("user2", "1234").connect();
        duriWrites("곧 회수할 글");
        // try-with-resources closes user3's peer even when an assertion fails.
        try (ServerPeer sena = ServerPeer.login("user3", "1234").connect()) {
            String senaRoom = sena.room("U0001");
            sena.sendText(senaRoom, "C", "U0003,U0001", "세나의 새 글"); // the newest room: the list's first row
            app.clickText("나중에");
            app.chooseTab(2);
            app.expectRow("세나의 새 글", 10000);
            app.expectRow("곧 회수할 글", 5000);

            assertTrue(app.waitFor(() -> duri.chat("M", "곧 회수할 글") != null, 5000));
            duri.withdraw(duri.chat("M", "곧 회수할 글"));
            app.expectRow("회수된 메시지입니다.", 5000);
            app.expectRow("세나의 새 글", 5000); // the other room keeps its message
            // scrollToText throws IllegalArgumentException when no row has the text, so the
            // original text must be gone from the list.
            assertThrows(IllegalArgumentException.class, () -> app.scrollToText("곧 회수할 글"));
        }
    }

    /**
     * A sticker message's icon is fetched off the main thread, where Android forbids network use
     * (the JVM here does not, so the threads that ask for the icon are noted), and then shown.
     */
    @Test
    public void aStickerRowShowsItsIconFetchedOffTheMainThread() throws Exception {
        // Robolectric runs the main looper on the test thread, so this thread stands for Android's
        // main thread.
        Thread main = Thread.currentThread();
        List<Thread> fetchers = new CopyOnWriteArrayList<>();
        ProxySelector direct = ProxySelector.getDefault();
        // URL connections that honor the default ProxySelector ask it before each connection,
        // which lets the selector note the asking thread. It then delegates to the saved selector,
        // so connections are made as before.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Only emoticon resource requests are noted, so other traffic such as login does
                // not count.
                if (uri.getPath().startsWith("/resources/emoticon/")) {
                    fetchers.add(Thread.currentThread());
                }
                return direct.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                direct.connectFailed(uri, address, e);
            }
        });
        try {
            app.startAndLogin("user1", "1234");
            duri = ServerPeer.login("user2", "1234").connect();
            duri.sendSticker(duri.room("U0001"), "C", "U0002,U0001", "스티커 보냈어요", "sticker", "02.png");
            app.clickText("나중에");
            app.chooseTab(2);
            app.expectText("스티커 보냈어요", 10000);
            TextView contents = row("스티커 보냈어요").findViewById(com.zaltelix.ezmaru.ver2.R.id.contents);
            // The icon counts as shown once the row's TextView has a left compound drawable.
            assertTrue("the icon shows", app.waitFor(() -> contents.getCompoundDrawables()[0] != null, 5000));
            // The list must not be empty, which proves a fetch happened at all, and the main
            // thread must not be in it.
            assertTrue("asked for off the main thread only", !fetchers.isEmpty() && !fetchers.contains(main));
        } finally {
            // The default selector is shared by the whole JVM, so it is restored even when the
            // test fails.
            ProxySelector.setDefault(direct);
        }
    }
}
